/*
 * Confirm/cancel dialog whose onCreate inflates dialog_common_alert, finds the container, title,
 * tip and two button views, and binds the buttons to CommonAlertDialog$1 and $2. Those listeners
 * read the registered callback through access$000 when clicked and call onConfirm or onCancel on
 * it. Every setter writes straight to a view field, and those fields stay null until onCreate
 * runs, so calling a setter earlier throws NullPointerException.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

/**
 * General confirm/cancel dialog. Callers show it first and then set its title, tip, button texts,
 * colours and size, so the setters work on the views that onCreate found.
 */
public class CommonAlertDialog extends AlertDialog
{
    private Context mContext;
    private TextView mTvTitle;
    /**
     * Null until setOnAlertDialogClickListener is called; both button listeners check for null, so
     * clicks before then are ignored.
     */
    private AlertDialogClickListener alertDialogClickListener;
    private TextView mTvTip;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private RelativeLayout mRlCommon;

    // The protector's library loader (its methods have Java bodies here)
    static
    {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", CommonAlertDialog.class);
    }

    // Accessor used by the click listeners
    static AlertDialogClickListener access$000(CommonAlertDialog dialog)
    {
        // Lets the separate listener classes read the private callback; the result may be null.
        return dialog.alertDialogClickListener;
    }

    public CommonAlertDialog(@NonNull Context context)
    {
        // Uses the R.style.dialog theme rather than the popup style most other dialogs in this
        // package pass.
        super(context, R.style.dialog);
        mContext = context;
    }

    public interface AlertDialogClickListener{
        void onConfirm();
        void onCancel();
    }
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }
    public void setTip(String tip) {
        mTvTip.setText(tip);
    }
    /**
     * The Spanned overload keeps styling spans, such as colour or bold ranges, in the tip text.
     */
    public void setTip(Spanned tip) {
        mTvTip.setText(tip);
    }
    public void setCancel(String cancel) {
        mTvCancel.setText(cancel);
    }
    public void setConfirm(String confirm) {
        mTvConfirm.setText(confirm);
    }
    public void setParams(int width,int height) {
        // Width and height go into the container's existing LayoutParams; setParams(600, 400)
        // gives a 600 by 400 pixel box, and setting the params again makes the view lay out anew.
        ViewGroup.LayoutParams params = mRlCommon.getLayoutParams();
        params.width = width;
        params.height = height;
        mRlCommon.setLayoutParams(params);
    }
    public void setCancelColor(int color) {
        mTvCancel.setTextColor(color);
    }
    public void setTipColor(int color) {
        mTvTip.setTextColor(color);
    }
    public void setOnAlertDialogClickListener(AlertDialogClickListener alertDialogClickListener) {
        this.alertDialogClickListener = alertDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_alert);
        mRlCommon = findViewById(R.id.rl_common);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTip = findViewById(R.id.tv_tip);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvCancel = findViewById(R.id.tv_cancel);
        // Bound once per onCreate; each listener holds this dialog, not the callback, so later
        // setOnAlertDialogClickListener calls still take effect.
        mTvConfirm.setOnClickListener(new CommonAlertDialog$1(this));
        mTvCancel.setOnClickListener(new CommonAlertDialog$2(this));
    }
}
