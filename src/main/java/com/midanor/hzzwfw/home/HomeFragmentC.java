/*
 * Drives a home screen: it shows the current region in a header label, wires the search, voice
 * search and scan buttons, and fills one RecyclerView whose rows are drawn by one view binder per
 * data class. HomeControllerC is created in initView, which needs findViews to have run first
 * because it uses the header views. Once the adapter exists, the controller is asked for the city
 * template. Item lists replace the adapter contents through setData, and search hot words fill the
 * search label through setHotWords. Both updateView and refreshAllData reload data and start a
 * one-shot location fix whose result is sent back to the controller as a service outlet request.
 */
package com.midanor.hzzwfw.home;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtdataengine.body.ServiceOutlet;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.bean.NewsAndMsgInfo;
import com.midanor.dtview.component.CardBannerViewBinder;
import com.midanor.dtview.component.ExhibitionRecyclerViewBinder;
import com.midanor.dtview.component.HomeMsgViewBinderC;
import com.midanor.dtview.component.Style21ViewBinder;
import com.midanor.dtview.component.TypeExhibitionBannerViewBinder;
import com.midanor.dtview.observer.OnCredentialsClickObserver;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.midanor.dtview.observer.OnStyle10ClickObserver;
import com.midanor.dtview.observer.OnTitleClickObserver;
import com.midanor.hzzwfw.card.AddCredentialsActivity;
import com.midanor.hzzwfw.card.CredentialsActivity;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.hzzwfw.subscribe.ManageSubscribeActivity;
import com.midanor.hzzwfw.utils.MiniAppUtil;
import com.midanor.zhengwuwang.activity.CaptureActivity;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.activity.SearchVoiceActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SearchHotWordsInfo;
import com.midanor.zhengwuwang.controller.SearchHotWordsController;
import com.midanor.zjzwfw.DataAnalysisHelper;
import com.midanor.zjzwfw.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.microservice.filter.HotSpotBinder;
import com.midanor.zjzwfw.feature.notification.NotificationCenterActivity;
import com.midanor.zjzwfw.rxdatasource.model.WorkCategoryWrapper;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;

public class HomeFragmentC extends BaseFragment implements OnCredentialsClickObserver, OnHomeMsgClickObserver, View.OnClickListener {
    /**
     * Request code passed with the intent that opens the city picker from the city label.
     */
    private static final int REQUEST_CITY_CODE = 2006;
    private HomeControllerC mHomeController;
    private TextView mTvCity;
    private TextView mTvSearch;
    private ImageView mIvVoiceSearch;
    private ImageView mIvScan;
    private RecyclerView mRvHome;
    private SmartRefreshLayout mSrlHome;

    /**
     * Replaced on every startLocation call, stopped in onStop and destroyed in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private SearchHotWordsController mSearchHotWordsController;
    private MultiTypeAdapter mMultiTypeAdapter;
    /**
     * Last list passed to setData; it stays null until the first list arrives, and refreshAllData
     * relies on that.
     */
    private Items mItems;
    /**
     * Label text for the header; initView and onResume both rebuild it before passing it to
     * setTvCity.
     */
    private String mAreaName;


    public HomeFragmentC() {
        // Built in the constructor, before any view exists, so onResume can use it without a null
        // check.
        mSearchHotWordsController=new SearchHotWordsController(this);
    }

    @Override
    public int initLayout() {
        return R.layout.hz_fragment_home_c;
    }

    @Override
    public void addListeners() {
        mTvCity.setOnClickListener(v -> {
            Intent intent=new Intent(activity, CityLocationActivity.class);
            startActivityForResult(intent, REQUEST_CITY_CODE);
        });
    }

    @Override
    public void findViews() {
        mTvCity = (TextView)rootView.findViewById(com.midanor.dtbase.R.id.tv_city);
        mTvSearch = (TextView)rootView.findViewById(com.midanor.dtnews.R.id.tv_home_c_search);
        mIvVoiceSearch = (ImageView)rootView.findViewById(com.midanor.dtnews.R.id.iv_home_c_voice_search);
        mIvScan = (ImageView)rootView.findViewById(com.midanor.dtnews.R.id.iv_scan);
        mRvHome = (RecyclerView)rootView.findViewById(R.id.rv_home);
        mSrlHome = (SmartRefreshLayout)rootView.findViewById(R.id.srl_home);
    }

    @Override
    public void initView() {
        DataAnalysisHelper.logClickEvent("region", RegionUtil.getAppRegionCity());
        mAreaName = RegionUtil.getAppRegionCity();
        // The suffix "本级" is removed so the label shows only the bare region name.
        mAreaName = mAreaName.replace("本级","");
        setTvCity(mAreaName);

        mHomeController = new HomeControllerC(this);
        // The controller observes the hosting activity's lifecycle, not this fragment's.
        getActivity().getLifecycle().addObserver(mHomeController);
        initRv();
        initSrl();
        initHeader();

        // Runs after initRv so the adapter exists before setData can replace its items.
        mHomeController.fetchCityTemplate();
    }

    private void setTvCity(String areaName) {
        // Names longer than six characters become their first five plus "...": a seven-character
        // name shows five characters and the ellipsis, while a six-character name is shown whole.
        String s=areaName.length() > 6 ? areaName.substring(0,5) + "..." : areaName;
        mTvCity.setText(s);
    }

    private void initRv() {
        mMultiTypeAdapter = new MultiTypeAdapter();

        HomeMsgViewBinderC mHomeMsgViewBinderC = new HomeMsgViewBinderC();
        mMultiTypeAdapter.register(HomeMsgInfo.class, mHomeMsgViewBinderC);
        // Message row clicks come back to this fragment through onHomeMsgTypeClick and
        // onHomeNewsClick.
        mHomeMsgViewBinderC.getOnItemClick().addObserver(this);

        // The binder receives this fragment, which implements the credentials callbacks below.
        mMultiTypeAdapter.register(ZJCardBannerInfo.DataBean.class, new CardBannerViewBinder(this,1));

        mMultiTypeAdapter.register(ExhibitionBean.class, new ExhibitionRecyclerViewBinder());

        TypeExhibitionBannerViewBinder csjBinder = new TypeExhibitionBannerViewBinder();
        mMultiTypeAdapter.register(ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean.class, csjBinder);
        csjBinder.getOnItemClick().addObserver((OnStyle10ClickObserver) (context, info, title) -> {
            if (info != null) {
                // Only type 1 links get the province areaCode query parameter. The info object is
                // changed in place, so its stored URL keeps the parameter and a later click does
                // not add it again.
                if (info.getType() == 1) {
                    Uri uri = Uri.parse(info.getUrl());
                    if (uri.isOpaque() || uri.getQueryParameter("areaCode") == null) {
                        Uri.Builder builder = uri.buildUpon();
                        builder.appendQueryParameter("areaCode","330000000000");
                        info.setUrl(builder.toString());
                    }
                }
                GotoUtil.applicationTurnTo(context, info, title);
            }
        });

        HotSpotBinder hotSpotBinder=new HotSpotBinder();
        hotSpotBinder.getOnItemClick().addObserver((OnTitleClickObserver)v->{
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Opens the work guide for market users through an implicit view intent on a custom
            // scheme, so any activity that registers that scheme can handle it.
            Uri uri= Uri.parse("zwfw://workGuide?userType=Market");
            intent.setData(uri);
            getActivity().startActivity(intent);
        });
        mMultiTypeAdapter.register(WorkCategoryWrapper.class, hotSpotBinder);

        Style21ViewBinder binder=new Style21ViewBinder();
        binder.getOnItemClick().addObserver((OnTitleClickObserver)v->{
            Intent intent=new Intent(getActivity(), ManageSubscribeActivity.class);
            getActivity().startActivity(intent);
        });
        mMultiTypeAdapter.register(SubscribeExhibitionInfo.class,binder);
        mRvHome.setLayoutManager(new LinearLayoutManager(activity));
        mRvHome.setAdapter(mMultiTypeAdapter);
    }

    private void initSrl() {
        mSrlHome.setOnRefreshListener(refreshLayout -> {
            mHomeController.fetchCityTemplate();
            // The refresh header closes 2000 ms after the gesture, whether or not the template
            // request has finished.
            mSrlHome.finishRefresh(2000);
        });
    }

    private void initHeader() {
        mTvSearch.setOnClickListener(this);
        mIvVoiceSearch.setOnClickListener(this);
        mIvScan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.midanor.dtnews.R.id.iv_scan:
                DataAnalysisHelper.logClickEvent("scan","扫一扫");
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivity(intent);
                break;
            case com.midanor.dtnews.R.id.tv_home_c_search:
                DataAnalysisHelper.logClickEvent("search","搜索");
                // Four service codes are passed as one comma-separated string.
                String serviceCode="01,02,03,04";
                startActivity(SearchActivity.intentFor(getActivity(), serviceCode));
                break;
            case com.midanor.dtnews.R.id.iv_home_c_voice_search:
                Intent intentVoice = new Intent(getActivity(), SearchVoiceActivity.class);
                startActivity(intentVoice);
                break;
        }
    }

    public void setData(Items data) {
        mItems = data;
        // The adapter's whole list is replaced and every row is redrawn; there is no diff-based
        // update.
        mMultiTypeAdapter.setItems(data);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        String cityName=RegionUtil.getAppRegionCity();
        String cityBenji=RegionUtil.getAppRegionCounty();
        cityName=cityName.replace("本级","");
        // With a county present, a county containing "本级" is shown without that suffix; any other
        // county is shown after the city name minus its last character, so city "ABC" and county
        // "XY" give "AB,XY".
        if(!TextUtils.isEmpty(cityBenji)){
            if(cityBenji.contains("本级")){
                cityBenji=cityBenji.replace("本级","");
                mAreaName=cityBenji;
            }else{
                mAreaName=MessageFormat.format("{0},{1}",cityName.substring(0,cityName.length()-1),cityBenji);
            }
        }else{
            // With no county, the label shows the city name without "本级".
            mAreaName=cityName;
        }
        setTvCity(mAreaName);
        //获取搜索热词
        String cityCode=RegionUtil.getAppRegionCode();
        // Codes of two characters or fewer request no hot words. Codes ending in "00" or "99" are
        // sent as they are; any other code gets "999" appended, so "330106" is sent as
        // "330106999".
        if(2<cityCode.length()){
            String code=cityCode.substring(cityCode.length()-2);
            switch(code){
                case "00":
                    mSearchHotWordsController.searchHotWords(cityCode);
                    break;
                case "99":
                    mSearchHotWordsController.searchHotWords(cityCode);
                    break;
                default:
                    mSearchHotWordsController.searchHotWords(cityCode+"999");
                    break;
            }
        }
    }

    @Override
    public void updateView() {
        // Returns early if called before initView has created the controller or while no activity
        // is attached.
        if (activity == null || mHomeController == null) {
            return;
        }
        mHomeController.fetchHomeData();
        startLocation();
    }


    @Override
    public void refreshAllData() {
        if (mItems != null && mItems.size() > 0) {
            // The list scrolls back to the top only when rows are already shown.
            mRvHome.smoothScrollToPosition(0);
        }
        if (mHomeController != null) {
            // The cache flag is true only when no list has ever been delivered to setData.
            mHomeController.setCache(mItems == null);
            mHomeController.refreshData();
            startLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mLocationClient !=null){
            // Stops the running fix while the screen is hidden; the client itself is released only
            // in onDestroy.
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLocationClient !=null){
            mLocationClient.onDestroy();
        }
    }

    @Override
    public boolean isTrackPage() {
        return true;
    }

    @Override
    public void onItemClick(@NonNull Map<String, String> cardComList) {
        // The card map from the clicked row is passed unchanged to the mini app helper.
        MiniAppUtil.openCardMiniApp(activity, cardComList);
    }

    @Override
    public void onMoreCredentialsClick(@NonNull String miniAppUrl) {
        // Users who are not logged in are sent to login instead of the credentials list.
        if(!AccountHelper.isLoggedIn()){
            startActivity(LoginActivity.intentFor(activity));
        }else{
            startActivity(CredentialsActivity.newIntent(activity));
        }
    }

    @Override
    public void onAddCredentialsClick() {
        // Same login check as above, leading to the add-credentials screen.
        if(!AccountHelper.isLoggedIn()){
            startActivity(LoginActivity.intentFor(activity));
        }else{
            startActivity(AddCredentialsActivity.newIntent(activity));
        }
    }

    @Override
    public void onHomeNewsClick(@NotNull NewsAndMsgInfo info, @NotNull String fromWhere) {
    }

    @Override
    public void onHomeMsgTypeClick(int msgType) {
        switch (msgType) {
            case 0:
                DataAnalysisHelper.logClickEvent("avatar", "图像");
                // The cast requires the host activity to be MainActivity; logged-in users are
                // switched to tab position 4, and everyone else goes to the login screen.
                if (AccountHelper.isLoggedIn()) {
                    ((MainActivity) activity).checkPosition(4);
                } else {
                    turnToActivity(LoginActivity.class);
                }
                break;
            case 1:
                // Message types 1, 4 and 5 open the notification center on pages 0, 1 and 2; type
                // 3 opens an H5 page, and type 2 and any other value do nothing.
                startActivity(NotificationCenterActivity.intentFor(activity, 0));
                break;
            case 3:
                OpenH5Util.openServantH5(getContext());
                break;
            case 4:
                startActivity(NotificationCenterActivity.intentFor(activity, 1));
                break;
            case 5:
                startActivity(NotificationCenterActivity.intentFor(activity, 2));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new client on every call after destroying the previous one. The setting asks for a
     * single high-accuracy fix that includes the address.
     */
    private void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(activity);
        mLocationOption=new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

        mLocationClient.setLocationListener(aMapLocation -> {
            ServiceOutlet body = new ServiceOutlet();
            // Every request uses city code "339900" and asks for page 1 with three outlets.
            body.setCityCode("339900");
            body.setPageNo(1);
            body.setPageSize(3);
            // A successful fix (error code 0) adds longitude as pointX and latitude as pointY; on
            // failure the same request is sent without coordinates.
            if(aMapLocation !=null && aMapLocation.getErrorCode()==0){
                body.setPointX(""+aMapLocation.getLongitude());
                body.setPointY(""+aMapLocation.getLatitude());
                mHomeController.fetchServiceOutlet(body);
            }else{
                Log.i("location","aMapLocation == null");
                mHomeController.fetchServiceOutlet(body);
            }
        });
    }

    public void setHotWords(SearchHotWordsInfo searchHotWordsInfo) {
        // The first hot word is shown when every level of the response is present; otherwise the
        // label is cleared.
        if(searchHotWordsInfo!=null && searchHotWordsInfo.getData()!=null && searchHotWordsInfo.getData().getHotWordFirst()!=null){
            mTvSearch.setText(searchHotWordsInfo.getData().getHotWordFirst());
        }else{
            mTvSearch.setText("");
        }
    }
}
