/*
 * A text-input row for a registration form, configured from a RegisterItemInfo. Construction
 * inflates the layout and attaches a text watcher. setItemInfo then sets the hint, sets any
 * initial text, and shows the captcha button only for the "attnPhone" key. Every edit is pushed to
 * RegisterItemInfoHelper under the item's key, so the helper collects form values without callers
 * reading the view. getEditText returns the current text directly.
 */
package com.alibaba.zjzwfw.account.legallogin.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ali.zw.biz.account.ui.widget.CaptchaButton;
import com.alibaba.zjzwfw.account.legallogin.data.RegisterItemInfo;
import com.alibaba.zjzwfw.account.legallogin.helper.RegisterItemInfoHelper;
import com.eldero.android.zhejiang.activity.R;

public class RegisterInputView extends FrameLayout {

    private RegisterItemInfo mItemInfo;
    private EditText mEditText;
    private CaptchaButton mCaptchaButton;

    public RegisterInputView(@NonNull Context context) {
        this(context, null);
    }

    public RegisterInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_legal_register_edit_layout, this);
        mEditText = (EditText) findViewById(R.id.edit_text);
        mCaptchaButton = (CaptchaButton) findViewById(R.id.btn_get_verification);
        setListener();
    }

    public void setItemInfo(RegisterItemInfo mItemInfo) {
        // The field must be assigned before updateView. setText there fires the watcher, which
        // reads mItemInfo's key; on the first call a reversed order would hit a null field.
        this.mItemInfo = mItemInfo;
        updateView();
    }

    private void updateView() {
        mEditText.setHint(mItemInfo.getLeftDesc());
        // An empty initial value leaves the field untouched. A non-empty one goes through the
        // watcher and is recorded in the helper at once.
        if (!TextUtils.isEmpty(mItemInfo.getInitContent())) {
            mEditText.setText(mItemInfo.getInitContent());
        }
        // The key is compared as a literal, so a null key simply hides the button.
        mCaptchaButton.setVisibility("attnPhone".equals(mItemInfo.getKey()) ? VISIBLE : GONE);
    }

    private void setListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every change, including the programmatic setText above, so
                // setItemInfo must have been called before any typing.
                RegisterItemInfoHelper.addParam(mItemInfo.getKey(), editable.toString());
            }
        });
    }

    public CaptchaButton getCaptchaButton() {
        return mCaptchaButton;
    }

    public String getEditText() {
        // A null Editable is returned as null rather than an empty string.
        return mEditText.getText() == null ? null : mEditText.getText().toString();
    }
}
