/*
 * Builds and shows a confirm/cancel dialog whose message, optional second message, icon row and up
 * to two button labels are supplied up front. Either constructor or the Builder only stores these
 * values, and the views are inflated and filled in init, which onCreate calls when the dialog is
 * first shown. A button whose label is null or empty is hidden, and if both labels are missing the
 * whole button row is hidden. Clicking a button dismisses the dialog first, then passes the dialog
 * and BUTTON_POSITIVE or BUTTON_NEGATIVE to the stored listener if one was given.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.security.biometrics.face.auth.util.StringUtil;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 通用弹出确认/取消框
 * 可定制文案
 */
public class ConfirmDialog extends Dialog {

    private String mMessage;
    private boolean isShowIcons;
    private String mMessage2;
    private String mPositiveText;
    private String mNegativeText;

    private android.content.DialogInterface.OnClickListener mPositiveListener;
    private android.content.DialogInterface.OnClickListener mNegativeListener;

    private Context mContext;
    private ConfirmDialog _self;

    private TextView textViewConfirm;
    private TextView textViewCancel;
    private TextView textViewMessage;
    private TextView textViewMessage2;

    private View mIconsContainer;
    private View mBtnPositive;
    private View mBtnNegative;

    private View mButtonsContainer;

    /**
     * Leaves both listeners null, so its buttons only dismiss the dialog, and leaves the second
     * message unset and the icon row hidden.
     */
    public ConfirmDialog(Context context, String message, String positive, String negative) {
        super(context, R.style.ConfirmDialog);
        this.mContext = context;
        this.mMessage = message;
        this.mPositiveText = positive;
        this.mNegativeText = negative;
        // Kept so the anonymous click handlers in init can pass this dialog to the listeners.
        _self = this;

    }

    public ConfirmDialog(Context context,
                         String message,String message2, String positive, android.content.DialogInterface.OnClickListener positiveListener,
                         String negative, android.content.DialogInterface.OnClickListener negativeListener,boolean isSI) {
        super(context, R.style.ConfirmDialog);
        this.mContext = context;
        this.mMessage = message;
        this.mMessage2 = message2;
        this.mPositiveText = positive;
        this.mNegativeText = negative;
        mPositiveListener = positiveListener;
        mNegativeListener = negativeListener;
        _self = this;
        isShowIcons = isSI;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The findViewById calls on the dialog itself search the content view, so setContentView must
     * come before them.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.face_confirm_dialog, null);
        setContentView(view);

        // Stays true only when both labels are non-empty, and decides below whether the button row
        // gets its own click handler.
        boolean isDoubleButton = true;

        textViewConfirm = (TextView) view.findViewById(R.id.abface_dialog_ok_text);
        textViewCancel = (TextView) view.findViewById(R.id.abface_dialog_cancel_text);
        textViewMessage = (TextView) view.findViewById(R.id.abface_dialog_msg);

        textViewMessage2 = (TextView) view.findViewById(R.id.abface_dialog_msg_2);

        View splitView = view.findViewById(R.id.abface_dialog_split);

        mBtnPositive = findViewById(R.id.abface_dialog_ok);
        mBtnNegative = findViewById(R.id.abface_dialog_cancel);
        mIconsContainer = findViewById(R.id.abface_dialog_msg_icons);
        mButtonsContainer = findViewById(R.id.abface_dialog_button_container);

        // 如果两个button都没有,就隐藏button_container
        boolean hideContaner = true;

        // Example: positive "OK" with a null negative shows only the OK button, hides the divider
        // and keeps the button row visible.
        if (null != mPositiveText && !"".equals(mPositiveText)) {
            // 有正向按钮
            textViewConfirm.setVisibility(View.VISIBLE);
            textViewConfirm.setText(mPositiveText);
            hideContaner = false;
        } else {
            textViewConfirm.setVisibility(View.GONE);
            mBtnPositive.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);
            isDoubleButton = false;
        }
        if (null != mNegativeText && !"".equals(mNegativeText)) {
            // 有反向按钮
            textViewCancel.setVisibility(View.VISIBLE);
            textViewCancel.setText(mNegativeText);
            hideContaner = false;
        } else {
            mBtnNegative.setVisibility(View.GONE);
            textViewCancel.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);
            isDoubleButton = false;
        }
        // True only when neither label was non-empty, so no button would be left to tap.
        if (hideContaner){
            mButtonsContainer.setVisibility(View.GONE);
        }

        textViewMessage.setText(mMessage);
        // A null or empty second message removes its line from the layout instead of leaving a
        // blank line.
        if(StringUtil.isNullorEmpty(mMessage2)){
            textViewMessage2.setVisibility(View.GONE);
        }else{
            textViewMessage2.setVisibility(View.VISIBLE);
            textViewMessage2.setText(mMessage2);
        }

        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, and a null listener
                // leaves the button as a plain close.
                _self.dismiss();
                if (null != mPositiveListener) {
                    mPositiveListener.onClick(_self, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        mBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _self.dismiss();
                if (null != mNegativeListener) {
                    mNegativeListener.onClick(_self, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });


        // With a single button, a tap anywhere in the button row acts as that button. When both
        // labels are missing the row is hidden, so this handler cannot be reached by a tap.
        if (!isDoubleButton) {
            mButtonsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _self.dismiss();
                    if (mBtnPositive.getVisibility() == View.VISIBLE) {
                        mBtnPositive.callOnClick();
                    } else if (mBtnNegative.getVisibility() == View.VISIBLE) {//单button时候，不论左和右都看做是该button
                        mBtnNegative.callOnClick();
                    }
                }
            });
        }

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        LogUtil.i("message:" + textViewMessage.getHeight());
        // The icon row ends up visible only when the flag passed in was true.
        mIconsContainer.setVisibility(View.VISIBLE);
        if (!isShowIcons) {
            mIconsContainer.setVisibility(View.GONE);
        }

        dialogWindow.setAttributes(lp);
    }

    /**
     * Needs init to have run first, because textViewMessage is assigned there. It does not change
     * mMessage, so a later init would restore the original text.
     */
    public void setMessage(String message) {
        textViewMessage.setText(message);
    }

    public interface ClickListenerInterface {
        void doCancel();

        void doConfirm();
    }

    /**
     * Collects the same values as the full constructor without checking them. Unset labels stay
     * null and hide their buttons, and icons stay hidden unless showIcons(true) is called.
     */
    public static class Builder {

        Context b_context;
        String b_message;
        String b_message2;
        boolean _isShow = false;

        String b_positive;
        android.content.DialogInterface.OnClickListener b_positiveListener;
        String b_negative;
        android.content.DialogInterface.OnClickListener b_negativeListener;

        public Builder(Context context) {
            b_context = context;
        }

        public Builder setMessage(String str) {
            b_message = str;
            return this;
        }
        public Builder setMessage2(String str) {
            b_message2 = str;
            return this;
        }
        public Builder setPositiveButton(String str, android.content.DialogInterface.OnClickListener listener) {
            b_positive = str;
            b_positiveListener = listener;
            return this;
        }
        public Builder showIcons(boolean isS) {
            _isShow = isS;
            return this;
        }

        public Builder setNegativeButton(String str, android.content.DialogInterface.OnClickListener listener) {
            b_negative = str;
            b_negativeListener = listener;
            return this;
        }


        /**
         * Each call creates and shows a new dialog. Dialog.show runs onCreate, and with it init,
         * before returning, so setMessage can be used on the returned dialog.
         */
        public ConfirmDialog show() {
            ConfirmDialog confirmDialog = new ConfirmDialog(b_context, b_message,b_message2, b_positive, b_positiveListener, b_negative, b_negativeListener,_isShow);
            confirmDialog.show();
            return confirmDialog;
        }
    }
}
