/*
 * Shows a splash screen that fetches splash info through the registered HTTP service. If the info
 * has a picture, it shows the picture with a visible seconds countdown; with no picture, or on any
 * failure, it runs a hidden one-second countdown. When a countdown finishes or the countdown label
 * is tapped, nextPage hands control to the subclass's goToNextPage. Tapping the picture routes to
 * the info's URL and closes the page instead. The timer is cancelled in onStop and rebuilt from
 * the stored info in onResume, and mCanGoNextPage allows one navigation each time it is re-armed.
 */
package com.alibaba.gov.android.welcome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.R;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.welcome.api.SplashInfoApi;
import com.alibaba.gov.android.welcome.data.SplashInfo;
import com.alibaba.gov.android.welcome.service.SplashServiceImplHelper;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 类说明:
 * 要使用该默认欢迎页，请将这个类继承
 */

public abstract class WelcomeActivity extends BaseActivity {

    private static final String TAG = WelcomeActivity.class.getName();

    private TextView mCountDownTv;

    private ImageView mPictureIv;

    /**
     * Tick length in milliseconds for both timers; the visible label updates on each tick.
     */
    private int mCountDownInterval = 1000;

    private CountDownTimer mCountDownTimer;

    /**
     * Starts true and is reset in onResume; nextPage and the picture click set it to false, so at
     * most one navigation happens.
     */
    private boolean mCanGoNextPage = true;

    /**
     * Taken from the splash info only when it has a picture; the picture click ignores an empty
     * value.
     */
    private String mActionUrl;

    /**
     * Null until a response with success true is parsed; getEventParams returns null while it is.
     */
    private SplashInfo mSplashInfo;

    /**
     * Set by errorProcess so that onResume can tell a failed load from one that has not answered
     * yet.
     */
    private boolean mSplashFailed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.skeleton_activity_welcome_layout;
    }

    @Override
    protected void findViews() {
        mCountDownTv = findViewById(R.id.gov_splash_tv_count_down);
        mPictureIv = findViewById(R.id.gov_splash_iv_picture);
    }

    @Override
    protected void requestData() {
        loadSplashInfo();
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }


    private void loadSplashInfo() {
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (zwHttpService != null) {
            zwHttpService
                    .execute(new SplashInfoApi())
                    .subscribe(new Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(ZWResponse<?> response) throws Exception {
                            if (response != null) {
                                try {
                                    // A non-JSON result or a missing success key throws here,
                                    // through unboxing of a null Boolean, and ends in the catch
                                    // below, which handles it as a failure.
                                    JSONObject jsonObject = JSONObject.parseObject(response.getResult().toString());
                                    if (jsonObject.getBoolean("success")) {
                                        String dataStr = jsonObject.getString("data");
                                        mSplashInfo = JSONObject.parseObject(dataStr, SplashInfo.class);
                                        updateView(mSplashInfo);
                                    } else {
                                        errorProcess();
                                    }
                                } catch (Exception e) {
                                    GLog.e(TAG, e.getLocalizedMessage(), e);
                                    errorProcess();
                                }

                            }
                            // 埋点：启动页展示埋点
                            SplashServiceImplHelper.show(getEventParams());
                        }
                    },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // 埋点：启动页展示埋点
                                    SplashServiceImplHelper.show(getEventParams());
                                    errorProcess();
                                }
                            }
                    );
        }
    }

    private void errorProcess() {
        mSplashFailed = true;
        // updateView picks its path from this object's img field; an empty img leads to the hidden
        // one-second countdown.
        SplashInfo splashInfo = new SplashInfo();
        updateView(splashInfo);
    }

    private void updateView(SplashInfo splashInfo) {
        if (splashInfo != null) {
            if (!TextUtils.isEmpty(splashInfo.img)) {
                loadImg(splashInfo.img);
                mActionUrl = splashInfo.url;
                // times is in seconds and 0 means a 3000 ms default; for example, times 5 gives
                // 5000 ms and the label starts at 5.
                int times = splashInfo.times == 0 ? 3000 : splashInfo.times * 1000;
                startCountDown(times);
            } else {
                // With no picture, a one-second countdown runs with the label hidden, then
                // nextPage is called.
                startCountDownInvisible(1000);
            }
        }
    }

    @Override
    protected void initData(Intent mIntent) {
        super.initData(mIntent);
        // When this launch only brought an existing task to the front, the splash closes at once
        // instead of running again.
        if ((mIntent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    private void loadImg(String img) {
        IPictureLoaderService zwPictureLoaderService = (IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
        if (zwPictureLoaderService != null) {
            zwPictureLoaderService.load(this, img).into(mPictureIv);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms navigation and restarts the countdown at full length, because onStop cancelled
        // the previous timer. Before any info has been parsed or the request has failed, nothing
        // starts.
        mCanGoNextPage = true;
        if (mSplashInfo == null && mSplashFailed) {
            errorProcess();
        } else {
            updateView(mSplashInfo);
        }
    }

    @Override
    protected void onStop() {
        if (mCountDownTimer != null) {
            // Cancelling stops onFinish from navigating while the page is not visible; onResume
            // builds a new timer.
            mCountDownTimer.cancel();
        }
        super.onStop();
    }

    @Override
    protected void setListeners() {
        mCountDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 埋点：跳转按钮点击
                SplashServiceImplHelper.skipSplashPageEvent(getEventParams());
                // Goes through nextPage so that a timer finishing later cannot navigate a second
                // time.
                nextPage();
            }
        });
        mPictureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转图片点击 埋点
                SplashServiceImplHelper.onPageClicked(getEventParams());
                IRouterService router = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                // With no router or no URL, the tap only records the event and the countdown keeps
                // running.
                if (router != null && !TextUtils.isEmpty(mActionUrl)) {
                    // 要呼叫详情页，因此先启动下一个
                    ITaskDispatchService taskDispatchService = ((ITaskDispatchService) ServiceManager.getInstance().getService(ITaskDispatchService.class.getName()));
                    if (taskDispatchService != null) {
                        taskDispatchService.startNextTask();
                    }
                    router.goToUri(WelcomeActivity.this, mActionUrl);
                    // Stops the still-running timer's onFinish from also calling goToNextPage
                    // before finish takes effect.
                    mCanGoNextPage = false;
                    finish();
                }
            }
        });

    }

    private void startCountDown(final int millis) {
        final String text = getResources().getString(R.string.skeleton_splash_count_down);
        mCountDownTv.setVisibility(View.VISIBLE);
        // The format string receives whole seconds; for example, 3000 ms shows as 3.
        mCountDownTv.setText(String.format(text, millis / 1000));
        mCountDownTimer = new CountDownTimer(millis, mCountDownInterval) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 2,999 ms remaining shows as 2.
                mCountDownTv.setText(String.format(text, l / 1000));
            }

            @Override
            public void onFinish() {
                nextPage();
            }
        };
        mCountDownTimer.start();
        // Both start paths pass the new timer to this hook after starting it.
        onCountDownStart(mCountDownTimer);
    }

    private void startCountDownInvisible(final int millis) {
        mCountDownTv.setVisibility(View.GONE);
        mCountDownTimer = new CountDownTimer(millis, mCountDownInterval) {
            @Override
            public void onTick(long l) {
                GLog.i("welcome ： " + l);
            }

            @Override
            public void onFinish() {
                nextPage();
            }
        };
        mCountDownTimer.start();
        onCountDownStart(mCountDownTimer);
    }

    private void nextPage() {
        // Only the first call after re-arming navigates; later timer finishes or taps are dropped.
        if (mCanGoNextPage) {
            mCanGoNextPage = false;
            goToNextPage();
        }
    }

    /**
     * 获取埋点中需要的自定义属性
     */
    private Map<String, Object> getEventParams() {
        if (mSplashInfo == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", mSplashInfo.id);
        // A null or empty url is sent as an empty string; id is passed as it is stored.
        params.put("url", TextUtils.isEmpty(mSplashInfo.url) ? "" : mSplashInfo.url);
        return params;
    }

    /**
     * Empty by default; subclasses can override it to observe the running timer.
     */
    protected void onCountDownStart(CountDownTimer countDownTimer) {

    }

    /**
     * Called at most once each time mCanGoNextPage is re-armed, from a finished countdown or the
     * skip tap; the subclass decides where to go.
     */
    protected abstract void goToNextPage();

}
