/*
 * Lets the host decide how an alert with a title and content is shown.
 */
package cn.com.norronix.zjessc.callback;

import android.content.Context;

public interface ToastLoader {

    void alert(Context context, String title, String content);
}
