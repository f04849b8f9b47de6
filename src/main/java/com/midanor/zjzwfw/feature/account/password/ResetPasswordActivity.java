/*
 * Lets a user change their password by entering the current password and then the new one twice.
 * BaseActivity hooks supply the layout, read the account type from the launching intent, bind the
 * views and attach listeners. Focus listeners and three watchers keep each clear icon visible only
 * for a focused, non-empty field. Tapping finish validates the input in a fixed order and then
 * subscribes to one of two presenters chosen by type, with a dialog shown until a callback
 * arrives. Success and token failures open the login screen, and the kept subscription is disposed
 * in onDestroy.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.core.BadTokenException;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.ali.zw.biz.account.ui.legal.password.ResetLegalPwdPresenter;
import com.ali.zw.biz.account.ui.personal.password.ResetPwdPresenter;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.midanor.dtnews.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_original_password)
    TextView tvOriginalPassword;
    @BindView(R.id.et_original_password)
    EditText etOriginalPassword;
    @BindView(R.id.rl_original_password)
    RelativeLayout rlOriginalPassword;
    @BindView(R.id.tv_set_new_password)
    TextView tvSetNewPassword;
    @BindView(R.id.et_set_new_password)
    EditText etSetNewPassword;
    @BindView(R.id.rl_set_new_password)
    RelativeLayout rlSetNewPassword;
    @BindView(R.id.tv_confirm_new_password)
    TextView tvConfirmNewPassword;
    @BindView(R.id.et_confirm_new_password)
    EditText etConfirmNewPassword;
    @BindView(R.id.rl_confirm_new_password)
    RelativeLayout rlConfirmNewPassword;
    @BindView(com.midanor.dtnews.R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_clear_1)
    ImageView ivClear1;
    @BindView(R.id.iv_clear_2)
    ImageView ivClear2;
    @BindView(R.id.iv_clear_3)
    ImageView ivClear3;
    /**
     * Holds the latest reset subscription so that onDestroy can dispose it and its callbacks do
     * not reach a destroyed activity.
     */
    private Disposable mDisposable;
    private ResetLegalPwdPresenter mResetLegalPwdPresenter;
    private ResetPwdPresenter mResetPwdPresenter;
    /**
     * A value of 0 selects ResetPwdPresenter, the 6 to 20 character limit and the type 0 toasts.
     * Any other value selects ResetLegalPwdPresenter, the 6 to 18 limit and the other toast texts.
     */
    private int type;

    @Override
    public int initLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // A launch without the extra yields 0, so it follows the type 0 flow.
        type = intent.getIntExtra("type", 0);
        mResetLegalPwdPresenter = new ResetLegalPwdPresenter();
        mResetPwdPresenter = new ResetPwdPresenter();
    }

    @Override
    public void findViews() {
        // Binding has to happen before initViews and addListeners, because both use the bound
        // fields.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        tvTitle.setText("重置密码");
        etOriginalPassword.setHint(R.string.hint_original_password);
    }

    @Override
    public void addListeners() {
        // The focus listener and the watcher apply the same rule, so each icon follows both focus
        // moves and edits. Either one alone would leave the icon stale in the other case.
        etOriginalPassword.setOnFocusChangeListener(this::onOriginalPasswordFocusChange);
        etOriginalPassword.addTextChangedListener(new OriginalPasswordWatcher(this));

        etSetNewPassword.setOnFocusChangeListener(this::onSetNewPasswordFocusChange);
        etSetNewPassword.addTextChangedListener(new SetNewPasswordWatcher(this));

        etConfirmNewPassword.setOnFocusChangeListener(this::onConfirmPasswordFocusChange);
        etConfirmNewPassword.addTextChangedListener(new ConfirmPasswordWatcher(this));

        rlBack.setOnClickListener(this::onBackClick);
    }

    /**
     * Losing focus hides ivClear1 even when the field still has text, so only the focused field
     * shows its clear icon.
     */
    private void onOriginalPasswordFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !etOriginalPassword.getText().toString().equals("")) {
            ivClear1.setVisibility(View.VISIBLE);
        } else {
            ivClear1.setVisibility(View.INVISIBLE);
        }
    }

    private void onSetNewPasswordFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !etSetNewPassword.getText().toString().equals("")) {
            ivClear2.setVisibility(View.VISIBLE);
        } else {
            ivClear2.setVisibility(View.INVISIBLE);
        }
    }

    private void onConfirmPasswordFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !etConfirmNewPassword.getText().toString().equals("")) {
            ivClear3.setVisibility(View.VISIBLE);
        } else {
            ivClear3.setVisibility(View.INVISIBLE);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick(com.midanor.dtnews.R.id.tv_finish)
    void setTvFinish() {
        String origin = etOriginalPassword.getText().toString();
        String newPwd = etSetNewPassword.getText().toString();
        // exclusive upper bound on the new password length, depending on the account type
        int maxLength = type == 0 ? 21 : 19;
        if (origin.equals("")) {
            Tools.showToast(R.string.set_new_password);
        } else {
            // For type 0 the limit is 21, so lengths 6 to 20 pass: 5 characters fail here, and so
            // do 21. For other types the limit is 19, so 19 characters fail.
            if (newPwd.length() > 5 &&
                newPwd.length() < maxLength) {
                if (AccountUtil.validatePassword(newPwd)) {
                    // The comparison is exact, so a trailing space in only one field makes the two
                    // differ.
                    if (newPwd.equals(etConfirmNewPassword.getText().toString())) {
                        resetPassword(origin, newPwd);
                    } else {
                        Tools.showToast(R.string.confirm_password);
                    }
                } else {
                    Tools.showToast(type == 0 ? R.string.password_format : R.string.password_fr_format);
                }
            } else {
                Tools.showToast(type == 0 ? R.string.easy_password : R.string.easy_fr_password);
            }
        }
    }

    private void resetPassword(String origin, String newPassword) {
        // The dialog stays up until the success or error callback dismisses it.
        showDialog();
        // Both presenters take the same arguments and report to the same two handlers; only the
        // call made differs by type.
        if (type == 0) {
            mDisposable = mResetPwdPresenter.resetPassword(origin, newPassword)
                .subscribe(this::onResetPasswordSuccess, this::onResetPasswordError);
        } else {
            mDisposable = mResetLegalPwdPresenter.resetPassword(origin, newPassword)
                .subscribe(this::onResetPasswordSuccess, this::onResetPasswordError);
        }
    }

    private void onResetPasswordSuccess() throws Exception {
        dismissDialog();
        // Opens the login screen through intentForBackIndex; this method does not finish the
        // activity itself.
        startActivity(LoginActivity.intentForBackIndex(this));
    }

    private void onResetPasswordError(Throwable t) throws Exception {
        dismissDialog();
        // The resolved message is always shown. Only a BadTokenException also opens login, with
        // the "tokenInvalid" argument; other errors keep the user here to retry.
        Tools.showToast(ExceptionResolver.msgFor(t));
        if (t instanceof BadTokenException) {
            startActivity(LoginActivity.intentForBackIndex(this, "tokenInvalid"));
        }
    }

    @OnClick(R.id.iv_clear_1)
    void setIvClear1() {
        // Setting empty text also fires this field's watcher, which hides the icon as well.
        etOriginalPassword.setText("");
        ivClear1.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_clear_2)
    void setIvClear2() {
        etSetNewPassword.setText("");
        ivClear2.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_clear_3)
    void setIvClear3() {
        etConfirmNewPassword.setText("");
        ivClear3.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before any reset was attempted. Clearing
        // the field afterwards prevents a second dispose.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroy();
    }
}
