/*
 * Screen offering several identity checks before a password reset. Three handlers open other check
 * screens, one runs Alipay authorization and one starts Zhima certification. The Alipay and Zhima
 * paths validate through ForgetPwdRetrievePresenter. They open ResetAccountPasswordActivity only
 * when the returned Completable completes, and any error becomes a toast from
 * ExceptionResolver.msgFor. The native addListeners binds each lambda method to its view. The
 * static block runs the loader before any of the native overrides.
 */
package com.midanor.zjzwfw.feature.account.personal.password;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.alibabalib.AlipayHelper;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean;
import com.midanor.zjzwfw.feature.account.password.ResetAccountPasswordActivity;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.j2c.enhance.SoLoad371662184;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 重置密码-选择方式
 */
public class SafetyCheckWithIdActivity extends BaseActivity {
    // 加载本地实现
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", SafetyCheckWithIdActivity.class);
    }

    @Override
    public native int initLayout();

    @Override
    public native void initViews();

    @Override
    public native void getIntentData();

    @Override
    public native void findViews();

    @Override
    public native void addListeners();

    @Override
    protected native void onDestroy();

    private RelativeLayout rlBack;
    private RelativeLayout rlPhoneAddID;
    private RelativeLayout rlQuestionAddID;
    private RelativeLayout rlMailAddID;
    private RelativeLayout rlZhifubaoAuthentication;
    private RelativeLayout rlFaceAuthentication;
    private TextView tvTitle;
    /**
     * Holds the latest Alipay or Zhima subscription. Each of those two handlers disposes the old
     * one before storing the new one.
     */
    private Disposable mDisposable;
    private ForgetPwdRetrievePresenter mForgetPwdPresenter;

    public static native Intent intentFor(Context context);

    private void _lambda$addListeners$0$SafetyCheckWithIdActivity(View v) {
        finish();
    }

    private void _lambda$addListeners$1$SafetyCheckWithIdActivity(View v) {
        // Unlike the next two handlers, this one builds its intent through the target's intentFor
        // factory and calls startActivity instead of turnToActivity.
        startActivity(SafetyCheckWithIdAndPhoneActivity.intentFor(this));
    }

    private void _lambda$addListeners$2$SafetyCheckWithIdActivity(View v) {
        turnToActivity(SafetyCheckWithIdAndQuestionActivity.class);
    }

    private void _lambda$addListeners$3$SafetyCheckWithIdActivity(View v) {
        turnToActivity(SafetyCheckWithIdAndMailActivity.class);
    }

    /**
     * 支付宝授权后校验，通过则跳转重置密码
     */
    private void _lambda$addListeners$7$SafetyCheckWithIdActivity(View v) {
        // Disposing the previous flow means that a second tap drops the earlier authorization
        // result, so only the newest flow can open the reset screen.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // observeOn moves the auth code to the main thread before flatMapCompletable, so the call
        // to validateByAlipay is made there. An error from authorization or from validation
        // reaches the same toast handler.
        mDisposable = AlipayHelper.startAuth(this).observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(code -> mForgetPwdPresenter.validateByAlipay(code))
                .subscribe(() -> turnToActivity(ResetAccountPasswordActivity.class),
                        t -> Tools.showToast(ExceptionResolver.msgFor(t)));
    }

    /**
     * 初始化芝麻认证并开始认证
     */
    private void _lambda$addListeners$10$SafetyCheckWithIdActivity(View v) {
        // This subscription is kept in mDisposable so onDestroy can dispose it. Any earlier flow
        // is disposed first.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Unlike the Alipay flow there is no observeOn here, so startZmCertification runs on
        // whatever thread initZhima emits on. The bean supplies both bizNo and url.
        mDisposable = mForgetPwdPresenter.initZhima()
                .subscribe((ZmCertBizDataBean item) -> startZmCertification(item.getBizNo(), item.getUrl()),
                        t -> Tools.showToast(ExceptionResolver.msgFor(t)));
    }

    /**
     * 芝麻认证结果回调，通过则校验并跳转重置密码
     */
    private void _lambda$startZmCertification$13$SafetyCheckWithIdActivity(String bizNo, boolean isCancel,
            boolean isPassed, String errorMsg) {
        // Only isPassed true leads anywhere. A cancelled or failed result does nothing, and
        // isCancel and errorMsg are never read. On a pass, bizNo is validated before the reset
        // screen opens.
        if (isPassed) {
            mForgetPwdPresenter.validateByZhima(bizNo)
                    .subscribe(() -> turnToActivity(ResetAccountPasswordActivity.class),
                            t -> Tools.showToast(ExceptionResolver.msgFor(t)));
        }
    }

    /**
     * Declared native. It receives the bizNo and URL taken from the bean that initZhima emits.
     */
    private native void startZmCertification(String bizNo, String url);
}
