/*
 * Second step of binding a mail. A code can be requested for the address in mMail, and the typed
 * code is then submitted with that address to BindEmailPresenter.bindMail. Success opens
 * WriteMailBindSuccessActivity through intentForBindEmail. Code requests and bind requests keep
 * separate Disposables, so a new request of one kind cancels only the earlier request of that
 * kind. In both flows, a BadTokenException is passed to ExceptionResolver.resolveBadToken after
 * its message has been shown.
 */
package com.midanor.zjzwfw.feature.account.personal.email;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.core.BadTokenException;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

import io.reactivex.disposables.Disposable;

public class WriteMailVerificationActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvSendTitle;
    private TextView tvYourMailboxOrPhone;
    private EditText etGetVerification;
    private TextView btnGetVerification;
    private TextView tvNext;

    private String mMail;

    private Disposable mDisposable;
    private Disposable mBindDisposable;
    private BindEmailPresenter mBindEmailPresenter;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                WriteMailVerificationActivity.class);
    }

    public static native Intent intentFor(Context context, String mail);

    @Override
    protected native void onPause();

    @Override
    protected native void onDestroy();

    @Override
    protected native void onResume();

    @Override
    public native void addListeners();

    @Override
    public native void findViews();

    @Override
    public native void getIntentData();

    @Override
    public native void initViews();

    @Override
    public native int initLayout();


    // Click handlers below are attached in addListeners
    private void onGetVerificationClick(View view) {
        // The format check reads the address shown in tvYourMailboxOrPhone, while the request
        // below sends mMail.
        if (!Tools.isEmail(tvYourMailboxOrPhone.getText().toString())) {
            Tools.showToast(R.string.write_mailbox);
        } else {
            // The countdown starts before the request is made: 60000 ms with a tick every 1000 ms,
            // so sixty one-second ticks on the button. It starts whether or not the send later
            // succeeds, and each accepted tap creates a new timer.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000L, 1000L);
            countDownTimerUtils.start();

            // Disposing the earlier captcha request drops its callbacks, so the success or error
            // toast comes only from the latest send.
            if (mDisposable != null) {
                mDisposable.dispose();
            }

            mDisposable = mBindEmailPresenter.sendCaptcha(mMail)
                    .subscribe(() -> Tools.showToast(R.string.send_vcode_success),
                            t -> {
                                Tools.showToast(ExceptionResolver.msgFor(t));
                                if (t instanceof BadTokenException) {
                                    ExceptionResolver.resolveBadToken(WriteMailVerificationActivity.this, (BadTokenException) t);
                                }
                            });
        }
    }

    private void onNextClick(View view) {
        if (etGetVerification.getText().toString().isEmpty()) {
            Tools.showToast(getString(R.string.write_vcode));
        } else if (!ClickFilter.isFastClick(3000L)) {
            if (mBindDisposable != null) {
                mBindDisposable.dispose();
            }
            // Both the item handler and the completion handler open the success screen with the
            // displayed address. Only an item also shows the point and task-name toast first.
            mBindDisposable = mBindEmailPresenter.bindMail(mMail, etGetVerification.getText().toString())
                    .subscribe(item -> {
                                showToast(item.getPoint(), item.getTaskName());
                                startActivity(WriteMailBindSuccessActivity.intentForBindEmail(WriteMailVerificationActivity.this, tvYourMailboxOrPhone.getText().toString()));
                            },
                            t -> {
                                Tools.showToast(ExceptionResolver.msgFor(t));
                                if (t instanceof BadTokenException) {
                                    ExceptionResolver.resolveBadToken(WriteMailVerificationActivity.this, (BadTokenException) t);
                                }
                            },
                            () -> startActivity(WriteMailBindSuccessActivity.intentForBindEmail(WriteMailVerificationActivity.this, tvYourMailboxOrPhone.getText().toString())));
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Native. It receives the point and task name taken from the bind result item.
     */
    private native void showToast(int point, String taskName);
}
