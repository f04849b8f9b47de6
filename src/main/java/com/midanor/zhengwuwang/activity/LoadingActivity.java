/*
 * Drives the app's splash screen. It first refreshes a Weex resource bundle, then asks the splash
 * presenter for a picture. When the presenter calls back through showPic, it starts a delayed
 * navigation on mHandler and a per-second skip countdown held in mDisposable. The skip button, a
 * click on the picture, or the expiring delay each end the splash, and the first two cancel the
 * other pending paths before moving on. Along the way it registers login points, uploads the
 * device ID at most once per calendar day, and loads the local URL whitelist.
 */
package com.midanor.zhengwuwang.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.WeexResourceInfo;
import com.midanor.dtdataengine.body.WeexResource;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtweex.activity.WXContant;
import com.ali.zw.foundation.weex.util.ZipFileUtil;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.PointController;
import com.midanor.zhengwuwang.controller.UploadDeviceIdController;
import com.midanor.zhengwuwang.controller_user.SelectWhiteListController;
import com.mpaas.SplashPicPresenter;
import com.midanor.zhengwuwang.utils.MutilCityUtil;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.TimeUtil;
import com.midanor.zjzwfw.OpenH5Util;
import com.midanor.zjzwfw.feature.other.WelcomeActivity;
import com.ali.zw.biz.rxdatasource.model.SplashBean;
import com.lanvirel.datastatistic.DataStatisticAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoadingActivity extends BaseActivity implements SplashPicPresenter.SplashPicView {
    /**
     * Overwritten in initViews from preferences; only the exact value "isNotFirst" routes to the
     * index screen, and any other value, including an empty one, routes to the welcome screen.
     */
    private String isFirstOpen = "isNotFirst";
    private ImageView loadingFirstIv;
    /**
     * Delayed task posted by turnTo; it is cancelled through mHandler.removeCallbacksAndMessages
     * when the user skips or taps the picture.
     */
    private Runnable mRunnable;
    private Handler mHandler;
    private SplashPicPresenter mSplashPicPresenter;
    private SelectWhiteListController mSelectWhiteListController;
    private List<String> mLocalWhiteUrlList;
    private TextView tvSkip;
    private PointController mPointController;
    private UploadDeviceIdController mUploadDeviceIdController;
    /**
     * Countdown subscription created in showDownCount, and disposed by both click handlers and by
     * onDestroy.
     */
    private Disposable mDisposable;

    @Override
    public int initLayout() {
        return R.layout.loading_layout;
    }

    @Override
    public void findViews() {
        loadingFirstIv = (ImageView) findViewById(R.id.first_loading_image);
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        hideBottomUIMenu();
    }

    @Override
    public void initViews() {
        // 推送设备ID尚未获取时初始化推送通道
        String initCloudDeviceId = SharedPreferencesUtil.getString("ali_device_id", "");
        // Push channel setup runs only while no device ID has been stored under "ali_device_id".
        if (TextUtils.isEmpty(initCloudDeviceId)) {
            ZhengwuwangApplication.initCloudChannel(ZhengwuwangApplication.getInstance());
        }
        isFirstOpen = SharedPreferencesUtil.getString("isFirst", "");
        mHandler = new Handler();
        mSplashPicPresenter = new SplashPicPresenter(this);
        mSelectWhiteListController = new SelectWhiteListController(this);
        mPointController = new PointController(this);
        mUploadDeviceIdController = new UploadDeviceIdController(this);
        boolean isLogin = ZhengwuwangApplication.isLogin();
        if (isLogin) {
            mPointController.addEntrySign(true, "DailyLogin");
            String todayTime = SharedPreferencesUtil.getString("today_time", "");
            String nowTime = TimeUtil.getDateString(System.currentTimeMillis());
            // today_time holds the last upload date as a date string, so the upload fires on the
            // first logged-in launch of each new day and is skipped on later launches that day.
            if (!todayTime.equals(nowTime)) {
                mUploadDeviceIdController.UploadDeviceIdWithUser();
                SharedPreferencesUtil.putString("today_time", TimeUtil.getDateString(System.currentTimeMillis()));
            }
        }

        // Every outcome of fetchWeex ends in getSplash, so the splash picture request follows the
        // Weex fetch rather than running alongside it.
        fetchWeex();
        mSelectWhiteListController.selectWhiteList();
        mLocalWhiteUrlList =  Arrays.asList(getResources().getStringArray(R.array.white_list));
        // Each entry of the local whitelist array is stored with itself as both key and value,
        // which makes whiteDataLocal usable as a lookup set.
        for (int i=0; i < mLocalWhiteUrlList.size(); i++) {
            WhiteListData.whiteDataLocal.put(mLocalWhiteUrlList.get(i),mLocalWhiteUrlList.get(i));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when an existing task is resumed through this
        // launcher entry, so the splash closes instead of replaying over screens already open.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    private void fetchWeex() {
        WeexResource weexResource = new WeexResource();
        // Falls back to a fixed city code when no location has been saved, and to an empty token
        // when no one is logged in.
        final String cityCode = SharedPreferencesUtil.getString("city_location", "339900");
        final String token = SharedPreferencesUtil.getString("access_token", "");
        weexResource.setCityCode(cityCode);
        weexResource.setModuleCode("ZJZWSY");
        DataRepository.sRemoteBusinessDataRepository.fetchWeexResourceInfo(token, weexResource, new IRequestCallback<WeexResourceInfo>() {
            @Override
            public void onFetchSuccess(final WeexResourceInfo data) {
                // A response without data or without a URL skips the download and goes straight to
                // the splash picture.
                if (data.getData() == null || data.getData().getUrl() == null) {
                    mSplashPicPresenter.getSplash();
                    return;
                }
                String url = data.getData().getUrl();
                ZipFileUtil.writeCache(ZhengwuwangApplication.sContext, url, new ZipFileUtil.OnWeexFileDownload() {
                    @Override
                    public void onWeexFileDownloadSuccess() {
                        // The Weex globals are replaced only after the archive has been cached, so
                        // a failed download leaves the previous main file and URL in effect.
                        WXContant.sWeexMainFile = data.getData().getMainFile();
                        WXContant.sWeexUrl = data.getData().getUrl();
                        mSplashPicPresenter.getSplash();

                    }

                    @Override
                    public void onWeexFileDownloadFail() {
                        mSplashPicPresenter.getSplash();
                    }
                });

            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                mSplashPicPresenter.getSplash();
            }
        });
    }

    protected void hideBottomUIMenu() {
        // On API levels 12 to 18 the navigation and status bars are hidden, but they reappear on
        // the first touch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * The times argument is a delay in milliseconds, for example 3000 when the splash bean carries
     * no duration.
     */
    private void turnTo(int times) {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PackageManager packageManager = getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    // If the app has no meta-data at all, metaData is null and the resulting
                    // exception is caught below. Navigation still happens because of the finally
                    // block.
                    String umengChannel = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    if (umengChannel != null) {
                        DataStatisticAgent.startConfigure(LoadingActivity.this, umengChannel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    afterSplashGone();
                }
            }
        };
        mHandler.postDelayed(mRunnable, times);
    }

    private void afterSplashGone() {
        // Both branches finish this activity, so pressing back from the next screen never returns
        // to the splash.
        if (isFirstOpen.equals("isNotFirst")) {
            MutilCityUtil.turnToIndexLoading(LoadingActivity.this);
            finish();
        } else {
            Intent intent = new Intent(LoadingActivity.this, WelcomeActivity.class);
            LoadingActivity.this.startActivity(intent);
            finish();
        }
    }

    @Override
    public void showPic(SplashBean bean) {
        // The bean's duration is in seconds. For example, times 5 gives 5000 ms, while times 0
        // gives the 3000 ms default, which then drives a 3-second countdown.
        final int time = bean.getTimes() * 1000;
        int ms = time == 0 ? 3000 : time;
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.loading_bkg);
        Glide.with(this).load(bean.getImg()).apply(options).into(loadingFirstIv);

        // The picture only becomes clickable when it has both an image and a target URL.
        if (!TextUtils.isEmpty(bean.getImg()) && !TextUtils.isEmpty(bean.getUrl())) {
            loadingFirstIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSplashPicPresenter.logClickEvent(bean.getId());
                    //点击图片后取消自动跳转
                    mDisposable.dispose();
                    mHandler.removeCallbacksAndMessages(null);
                    tvSkip.setVisibility(View.GONE);
                    OpenH5Util.openH5(LoadingActivity.this, bean.getUrl(), "", "Loading");
                    finish();
                }
            });
        }
        turnTo(ms);
        showDownCount(ms / 1000);
    }

    private void showDownCount(final int time) {
        tvSkip.setVisibility(View.VISIBLE);
        // intervalRange emits 0 through time, which is time+1 ticks one second apart, starting
        // immediately. With time 3 the label shows 3, 2, 1 and 0, and onComplete then hides it.
        // Ticks are produced on the io scheduler and delivered on the main thread so the TextView
        // can be updated.
        mDisposable = Flowable.intervalRange(0, time + 1, 0, 1,
                TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribeWith(new DisposableSubscriber<Long>() {
                            @Override
                            public void onNext(Long elapsedSeconds) {
                                tvSkip.setText("跳过 " + (time-elapsedSeconds) + "s");
                            }

                            @Override
                            public void onError(Throwable t) {

                            }

                            @Override
                            public void onComplete() {
                                tvSkip.setVisibility(View.GONE);
                            }
                        });
    }

    @Override
    public void showPic() {
        // Fallback when no splash data is available. It passes a bean of empty values so the timed
        // navigation and countdown still run; a zero duration there falls back to the 3-second
        // default.
        showPic(new SplashBean(-1, "", null, "", "", 0));
    }


    @Override
    public void addListeners() {
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the countdown and the pending turnTo task before navigating, so
                // afterSplashGone is not run a second time when the delay expires.
                mDisposable.dispose();
                mHandler.removeCallbacksAndMessages(null);
                tvSkip.setVisibility(View.GONE);
                afterSplashGone();
            }
        });
    }

    @Override
    public void getIntentData() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pending navigation, the presenter subscription, the controllers' event-bus
        // registrations and the countdown, so none of them can call back into a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        mSplashPicPresenter.unsubscribe();
        mSelectWhiteListController.unregisterEventBus();
        mPointController.unregisterEventBus();
        if (mUploadDeviceIdController != null) {
            mUploadDeviceIdController.unregisterEventBus();
        }
        if (mDisposable!=null){
            mDisposable.dispose();
        }
    }
}
