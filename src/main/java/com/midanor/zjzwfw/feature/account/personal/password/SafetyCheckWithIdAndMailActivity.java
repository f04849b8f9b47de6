/*
 * Screen that sends a verification code and checks it before opening ResetAccountPasswordActivity.
 * Handlers manage the clear icon for etInputId, trigger sendCaptcha, guard checkCaptcha behind a
 * non-empty code and a 3000 ms click filter, and close the screen. sendCaptcha and checkCaptcha
 * are native. The static lambda methods further down are their success and error callbacks. Send
 * errors of type BadTokenException also go to ExceptionResolver.resolveBadToken. Check errors only
 * produce a toast.
 */
package com.midanor.zjzwfw.feature.account.personal.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.core.BadTokenException;
import com.midanor.zjzwfw.feature.account.password.ResetAccountPasswordActivity;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

import io.reactivex.disposables.Disposable;

public class SafetyCheckWithIdAndMailActivity extends BaseActivity {

    // 加载本地实现
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                SafetyCheckWithIdAndMailActivity.class);
    }

    @Override
    public native int initLayout();

    @Override
    public native void initViews();

    @Override
    public native void findViews();

    @Override
    public native void getIntentData();

    @Override
    public native void addListeners();

    @Override
    protected native void onDestroy();

    private RelativeLayout rlBack;
    private EditText etInputId;
    private RelativeLayout rlInputId;
    private ImageView ivClear;
    private TextView tvSendTitle;
    private TextView tvNext;
    private ForgetPwdRetrievePresenter mForgetPwdRetrievePresenter;
    private TextView tvTitle;
    private TextView tvYourMailboxOrPhone;
    private EditText etGetVerification;
    private TextView btnGetVerification;
    private Disposable mCheckDisposable;
    private Disposable mSendDisposable;

    /**
     * These four static accessors return private views unchanged, so classes in this package such
     * as the two watchers can use them.
     */
    static EditText access$000(SafetyCheckWithIdAndMailActivity activity) {
        return activity.etGetVerification;
    }

    static EditText access$100(SafetyCheckWithIdAndMailActivity activity) {
        return activity.etInputId;
    }

    static TextView access$200(SafetyCheckWithIdAndMailActivity activity) {
        return activity.tvNext;
    }

    static ImageView access$300(SafetyCheckWithIdAndMailActivity activity) {
        return activity.ivClear;
    }

    /**
     * 监听输入框焦点
     */
    private void _lambda$addListeners$0$SafetyCheckWithIdAndMailActivity(View v, boolean hasFocus) {
        // The icon shows only when the field has focus and holds text. For example, focused but
        // empty hides it, and unfocused with text also hides it. INVISIBLE keeps the icon's layout
        // space.
        if (hasFocus && !etInputId.getText().toString().equals("")) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 清除已输入内容
     */
    private void _lambda$addListeners$1$SafetyCheckWithIdAndMailActivity(View v) {
        // The icon is hidden here directly because the focus handler reruns only when focus
        // changes.
        etInputId.setText("");
        ivClear.setVisibility(View.INVISIBLE);
    }

    /**
     * 发送验证码
     */
    private void _lambda$addListeners$2$SafetyCheckWithIdAndMailActivity(View v) {
        sendCaptcha();
    }

    /**
     * 点击下一步校验验证码
     */
    private void _lambda$addListeners$3$SafetyCheckWithIdAndMailActivity(View v) {
        // An empty code shows write_vcode and never calls the click filter.
        if (!etGetVerification.getText().toString().equals("")) {
            // checkCaptcha runs only when isFastClick(3000L) returns false. The 3000 ms value is
            // the window passed to that filter.
            if (!ClickFilter.isFastClick(3000L)) {
                checkCaptcha();
            }
        } else {
            Tools.showToast(getString(R.string.write_vcode));
        }
    }

    /**
     * 返回
     */
    private void _lambda$addListeners$4$SafetyCheckWithIdAndMailActivity(View v) {
        finish();
    }

    private native void sendCaptcha();

    private native void checkCaptcha();

    /**
     * 发送验证码成功，提示用户
     */
    private static void _lambda$sendCaptcha$5$SafetyCheckWithIdAndMailActivity() throws Exception {
        // Static because it uses no activity state. It only shows the send_vcode_success resource
        // as a toast.
        Tools.showToast(R.string.send_vcode_success);
    }

    private void _lambda$sendCaptcha$6$SafetyCheckWithIdAndMailActivity(Throwable t) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(t));
        // The toast always shows first. Only a BadTokenException is also passed, with this
        // activity, to resolveBadToken.
        if (t instanceof BadTokenException) {
            ExceptionResolver.resolveBadToken(this, (BadTokenException) t);
        }
    }

    /**
     * Check成功，通过并跳转重置密码页面
     */
    private void _lambda$checkCaptcha$7$SafetyCheckWithIdAndMailActivity() throws Exception {
        // Runs when the check Completable completes, so the reset screen opens only after the code
        // is accepted.
        turnToActivity(ResetAccountPasswordActivity.class);
    }

    /**
     * Check errors get only the toast. Unlike the send path, a BadTokenException here is not
     * passed to resolveBadToken.
     */
    private static void _lambda$checkCaptcha$8$SafetyCheckWithIdAndMailActivity(Throwable t) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(t));
    }
}
