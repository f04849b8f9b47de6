/*
 * Lets the user replace the bound phone number or email address, with classname choosing the mode:
 * "reset_phone" means phone and any other value means email. sendCaptchaClick checks the typed
 * value before asking sendSmsCaptcha or sendEmailCaptcha for a code. onNextClick throttles taps
 * and then calls bindPhone or bindEmail. The on...Success, Error and Complete methods throw
 * Exception, in the shape of Rx consumer and action callbacks. They report results with toasts and
 * open WriteMailBindSuccessActivity with whatever text the input field holds at that moment.
 * Layout, lifecycle and request code are native.
 */
package com.midanor.zjzwfw.feature.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_legal.BindMobileOrEmailController;
import com.midanor.zhengwuwang.controller_legal.FrGetCodeController;
import com.midanor.zhengwuwang.controller_legal.RegisterCheckCodeController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.ali.zw.biz.account.model.AccountPointTaskBean;
import com.midanor.zjzwfw.core.BadTokenException;
import com.midanor.zjzwfw.feature.account.personal.email.BindEmailPresenter;
import com.midanor.zjzwfw.feature.account.personal.email.WriteMailBindSuccessActivity;
import com.midanor.zjzwfw.feature.account.personal.phone.EditPhonePresenter;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

import io.reactivex.disposables.Disposable;

public class EditPhoneOrMailActivity extends BaseActivity {

    private RelativeLayout rlBack;
    private EditText etInputPhoneOrMail;
    private ImageView ivClear;
    private EditText etGetVerification;// 获取验证码
    private TextView tvGetVerification;// 获取验证码
    private TextView tvNext;// 下一步
    private TextView tvTitle;// 标题
    private TextView tvPhoneOrMailbox;
    private TextView tvGetTitle;
    /**
     * This is compared with "reset_phone" in both click handlers, so it must be non-null before
     * any click arrives, or equals throws NullPointerException; every other string takes the email
     * path.
     */
    private String classname;
    private Disposable mBindDisposable;
    private Disposable mSendDisposable;
    private int type;
    private BindMobileOrEmailController mBindMobileOrEmailController;
    private FrGetCodeController mFrGetCodeController;
    private RegisterCheckCodeController mRegisterCheckCodeController;

    private BindEmailPresenter mBindEmailPresenter;
    private EditPhonePresenter mEditPhonePresenter;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", EditPhoneOrMailActivity.class);
    }

    public static native Intent intentFor(Context from, String className);

    @Override
    protected native void onResume();

    @Override
    protected native void onPause();

    @Override
    protected native void onDestroy();

    @Override
    public native int initLayout();

    @Override
    public native void getIntentData();

    @Override
    public native void findViews();

    @Override
    public native void initViews();
    @Override
    public native void addListeners();

    /**
     * In phone mode the number must pass Tools.isMobile and differ from the stored
     * "original_phone" value, which defaults to "". In email mode it must pass Tools.isEmail. Any
     * failed check shows a toast and sends nothing.
     */
    private void sendCaptchaClick(View view){
        if (classname.equals("reset_phone")) {
            if (Tools.isMobile(etInputPhoneOrMail.getText().toString())) {
                // Entering exactly the stored number ends here with a "same number, no change
                // needed" toast, so no SMS is requested for an unchanged phone.
                if (!etInputPhoneOrMail.getText().toString().equals(SharedPreferencesUtil.getString("original_phone",""))) {
                    sendSmsCaptcha();
                } else {
                    Tools.showToast("手机号码相同，无需修改");
                }
            } else {
                Tools.showToast(R.string.write_real_phone_number);
            }
        } else {
            if (Tools.isEmail(etInputPhoneOrMail.getText().toString())) {
                sendEmailCaptcha();
            } else {
                Tools.showToast(R.string.write_real_mailbox);
            }
        }
    }

    public native void getCheckCodeToken(String checkCodeToken);

    /**
     * The clear icon shows only while the field has focus and holds text. INVISIBLE rather than
     * GONE keeps its space in the layout, so the row does not shift.
     */
    private void onInputFocusChange(View v, boolean hasFocus){
        if (hasFocus && !etInputPhoneOrMail.getText().toString().equals("")) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.INVISIBLE);
        }
    }

    private void clearInput(View view){
        // The icon is hidden here as well, because onInputFocusChange runs only when focus
        // changes, not when the text is emptied.
        etInputPhoneOrMail.setText("");
        ivClear.setVisibility(View.INVISIBLE);
    }

    public native void turnToAty(int flag);

    /**
     * 下一步
     */
    private void onNextClick(View view){
        // When ClickFilter.isFastClick(3000) reports a repeat, the handler returns before any bind
        // request is made.
        if (ClickFilter.isFastClick(3000)) return;
        if (classname.equals("reset_phone")) {
            bindPhone();
        } else {// 绑定邮箱
            bindEmail();
        }
    }
    private native void bindEmail();

    private native void bindPhone();

    private void onBackClick(View view) {
        finish();
    }

    private native void showToast(int points, String taskName);

    /**
     * Shows the task points toast first, then opens the email success screen with the address
     * currently in the input field.
     */
    private void onBindEmailSuccess(AccountPointTaskBean item) throws Exception {
        showToast(item.getPoint(), item.getTaskName());
        startActivity(WriteMailBindSuccessActivity.intentForResetEmail(EditPhoneOrMailActivity.this, etInputPhoneOrMail.getText().toString()));
    }

    /**
     * Every error shows ExceptionResolver's message. A BadTokenException is also passed to
     * resolveBadToken with this activity as context.
     */
    private void onBindEmailError(Throwable t) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(t));
        if (t instanceof BadTokenException) {
            ExceptionResolver.resolveBadToken(EditPhoneOrMailActivity.this, (BadTokenException) t);
        }
    }

    /**
     * Opens the same success screen as onBindEmailSuccess, without the points toast. It also reads
     * the address from the field at call time.
     */
    private void onBindEmailComplete() throws Exception {
        startActivity(WriteMailBindSuccessActivity.intentForResetEmail(EditPhoneOrMailActivity.this, etInputPhoneOrMail.getText().toString()));
    }

    /**
     * Same flow as the email case, but it uses intentForResetPhone so the success screen receives
     * the new phone number.
     */
    private void onBindPhoneSuccess(AccountPointTaskBean item) throws Exception {
        showToast(item.getPoint(), item.getTaskName());
        startActivity(WriteMailBindSuccessActivity.intentForResetPhone(EditPhoneOrMailActivity.this, etInputPhoneOrMail.getText().toString()));
    }

    /**
     * Handles errors like onBindEmailError: a toast for any failure, plus resolveBadToken for a
     * BadTokenException.
     */
    private void onBindPhoneError(Throwable t) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(t));
        if (t instanceof BadTokenException) {
            ExceptionResolver.resolveBadToken(EditPhoneOrMailActivity.this, (BadTokenException) t);
        }
    }

    /**
     * Starts the phone success screen with no points toast, reading the number from the field when
     * it is called.
     */
    private void onBindPhoneComplete() throws Exception {
        startActivity(WriteMailBindSuccessActivity.intentForResetPhone(EditPhoneOrMailActivity.this, etInputPhoneOrMail.getText().toString()));
    }

    /**
     * Being static, it can touch no activity state; its only effect is the success toast.
     */
    private static void onSendEmailCaptchaSuccess() throws Exception {
        Tools.showToast(R.string.send_vcode_success);
    }

    /**
     * A failed email code request is reported the same way as a failed bind, including the
     * BadTokenException hand-off.
     */
    private void onSendEmailCaptchaError(Throwable t) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(t));
        if (t instanceof BadTokenException) {
            ExceptionResolver.resolveBadToken(EditPhoneOrMailActivity.this, (BadTokenException) t);
        }
    }

    private native void sendEmailCaptcha();

    /**
     * Static like the email variant, so it only shows the toast.
     */
    private static void onSendSmsCaptchaSuccess() throws Exception {
        Tools.showToast(R.string.send_vcode_success);
    }

    /**
     * A failed SMS request shows the resolved message, and a BadTokenException additionally goes
     * to resolveBadToken.
     */
    private void onSendSmsCaptchaError(Throwable t) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(t));
        if (t instanceof BadTokenException) {
            ExceptionResolver.resolveBadToken(EditPhoneOrMailActivity.this, (BadTokenException) t);
        }
    }

    private native void sendSmsCaptcha();
}
