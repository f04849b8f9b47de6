/*
 * Builds the app's loading spinner, single-button alert and two-button confirm dialogs through one
 * shared AppDialog instance. Callers get a Dialog back and must call show() themselves. alert and
 * confirm fill in default button labels when none are given, then hand everything to
 * DefaultConfirmDialog, which keeps the values until onCreate inflates the layout and binds them.
 * Button clicks dismiss the dialog before calling the caller's listener.
 */
package com.ali.zw.biz.certificate.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

public class AppDialog {

    /**
     * The instance is created when AppDialogHolder is first loaded, which is the first call here,
     * using the JVM's class-initialization guarantee; no locking is needed.
     */
    public static AppDialog getInstance() {
        return AppDialogHolder.INSTANCE;
    }

    /**
     * Touches outside do not close it, but back-press cancelling is left at the Dialog default.
     */
    public Dialog loading(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Passes a null negative name, so onCreate hides the cancel button because its text is empty;
     * an empty or null positive name falls back to the default label.
     */
    public Dialog alert(Context context, String title, CharSequence message, String positiveBtnName, OnPositiveBtnClickedListener listener) {
        if (TextUtils.isEmpty(positiveBtnName)) {
            positiveBtnName = "确定";
        }
        return new DefaultConfirmDialog(context, title, message, positiveBtnName, listener, null, null);
    }

    /**
     * Empty or null names on either button are replaced with default labels, so both buttons are
     * always visible in this dialog.
     */
    public Dialog confirm(Context context, String title, CharSequence message, String positiveBtnName, OnPositiveBtnClickedListener positiveBtnClickedListener, String negativeBtnName, OnNegativeBtnClickedListener negativeBtnClickedListener) {
        if (TextUtils.isEmpty(positiveBtnName)) {
            positiveBtnName = "确定";
        }
        if (TextUtils.isEmpty(negativeBtnName)) {
            negativeBtnName = "取消";
        }
        return new DefaultConfirmDialog(context, title, message, positiveBtnName, positiveBtnClickedListener, negativeBtnName, negativeBtnClickedListener);
    }

    public static class AppDialogHolder {
        public static final AppDialog INSTANCE = new AppDialog();
    }

    /**
     * Shows an image that spins while the dialog is visible; the animation is started on show and
     * cleared on dismiss so it does not keep running while hidden.
     */
    private class LoadingDialog extends Dialog {
        private Context mContext;
        private ImageView mProgress;

        public LoadingDialog(Context context) {
            // A theme id of 0 makes Dialog use the default dialog theme.
            this(context, 0);
        }

        public LoadingDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
            this.mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.core_dialog_loading, null);
            setContentView(view);

            // May be null if the layout lacks this id; show and dismiss check for that.
            this.mProgress = (ImageView) findViewById(R.id.iv_progress);
        }

        @Override
        public void show() {
            // Returning early stops a second show() from restarting the rotation on a visible
            // dialog.
            if (isShowing()) {
                return;
            }
            // On the first show, super.show() runs onCreate, so mProgress is assigned before the
            // check below.
            super.show();
            if (this.mProgress != null) {
                Animation rotateAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.core_anim_progress);
                this.mProgress.startAnimation(rotateAnimation);
            }
        }

        @Override
        public void dismiss() {
            // Skips clearing the animation when the dialog is already hidden, so repeated dismiss
            // calls are harmless.
            if (!isShowing()) {
                return;
            }
            super.dismiss();
            if (this.mProgress != null) {
                this.mProgress.clearAnimation();
            }
        }
    }


    static class DefaultConfirmDialog extends Dialog {
        private String mTitle;
        private CharSequence mMessage;
        private String mPositiveBtnName;
        private String mNegativeBtnName;

        private OnPositiveBtnClickedListener mPositiveBtnClickedListener;
        private OnNegativeBtnClickedListener mNegativeBtnClickedListener;

        public DefaultConfirmDialog(Context context, String title, CharSequence message, String positiveBtnName, OnPositiveBtnClickedListener positiveBtnClickedListener, String negativeBtnName, OnNegativeBtnClickedListener negativeBtnClickedListener) {
            this(context, title, message, positiveBtnName, positiveBtnClickedListener, negativeBtnName, negativeBtnClickedListener, R.style.AppDialog_Confirm);
        }

        /**
         * Only these two long constructors set the text and listeners; the short ones leave every
         * field null, so the dialog would show empty texts and a hidden cancel button.
         */
        public DefaultConfirmDialog(Context context, String title, CharSequence message, String positiveBtnName, OnPositiveBtnClickedListener positiveBtnClickedListener, String negativeBtnName, OnNegativeBtnClickedListener negativeBtnClickedListener, int themeResId) {
            this(context, themeResId);
            this.mTitle = title;
            this.mMessage = message;
            this.mPositiveBtnName = positiveBtnName;
            this.mNegativeBtnName = negativeBtnName;
            this.mPositiveBtnClickedListener = positiveBtnClickedListener;
            this.mNegativeBtnClickedListener = negativeBtnClickedListener;
        }

        public DefaultConfirmDialog(@NonNull Context context) {
            super(context);
        }

        public DefaultConfirmDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.core_dialog_confirm_default);
            TextView titleTxt = (TextView) findViewById(com.ali.zw.router.R.id.tv_dialog_title);
            titleTxt.setText(this.mTitle);
            // A null or empty title removes the title row entirely; the message has no such check
            // and is always shown.
            titleTxt.setVisibility(TextUtils.isEmpty(this.mTitle) ? View.GONE : View.VISIBLE);
            TextView messageTxt = (TextView) findViewById(R.id.tv_dialog_content);

            messageTxt.setText(this.mMessage);
            TextView positiveBtn = (TextView) findViewById(R.id.tv_dialog_ok);
            positiveBtn.setText(this.mPositiveBtnName);
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback lets the listener open another dialog without
                    // this one still on screen.
                    DefaultConfirmDialog.this.dismiss();
                    if (DefaultConfirmDialog.this.mPositiveBtnClickedListener != null) {
                        DefaultConfirmDialog.this.mPositiveBtnClickedListener.onClicked();
                    }
                }
            });
            TextView negativeBtn = (TextView) findViewById(R.id.tv_dialog_cancel);
            negativeBtn.setText(this.mNegativeBtnName);
            // Hidden when no negative name was given, as with alert(), so the dialog then has one
            // button.
            negativeBtn.setVisibility(TextUtils.isEmpty(this.mNegativeBtnName) ? View.GONE : View.VISIBLE);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DefaultConfirmDialog.this.dismiss();
                    if (DefaultConfirmDialog.this.mNegativeBtnClickedListener != null) {
                        DefaultConfirmDialog.this.mNegativeBtnClickedListener.onClicked();
                    }
                }
            });
        }
    }

    public interface OnPositiveBtnClickedListener {
        void onClicked();
    }

    public interface OnNegativeBtnClickedListener {
        void onClicked();
    }
}
