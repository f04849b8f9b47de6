/*
 * Runs a home screen that shows a multi-type RecyclerView list and a header bar with city, search,
 * message and extras controls. Most item classes map to one view binder; ServiceInfo.DataBean and
 * ExhibitionWithTypeInfoBean items go to one of thirteen binders, chosen by an integer layout
 * type. HomeController3 does the data loading, and setData shows a list after appending a footer
 * row. Pull-to-refresh calls fetchCityTemplate, and unread-message and badge state go through
 * SystemMessageController and UpdateBadgeByUuidController. Unsubscribing takes two steps:
 * onSubscribeDeleteClick records two indexes and asks the controller to unsubscribe, then
 * unsubscribeCallback removes the entry at those indexes.
 */
package com.midanor.hzzwfw.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import com.midanor.dtbase.base.BaseApplication;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.adapter.SubscribeH4PlusAdapter;
import com.midanor.dtview.bean.FooterInfo;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.bean.NewsAndMsgInfo;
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
import com.midanor.dtview.component.HomeMsgViewBinder;
import com.midanor.dtview.component.NewsExhibitionViewBinder;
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
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;
import com.midanor.dtview.utils.BitmapUtil;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.activity.CaptureActivity;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.activity.SystemMessageActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.controller.SystemMessageController;
import com.midanor.zhengwuwang.controller.UpdateBadgeByUuidController;
import com.midanor.zhengwuwang.reciever.MyMessageReciever;
import com.midanor.zjzwfw.OpenH5Util;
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
import me.leolin.shortcutbadger.ShortcutBadger;

import org.jetbrains.annotations.NotNull;

/**
 * The fragment passes itself as the observer to several binders, so clicks on home messages,
 * subscription deletes and exhibition headers inside list rows arrive at the overridden methods
 * below.
 */
public class HomeFragment3 extends BaseFragment implements View.OnClickListener, OnHomeMsgClickObserver, OnSubscribeDeleteListener, ExhibitionHeaderClickObserver {
    private RequestManager mRequestManager;
    private TextView mTvCity;
    private ImageView mIvSearch;
    private ImageView mIvMsg;
    private ImageView mIvMore;

    private RelativeLayout mRlExtras;
    private LinearLayout mLlSaoyisao;
    private LinearLayout mLlShareUs;

    private View mIvNewMsg;

    private MultiTypeAdapter mMultiTypeAdapter;
    private RecyclerView mRvHome;
    private SmartRefreshLayout mSrlHome;
    private TextView mTvGov;
    private TextView mTvTitle;

    /**
     * Request code passed to startActivityForResult when the city label opens
     * CityLocationActivity.
     */
    private static final int REQUEST_CITY_CODE = 2003;
    private SystemMessageController mSystemMessageController;
    private UpdateBadgeByUuidController mUpdateBadgeByUuidController;

    /**
     * The list last handed to setData, footer included; it stays null until the first setData
     * call, and refreshAllData relies on that null.
     */
    private Items mItems;
    private HomeController mHomeController;
    /**
     * Index in mItems of the SubscribeExhibitionInfo row whose service is being unsubscribed; set
     * in onSubscribeDeleteClick and read in unsubscribeCallback.
     */
    private int mPosition;
    /**
     * Index inside that row's data list of the service being removed, taken from the clicked
     * view's tag.
     */
    private int mUnsubscribePosition;
    private RelativeLayout mRlHeader;

    @Override
    public int initLayout() {
        return R.layout.hz_fragment_home3;
    }

    @Override
    public void findViews() {
        mRlHeader = rootView.findViewById(R.id.rl_header);
        mTvCity = rootView.findViewById(R.id.tv_city);
        mIvSearch = rootView.findViewById(R.id.iv_search);
        mIvMsg = rootView.findViewById(R.id.iv_msg);
        mIvMore = rootView.findViewById(R.id.iv_more);

        mLlSaoyisao = rootView.findViewById(R.id.ll_saoyisao);
        mLlShareUs = rootView.findViewById(R.id.ll_share_us);
        mRlExtras = rootView.findViewById(R.id.rl_extras);

        mIvNewMsg = rootView.findViewById(R.id.iv_new_msg);
        mRvHome = rootView.findViewById(R.id.rv_home);
        mSrlHome = rootView.findViewById(R.id.srl_home);
        mTvGov = rootView.findViewById(R.id.tv_gov);
        mTvTitle = rootView.findViewById(R.id.tv_title);
    }

    @Override
    public void initView() {
        // Shows the stored location name at once; onResume later replaces it with the formatted
        // label.
        mTvCity.setText(SharedPreferencesUtil.getString("city_location_name", ""));
        mRequestManager = Glide.with(activity);
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(HomeMsgInfo.class, new HomeMsgViewBinder(this));

        mMultiTypeAdapter.register(ExhibitionInfo.class, new ExhibitionH4PlusViewBinder1());
        mMultiTypeAdapter.register(NewsBannerInfo.class, new NewsExhibitionViewBinder());
        SubscribeH4PlusViewBinder subscribeH4ViewBinder = new SubscribeH4PlusViewBinder(this);
        subscribeH4ViewBinder.setOnExhibitionHeaderClickListener(this);
        mMultiTypeAdapter.register(SubscribeExhibitionInfo.class, subscribeH4ViewBinder);

        // One item class, many binders: every class the linker below can return appears in this
        // to(...) list, so each lookup finds a registered binder.
        mMultiTypeAdapter.register(ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean.class).to(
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
        ).withClassLinker(new ClassLinker<ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean>() {
            @Override
            @NonNull
            public Class<? extends ItemViewBinder<ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean, ?>> index(@NonNull ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean exhibitionWithTypeInfoBean) {
                // A null range object falls back to Style1. Otherwise codes 0 to 6 map to Style1
                // to Style7, 7 to the ad binder, 9 to the banner binder and 10 to 13 to Style11 to
                // Style14. For example, layoutType 12 gives Style13ViewBinder, while 8 or any
                // unlisted value reaches the default, Style1.
                if (exhibitionWithTypeInfoBean.getExhibitionRangeDo() == null) {
                    return Style1ViewBinder.class;
                } else {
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
                        default:
                            return Style1ViewBinder.class;
                    }
                }
            }
        });

        mMultiTypeAdapter.register(ServiceInfo.DataBean.class).to(
                new GroupStyle1ViewBinder(),
                new GroupStyle4ViewBinder(),
                new GroupStyle6ViewBinder(),
                new GroupStyle3ViewBinder(),
                new GroupStyle7ViewBinder(),
                new GroupStyle12ViewBinder(),
                new GroupStyle11ViewBinder(),
                new GroupStyle13ViewBinder(),
                new GroupStyle14ViewBinder(),
                new GroupExhibitionBannerViewBinder(),
                new GroupExhibitionAdViewBinder(),
                new GroupStyle5ViewBinder(),
                new GroupStyle2ViewBinder()
        ).withClassLinker(new ClassLinker<ServiceInfo.DataBean>() {
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<ServiceInfo.DataBean, ?>> index(@NonNull ServiceInfo.DataBean dataBean) {
                // The codes map to group binders as in the exhibition linker above (0 gives
                // GroupStyle1, 7 the ad binder, 9 the banner binder, 8 the default). Here
                // getLayoutType is read straight from the bean, with no null check on an inner
                // object.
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
                    default:
                        return GroupStyle1ViewBinder.class;
                }
            }
        });
        // The footer binder is needed because setData appends a FooterInfo to every list it shows.
        mMultiTypeAdapter.register(FooterInfo.class, new FooterViewBinder());
        mRvHome.setLayoutManager(new LinearLayoutManager(activity));
        mRvHome.setAdapter(mMultiTypeAdapter);

        // The controllers are built only after the adapter is attached; updateView and
        // refreshAllData use their null state as a sign that initView has not run yet.
        mHomeController = new HomeController3(this);
        mUpdateBadgeByUuidController = new UpdateBadgeByUuidController(this);
        mSystemMessageController = new SystemMessageController(this);
        initSrl();
        initHeader();
        initHeaderBg();
    }

    private void initHeader() {
        mIvSearch.setOnClickListener(this);
        mIvMsg.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mLlSaoyisao.setOnClickListener(this);
        mLlShareUs.setOnClickListener(this);
        mRlExtras.setOnClickListener(this);
        mTvGov.setOnClickListener(this);
    }

    /**
     * Decodes the default header image, scales it to screen width by 170dp, crops it with
     * BitmapUtil using dp-based values and sets the result as the header background.
     */
    public void initHeaderBg() {
        Bitmap originBitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), com.midanor.dtnews.R.drawable.dtview_img_home3_default);
        Bitmap bitmap = BitmapUtil.scaleBitmap(originBitmap, Tools.getScreenWidth(), Tools.dp2px(170));
        Bitmap newBitmap = BitmapUtil.cropBitmap(activity, bitmap, Tools.dp2px(42.24f), 0, Tools.dp2px(19.19f));
        mRlHeader.setBackgroundDrawable(new BitmapDrawable(newBitmap));
    }

    @Override
    public void onClick(View view) {
        // Dispatches header clicks by view id; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.ll_saoyisao:
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_share_us:
                OpenH5Util.openShareH5(getContext());
                break;
            case R.id.iv_more:
                // The more icon toggles the extras panel between GONE and VISIBLE; a tap on the
                // panel itself (rl_extras below) only hides it.
                if (mRlExtras.getVisibility() == View.GONE) {
                    mRlExtras.setVisibility(View.VISIBLE);
                } else {
                    mRlExtras.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_gov:
                OpenH5Util.openServantH5(getContext());
                break;
            case R.id.iv_search:
                turnToActivity(SearchActivity.class);
                break;
            case R.id.iv_msg:
                // Logged-in users open the message list. The static badge count is reset to 0 and
                // pushed to the launcher icon through ShortcutBadger, the new-message dot is
                // hidden and the badge controller is told to update. Guests are sent to login
                // instead.
                if (AccountHelper.isLoggedIn()) {
                    turnToActivity(SystemMessageActivity.class);
                    MyMessageReciever.badgeCount = 0;
                    ShortcutBadger.applyCount(getContext(), MyMessageReciever.badgeCount);
                    mIvNewMsg.setVisibility(View.GONE);
                    mUpdateBadgeByUuidController.updateBadgeByUuid();
                } else {
                    turnToActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_extras:
                mRlExtras.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void addListeners() {
        // Opens the city picker with REQUEST_CITY_CODE so its result can be matched to this
        // request.
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CityLocationActivity.class);
                startActivityForResult(intent, REQUEST_CITY_CODE);
            }
        });
    }

    private void initSrl() {
        mSrlHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner closes on a fixed 2000 ms timer, whether or not
                // fetchCityTemplate has finished.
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

    public void setData(Items data) {
        // The caller's list is changed in place: each call appends one footer row as the last item
        // before the list becomes the adapter's data.
        FooterInfo footerInfo = new FooterInfo();
        footerInfo.setTvFooterContent("敬请期待更多服务");
        data.add(footerInfo);
        mItems = data;
        mMultiTypeAdapter.setItems(data);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds the city label from two stored strings. If city_name is non-empty and the
        // location name contains 本级, the label is the location name minus its last two characters;
        // otherwise it is city_name minus its last character, then a comma, then the location
        // name. For example, "ABC" and "XY" give "AB,XY".
        String cityName = SharedPreferencesUtil.getString("city_name", "");
        String cityBenji = SharedPreferencesUtil.getString("city_location_name", "");
        if (!cityName.equals("")) {
            if (cityBenji.contains("本级")) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                mTvCity.setText(cityName.substring(0, cityName.length() - 1) + "," + cityBenji);
            }
        } else {
            // With no city_name, the last two characters are dropped only when the location name
            // contains 本级 and is longer than two characters; otherwise it is shown whole, and may
            // be empty.
            if (cityBenji.contains("本级") && cityBenji.length() > 2) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                mTvCity.setText(cityBenji);
            }
        }
        // The government link is shown only for servant accounts.
        mTvGov.setVisibility(AccountHelper.isServant() ? View.VISIBLE : View.GONE);

        /*
        判断是否开启我的服务页面
         */
        if (AccountHelper.isServant() && Constant.startApp) {
            // The flag is cleared before opening the page, so the servant page opens automatically
            // once per time Constant.startApp is set, not on every resume.
            Constant.startApp = false;
            OpenH5Util.openServantH5(getContext());
        }
    }

    @Override
    public void updateView() {
        // Returns quietly if called before attachment or before initView has created the
        // controllers.
        if (activity == null || mHomeController == null || mSystemMessageController == null)
            return;
        // Leaves subscription edit mode through the static adapter flag and clears the
        // controller's loaded flags before fetching, so the message and subscribe sections load
        // again.
        SubscribeH4PlusAdapter.mIsH4SubscribeEdit = false;
        mHomeController.isMsgLoad = false;
        mHomeController.isSubscribeLoad = false;
        mHomeController.fetchHomeData();
        mSystemMessageController.checkUnreadMessage();
    }

    @Override
    public void refreshAllData() {
        if (mHomeController == null || mSystemMessageController == null)
            return;
        // Asks the controller to use its cache only when nothing has been shown yet, that is when
        // mItems is still null.
        mHomeController.setCache(mItems == null);
        SubscribeH4PlusAdapter.mIsH4SubscribeEdit = false;
        mHomeController.refreshData();
        mSystemMessageController.checkUnreadMessage();
    }

    /**
     * The new-message dot is visible for any count above zero and hidden for zero or negative
     * counts.
     */
    public void initMessageStatus(int unReadCount) {
        mIvNewMsg.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onExhibitionHeaderClick(View view) {
        // The header's tag selects the MainActivity tab: tag 0 goes to position 1 and tag 1 to
        // position 2; any other tag does nothing.
        int tag = (int) view.getTag();
        if (tag == 0) {
            ((MainActivity) activity).checkPosition(1);
        } else if (tag == 1) {
            ((MainActivity) activity).checkPosition(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the badge controller from its event bus when the fragment is destroyed.
        mUpdateBadgeByUuidController.unregisterEventBus();
    }

    @Override
    public void onSubscribeDeleteClick(View view) {
        // Scans every item. For each SubscribeExhibitionInfo it calls unsubscribeService with the
        // service at the tag's index in that row's data, so with several such rows mPosition ends
        // at the last one.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof SubscribeExhibitionInfo) {
                SubscribeExhibitionInfo subscribeExhibitionInfo = (SubscribeExhibitionInfo) mItems.get(i);
                mHomeController.unsubscribeService(subscribeExhibitionInfo.getData().get((int) view.getTag()).getServiceId());
                mPosition = i;
                mUnsubscribePosition = (int) view.getTag();
            }
        }
    }

    /**
     * Uses the indexes stored by the latest onSubscribeDeleteClick, so it must run after that call
     * and before another delete click changes them; the whole list is then redrawn.
     */
    public void unsubscribeCallback() {
        ((SubscribeExhibitionInfo) mItems.get(mPosition)).getData().remove(mUnsubscribePosition);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHomeMsgTypeClick(int msgType) {
        // Type 0 opens tab 3 for logged-in users and login for guests. Type 1 opens messages
        // without a login check and resets the badge count as the header icon does, but leaves the
        // new-message dot as it is. Other types are ignored.
        switch (msgType) {
            case 0:
                if (AccountHelper.isLoggedIn()) {
                    ((MainActivity) activity).checkPosition(3);
                } else {
                    turnToActivity(LoginActivity.class);
                }
                break;
            case 1:
                turnToActivity(SystemMessageActivity.class);
                MyMessageReciever.badgeCount = 0;
                ShortcutBadger.applyCount(getContext(), MyMessageReciever.badgeCount);
                mUpdateBadgeByUuidController.updateBadgeByUuid();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHomeNewsClick(@NotNull NewsAndMsgInfo info, @NotNull String fromWhere) {

    }
}
