// Stand-in for Android-PickerView 3.x's BasePickerView (com.bigkoo.pickerview.view), the base of custom
// pickers, which no registry serves: a bottom dialog whose content the subclass inflates into
// contentContainer after init; show and dismiss open and close it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePickerView {

    protected final Context context;
    protected ViewGroup contentContainer;
    private Dialog dialog;
    private boolean dialogOutSideCancelable;
    private boolean outSideCancelable;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        contentContainer = new FrameLayout(context);
    }

    protected void init() {
    }

    protected void initEvents() {
    }

    public void setDialogOutSideCancelable(boolean cancelable) {
        dialogOutSideCancelable = cancelable;
    }

    public BasePickerView setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public boolean isDialog() {
        return false;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentContainer);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.setCanceledOnTouchOutside(isDialog() ? dialogOutSideCancelable : outSideCancelable);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
