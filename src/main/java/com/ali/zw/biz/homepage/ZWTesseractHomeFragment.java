/*
 * Hosts the home page, where a Tesseract instance renders a page model fetched from a portal URL
 * that carries site and coordinate query parameters. The cached model is drawn first and a network
 * refresh follows. Site changes arrive as sticky EventBus events. While the fragment is visible, a
 * change triggers a refresh under a "going to site" dialog that stays up for at least two seconds;
 * otherwise only the dialog is created, and onResume performs the refresh later. updateView
 * re-requests data when a one-shot flag, a login-state change or the static subscription flag
 * calls for it, and refreshAllData also starts a one-shot AMap fix whose coordinates feed later
 * requests.
 */
package com.ali.zw.biz.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.affair.tesseract.view.DXZWTextViewWidgetNode;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.homepage.heper.HomeFragmentSiteProxy;
import com.ali.zw.biz.homepage.site.HomeSiteEvent;
import com.ali.zw.biz.homepage.site.HomeSiteSwitchEventSubscriber;
import com.ali.zw.biz.homepage.ultron.data.HomeDataManager;
import com.ali.zw.biz.homepage.ultron.data.IRequestListener;
import com.ali.zw.biz.main.Constant;
import com.ali.zw.common.site.SiteInfoActivity;
import com.ali.zw.common.site.event.GlobalSiteChangeEvent;
import com.ali.zw.common.site.helper.MultiCityUtil;
import com.ali.zw.common.site.helper.SiteProxyCenter;
import com.ali.zw.common.tesseract.event.DXZWOpenHomeApplictionEventHandler;
import com.ali.zw.common.tesseract.event.ZWOpenUrlEventHandler;
import com.ali.zw.common.tesseract.view.DXMarqueeTextViewWidgetNode;
import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.utils.Tools;
import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.instance.TesseractInstanceConfig;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.monitor.ZWMonitor;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ut.device.UTDevice;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TracePage(name = "Page_Homepage")
public class ZWTesseractHomeFragment extends BaseFragment {

  /**
   * Fallback header color, used when the response carries no backgroundColor entry or reading it
   * throws.
   */
  private static final String DEFAULT_PRIMARY_COLOR = "#1191FF";
  /**
   * Request code passed to startActivityForResult when goToSiteAct opens the site picker.
   */
  private static final int REQUEST_CITY_CODE = 2006;
  private final int ON_SYSTEM_MESSAGE_REFRESH_PAGE = 2020022301;

  private TextView mTvLogin;
  private ConstraintLayout mClLoginBar;
  private ITesseractInstance mTesseractInstance;
  private HomeDataManager mDataManager;
  private HomeFragmentSiteProxy mSiteProxy;
  /**
   * Login state seen at the last needRefresh check; it starts false, so the first check after a
   * login counts as a change.
   */
  private boolean mLoginStatus;
  private SmartRefreshLayout mSrlHome;
  private ClassicsHeader mDragHeader;
  /**
   * RGB parts of the latest primary color, written by dealPagePrimaryColor before the header is
   * recolored.
   */
  private int[] mPrimaryColorRgb = new int[3];
  /**
   * Client from the most recent startLocation call; onStop stops it and onDestroy destroys it.
   */
  public AMapLocationClient mLocationClient = null;
  public AMapLocationClientOption mLocationOption = null;
  private String mAreaName;
  /**
   * Province code handed to the site picker in goToSiteAct.
   */
  private String mProvinceCode = "330000";
  /**
   * Set in onResume and cleared in onPause; globalSiteChange uses it to choose between refreshing
   * now and deferring to onResume.
   */
  private boolean mFragmentVisible = false;
  /**
   * Keeps one site change from showing the dialog twice when both the event and onResume reach
   * refreshAfterSiteChange; each new change event resets it.
   */
  private boolean mHasShowDialog = false;
  /**
   * Static, so whether a site switch is pending is shared by every instance of this fragment. It
   * is released in onDestroy.
   */
  private static Dialog mSiteConfirmDialog;
  /**
   * One-shot refresh request; needRefresh clears it when it reads it.
   */
  private boolean mNeedRefresh = false;
  /**
   * Base URL of the home page model; refreshUltronData appends the request parameters as query
   * parameters.
   */
  private String mPreviewUrl = BuildConfig.PORTAL_HOST
      + "/portal/athena/show?sceneCode=APP_HOME";
  /**
   * Base monitor parameters (page title plus the request parameters at initView time); load, error
   * and complete events are built from it.
   */
  private HashMap<String, String> mMonitorInfo = new HashMap<>();

  /**
   * Public static flag shared by all instances; the first needRefresh that reads it as true clears
   * it, so one change causes one refresh.
   */
  public static boolean sSubscribeStatusChanged = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mSiteProxy = new HomeFragmentSiteProxy(this);
    // EventBus throws if the same subscriber registers twice, so registration is guarded.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // onDestroy unregisters the proxy, so it is checked and re-registered on every start.
    checkSiteProxy();
  }

  private void checkSiteProxy() {
    if (!SiteProxyCenter.getInstance().isRegister(HomeFragmentSiteProxy.SITE_PROXY_ID)) {
      SiteProxyCenter.getInstance().register(HomeFragmentSiteProxy.SITE_PROXY_ID, mSiteProxy);
    }
    mSiteProxy.start();
  }

  /**
   * Sticky delivery hands over a change posted before this subscriber registered; the event is
   * removed at the end so later registrations do not receive it again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void globalSiteChange(GlobalSiteChangeEvent event) {
    // A new site change may show the dialog again.
    mHasShowDialog = false;
    if (mFragmentVisible) {
      refreshAfterSiteChange(event.parentSiteName, event.siteName);
      updateSiteInfo();
    } else {
      // While hidden, only the dialog is created; onResume finds the non-null static dialog and
      // refreshes using the region currently stored in RegionUtil.
      initSiteConfirmDialog(event.parentSiteName, event.siteName);
    }
    EventBus.getDefault().removeStickyEvent(event);
  }

  private void initSiteConfirmDialog(String siteNameParent, String siteNameChild) {
    // Only the first call builds the dialog; while it exists, later calls keep the site names it
    // was built with.
    if (mSiteConfirmDialog == null) {
      mSiteConfirmDialog = AppDialogs.alert(getContext(), "即将前往以下站点",
          siteNameParent + "                  " + siteNameChild, "请耐心等待...", () -> null);
      mSiteConfirmDialog.setCanceledOnTouchOutside(true);
    }
  }

  private void refreshAfterSiteChange(String siteNameParent, String siteNameChild) {
    initSiteConfirmDialog(siteNameParent, siteNameChild);
    // Show time recorded so judgeAndDismiss can hold the dialog for its minimum duration.
    long mSiteConfigDialogShowTime = System.currentTimeMillis();
    if (mSiteConfirmDialog != null && !mHasShowDialog) {
      mHasShowDialog = true;
      mSiteConfirmDialog.show();
    }
    final long start = System.currentTimeMillis();
    // Both the success path and the error path end in judgeAndDismiss, so the dialog closes
    // whether the request succeeds or fails.
    refreshUltronData(new IRequestListener() {
      @Override
      public void requestSucc(JSONObject result) {
        dealPagePrimaryColor(result);
        updateSiteInfo();
        judgeAndDismiss(mSiteConfigDialogShowTime);
      }

      @Override
      public void requestError(String errorMessage) {
        // Error timing is measured from the request start, not from when the dialog was shown.
        final long interval = System.currentTimeMillis() - start;
        Map<String, String> monitorInfo = ZWMonitor.getInstance()
            .buildErrorParams(mMonitorInfo, ZWMonitor.ERROR_NETWORK_LOAD_FAIL, errorMessage);
        ZWMonitor.getInstance()
            .traceCustomEvent(pageName(), ZWMonitor.PAGE_LOAD_ERROR, monitorInfo);
        loadCompleteTrace(monitorInfo, interval, false);
        judgeAndDismiss(mSiteConfigDialogShowTime);
      }
    });
  }

  /**
   * Holds the dialog for at least 2000 ms after it was shown: a response after 700 ms schedules a
   * 1300 ms timer, and a response after 2500 ms dismisses at once. Nulling the static field lets
   * the next change build a fresh dialog and stops onResume from refreshing again.
   */
  private void judgeAndDismiss(long mSiteConfigDialogShowTime) {
    long currentTimeStamp = System.currentTimeMillis() - mSiteConfigDialogShowTime;
    if (currentTimeStamp >= 2000) {
      if (mSiteConfirmDialog != null) {
        mSiteConfirmDialog.dismiss();
        mSiteConfirmDialog = null;
      }
    } else {
      // The 100 ms tick does nothing; only onFinish acts, once the remaining time has run out.
      CountDownTimer countDownTimer = new CountDownTimer(2000 - currentTimeStamp, 100) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
          if (mSiteConfirmDialog != null) {
            mSiteConfirmDialog.dismiss();
            mSiteConfirmDialog = null;
          }
        }
      };
      countDownTimer.start();
    }
  }

  @Override
  public void onResume() {
    mFragmentVisible = true;
    super.onResume();
    // Login state may change while another screen is in front, so the bar is re-evaluated on every
    // resume.
    resetLoginBar();
    // A dialog that still exists means a site change arrived while hidden, so the refresh runs
    // now.
    if (mSiteConfirmDialog != null) {
      refreshAfterSiteChange(RegionUtil.getAppRegionCity(), RegionUtil.getAppRegionCounty());
    } else {
      updateSiteInfo();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    mFragmentVisible = false;
  }

  /**
   * Builds the area name from the stored region. Example: city "杭州市" and county "西湖区" give
   * "杭州,西湖区", because the last character of the city is dropped. A county containing "本级" is used
   * with that text removed, and an empty county leaves just the city without "本级".
   */
  private void updateSiteInfo() {
    String regionCity = RegionUtil.getAppRegionCity();
    String regionCounty = RegionUtil.getAppRegionCounty();
    String displayCity = regionCity.replace("本级", "");
    if (!TextUtils.isEmpty(regionCounty)) {
      if (regionCounty.contains("本级")) {
        mAreaName = regionCounty.replace("本级", "");
      } else {
        mAreaName = MessageFormat.format("{0},{1}", displayCity.substring(0, displayCity
            .length() - 1), regionCounty);
      }
    } else {
      mAreaName = displayCity;
    }

    // Monitor global properties are refreshed each time the site info is.
    ZWMonitorUtils.setGlobalProperty("siteId", RegionUtil.getAppRegionCode());
    ZWMonitorUtils.setGlobalProperty("utdid", UTDevice.getUtdid(getContext()));
    ZWMonitorUtils.setGlobalProperty("version", "6.9.3");
  }

  @Override
  public void onStop() {
    super.onStop();
    // Stops the location fix when the fragment leaves the screen; onDestroy releases the client
    // later.
    if (mLocationClient != null) {
      mLocationClient.stopLocation();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mLocationClient != null) {
      mLocationClient.onDestroy();
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    destroySiteProxy();
    if (mDataManager != null) {
      mDataManager.destroy();
    }
    // The dialog is static, so clearing it keeps a later instance from finding a pending site
    // change left by this one.
    if (mSiteConfirmDialog != null) {
      mSiteConfirmDialog.dismiss();
      mSiteConfirmDialog = null;
    }
  }

  private void destroySiteProxy() {
    // Stops the proxy before unregistering it; checkSiteProxy registers it again on the next
    // start.
    mSiteProxy.destroy();
    SiteProxyCenter.getInstance().unRegister(HomeFragmentSiteProxy.SITE_PROXY_ID);
  }

  @Override
  public int initLayout() {
    return R.layout.biz_fragment_zw_tesseract_home;
  }

  @Override
  public void findViews() {
    mSrlHome = rootView.findViewById(R.id.srl_home);
    mClLoginBar = rootView.findViewById(R.id.cl_login_bar);
    mTvLogin = rootView.findViewById(R.id.tv_login);
  }

  @Override
  public void addListeners() {
  }

  @Override
  public void initView() {
    // Monitor parameters are filled before the first PAGE_LOAD event so that event carries them.
    mMonitorInfo.put(ZWMonitor.PAGE_TITLE, "首页");
    mMonitorInfo.putAll(makeRequestParams());
    ZWMonitor.getInstance().traceCustomEvent(pageName(), ZWMonitor.PAGE_LOAD, mMonitorInfo);
    mAreaName = RegionUtil.getAppRegionCity();
    mAreaName = mAreaName.replace("本级", "");
    // Order matters: initSrl sets mDragHeader, which dealPagePrimaryColor needs, and initTesseract
    // creates mDataManager, which loadCacheData and refreshUltronData use.
    initSrl();
    initTesseract();
    initLoginBar();
    fetchCityTemplate();
    loadCacheData();
    final long start = System.currentTimeMillis();
    // The first load reports PAGE_LOAD_COMPLETE with isLoadSuccess "Y" on success; unlike
    // refreshAllData, it does not start location.
    refreshUltronData(new IRequestListener() {
      @Override
      public void requestSucc(JSONObject result) {
        dealPagePrimaryColor(result);
        final long interval = System.currentTimeMillis() - start;
        loadCompleteTrace(mMonitorInfo, interval, true);
      }

      @Override
      public void requestError(String errorMessage) {
        final long interval = System.currentTimeMillis() - start;
        Map<String, String> monitorInfo = ZWMonitor.getInstance()
            .buildErrorParams(mMonitorInfo, ZWMonitor.ERROR_NETWORK_LOAD_FAIL, errorMessage);
        ZWMonitor.getInstance()
            .traceCustomEvent(pageName(), ZWMonitor.PAGE_LOAD_ERROR, monitorInfo);
        loadCompleteTrace(monitorInfo, interval, false);
      }
    });
  }

  private void loadCacheData() {
    // 渲染本地缓存数据
    JSONObject defaultModel = mDataManager.getCachedData(getContext());
    if (defaultModel != null) {
      mDataManager.renderData(defaultModel);
    }
  }

  private void loadCompleteTrace(Map<String, String> monitorInfo, long interval,
      boolean loadSuccess) {
    // Works on a copy, so interval and isLoadSuccess do not leak into the shared mMonitorInfo used
    // by later events.
    Map<String, String> monitorCopy = new HashMap<>(monitorInfo);
    monitorCopy.put("interval", String.valueOf(interval));
    monitorCopy.put("isLoadSuccess", loadSuccess ? "Y" : "N");
    ZWMonitor.getInstance()
        .traceCustomEvent(pageName(), ZWMonitor.PAGE_LOAD_COMPLETE, monitorCopy);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleHomeSiteEvent(HomeSiteEvent event) {
    // A HomeSiteEvent posted on the bus opens the site picker.
    goToSiteAct();
  }

  private void initTesseract() {
    ITesseract tesseract = (ITesseract) ServiceManager.getInstance()
        .getService(ITesseract.class.getName());
    // Without the Tesseract service, this returns early and leaves mTesseractInstance and
    // mDataManager null.
    if (tesseract == null) {
      return;
    }
    TesseractInstanceConfig tesseractInstanceConfig = new TesseractInstanceConfig().pageName(
        pageName());
    mTesseractInstance = tesseract.createInstance(getContext(), tesseractInstanceConfig);
    FrameLayout tesseractContainer = rootView.findViewById(R.id.homepage_tesseract_body);
    // The instance's root view is placed in the page body container.
    tesseractContainer.addView(mTesseractInstance.getRootView());
    // DinamicX widget and event handler ids
    mTesseractInstance.registDXView(6469741772476334331L,
        new DXZWTextViewWidgetNode.Builder());
    mTesseractInstance.registDXView(4936684100354051871L,
        new DXMarqueeTextViewWidgetNode.Builder());
    mTesseractInstance.registDXEventHanlder(ZWOpenUrlEventHandler.TAG_ID,
        new ZWOpenUrlEventHandler());
    mTesseractInstance.registDXEventHanlder(-9114875386256120333L,
        new DXZWOpenHomeApplictionEventHandler());
    // "switchSite" events from the rendered page go to HomeSiteSwitchEventSubscriber.
    mTesseractInstance.getEventHandler()
        .addSubscriber("switchSite", new HomeSiteSwitchEventSubscriber());
    // The data manager is bound to this instance; cache rendering and every request go through it.
    mDataManager = new HomeDataManager(mTesseractInstance);
  }

  private void refreshUltronData(IRequestListener listener) {
    // Turns the base URL into base plus sceneCode plus siteId (when present), latitude and
    // longitude; the HashMap decides the order of the appended parameters.
    Uri.Builder builder = Uri.parse(mPreviewUrl).buildUpon();
    Map<String, String> params = makeRequestParams();
    for (Map.Entry<String, String> paramSet : params.entrySet()) {
      builder.appendQueryParameter(paramSet.getKey(), paramSet.getValue());
    }
    String api = builder.toString();
    mDataManager.requestData(api, "zw_ultron_homepage", listener);
  }

  /**
   * siteId is left out when the region code is empty. Each coordinate is chosen on its own: the
   * service-hall default if it is non-empty, else the last AMap value saved by startLocation, else
   * "0".
   */
  private Map<String, String> makeRequestParams() {
    Map<String, String> params = new HashMap<>();
    if (!TextUtils.isEmpty(RegionUtil.getAppRegionCode())) {
      params.put("siteId", RegionUtil.getAppRegionCode());
    }
    String mapLongitudeFromDefaultService = SharedPreferencesUtil
        .getString("service_hall_default_longitude", null);
    String mapLatitudeFromDefaultService = SharedPreferencesUtil
        .getString("service_hall_default_latitude", null);

    String mapLongitudeFromGaode = TextUtils.isEmpty(mapLongitudeFromDefaultService) ? SharedPreferencesUtil
        .getString("longitude_from_gaode", "0") :
        mapLongitudeFromDefaultService;
    String mapLatitudeFromGaode = TextUtils.isEmpty(mapLatitudeFromDefaultService) ? SharedPreferencesUtil
        .getString("latitude_from_gaode", "0")
        : mapLatitudeFromDefaultService;
    params.put("latitude", mapLatitudeFromGaode);
    params.put("longitude", mapLongitudeFromGaode);
    return params;
  }

  private void goToSiteAct() {
    Intent intent = new Intent(activity, SiteInfoActivity.class);
    // Passes the proxy id registered in checkSiteProxy along with the current region code and
    // province code.
    intent.putExtra("proxy_id", HomeFragmentSiteProxy.SITE_PROXY_ID);
    intent.putExtra("initial_city_code", RegionUtil.getAppRegionCode());
    intent.putExtra("province_code", mProvinceCode);
    startActivityForResult(intent, REQUEST_CITY_CODE);
    // 切换站点埋点
    ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_site_change", null);
  }

  @Override
  public void updateView() {
    // Refreshes only when needRefresh reports a pending reason, so routine updateView calls do no
    // network work.
    if (needRefresh()) {
      refreshAllData();
    }
  }

  @Override
  public void refreshAllData() {
    // On success, only the header color is updated; no PAGE_LOAD_COMPLETE is traced, unlike the
    // first load.
    final long start = System.currentTimeMillis();
    refreshUltronData(new IRequestListener() {
      @Override
      public void requestSucc(JSONObject result) {
        dealPagePrimaryColor(result);
      }

      @Override
      public void requestError(String errorMessage) {
        final long interval = System.currentTimeMillis() - start;
        Map<String, String> monitorInfo = ZWMonitor.getInstance()
            .buildErrorParams(mMonitorInfo, ZWMonitor.ERROR_NETWORK_LOAD_FAIL, errorMessage);
        ZWMonitor.getInstance()
            .traceCustomEvent(pageName(), ZWMonitor.PAGE_LOAD_ERROR, monitorInfo);
        loadCompleteTrace(monitorInfo, interval, false);
      }
    });
    // The fix starts after the request is built, so new coordinates reach the next request, not
    // this one.
    startLocation();
  }

  /**
   * Reads data.global.backgroundColor[0]; a missing level throws inside the try block and leaves
   * the default. Example: "#FF0000" gives RGB 255,0,0 for the header primary color.
   */
  private void dealPagePrimaryColor(JSONObject result) {
    String primaryColorHex = DEFAULT_PRIMARY_COLOR;
    try {
      JSONObject data = result.getJSONObject("data");
      JSONObject global = data.getJSONObject("global");
      JSONArray colorArray = global.getJSONArray("backgroundColor");
      if (colorArray != null) {
        String tempColor = colorArray.getString(0);
        if (!TextUtils.isEmpty(tempColor)) {
          primaryColorHex = tempColor;
        }
      }
    } catch (Exception e) {
      LogUtil.e(e.getMessage());
    }

    int color = Color.parseColor(primaryColorHex);
    mPrimaryColorRgb[0] = Color.red(color);
    mPrimaryColorRgb[1] = Color.green(color);
    mPrimaryColorRgb[2] = Color.blue(color);
    mDragHeader.setPrimaryColor(Color.rgb(mPrimaryColorRgb[0],mPrimaryColorRgb[1],mPrimaryColorRgb[2]));
  }

  /**
   * Checks its reasons in order and returns at the first true one, clearing only that reason. If a
   * refresh flag and a login change are both pending, this call consumes the flag and the next
   * call reports the login change.
   */
  private boolean needRefresh() {
    if (mNeedRefresh) {
      mNeedRefresh = false;
      return true;
    }

    if (mLoginStatus != AccountHelper.isLoggedIn()) {
      mLoginStatus = AccountHelper.isLoggedIn();
      return true;
    }

    if (sSubscribeStatusChanged) {
      sSubscribeStatusChanged = false;
      return true;
    }

    return false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void callback(CallbackMessage message) {
    switch (message.getmStatusCode()) {
      case ON_SYSTEM_MESSAGE_REFRESH_PAGE:
        if ("zwfw://home".equals(message.getmMessage())) {
          mNeedRefresh = true;
        }
        break;
      case ZhengwuwangApplication.ON_FOREGROUND_EVENT:
      case ZhengwuwangApplication.ON_BACKGROUND_EVENT:
        mNeedRefresh = true;
        break;
      default:
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshPage(String message) {
    // A plain String event with this exact text after a legal-person login reloads immediately
    // instead of waiting for updateView.
    if ("LegalLoginAuthActivity_legal_login_success".equals(message)) {
      refreshAllData();
    }
  }

  private void initLoginBar() {
    resetLoginBar();
    if (mTvLogin != null) {
      mTvLogin.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Login goes through the service bus; if no login service is registered, the tap does
          // nothing.
          ILoginService loginService = (ILoginService) ServiceManager.getInstance()
              .getService(ILoginService.class.getName());
          if (loginService != null) {
            loginService.login(getContext(), null);
          }
        }
      });
    }
  }

  private void resetLoginBar() {
    // When logged in, the monitor account and user type are updated and the bar is hidden;
    // otherwise the bar is shown.
    if (AccountHelper.isLoggedIn()) {
      ZWMonitorUtils.updateUserAccount(
          AccountManager.getInstance(getContext()).getPersonalIdName(),
          AccountHelper.userId);
      ZWMonitorUtils.setGlobalProperty("userType", getTypeString(AccountHelper.accountType));
      if (mClLoginBar != null) {
        mClLoginBar.setVisibility(View.GONE);
      }
    } else {
      if (mClLoginBar != null) {
        mClLoginBar.setVisibility(View.VISIBLE);
      }
    }
  }

  private void initSrl() {
    mDragHeader = (ClassicsHeader) mSrlHome.getRefreshHeader();
    if (mDragHeader != null) {
      mDragHeader.setEnableLastTime(false);
    }
    mDragHeader.setAccentColor(Color.parseColor("#ffffff"));
    // REFRESH_HEADER_REFRESHING is a static field, so this text applies to every ClassicsHeader in
    // the process.
    ClassicsHeader.REFRESH_HEADER_REFRESHING = "刷新中";
    mSrlHome.setOnRefreshListener((RefreshLayout refreshLayout) -> {
      fetchCityTemplate();
      refreshAllData();
      // finishRefresh(0) closes the header at once, without waiting for the requests started
      // above.
      mSrlHome.finishRefresh(0);
    });
  }

  public void fetchCityTemplate() {
    String cityLocation = SharedPreferencesUtil.getString("city_location", "");
    // On success with data, this sets Constant.sIsTemplateReq, saves the template and calls
    // MultiCityUtil.turnToIndex on the activity; a failure is only logged.
    DataRepository.sRemoteBusinessDataRepository.fetchCityTemplate(cityLocation,
        Tools.getVersionName(),
        new IRequestCallback<CityTemplateInfo>() {
          @Override
          public void onFetchSuccess(CityTemplateInfo cityTemplateInfo) {
            if (cityTemplateInfo.getData() != null) {
              Constant.sIsTemplateReq = true;
              MultiCityUtil.saveTemplateInfo(cityTemplateInfo);
              MultiCityUtil.turnToIndex(activity);
            }
          }

          @Override
          public void onFetchFail(ErrorMessage errorMessage) {
            LogUtil.e("fetchCityTemplate failed :" + errorMessage.getErrorDetail());
          }
        });
  }

  /**
   * A new client is created on each call after the previous one is destroyed, so onStop and
   * onDestroy act on the latest one. One-shot mode stops after the first fix.
   */
  private void startLocation() {
    if (mLocationClient != null) {
      mLocationClient.onDestroy();
    }
    mLocationClient = new AMapLocationClient(activity);
    mLocationOption = new AMapLocationClientOption();
    mLocationOption
        .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    mLocationOption.setOnceLocation(true);
    mLocationOption.setNeedAddress(true);
    mLocationClient.setLocationOption(mLocationOption);
    mLocationClient.startLocation();
    // A successful fix (error code 0) stores the formatted address and saves the coordinates as
    // strings, for example 120.15 as "120.15", which makeRequestParams reads later.
    mLocationClient.setLocationListener(aMapLocation -> {
      if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
        //可在其中解析amapLocation获取相应内容。
        String formattedAddress = getFormattedAddress(aMapLocation);
        RegionUtil.setGdLbs(formattedAddress);
        ZWMonitorUtils.setGlobalProperty("gdLbs", formattedAddress);
        double latitude = aMapLocation.getLatitude();//获取纬度
        double longitude = aMapLocation.getLongitude();//获取经度
        SharedPreferencesUtil
            .putString("longitude_from_gaode", longitude + "");
        SharedPreferencesUtil
            .putString("latitude_from_gaode", latitude + "");
      } else {
        Log.i("location", "aMapLocation == null");
      }
    });
  }

  /**
   * Joins the five fields with '#'; String.format writes a null field as "null".
   */
  String getFormattedAddress(AMapLocation aMapLocation) {
    // province#city#district#adCode#street
    return String.format("%s#%s#%s#%s#%s", aMapLocation.getProvince(), aMapLocation.getCity(),
        aMapLocation.getDistrict(), aMapLocation.getAdCode(), aMapLocation.getStreet());
  }

  private String getTypeString(int type) {
    // Maps account types 1, 2 and 4 to names; any other value yields "unkown", spelled as written.
    switch (type) {
      case 1:
        return "person";
      case 2:
        return "legal";
      case 4:
        return "official";
      default:
        return "unkown";
    }
  }

  /**
   * The same name as the TracePage annotation and the literal used in goToSiteAct.
   */
  private String pageName() {
    return "Page_Homepage";
  }
}
