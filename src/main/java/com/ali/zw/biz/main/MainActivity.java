/*
 * Hosts the app's main screen: a non-swipeable pager of tab fragments driven by a radio-button tab
 * bar, plus startup checks for the site, permissions, location, updates and device registration.
 * onCreate registers the activity as the main tab, repairs an invalid global site and requests
 * permissions. A granted request starts a one-shot AMap location fix whose adcode is passed to
 * GetWebIdController.getWebId; setWebId turns a web-id result into a confirmation dialog that can
 * rewrite the stored region. onResume rebuilds the fragment list only when the stored CityTemplate
 * changes, then refreshes unread messages, update status, the white list and device-id uploads.
 * Tab clicks, deep-link intents, local broadcasts and the go-home broadcast all steer the pager
 * through radio-button clicks, so mPosition tracks the checked tab.
 */
package com.ali.zw.biz.main;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.certificate.booth.BoothListActivity;
import com.ali.zw.biz.common.UpdateAppController;
import com.ali.zw.biz.common.UploadDeviceIdController;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.common.activity.UpdateActivity;
import com.ali.zw.biz.common.activity.UpdateDialogFragment;
import com.ali.zw.biz.homepage.HomeFragment;
import com.ali.zw.biz.homepage.heper.HomeFragmentSiteProxy;
import com.midanor.hzzwfw.home.FakeFragment;
import com.ali.zw.biz.rxdatasource.model.VersionBean;
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.ali.zw.biz.rxdatasource.module.user.UserRepo;
import com.ali.zw.biz.workservice.fragment.WorkGuideFragment;
import com.ali.zw.common.site.SiteInfoActivity;
import com.ali.zw.common.site.helper.SiteInfoHelper;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.framework.utils.GotoUtil;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.ali.zw.framework.widget.ZgzwfwDialog;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.usercenter.IUserCenter;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.home.service.ZlbMainTabService;
import com.alibaba.zjzwfw.account.legallogin.view.LegalAuthTipDialog;
import com.alibaba.zjzwfw.me.subscribe.ManageSubscribeActivity;
import com.alibaba.zjzwfw.messageCenter.NotificationCenterFragment;
import com.alibaba.zjzwfw.messageCenter.systemMessage.SystemMessageController;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.midanor.misarel.MisarelHelper;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.GetWebIdInfo;
import com.midanor.zhengwuwang.ddhybridengine.controller.SelectWhiteListPresenter;
import com.midanor.zhengwuwang.promote.PromoteTrackUtils;
import com.midanor.zjzwfw.feature.other.UploadUsedAreaPresenter;
import com.midanor.zjzwfw.feature.other.ZgzwfwPresenter;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        UpdateAppController.OnUpdateListener, UpdateDialogFragment.ClickCallback {

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on the LOGIN and
     * CONSULT codes.
     */
    private static final int REQUEST_CODE_LOGIN = 110;
    private static final int REQUEST_CODE_CONSULT = 111;
    private static final int REQUEST_CODE_COMPLAINT = 112;
    private static final int CHECK_PERMISSION_CODE = 113;

    private RadioGroup mRgHomeTab;
    private NoScrollViewPager mViewPager;
    private View mViewLine;
    public static double[] location = new double[2];

    /**
     * Pager index of the current tab. radioGroupB only ever stores 0, 1 or 3 here, while
     * checkPosition and switchHomePage may also set it from the pager.
     */
    private int mPosition;
    /**
     * True between onStart and onStop; gates both the update dialog and the location-change
     * prompt.
     */
    private boolean isActive;
    /**
     * Set once the web-id lookup has started, so the area prompt is offered at most once per
     * activity instance.
     */
    private boolean isLocation;
    private String mCityCode;
    private String mCityName;
    private String mCountyName;
    private NotificationCenterFragment mNotificationCenterFragment;
    private WorkGuideFragment mWorkGuideFragment;
    private LocalReceiver mLocalReceiver;

    /**
     * Intent keys; EXTRA_TAB_INDEX is read as a query parameter of the intent's data URI, not as
     * an extra.
     */
    private static String EXTRA_FROM_REGISTER = "fromRegister";
    private static String EXTRA_TAB_INDEX = "tabIndex";
    private static String EXTRA_MINI_APP_URL = "miniAppUrl";
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private ExitHandle mExitHandle = new ExitHandle();
    /**
     * Static so the static ExitHandle can clear it; true only during the window after the first
     * back press.
     */
    private static boolean mIsExit = false;
    private SystemMessageController mSystemMessageController;
    private SelectWhiteListPresenter mSelectWhiteListPresenter;
    private TemplateController mTemplateController;
    private MainController mMainController;
    private TokenMessageReceiver mTokenMessageReceiver;
    private UpdateAppController mUpdateAppController;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private GetWebIdController mGetWebIdController;
    private UploadDeviceIdController mUploadDeviceIdController;
    /**
     * These two flags make each upload kind run at most once per activity instance, although
     * uploadDeviceId runs on every onResume.
     */
    private boolean hasUploadDeviceInfo;
    private boolean hasUploadDeviceInfoWithUserId;
    private BroadcastReceiver mGoHomeReceiver;
    /**
     * Action for the app-wide go-home receiver, which is registered on the application context.
     */
    private static final String GO_HOME_BROADCAST = "com.alibaba.gov.sdk.main.home.broadcast";
    private String miniAppUrl;
    private Disposable mWhiteListDisposable;

    private ZgzwfwPresenter mZgzwfwPresenter = new ZgzwfwPresenter();
    private Disposable mZgzwfwDisposable;
    private UploadUsedAreaPresenter mUploadUsedAreaPresenter =
            new UploadUsedAreaPresenter(UserRepo.getInstance());
    /**
     * Starts at -2, which neither the -1 branch nor the default stored value 0 uses, so the first
     * onResume builds the fragment list.
     */
    private int mTemplate = -2;
    /**
     * Fallback codes written by checkGlobalSite and passed to the site picker as the province
     * code.
     */
    private String mProvinceCode = "330000";
    private String mProvinceAdCode = "330099";


    /**
     * Only onNewIntent reads this flag (through switchTabFromRegister), so it opens the "me" tab
     * only when the intent reaches an existing instance and the user is logged in.
     */
    public static Intent intentForRegisterSuccess(Context context) {
        return new Intent(context, MainActivity.class).putExtra(EXTRA_FROM_REGISTER, true);
    }

    /**
     * The URL is picked up by getIntentData or onNewIntent and opened later by handleRouteUri.
     */
    public static Intent intentForStartMiniApp(Context context, String miniAppUrl) {
        return new Intent(context, MainActivity.class).putExtra(EXTRA_MINI_APP_URL, miniAppUrl);
    }

    @Override
    public int initLayout() {
        return R.layout.biz_activity_main;
    }

    @Override
    public void findViews() {
        mViewPager = findViewByIdWithAutoCast(R.id.viewPager);
        mRgHomeTab = findViewByIdWithAutoCast(R.id.rg_main_tab);
        mViewLine = findViewById(R.id.v_line);
    }

    @Override
    public void initViews() {
        // The controllers must exist before onResume, the location flow and onDestroy use them.
        initController();
        initDefaultCity();
        registerBroadcast();
        registerGoHomeBrocast();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册为主 Tab 页面
        ZlbMainTabService.getInstance().setMainTabActivity(this);
        // The site is repaired before permissions and routing run, so later code sees numeric
        // codes.
        checkGlobalSite();
        checkPermission();
        //请求权限并初始化加固
        MisarelHelper.getInstance().requestPermission(this);
        MisarelHelper.getInstance().init(this);
        handleRouteUri();
        handleClipboardPromotion();
    }

    /**
     * 检查全局地区设置是否有效。
     *
     * <p>如果地区编码无效，就用浙江省的信息。
     */
    private void checkGlobalSite() {
        ISiteMidService siteMidService =
                (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        if (siteMidService != null) {
            SiteModel siteModel = siteMidService.getGlobalSite();
            if (siteModel != null) {
                // Parsing both codes is the validity test: a null, empty or non-numeric code
                // throws NumberFormatException. For example, an adCode of "abc" makes the site
                // become "省级" with code 330000 and adCode 330099, which is then written back. A
                // missing service or a null site leaves everything untouched.
                try {
                    Integer.parseInt(siteModel.adCode);
                    Integer.parseInt(siteModel.code);
                } catch (Exception e) {
                    siteModel.name = "省级";
                    siteModel.code = mProvinceCode;
                    siteModel.adCode = mProvinceAdCode;
                    siteMidService.setGlobalSite(siteModel);
                }
            }
        }
    }

    /**
     * Registered on the application context, so the receiver gets ordinary broadcasts, not local
     * ones; onDestroy unregisters it through the same context.
     */
    private void registerGoHomeBrocast() {
        mGoHomeReceiver = new GoHomeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GO_HOME_BROADCAST);
        ApplicationAgent.getApplication().registerReceiver(mGoHomeReceiver, intentFilter);
    }

    private void handleRouteUri() {
        // Posting to the decor view defers the open until the current message finishes, and
        // miniAppUrl is read when the runnable runs, not when it is posted.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(miniAppUrl)) {
                    GotoUtil.canOpenMiniApp(miniAppUrl);
                }
            }
        });
    }

    //处理剪切板
    private void handleClipboardPromotion() {
        // The clipboard promotion is checked only for launches without a data URI, so deep-link
        // launches skip it.
        if ((null == getIntent()) || (null == getIntent().getData())) {
            PromoteTrackUtils.handlerClipboarder(this);
        }
    }

    private void initController() {
        mTemplateController = new TemplateController();
        mUpdateAppController = new UpdateAppController(this);
        // This activity becomes the listener, so the controller reports back through updateApp or
        // upToDate.
        mUpdateAppController.setUpdateListener(this, UpdateAppController.UpdateType.MAIN_ACTIVITY);
        mSelectWhiteListPresenter = new SelectWhiteListPresenter(ServiceRepo.getInstance());
        mMainController = new MainController(this);
        mGetWebIdController = new GetWebIdController(this);
        mSystemMessageController = new SystemMessageController(this);
        mUploadDeviceIdController = new UploadDeviceIdController(this);
    }

    private void uploadDeviceId() {
        // A logged-out user gets the anonymous upload once. After a login, a separate user-bound
        // upload runs once. For example, the first resume while logged out calls
        // uploadDeviceInfoV2, the first resume after logging in calls UploadDeviceIdWithUser, and
        // later resumes do nothing.
        if (TextUtils.isEmpty(AccountUtil.getUserIdOrEmpty())) {
            if (!hasUploadDeviceInfo) {
                hasUploadDeviceInfo = true;
                mUploadDeviceIdController.uploadDeviceInfoV2();
            }
        } else {
            if (!hasUploadDeviceInfoWithUserId) {
                hasUploadDeviceInfoWithUserId = true;
                mUploadDeviceIdController.UploadDeviceIdWithUser();
            }
        }
    }

    /**
     * 设置默认首选城市为浙江
     */
    private void initDefaultCity() {
        String cityCode = RegionUtil.getAppRegionCode();
        // Any stored code that is empty or does not start with "33" is reset. For example,
        // "110000" becomes "339900" with the matching location name, while "330100" is kept.
        if (cityCode.equals("") || !cityCode.startsWith("33")) {
            RegionUtil.setAppRegionCode("339900");
            SharedPreferencesUtil.putString("city_location_name", "浙江省本级");
        }
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // The action is prefixed with the package name and delivered only through
        // LocalBroadcastManager to LocalReceiver.
        intentFilter.addAction(getPackageName() + ".HZMainActivity");
        mLocalReceiver = new LocalReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, intentFilter);

        IntentFilter miniAppIntentFilter = new IntentFilter();
        miniAppIntentFilter.addAction(getPackageName() + ".MiniApp");

        // The token receiver is registered on the activity context, and onDestroy unregisters it
        // there.
        mTokenMessageReceiver = new TokenMessageReceiver();
        IntentFilter tokenIntentFilter = new IntentFilter();
        tokenIntentFilter.addAction(getPackageName() + ".action.token");
        registerReceiver(mTokenMessageReceiver, tokenIntentFilter);
    }

    @Override
    public void addListeners() {
        mRgHomeTab.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that later getIntent calls see the new intent. miniAppUrl
        // is updated before handleRouteUri posts its runnable.
        setIntent(intent);
        miniAppUrl = intent.getStringExtra(EXTRA_MINI_APP_URL);
        // The handlers run in order and each may click a tab: the reset to home comes first, then
        // userType routing, register routing and tabIndex routing, so a later handler's tab choice
        // replaces an earlier one.
        switchHomePage();
        switchWorkGuide(intent);
        switchTabFromRegister(intent);
        switchTabWithIndex(intent);
        checkIfNeedShowLegalAuthTip(intent);
        handleRouteUri();
    }

    private void switchTabWithIndex(Intent intent) {
        // Only intents with a data URI are routed. For "...?tabIndex=3", checkPosition(3) clicks
        // rb_b_4. A missing or non-numeric tabIndex makes Integer.valueOf throw, so index stays 0
        // and the home tab is clicked.
        Uri data = intent.getData();
        if (data != null) {
            int index = 0;
            try {
                index = Integer.valueOf(data.getQueryParameter(EXTRA_TAB_INDEX));
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkPosition(index);
        }
    }

    private void checkIfNeedShowLegalAuthTip(Intent intent) {
        // This runs for the launch intent (getIntentData) and for new intents alike. The dialog
        // comes from a shared getInstance.
        boolean showLegalAuthTip = intent.getBooleanExtra("showLegalAuthTip", false);
        if (showLegalAuthTip) {
            LegalAuthTipDialog.getInstance().show(getSupportFragmentManager(), "showLegalAuthTip");
        }
    }

    private void switchTabFromRegister(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_FROM_REGISTER, false) &&
                AccountHelper.isLoggedIn() && mRgHomeTab.getVisibility() == View.VISIBLE) {
            mRgHomeTab.findViewById(R.id.rb_b_4).performClick();
        }
    }

    @Override
    public void getIntentData() {
        // miniAppUrl is read only when the launch intent carries extras; otherwise it keeps its
        // previous value.
        if (getIntent().getExtras() != null) {
            miniAppUrl = getIntent().getExtras().getString(EXTRA_MINI_APP_URL);
        }
        checkIfNeedShowLegalAuthTip(getIntent());
    }

    // 根据 userType 跳转到办事指南对应页面
    private void switchWorkGuide(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String userType = uri.getQueryParameter("userType");
            // LegalPerson maps to work-guide page 1, Person to 0 and Market to 2, all on tab 1.
            // Before the first onResume builds the fragments, mWorkGuideFragment is null and the
            // URI is ignored.
            if ("LegalPerson".equals(userType) && null != mWorkGuideFragment) {
                checkPosition(1);
                mWorkGuideFragment.setLocatePage(1);
            } else if ("Person".equals(userType) && null != mWorkGuideFragment) {
                checkPosition(1);
                mWorkGuideFragment.setLocatePage(0);
            } else if ("Market".equals(userType) && null != mWorkGuideFragment) {
                checkPosition(1);
                mWorkGuideFragment.setLocatePage(2);
            }
        }
    }

    //跳转首页
    private void switchHomePage() {
        // Only positions 2 and 3 are reset. The pager is moved directly as well, so the reset also
        // applies when the tab bar is hidden and the click is skipped.
        if (mPosition == 2 || mPosition == 3) {
            if (mRgHomeTab.getVisibility() == View.VISIBLE) {
                mRgHomeTab.findViewById(R.id.rb_b_0).performClick();
            }
            mPosition = 0;
            mViewPager.setCurrentItem(mPosition, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    // 请求定位等权限
    private void checkPermission() {
        // All four permissions are requested together; RxPermissions emits a single true only when
        // every one is granted. Any denial leads to the settings dialog.
        mPermissionsDisposable = mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(grant -> {
                    LogUtil.d("grant = " + grant);
                    if (grant) {
                        getLocationYes();
                    } else {
                        getLocationNo();
                    }
                }, throwable -> LogUtil.e("授权出错", throwable));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything here reruns on each resume. Repeated work is limited by the template
        // comparison, the Zgzwfw static flag and the upload flags.
        fetchUnreadMsg();
        initTemplate();
        checkUpdateStatus();
        fetchWhiteList();
        fragmentUpdateView();
        checkZgzwfwRegistered();
        uploadDeviceId();
    }

    // 检查「浙里服务」是否注册
    private void checkZgzwfwRegistered() {
        // The check runs once per process, because the flag is stored on the application. It is
        // skipped for logged-out and legal-person users.
        if (ZhengwuwangApplication.hasCheckedZgzwfwStatus ||
                !AccountHelper.isLoggedIn() ||
                AccountHelper.isLegal()) {
            return;
        }
        // Any earlier subscription is disposed so that only one status check is live.
        if (mZgzwfwDisposable != null) {
            mZgzwfwDisposable.dispose();
        }
        mZgzwfwDisposable = mZgzwfwPresenter.checkStatus()
                .doFinally(() -> ZhengwuwangApplication.hasCheckedZgzwfwStatus = true)
                .subscribe(registered -> {
                    if (!registered) {
                        // The dialog appears only for an unregistered user, and the presenter is
                        // notified only when the user ticks the confirmation.
                        ZgzwfwDialog.registerZgzwfw(MainActivity.this, checked -> {
                            if (checked) {
                                mZgzwfwPresenter.notifyConfirmed();
                            }
                        }).show();
                    }
                }, t -> {
                    LogUtil.w("", t);
                });
    }

    private void fragmentUpdateView() {
        // The size check covers template -1, where the list is empty, and a list without a "me"
        // page when position is 3.
        if (mFragmentList.size() > mPosition && mFragmentList.get(mPosition) instanceof BaseFragment) {
            ((BaseFragment) mFragmentList.get(mPosition)).updateView();
        }
    }

    private void checkUpdateStatus() {
        mUpdateAppController.update(this);
    }

    private void fetchWhiteList() {
        // The previous white-list request is disposed before a new one starts, so at most one is
        // live.
        if (mWhiteListDisposable != null) {
            mWhiteListDisposable.dispose();
        }
        mWhiteListDisposable = mSelectWhiteListPresenter.refreshWhiteList();
    }

    private void initTemplate() {
        // For example, a stored 0 on the first resume differs from -2, so the B fragments are
        // built and the tab bar is shown. A stored -1 gives an empty list and hides the bar. An
        // unchanged value rebuilds nothing.
        int template = SharedPreferencesUtil.getInt("CityTemplate", 0);
        if (template != mTemplate) {
            mTemplate = template;
            switch (mTemplate) {
                case -1:
                    initFragmentWx();
                    setRadioGroupVisible(false);
                    break;
                default:
                    initFragmentB();
                    setRadioGroupVisible(true);
                    break;
            }
        }
    }

    private void setRadioGroupVisible(boolean tabVisible) {
        mRgHomeTab.setVisibility(tabVisible ? View.VISIBLE : View.GONE);
        mViewLine.setVisibility(tabVisible ? View.VISIBLE : View.GONE);
    }

    private void initFragmentB() {
        // The page order fixes the indexes the tabs use: 0 home, 1 work guide, 2 a placeholder for
        // the consult tab (which opens an H5 page instead), 3 the "me" page.
        mFragmentList.clear();
        mWorkGuideFragment = WorkGuideFragment.newInstance(0, false);
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(mWorkGuideFragment);

        mFragmentList.add(new FakeFragment());
        addMeFragment();
        initViewPager();
    }

    private void addMeFragment() {
        // The "me" page is added only if the user-center service is registered; otherwise the list
        // has three pages and index 3 has no page.
        IUserCenter userCenter =
                (IUserCenter) ServiceManager.getInstance().getService(IUserCenter.class.getName());
        if (userCenter != null) {
            mFragmentList.add(userCenter.getFragmentManager().createFragment());
        }
    }

    // wx template
    private void initFragmentWx() {
        // Template -1 installs an adapter with no pages; setRadioGroupVisible(false) hides the
        // tabs.
        mFragmentList.clear();
        initViewPager();
    }

    private void initViewPager() {
        // Swiping is disabled, so only tab selection moves pages. The offscreen limit of 4 keeps
        // every page alive, and each rebuild installs a new adapter over the same list.
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager(), mFragmentList));
        mViewPager.setOffscreenPageLimit(4);
    }

    public void fetchUnreadMsg() {
        // Unread messages are only fetched for logged-in users; the controller check covers calls
        // made before initController.
        if (AccountHelper.isLoggedIn() && mSystemMessageController != null) {
            mSystemMessageController.checkUnreadMessage();
        }
    }

    @Override
    public void updateApp(@NonNull VersionBean bean) {
        // Nothing is shown after onStop. An existing "update" fragment is removed first, so a
        // repeat call replaces the earlier dialog instead of stacking another one.
        if (isActive) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("update");
            if (prev != null) {
                ft.remove(prev);
            }
            // commitAllowingStateLoss lets the removal go through even if the state has already
            // been saved.
            ft.addToBackStack(null).commitAllowingStateLoss();

            UpdateDialogFragment.getInstance(bean).show(getSupportFragmentManager(), "update");
        }
    }

    @Override
    public void upToDate() {

    }

    @Override
    public void onUpdateButtonClick(VersionBean versionBean) {
        // The download URL and version go to UpdateActivity, and this activity finishes so the
        // update flow takes over.
        Intent intent = new Intent(this, UpdateActivity.class);
        intent.putExtra("url", versionBean.getDownloadUrl());
        intent.putExtra("version", versionBean.getVersion());
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The first press arms the flag and posts message 1 after 2000 ms, which ExitHandle uses
        // to clear it. A second press inside that window finishes the whole app through the
        // application object.
        if (!mIsExit) {
            mIsExit = true;
            Tools.showToast("再按一次退出应用");
            mExitHandle.sendEmptyMessageDelayed(1, 2000);
        } else {
            ZhengwuwangApplication.getInstance().finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other group id falls back to position 0. The pager is then moved to mPosition, which
        // radioGroupB leaves unchanged for the consult tab and for a logged-out "me" tab.
        switch (group.getId()) {
            case R.id.rg_main_tab:
                radioGroupB(group, checkedId);
                break;
            default:
                mPosition = 0;
                break;
        }
        fetchUnreadMsg();
        mViewPager.setCurrentItem(mPosition, false);
    }

    private void radioGroupB(RadioGroup group, int id) {
        switch (id) {
            case R.id.rb_b_0:
                DataAnalysisHelper.logClickEvent("tab", "首页");
                mPosition = 0;
                break;
            case R.id.rb_b_1:
                DataAnalysisHelper.logClickEvent("tab", "办事");
                mPosition = 1;
                if (AccountHelper.isLoggedIn() && mWorkGuideFragment != null) {
                    if (AccountUtil.isLegalUser()) {
                        mWorkGuideFragment.setLocatePage(1);
                    } else {
                        mWorkGuideFragment.setLocatePage(0);
                    }
                }
                break;
            case R.id.rb_b_2:
                DataAnalysisHelper.logClickEvent("tab", "咨询投诉");
                ((RadioButton) group.getChildAt(mPosition)).setChecked(true);
                // The consult page URL is the build's portal host plus a fixed SSO path.
                String url = BuildConfig.PORTAL_HOST + "sso/mobile.do?action=oauth&servicecode=wxep";
                OpenH5Util.openH5(this, url);
                break;
            case R.id.rb_b_4:
                DataAnalysisHelper.logClickEvent("tab", "我的");
                // A non-empty token selects page 3. Otherwise the previous tab is re-checked and
                // login opens for a result, with clicks within 1000 ms ignored.
                if (!TextUtils.isEmpty(AccountUtil.getTokenOrEmpty())) {
                    mPosition = 3;
                } else {
                    ((RadioButton) group.getChildAt(mPosition)).setChecked(true);
                    if (!Tools.isFastClick(1000)) {
                        startActivityForResult(LoginActivity.intentFor(this), REQUEST_CODE_LOGIN);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                // After a successful login, clicking rb_b_4 again now finds a token and opens the
                // "me" page. super is called after the routing.
                if (resultCode == Activity.RESULT_OK && mRgHomeTab.getVisibility() == View.VISIBLE) {
                    mRgHomeTab.findViewById(R.id.rb_b_4).performClick();
                }
                break;
            case REQUEST_CODE_CONSULT:
                if (resultCode == Activity.RESULT_OK && mRgHomeTab.getVisibility() == View.VISIBLE) {
                    mRgHomeTab.findViewById(R.id.rb_b_2).performClick();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void checkPosition(int position) {
        // Positions 0, 1, 2 and 3 map to rb_b_0, rb_b_1, rb_b_2 and rb_b_4. Nothing is clicked
        // when the tab bar is hidden, and other values are ignored.
        switch (position) {
            case 0:
                if (mRgHomeTab.getVisibility() == View.VISIBLE) {
                    mRgHomeTab.findViewById(R.id.rb_b_0).performClick();
                }
                break;
            case 1:
                if (mRgHomeTab.getVisibility() == View.VISIBLE) {
                    mRgHomeTab.findViewById(R.id.rb_b_1).performClick();
                }
                break;
            case 2:
                if (mRgHomeTab.getVisibility() == View.VISIBLE) {
                    mRgHomeTab.findViewById(R.id.rb_b_2).performClick();
                }
                break;
            case 3:
                if (mRgHomeTab.getVisibility() == View.VISIBLE) {
                    mRgHomeTab.findViewById(R.id.rb_b_4).performClick();
                }
                break;
            default:
                break;
        }
        // mPosition follows the page the pager actually shows. The
        // pager itself is only moved through the performClick path.
        mPosition = mViewPager.getCurrentItem();
    }

    private void getLocationYes() {
        // The current page is refreshed after the fix starts, so views that depend on the
        // permission can update.
        startLocation();
        fragmentUpdateView();
    }

    private void getLocationNo() {
        // The positive button opens this app's system settings page. setCancelable(false) means
        // the dialog closes only through one of its buttons.
        new AlertDialog.Builder(this)
                .setTitle("友好提醒")
                .setMessage(getString(R.string.no_location_permission))
                .setPositiveButton("去设置", (dialog1, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    private void startLocation() {
        // A new client is built on each grant, set for one high-accuracy fix with address data.
        // onStop stops it and onDestroy releases it.
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 marks a successful fix. The coordinates are stored as strings
                    // for other screens to read.
                    if (aMapLocation.getErrorCode() == 0) {
                        double latitude = aMapLocation.getLatitude();
                        double longitude = aMapLocation.getLongitude();
                        SharedPreferencesUtil.putString("longitude_from_gaode", "" + longitude);
                        SharedPreferencesUtil.putString("latitude_from_gaode", "" + latitude);
                        mCityName = aMapLocation.getCity();
                        mCountyName = aMapLocation.getDistrict();
                        mCityCode = aMapLocation.getAdCode();
                        // The stored region is read before any change, so the prompt compares the
                        // fix with the old value.
                        String localCityCode = RegionUtil.getAppRegionCode();
                        // If the adcode ends in "00" or "99" it is stored as is. Otherwise "999"
                        // is appended: "330100" stays "330100", but "330106" becomes "330106999".
                        if (mCityCode.substring(mCityCode.length() - 2).equals("00") || mCityCode.substring(mCityCode.length() - 2).equals("99")) {
                            SharedPreferencesUtil.putString("city_code", mCityCode);
                        } else {
                            SharedPreferencesUtil.putString("city_code", mCityCode + "999");
                        }
                        new MainLocationPopupWindow(aMapLocation.getProvince(), aMapLocation.getCity(), mBaseActivity);
                        showChangeAreaDialog(localCityCode);
                    }
                } else {
                    Log.i("location", "aMapLocation == null");
                }
            }
        });
    }

    private void showChangeAreaDialog(String localCityCode) {
        // The prompt starts only when the fix differs from the stored region, the activity is
        // visible and no prompt has started yet. For example, a stored "339900" and a fix of
        // "330106" lead to getWebId("330106").
        if (!mCityCode.equals(localCityCode) && isActive && !isLocation) {
            isLocation = true;
            mGetWebIdController.getWebId(mCityCode);
        }
    }

    public void setWebId(GetWebIdInfo getWebIdInfo) {
        // Only the first entry is used. A null or empty list still shows the dialog, with null web
        // id, org code and parent code.
        if (getWebIdInfo.getData() != null && !getWebIdInfo.getData().isEmpty()) {
            String webId = getWebIdInfo.getData().get(0).getIsvWebId();
            String orgCode = getWebIdInfo.getData().get(0).getOrgCode();
            String parentCode = getWebIdInfo.getData().get(0).getParentCode();
            showLocationDialog(mCityName, mCountyName, mCityCode, webId, orgCode, parentCode);
        } else {
            showLocationDialog(mCityName, mCountyName, mCityCode, null, null, null);
        }
    }

    private void showLocationDialog(String cityName, String countyName, String cityCode, String webId, String orgCode, String parentCode) {
        // The area is uploaded on every call, before deciding whether to show the dialog.
        mUploadUsedAreaPresenter.uploadArea(AccountUtil.getTokenOrEmpty(), cityCode);
        String localCityName = SharedPreferencesUtil.getString("city_name", "");

        // The dialog appears when there is no saved city name, no located city, or when the saved
        // name differs from the located one and is not "浙江省本级". For example, a saved "浙江省本级" with
        // a fix in another city shows nothing.
        if (TextUtils.isEmpty(localCityName)
                || TextUtils.isEmpty(cityName)
                || (!localCityName.equals(cityName)
                && !localCityName.equals("浙江省本级"))) {
            Dialog d = AppDialogs.INSTANCE.confirm(MainActivity.this,
                    "根据您当前所在位置，为您定位到", cityName + "                  " + countyName,
                    "确定", () -> {
                        // Confirming writes the region code, city and county names, location info,
                        // and the web id and org code when present. It then replaces the global
                        // site and fetches the template.
                        RegionUtil.setAppRegionCode(cityCode);
                        SharedPreferencesUtil.putString("city_name", cityName);
                        SharedPreferencesUtil.putString("city_location_name", countyName);
                        SiteInfoHelper.saveLocationInfo(parentCode, cityCode);
                        if (!TextUtils.isEmpty(webId)) {
                            SharedPreferencesUtil.putString("isvwebis", webId);
                        }
                        if (!TextUtils.isEmpty(orgCode)) {
                            SharedPreferencesUtil.putString("org_code", orgCode);
                        }

                        SiteModel siteModel = new SiteModel();
                        // The county name is preferred for the site name, with the city name as
                        // the fallback; the adcode fills both code fields.
                        siteModel.name = !TextUtils.isEmpty(countyName) ? countyName : cityName;
                        siteModel.code = cityCode;
                        siteModel.adCode = cityCode;
                        ISiteMidService siteMidService =
                                (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
                        siteMidService.setGlobalSite(siteModel);

                        mTemplateController.fetchTemplate(this, true);

                        return null;
                    },
                    "修改", () -> {
                        // "修改" opens the site picker instead of saving the located area.
                        goToSiteAct();
                        return null;
                    });
            d.setCanceledOnTouchOutside(false);
            d.show();
        }
    }

    private void goToSiteAct() {
        // The picker opens on the current region inside the fixed province, and uses the home
        // fragment's proxy id.
        Intent intent = new Intent(this, SiteInfoActivity.class);
        intent.putExtra("proxy_id", HomeFragmentSiteProxy.SITE_PROXY_ID);
        intent.putExtra("initial_city_code", RegionUtil.getAppRegionCode());
        intent.putExtra("province_code", mProvinceCode);
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing isActive also blocks update dialogs and location prompts until the next
        // onStart.
        isActive = false;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors setup: each receiver is unregistered through the same manager or
        // context it was registered with, and live subscriptions are disposed.
        mExitHandle.removeCallbacks(null);
        mSystemMessageController.unregisterEventBus();
        mGetWebIdController.unregisterEventBus();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        unregisterReceiver(mTokenMessageReceiver);

        ApplicationAgent.getApplication().unregisterReceiver(mGoHomeReceiver);

        if (mWhiteListDisposable != null) {
            mWhiteListDisposable.dispose();
        }
        if (mZgzwfwDisposable != null) {
            mZgzwfwDisposable.dispose();
        }
    }

    /**
     * Routes local broadcasts by the "Destination" extra. Tab targets click a tab through
     * checkPosition and then pick a sub-page; "List" opens the booth list for the "Data" id;
     * "Subscribe" opens subscription management. Other values do nothing.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String destination = intent.getStringExtra("Destination");
            switch (destination) {
                case "Work":
                    if (null != mWorkGuideFragment) {
                        checkPosition(1);
                        if (AccountUtil.isLegalUser()) {
                            mWorkGuideFragment.setLocatePage(1);
                        } else {
                            mWorkGuideFragment.setLocatePage(0);
                        }
                    }
                    break;
                case "Notice":
                    if (null != mNotificationCenterFragment) {
                        checkPosition(2);
                        mNotificationCenterFragment.setLocatePosition(2);
                    }
                    break;
                case "News":
                    if (null != mNotificationCenterFragment) {
                        checkPosition(2);
                        mNotificationCenterFragment.setLocatePosition(1);
                    }
                    break;
                case "Msg":
                    if (null != mNotificationCenterFragment) {
                        checkPosition(2);
                        mNotificationCenterFragment.setLocatePosition(0);
                    }
                    break;
                case "Service":
                    if (null != mWorkGuideFragment) {
                        checkPosition(1);
                        mWorkGuideFragment.setLocatePage(2);
                    }
                    break;
                case "List":
                    Intent booth = BoothListActivity.startIntentWithId(MainActivity.this, intent.getStringExtra("Data"));
                    startActivity(booth);
                    break;
                case "Subscribe":
                    Intent i = new Intent(MainActivity.this, ManageSubscribeActivity.class);
                    startActivity(i);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * As a static nested class it holds no reference to the activity; it only clears the static
     * exit flag for message 1.
     */
    static class ExitHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mIsExit = false;
            }
        }
    }

    /**
     * Reacts only to GO_HOME_BROADCAST, which returns to the home page from positions 2 or 3.
     */
    public class GoHomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case GO_HOME_BROADCAST: {
                    switchHomePage();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
