/*
 * Screen where a mail address is typed in to be bound. Next checks the text with Tools.isEmail and
 * asks BindEmailPresenter.sendCaptcha to send a code to it. On success, it opens
 * WriteMailVerificationActivity with the same address. Lifecycle, view lookup and listener setup
 * are native and override BaseActivity's hooks. The clear icon empties the field and hides itself,
 * and back finishes the screen. Only one captcha request is held in mDisposable at a time.
 */
package com.midanor.zjzwfw.feature.account.personal.email;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.core.BadTokenException;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

import io.reactivex.disposables.Disposable;

public class WriteMailAddressActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private EditText etMailAddress;
    private ImageView ivClear;
    private TextView btnNext;

    /**
     * Holds the pending sendCaptcha subscription. It is replaced on each Next tap whose address
     * passes the check.
     */
    private Disposable mDisposable;
    private BindEmailPresenter mBindEmailPresenter;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", WriteMailAddressActivity.class);
    }

    public static native Intent intentFor(Context context);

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
    private void onClearClick(View view) {
        etMailAddress.setText("");
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the field beside it
        // does not move.
        ivClear.setVisibility(View.INVISIBLE);
    }

    private void onNextClick(View view) {
       if (!Tools.isEmail(etMailAddress.getText().toString())) {
            Tools.showToast(R.string.write_real_mailbox);
        } else {
            // Disposing the earlier request first means a quick second tap cancels the first send.
            // Only the latest response can then open the verification screen or show an error.
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            String email = etMailAddress.getText().toString();
            mDisposable = mBindEmailPresenter.sendCaptcha(email)
                    .subscribe(() -> startActivity(WriteMailVerificationActivity.intentFor(this, email)),
                            t -> {
                                Tools.showToast(ExceptionResolver.msgFor(t));
                                if (t instanceof BadTokenException) {
                                    ExceptionResolver.resolveBadToken(WriteMailAddressActivity.this, (BadTokenException) t);
                                }
                            });
        }
    }

    private void onBackClick(View view) {
        finish();}
}
