package com.mpaas;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the launch code's own pop-ups (UpgradeDialog): the layout is inflated into a plain
 * dialog of the activity and handed to the subclass to bind; the subclass closes it with
 * disMissDialog().
 */
public abstract class DialogView {

    protected final Activity mContext;
    protected final View mContentView;
    private final Dialog mDialog;

    public DialogView(Activity context, int layoutResId) {
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(layoutResId, null);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentView);
        onLoadLayout(mContentView);
    }

    /** Binds the views of the inflated layout. */
    protected abstract void onLoadLayout(View dialogView);

    public void showDialog() {
        if (!mContext.isFinishing()) {
            mDialog.show();
        }
    }

    public void disMissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
