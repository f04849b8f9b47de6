/*
 * Toast helpers that work in two ways. makeText and both showToast overloads create a new toast
 * with the sd_toast_hud layout, centred vertically. getSingleToast reuses one static Toast and
 * only changes its text. Both paths share mToast, so a custom-layout toast stored by showToast is
 * replaced on the next getSingleToast call.
 */
package cn.fenvilin.kx.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenvilin.kx.R;
import cn.fenvilin.kx.SDApp;

/**
 * Calling makeText through this class reaches the static method below, which hides Toast.makeText.
 */
public class SDToastUtil extends Toast {
    private static Toast mToast;
    public SDToastUtil(Context context) {
        super(context);
    }

    /**
     * Make a toast that shows the text in the sd_toast_hud layout,
     * centered vertically.
     *
     * @param context  The context to use.
     * @param text     The text to show.  Can be formatted text.
     * @param duration How long to display the message.  Either
     *                 {@link #LENGTH_SHORT} or {@link #LENGTH_LONG}
     *
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast result = new Toast(context);

        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, layout parameters on the inflated root element are ignored.
        View v = inflater.inflate(R.layout.sd_toast_hud, null);
        TextView tv = (TextView)v.findViewById(R.id.message);
        tv.setText(text);

        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);

        return result;
    }
    public static void showToast(Context context,String content){
        mToast=makeText(context,content,Toast.LENGTH_LONG);
        mToast.show();
    }
    public static void showToast(String content){
        // Uses the application context and the short duration, while the Context overload uses the
        // long one.
        mToast=makeText(SDApp.getApp().getApplicationContext(),content,Toast.LENGTH_SHORT);
        mToast.show();
    }
    public static void showSingleToast(@StringRes int resId){
        getSingleToast(resId,Toast.LENGTH_SHORT).show();
    }

    public static Toast getSingleToast(@StringRes int resId, int duration) {
        return getSingleToast(SDApp.getApp().getResources().getText(resId).toString(), duration);
    }

    @SuppressLint("ShowToast")
    public static Toast getSingleToast(CharSequence text, int duration) {
        try {
            if (mToast == null) {
                // Calls the platform Toast.makeText rather than the custom layout, so setText
                // works on later reuse.
                mToast = Toast.makeText(SDApp.getApp(), text, duration);
            } else {
                //复用已有的Toast，只更新文字
                try {
                    mToast.setText(text);
                } catch (RuntimeException e) {
                    // 自定义布局的Toast不能setText，改用新建的Toast
                    mToast = Toast.makeText(SDApp.getApp(), text, duration);
                }
            }
        } catch (Exception e) {
            // Errors are only logged, and the current mToast is returned, which is null if the
            // first creation failed.
            e.printStackTrace();
        }
        return mToast;
    }
}
