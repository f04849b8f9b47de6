/*
 * Changes the signed-in user's password, with rules picked once in initViews from
 * AccountHelper.isLegal(). Legal accounts use ResetLegalPwdPresenter and 6 to 18 characters, and
 * others use ResetPwdPresenter and 6 to 20. Each of the three fields (old, new, confirm) has a
 * watcher that enables the finish button only while all three hold text. The same watcher shows
 * that field's clear icon when it has text. Finish runs local checks in setTvFinish and then
 * resetPassword, which sends the change and, on success, starts the logout intent so the user
 * signs in again.
 */
package com.midanor.zjzwfw.account.ui.password;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zjzwfw.account.R;
import com.midanor.zjzwfw.account.ui.BaseActivity;
import com.ali.zw.biz.account.ui.legal.password.ResetLegalPwdPresenter;
import com.ali.zw.biz.account.ui.personal.password.ResetPwdPresenter;
import com.midanor.zjzwfw.account.ui.util.AccountExceptionResolver;
import com.midanor.zjzwfw.account.ui.util.SimpleTextWatcher;
import com.midanor.zjzwfw.account.ui.util.Tools;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.core.BadTokenException;
import com.midanor.zjzwfw.core.util.ModuleIntent;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

public class ResetPasswordActivity extends BaseActivity {

    private RelativeLayout rlBack;
    private TextView tvTitle;
    private EditText etOriginalPassword;
    private EditText etSetNewPassword;
    private EditText etConfirmNewPassword;
    private TextView tvFinish;
    private ImageView ivClear1;
    private ImageView ivClear2;
    private ImageView ivClear3;
    private Disposable mDisposable;
    /**
     * Set once in initViews. It picks the presenter, the hint, the length limit and the format
     * rule used by the later listeners.
     */
    private boolean mIsLegal;
    /**
     * Only the presenter for the current account kind is created and the other stays null, so each
     * use is chosen by mIsLegal.
     */
    private ResetPwdPresenter mResetPwdPresenter;
    private ResetLegalPwdPresenter mResetLegalPwdPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_user_reset_password;
    }

    @Override
    public void findViews() {
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        etOriginalPassword = findViewById(R.id.et_original_password);
        etSetNewPassword = findViewById(R.id.et_set_new_password);
        etConfirmNewPassword = findViewById(R.id.et_confirm_new_password);
        tvFinish = findViewById(R.id.tv_finish);
        ivClear1 = findViewById(R.id.iv_clear_1);
        ivClear2 = findViewById(R.id.iv_clear_2);
        ivClear3 = findViewById(R.id.iv_clear_3);
    }

    @Override
    public void initViews() {
        tvTitle.setText("修改密码");
        mIsLegal = AccountHelper.isLegal();
        if (mIsLegal) {
            mResetLegalPwdPresenter = new ResetLegalPwdPresenter();
            etSetNewPassword.setHint("6-18位字母、数字、下划线两者组合");
        } else {
            mResetPwdPresenter = new ResetPwdPresenter();
            etSetNewPassword.setHint("6-20位数字、字母或符号的两者结合");
        }
    }

    @Override
    public void addListeners() {
        etOriginalPassword.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // All three watchers apply this same all-fields-filled rule, so the button is
                // correct whichever field changes last.
                tvFinish.setEnabled(!(etOriginalPassword.getText().toString().equals("") ||
                        etSetNewPassword.getText().toString().equals("") ||
                        etConfirmNewPassword.getText().toString().equals("")));
                if (!etOriginalPassword.getText().toString().equals("")) {
                    ivClear1.setVisibility(View.VISIBLE);
                } else {
                    ivClear1.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The clear icon shows only while this field is focused and non-empty.
        etOriginalPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !etOriginalPassword.getText().toString().equals("")) {
                ivClear1.setVisibility(View.VISIBLE);
            } else {
                ivClear1.setVisibility(View.INVISIBLE);
            }
        });

        etSetNewPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvFinish.setEnabled(!(etOriginalPassword.getText().toString().equals("") ||
                        etSetNewPassword.getText().toString().equals("") ||
                        etConfirmNewPassword.getText().toString().equals("")));
                if (!etSetNewPassword.getText().toString().equals("")) {
                    ivClear2.setVisibility(View.VISIBLE);
                } else {
                    ivClear2.setVisibility(View.INVISIBLE);
                }
            }
        });

        etSetNewPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !etSetNewPassword.getText().toString().equals("")) {
                ivClear2.setVisibility(View.VISIBLE);
            } else {
                ivClear2.setVisibility(View.INVISIBLE);
            }
        });

        etConfirmNewPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvFinish.setEnabled(!(etOriginalPassword.getText().toString().equals("") ||
                        etSetNewPassword.getText().toString().equals("") ||
                        etConfirmNewPassword.getText().toString().equals("")));
                if (!etConfirmNewPassword.getText().toString().equals("")) {
                    ivClear3.setVisibility(View.VISIBLE);
                } else {
                    ivClear3.setVisibility(View.INVISIBLE);
                }
            }
        });

        etConfirmNewPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !etConfirmNewPassword.getText().toString().equals("")) {
                ivClear3.setVisibility(View.VISIBLE);
            } else {
                ivClear3.setVisibility(View.INVISIBLE);
            }
        });

        rlBack.setOnClickListener(view -> finish());

        tvFinish.setOnClickListener(view -> setTvFinish());

        ivClear1.setOnClickListener(view -> setIvClear1());

        ivClear2.setOnClickListener(view -> setIvClear2());

        ivClear3.setOnClickListener(view -> setIvClear3());
    }

    /**
     * This screen reads no extras.
     */
    @Override
    public void getIntentData() {
    }

    private void setTvFinish() {
        String origin = etOriginalPassword.getText().toString();
        String newPwd = etSetNewPassword.getText().toString();
        // The upper bound is exclusive, so lengths 6 to 18 pass for legal and 6 to 20 for
        // personal. For example, a 19-character legal password fails since 19 >= 19, while 18
        // passes.
        int maxLength = mIsLegal ? 19 : 21;
        // Checks run in this order and stop at the first failure with its own toast: old password
        // empty, length, format, then confirmation mismatch.
        if (origin.equals("")) {
            Tools.showToast(this, R.string.set_new_password);
            return;
        }
        if (newPwd.length() <= 5 || newPwd.length() >= maxLength) {
            Tools.showToast(this, mIsLegal ? R.string.easy_fr_password : R.string.easy_password);
            return;
        }
        // The format check runs only after the length test passes and is given the account kind.
        if (!Tools.isValidPassword(newPwd, mIsLegal)) {
            Tools.showToast(this, mIsLegal ? R.string.password_fr_format : R.string.password_format);
            return;
        }
        // Only the new and confirm fields are compared, exactly as typed.
        if (!newPwd.equals(etConfirmNewPassword.getText().toString())) {
            Tools.showToast(this, R.string.confirm_password);
            return;
        }
        resetPassword(origin, newPwd);
    }

    private void resetPassword(String oldPwd, String newPwd) {
        // Any pending reset is disposed first, so only the newest request reports back.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        showDialog();
        // The presenter matches mIsLegal, and both return a Completable.
        Completable completable = mIsLegal ? mResetLegalPwdPresenter.resetPassword(oldPwd, newPwd)
                : mResetPwdPresenter.resetPassword(oldPwd, newPwd);
        mDisposable = completable.subscribe(
                () -> {
                    dismissDialog();
                    Tools.showToast(this, "修改成功！请重新登录");
                    // Success starts the logout intent with reason "normalLoginOut", so the user
                    // signs in again with the new password.
                    startActivity(ModuleIntent.Home.logout("normalLoginOut"));
                }, throwable -> {
                    dismissDialog();
                    Tools.showToast(this, AccountExceptionResolver.msgFor(throwable));
                    // After the toast, a BadTokenException is also handed to
                    // AccountExceptionResolver.resolveBadToken.
                    if (throwable instanceof BadTokenException) {
                        AccountExceptionResolver.resolveBadToken(this);
                    }
                }
        );
    }

    /**
     * Each clear button empties its field and hides itself. The field's watcher then disables
     * finish.
     */
    private void setIvClear1() {
        etOriginalPassword.setText("");
        ivClear1.setVisibility(View.INVISIBLE);
    }

    private void setIvClear2() {
        etSetNewPassword.setText("");
        ivClear2.setVisibility(View.INVISIBLE);
    }

    private void setIvClear3() {
        etConfirmNewPassword.setText("");
        ivClear3.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending reset stops its callbacks once the screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
