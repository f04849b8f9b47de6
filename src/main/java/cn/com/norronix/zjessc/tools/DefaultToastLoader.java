/*
 * Default ToastLoader that shows each alert message as a long Android Toast and ignores the error
 * code. Callers share one lazily created instance from getInstance.
 */
package cn.com.norronix.zjessc.tools;

import android.content.Context;
import android.widget.Toast;

import cn.com.norronix.zjessc.callback.ToastLoader;

public class DefaultToastLoader implements ToastLoader {

    static DefaultToastLoader mInstance;

    public static DefaultToastLoader getInstance() {
        if (mInstance == null) {
            synchronized (DefaultToastLoader.class) {
                if (mInstance == null) {
                    mInstance = new DefaultToastLoader();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void alert(Context context, String errorCode, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
