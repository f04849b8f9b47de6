/*
 * Hosts the app's home screen: a two-page vertical pager, a share panel, the current-site label,
 * and the flow that picks a site from a location fix or a picker screen. During setup, push
 * services and the controllers are created and the shared page data is requested; the location
 * client must also exist before onCreate starts a single high-accuracy fix. The fix fills static
 * location fields and preferences; confirming it saves the site, notifies the static listener and
 * loads the site's Weex page or template. Many values live in public static fields and
 * SharedPreferences keys that several methods read and write.
 */
package com.midanor.zhengwuwang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.midanor.annotation.Router;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.bean.WeexResourceInfo;
import com.midanor.dtdataengine.body.WeexResource;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtweex.activity.WXContant;
import com.midanor.dtweex.activity.WXMainActivity;
import com.ali.zw.foundation.weex.util.ZipFileUtil;
import com.midanor.hzzwfw.home.Constant;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.adapter.MainActivityAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.midanor.zhengwuwang.bean.GetWebIdInfo;
import com.midanor.zhengwuwang.bean.UndergroundScreenInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.GetWebIdController;
import com.midanor.zhengwuwang.controller.SelectUndergroundScreenController;
import com.midanor.zhengwuwang.controller.UpdateAppController;
import com.midanor.zhengwuwang.dialog.UpdateDialogFragment;
import com.midanor.zhengwuwang.fragment.MainAppFragment;
import com.midanor.zhengwuwang.fragment.MainWebViewFragment;
import com.midanor.zhengwuwang.service.GTPushService;
import com.midanor.zhengwuwang.service.GTReceiverService;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.MutilCityUtil;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.VerticalViewPager;
import com.midanor.zhengwuwang.utils.log.LogUtil;
import com.midanor.zjzwfw.DataAnalysisHelper;
import com.ali.zw.biz.rxdatasource.model.VersionBean;
import com.igexin.sdk.PushManager;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Also receives the update dialog's button click through UpdateDialogFragment.ClickCallback, shown
 * by updateApp.
 */
@Router("MainActivity")
public class MainActivity extends BaseActivity implements UpdateDialogFragment.ClickCallback {
    /**
     * Static, so it holds whatever listener was set last until replaced; setTvDialogOk calls it
     * only when it is not null.
     */
    static DeleteItemClickListener mDeleteItemClickListener;
    @BindView(R.id.rl_bottom_menu)
    AutoRelativeLayout rlBottomMenu;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_street)
    TextView tvStreet;
    @BindView(R.id.rl_show_location)
    RelativeLayout rlShowLocation;
    @BindView(R.id.tv_dialog_reset)
    TextView tvDialogReset;
    @BindView(R.id.tv_dialog_ok)
    TextView tvDialogOk;
    @BindView(R.id.tv_applications_market)
    TextView tvApplicationsMarket;
    @BindView(R.id.iv_applications_market)
    ImageView ivApplicationsMarket;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.rl_location)
    AutoRelativeLayout rlLocation;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.rl_first_tip)
    RelativeLayout rlFirstTip;
    @BindView(R.id.iv_first_tip_know)
    ImageView ivFirstTipKnow;
    /**
     * Set to true only by initWebView when the shared page's status is not 0; it is never reset
     * here.
     */
    public static boolean mRefresh = false;
    private ArrayList<Fragment> fragments;
    /**
     * Static, so initWebView can switch scrolling on or off once the shared page data arrives.
     */
    public static VerticalViewPager viewpager;
    private Fragment fragmentMain, fragmentMainWebview;
    /**
     * These five fields hold the shared page data stored by initWebView and read by every share
     * button; they stay null until that data arrives.
     */
    public static String mUnderScreenUrl;
    public static String mUnderScreenImg;
    public static String mUnderScreenTitle;
    public static String mUnderScreenIntro;
    /**
     * 0 keeps the pager locked on the first page; any other value unlocks it.
     */
    public static int mUnderScreenStatus;
    private UMImage thumb;
    private RelativeLayout rlShareWechat, rlShareWechatFriend, rlShareWeibo, rlShareLianjie;
    private TextView tvCancel;
    private UpdateAppController mUpdateAppController;
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout llShared;
    private View viewSharedBkg;
    /**
     * Index 0 holds latitude and index 1 longitude, both filled only by a successful location fix.
     */
    public static double[] location = new double[2];
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 at start, so the
     * first press always shows it.
     */
    private long mExitTime;
    /**
     * District code from the last successful fix; null until then, and written to preferences when
     * the location dialog is confirmed.
     */
    public static String adCode;
    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * These four fields are filled from the same fix as adCode and stay null if the fix fails.
     */
    public static String locaCityName;
    public static String locaAddress;
    public static String locaCityArea;
    public static String locaCityStreet;
    private GetWebIdController mGetWebIdController;
    private SelectUndergroundScreenController mSelectUndergroundScreenController;
    private UMShareAPI mShareAPI;
    private String mGoToActivity;
    /**
     * Used only as a suffix of the "city_name_from_gaode" preference key; the listener writes that
     * key and setTvDialogOk reads it, so both must use the same value.
     */
    private String versionName = "v4.5.0";

    /**
     * Replaces the single static listener, so only the most recently set one is called when the
     * location dialog is confirmed.
     */
    public static void setDeleteItemClickListener(DeleteItemClickListener deleteItemClickListener) {
        mDeleteItemClickListener = deleteItemClickListener;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_main_fragment;
    }

    @Override
    public void findViews() {
        viewpager = (VerticalViewPager) findViewById(R.id.viewpager);
        llShared = (RelativeLayout) findViewById(R.id.ll_shared);
        rlShareWechat = (RelativeLayout) findViewById(R.id.rl_share_wechat);
        rlShareWechatFriend = (RelativeLayout) findViewById(R.id.rl_share_wechat_friend);
        rlShareWeibo = (RelativeLayout) findViewById(R.id.rl_share_weibo);
        rlShareLianjie = (RelativeLayout) findViewById(R.id.rl_share_lianjie);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        viewSharedBkg = findViewById(R.id.view_background);
    }

    @Override
    public void initViews() {
        // Starts the push SDK with its service and registers the service that receives push
        // intents.
        PushManager.getInstance().initialize(getApplicationContext(), GTPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GTReceiverService.class);

        mShareAPI = UMShareAPI.get(this);
        mGetWebIdController = new GetWebIdController(this);
        mUpdateAppController = new UpdateAppController(this);
        // Asks for the shared page data right away; the result is applied through initWebView.
        mSelectUndergroundScreenController = new SelectUndergroundScreenController(this);
        mSelectUndergroundScreenController.undergroundScreen();

        initViewPager();
        // startLocation dereferences this client, so this method must run before onCreate calls
        // startLocation.
        mLocationClient = new AMapLocationClient(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only one fix is requested, and its result may arrive after the preference checks below
        // have set the label.
        startLocation();
        // An empty or malformed saved site falls back to the default code 339900 named 浙江省; for
        // example, a stored "310000" does not start with "33" and is replaced.
        if (SharedPreferencesUtil.getString("city_location", "").equals("") ||
                !SharedPreferencesUtil.getString("city_location", "").startsWith("33")) {
            SharedPreferencesUtil.putString("city_location", "339900");
            SharedPreferencesUtil.putString("city_location_name", "浙江省");
            tvPosition.setText("浙江省");
        } else if (SharedPreferencesUtil.getString("city_name", "").equals("")) {
            SharedPreferencesUtil.putString("city_location_name", "浙江省");
            tvPosition.setText("浙江省");
        } else {
            // Names containing 本级 lose their last two characters, so "杭州市本级" is shown as "杭州市".
            if (SharedPreferencesUtil.getString("city_location_name", "").contains("本级")) {
                String cityName = SharedPreferencesUtil.getString("city_location_name", "");
                tvPosition.setText(cityName.substring(0, cityName.length() - 2));
            } else {
                // Drops the city name's last character and adds the site name, so "杭州市" with "西湖区"
                // is shown as "杭州,西湖区".
                String cityName = SharedPreferencesUtil.getString("city_name", "");
                tvPosition.setText(cityName.substring(0, cityName.length() - 1) + "," + SharedPreferencesUtil.getString("city_location_name", ""));
            }
        }
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragmentMain = new MainAppFragment();
        fragmentMainWebview = new MainWebViewFragment();
        fragments.add(fragmentMain);
        fragments.add(fragmentMainWebview);

        // Page 0 is MainAppFragment and page 1 is MainWebViewFragment, in the order they were
        // added to the list.
        viewpager.setAdapter(new MainActivityAdapter(getSupportFragmentManager(), fragments));
        // Swiping starts locked; initWebView unlocks it only when the shared page status is not 0.
        viewpager.setNoScroll(true);
        viewpager.setCurrentItem(0);
        viewpager.setOffscreenPageLimit(1);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps WhiteListData.isFirstPage true only while page 0 is shown.
                WhiteListData.isFirstPage = position == 0;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void addListeners() {
        // Tapping the dim background or the cancel text hides the share panel without sharing.
        viewSharedBkg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llShared.setVisibility(View.GONE);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llShared.setVisibility(View.GONE);
            }
        });


        rlShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share button first needs a shared page URL, then ignores the tap when
                // ClickFilter.isFastClick(3000) returns true.
                if (TextUtils.isEmpty(mUnderScreenUrl)) {
                    Tools.showToast("链接为空,无法分享");
                } else if (!ClickFilter.isFastClick(3000)) {
                    // Shares only if the target client is installed; otherwise a toast explains
                    // why nothing happened.
                    if (mShareAPI.isInstall(MainActivity.this, SHARE_MEDIA.WEIXIN)) {
                        UMWeb umWebWX = new UMWeb(mUnderScreenUrl);
                        // Missing image, title or intro values are replaced by the app logo and
                        // fixed default texts, so a share always has all three.
                        if (!TextUtils.isEmpty(mUnderScreenImg))
                            thumb = new UMImage(MainActivity.this, mUnderScreenImg);
                        else
                            thumb = new UMImage(MainActivity.this, R.mipmap.ic_app_logo);
                        if (!TextUtils.isEmpty(mUnderScreenTitle))
                            umWebWX.setTitle(mUnderScreenTitle);
                        else
                            umWebWX.setTitle("浙江政务服务网，伴你一生大小事！");
                        if (!TextUtils.isEmpty(mUnderScreenIntro))
                            umWebWX.setDescription(mUnderScreenIntro);
                        else
                            umWebWX.setDescription("服务零距离，办事一站通");
                        umWebWX.setThumb(thumb);
                        // Results go to umShareListener, which hides the share panel on success
                        // and shows a toast on cancel.
                        new ShareAction(MainActivity.this).withMedia(umWebWX).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
                    } else {
                        Tools.showToast("您还未安装微信客户端");
                    }
                }
            }
        });

        rlShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mUnderScreenUrl)) {
                    Tools.showToast("链接为空,无法分享");
                } else if (!ClickFilter.isFastClick(3000)) {
                    // Same steps as the WeChat button, but posts to WEIXIN_CIRCLE.
                    if (mShareAPI.isInstall(MainActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        UMWeb umWebWXCircle = new UMWeb(mUnderScreenUrl);
                        if (!TextUtils.isEmpty(mUnderScreenImg))
                            thumb = new UMImage(MainActivity.this, mUnderScreenImg);
                        else
                            thumb = new UMImage(MainActivity.this, R.mipmap.ic_app_logo);
                        if (!TextUtils.isEmpty(mUnderScreenTitle))
                            umWebWXCircle.setTitle(mUnderScreenTitle);
                        else
                            umWebWXCircle.setTitle("浙江政务服务网，伴你一生大小事！");
                        if (!TextUtils.isEmpty(mUnderScreenIntro))
                            umWebWXCircle.setDescription(mUnderScreenIntro);
                        else
                            umWebWXCircle.setDescription("服务零距离，办事一站通");
                        umWebWXCircle.setThumb(thumb);
                        new ShareAction(MainActivity.this).withMedia(umWebWXCircle).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
                    } else {
                        Tools.showToast("您还未安装微信客户端");
                    }
                }
            }
        });

        rlShareWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mUnderScreenUrl)) {
                    Tools.showToast("链接为空,无法分享");
                } else if (!ClickFilter.isFastClick(3000)) {
                    // Same steps again for SINA, with its own "not installed" message.
                    if (mShareAPI.isInstall(MainActivity.this, SHARE_MEDIA.SINA)) {
                        UMWeb umWebSina = new UMWeb(mUnderScreenUrl);
                        if (!TextUtils.isEmpty(mUnderScreenImg))
                            thumb = new UMImage(MainActivity.this, mUnderScreenImg);
                        else
                            thumb = new UMImage(MainActivity.this, R.mipmap.ic_app_logo);
                        if (!TextUtils.isEmpty(mUnderScreenTitle))
                            umWebSina.setTitle(mUnderScreenTitle);
                        else
                            umWebSina.setTitle("浙江政务服务网，伴你一生大小事！");
                        if (!TextUtils.isEmpty(mUnderScreenIntro))
                            umWebSina.setDescription(mUnderScreenIntro);
                        else
                            umWebSina.setDescription("服务零距离，办事一站通");
                        umWebSina.setThumb(thumb);
                        new ShareAction(MainActivity.this).withMedia(umWebSina).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).share();
                    } else {
                        Tools.showToast("您还未安装新浪微博客户端");
                    }
                }
            }
        });


        rlShareLianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the shared page URL to the clipboard; no fast-click filter is applied
                // here.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (!TextUtils.isEmpty(mUnderScreenUrl)) {
                    cm.setText(mUnderScreenUrl);
                    Tools.showToast("复制链接成功");
                } else {
                    Tools.showToast("该链接为空");
                }
            }
        });
    }

    @OnClick(R.id.iv_applications_market)
    void setIvApplicationsMarket() {
        // The icon and the text both log the same statistics event and open the same screen.
        DataStatisticAgent.event(MainActivity.this, "首页", "服务超市", "click");
        turnToActivity(ServiceMarketActivity.class);
    }


    @OnClick(R.id.tv_applications_market)
    void setTvApplicationsMarket() {
        DataStatisticAgent.event(MainActivity.this, "首页", "服务超市", "click");
        turnToActivity(ServiceMarketActivity.class);
    }

    @OnClick(R.id.rl_location)
    void setRlLocation() {
        // Taps within ClickFilter.isFastClick(2000) are ignored, so a double tap opens the picker
        // only once; request code 1001 is matched in onActivityResult.
        if (!ClickFilter.isFastClick(2000)) {
            DataStatisticAgent.event(MainActivity.this, "首页", "站点切换", "click");
            Intent intent = new Intent(MainActivity.this, CityLocationActivity.class);
            startActivityForResult(intent, 1001);
        }
    }

    @OnClick(R.id.tv_dialog_reset)
    void setTvDialogReset() {
        rlShowLocation.setVisibility(View.GONE);
        // Rejecting the detected site hides the dialog and opens the same picker with request code
        // 1001.
        Intent intent = new Intent(MainActivity.this, CityLocationActivity.class);
        startActivityForResult(intent, 1001);
    }

    @OnClick(R.id.tv_dialog_ok)
    void setTvDialogOk() {
        // Saves the detected site; rlShowLocation is shown only after a successful fix has set
        // these fields.
        SharedPreferencesUtil.putString("city_location", adCode);
        SharedPreferencesUtil.putString("city_name", locaCityName);
        SharedPreferencesUtil.putString("city_location_name", locaCityArea);
        // Reads the name saved by the location listener under the versioned key; an empty value
        // leaves the label as it was.
        String city = SharedPreferencesUtil.getString("city_name_from_gaode" + versionName, "");
        String area = SharedPreferencesUtil.getString("city_area_from_gaode", "");
        if (city.length() > 0) {
            tvPosition.setText(city.substring(0, city.length() - 1) + "," + area);
        }
        rlShowLocation.setVisibility(View.GONE);
        // The first-use tip is shown at most once, because the flag is cleared as soon as it is
        // shown.
        boolean isFirst = SharedPreferencesUtil.getBoolean("is_first_open_main", true);
        if (isFirst) {
            rlFirstTip.setVisibility(View.VISIBLE);
            SharedPreferencesUtil.putBoolean("is_first_open_main", false);
        }

        // Tells the registered listener that the site has changed.
        if (mDeleteItemClickListener != null) {
            mDeleteItemClickListener.deleteItemClick();
        }

        // Loads the Weex home page for the new site, or falls back to the site's template.
        fetchWeexResource(adCode);
    }

    private void fetchWeexResource(final String cityCode) {
        // Requests the module "ZJZWSY" for the given city, passing the stored access token (empty
        // if none is saved).
        WeexResource weexResource = new WeexResource();
        final String token = SharedPreferencesUtil.getString("access_token", "");
        weexResource.setCityCode(cityCode);
        weexResource.setModuleCode("ZJZWSY");
        DataRepository.sRemoteBusinessDataRepository.fetchWeexResourceInfo(token, weexResource, new IRequestCallback<WeexResourceInfo>() {
            @Override
            public void onFetchSuccess(WeexResourceInfo weexResourceInfo) {
                // With no data or no URL, the site's template is checked instead.
                if (weexResourceInfo.getData() == null || weexResourceInfo.getData().getUrl() == null) {
                    checkTemplate(cityCode);
                } else {
                    // These static values are read again when WXMainActivity is started, in both
                    // the cached and the downloaded paths.
                    WXContant.sWeexUrl = weexResourceInfo.getData().getUrl();
                    WXContant.sWeexMainFile = weexResourceInfo.getData().getMainFile();
                    // An empty path means no cached bundle, which triggers a download; any other
                    // path opens the page at once.
                    String filePath = ZipFileUtil.readCache(mBaseActivity, WXContant.sWeexUrl, WXContant.sWeexMainFile);
                    if (TextUtils.isEmpty(filePath)) {
                        // The callbacks may run off the UI thread, so both are posted to
                        // runOnUiThread before starting an activity or making a request.
                        ZipFileUtil.writeCache(mBaseActivity, weexResourceInfo.getData().getUrl(), new ZipFileUtil.OnWeexFileDownload() {
                            @Override
                            public void onWeexFileDownloadSuccess() {
                                mBaseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(mBaseActivity, WXMainActivity.class);
                                        intent.putExtra("url", WXContant.sWeexUrl);
                                        intent.putExtra("mainFile", WXContant.sWeexMainFile);
                                        mBaseActivity.startActivity(intent);
                                    }
                                });
                            }

                            @Override
                            public void onWeexFileDownloadFail() {
                                mBaseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkTemplate(cityCode);
                                    }
                                });

                            }
                        });
                    } else {
                        // Cached bundle: opens the Weex page without downloading.
                        Intent intent = new Intent(mBaseActivity, WXMainActivity.class);
                        intent.putExtra("url", WXContant.sWeexUrl);
                        intent.putExtra("mainFile", WXContant.sWeexMainFile);
                        mBaseActivity.startActivity(intent);
                    }

                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                // A failed request falls back to the template check, the same as an empty
                // response.
                checkTemplate(cityCode);
            }
        });
    }

    private void checkTemplate(final String cityCode) {
        DataRepository.sRemoteBusinessDataRepository.fetchCityTemplate(cityCode, Tools.getVersionCode(MainActivity.this), new IRequestCallback<CityTemplateInfo>() {
            @Override
            public void onFetchSuccess(CityTemplateInfo cityTemplateInfo) {
                // The stored template defaults to 0 when none has been saved yet.
                int template = SharedPreferencesUtil.getInt("CityTemplate", 0);
                // An empty response leaves the current template unchanged; a failed request is
                // ignored too.
                if (cityTemplateInfo.getData() == null) return;
                // Saves and switches only when the server's template differs from the stored one,
                // so the same template is never applied twice.
                if (template != cityTemplateInfo.getData().getTemplate()) {
                    MutilCityUtil.saveTemplateInfo(cityTemplateInfo);
                    MutilCityUtil.switchTemplate(MainActivity.this, cityTemplateInfo.getData().getTemplate());
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        });
    }

    @OnClick(R.id.iv_first_tip_know)
    void setTip() {
        rlFirstTip.setVisibility(View.GONE);
    }
    @OnClick(R.id.rl_first_tip)
    void setRlFirstTip(){

    }

    public interface DeleteItemClickListener {
        void deleteItemClick();
    }

    /**
     * UMShareAPI gets every result so the share SDK can finish its flow; the site handling below
     * runs only for request 1001 with result 1002.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (1002 == resultCode && 1001 == requestCode) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String cityName = bundle.getString("cityName");
                String cityBenji = bundle.getString("locationName");
                // With a city name, the label follows the same 本级 trimming and "city,site" joining
                // used in onCreate.
                if (cityName != null && !cityName.equals("")) {
                    if (cityBenji != null && cityBenji.contains("本级")) {
                        tvPosition.setText(cityBenji.substring(0, cityBenji.length() - 2));
                    } else {
                        tvPosition.setText(cityName.substring(0, cityName.length() - 1) + "," + cityBenji);
                    }
                } else {
                    // Without a city name, a site name longer than two characters is shown with
                    // its last two characters removed; otherwise the label is left as it was.
                    if (cityBenji != null && cityBenji.length() > 2)
                        tvPosition.setText(cityBenji.substring(0, cityBenji.length() - 2));
                }
                // The picked code, site name and city name replace the saved site, and the code is
                // also passed to DataAnalysisHelper.
                SharedPreferencesUtil.putString("city_location", bundle.getString("locationCode"));
                SharedPreferencesUtil.putString("city_location_name", bundle.getString("locationName"));
                SharedPreferencesUtil.putString("city_name", bundle.getString("cityName"));
                DataAnalysisHelper.setCurrentCityRegionCode(this, bundle.getString("locationCode"));
            }

        }
    }

    /**
     * Only the first element of a non-empty list is stored; a null or empty list leaves the stored
     * values unchanged.
     */
    public void getWebId(GetWebIdInfo getWebIdInfo) {
        if (getWebIdInfo.getData() != null && !getWebIdInfo.getData().isEmpty()) {
            SharedPreferencesUtil.putString("isvwebis", getWebIdInfo.getData().get(0).getIsvWebId()); //地区webId
            SharedPreferencesUtil.putString("org_code", getWebIdInfo.getData().get(0).getOrgCode()); //默认根部门id
        }
    }

    /**
     * A response without data leaves all share fields and the pager state as they were.
     */
    public void initWebView(UndergroundScreenInfo undergroundScreenInfo) {
        if (undergroundScreenInfo.getData() != null) {
            mUnderScreenTitle = undergroundScreenInfo.getData().getTitle();
            mUnderScreenUrl = undergroundScreenInfo.getData().getUrl();
            mUnderScreenStatus = undergroundScreenInfo.getData().getStatus();
            mUnderScreenImg = undergroundScreenInfo.getData().getImg();
            mUnderScreenIntro = undergroundScreenInfo.getData().getIntro();

            // Status 0 locks the pager on page 0; any other status allows scrolling to page 1 and
            // sets mRefresh.
            if (mUnderScreenStatus == 0) {
                viewpager.setNoScroll(true);
            } else {
                viewpager.setNoScroll(false);
                mRefresh = true;
            }
        }

    }

    /**
     * Needs mLocationClient from initViews; with once-location set, the listener gets a single
     * result.
     */
    private void startLocation() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // Every result passes through this listener: a success fills fields and preferences, a
        // failure may show the first-use tip, and a null result is only logged.
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        location[0] = aMapLocation.getLatitude();
                        location[1] = aMapLocation.getLongitude();
                        locaAddress = aMapLocation.getAddress();
                        locaCityName = aMapLocation.getCity();
                        locaCityArea = aMapLocation.getDistrict();
                        locaCityStreet = aMapLocation.getStreet();
                        adCode = aMapLocation.getAdCode();
                        // The dialog is offered only when the fix differs from the saved site and
                        // Constant.sIsDefaultShowLocation is true; that is also the only time the
                        // web id request is sent.
                        String localCityCode = SharedPreferencesUtil.getString("city_location", "");

                        if (!localCityCode.equals(adCode)) {
                            if (Constant.sIsDefaultShowLocation) {
                                rlShowLocation.setVisibility(View.VISIBLE);
                                tvArea.setText(locaCityName);
                                tvStreet.setText(locaCityArea);
                                mGetWebIdController.getWebId(adCode);
                            }
                        }
                        // Codes ending in "00" or "99" are saved unchanged, others get "999"
                        // appended: "330100" stays as it is and "330106" becomes "330106999".
                        if (adCode.substring(adCode.length() - 2, adCode.length()).equals("00")||adCode.substring(adCode.length() - 2, adCode.length()).equals("99")) {
                            SharedPreferencesUtil.putString("city_code", adCode);
                        } else {
                            SharedPreferencesUtil.putString("city_code", adCode + "999");
                        }
                        // These values are saved after every successful fix, even when the dialog
                        // is not shown.
                        SharedPreferencesUtil.putString("city_name_from_gaode" + versionName, locaCityName);
                        SharedPreferencesUtil.putString("city_area_from_gaode", locaCityArea);
                        SharedPreferencesUtil.putString("latitude_from_gaode", String.valueOf(location[0]));
                        SharedPreferencesUtil.putString("longitude_from_gaode", String.valueOf(location[1]));
                        SharedPreferencesUtil.putString("detailAddress_from_gaode", locaAddress);
                    } else {
                        // On a failed fix the first-use tip can still appear once, using the same
                        // flag as setTvDialogOk.
                        boolean isFirst = SharedPreferencesUtil.getBoolean("is_first_open_main", true);
                        if (isFirst) {
                            rlFirstTip.setVisibility(View.VISIBLE);
                            SharedPreferencesUtil.putBoolean("is_first_open_main", false);
                        }
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.e("location", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());

                    }
                } else {
                    Log.i("location", "aMapLocation == null");
                }
            }
        });
    }

    public void updateApp(VersionBean versionBean) {
        if (versionBean != null) {
            // Removes any earlier dialog tagged "update" before showing a new one, so only one
            // update dialog is attached at a time.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("update");
            if (prev != null) {
                ft.remove(prev);
            }
            // A null VersionBean shows nothing.
            ft.addToBackStack(null).commit();
            UpdateDialogFragment.getInstance(versionBean).show(getSupportFragmentManager(), "update");
        }
    }

    /**
     * Only onResult and onCancel act; the start and error callbacks do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // 弹出分享框消失
            llShared.setVisibility(View.GONE);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(MainActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onUpdateButtonClick(VersionBean versionBean) {
        // Passes the download URL and version to UpdateActivity, then finishes this screen.
        Intent intent = new Intent(MainActivity.this, UpdateActivity.class);
        intent.putExtra("url", versionBean.getDownloadUrl());
        intent.putExtra("version", versionBean.getVersion());
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Exits only if two presses come within 2000 ms: a press at 10000 shows the toast, a press
        // at 11500 exits, and a press at 12500 instead would show the toast again.
        long mUpTime = Calendar.getInstance().getTimeInMillis();
        if (mUpTime - mExitTime > 2000) {
            Tools.showToast("再按一次退出程序");
            mExitTime = mUpTime;
        } else {
            ZhengwuwangApplication.getInstance().finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update check runs on every resume.
        mUpdateAppController.update(this);
        LogUtil.v("获取到个推 clientId: " + PushManager.getInstance().getClientid(this));
        LogUtil.v("获取到阿里云 推送id: " + ZhengwuwangApplication.deviceId);
        // Redraws the label from preferences on each resume, so a site saved elsewhere is shown
        // when the user returns.
        String cityName = SharedPreferencesUtil.getString("city_name", "");
        String cityBenji = SharedPreferencesUtil.getString("city_location_name", "");

        // Same trimming as onCreate when a city name exists.
        if (!cityName.equals("")) {
            if (cityBenji.contains("本级")) {
                tvPosition.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                tvPosition.setText(cityName.substring(0, cityName.length() - 1) + "," + cityBenji);
            }
        } else {
            // Without a city name, a 本级 name longer than two characters is trimmed; any other
            // value is shown as it is, even an empty one.
            if (cityBenji.contains("本级") && cityBenji.length() > 2) {
                tvPosition.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                tvPosition.setText(cityBenji);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops locating whenever the screen is no longer visible; the client is released only in
        // onDestroy.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each controller's event bus registration is removed and the location client is
        // destroyed, so no callbacks reach this activity after it is gone.
        mGetWebIdController.unregisterEventBus();
        mUpdateAppController.unregisterEventBus();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (mSelectUndergroundScreenController != null) {
            mSelectUndergroundScreenController.unregisterEventBus();
        }
    }
}
