/*
 * Builds the home screen: a pull-to-refresh list whose rows come from one MultiTypeAdapter, a
 * header with a city label, search, scan and an entry icon for servant accounts. Exhibition beans
 * and service group beans each map to one of several row binders by an integer layout type. Other
 * rows are message headers and a footer. initView wires the adapter and creates a HomeControllerA
 * bound to this fragment, and setData swaps in a new item list. findViews must run before
 * addListeners, initView and onResume, because they all use the views it stores. onResume
 * recomputes the city label from shared preferences and may open the servant web page once.
 */
package com.midanor.hzzwfw.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.bean.FooterInfo;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.bean.NewsAndMsgInfo;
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
import com.midanor.dtview.component.HomeMsgViewBinderA;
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
import com.midanor.dtview.component.TypeExhibitionAdViewBinder;
import com.midanor.dtview.component.TypeExhibitionBannerViewBinder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.activity.CaptureActivity;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zjzwfw.DataAnalysisHelper;
import com.midanor.zjzwfw.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;

public class HomeFragmentA extends BaseFragment implements OnHomeMsgClickObserver, ExhibitionHeaderClickObserver, View.OnClickListener {

    /**
     * Request code for the city picker, which is started from the city label's click listener.
     */
    private static final int REQUEST_CITY_CODE = 2005;
    private TextView mTvCity;
    private ImageView mIvSearch;
    private ImageView mIvScan;
    private RecyclerView mRvHome;
    private HomeController mHomeController;
    private MultiTypeAdapter mMultiTypeAdapter;
    private RequestManager mRequestManager;
    /**
     * The list last passed to setData. It stays null until then, and refreshAllData reads that
     * null to choose whether the controller uses its cache.
     */
    private Items mItems;
    private SmartRefreshLayout mSrlHome;
    private TextView mTvTitle;
    private ImageView mIvGov;
    /**
     * Built on the first tap of the servant icon and reused on later taps.
     */
    private PopupWindow mGovPopupWindow;


    @Override
    public int initLayout() {
        return R.layout.hz_fragment_home_a;
    }

    @Override
    public void addListeners() {
        // The city label gets its own listener instead of going through onClick below, so it needs
        // no id case there.
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CityLocationActivity.class);
                startActivityForResult(intent, REQUEST_CITY_CODE);
            }
        });
    }

    @Override
    public void findViews() {
        mTvCity = rootView.findViewById(R.id.tv_city);
        mIvSearch = rootView.findViewById(R.id.iv_search);
        mIvScan = rootView.findViewById(R.id.iv_scan);
        mRvHome = rootView.findViewById(R.id.rv_home);
        mSrlHome = rootView.findViewById(R.id.srl_home);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mIvGov = rootView.findViewById(R.id.iv_gov);
    }


    @Override
    public void initView() {
        // Logs the current region each time the view is set up, before any of the adapter wiring.
        DataAnalysisHelper.logClickEvent("region", RegionUtil.getAppRegionCity());
        //初始化
        mTvCity.setText(SharedPreferencesUtil.getString("city_location_name", ""));
        mRequestManager = Glide.with(activity);
        mMultiTypeAdapter = new MultiTypeAdapter();
        // The fragment is passed as the OnHomeMsgClickObserver, so taps in this row reach
        // onHomeMsgTypeClick.
        mMultiTypeAdapter.register(HomeMsgInfo.class, new HomeMsgViewBinderA(this));
        // One bean class, many binders: the linker below returns a binder class, and the row is
        // drawn by the binder of that class in this list. Every class the linker can return must
        // be listed here. The order of the list does not affect which binder is picked.
        mMultiTypeAdapter.register(ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean.class).
                to(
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
                ).withClassLinker(new ClassLinker<ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean>() {
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean, ?>> index(@NonNull ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean exhibitionWithTypeInfoBean) {
                Class c;
                // Layout types 0–6 map to Style1–Style7, so 2 gives Style3. Type 7 is the ad
                // binder and 9 is the banner. From 10 up, the style number is one higher than the
                // type, so 13 gives Style14 and 17 gives Style18. Types 8 and 14–16, and any
                // unknown value, fall to Style1. getExhibitionRangeDo() is dereferenced here, so
                // it must be non-null for every bean in the list.
                switch (exhibitionWithTypeInfoBean.getExhibitionRangeDo().getLayoutType()) {
                    case 0:
                        c = Style1ViewBinder.class;
                        break;
                    case 1:
                        c = Style2ViewBinder.class;
                        break;
                    case 2:
                        c = Style3ViewBinder.class;
                        break;
                    case 3:
                        c = Style4ViewBinder.class;
                        break;
                    case 4:
                        c = Style5ViewBinder.class;
                        break;
                    case 5:
                        c = Style6ViewBinder.class;
                        break;
                    case 6:
                        c = Style7ViewBinder.class;
                        break;
                    case 7:
                        c = TypeExhibitionAdViewBinder.class;
                        break;
                    case 9:
                        c = TypeExhibitionBannerViewBinder.class;
                        break;
                    case 10:
                        c = Style11ViewBinder.class;
                        break;
                    case 11:
                        c = Style12ViewBinder.class;
                        break;
                    case 12:
                        c = Style13ViewBinder.class;
                        break;
                    case 13:
                        c = Style14ViewBinder.class;
                        break;
                    case 17:
                        c = Style18ViewBinder.class;
                        break;
                    case 18:
                        c = Style19ViewBinder.class;
                        break;
                    default:
                        c = Style1ViewBinder.class;
                }
                return c;
            }
        });

        // Same one-to-many scheme for service group beans. These binders take no constructor
        // argument, so their taps never call back into this fragment.
        mMultiTypeAdapter.register(ServiceInfo.DataBean.class).
                to(
                        new GroupStyle1ViewBinder(),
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
                ).withClassLinker(new ClassLinker<ServiceInfo.DataBean>() {
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<ServiceInfo.DataBean, ?>> index(@NonNull ServiceInfo.DataBean dataBean) {
                Class c;
                // The cases are out of order but the mapping matches the exhibition switch. For
                // example, 4 gives GroupStyle5, 7 gives the group ad binder, 9 the group banner,
                // and 18 gives GroupStyle19. Anything unlisted falls back to GroupStyle1.
                switch (dataBean.getLayoutType()) {
                    case 0:
                        c = GroupStyle1ViewBinder.class;
                        break;
                    case 3:
                        c = GroupStyle4ViewBinder.class;
                        break;
                    case 5:
                        c = GroupStyle6ViewBinder.class;
                        break;
                    case 2:
                        c = GroupStyle3ViewBinder.class;
                        break;
                    case 6:
                        c = GroupStyle7ViewBinder.class;
                        break;
                    case 11:
                        c = GroupStyle12ViewBinder.class;
                        break;
                    case 10:
                        c = GroupStyle11ViewBinder.class;
                        break;
                    case 12:
                        c = GroupStyle13ViewBinder.class;
                        break;
                    case 13:
                        c = GroupStyle14ViewBinder.class;
                        break;
                    case 7:
                        c = GroupExhibitionAdViewBinder.class;
                        break;
                    case 9:
                        c = GroupExhibitionBannerViewBinder.class;
                        break;
                    case 4:
                        c = GroupStyle5ViewBinder.class;
                        break;
                    case 1:
                        c = GroupStyle2ViewBinder.class;
                        break;
                    case 17:
                        c = GroupStyle18ViewBinder.class;
                        break;
                    case 18:
                        c = GroupStyle19ViewBinder.class;
                        break;
                    default:
                        c = GroupStyle1ViewBinder.class;
                }
                return c;
            }
        });

        mMultiTypeAdapter.register(FooterInfo.class, new FooterViewBinder());

        // setData dereferences mMultiTypeAdapter, so it must not be called before this point in
        // initView has run.
        mRvHome.setLayoutManager(new LinearLayoutManager(activity));
        mRvHome.setAdapter(mMultiTypeAdapter);

        // The controller gets this fragment as its owner. Until this line runs, mHomeController is
        // null, and updateView and refreshAllData both skip their work on null.
        mHomeController = new HomeControllerA(this);

        initSrl();

        initHeader();
    }

    private void initSrl() {
        mSrlHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes after a fixed 2000 ms whether or not the fetch has finished.
                // The Handler is created inside onRefresh, which runs on the UI thread, so
                // finishRefresh runs on that thread too.
                mHomeController.fetchCityTemplate();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSrlHome.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    private void initHeader() {
        mIvSearch.setOnClickListener(this);
        mIvScan.setOnClickListener(this);
        mIvGov.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id for the three header icons registered in initHeader. Other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_search:
                DataAnalysisHelper.logClickEvent("search", "搜索");
                turnToActivity(SearchActivity.class);
                break;
            case R.id.iv_gov:
                DataAnalysisHelper.logClickEvent("servant entry", "浙里办");
                showGovWindow();
                break;
            case R.id.iv_scan:
                DataAnalysisHelper.logClickEvent("scan", "扫一扫");
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void setData(Items data) {
        mItems = data;
        // The adapter keeps the very list object given here, and notifyDataSetChanged redraws
        // every row instead of computing a diff.
        mMultiTypeAdapter.setItems(mItems);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    private void showGovWindow() {
        // First tap inflates the layout and configures the window; later taps only show it again
        // under the title.
        if (mGovPopupWindow == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.hz_window_gov, null);
            mGovPopupWindow = new PopupWindow(activity);
            mGovPopupWindow.setContentView(view);
            // Any tap on the popup content closes it first and then opens the servant web page.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGovPopupWindow.dismiss();
                    turnToGov();

                }
            });

            mGovPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The height is a fixed 41 dp, converted to pixels for the current screen.
            mGovPopupWindow.setHeight(Tools.dp2px(41));
            // An empty background drawable is set alongside outside-touchable, which older Android
            // releases need before a PopupWindow closes on outside touches.
            mGovPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mGovPopupWindow.setOutsideTouchable(true);
            // Focusable lets the back key close the popup instead of the screen behind it.
            mGovPopupWindow.setFocusable(true);
            mGovPopupWindow.showAsDropDown(mTvTitle);
        } else {
            mGovPopupWindow.showAsDropDown(mTvTitle);
        }
    }

    private void turnToGov() {
        OpenH5Util.openServantH5(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Label rules, traced. With a city name set and a location containing 本级, the last two
        // characters of the location are dropped, so a 5-character location shows 3 characters.
        // Otherwise the city name loses its last character and gets a comma and the location, so a
        // 3-character city "ABC" with location "D" shows "AB,D".
        String cityName = SharedPreferencesUtil.getString("city_name", "");
        String cityBenji = SharedPreferencesUtil.getString("city_location_name", "");
        if (!cityName.equals("")) {
            // contains, not endsWith, is used here, so the last two characters are cut wherever 本级
            // appears. A location of exactly 本级 becomes an empty label.
            if (cityBenji.contains("本级")) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                mTvCity.setText(cityName.substring(0, cityName.length() - 1) + "," + cityBenji);
            }
        } else {
            // Without a city name, the length check keeps a location of exactly 本级 shown as is,
            // instead of an empty string.
            if (cityBenji.contains("本级") && cityBenji.length() > 2) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                mTvCity.setText(cityBenji);
            }
        }
        // Rechecked on every resume, so the icon follows account changes made on other screens.
        mIvGov.setVisibility(AccountHelper.isServant() ? View.VISIBLE : View.GONE);
        //公务员账号在启动标记仍有效时只打开一次政务页面
        if (AccountHelper.isServant() && Constant.startApp) {
            // The flag is cleared before navigating, so when the web page closes and this fragment
            // resumes again, the page is not reopened.
            Constant.startApp = false;
            turnToGov();
        }
    }

    @Override
    public void updateView() {
        // updateView can be called before initView or while detached. Both nulls return early
        // instead of throwing.
        if (activity == null || mHomeController == null) {
            return;
        }
        // Both of the controller's load flags are cleared before fetchHomeData runs.
        mHomeController.isMsgLoad = false;
        mHomeController.isNoticeLoad = false;
        mHomeController.fetchHomeData();
    }

    @Override
    public void refreshAllData() {
        if (mHomeController != null) {
            // Passes true only while setData has never been called, that is, while nothing has
            // been shown yet.
            mHomeController.setCache(mItems == null ? true : false);
            ((MainActivity) activity).fetchUnreadMsg();
            // Runs after the host's unread-message fetch. The cast just before requires the host
            // activity to be MainActivity, or it throws ClassCastException.
            mHomeController.refreshData();
        }
    }

    /**
     * Header clicks from exhibition rows are accepted but ignored.
     */
    @Override
    public void onExhibitionHeaderClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isTrackPage() {
        // Returning true opts this fragment into whatever page tracking BaseFragment does for
        // pages that answer true.
        return true;
    }

    @Override
    public void onHomeMsgTypeClick(int msgType) {
        // Only message type 0 does anything; type 1 and all other values are ignored.
        switch (msgType) {
            case 0:
                DataAnalysisHelper.logClickEvent("avatar", "图像");
                // A logged-in user is sent to the host's tab at position 3. Otherwise the login
                // screen opens.
                if (AccountHelper.isLoggedIn()) {
                    ((MainActivity) activity).checkPosition(3);
                } else {
                    turnToActivity(LoginActivity.class);
                }
                break;
            case 1:
                break;
        }
    }

    /**
     * News and message clicks from the home message row are ignored here.
     */
    @Override
    public void onHomeNewsClick(@NotNull NewsAndMsgInfo info, @NotNull String fromWhere) {

    }
}
