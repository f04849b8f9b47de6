/*
 * Runs the app's tabbed main screen. A pager with scrolling turned off holds a fragment list, and
 * one of three bottom radio groups (or none) is shown; both are chosen from a stored city template
 * that initTemplate checks on every resume. Taps in any group reach onCheckedChanged, which sets
 * mPosition and moves the pager. Some buttons instead open login or a fixed exhibition and
 * re-check the previous button. Startup asks for location permission, takes one location fix,
 * stores a city code and may offer a region change through setWebId and showLocationDialog. It
 * also registers push and three broadcast receivers, checks for updates and uses a two-press back
 * exit.
 */
package com.midanor.hzzwfw.main;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.zjzwfw.logger.ZWLogger;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.midanor.misarel.MisarelHelper;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.hzzwfw.booth.BoothListActivity;
import com.midanor.hzzwfw.home.Constant;
import com.midanor.hzzwfw.home.FakeFragment;
import com.midanor.hzzwfw.home.HomeFragment;
import com.alibaba.zjzwfw.me.meFragment.MeFragment;
import com.midanor.hzzwfw.home.ServiceMarketFragment;
import com.midanor.hzzwfw.home.TemplateController;
import com.midanor.hzzwfw.receiver.MiniAppReceiver;
import com.midanor.hzzwfw.receiver.TokenMessageReceiver;
import com.midanor.hzzwfw.subscribe.ManageSubscribeActivity;
import com.ali.zw.foundation.weex.WXFragment;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.activity.UpdateActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.GetWebIdInfo;
import com.ali.zw.biz.main.MainAdapter;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.GetWebIdController;
import com.midanor.zhengwuwang.controller.SystemMessageController;
import com.midanor.zhengwuwang.controller.UpdateAppController;
import com.midanor.zhengwuwang.controller.UploadDeviceIdController;
import com.midanor.zhengwuwang.ddhybridengine.controller.SelectWhiteListPresenter;
import com.midanor.zhengwuwang.dialog.UpdateDialogFragment;
import com.midanor.zhengwuwang.service.GTPushService;
import com.midanor.zhengwuwang.service.GTReceiverService;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.DataAnalysisHelper;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.core.util.AppDialogs;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.microservice.navigation.WorkGuideFragment;
import com.midanor.zjzwfw.feature.notification.NotificationCenterFragment;
import com.midanor.zjzwfw.feature.other.UploadUsedAreaPresenter;
import com.midanor.zjzwfw.feature.other.ZgzwfwPresenter;
import com.ali.zw.biz.rxdatasource.model.VersionBean;
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.ali.zw.biz.rxdatasource.module.user.UserRepo;
import com.midanor.zjzwfw.widget.ZgzwfwDialogKt;
import com.eldero.android.zhejiang.activity.R;
import com.igexin.sdk.PushManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the tab listener for all three radio groups, the update controller's listener
 * (updateApp, upToDate) and the update dialog's button callback (onUpdateButtonClick).
 */
public class MainActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, UpdateAppController.OnUpdateListener, UpdateDialogFragment.ClickCallback {

    private static final int CHECK_PERMISSION_CODE = 0x71;
    /**
     * Request code for the login screen started by the "me" buttons; onActivityResult re-clicks
     * the visible "me" button when login returns RESULT_OK.
     */
    private static final int REQUEST_CODE_LOGIN = 0x6E;
    public static double[] location = new double[2];
    /**
     * Boolean extra read only in onNewIntent by switchTabFromRegister, so it takes effect when the
     * intent reaches an already running instance.
     */
    private static String EXTRA_FROM_REGISTER = "fromRegister";
    /**
     * String extra read by getIntentData into miniAppUrl, which onCreate hands to
     * GotoUtil.canOpenMiniApp.
     */
    private static String EXTRA_MINI_APP_URL = "miniAppUrl";
    /**
     * Back-press flag, set by the first press and cleared by ExitHandle 2000 ms later. It is
     * static because ExitHandle is a static nested class with no activity reference.
     */
    private static boolean mIsExit = false;
    private ExitHandle mExitHandle = new ExitHandle();
    private RadioGroup mRadioGroup, mRadioGroupA, mRadioGroupB;
    private NoScrollViewPager mViewPager;
    /**
     * Pages indexed by pager position. It is cleared and refilled whenever the template changes,
     * and mPosition always indexes into it.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Current pager index. Handlers that refuse a tab leave it unchanged, so
     * group.getChildAt(mPosition) finds the button to re-check and the pager stays where it was.
     */
    private int mPosition;
    private MainController mMainController;
    private MiniAppReceiver mMiniAppReceiver;
    private LocalReceiver mLocalReceiver;
    private TokenMessageReceiver mTokenMessageReceiver;
    private SystemMessageController mSystemMessageController;
    private UpdateAppController mUpdateAppController;
    private SelectWhiteListPresenter mSelectWhiteListPresenter;
    private Disposable mWhiteListDisposable;
    private ServiceMarketFragment mServiceMarketFragment;
    private ZgzwfwPresenter mZgzwfwPresenter = new ZgzwfwPresenter();
    private Disposable mZgzwfwDisposable;
    private UploadUsedAreaPresenter mUploadUsedAreaPresenter = new UploadUsedAreaPresenter(UserRepo.getInstance());
    private ImageView mIvNav;
    private WorkGuideFragment mWorkGuideFragment;
    private NotificationCenterFragment mNotificationCenterFragment;
    private String miniAppUrl;
    private RadioButton mRbMsg;
    private View mViewLine;
    private UploadDeviceIdController mUploadDeviceIdController;
    /**
     * Starts at -2, which differs from the default of 0 read in initTemplate, so the first
     * onResume builds the pages unless the stored template is itself -2.
     */
    private int mTemplate = -2;
    private TemplateController mTemplateController;
    /**
     * City, district and ad code from the last successful fix. They are kept in fields because
     * setWebId reads them after the web id request made in showChangeAreaDialog.
     */
    private String mCityName;
    private String mCountyName;
    private String mCityCode;
    private GetWebIdController mGetWebIdController;
    /**
     * True between onStart and onStop. It gates the update dialog and the region prompt so neither
     * starts while the activity is stopped.
     */
    private boolean isActive;
    /**
     * Set when the web id request is made, which limits showChangeAreaDialog to one request per
     * activity instance.
     */
    private boolean isLocation;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Builds an intent flagged with fromRegister. If it reaches a running instance, onNewIntent
     * passes it to switchTabFromRegister, which opens the "me" tab for a logged-in user.
     */
    public static Intent intentForRegisterSuccess(Context context) {
        return new Intent(context, MainActivity.class)
                .putExtra(EXTRA_FROM_REGISTER, true);
    }

    /**
     * Builds an intent carrying a mini app URL. getIntentData stores it and onCreate asks GotoUtil
     * whether it can be opened.
     */
    public static Intent intentForStartMiniApp(Context context, String miniAppUrl) {
        return new Intent(context, MainActivity.class)
                .putExtra(EXTRA_MINI_APP_URL, miniAppUrl);
    }

    @Override
    public int initLayout() {
        return R.layout.hz_activity_main;
    }

    /**
     * Looks up the pager and the three radio groups, which come from two different resource
     * packages. rb_a_2 is the message button whose icon initMessageStatus swaps between read and
     * unread.
     */
    @Override
    public void findViews() {
        mViewPager = findViewById(com.midanor.dtbase.R.id.viewPager);
        mRadioGroup = findViewById(com.midanor.dtnews.R.id.rg);
        mRadioGroupA = findViewById(R.id.rg_a);
        mRadioGroupB = findViewById(R.id.rg_b);
        mIvNav = findViewById(R.id.iv_nav);
        mRbMsg = findViewById(R.id.rb_a_2);
        mViewLine = findViewById(R.id.v_line);
    }

    /**
     * initController runs first because uploadDeviceId uses mUploadDeviceIdController.
     * initDefaultCity runs before anything reads the region code.
     */
    @Override
    public void initViews() {
        initController();
        initDefaultCity();
        registerPush();
        registerBroadcast();
        uploadDeviceId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the permission request. Its result, not onCreate, decides whether a location fix
        // starts or the settings dialog appears.
        checkPermission();
        MisarelHelper.getInstance().requestPermission(this);
        MisarelHelper.getInstance().init(this);
        // Only non-empty if getIntentData has already filled miniAppUrl by the time super.onCreate
        // returns.
        if (!TextUtils.isEmpty(miniAppUrl)) {
            GotoUtil.canOpenMiniApp(miniAppUrl);
        }
    }

    /**
     * Creates every controller the activity uses, and they must exist before onResume. The update
     * controller reports back through updateApp and upToDate. The system message and web id
     * controllers register on an event bus that onDestroy unregisters.
     */
    private void initController() {
        mTemplateController = new TemplateController();
        mUpdateAppController = new UpdateAppController(this);
        mUpdateAppController.setUpdateListener(this, UpdateAppController.UpdateType.MAIN_ACTIVITY);
        mSelectWhiteListPresenter = new SelectWhiteListPresenter(ServiceRepo.getInstance());
        mMainController = new MainController(this);
        mGetWebIdController = new GetWebIdController(this);
        mSystemMessageController = new SystemMessageController(this);
        mUploadDeviceIdController = new UploadDeviceIdController(this);
    }

    /**
     * Picks the upload variant by whether a user id exists: an empty id sends the anonymous
     * upload, otherwise the one tied to the user.
     */
    private void uploadDeviceId() {
        if (TextUtils.isEmpty(AccountUtil.getUserIdOrEmpty())) {
            mUploadDeviceIdController.UploadDeviceId();
        } else {
            mUploadDeviceIdController.UploadDeviceIdWithUser();
        }
    }

    /**
     * Resets the stored region when it is empty or does not start with "33". For example, "110000"
     * is replaced by "339900" with the matching location name, while "330100" is left alone.
     */
    private void initDefaultCity() {
        String cityCode = RegionUtil.getAppRegionCode();
        if (cityCode.equals("") || !cityCode.startsWith("33")) {
            RegionUtil.setAppRegionCode("339900");
            SharedPreferencesUtil.putString("city_location_name",
                    "浙江省本级");
        }
    }

    /**
     * Initializes the push SDK and its intent service with the application context rather than the
     * activity.
     */
    private void registerPush() {
        PushManager.getInstance().initialize(this.getApplicationContext(), GTPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GTReceiverService.class);
    }

    /**
     * Registers three receivers, each on an action prefixed with the package name. The first two
     * use LocalBroadcastManager and so only see broadcasts from inside this process. The token
     * receiver is registered with the activity context. onDestroy unregisters all three.
     */
    private void registerBroadcast() {
        //注册broadcast
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName() + ".HZMainActivity");
        mLocalReceiver = new LocalReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, intentFilter);

        //注册小程序广播
        IntentFilter miniAppIntentFilter = new IntentFilter();
        miniAppIntentFilter.addAction(getPackageName() + ".MiniApp");
        mMiniAppReceiver = new MiniAppReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMiniAppReceiver, miniAppIntentFilter);

        // 动态注册广播
        mTokenMessageReceiver = new TokenMessageReceiver();
        IntentFilter tokenIntentFilter = new IntentFilter();
        tokenIntentFilter.addAction(getPackageName() + ".action.token");
        registerReceiver(mTokenMessageReceiver, tokenIntentFilter);
    }

    /**
     * All three groups share one listener; onCheckedChanged tells them apart by group id.
     */
    @Override
    public void addListeners() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroupA.setOnCheckedChangeListener(this);
        mRadioGroupB.setOnCheckedChangeListener(this);
    }

    /**
     * setIntent makes later getIntent calls see the new intent. The steps run in a set order:
     * reset to home if on page 3 or 4, then apply a work-guide deep link, then the register flag,
     * so a later step can override the home reset.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        switchHomePage();
        switchWorkGuide(intent);
        switchTabFromRegister(intent);
    }

    /**
     * Clicks the "me" button of whichever group is visible (rb_3, rb_a_3 or rb_b_4). performClick
     * goes through onCheckedChanged, which also moves the pager. It only acts when the flag is set
     * and an account is logged in.
     */
    private void switchTabFromRegister(Intent intent) {
        boolean fromLogin = intent.getBooleanExtra(EXTRA_FROM_REGISTER, false);
        if (fromLogin && AccountHelper.isLoggedIn()) {
            if (mRadioGroup.getVisibility() == View.VISIBLE) {
                mRadioGroup.findViewById(com.midanor.dtnews.R.id.rb_3).performClick();
            }
            if (mRadioGroupA.getVisibility() == View.VISIBLE) {
                mRadioGroupA.findViewById(R.id.rb_a_3).performClick();
            }
            if (mRadioGroupB.getVisibility() == View.VISIBLE) {
                mRadioGroupB.findViewById(R.id.rb_b_4).performClick();
            }
        }
    }

    @Override
    public void getIntentData() {
        if (getIntent().getExtras() != null) {
            miniAppUrl = getIntent().getExtras().getString(EXTRA_MINI_APP_URL);
        }
    }

    /**
     * Maps the deep link's userType query to a work-guide sub-page: Person 0, LegalPerson 1,
     * Market 2. checkPosition(1) first selects the service tab. Nothing happens when there is no
     * URI, an unknown type, or no work-guide fragment, which only layouts A and B create.
     */
    private void switchWorkGuide(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String userType = uri.getQueryParameter("userType");
            if ("LegalPerson".equals(userType) && mWorkGuideFragment != null) {
                checkPosition(1);
                mWorkGuideFragment.setLocatePage(1);
            } else if ("Person".equals(userType) && mWorkGuideFragment != null) {
                checkPosition(1);
                mWorkGuideFragment.setLocatePage(0);
            } else if ("Market".equals(userType) && mWorkGuideFragment != null) {
                checkPosition(1);
                mWorkGuideFragment.setLocatePage(2);
            }
        }
    }

    /**
     * Acts only when the message or "me" page is showing (positions 3 or 4) and clicks the visible
     * group's home button.
     */
    private void switchHomePage() {
        if (mPosition == 3 || mPosition == 4) {
            if (mRadioGroup.getVisibility() == View.VISIBLE) {
                mRadioGroup.findViewById(com.midanor.dtnews.R.id.rb_0).performClick();
            }
            if (mRadioGroupA.getVisibility() == View.VISIBLE) {
                mRadioGroupA.findViewById(R.id.rb_a_0).performClick();
            }
            if (mRadioGroupB.getVisibility() == View.VISIBLE) {
                mRadioGroupB.findViewById(R.id.rb_b_0).performClick();
            }

            // A click on an already-checked radio button fires no check change, so the position
            // and pager are also set directly here.
            mPosition = 0;
            mViewPager.setCurrentItem(mPosition, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    /**
     * mRxPermissions and mPermissionsDisposable are not declared here, so they come from the
     * superclass. A granted result starts location; a refused one shows the settings dialog; an
     * error is only logged.
     */
    private void checkPermission() {
        mPermissionsDisposable = mRxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(grant -> {
                    LogUtil.d("grant = " + grant);
                    if (grant) {
                        getLocationYes();
                    } else {
                        getLocationNo();
                    }
                }, throwable -> LogUtil.e("授权出错", throwable));
    }

    /**
     * Order matters: initTemplate may rebuild the page list, and fragmentUpdateView runs after it
     * so it refreshes whatever page mPosition now points to.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchUnreadMsg();
        initTemplate();
        checkUpdateStatus();
        fetchWhiteList();
        fragmentUpdateView();
        checkZgzwfwRegistered();
    }

    /**
     * Runs for logged-in, non-legal accounts until the application-wide flag is set. doFinally
     * sets that flag on success or error, so the check runs at most once per process.
     */
    private void checkZgzwfwRegistered() {
        if (!ZhengwuwangApplication.hasCheckedZgzwfwStatus
                && AccountHelper.isLoggedIn() && !AccountHelper.isLegal()) {

            // Disposes an earlier pending check so two quick resumes cannot both show the
            // registration dialog.
            if (mZgzwfwDisposable != null) {
                mZgzwfwDisposable.dispose();
            }
            mZgzwfwDisposable = mZgzwfwPresenter.checkStatus()
                    .doFinally(() -> ZhengwuwangApplication.hasCheckedZgzwfwStatus = true)
                    .subscribe(registered -> {
                        // Only an unregistered result shows the dialog, and only a checked
                        // confirmation notifies the presenter.
                        if (!registered) {
                            ZgzwfwDialogKt.registerZgzwfw(AppDialogs.INSTANCE, this, checked -> {
                                if (checked) {
                                    mZgzwfwPresenter.notifyConfirmed();
                                }
                                return null;
                            }).show();
                        }
                    }, t -> LogUtil.w("", t));
        }
    }

    /**
     * The size check covers a list shorter than mPosition. For example, switching to template -1
     * leaves one page while mPosition may still be 4, so no update is called.
     */
    private void fragmentUpdateView() {
        if (mFragmentList.size() > mPosition && mFragmentList.get(mPosition) instanceof BaseFragment) {
            ((BaseFragment) mFragmentList.get(mPosition)).updateView();
        }
    }

    private void checkUpdateStatus() {
        mUpdateAppController.update(this);
    }

    /**
     * Disposes the previous refresh before starting a new one, so each resume keeps at most one
     * white-list subscription alive.
     */
    private void fetchWhiteList() {
        if (mWhiteListDisposable != null) {
            mWhiteListDisposable.dispose();
        }
        mWhiteListDisposable = mSelectWhiteListPresenter.refreshWhiteList();
    }

    /**
     * Reads CityTemplate, defaulting to 0, and rebuilds only when it differs from mTemplate, so
     * pages keep their state across ordinary resumes. Mapping: -1 gives a single web page with no
     * tab bar and no divider; 1 to 4 give the base group with four pages; 5 gives group A; 6 and
     * every other value, including the default 0, give group B.
     */
    private void initTemplate() {
        int template = SharedPreferencesUtil.getInt("CityTemplate", 0);
        if (template != mTemplate) {
            mTemplate = template;
            // Only the A layout has a notification center; initFragmentA sets it again.
            mNotificationCenterFragment = null;
            switch (mTemplate) {
                case -1:
                    initFragmentWx();
                    setRadioGroupVisible(false, false, false);
                    mViewLine.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    initFragment();
                    setRadioGroupVisible(true, false, false);
                    mViewLine.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    initFragmentA();
                    setRadioGroupVisible(false, true, false);
                    mViewLine.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    initFragmentB();
                    setRadioGroupVisible(false, false, true);
                    mViewLine.setVisibility(View.VISIBLE);
                    break;
                default:
                    initFragmentB();
                    setRadioGroupVisible(false, false, true);
                    mViewLine.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Shows at most one group. Passing all false, as template -1 does, hides every tab bar.
     */
    private void setRadioGroupVisible(boolean groupVisible, boolean groupAVisible, boolean groupBVisible) {
        mRadioGroup.setVisibility(groupVisible ? View.VISIBLE : View.GONE);
        mRadioGroupA.setVisibility(groupAVisible ? View.VISIBLE : View.GONE);
        mRadioGroupB.setVisibility(groupBVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Index 2 holds a placeholder because rb_2 never sets mPosition to 2; it opens a fixed
     * exhibition instead. rb_3 maps to 3, which is the MeFragment here.
     */
    private void initFragment() {
        mFragmentList.clear();
        mServiceMarketFragment = new ServiceMarketFragment();
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(mServiceMarketFragment);
        mFragmentList.add(new FakeFragment());
        mFragmentList.add(new MeFragment());
        initViewPager();
    }

    /**
     * Group A maps rb_a_0 to 0, rb_a_1 to 1 (work guide), rb_a_2 to 3 (notification center) and
     * rb_a_3 to 4 (me). Index 2 is a placeholder no group-A handler selects. The shortcut image
     * listener is only installed for this layout.
     */
    private void initFragmentA() {
        mFragmentList.clear();
        mWorkGuideFragment = WorkGuideFragment.newInstance(0);
        mNotificationCenterFragment = NotificationCenterFragment.newInstance(false, 0);
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(mWorkGuideFragment);
        mFragmentList.add(new FakeFragment());
        mFragmentList.add(mNotificationCenterFragment);
        mFragmentList.add(new MeFragment());
        //快捷功能入口
        mIvNav.setOnClickListener((View v) -> {
            // Logged-in users get the fixed exhibition from MainController; others are sent to
            // login with no result expected.
            DataAnalysisHelper.logClickEvent("tab", "快捷功能入口");
            if (AccountHelper.isLoggedIn()) {
                mMainController.fetchFixedExhibition();
            } else {
                turnToActivity(LoginActivity.class);
            }
        });
        initViewPager();
    }

    /**
     * Indices 2 and 3 are placeholders because rb_b_2 and rb_b_3 open fixed exhibitions rather
     * than changing page. rb_b_4 maps to 4, the MeFragment.
     */
    private void initFragmentB() {
        mFragmentList.clear();
        mWorkGuideFragment = WorkGuideFragment.newInstance(0);
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(mWorkGuideFragment);
        mFragmentList.add(new FakeFragment());
        mFragmentList.add(new FakeFragment());
        mFragmentList.add(new MeFragment());
        initViewPager();
    }

    /**
     * Single page with no tab bar; onCheckedChanged is never triggered by a tab in this layout.
     */
    private void initFragmentWx() {
        mFragmentList.clear();
        mFragmentList.add(new WXFragment());
        initViewPager();
    }

    /**
     * A new adapter is set on every rebuild, so the pager drops the previous page list.
     */
    private void initViewPager() {
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager(), mFragmentList, null));
        // A limit of 4 on each side keeps all five pages of layouts A and B loaded. From page 0,
        // pages 1 to 4 stay alive.
        mViewPager.setOffscreenPageLimit(4);
    }

    /**
     * Called on each resume and after each tab change. A logged-out user has the badge cleared
     * through initMessageStatus(0) without any request.
     */
    public void fetchUnreadMsg() {
        if (AccountHelper.isLoggedIn()) {
            // 获取未读消息
            if (mSystemMessageController != null) {
                mSystemMessageController.checkUnreadMessage();
            }
        } else {
            //清空未读消息角标
            initMessageStatus(0);
        }
    }

    /**
     * Ignored while the activity is stopped. It removes any earlier dialog tagged "update" before
     * showing a new one, so repeated calls replace the dialog rather than stack it.
     * commitAllowingStateLoss avoids the exception a normal commit throws after state is saved.
     */
    @Override
    public void updateApp(@NonNull VersionBean bean) {
        if (isActive) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("update");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null).commitAllowingStateLoss();
            UpdateDialogFragment.getInstance(bean)
                    .show(getSupportFragmentManager(), "update");
        }
    }

    @Override
    public void upToDate() {
    }

    /**
     * Passes the download URL and version to UpdateActivity, then finishes the main screen.
     */
    @Override
    public void onUpdateButtonClick(VersionBean versionBean) {
        Intent intent = new Intent(this, UpdateActivity.class);
        intent.putExtra("url", versionBean.getDownloadUrl());
        intent.putExtra("version", versionBean.getVersion());
        startActivity(intent);
        finish();
    }

    /**
     * Two presses within 2000 ms exit. For example, presses at 0 s and 1.5 s finish the
     * application; presses at 0 s and 2.5 s only show the toast twice, because the delayed message
     * has cleared the flag in between.
     */
    @Override
    public void onBackPressed() {
        if (!mIsExit) {
            mIsExit = true;
            Tools.showToast("再按一次退出应用");
            mExitHandle.sendEmptyMessageDelayed(1, 2000);
        } else {
            ZhengwuwangApplication.getInstance().finish();
        }
    }

    /**
     * Dispatches on the group id, then always refreshes the unread badge and jumps the pager to
     * mPosition without animation. When a handler refused the tab, mPosition is unchanged and the
     * pager stays put.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case com.midanor.dtnews.R.id.rg:
                radioGroup(group, checkedId);
                break;
            case R.id.rg_a:
                radioGroupA(group, checkedId);
                break;
            case R.id.rg_b:
                radioGroupB(group, checkedId);
                break;
            default:
                mPosition = 0;
                break;
        }
        fetchUnreadMsg();
        mViewPager.setCurrentItem(mPosition, false);
    }

    /**
     * rb_0 and rb_1 map straight to pages 0 and 1. rb_2 and rb_3 may refuse the switch.
     */
    private void radioGroup(RadioGroup group, @IdRes int id) {
        switch (id) {
            case com.midanor.dtnews.R.id.rb_0:
                mPosition = 0;
                break;
            case com.midanor.dtnews.R.id.rb_1:
                mPosition = 1;
                break;
            // Re-checks the button at the current position so the selection appears not to move.
            // This fires onCheckedChanged again for that button, which resolves to the same page,
            // then opens the fixed exhibition of this type.
            case com.midanor.dtnews.R.id.rb_2:
                ((RadioButton) group.getChildAt(mPosition)).setChecked(true);
                mMainController.fetchFixedExhibitionWithType("DANGEBANSHI");
                break;
            case com.midanor.dtnews.R.id.rb_3: {
                // The "me" tab requires a non-empty token rather than isLoggedIn. Without one, the
                // old button is re-checked and login is started for a result.
                if (!AccountUtil.getTokenOrEmpty().isEmpty()) {
                    mPosition = 3;
                } else {
                    ((RadioButton) group.getChildAt(mPosition)).setChecked(true);
                    // The 1000 ms fast-click guard stops a double tap from opening two login
                    // screens.
                    if (!Tools.isFastClick(1000)) {
                        startActivityForResult(LoginActivity.intentFor(this), REQUEST_CODE_LOGIN);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Same scheme as radioGroup with five pages, and selected pages are also told which sub-page
     * to show.
     */
    private void radioGroupA(RadioGroup group, @IdRes int id) {
        switch (id) {
            case R.id.rb_a_0:
                DataAnalysisHelper.logClickEvent("tab", "首页");
                mPosition = 0;
                break;
            case R.id.rb_a_1:
                DataAnalysisHelper.logClickEvent("tab", "办事");
                mPosition = 1;
                // Only logged-in users get a sub-page chosen: 1 for legal users, 0 otherwise.
                // Logged-out users keep whatever page the work guide last had.
                if (AccountHelper.isLoggedIn()) {
                    if (AccountUtil.isLegalUser()) {
                        mWorkGuideFragment.setLocatePage(1);
                    } else {
                        mWorkGuideFragment.setLocatePage(0);
                    }
                }

                break;
            case R.id.rb_a_2:
                DataAnalysisHelper.logClickEvent("tab", "消息");
                // The message button maps to page 3, not 2, because index 2 holds the placeholder.
                mPosition = 3;
                // Logged-in users see sub-position 0 and logged-out users 1.
                if (AccountHelper.isLoggedIn()) {
                    mNotificationCenterFragment.setLocatePosition(0);
                } else {
                    mNotificationCenterFragment.setLocatePosition(1);
                }
                break;
            case R.id.rb_a_3:
                DataAnalysisHelper.logClickEvent("tab", "我的");
                // Same token gate as the base group: without a token, mPosition stays, the old
                // button is re-checked and login is started for a result.
                if (!AccountUtil.getTokenOrEmpty().isEmpty()) {
                    mPosition = 4;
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

    /**
     * Result codes that onActivityResult turns into a re-click of the consult and complaint
     * buttons on group B.
     */
    private static final int REQUEST_CODE_CONSULT = 111;
    private static final int REQUEST_CODE_COMPLAINT = 112;

    /**
     * Every branch logs the tab through both DataAnalysisHelper and commitTabClickEvent. Consult
     * and complaint keep the current page checked and open a fixed exhibition, and "me" is gated
     * on a token like the other groups.
     */
    private void radioGroupB(RadioGroup group, @IdRes int id) {
        switch (id) {
            case R.id.rb_b_0:
                DataAnalysisHelper.logClickEvent("tab", "首页");
                commitTabClickEvent("首页");
                mPosition = 0;
                break;
            case R.id.rb_b_1:
                DataAnalysisHelper.logClickEvent("tab", "办事");
                commitTabClickEvent("办事");
                mPosition = 1;
                if (AccountHelper.isLoggedIn()) {
                    if (AccountUtil.isLegalUser()) {
                        mWorkGuideFragment.setLocatePage(1);
                    } else {
                        mWorkGuideFragment.setLocatePage(0);
                    }
                }
                break;
            case R.id.rb_b_2:
                DataAnalysisHelper.logClickEvent("tab", "咨询");
                commitTabClickEvent("咨询");
                ((RadioButton) group.getChildAt(mPosition)).setChecked(true);
                mMainController.fetchFixedExhibitionWithType("ZIXUN");
                break;
            case R.id.rb_b_3:
                DataAnalysisHelper.logClickEvent("tab", "投诉");
                commitTabClickEvent("投诉");
                ((RadioButton) group.getChildAt(mPosition)).setChecked(true);
                mMainController.fetchFixedExhibitionWithType("TOUSHU");
                break;
            case R.id.rb_b_4:
                DataAnalysisHelper.logClickEvent("tab", "我的");
                commitTabClickEvent("我的");
                if (!AccountUtil.getTokenOrEmpty().isEmpty()) {
                    mPosition = 4;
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

    /**
     * Logs one event per tab tap with the tab title as the itemTitle parameter; in the code shown,
     * only group B taps call it.
     */
    private void commitTabClickEvent(String title) {
        String eventId = "main_tabbar_selectItem";
        Map<String, String> params = new HashMap<>();
        params.put("itemTitle", title);
        ZWLogger.loggerEvent(eventId, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // After a successful login the token now exists, so clicking the visible "me" button
            // passes the gate that sent the user to login.
            case REQUEST_CODE_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    if (mRadioGroup.getVisibility() == View.VISIBLE) {
                        mRadioGroup.findViewById(com.midanor.dtnews.R.id.rb_3).performClick();
                    }
                    if (mRadioGroupA.getVisibility() == View.VISIBLE) {
                        mRadioGroupA.findViewById(R.id.rb_a_3).performClick();
                    }
                    if (mRadioGroupB.getVisibility() == View.VISIBLE) {
                        mRadioGroupB.findViewById(R.id.rb_b_4).performClick();
                    }
                }
                break;
            // Both codes act only on RESULT_OK and only when group B is visible, clicking the
            // matching button again to reopen its exhibition.
            case REQUEST_CODE_CONSULT:
                if (resultCode == Activity.RESULT_OK && mRadioGroupB.getVisibility() == View.VISIBLE) {
                    mRadioGroupB.findViewById(R.id.rb_b_2).performClick();
                }
                break;
            case REQUEST_CODE_COMPLAINT:
                if (resultCode == Activity.RESULT_OK && mRadioGroupB.getVisibility() == View.VISIBLE) {
                    mRadioGroupB.findViewById(R.id.rb_b_3).performClick();
                }
                break;
            default:
                break;
        }
        // The superclass is called after this class's handling, so any fragment results it
        // forwards arrive after the tab has switched.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes a logical tab index, not a pager position, and clicks the matching button in each
     * visible group. For example, on group A, checkPosition(2) clicks rb_a_2, which shows pager
     * page 3; on group B, checkPosition(3) clicks the complaint button, and index 4 only applies
     * to group B.
     */
    public void checkPosition(int position) {
        switch (position) {
            case 0:
                if (mRadioGroup.getVisibility() == View.VISIBLE) {
                    mRadioGroup.findViewById(com.midanor.dtnews.R.id.rb_0).performClick();
                }
                if (mRadioGroupA.getVisibility() == View.VISIBLE) {
                    mRadioGroupA.findViewById(R.id.rb_a_0).performClick();
                }
                if (mRadioGroupB.getVisibility() == View.VISIBLE) {
                    mRadioGroupB.findViewById(R.id.rb_b_0).performClick();
                }
                break;
            // On the base group, the service market fragment is told to select its service view
            // before its tab is clicked.
            case 1:
                if (mRadioGroup.getVisibility() == View.VISIBLE) {
                    if (mServiceMarketFragment != null) {
                        mServiceMarketFragment.selectService();
                    }
                    mRadioGroup.findViewById(com.midanor.dtnews.R.id.rb_1).performClick();
                }
                if (mRadioGroupA.getVisibility() == View.VISIBLE) {
                    mRadioGroupA.findViewById(R.id.rb_a_1).performClick();
                }
                if (mRadioGroupB.getVisibility() == View.VISIBLE) {
                    mRadioGroupB.findViewById(R.id.rb_b_1).performClick();
                }
                break;

            case 2:
                if (mRadioGroup.getVisibility() == View.VISIBLE) {
                    if (mServiceMarketFragment != null) {
                        mServiceMarketFragment.selectService();
                    }
                    mRadioGroup.findViewById(com.midanor.dtnews.R.id.rb_2).performClick();
                }
                if (mRadioGroupA.getVisibility() == View.VISIBLE) {
                    mRadioGroupA.findViewById(R.id.rb_a_2).performClick();
                }
                if (mRadioGroupB.getVisibility() == View.VISIBLE) {
                    mRadioGroupB.findViewById(R.id.rb_b_2).performClick();
                }
                break;
            case 3:
                if (mRadioGroup.getVisibility() == View.VISIBLE) {
                    mRadioGroup.findViewById(com.midanor.dtnews.R.id.rb_3).performClick();
                }
                if (mRadioGroupA.getVisibility() == View.VISIBLE) {
                    mRadioGroupA.findViewById(R.id.rb_a_3).performClick();
                }
                if (mRadioGroupB.getVisibility() == View.VISIBLE) {
                    mRadioGroupB.findViewById(R.id.rb_b_3).performClick();
                }
                break;
            case 4:
                if (mRadioGroupB.getVisibility() == View.VISIBLE) {
                    mRadioGroupB.findViewById(R.id.rb_b_4).performClick();
                }
            default:
                break;
        }
    }

    /**
     * Starts a location fix, then refreshes the current page.
     */
    private void getLocationYes() {
        startLocation();
        fragmentUpdateView();
    }

    /**
     * The dialog cannot be dismissed by tapping outside. "去设置" opens the system details page for
     * this package, and "取消" just closes it.
     */
    private void getLocationNo() {
        new AlertDialog.Builder(this)
                .setTitle("友好提醒")
                .setMessage(getString(R.string.no_location_permission))
                .setPositiveButton("去设置", (dialog, which) -> {
                    //跳转到系统设置权限页面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI makes the settings screen open on this app rather than a
                    // list of apps.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    /**
     * Each granted permission result builds a new client for a single high-accuracy fix with
     * address data. onStop stops it and onDestroy releases it.
     */
    private void startLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 获取一次定位结果：
        mLocationOption.setOnceLocation(true);

        //获取地址信息，设置为true
        mLocationOption.setNeedAddress(true);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Only error code 0 is handled; a failed fix leaves the stored coordinates and
                    // region unchanged.
                    if (aMapLocation.getErrorCode() == 0) {
                        double latitude = aMapLocation.getLatitude();
                        double longitude = aMapLocation.getLongitude();

                        // Coordinates are stored as strings built by concatenating the double.
                        SharedPreferencesUtil.putString("longitude_from_gaode", longitude + "");
                        SharedPreferencesUtil.putString("latitude_from_gaode", latitude + "");
                        mCityName = aMapLocation.getCity();
                        mCountyName = aMapLocation.getDistrict();
                        mCityCode = aMapLocation.getAdCode();
                        // Reads the stored region before anything changes it, so
                        // showChangeAreaDialog compares the fix with the region in use.
                        String localCityCode = RegionUtil.getAppRegionCode();
                        // An ad code whose last two digits are neither "00" nor "99" gets "999"
                        // appended. For example, "330106" is stored as "330106999", while "330100"
                        // and "339999" are stored as-is.
                        if (!mCityCode.substring(mCityCode.length() - 2).equals("00") && !mCityCode.substring(mCityCode.length() - 2).equals("99")) {
                            //区县级城市地区代码，拼接
                            SharedPreferencesUtil.putString("city_code", mCityCode + "999");
                        } else {
                            SharedPreferencesUtil.putString("city_code", mCityCode);
                        }
                        new MainLocationPopupWindow(aMapLocation.getProvince(), aMapLocation.getCity(), mBaseActivity);
                        // Passes the region read before this fix, not the freshly stored city
                        // code.
                        showChangeAreaDialog(localCityCode);
                    }
                } else {
                    Log.i("location", "aMapLocation == null");
                }
            }
        });
    }

    /**
     * Requests a web id only when the fix's ad code differs from the stored region,
     * Constant.sIsNewShowLocation is set, the activity is started, and no request has been made
     * yet.
     */
    private void showChangeAreaDialog(String localCityCode) {
        //定位地区，既端上存储的地区，当前，与重新拼加的地区不一样，需要弹出选择框提示选择
        if (!mCityCode.equals(localCityCode)) {
            if (Constant.sIsNewShowLocation && isActive && !isLocation) {
                // Set before the request so a second fix cannot trigger another.
                isLocation = true;
                mGetWebIdController.getWebId(mCityCode);
            }
        }
    }

    /**
     * Takes the first entry's web id and org code, or nulls when the data is null or empty. It
     * combines them with the city fields saved by the location callback.
     */
    public void setWebId(GetWebIdInfo getWebIdInfo) {
        if (getWebIdInfo.getData() != null && !getWebIdInfo.getData().isEmpty()) {
            String webId = getWebIdInfo.getData().get(0).getIsvWebId();
            String orgCode = getWebIdInfo.getData().get(0).getOrgCode();
            showLocationDialog(mCityName, mCountyName, mCityCode, webId, orgCode);
        } else {
            showLocationDialog(mCityName, mCountyName, mCityCode, null, null);
        }
    }

    /**
     * The area is reported first, even when no dialog follows.
     */
    private void showLocationDialog(String cityName, String countyName, String cityCode, final String webId, final String orgCode) {

        // 上报使用地区
        mUploadUsedAreaPresenter.uploadArea(AccountUtil.getTokenOrEmpty(), cityCode);


        String localCityName = SharedPreferencesUtil.getString("city_name", "");
        // The dialog is skipped only when both names are known and the stored name is either the
        // located city or the provincial default set by initDefaultCity. An empty stored name
        // always leads to the dialog.
        if (!TextUtils.isEmpty(localCityName) && !TextUtils.isEmpty(cityName)) {
            //如果本地城市为浙江或定位城市，则不弹窗
            if (localCityName.equals(cityName) || localCityName.equals("浙江省本级")) {
                return;
            }
        }

        Dialog d = AppDialogs.INSTANCE.confirm(
                this,
                "根据您当前所在位置，为您定位到",
                cityName + "                  " + countyName,
                "确定", () -> {
                    // Confirming stores the new region code and names. Web id and org code are
                    // stored only when non-empty, so old values survive a missing lookup.
                    RegionUtil.setAppRegionCode(cityCode);
                    SharedPreferencesUtil.putString("city_name", cityName);
                    SharedPreferencesUtil.putString("city_location_name", countyName);
                    if (!TextUtils.isEmpty(webId)) {
                        SharedPreferencesUtil.putString("isvwebis", webId);
                    }
                    if (!TextUtils.isEmpty(orgCode)) {
                        SharedPreferencesUtil.putString("org_code", orgCode);
                    }
                    // Template fetch for the region just stored; a changed CityTemplate is picked
                    // up by the next initTemplate.
                    mTemplateController.fetchTemplate(this, true);
                    return null;
                },
                "修改", () -> {
                    Intent intent = new Intent(this, CityLocationActivity.class);
                    startActivity(intent);
                    return null;
                }
        );
        // Only the two buttons close the dialog; "修改" opens the city picker instead of applying
        // the fix.
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    /**
     * Clears isActive so update and region dialogs stop, and halts any pending fix.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }

    /**
     * Only group A shows an unread badge. A positive count with group A visible sends the local
     * "action_new_message" broadcast and the unread icon; every other case, including a positive
     * count with group A hidden, sets the normal icon.
     */
    @SuppressLint("RestrictedApi")
    public void initMessageStatus(int unReadCount) {
        if (unReadCount > 0 && mRadioGroupA.getVisibility() == View.VISIBLE) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_new_message"));
            mRbMsg.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.hz_a_tab_msg_selector_unread), null, null);
        } else {
            mRbMsg.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.hz_a_tab_msg_selector), null, null);
        }
    }

    /**
     * Releases what initController, registerBroadcast and the resume checks set up: both event
     * buses, the location client, all three receivers and both disposables.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mExitHandle.removeCallbacks(null);
        mSystemMessageController.unregisterEventBus();
        mGetWebIdController.unregisterEventBus();
        if (mLocationClient != null)
            mLocationClient.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMiniAppReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        unregisterReceiver(mTokenMessageReceiver);
        if (mWhiteListDisposable != null) {
            mWhiteListDisposable.dispose();
        }
        if (mZgzwfwDisposable != null) {
            mZgzwfwDisposable.dispose();
        }
    }

    /**
     * Handles the package's ".HZMainActivity" local action and routes on the "Destination" extra.
     * Service, Work, Msg, News and Notice switch tabs; Subscribe and List open other screens, List
     * passing the "Data" extra as the booth id.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //intent会传入一个去向,去到对应的fragment或者activity
            switch (intent.getStringExtra("Destination")) {
                // Work-guide routes need the fragment that layouts A and B create. Service shows
                // sub-page 2, and Work shows 1 for legal users and 0 otherwise.
                case "Service": {
                    if (mWorkGuideFragment != null) {
                        checkPosition(1);
                        mWorkGuideFragment.setLocatePage(2);
                    }
                }
                break;
                case "Work": {
                    if (mWorkGuideFragment != null) {
                        checkPosition(1);
                        if (AccountUtil.isLegalUser()) {
                            mWorkGuideFragment.setLocatePage(1);
                        } else {
                            mWorkGuideFragment.setLocatePage(0);
                        }
                    }
                }
                break;
                case "Msg": {
                    // mNotificationCenterFragment is non-null only in layout A, because
                    // initTemplate clears it and only initFragmentA sets it. That is where
                    // checkPosition(2) lands on the notification page, so Msg, News and Notice use
                    // sub-positions 0, 1 and 2 there.
                    if (mNotificationCenterFragment != null) {
                        checkPosition(2);
                        mNotificationCenterFragment.setLocatePosition(0);
                    }

                }
                break;
                case "News": {
                    if (mNotificationCenterFragment != null) {
                        checkPosition(2);
                        mNotificationCenterFragment.setLocatePosition(1);
                    }
                }
                break;
                case "Notice": {
                    if (mNotificationCenterFragment != null) {
                        checkPosition(2);
                        mNotificationCenterFragment.setLocatePosition(2);
                    }
                }
                break;
                case "Subscribe": {
                    Intent i = new Intent(MainActivity.this, ManageSubscribeActivity.class);
                    startActivity(i);
                }
                break;
                case "List": {
                    String data = intent.getStringExtra("Data");
                    Intent booth = BoothListActivity.startIntentWithId(MainActivity.this, data);
                    startActivity(booth);
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Static nested handler holding no activity reference. Message 1, posted by onBackPressed,
     * re-arms the two-press exit.
     */
    static class ExitHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mIsExit = false;
            }
        }
    }
}
