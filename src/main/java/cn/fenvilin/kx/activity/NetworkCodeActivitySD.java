/*
 * Collects a phone number and an SMS code, asks the presenter to send a code, then submits the
 * phone number, the code, the serial number and the Base64 of the intent's image bytes for
 * verification. The serial number starts as the intent extra and is replaced by the one returned
 * when a code is created, so a later submit sends the newer value. A successful code request
 * starts a 59-tick countdown that disables the code button. A verification whose result code and
 * status are both "0" stores the returned info and opens NetworkCardInfoActivitySD.
 */
package cn.fenvilin.kx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenvilin.kx.R;
import cn.fenvilin.kx.bean.SDApplyResult;
import cn.fenvilin.kx.bean.SDBaseResult;
import cn.fenvilin.kx.bean.SDDownloadResult;
import cn.fenvilin.kx.ipresenter.CodePresenterSD;
import cn.fenvilin.kx.iview.IViewSD;
import cn.fenvilin.kx.util.SDSPUtil;
import cn.fenvilin.kx.util.SDToastUtil;
import cn.fenvilin.kx.util.SDUtilsBase64;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class NetworkCodeActivitySD extends SDBaseActivity {

    private Subscription mSubscription = null;
    private TextView mTvCode;
    private EditText ed_phone ;
    private EditText ed_code ;
    private String mPhone ;
    private String businessSerialNumber ;
    CodePresenterSD mCodePresenterSd;
    byte[] datas;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The presenter receives the activity only through a WeakReference.
        mCodePresenterSd = new CodePresenterSD(new WeakReference<>(this));

        // Without the "serialnumber" extra, code requests are skipped; without the "bitmap" bytes,
        // submit sends nothing.
        if (getIntent() != null) {
            businessSerialNumber = getIntent().getStringExtra("serialnumber");
            datas = getIntent().getByteArrayExtra("bitmap");
        }

        mTvCode = (TextView) findViewById(R.id.tv_code);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_code = (EditText) findViewById(R.id.ed_code);
        mTvCode.setOnClickListener(v -> {
            getCode();
        });

        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            verifyCodeFetch();
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            this.finish();
        });
    }

    /**
     * Both fields must be non-empty, each failure toasting its own prompt; with no image bytes it
     * returns with no request and no message.
     */
    private void verifyCodeFetch() {
        mPhone = ed_phone.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            SDToastUtil.showToast("请输入手机号");
            return;
        }
        String s_code = ed_code.getText().toString();
        if (TextUtils.isEmpty(s_code)) {
            SDToastUtil.showToast("请输入验证码");
            return;
        }
        if (datas != null) {
            showProgressDialog();
            // The image bytes go to the presenter as a Base64 string.
            mCodePresenterSd.verifyCodeFetch(mPhone, s_code, businessSerialNumber, SDUtilsBase64.base64Encode2String(datas), new
                    IViewSD() {
                        @Override
                        public void onSuccess(Object obj) {

                            dismissProgressDialog();
                            // Any other result type only hides the progress dialog.
                            if (obj instanceof SDBaseResult) {
                                SDBaseResult baseResult = (SDBaseResult) obj;
                                SDDownloadResult resultData = (SDDownloadResult) baseResult.getData();
                                // Only result code "0" proceeds; any other code, or a null result,
                                // toasts the server message. Code "0" with a status other than "0"
                                // gives no feedback.
                                if (resultData != null && resultData.getResultCode() != null && resultData.getResultCode().equals("0")) {
                                    if (resultData.getCtidStatus().equals("0")) {
                                        // The info is saved under "NET_CARD_INFO" before the next
                                        // screen starts, and this activity finishes so Back skips
                                        // it.
                                        SDSPUtil.put("NET_CARD_INFO", resultData.getCtidInfo());
                                        startActivity(new Intent(NetworkCodeActivitySD.this, NetworkCardInfoActivitySD.class));
                                        finish();
                                    }
                                } else {
                                    SDToastUtil.showToast(baseResult.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            dismissProgressDialog();
                            SDToastUtil.showToast(errorMessage);
                        }
                    });
        }
    }

    /**
     * A code is requested only when a phone number is entered and a serial number is known.
     */
    private void getCode() {
        mPhone = ed_phone.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            SDToastUtil.showToast("请输入手机号");
            return;
        }

        if (!TextUtils.isEmpty(businessSerialNumber)) {
            verifyCodeCreate();
        }
    }

    private void verifyCodeCreate() {
        mCodePresenterSd.verifyCodeCreate(mPhone, businessSerialNumber, new IViewSD() {
            @Override
            public void onSuccess(Object obj) {
                // The countdown starts only after the server accepts the request, never on error.
                timer();
                // The cast assumes the presenter reports success with an SDApplyResult.
                SDApplyResult applyResult = (SDApplyResult) obj;
                businessSerialNumber = applyResult.getBusinessSerialNumber();
            }

            @Override
            public void onError(String errorMessage) {
                SDToastUtil.showToast(errorMessage);
            }
        });

    }

    /**
     * interval(0, 1 s) emits 0, 1, 2… starting at once; take(59) keeps 0..58 and map turns them
     * into 59..1, so the label runs "59s" to "1s". Completion follows the last item at about 58 s,
     * restoring the button.
     */
    private void timer() {
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .take(59)
                .map(aLong -> 59 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Disabling the button while counting keeps a second tap from starting an
                        // overlapping timer.
                        mTvCode.setEnabled(false);
                        mSubscription = s;
                        // Every tick is requested at once; onBackpressureBuffer holds ticks the
                        // main thread has not yet drawn.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mTvCode.setText(aLong + "s");
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        mTvCode.setText("获取验证码");
                        mTvCode.setEnabled(true);
                        mSubscription.cancel();
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sd_activity_code;
    }
}
