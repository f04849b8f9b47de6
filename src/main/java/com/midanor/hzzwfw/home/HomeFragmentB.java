/*
 * Drives the home screen: a RecyclerView backed by a MultiTypeAdapter shows the item list
 * delivered through setData, under a header with a city label and search, scan and popup icons.
 * initView sets things up in a fixed order: Glide manager, HomeControllerB, list binders,
 * pull-to-refresh, then header clicks. setData and the refresh paths depend on that order having
 * run. updateView and refreshAllData ask the controller to reload and start a one-shot location
 * request, whose result feeds a nearby service-outlet query. Binders report taps back through the
 * observer callbacks here, which route them to login, notification, credential, card and delete
 * handling.
 */
package com.midanor.hzzwfw.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtdataengine.body.ServiceOutlet;
import com.midanor.dtview.adapter.SubscribeH4PlusAdapter;
import com.midanor.dtview.bean.FooterInfo;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.bean.NewsAndMsgInfo;
import com.midanor.dtview.component.CardBannerViewBinder;
import com.midanor.dtview.component.ExhibitionMapViewBinder;
import com.midanor.dtview.component.FooterViewBinder;
import com.midanor.dtview.component.GroupExhibitionAdViewBinder;
import com.midanor.dtview.component.GroupExhibitionBannerViewBinder;
import com.midanor.dtview.component.GroupStyle11ViewBinder;
import com.midanor.dtview.component.GroupStyle12ViewBinder;
import com.midanor.dtview.component.GroupStyle13ViewBinder;
import com.midanor.dtview.component.GroupStyle14ViewBinder;
import com.midanor.dtview.component.GroupStyle18ViewBinder;
import com.midanor.dtview.component.GroupStyle19ViewBinder;
import com.midanor.dtview.component.GroupStyle1ViewBinder;
import com.midanor.dtview.component.GroupStyle2ViewBinder;
import com.midanor.dtview.component.GroupStyle3ViewBinder;
import com.midanor.dtview.component.GroupStyle4ViewBinder;
import com.midanor.dtview.component.GroupStyle5ViewBinder;
import com.midanor.dtview.component.GroupStyle6ViewBinder;
import com.midanor.dtview.component.GroupStyle7ViewBinder;
import com.midanor.dtview.component.HomeMsgViewBinderB;
import com.midanor.dtview.component.Style11ViewBinder;
import com.midanor.dtview.component.Style12ViewBinder;
import com.midanor.dtview.component.Style13ViewBinder;
import com.midanor.dtview.component.Style14ViewBinder;
import com.midanor.dtview.component.Style18ViewBinder;
import com.midanor.dtview.component.Style19ViewBinder;
import com.midanor.dtview.component.Style1ViewBinder;
import com.midanor.dtview.component.Style2ViewBinder;
import com.midanor.dtview.component.Style3ViewBinder;
import com.midanor.dtview.component.Style4ViewBinder;
import com.midanor.dtview.component.Style5ViewBinder;
import com.midanor.dtview.component.Style6ViewBinder;
import com.midanor.dtview.component.Style7ViewBinder;
import com.midanor.dtview.component.SubscribeH8WithMoreViewBinder;
import com.midanor.dtview.component.TypeExhibitionAdViewBinder;
import com.midanor.dtview.component.TypeExhibitionBannerViewBinder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.OnCredentialsClickObserver;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;
import com.midanor.hzzwfw.card.AddCredentialsActivity;
import com.midanor.hzzwfw.card.CredentialsActivity;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.hzzwfw.utils.MiniAppUtil;
import com.midanor.zhengwuwang.activity.CaptureActivity;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zjzwfw.DataAnalysisHelper;
import com.midanor.zjzwfw.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.notification.NotificationCenterActivity;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * 首页
 */
public class HomeFragmentB extends BaseFragment implements OnHomeMsgClickObserver, ExhibitionHeaderClickObserver,
        OnSubscribeDeleteListener, OnCredentialsClickObserver, View.OnClickListener {

    /**
     * Request code sent with the city picker launch, so the returned result can be matched to that
     * request.
     */
    private static final int REQUEST_CITY_CODE = 2006;
    private RecyclerView mRvHome;
    private SmartRefreshLayout mSrlHome;
    private TextView mTvCity;
    private ImageView mIvSearch;
    private ImageView mIvScan;
    private ImageView mIvGov;
    /**
     * The last list passed to setData. The subscription delete handlers index into it, so it has
     * to be the same list the adapter is showing.
     */
    private Items mItems;
    /**
     * Kept as a field so setData can give this binder the latest service outlet info before each
     * rebind.
     */
    private ExhibitionMapViewBinder mExhibitionMapViewBinder;
    private HomeController mHomeController;
    private RequestManager mRequestManager;
    private MultiTypeAdapter mMultiTypeAdapter;
    /**
     * Index in mItems of the subscription item seen on the last delete click. unsubscribeCallback
     * reads it.
     */
    private int mPosition;
    /**
     * Index of the entry to unsubscribe within that item's data list, taken from the clicked
     * view's tag.
     */
    private int mUnsubscribePosition;
    /**
     * Replaced on each startLocation call, so onStop and onDestroy act on whichever client is
     * current.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private TextView mTvTitle;
    /**
     * Built on first use by showGovWindow and reused after that.
     */
    private PopupWindow mGovPopupWindow;

    @Override
    public int initLayout() {
        return R.layout.hz_fragment_home_b;
    }

    @Override
    public void addListeners() {
        //切换城市
        mTvCity.setOnClickListener(v -> {
            Intent intent = new Intent(activity, CityLocationActivity.class);
            // Started from the fragment rather than the host activity, so the result comes back to
            // this fragment under REQUEST_CITY_CODE.
            startActivityForResult(intent, REQUEST_CITY_CODE);
        });
    }

    @Override
    public void findViews() {
        mTvCity = rootView.findViewById(com.midanor.dtbase.R.id.tv_city);
        mIvSearch = rootView.findViewById(com.midanor.dtbase.R.id.iv_search);
        mIvScan = rootView.findViewById(com.midanor.dtnews.R.id.iv_scan);
        mRvHome = rootView.findViewById(R.id.rv_home);
        mSrlHome = rootView.findViewById(R.id.srl_home);
        mTvTitle = rootView.findViewById(com.midanor.dtbase.R.id.tv_title);
        mIvGov = rootView.findViewById(com.midanor.dtnews.R.id.iv_gov);
    }

    @Override
    public void initView() {
        //appRegion
        DataAnalysisHelper.logClickEvent("region", RegionUtil.getAppRegionCity());
        // Shows the stored location name straight away. onResume later replaces this text with the
        // combined city label.
        mTvCity.setText(SharedPreferencesUtil.getString("city_location_name", ""));

        mRequestManager = Glide.with(activity);

        // Created before the refresh listener is installed, because that listener and setData both
        // go through mHomeController.
        mHomeController = new HomeControllerB(this);

        initRv();

        initSrl();

        initHeader();
    }

    private void initRv() {
        // Each data class maps to a binder. The two classes that have many layouts are registered
        // one-to-many and use a linker to choose a binder per item.
        mMultiTypeAdapter = new MultiTypeAdapter();
        //头部区域
        mMultiTypeAdapter.register(HomeMsgInfo.class, new HomeMsgViewBinderB(this));
        //地图
        mExhibitionMapViewBinder = new ExhibitionMapViewBinder();
        // The same instance is kept in mExhibitionMapViewBinder, so outlet info set on it reaches
        // the rows it binds.
        mMultiTypeAdapter.register(ExhibitionInfo.class, mExhibitionMapViewBinder);
        //卡包banner
        mMultiTypeAdapter.register(ZJCardBannerInfo.DataBean.class, new CardBannerViewBinder(this));
        //各种样式列表，按布局类型选择
        mMultiTypeAdapter.register(ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean.class)
                .to(
                        new Style12ViewBinder(this),
                        new Style7ViewBinder(this),
                        new Style2ViewBinder(this),
                        new Style6ViewBinder(this),
                        new Style3ViewBinder(this),
                        new Style1ViewBinder(this),
                        new TypeExhibitionAdViewBinder(this),
                        new TypeExhibitionBannerViewBinder(this),
                        new Style11ViewBinder(this),
                        new Style13ViewBinder(this),
                        new Style14ViewBinder(this),
                        new Style4ViewBinder(this),
                        new Style5ViewBinder(this),
                        new Style19ViewBinder(this),
                        new Style18ViewBinder(this)
                ).withClassLinker(exhibitionWithTypeInfoBean -> {
            // Chooses the binder from the range object's layout type. The numbering skips 8 and 14
            // to 16, and from 10 on the binder number is one higher than the type, so type 11
            // gives Style12ViewBinder. A null range object, or an unlisted type such as 8, falls
            // through to Style1ViewBinder. MultiType matches the returned class against the
            // binders passed to to(), so their order there does not matter, but every class
            // returned here must appear in that list.
            if (exhibitionWithTypeInfoBean.getExhibitionRangeDo() != null) {
                switch (exhibitionWithTypeInfoBean.getExhibitionRangeDo().getLayoutType()) {
                    case 0:
                        return Style1ViewBinder.class;
                    case 1:
                        return Style2ViewBinder.class;
                    case 2:
                        return Style3ViewBinder.class;
                    case 3:
                        return Style4ViewBinder.class;
                    case 4:
                        return Style5ViewBinder.class;
                    case 5:
                        return Style6ViewBinder.class;
                    case 6:
                        return Style7ViewBinder.class;
                    case 7:
                        return TypeExhibitionAdViewBinder.class;
                    case 9:
                        return TypeExhibitionBannerViewBinder.class;
                    case 10:
                        return Style11ViewBinder.class;
                    case 11:
                        return Style12ViewBinder.class;
                    case 12:
                        return Style13ViewBinder.class;
                    case 13:
                        return Style14ViewBinder.class;
                    case 17:
                        return Style18ViewBinder.class;
                    case 18:
                        return Style19ViewBinder.class;
                }
            }
            return Style1ViewBinder.class;
        });

        //订阅
        SubscribeH8WithMoreViewBinder subscribeH4ViewBinder = new SubscribeH8WithMoreViewBinder(this);
        // Header clicks on the subscription row come back to onExhibitionHeaderClick on this
        // fragment.
        subscribeH4ViewBinder.setOnExhibitionHeaderClickListener(this);
        mMultiTypeAdapter.register(SubscribeExhibitionInfo.class, subscribeH4ViewBinder);

        //分组
        mMultiTypeAdapter.register(ServiceInfo.DataBean.class)
                .to(new GroupStyle1ViewBinder(),
                        new GroupStyle4ViewBinder(),
                        new GroupStyle6ViewBinder(),
                        new GroupStyle3ViewBinder(),
                        new GroupStyle7ViewBinder(),
                        new GroupStyle12ViewBinder(),
                        new GroupStyle11ViewBinder(),
                        new GroupStyle13ViewBinder(),
                        new GroupStyle14ViewBinder(),
                        new GroupExhibitionAdViewBinder(),
                        new GroupExhibitionBannerViewBinder(),
                        new GroupStyle5ViewBinder(),
                        new GroupStyle2ViewBinder(),
                        new GroupStyle18ViewBinder(),
                        new GroupStyle19ViewBinder()
                ).withClassLinker(dataBean -> {
            // Uses the same layout-type numbering as the linker above, but reads the type directly
            // from the group bean. The default branch sends unknown types such as 8 or 15 to
            // GroupStyle1ViewBinder.
            switch (dataBean.getLayoutType()) {
                case 0:
                    return GroupStyle1ViewBinder.class;
                case 1:
                    return GroupStyle2ViewBinder.class;
                case 2:
                    return GroupStyle3ViewBinder.class;
                case 3:
                    return GroupStyle4ViewBinder.class;
                case 4:
                    return GroupStyle5ViewBinder.class;
                case 5:
                    return GroupStyle6ViewBinder.class;
                case 6:
                    return GroupStyle7ViewBinder.class;
                case 7:
                    return GroupExhibitionAdViewBinder.class;
                case 9:
                    return GroupExhibitionBannerViewBinder.class;
                case 10:
                    return GroupStyle11ViewBinder.class;
                case 11:
                    return GroupStyle12ViewBinder.class;
                case 12:
                    return GroupStyle13ViewBinder.class;
                case 13:
                    return GroupStyle14ViewBinder.class;
                case 17:
                    return GroupStyle18ViewBinder.class;
                case 18:
                    return GroupStyle19ViewBinder.class;
                default:
                    return GroupStyle1ViewBinder.class;
            }
        });


        // Any FooterInfo placed in the list is drawn by this binder.
        mMultiTypeAdapter.register(FooterInfo.class, new FooterViewBinder());

        // A LinearLayoutManager stacks all sections vertically in a single scrolling list.
        mRvHome.setLayoutManager(new LinearLayoutManager(activity));
        mRvHome.setAdapter(mMultiTypeAdapter);
    }


    private void initSrl() {
        mSrlHome.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // Reloads the city template. The spinner is closed by a fixed 2000 ms timer rather
            // than by the fetch finishing, so the indicator and the data update are not tied
            // together.
            mHomeController.fetchCityTemplate();
            new Handler().postDelayed(() -> {
                mSrlHome.finishRefresh();
            }, 2000);
        });
    }

    private void initHeader() {
        // All three header icons share onClick, which dispatches on the view id.
        mIvSearch.setOnClickListener(this);
        mIvScan.setOnClickListener(this);
        mIvGov.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The ids come from two resource packages. A click with any other id does nothing.
        switch (view.getId()) {
            case com.midanor.dtbase.R.id.iv_search:
                //搜索点击
                DataAnalysisHelper.logClickEvent("search", "搜索");
                turnToActivity(SearchActivity.class);
                break;
            case com.midanor.dtnews.R.id.iv_scan:
                //扫一扫
                DataAnalysisHelper.logClickEvent("scan", "扫一扫");
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivity(intent);
                break;
            case com.midanor.dtnews.R.id.iv_gov:
                //浙里办
                DataAnalysisHelper.logClickEvent("servant entry", "浙里办");
                showGovWindow();
                break;
        }
    }

    private void showGovWindow() {
        // The window is inflated and configured only once, and later calls just show it again.
        if (mGovPopupWindow == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.hz_window_gov, null);
            mGovPopupWindow = new PopupWindow(activity);
            mGovPopupWindow.setContentView(view);
            // A tap anywhere in the window's content closes the window before opening the H5 page.
            view.setOnClickListener(v -> {
                mGovPopupWindow.dismiss();
                turnToGov();
            });
            mGovPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Full screen width and a fixed 41dp height, converted to pixels by Tools.dp2px.
            mGovPopupWindow.setHeight(Tools.dp2px(41));
            // A non-null background together with outside touch lets a tap outside the window
            // dismiss it. Being focusable lets it take key input such as back.
            mGovPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mGovPopupWindow.setOutsideTouchable(true);
            mGovPopupWindow.setFocusable(true);
            // Anchored directly below the title view.
            mGovPopupWindow.showAsDropDown(mTvTitle);
        } else {
            mGovPopupWindow.showAsDropDown(mTvTitle);
        }
    }

    private void turnToGov() {
        OpenH5Util.openServantH5(getContext());
    }

    public void setData(Items data) {
        this.mItems = data;
        // Outlet info goes to the map binder before the items are swapped, so the map row binds
        // with current data. This needs initView to have run, since it creates the binder,
        // controller and adapter.
        mExhibitionMapViewBinder.setServiceOutletInfo(mHomeController.mServiceOutletInfo);
        mMultiTypeAdapter.setItems(data);
        // Rebinds every row, because the whole list may have changed.
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        String cityName = SharedPreferencesUtil.getString("city_name", "");
        String cityBenji = SharedPreferencesUtil.getString("city_location_name", "");
        // With cityName "杭州市" and cityBenji "西湖区", the else branch shows "杭州,西湖区", dropping the
        // last character of cityName. With cityBenji "杭州市本级", the label is "杭州市", with the
        // trailing two characters removed.
        if (!cityName.equals("")) {
            if (cityBenji.contains("本级")) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                mTvCity.setText(cityName.substring(0, cityName.length() - 1) + "," + cityBenji);
            }

        } else {
            // The length check keeps a bare "本级" from being trimmed to an empty label; in that
            // case it is shown as is.
            if (cityBenji.contains("本级") && cityBenji.length() > 2) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                mTvCity.setText(cityBenji);
            }
        }

        // The popup entry icon is shown only when AccountHelper.isServant() is true.
        mIvGov.setVisibility(AccountHelper.isServant() ? View.VISIBLE : View.GONE);
        // Constant.startApp is cleared here, so the H5 page opens automatically on at most one
        // resume until something sets the flag again.
        if (AccountHelper.isServant() && Constant.startApp) {
            Constant.startApp = false;
            turnToGov();
        }
    }

    @Override
    public void updateView() {
        // Guarded because updateView can be called before initView has created the controller or
        // while no activity is attached.
        if (activity != null && mHomeController != null) {
            // The static subscription edit flag and the four controller flags are all reset to
            // false before fetchHomeData starts the reload.
            SubscribeH4PlusAdapter.mIsH4SubscribeEdit = false;
            mHomeController.isMsgLoad = false;
            mHomeController.isNoticeLoad = false;
            mHomeController.isSubscribeLoad = false;
            mHomeController.isCardBannerLoad = false;
            mHomeController.fetchHomeData();

            startLocation();
        }
    }

    @Override
    public void refreshAllData() {
        if (mHomeController != null) {
            SubscribeH4PlusAdapter.mIsH4SubscribeEdit = false;
            // Passes true only while setData has never delivered a list, that is while mItems is
            // still null.
            mHomeController.setCache(mItems == null);
            mHomeController.refreshData();
            startLocation();
        }
    }

    @Override
    public void onExhibitionHeaderClick(View v) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only stops updates. The client object stays until onDestroy or the next startLocation
        // destroys it.
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mLocationClient != null)
            mLocationClient.onDestroy();
    }

    @Override
    public void onSubscribeDeleteClick(View v) {
        LogUtil.d("删除----->" + v.getTag());
        // Every item is checked. Each SubscribeExhibitionInfo gets an unsubscribe call for the
        // entry at the tag index, and the positions kept are those of the last such item. For
        // example, with the subscription item at index 3 and tag 2, mPosition becomes 3 and
        // mUnsubscribePosition becomes 2.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof SubscribeExhibitionInfo) {
                SubscribeExhibitionInfo subscribeExhibitionInfo = ((SubscribeExhibitionInfo) mItems.get(i));
                // The view tag must hold an Integer that is a valid index into the subscription
                // item's data list.
                mHomeController.unsubscribeService(subscribeExhibitionInfo.getData().get((Integer) v.getTag()).getServiceId());
                mPosition = i;
                mUnsubscribePosition = (Integer) v.getTag();
            }
        }
    }

    //取消关注回调
    public void unsubscribeCallback() {
        ((SubscribeExhibitionInfo) mItems.get(mPosition)).getData().remove(mUnsubscribePosition);
        // Follows the removal at the stored positions, which come from the latest delete click,
        // then rebinds the whole list.
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    private void startLocation() {
        // A new client is created on each call after the previous one is destroyed, so onStop and
        // onDestroy reach the one in use.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(activity);

        // A fresh option object is built on each call: high-accuracy mode, a single fix and no
        // repeated updates.
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 单次定位
        mLocationOption.setOnceLocation(true);
        // Asks for address fields to be filled in along with the coordinates.
        mLocationOption.setNeedAddress(true);

        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

        //高德定位监听
        mLocationClient.setLocationListener(aMapLocation -> {
            ServiceOutlet serviceOutlet = new ServiceOutlet();
            // The city code is fixed whatever the location turns out to be, and the query asks for
            // the first page with three outlets.
            serviceOutlet.setCityCode("339900");
            serviceOutlet.setPageNo(1);
            serviceOutlet.setPageSize(3);

            // An error code of 0 means the fix succeeded. Only then are coordinates attached, with
            // longitude as pointX and latitude as pointY, turned into strings by concatenation.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                serviceOutlet.setPointX(aMapLocation.getLongitude() + "");
                serviceOutlet.setPointY(aMapLocation.getLatitude() + "");
                mHomeController.fetchServiceOutlet(serviceOutlet);
            } else {
                Log.i("location", "aMapLocation == null");
                // On failure the same query is sent without coordinates, so an outlet request is
                // made whether or not a fix was obtained.
                mHomeController.fetchServiceOutlet(serviceOutlet);
            }
        });
    }

    @Override
    public boolean isTrackPage() {
        // Returning true tells BaseFragment that this page takes part in page tracking.
        return true;
    }

    @Override
    public void onItemClick(@NonNull Map<String, String> cardComList) {
        // The card's key-value map goes straight to MiniAppUtil, which opens the card mini app.
        MiniAppUtil.openCardMiniApp(activity, cardComList);
    }

    @Override
    public void onMoreCredentialsClick(@NonNull String miniAppUrl) {
        // Logged-out users are sent to login instead of the credentials list.
        if (!AccountHelper.isLoggedIn()) {
            startActivity(LoginActivity.intentFor(activity));
        } else {
            startActivity(CredentialsActivity.newIntent(activity));
        }
    }

    @Override
    public void onHomeMsgTypeClick(int type) {
        switch (type) {
            case 0:
                //头像点击
                DataAnalysisHelper.logClickEvent("avatar", "图像");
                // Casting to MainActivity assumes this fragment is hosted there. checkPosition(4)
                // is called for logged-in users, and everyone else goes to login.
                if (AccountHelper.isLoggedIn()) {
                    ((MainActivity)activity).checkPosition(4);
                } else {
                    turnToActivity(LoginActivity.class);
                }
                break;
            // Types 1, 4 and 5 open the notification center with arguments 0, 1 and 2. Any other
            // type is ignored.
            case 1:
                //消息通知
                startActivity(NotificationCenterActivity.intentFor(activity ,0));
                break;
            case 4:
                startActivity(NotificationCenterActivity.intentFor(activity, 1));
                break;
            case 5:
                startActivity(NotificationCenterActivity.intentFor(activity, 2));
                break;
        }
    }

    @Override
    public void onHomeNewsClick(@NotNull NewsAndMsgInfo item, @NotNull String fromWhere) {
    }

    @Override
    public void onAddCredentialsClick() {
        // Same login gate as onMoreCredentialsClick, except that this one leads to the
        // add-credentials screen.
        if (!AccountHelper.isLoggedIn()) {
            startActivity(LoginActivity.intentFor(activity));
        } else {
            startActivity(AddCredentialsActivity.newIntent(activity));
        }
    }
}
