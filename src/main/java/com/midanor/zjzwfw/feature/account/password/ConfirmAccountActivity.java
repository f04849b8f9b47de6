/*
 * First step of forgotten-password recovery. The user types an account and the code from an image
 * captcha, and Next checks the captcha before moving on. Captcha fetching and checking, the
 * BaseActivity hooks, turnToNext, onDestroy and both intentFor builders are native. The Java
 * methods are the click and focus handlers and the success and error handlers for loading and
 * checking, which take Throwable or bean arguments and declare Exception in the manner of Rx
 * consumers. The legal-account check is also Java. The two Disposables hold the subscriptions
 * these requests start.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.Tools;
import com.ali.zw.biz.account.model.personal.ConfirmAccountBean;
import com.ali.zw.biz.account.model.personal.ImageCaptchaBean;
import com.midanor.zjzwfw.feature.account.legal.password.ForgetLegalPwdPresenter;
import com.midanor.zjzwfw.feature.account.personal.password.ForgetPwdPresenter;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

import io.reactivex.disposables.Disposable;

/**
 * 忘记密码（验证账号）
 */

public class ConfirmAccountActivity extends BaseActivity {

    private RelativeLayout rlBack;
    private TextView tvTitle;
    private EditText etAccount;
    private ImageView ivClear;
    private EditText etVerification;
    private ImageView btnGetVerification;
    private TextView tvChange;
    private TextView tvNext;

    private ForgetPwdPresenter mForgetPwdPresenter;
    private ForgetLegalPwdPresenter mForgetLegalPwdPresenter;

    private int type;

    private Disposable mDisposable;
    /**
     * Holds the legal-account check subscription started by checkWaysForLegal.
     */
    private Disposable mCheckDisposable;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ConfirmAccountActivity.class);
    }

    /**
     * Static accessors let the TextWatcher classes in this package reach private views. access$000
     * returns the account field, access$100 the clear icon, access$200 the captcha field and
     * access$300 the Next button.
     */
    static EditText access$000(ConfirmAccountActivity activity) {
        return activity.etAccount;
    }

    static ImageView access$100(ConfirmAccountActivity activity) {
        return activity.ivClear;
    }

    static EditText access$200(ConfirmAccountActivity activity) {
        return activity.etVerification;
    }

    static TextView access$300(ConfirmAccountActivity activity) {
        return activity.tvNext;
    }

    @Override
    public native int initLayout();

    @Override
    public native void findViews();

    @Override
    public native void initViews();

    @Override
    public native void addListeners();

    @Override
    public native void getIntentData();

    private void onBackClick(View v) {

        finish();
    }

    /**
     * The clear icon shows only while the account field has focus and holds text. Losing focus
     * hides it even when text remains.
     */
    private void onAccountFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !etAccount.getText().toString().equals("")) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.INVISIBLE);
        }
    }

    private void onClearAccountClick(View v) {
        // After the account text is cleared, the icon is hidden directly in the same step.
        etAccount.setText("");
        ivClear.setVisibility(View.INVISIBLE);
    }

    private void onNextClick(View v) {
        // Checks run in order, each with its own toast and early return: an empty account stops
        // first, then an empty captcha. Tools.isNotEmp decides what counts as empty.
        if(!Tools.isNotEmp(etAccount.getText().toString())){
            Tools.showToast(getString(R.string.write_account));
            return;
        }
        if(!Tools.isNotEmp(etVerification.getText().toString())){
            Tools.showToast(getString(R.string.write_vcode));
            return;
        }
        // checkCaptcha runs only when ClickFilter.isFastClick with a 3000 ms window returns false,
        // so rapid repeat taps do not send repeated checks.
        if (!ClickFilter.isFastClick(3000L)) {
            checkCaptcha();
        }
    }

    private void onRefreshCaptchaClick(View v) {
        fetchImageCaptcha();
    }

    /**
     * Loads the image at url into the captcha button, passing default_banner_pic to BitmapUtil as
     * the default picture.
     */
    private void loadCaptchaImage(String url) throws Exception {
        BitmapUtil.loadAllImage(this, url, btnGetVerification, R.mipmap.default_banner_pic);
    }

    /**
     * Turns any Throwable into a user message through ExceptionResolver.msgFor.
     */
    private static void showErrorToast(Throwable throwable) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(throwable));
    }

    /**
     * Same loading as loadCaptchaImage, with the url taken from an ImageCaptchaBean.
     */
    private void loadCaptchaImageBean(ImageCaptchaBean item) throws Exception {
        String url = item.getUrl();
        BitmapUtil.loadAllImage(this, url, btnGetVerification, R.mipmap.default_banner_pic);
    }

    private static void showCaptchaErrorToast(Throwable throwable) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(throwable));
    }


    /**
     * The progress dialog is dismissed before turnToNext decides the next step from the returned
     * ConfirmAccountBean.
     */
    private void onCheckCaptchaSuccess(ConfirmAccountBean item) throws Exception {
        dismissDialog();
        turnToNext(item);
    }

    /**
     * A failed check dismisses the dialog, shows the resolved message and fetches a fresh captcha,
     * so the next attempt is made against a new image.
     */
    private void onCheckCaptchaError(Throwable throwable) throws Exception {
        dismissDialog();
        Tools.showToast(ExceptionResolver.msgFor(throwable));
        fetchImageCaptcha();
    }

    private native void fetchImageCaptcha();

    private native void checkCaptcha();

    private void checkWaysForLegal() throws Exception {
        // checkWays completes without a value. On completion the account text is read again, not
        // captured at the call, and SafetyCheckWithoutIdActivity opens for the legal flow. Any
        // error becomes a toast.
        mCheckDisposable = mForgetLegalPwdPresenter.checkWays(etAccount.getText().toString())
                .subscribe(() -> startActivity(SafetyCheckWithoutIdActivity.intentForLegal(this, etAccount.getText().toString())),
                        throwable -> Tools.showToast(ExceptionResolver.msgFor(throwable)));

    }

    private static void showLegalCheckError(Throwable throwable) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(throwable));
    }

    private native void turnToNext(ConfirmAccountBean item);

    @Override
    protected native void onDestroy();

    /**
     * Builds the Intent that opens this screen; the overload below also takes a type value.
     */
    public static native Intent intentFor(Context context);

    public static native Intent intentFor(Context context, int type);
}
