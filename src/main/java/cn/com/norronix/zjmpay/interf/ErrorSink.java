/*
 * Reports an error code and a message together with an Android Context.
 */
package cn.com.norronix.zjmpay.interf;

import android.content.Context;

/**
 * 错误回调.
 */
public interface ErrorSink {
    void report(Context context, String errorCode, String msg);
}
