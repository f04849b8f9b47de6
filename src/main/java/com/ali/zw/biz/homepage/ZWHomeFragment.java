package com.ali.zw.biz.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.homepage.cards.BaseCard;
import com.ali.zw.biz.homepage.cards.CardFactory;
import com.ali.zw.biz.homepage.heper.HomeFragmentSiteProxy;
import com.ali.zw.biz.main.Constant;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.biz.search.activity.SearchVoiceActivity;
import com.ali.zw.common.site.SiteInfoActivity;
import com.ali.zw.common.site.helper.MultiCityUtil;
import com.ali.zw.common.site.helper.SiteProxyCenter;
import com.ali.zw.foundation.gray.GrayScaleReleaseManager;
import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.utils.Tools;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.zjzwfw.messageCenter.NotificationCenterActivity;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.alibaba.zjzwfw.scan.CustomScanActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ut.device.UTDevice;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TracePage(name = "Page_Homepage")
public class ZWHomeFragment extends BaseFragment implements View.OnClickListener {
    private static final int REQUEST_CITY_CODE = 2006;

    private TextView mTvCity;
    private TextView mTvGongWuYuan;

    private TextView mTvSearch;
    private ImageView mIvVoiceSearch;
    private ImageView mIvScan;
    private FrameLayout mFlMessage;

    private LinearLayout mLvContent;
    private SmartRefreshLayout mSrlHome;

    private ConstraintLayout mClLoginBar;
    private TextView mTvLogin;

    private ImageView mIvUnread;

    private List<BaseCard> mHomeCardList;

    private final int ON_SYSTEM_MESSAGE_REFRESH_PAGE = 2020022301;

    public static boolean sSubscribeStatusChanged;//定阅管理变化

    private String mAreaName;

    private final int ON_SYSTEM_MESSAGE_LIST_ERROR = -1001;
    private final int ON_SYSTEM_MESSAGE_LIST_SUCCESS = 1001;

    private boolean mLoginStatus;
    private ImageView mArrorImg;
    private String mProvinceCode = "330000";

    private HomeFragmentSiteProxy mSiteProxy;
    private boolean mNeedRefresh;
    public static final String KEY_GO_TO_NEW_SITE_PAGE = "ZW_SITE";
    public static final String RESULT_GO_TO_NEW_SITE_CONFIG = "NEW";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeCardList = new ArrayList<>();
        mSiteProxy = new HomeFragmentSiteProxy(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        checkSiteProxy();
    }

    private void checkSiteProxy() {
        //前面注册有可能是不成功的，如销毁等，有些情况不会再调用onCreate
        if (!SiteProxyCenter.getInstance().isRegister(HomeFragmentSiteProxy.SITE_PROXY_ID)) {
            SiteProxyCenter.getInstance().register(HomeFragmentSiteProxy.SITE_PROXY_ID, mSiteProxy);
        }

        mSiteProxy.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        resetLoginBar();
        resetGongwuyuanBtn();
        fetchUnreadState();
        updateSiteInfo();
    }

    private void updateSiteInfo() {
        String cityName = RegionUtil.getAppRegionCity();
        String cityBenji = RegionUtil.getAppRegionCounty();
        cityName = cityName.replace("本级", "");
        if (!TextUtils.isEmpty(cityBenji)) {
            if (cityBenji.contains("本级")) {
                mAreaName = cityBenji.replace("本级", "");
            } else {
                mAreaName = MessageFormat.format("{0},{1}", cityName.substring(0, cityName.length()-1), cityBenji);
            }
        } else {
            mAreaName = cityName;
        }
        setTvCity(mAreaName);

        String cityCode = RegionUtil.getAppRegionCode();
        ZWMonitorUtils.setGlobalProperty("siteId", cityCode);
        ZWMonitorUtils.setGlobalProperty("utdid", UTDevice.getUtdid(getContext()));
        ZWMonitorUtils.setGlobalProperty("version", "5.19.1");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        destroySiteProxy();
    }

    private void destroySiteProxy() {
        mSiteProxy.destroy();
        SiteProxyCenter.getInstance().unRegister(HomeFragmentSiteProxy.SITE_PROXY_ID);
    }

    @Override
    public int initLayout() {
        return R.layout.biz_fragment_zw_home;
    }

    @Override
    public void findViews() {
        mTvCity = rootView.findViewById(R.id.tv_city);
        mTvGongWuYuan = rootView.findViewById(R.id.tv_gongwuyuan);
        mTvSearch = rootView.findViewById(R.id.tv_home_c_search);
        mIvVoiceSearch = rootView.findViewById(R.id.iv_home_c_voice_search);
        mIvScan = rootView.findViewById(R.id.iv_scan);
        mFlMessage = rootView.findViewById(R.id.fl_message);
        mLvContent = rootView.findViewById(R.id.ll_content);
        mSrlHome = rootView.findViewById(R.id.srl_home);

        mClLoginBar = rootView.findViewById(R.id.cl_login_bar);
        mTvLogin = rootView.findViewById(R.id.tv_login);

        mIvUnread = rootView.findViewById(R.id.iv_unread);
        mArrorImg = rootView.findViewById(R.id.imageView3);
    }

    @Override
    public void initView() {
        mAreaName = RegionUtil.getAppRegionCity();
        mAreaName = mAreaName.replace("本级", "");
        mIvUnread.setVisibility(View.INVISIBLE);
        setTvCity(mAreaName);
        setHotWords();
        initSrl();
        initLoginBar();
        initHeader();

        fetchCityTemplate();
        refreshData();
    }

    @Override
    public void addListeners() {
        mArrorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSiteAct(RESULT_GO_TO_NEW_SITE_CONFIG.equals(GrayScaleReleaseManager.getInstance().getGrayConfig(KEY_GO_TO_NEW_SITE_PAGE)));
            }
        });

        mTvCity.setOnClickListener(v -> {
            goToSiteAct(RESULT_GO_TO_NEW_SITE_CONFIG.equals(GrayScaleReleaseManager.getInstance().getGrayConfig(KEY_GO_TO_NEW_SITE_PAGE)));
        });
    }

    private void goToSiteAct(boolean gotoNewSitePage) {
        Class targetClass = gotoNewSitePage ? SiteInfoActivity.class : CityLocationActivity.class;
        Intent intent = new Intent(activity, targetClass);
        if (gotoNewSitePage) {
            intent.putExtra("proxy_id", HomeFragmentSiteProxy.SITE_PROXY_ID);
            intent.putExtra("initial_city_code", RegionUtil.getAppRegionCode());
            intent.putExtra("province_code", mProvinceCode);
        }
        startActivityForResult(intent, REQUEST_CITY_CODE);
        ZWMonitorUtils.traceClickEvent(
                "Page_Homepage",
                "home_site_change",
                null);
    }

    @Override
    public void refreshData() {
        fetchHomeCardData();
    }

    @Override
    public void updateView() {
        if (needRefresh()) {
            refreshAllData();
        }
    }

    @Override
    public void refreshAllData() {
        removeAllView();
        resetDataStatus();
        refreshData();
        startLocation();
    }

    private boolean needRefresh() {
        boolean flag = true;
        if (mNeedRefresh){
            mNeedRefresh = false;
        } else if (mLoginStatus != AccountHelper.isLoggedIn()){
            mLoginStatus = AccountHelper.isLoggedIn();
        } else if (sSubscribeStatusChanged){
            sSubscribeStatusChanged = false;
        } else {
            flag = false;
        }
        return flag;
    }

    private void resetDataStatus() {
        if (mHomeCardList != null) {
            mHomeCardList.clear();
        }
    }

    private void removeAllView() {
        if (mLvContent != null) {
            mLvContent.post(new Runnable() {
                @Override
                public void run() {
                    if (mLvContent != null) {
                        mLvContent.removeAllViews();
                    }
                }
            });
        }
    }

    private void fetchUnreadState() {
        Map<String, String> params = new HashMap<>();
        params.put("pageId", String.valueOf(1));
        params.put("pageSize", String.valueOf(10));
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SYSTEM_MESSAGE_LIST_URL + "?token=" + AccountHelper.accessToken,
                "system_message", params, ON_SYSTEM_MESSAGE_LIST_SUCCESS, ON_SYSTEM_MESSAGE_LIST_ERROR);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case ON_SYSTEM_MESSAGE_LIST_SUCCESS:
                parseUnreadStatu(message);
                break;
            case ON_SYSTEM_MESSAGE_LIST_ERROR:
                mIvUnread.setVisibility(View.INVISIBLE);
                break;
            case ON_SYSTEM_MESSAGE_REFRESH_PAGE:
                if("zwfw://home".equals(message.getmMessage())){
                    mNeedRefresh = true;
                }
                break;
            default:
                break;
        }
    }

    private void parseUnreadStatu(CallbackMessage message) {
        boolean hasUnread = false;
        SystemMessageInfo messageInfo = JSONObject.parseObject(message.getmMessage(), SystemMessageInfo.class);

        if (messageInfo.getData() == null ||
                messageInfo.getData().getData() == null || messageInfo.getData().getData().size() <= 0) {
            return;
        }

        for(SystemMessageInfo.DataBeanX.DataBean bean: messageInfo.getData().getData()) {
            if (bean.isUnread()) {
                hasUnread = true;
                break;
            }
        }

        mIvUnread.setVisibility(hasUnread?View.VISIBLE:View.INVISIBLE);
    }

    // 拉去卡片模板数据，然后逐个卡片进行UI渲染
    private void fetchHomeCardData() {
        JSONArray cardArray = mockTemplateC();
        for (int i = 0; i < cardArray.size(); i++) {
            JSONObject object = cardArray.getJSONObject(i);
            String cardType = object.getString("cardType");
            int cardStyle = object.getInteger("cardStyle");
            BaseCard card = CardFactory.getInstance().createCard(getContext(), cardType);
            card.setId(i);
            card.init(getActivity(), cardStyle, new BaseCard.OnDataReadyCallback() {
                @Override
                public void onDataReady() {
                    Log.d("homecard", "OnDataReadyCallback");
                    addHomeCardView();
                }
            });
            getActivity().getLifecycle().addObserver(card);
            mHomeCardList.add(card);
        }
    }

    // 模板C模版数据
    private JSONArray mockTemplateC() {
        JSONArray cardArray = new JSONArray();
        JSONObject ItemObj1 = (JSONObject) JSONObject.parse("{\"cardType\":\"RegularServiceCard\",\"cardStyle\":0}");
        JSONObject ItemObj2 = (JSONObject) JSONObject.parse("{\"cardType\":\"HotSpotBannerCard\",\"cardStyle\":0}");
        JSONObject ItemObj3 = (JSONObject) JSONObject.parse("{\"cardType\":\"GridLayoutCard\",\"cardStyle\":0}");
        JSONObject ItemObj4 = (JSONObject) JSONObject.parse("{\"cardType\":\"HeadTitleCard\",\"cardStyle\":0}");
        JSONObject ItemObj5 = (JSONObject) JSONObject.parse("{\"cardType\":\"OneThingCard\",\"cardStyle\":0}");
        JSONObject ItemObj6 = (JSONObject) JSONObject.parse("{\"cardType\":\"ServiceMenuCard\",\"cardStyle\":0}");

        cardArray.add(ItemObj1);
        cardArray.add(ItemObj2);
        cardArray.add(ItemObj3);
        cardArray.add(ItemObj4);
        cardArray.add(ItemObj5);
        cardArray.add(ItemObj6);

        return cardArray;
    }

    private void addHomeCardView() {
        if (!isHomeCardReady() || activity == null || activity.isDestroyed()) {
            return;
        }

        for (BaseCard card : mHomeCardList) {
            View content = card.getView();
            if (content != null) {
                mLvContent.addView(card.getView());
            } else {
                Log.e("homecard", "Empty view from card:" + card.toString());
            }
        }

        mHomeCardList.clear();
    }

    private boolean isHomeCardReady() {
        boolean ready = false;
        if (mHomeCardList != null && mHomeCardList.size() != 0) {
            ready = true;
            for(BaseCard card: mHomeCardList) {
                if (!card.isDataReady()) {
                    ready = false;
                    Log.d("homecard", "ready = false, card instance:" + card.toString());
                    break;
                }
            }
        }

        return ready;
    }

    private void setTvCity(String areaName) {
        if (areaName.length() > 6) {
            areaName = areaName.substring(0, 5) + "...";
        }
        String displayName = "浙江省".equals(areaName) ?
                "省级" : areaName;

        mTvCity.setText(displayName);
    }

    public void setHotWords() {
        mTvSearch.setText("查找服务");
    }

    private void initLoginBar() {
        resetLoginBar();

        if(mTvLogin != null){
            mTvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getContext().startActivity(loginIntent);
                }
            });
        }
    }

    private void resetGongwuyuanBtn() {
        if(mTvGongWuYuan != null){
            if(AccountHelper.isLoggedIn() && AccountHelper.isServant()) {
                mTvGongWuYuan.setVisibility(View.VISIBLE);
            }else{
                mTvGongWuYuan.setVisibility(View.GONE);
            }
        }
    }

    private void resetLoginBar() {
        if (AccountHelper.isLoggedIn()) {
            String userNick = AccountManager.getInstance(getContext()).getPersonalIdName();
            ZWMonitorUtils.updateUserAccount(userNick, AccountHelper.userId);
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

    private String getTypeString(final int type) {
        String typeString;
        switch (type) {
            case 2:
                typeString = "legal";
                break;
            case 1:
                typeString = "person";
                break;
            case 4:
                typeString = "official";
                break;
            default:
                typeString = "unkown";
                break;
        }

        return typeString;
    }

    private void initSrl(){
        ClassicsHeader header = (ClassicsHeader)mSrlHome.getRefreshHeader();
        if (header != null) {
            header.setEnableLastTime(false);
        }
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "刷新中";

        mSrlHome.setOnRefreshListener(refreshLayout -> {
            fetchCityTemplate();
            mSrlHome.finishRefresh(1000);
        });
    }

    private void initHeader() {
        mTvSearch.setOnClickListener(this);
        mIvVoiceSearch.setOnClickListener(this);
        mIvScan.setOnClickListener(this);
        mFlMessage.setOnClickListener(this);
        mTvGongWuYuan.setOnClickListener(this);
        resetGongwuyuanBtn();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gongwuyuan:
                OpenH5Util.openServantH5(getContext());
                break;
            case R.id.iv_scan:
                DataAnalysisHelper.logClickEvent("scan", "扫一扫");
                ZWMonitorUtils.traceClickEvent(
                        "Page_Homepage",
                        "home_scan",
                        null);
                startActivity(new Intent(getContext(), CustomScanActivity.class));
                break;
            case R.id.tv_home_c_search:
                DataAnalysisHelper.logClickEvent("search", "搜索");
                ZWMonitorUtils.traceClickEvent(
                        "Page_Homepage",
                        "home_search",
                        null);
                startActivity(SearchActivity.intentFor(getActivity(), "01,02,03,04,05"));
                break;
            case R.id.iv_home_c_voice_search:
                DataAnalysisHelper.logClickEvent("search_voice", "搜索");
                ZWMonitorUtils.traceClickEvent(
                        "Page_Homepage",
                        "home_search_voice",
                        null);
                startActivity(new Intent(getActivity(), SearchVoiceActivity.class));
                break;
            case R.id.fl_message:
                ZWMonitorUtils.traceClickEvent(
                        "Page_Homepage",
                        "home_my_message",
                        null);
                if (AccountHelper.isLoggedIn()) {
                    startActivity(NotificationCenterActivity.intentFor(activity, 0));
                } else {
                    Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getContext().startActivity(loginIntent);
                }
                break;
            default:
                break;
        }

    }

    public void fetchCityTemplate() {
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        DataRepository.sRemoteBusinessDataRepository.fetchCityTemplate(cityCode, Tools.getVersionName(), new IRequestCallback<CityTemplateInfo>() {
            @Override
            public void onFetchSuccess(CityTemplateInfo data) {
                if (data.getData() != null) {
                    Constant.sIsTemplateReq = true;
                    // 保存模版信息到本地
                    MultiCityUtil.saveTemplateInfo(data);
                    MultiCityUtil.turnToIndex(activity);
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                Intent intentMain = new Intent(activity, MainActivity.class);
                activity.startActivity(intentMain);
            }
        });
    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(activity);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(aMapLocation -> {
            //解析定位结果
            if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    ZWMonitorUtils.setGlobalProperty("gdLbs", getFormattedAddress(aMapLocation));
                } else {
                    Log.i("location","aMapLocation == null");
            }
        });
    }

    String getFormattedAddress(AMapLocation location){
        String format = "%s#%s#%s#%s#%s";
        return String.format(format,
                location.getProvince(), location.getCity(), location.getDistrict(),
                location.getAdCode(), location.getStreet());
    }

}
