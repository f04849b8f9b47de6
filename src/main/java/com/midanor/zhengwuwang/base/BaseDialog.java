/*
 * Base for dialogs that set their layout and look up views in the constructor, then on first
 * creation apply window settings and listeners through the final onCreate. The setWindowParams
 * overloads size and place the window, with any dimension not given set to match-parent.
 */
package com.midanor.zhengwuwang.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {

    public Context mContext;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
        // Runs during construction, before a subclass's own field initializers, so getLayoutId and
        // findViews must not depend on subclass fields.
        setContentView(getLayoutId());
        findViews();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        setContentView(getLayoutId());
        findViews();
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        setContentView(getLayoutId());
        findViews();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowParam();
        addLinstenr();
        // findViews runs here a second time after the constructor call, so implementations must
        // tolerate being called twice.
        findViews();
    }

    protected abstract void setWindowParam();

    protected abstract int getLayoutId();

    protected abstract void addLinstenr();

    protected abstract void findViews();


    public void setWindowParams(int gravity) {
        // Example: setWindowParams(Gravity.BOTTOM) makes the window match the parent in both width
        // and height, with bottom gravity.
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, gravity);
    }

    public void setWindowParams(int height, int gravity) {
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, height, gravity);
    }

    public void setWindowParams(int width, int height, int gravity) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = width;
        p.height = height;
        p.gravity = gravity;
        // Alpha 1.0 keeps the window fully opaque.
        p.alpha = 1.0f;
        dialogWindow.setAttributes(p);
    }
}
