/*
 * Shows a card's QR code for the license id passed through the intent and reloads it every minute.
 * A Timer fires after 100 ms and then every 60 s. Its task runs on the timer's thread and only
 * posts TIMER_START to QrCodeHandler. The handler was created with the activity, so refreshQrCode
 * runs on that thread, the main thread. There it asks the presenter for an image address and loads
 * it with Glide into the image view. onDestroy cancels both the timer and any pending request.
 */
package com.ali.zw.biz.certificate.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.certificate.other.CertificatePresenter;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.utils.Tools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class QrCodeActivity extends BaseActivity {

    /**
     * 计时器
     */
    private Timer mTimer;
    private Disposable mDisposable;
    /**
     * 刷新二维码handler
     */
    private QrCodeHandler mHandler = new QrCodeHandler(this);
    private ImageView mIvQrCode;
    private TextView mTvRefreshStatus;
    private String mLicenseId;
    private CertificatePresenter mPresenter = new CertificatePresenter();
    /**
     * 计时器启动，自动刷新二维码
     */
    private static final int TIMER_START = 1;
    /**
     * 60 * 1000 ms, one minute between refreshes.
     */
    private static final long AUTO_REFRESH_PERIOD = 60 * 1000;


    @Override
    public int initLayout() {
        return R.layout.activity_qr_code_card;
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // Uses the same "id" key as newIntent; if the key is absent the id is null, and
        // refreshQrCode only logs and returns.
        mLicenseId = intent.getStringExtra("id");
        LogUtil.d("mLicenseId = " + mLicenseId);
    }

    @Override
    public void initViews() {
        mIvQrCode = findViewByIdWithAutoCast(R.id.iv_qr_code);
        mTvRefreshStatus = findViewByIdWithAutoCast(R.id.tv_refresh_status);
        View clRoot = findViewById(R.id.cl_content);
        // Gives the content area a white rectangular background with 4 dp rounded corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(Tools.dp2px(4.0F));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        clRoot.setBackground(gradientDrawable);
        // The first refresh comes from this timer, about 100 ms after the views are set up.
        timerStart();
    }

    @Override
    public void addListeners() {
        findViewById(R.id.cl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void timerStart() {

        // Cancels any earlier request and timer so only one refresh schedule runs at a time.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        if (mTimer != null) {
            mTimer.cancel();
        }

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Only posts a message, so the network call and the view updates happen on the
                // handler's thread, not the timer's.
                mHandler.sendEmptyMessage(TIMER_START);
            }
        }, 100, AUTO_REFRESH_PERIOD);
    }

    void refreshQrCode() {

        if (mLicenseId == null) {
            LogUtil.e("licenseId为空");
            return;
        }

        LogUtil.d("获取二维码信息");

        // Each refresh disposes the previous request so its consumer no longer runs.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        if (mLicenseId != null) {
            mDisposable = mPresenter.getCardQrCode(mLicenseId)
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            Glide.with(QrCodeActivity.this)
                                    .asBitmap()
                                    .load(s)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            mIvQrCode.setImageBitmap(bitmap);
                                            // The status text appears only after the first image
                                            // has arrived.
                                            mTvRefreshStatus.setVisibility(View.VISIBLE);
                                        }
                                    });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Falls back to a fixed message when the error has none; the last
                            // shown image stays in place.
                            LogUtil.e(throwable.getLocalizedMessage() == null ? "获取二维码错误" : throwable.getLocalizedMessage());
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        if (mTimer != null) {
            // Stops new ticks. A message already queued is still delivered, but handleMessage
            // skips it once the activity is destroyed.
            mTimer.cancel();
        }
    }

    public static Intent newIntent(Activity context, String licenseId) {
        Intent qrCodeCardIntent = new Intent(context, QrCodeActivity.class);
        qrCodeCardIntent.putExtra("id", licenseId);
        return qrCodeCardIntent;
    }

    /**
     * Reaches the activity through the weak reference and refreshes only while it still exists and
     * is not destroyed.
     */
    static class QrCodeHandler extends Handler {

        private QrCodeActivity activity;
        private WeakReference<QrCodeActivity> weakReference;

        public QrCodeHandler(QrCodeActivity activity) {
            this.activity = activity;
            weakReference = new WeakReference<QrCodeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QrCodeActivity qrCodeActivity = weakReference.get();
            if (qrCodeActivity != null && !qrCodeActivity.isDestroyed()) {
                qrCodeActivity.refreshQrCode();
            }
        }
    }
}
