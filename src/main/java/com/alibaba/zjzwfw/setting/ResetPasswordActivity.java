/*
 * Lets the user change their password, using one of two presenters depending on whether
 * AccountHelper.isLegal() is true. initViews picks the presenter and the hint for the new-password
 * rules. A shared text watcher enables the finish button while the three fields look complete, and
 * the finish tap runs full checks before resetPassword is called. On success the screen shows a
 * toast and starts the logout intent; on failure it shows a resolved message and handles a bad
 * token. The current request is held as a Disposable, which is disposed before a new request and
 * on destroy.
 */
package com.alibaba.zjzwfw.setting;

import android.text.Editable;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.account.ui.legal.password.ResetLegalPwdPresenter;
import com.ali.zw.biz.account.ui.personal.password.ResetPwdPresenter;
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver;
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher;
import com.ali.zw.biz.account.ui.util.Tools;
import com.ali.zw.framework.tools.ModuleIntent;
import com.midanor.zhengwuwang.base.BaseActivity;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.Nullable;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout backLayout;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView titleTextView;
    @BindView(com.eldero.android.zhejiang.activity.R.id.et_original_password)
    EditText oldPasswordEditText;
    @BindView(com.eldero.android.zhejiang.activity.R.id.et_set_new_password)
    EditText newPasswordEditText;
    @BindView(com.eldero.android.zhejiang.activity.R.id.et_confirm_new_password)
    EditText confirmPasswordEditText;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_finish)
    TextView finishiTextView;

    /**
     * Only the presenter matching mIsLegal is created and the other stays null, so every use must
     * branch on mIsLegal.
     */
    private ResetPwdPresenter mResetPwdPresenter;
    private ResetLegalPwdPresenter mResetLegalPwdPresenter;
    /**
     * Subscription of the last reset request; null until the first submit.
     */
    private Disposable mDisposable;
    private boolean mIsLegal;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_reset_password;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews() {
        titleTextView.setText("修改密码");
        mIsLegal = AccountHelper.isLegal();
        if (mIsLegal) {
            mResetLegalPwdPresenter = new ResetLegalPwdPresenter();
            newPasswordEditText.setHint("6-18位字母、数字、下划线两者组合");
        } else {
            mResetPwdPresenter = new ResetPwdPresenter();
            newPasswordEditText.setHint("6-20位数字、字母或符号的两者结合");
        }

    }

    @Override
    public void addListeners() {
        backLayout.setOnClickListener(v -> finish());

        finishiTextView.setOnClickListener(v -> setTvFinish());

        oldPasswordEditText.addTextChangedListener(simpleTextWatcher);

        newPasswordEditText.addTextChangedListener(simpleTextWatcher);

        confirmPasswordEditText.addTextChangedListener(simpleTextWatcher);


    }

    /**
     * The views are read only when a text change fires, which happens after binding and after
     * addListeners attaches this watcher.
     */
    SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable s) {
            super.afterTextChanged(s);
            String oldPassword = oldPasswordEditText.getEditableText().toString();
            String newPassword = newPasswordEditText.getEditableText().toString();
            String confirPassword = confirmPasswordEditText.getEditableText().toString();

            // This is only a loose gate, because length and format are checked in setTvFinish, so
            // the button can be enabled for a password that setTvFinish will reject.
            boolean enable = !oldPassword.equals("")
                    && !newPassword.equals("")
                    && confirPassword.equals(newPassword);
            finishiTextView.setEnabled(enable);
        }
    };

    private void setTvFinish() {
        String oldPassword = oldPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        // Exclusive upper bound: when mIsLegal is true, passwords of 6 to 18 characters pass;
        // otherwise 6 to 20 pass, matching the hints set in initViews. Example: a 19-character
        // password passes when mIsLegal is false but is rejected when it is true.
        final int maxLength = mIsLegal?19:21;//长度上限（不含）
        if (oldPassword.equals("")) {
            Tools.showToast(ResetPasswordActivity.this, com.eldero.android.zhejiang.activity.R.string.set_new_password);
        } else if (newPassword.length() <= 5 || newPassword.length() >= maxLength) {
            Tools.showToast(ResetPasswordActivity.this, mIsLegal? com.eldero.android.zhejiang.activity.R.string.easy_fr_password : com.eldero.android.zhejiang.activity.R.string.easy_password);
        } else if (!Tools.isValidPassword(newPassword,mIsLegal)) {
            Tools.showToast(ResetPasswordActivity.this, mIsLegal? com.eldero.android.zhejiang.activity.R.string.password_fr_format:com.eldero.android.zhejiang.activity.R.string.password_format);
        } else if (!newPassword.equals(confirmPasswordEditText.getText().toString())) {
            Tools.showToast(ResetPasswordActivity.this, com.eldero.android.zhejiang.activity.R.string.confirm_password);
        } else {
            resetPassword(oldPassword, newPassword);
        }
    }

    private void resetPassword(String oldPassword, String newPassword) {
        // Drops any earlier request so that its callbacks cannot dismiss the dialog shown for the
        // new one.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        showDialog();
        Completable resetPassword = mIsLegal ?
                mResetLegalPwdPresenter.resetPassword(oldPassword, newPassword) :
                mResetPwdPresenter.resetPassword(oldPassword, newPassword);
        mDisposable = resetPassword
                .subscribe(() -> {
                    dismissDialog();
                    Tools.showToast(this, "修改成功！请重新登录");
                    startActivity(ModuleIntent.Home.logout("normalLoginOut"));
                }, throwable -> {
                    dismissDialog();
                    Tools.showToast(this, AccountExceptionResolver.msgFor(throwable));
                    // A bad token gets extra handling from the resolver after the message has been
                    // shown.
                    if (throwable instanceof BadTokenException) {
                        AccountExceptionResolver.resolveBadToken(this);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the callbacks from touching the dialog or starting activities after the
        // screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
