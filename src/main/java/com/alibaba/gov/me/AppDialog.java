/*
 * Builds confirmation dialogs with a title, a message and one or two buttons, through one shared
 * instance. Callers get the instance from getInstance, then call alert for a single-button dialog
 * or confirm and check for a two-button one. Each of these replaces an empty button label with a
 * string resource and constructs a DefaultConfirmDialog. That dialog stores the texts and
 * listeners, and binds them to views only in onCreate. The dialogs are returned without being
 * shown, so the caller must call show.
 */
package com.alibaba.gov.me;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.gov.android.usercenter.R;

/**
 * 提供带标题、文字提示和按钮的Dialog。
 *
 */

public class AppDialog {
    /**
     * Callback run after a tap on the positive button, once dismiss has been called.
     */
    public interface OnPositiveBtnClickedListener {
        void onClicked();
    }

    /**
     * Callback run after a tap on the negative button, once dismiss has been called.
     */
    public interface OnNegativeBtnClickedListener {
        void onClicked();
    }

    /**
     * Keeps its texts and listeners in fields until onCreate, because the views exist only after
     * the layout is set there. Any of these fields may be null.
     */
    static class DefaultConfirmDialog extends Dialog {
        private String mTitle;
        private CharSequence mMessage;
        private String mPositiveBtnName;
        private OnPositiveBtnClickedListener mPositiveBtnClickedListener;
        private String mNegativeBtnName;
        private OnNegativeBtnClickedListener mNegativeBtnClickedListener;

        /**
         * Uses the AppDialog_Confirm style as the theme and passes every other argument unchanged
         * to the styled constructor.
         */
        public DefaultConfirmDialog(Context context, String title, CharSequence message,
                                    String positiveBtnName, OnPositiveBtnClickedListener onPositiveBtnClickedListener,
                                    String negativeBtnName, OnNegativeBtnClickedListener onNegativeBtnClickedListener) {
            this(context, title, message, positiveBtnName, onPositiveBtnClickedListener
                    , negativeBtnName, onNegativeBtnClickedListener, R.style.AppDialog_Confirm);
        }

        public DefaultConfirmDialog(Context context, String title, CharSequence message,
                                    String positiveBtnName, OnPositiveBtnClickedListener onPositiveBtnClickedListener,
                                    String negativeBtnName, OnNegativeBtnClickedListener onNegativeBtnClickedListener, int styleId) {
            // The theme constructor must be called first, since a this call has to lead the
            // constructor. The fields set after it are read later in onCreate.
            this(context, styleId);
            mTitle = title;
            mMessage = message;
            mPositiveBtnName = positiveBtnName;
            mNegativeBtnName = negativeBtnName;
            mNegativeBtnClickedListener = onNegativeBtnClickedListener;
            mPositiveBtnClickedListener = onPositiveBtnClickedListener;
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
            setContentView(R.layout.uc_core_dialog_confirm_default);

            TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
            tvTitle.setText(mTitle);
            // An empty or null title hides the title view, so alert and confirm can pass a null
            // title and show only the message.
            tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);

            TextView tvContent = (TextView) findViewById(R.id.tv_dialog_content);
            tvContent.setText(mMessage);

            TextView tvOk = (TextView) findViewById(R.id.tv_dialog_ok);
            tvOk.setText(mPositiveBtnName);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses before running the callback. With a null listener the button only
                    // closes the dialog.
                    dismiss();
                    if (null != mPositiveBtnClickedListener) {
                        mPositiveBtnClickedListener.onClicked();
                    }
                }
            });

            TextView tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
            tvCancel.setText(mNegativeBtnName);
            // The cancel button is hidden when its label is empty. alert passes a null label,
            // which gives a single-button dialog. confirm and check replace an empty label with
            // the cancel resource before this point.
            tvCancel.setVisibility(TextUtils.isEmpty(mNegativeBtnName) ? View.GONE : View.VISIBLE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (null != mNegativeBtnClickedListener) {
                        mNegativeBtnClickedListener.onClicked();
                    }
                }
            });
        }
    }

    /**
     * Returns the one shared instance, created when AppDialogHolder is first loaded. AppDialog has
     * no fields of its own, so one instance serves every caller.
     */
    public static AppDialog getInstance() {
        return AppDialogHolder.INSTANCE;
    }


    /**
     * 获取一个默认样式的弹框，并且只有一个确定按钮。
     *
     * @param context        上下文
     * @param title          标题
     * @param msg            内容
     * @param positiveBtn    正向按钮的文字，默认为”确定“
     * @param positiveAction 正向按钮的事件
     * @return
     */
    public Dialog alert(Context context, String title, CharSequence msg,
                        String positiveBtn, OnPositiveBtnClickedListener positiveAction) {
        // An empty or null label falls back to the confirm string resource. For example,
        // alert(ctx, null, "Saved", "", action) shows the resource text on its only button.
        positiveBtn = TextUtils.isEmpty(positiveBtn) ? context.getResources().getString(R.string.str_confirm) : positiveBtn;
        Dialog alertDialog = new DefaultConfirmDialog(context, title, msg, positiveBtn, positiveAction, null, null);
        return alertDialog;
    }

    /**
     * 获取一个默认样式的弹框
     *
     * @param context        上下文
     * @param title          标题
     * @param msg            内容
     * @param positiveBtn    正向按钮的文字，默认为”确定“
     * @param positiveAction 正向按钮的事件
     * @param negativeBtn    反向按钮的文字，默认为”取消“
     * @param negativeAction 反向按钮的事件
     * @return
     */
    public Dialog confirm(Context context, String title, CharSequence msg, String positiveBtn, OnPositiveBtnClickedListener positiveAction,
                          String negativeBtn, OnNegativeBtnClickedListener negativeAction) {
        // Both labels fall back to the confirm and cancel resources, so the cancel button shows
        // unless that resource text is itself empty.
        positiveBtn = TextUtils.isEmpty(positiveBtn) ? context.getResources().getString(R.string.str_confirm) : positiveBtn;
        negativeBtn = TextUtils.isEmpty(negativeBtn) ? context.getResources().getString(R.string.str_cancel) : negativeBtn;
        return new DefaultConfirmDialog(context, title, msg, positiveBtn, positiveAction, negativeBtn, negativeAction);
    }


    /**
     * 获取一个默认样式、带确定和取消按钮的弹框，按钮文字为空时使用默认文字。
     *
     * @param context
     * @param title
     * @param message
     * @param positiveBtnName
     * @param onPositiveBtnClickedListener
     * @param negativeBtnName
     * @param onNegativeBtnClickedListener
     * @return
     */
    public Dialog check(final Context context, String title, final CharSequence message,
                        String positiveBtnName, OnPositiveBtnClickedListener onPositiveBtnClickedListener, String negativeBtnName, OnNegativeBtnClickedListener onNegativeBtnClickedListener) {
        // Applies the same label defaults as confirm and builds the dialog with the same default
        // style.
        final String positiveBtn = TextUtils.isEmpty(positiveBtnName) ? context.getResources().getString(R.string.str_confirm) : positiveBtnName;
        final String negativeBtn = TextUtils.isEmpty(negativeBtnName) ? context.getResources().getString(R.string.str_cancel) : negativeBtnName;
        return new DefaultConfirmDialog(context, title, message, positiveBtn, onPositiveBtnClickedListener, negativeBtn, onNegativeBtnClickedListener);
    }

    /**
     * Lazy holder: the JVM initializes INSTANCE once, on the first access to this class, and this
     * class initialization is thread-safe.
     */
    public static class AppDialogHolder {
        public static final AppDialog INSTANCE = new AppDialog();
    }
}
