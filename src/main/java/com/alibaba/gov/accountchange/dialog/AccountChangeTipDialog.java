/*
 * A full-screen confirm/cancel dialog whose title, content and confirm label are handed in through
 * setters and copied into its views when the layout is built. Button taps go to a caller-supplied
 * listener. The setters have to be called before the views are created, because initViews reads
 * the stored strings only once. Confirm and cancel close the dialog in different ways, and each
 * dismissal is also forwarded to the listener's onDismiss.
 */
package com.alibaba.gov.accountchange.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.gov.android.foundation.base.fragment.BaseDialogFragment;
import com.eldero.android.zhejiang.activity.R;

public class AccountChangeTipDialog  extends BaseDialogFragment {

    private TextView mCancelTv;
    private TextView mConfirmTv;
    private View mDialogLayout;

    private TextView mTitleTv;
    private TextView mContentTv;

    private String mContent;
    private String mTitle;
    private String mConfirmText;

    private OnDialogBtnClickListener mListener;

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.account_change_dialog_layout;
    }

    @Override
    protected void initViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        mDialogLayout = rootView;
        mCancelTv = (TextView)rootView.findViewById(R.id.account_change_tv_dialog_cancel);
        mConfirmTv = (TextView)rootView.findViewById(R.id.account_change_tv_dialog_ok);
        mTitleTv = (TextView)rootView.findViewById(R.id.account_change_tv_dialog_title);
        mContentTv = (TextView)rootView.findViewById(R.id.account_change_tv_dialog_content);

        mTitleTv.setText(mTitle);
        // An empty or null title hides the title view entirely instead of leaving a blank line.
        mTitleTv.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE:View.VISIBLE);
        mContentTv.setText(mContent);

        mConfirmTv.setText(mConfirmText);
    }

    @Override
    protected void setListeners() {

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirm only hides the dialog's content and does not dismiss it, so onDismiss is
                // not triggered from here; the dialog stays attached until something else
                // dismisses it.
                mDialogLayout.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel dismisses first and then notifies the listener; the dismissal also
                // reaches the onDismiss override below.
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setConfirmText(String text) {
        mConfirmText = text;
    }

    public void setDialogBtnClickListener(OnDialogBtnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }


    /**
     * Only onConfirm and onDismiss must be implemented; onCancel does nothing unless overridden.
     */
    public static abstract class OnDialogBtnClickListener {

        /**
         * 点击确认
         */
        public abstract void onConfirm();

        /**
         * 点击取消
         */
        public void onCancel() {}

        public abstract void onDismiss();
    }
}
