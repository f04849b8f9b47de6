/*
 * Builds the home screen. A RecyclerView uses a MultiTypeAdapter to show banners, breaking news,
 * template sections, subscribed services and a footer, and a header holds city, search, messages,
 * a more-menu and pull-to-refresh. initView wires the adapter and creates the controllers, and
 * loaded data reaches the list through setData. mItems is the one list that setData fills and the
 * subscribe-delete handlers read and edit. Unsubscribing takes two steps: onSubscribeDeleteClick
 * records which item and entry to drop and asks the controller to unsubscribe, then
 * unsubscribeCallback removes that entry.
 */
package com.midanor.hzzwfw.home;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.midanor.dtdataengine.bean.BreakingNewsInfo;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.adapter.SubscribeH4PlusAdapter;
import com.midanor.dtview.bean.FooterInfo;
import com.midanor.dtview.component.ExhibitionH4PlusViewBinder1;
import com.midanor.dtview.component.FooterViewBinder;
import com.midanor.dtview.component.GroupExhibitionAdViewBinder;
import com.midanor.dtview.component.GroupExhibitionBannerViewBinder;
import com.midanor.dtview.component.GroupStyle11ViewBinder;
import com.midanor.dtview.component.GroupStyle12ViewBinder;
import com.midanor.dtview.component.GroupStyle13ViewBinder;
import com.midanor.dtview.component.GroupStyle14ViewBinder;
import com.midanor.dtview.component.GroupStyle1ViewBinder;
import com.midanor.dtview.component.GroupStyle2ViewBinder;
import com.midanor.dtview.component.GroupStyle3ViewBinder;
import com.midanor.dtview.component.GroupStyle4ViewBinder;
import com.midanor.dtview.component.GroupStyle5ViewBinder;
import com.midanor.dtview.component.GroupStyle6ViewBinder;
import com.midanor.dtview.component.GroupStyle7ViewBinder;
import com.midanor.dtview.component.HeaderGalleryBannerViewBinder3;
import com.midanor.dtview.component.NewsBannerViewBinderZJ;
import com.midanor.dtview.component.Style11ViewBinder;
import com.midanor.dtview.component.Style12ViewBinder;
import com.midanor.dtview.component.Style13ViewBinder;
import com.midanor.dtview.component.Style14ViewBinder;
import com.midanor.dtview.component.Style1ViewBinder;
import com.midanor.dtview.component.Style2ViewBinder;
import com.midanor.dtview.component.Style3ViewBinder;
import com.midanor.dtview.component.Style4ViewBinder;
import com.midanor.dtview.component.Style5ViewBinder;
import com.midanor.dtview.component.Style6ViewBinder;
import com.midanor.dtview.component.Style7ViewBinder;
import com.midanor.dtview.component.SubscribeH4PlusViewBinder;
import com.midanor.dtview.component.TypeExhibitionAdViewBinder;
import com.midanor.dtview.component.TypeExhibitionBannerViewBinder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.activity.CaptureActivity;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.activity.SystemMessageActivity;
import com.midanor.zhengwuwang.activity.TodayConcernActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.controller.SystemMessageController;
import com.midanor.zhengwuwang.controller.UpdateBadgeByUuidController;
import com.midanor.zhengwuwang.reciever.MyMessageReciever;
import com.midanor.zjzwfw.OpenH5Util;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Serves as the listener for news-banner access clicks, exhibition header clicks, subscribe
 * deletes and header view clicks, so the binders it creates call back into this fragment.
 */
public class HomeFragment1 extends BaseFragment implements NewsBannerViewBinderZJ.OnNewsAccessClickListener, ExhibitionHeaderClickObserver, OnSubscribeDeleteListener, View.OnClickListener {

    private RecyclerView mRvHome;
    /**
     * The same list instance passed to setData and to the adapter; it stays null until the first
     * setData, which refreshAllData uses to decide on caching.
     */
    private Items mItems;
    private MultiTypeAdapter mMultiTypeAdapter;
    private RequestManager mRequestManager;
    /**
     * Holds a HomeController1; updateView resets its loading flags directly.
     */
    private HomeController mHomeController;
    private SystemMessageController mSystemMessageController;
    private ImageView mIvSearch;
    private TextView mTvCity;
    /**
     * Request code used when opening the city picker for a result.
     */
    private static final int REQUEST_CITY_CODE = 2001;
    private ImageView mIvMsg;
    private LinearLayout mLlSaoyisao;
    private LinearLayout mLlShareUs;
    /**
     * Unread-message dot, set by initMessageStatus and hidden when the message screen is opened.
     */
    private View mIvNewMsg;
    private UpdateBadgeByUuidController mUpdateBadgeByUuidController;
    private SmartRefreshLayout mSrlHome;
    private ImageView mIvMore;
    private TextView mTvGov;
    /**
     * Index in mItems of the SubscribeExhibitionInfo picked by the last delete click;
     * unsubscribeCallback reads it.
     */
    private int mPosition;
    /**
     * Index, inside that item's data list, of the entry being unsubscribed, taken from the clicked
     * view's tag.
     */
    private int mUnsubscribePosition;
    /**
     * Overlay panel that the more button shows and hides.
     */
    private RelativeLayout mRlExtras;

    @Override
    public int initLayout() {
        return R.layout.hz_fragment_home1;
    }

    @Override
    public void addListeners() {
        // Started for a result so the picked city can come back under REQUEST_CITY_CODE.
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CityLocationActivity.class);
                startActivityForResult(intent, REQUEST_CITY_CODE);
            }
        });
    }


    /**
     * Looks up views in rootView with ids from three resource packages; initView and initHeader
     * rely on these fields being set first.
     */
    @Override
    public void findViews() {
        mTvCity = rootView.findViewById(com.midanor.dtbase.R.id.tv_city);
        mIvSearch = rootView.findViewById(com.midanor.dtbase.R.id.iv_search);
        mIvMsg = rootView.findViewById(com.midanor.dtnews.R.id.iv_msg);
        mIvMore = rootView.findViewById(com.midanor.dtnews.R.id.iv_more);
        mLlSaoyisao = rootView.findViewById(R.id.ll_saoyisao);
        mLlShareUs = rootView.findViewById(R.id.ll_share_us);
        mRlExtras = rootView.findViewById(R.id.rl_extras);
        mIvNewMsg = rootView.findViewById(com.midanor.dtnews.R.id.iv_new_msg);
        mRvHome = rootView.findViewById(R.id.rv_home);
        mSrlHome = rootView.findViewById(R.id.srl_home);
        mTvGov = rootView.findViewById(com.midanor.dtnews.R.id.tv_gov);
    }

    @Override
    public void initView() {
        // Shows the raw stored location name at first; onResume later replaces it with the
        // formatted label.
        mTvCity.setText(SharedPreferencesUtil.getString("city_location_name", ""));
        mRequestManager = Glide.with(activity);
        // Every binder is registered before the adapter is attached to the RecyclerView at the end
        // of this method, so each item class in the list has a binder when binding starts.
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(BannerInfo2.class, new HeaderGalleryBannerViewBinder3());
        mMultiTypeAdapter.register(ExhibitionInfo.class, new ExhibitionH4PlusViewBinder1());

        NewsBannerViewBinderZJ newsBannerViewBinderZJ = new NewsBannerViewBinderZJ();
        newsBannerViewBinderZJ.setImgResId(R.drawable.hz_img_breaking_news);
        // Taps on the breaking-news banner's access area arrive in onNewsAccessClick.
        newsBannerViewBinderZJ.setOnNewsAccessClickListener(this);
        mMultiTypeAdapter.register(BreakingNewsInfo.class, newsBannerViewBinderZJ);

        //模板分类样式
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
                        new Style5ViewBinder(this)
                ).withClassLinker(exhibitionWithTypeInfoBean -> {
            // One item class has many binders, and the linker picks one by layout type. Values 0
            // to 6 map to Style1 to Style7, and 10 to 13 map to Style11 to Style14, so 3 gives
            // Style4ViewBinder and 11 gives Style12ViewBinder. 7 picks the ad binder and 9 the
            // banner binder.
            int layoutType = exhibitionWithTypeInfoBean.getExhibitionRangeDo().getLayoutType();
            Class c;
            switch (layoutType) {
                case 0:
                    c = Style1ViewBinder.class;
                    break;
                case 11:
                    c = Style12ViewBinder.class;
                    break;
                case 10:
                    c = Style11ViewBinder.class;
                    break;
                case 12:
                    c = Style13ViewBinder.class;
                    break;
                case 13:
                    c = Style14ViewBinder.class;
                    break;
                case 6:
                    c = Style7ViewBinder.class;
                    break;
                case 1:
                    c = Style2ViewBinder.class;
                    break;
                case 2:
                    c = Style3ViewBinder.class;
                    break;
                case 5:
                    c = Style6ViewBinder.class;
                    break;
                case 3:
                    c = Style4ViewBinder.class;
                    break;
                case 4:
                    c = Style5ViewBinder.class;
                    break;
                case 7:
                    c = TypeExhibitionAdViewBinder.class;
                    break;
                case 9:
                    c = TypeExhibitionBannerViewBinder.class;
                    break;
                // Any other value, 8 included, falls back to Style1ViewBinder, which is registered
                // above, so every template item still resolves to a binder.
                default:
                    c = Style1ViewBinder.class;
                    break;
            }
            return c;
        });
        SubscribeH4PlusViewBinder subscribeH4ViewBinder = new SubscribeH4PlusViewBinder(this);
        // Header clicks in subscribed-service sections go to onExhibitionHeaderClick; the fragment
        // is also passed to the binder's constructor.
        subscribeH4ViewBinder.setOnExhibitionHeaderClickListener(this);
        mMultiTypeAdapter.register(SubscribeExhibitionInfo.class, subscribeH4ViewBinder);
        mMultiTypeAdapter.register(ServiceInfo.DataBean.class)
                .to(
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
                        new GroupStyle2ViewBinder()
                ).withClassLinker(new ClassLinker<ServiceInfo.DataBean>() {
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<ServiceInfo.DataBean, ?>> index(@NonNull ServiceInfo.DataBean dataBean) {
                // Uses the same numbering as the template linker above, but over GroupStyle
                // binders: 0 to 6 give GroupStyle1 to GroupStyle7, 7 the ad binder, 9 the banner
                // binder, and 10 to 13 give GroupStyle11 to GroupStyle14. For example, 4 gives
                // GroupStyle5ViewBinder.
                int layoutType = dataBean.getLayoutType();
                Class c;
                switch (layoutType) {
                    case 0:
                        c = GroupStyle1ViewBinder.class;
                        break;
                    case 1:
                        c = GroupStyle2ViewBinder.class;
                        break;
                    case 2:
                        c = GroupStyle3ViewBinder.class;
                        break;
                    case 3:
                        c = GroupStyle4ViewBinder.class;
                        break;
                    case 4:
                        c = GroupStyle5ViewBinder.class;
                        break;
                    case 5:
                        c = GroupStyle6ViewBinder.class;
                        break;
                    case 6:
                        c = GroupStyle7ViewBinder.class;
                        break;
                    case 7:
                        c = GroupExhibitionAdViewBinder.class;
                        break;
                    case 9:
                        c = GroupExhibitionBannerViewBinder.class;
                        break;
                    case 10:
                        c = GroupStyle11ViewBinder.class;
                        break;
                    case 11:
                        c = GroupStyle12ViewBinder.class;
                        break;
                    case 12:
                        c = GroupStyle13ViewBinder.class;
                        break;
                    case 13:
                        c = GroupStyle14ViewBinder.class;
                        break;
                    // Unknown types, 8 included, fall back to GroupStyle1ViewBinder.
                    default:
                        c = GroupStyle1ViewBinder.class;
                        break;
                }
                return c;
            }
        });
        // setData appends a FooterInfo to every list it receives, so this binder is always needed.
        mMultiTypeAdapter.register(FooterInfo.class, new FooterViewBinder());
        mRvHome.setLayoutManager(new LinearLayoutManager(activity));
        mRvHome.setAdapter(mMultiTypeAdapter);
        // The controllers are created after the adapter is attached; initSrl's listener only uses
        // mHomeController when a refresh fires, by which time it is set.
        mHomeController = new HomeController1(this);
        mUpdateBadgeByUuidController = new UpdateBadgeByUuidController(this);
        mSystemMessageController = new SystemMessageController(this);

        initSrl();
        initHeader();
    }

    private void initSrl() {
        mSrlHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads the city template. The spinner is stopped by a timer, not by the arrival
                // of data.
                mHomeController.fetchCityTemplate();
                // A no-argument Handler is bound to the current thread, here the UI thread running
                // this callback, so finishRefresh runs there 2000 ms later whether or not the
                // fetch has finished.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSrlHome.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    private void initHeader() {
        // All header views share this fragment's onClick, which dispatches on the view id.
        mIvSearch.setOnClickListener(this);
        mIvMsg.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mLlSaoyisao.setOnClickListener(this);
        mLlShareUs.setOnClickListener(this);
        mRlExtras.setOnClickListener(this);
        mTvGov.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The case ids come from the same resource packages used for each view in findViews; a
        // view looked up under another package's id would not match its case.
        switch (view.getId()) {
            case com.midanor.dtbase.R.id.iv_search:
                turnToActivity(SearchActivity.class);
                break;
            case com.midanor.dtnews.R.id.iv_msg:
                // Only logged-in users can open messages; other users are sent to the login
                // screen.
                if (AccountHelper.isLoggedIn()) {
                    turnToActivity(SystemMessageActivity.class);
                    // Resets the static badge count shared with the message receiver, pushes zero
                    // to the launcher icon badge and hides the red dot, all before the read state
                    // is updated.
                    MyMessageReciever.badgeCount = 0;
                    ShortcutBadger.applyCount(getContext(), MyMessageReciever.badgeCount);
                    mIvNewMsg.setVisibility(View.GONE);
                    //更新系统消息已读未读状态
                    mUpdateBadgeByUuidController.updateBadgeByUuid();
                } else {
                    turnToActivity(LoginActivity.class);
                }
                break;
            case com.midanor.dtnews.R.id.tv_gov:
                OpenH5Util.openServantH5(getContext());
                break;
            case com.midanor.dtnews.R.id.iv_more:
                // Toggles the overlay. GONE becomes VISIBLE, and any other state, VISIBLE or
                // INVISIBLE, becomes GONE.
                if (mRlExtras.getVisibility() == View.GONE) {
                    mRlExtras.setVisibility(View.VISIBLE);
                } else {
                    mRlExtras.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_extras:
                // Tapping the overlay itself hides it again.
                mRlExtras.setVisibility(View.GONE);
                break;
            case R.id.ll_saoyisao:
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_share_us:
                OpenH5Util.openShareH5(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Appends one footer to the caller's list on each call, keeps that same list as mItems and
     * redraws the whole adapter.
     */
    public void setData(Items data) {
        FooterInfo footerInfo = new FooterInfo();
        footerInfo.setTvFooterContent("敬请期待更多服务");
        data.add(footerInfo);
        this.mItems = data;
        mMultiTypeAdapter.setItems(data);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds the label from two stored strings on every resume. For example, city_name "ABC"
        // with location "XY" gives "AB,XY", while any location containing 本级 is shown with its
        // last two characters cut.
        String cityName = SharedPreferencesUtil.getString("city_name", "");
        String cityBenji = SharedPreferencesUtil.getString("city_location_name", "");
        if (!cityName.equals("")) {
            // contains guarantees a length of at least 2, so the cut never goes negative; "XY本级",
            // of length 4, becomes "XY".
            if (cityBenji.contains("本级")) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                // Drops the last character of city_name and joins it to the location with a comma.
                mTvCity.setText(cityName.substring(0, cityName.length() - 1) + "," + cityBenji);
            }
        } else {
            // The length check stops a location made of only the two marker characters from being
            // cut to an empty label; such a value is shown as is.
            if (cityBenji.contains("本级") && cityBenji.length() > 2) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                mTvCity.setText(cityBenji);
            }
        }
        // The government entry is visible only for servant accounts.
        mTvGov.setVisibility(AccountHelper.isServant() ? View.VISIBLE : View.GONE);
        // Constant.startApp is a static one-shot flag. The first resume with a servant account
        // clears it and opens the servant page once, and later resumes skip this.
        if (AccountHelper.isServant() && Constant.startApp) {
            Constant.startApp = false;
            OpenH5Util.openServantH5(getContext());
        }
    }

    @Override
    public void updateView() {
        // Skips the work until the fragment is attached and initView has created both controllers.
        if (activity != null && mHomeController != null && mSystemMessageController != null) {
            // Leaves subscribe edit mode and clears the controller's banner and subscribe loaded
            // flags before fetchHomeData runs.
            SubscribeH4PlusAdapter.mIsH4SubscribeEdit = false;
            mHomeController.isBannerLoad = false;
            mHomeController.isSubscribeLoad = false;
            mHomeController.fetchHomeData();
            mSystemMessageController.checkUnreadMessage();
        }
    }

    @Override
    public void refreshAllData() {
        if (mHomeController == null || mSystemMessageController == null) {
            return;
        }
        SubscribeH4PlusAdapter.mIsH4SubscribeEdit = false;
        // Caching is turned on only when no list has been set yet, that is, before the first
        // setData.
        mHomeController.setCache(mItems == null);
        mHomeController.refreshData();
        mSystemMessageController.checkUnreadMessage();
    }

    public void initMessageStatus(int unReadCount) {
        // Any positive count shows the new-message dot; zero or a negative count hides it.
        mIvNewMsg.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNewsAccessClick(View view) {
        turnToActivity(TodayConcernActivity.class);
    }

    @Override
    public void onExhibitionHeaderClick(View view) {
        // The tag must be an Integer, and the host activity must be MainActivity for the cast. Tag
        // 0 moves the main activity to position 1, tag 1 to position 2, and other tags do nothing.
        int tag = (int) view.getTag();
        if (tag == 0) {
            ((MainActivity) activity).checkPosition(1);
        } else if (tag == 1) {
            ((MainActivity) activity).checkPosition(2);
        }
    }

    @Override
    public void onDestroy() {
        // mUpdateBadgeByUuidController is created in initView, which must have run before this
        // call.
        super.onDestroy();
        //解绑
        mUpdateBadgeByUuidController.unregisterEventBus();
    }


    @Override
    public void onSubscribeDeleteClick(View view) {
        LogUtil.d("删除----->" + view.getTag());
        // Scans every item. For each SubscribeExhibitionInfo it requests an unsubscribe of the
        // entry whose index is the view tag and records the positions, so with several such items
        // the last one's index is the one kept.
        for (int i = 0; i < mItems.size(); i++) {
            if (!(mItems.get(i) instanceof SubscribeExhibitionInfo)) {
                continue;
            }
            SubscribeExhibitionInfo subscribeExhibitionInfo = (SubscribeExhibitionInfo) mItems.get(i);
            mHomeController.unsubscribeService(subscribeExhibitionInfo.getData().get((int) view.getTag()).getServiceId());
            mPosition = i;
            mUnsubscribePosition = (int) view.getTag();
        }
    }

    public void unsubscribeCallback() {
        ((SubscribeExhibitionInfo) mItems.get(mPosition)).getData().remove(mUnsubscribePosition);
        mMultiTypeAdapter.notifyDataSetChanged();
    }
}
