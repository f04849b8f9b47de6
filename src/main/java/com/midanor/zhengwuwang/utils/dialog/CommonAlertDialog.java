package com.midanor.zhengwuwang.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

/**
 * General confirm/cancel dialog. Its title, tip, button texts, colours and size are set through
 * native setters.
 */
public class CommonAlertDialog extends AlertDialog
{
    private Context mContext;
    private TextView mTvTitle;
    private AlertDialogClickListener alertDialogClickListener;
    private TextView mTvTip;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private RelativeLayout mRlCommon;

    // Native implementations of this class's methods
    static
    {
        // All the setters below are native, so this must load before any of them is called.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", CommonAlertDialog.class);
    }

    // Accessor used by the native click listeners
    static AlertDialogClickListener access$000(CommonAlertDialog dialog)
    {
        // Lets the listener classes reach the private callback. It returns null if no listener was
        // registered.
        return dialog.alertDialogClickListener;
    }

    public CommonAlertDialog(@NonNull Context context)
    {
        // Uses R.style.dialog, not the popup style that the other dialogs share.
        super(context, R.style.dialog);
        mContext = context;
    }

    /**
     * Callback for the two buttons. Register it before the dialog can be clicked, or the accessor
     * returns null.
     */
    public interface AlertDialogClickListener{
        void onConfirm();
        void onCancel();
    }
    public native void setTitle(String title);
    public native void setTip(String tip);
    /**
     * Overload that takes styled text, so spans can be kept in the tip.
     */
    public native void setTip(Spanned tip);
    public native void setCancel(String cancel);
    public native void setConfirm(String confirm);
    /**
     * Width and height are passed as raw ints, and their unit is decided by the native code.
     */
    public native void setParams(int width,int height);
    public native void setCancelColor(int color);
    public native void setTipColor(int color);
    public native void setOnAlertDialogClickListener(AlertDialogClickListener alertDialogClickListener);

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
