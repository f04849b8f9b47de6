/*
 * Callback contract for reporting an error code and message together with a Context.
 */
package cn.com.norronix.zjmpay.interf;

import android.content.Context;

public interface ContextReporter {
    void report(Context context, String err_code, String errmsg);
}
