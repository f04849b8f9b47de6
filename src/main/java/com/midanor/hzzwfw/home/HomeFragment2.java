/*
 * Shows a scrollable home screen built from mixed item types in a RecyclerView driven by a
 * MultiTypeAdapter, plus a header with search, messages, scan, share, city and staff-portal
 * entries. initView registers one view binder per item class; for two bean classes, a ClassLinker
 * picks among several binders by the bean's layoutType. HomeController2, SystemMessageController
 * and UpdateBadgeByUuidController are built with this fragment, and results come back through the
 * public setters setData, setHeaderBg, initMessageStatus and unsubscribeCallback. mItems holds the
 * list last handed to setData. onSubscribeDeleteClick records a pending removal in mPosition and
 * mUnsubscribePosition, which unsubscribeCallback later applies, so those calls must come in that
 * order.
 */
package com.midanor.hzzwfw.home;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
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
import com.midanor.dtview.component.HeaderBannerViewBinder2;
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

/**
 * 首页展示服务的fragment
 */

public class HomeFragment2 extends BaseFragment implements View.OnClickListener, ExhibitionHeaderClickObserver, OnSubscribeDeleteListener {
    /**
     * Request code passed to startActivityForResult when the city label opens the city picker.
     */
    private static final int REQUEST_CITY_CODE = 2002;
    private MultiTypeAdapter mMultiTypeAdapter;
    /**
     * Null until the first setData call; refreshAllData uses that null to decide whether the
     * controller should cache. Both subscribe-delete methods index into this list.
     */
    private Items mItems;
    private RequestManager mRequestManager;
    private HomeController mHomeController;
    private RecyclerView mRvHome;
    private LinearLayout mLlHeader;
    private SmartRefreshLayout mSrlHome;
    private ImageView mIvMore, mIvMsg, mIvSearch;
    private LinearLayout mLlSaoyisao, mLlShareUs;
    private RelativeLayout mRlExtras;
    private TextView mTvCity, mTvGov;
    private View mIvNewMsg;
    private SystemMessageController mSystemMessageController;
    private UpdateBadgeByUuidController mUpdateBadgeByUuidController;
    /**
     * Index in mItems of the SubscribeExhibitionInfo block touched by the last delete click; read
     * back by unsubscribeCallback.
     */
    private int mPosition;
    /**
     * Index inside that block's data list of the service being unsubscribed. Only one pending
     * removal is held at a time, so a second click overwrites the first.
     */
    private int mUnsubscribePosition;

    @Override
    public int initLayout() {
        return R.layout.hz_fragment_home2;
    }

    @Override
    public void findViews() {
        // Some ids come from the dtbase and dtnews R classes rather than this module's R. onClick
        // switches on the same qualified constants, so an id changed here must also change there.
        mLlHeader = (LinearLayout) rootView.findViewById(R.id.ll_header);
        mTvCity = (TextView) rootView.findViewById(com.midanor.dtbase.R.id.tv_city);
        mIvSearch = (ImageView) rootView.findViewById(com.midanor.dtbase.R.id.iv_search);
        mIvMsg = (ImageView) rootView.findViewById(com.midanor.dtnews.R.id.iv_msg);
        mIvMore = (ImageView) rootView.findViewById(com.midanor.dtnews.R.id.iv_more);
        mLlSaoyisao = (LinearLayout) rootView.findViewById(R.id.ll_saoyisao);
        mLlShareUs = (LinearLayout) rootView.findViewById(R.id.ll_share_us);
        mRlExtras = (RelativeLayout) rootView.findViewById(R.id.rl_extras);
        mIvNewMsg = rootView.findViewById(com.midanor.dtnews.R.id.iv_new_msg);
        mRvHome = (RecyclerView) rootView.findViewById(R.id.rv_home);
        mSrlHome = (SmartRefreshLayout) rootView.findViewById(R.id.srl_home);
        mTvGov = (TextView) rootView.findViewById(com.midanor.dtnews.R.id.tv_gov);
    }

    @Override
    public void initView() {
        // Shows the raw stored location name, empty if none; onResume replaces it with a formatted
        // label.
        mTvCity.setText(SharedPreferencesUtil.getString("city_location_name", ""));

        mRequestManager = Glide.with(activity);
        mMultiTypeAdapter = new MultiTypeAdapter();
        // The adapter chooses a binder from each item's runtime class, so every class that setData
        // can receive must be registered in this method, including FooterInfo.
        mMultiTypeAdapter.register(BannerInfo2.class, new HeaderBannerViewBinder2());
        mMultiTypeAdapter.register(ExhibitionInfo.class, new ExhibitionH4PlusViewBinder1());
        mMultiTypeAdapter.register(NewsBannerInfo.class, new NewsExhibitionViewBinder());
        // One-to-many registration: the to(...) list only makes the binders available, and the
        // linker below chooses among them. Any class the linker returns must appear in this list.
        mMultiTypeAdapter.register(ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean.class)
                .to(new Style12ViewBinder(this),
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
                ).withClassLinker((ClassLinker<ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean>) exhibitionWithTypeInfoBean -> {
            // A bean with no range object gets the basic Style1 layout instead of failing on the
            // null.
            if (exhibitionWithTypeInfoBean.getExhibitionRangeDo() == null) {
                return Style1ViewBinder.class;
            }
            // layoutType 0 to 6 maps to Style1 to Style7, so the style number is one higher. For
            // example, 4 gives Style5ViewBinder. Then 7 is the ad binder, 9 the banner, and 10 to
            // 13 map to Style11 to Style14. Value 8 and any unknown value fall to default and get
            // Style1.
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
        });
        // The binder gets this fragment through its constructor and again as the header click
        // observer, so header taps in the subscription block reach onExhibitionHeaderClick.
        SubscribeH4PlusViewBinder subscribeH4ViewBinder = new SubscribeH4PlusViewBinder(this);
        subscribeH4ViewBinder.setOnExhibitionHeaderClickListener(this);
        mMultiTypeAdapter.register(SubscribeExhibitionInfo.class, subscribeH4ViewBinder);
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
                        new GroupExhibitionBannerViewBinder(),
                        new GroupExhibitionAdViewBinder(),
                        new GroupStyle5ViewBinder(),
                        new GroupStyle2ViewBinder()
                ).withClassLinker(new ClassLinker<ServiceInfo.DataBean>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<ServiceInfo.DataBean, ?>> index(@NonNull ServiceInfo.DataBean dataBean) {

                        // Uses the same numbering as the exhibition linker, but with the Group
                        // binders. There is no range object here, so only layoutType decides, and
                        // 8 or unknown values fall back to GroupStyle1.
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
        // Needed because setData always appends a FooterInfo to the list.
        mMultiTypeAdapter.register(FooterInfo.class, new FooterViewBinder());

        mRvHome.setLayoutManager(new LinearLayoutManager(activity));
        mRvHome.setAdapter(mMultiTypeAdapter);

        // The controllers exist only after initView has run, which is why updateView and
        // refreshAllData check them for null.
        mHomeController = new HomeController2(this);
        mUpdateBadgeByUuidController = new UpdateBadgeByUuidController(this);
        mSystemMessageController = new SystemMessageController(this);
        initSrl();
        initHeader();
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

    @Override
    public void onClick(View view) {
        // One listener serves the header icons and the entries of the extras panel; cases are
        // matched by view id.
        switch (view.getId()) {
            case com.midanor.dtbase.R.id.iv_search://搜索
                turnToActivity(SearchActivity.class);
                break;
            case com.midanor.dtnews.R.id.iv_more://更多
                // The more icon toggles the extras panel between GONE and VISIBLE.
                if (mRlExtras.getVisibility() == View.GONE) {
                    mRlExtras.setVisibility(View.VISIBLE);
                } else {
                    mRlExtras.setVisibility(View.GONE);
                }
                break;
            case com.midanor.dtnews.R.id.iv_msg://消息
                // Opening messages needs a signed-in account; otherwise the user is sent to the
                // login screen.
                if (AccountHelper.isLoggedIn()) {
                    turnToActivity(SystemMessageActivity.class);
                    // Zeroes the shared static badge counter, pushes that zero to the launcher
                    // icon, hides the red dot, and asks the badge controller to update, all before
                    // the user has read anything.
                    MyMessageReciever.badgeCount = 0;
                    ShortcutBadger.applyCount(getContext(), MyMessageReciever.badgeCount);
                    mIvNewMsg.setVisibility(View.GONE);
                    mUpdateBadgeByUuidController.updateBadgeByUuid();
                } else {
                    turnToActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_saoyisao://扫一扫
                // Started without a request code, so no result comes back to this fragment.
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_share_us:
                OpenH5Util.openShareH5(getContext());
                break;
            case R.id.rl_extras:
                // A tap on the panel itself closes it, so a tap outside its entries dismisses the
                // panel.
                mRlExtras.setVisibility(View.GONE);
                break;
            case com.midanor.dtnews.R.id.tv_gov:
                OpenH5Util.openServantH5(getContext());
                break;
        }
    }

    @Override
    public void addListeners() {
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CityLocationActivity.class);
                // Started for a result under REQUEST_CITY_CODE so the chosen city can be returned.
                startActivityForResult(intent, REQUEST_CITY_CODE);
            }
        });
    }

    private void initSrl() {
        mSrlHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads only the city template. The spinner is closed by a fixed
                // 2000 ms timer on a main-thread Handler, whether or not the fetch has finished.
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
        // The footer is added to the caller's own list. Passing the same list twice leaves two
        // footers.
        FooterInfo footerInfo = new FooterInfo();
        footerInfo.setTvFooterContent("敬请期待更多服务");
        data.add(footerInfo);
        // Keeps a reference, not a copy, so later changes to the caller's list show up in mItems
        // and the adapter.
        mItems = data;
        mMultiTypeAdapter.setItems(data);
        // A full refresh, because the whole list may have changed.
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    public void setHeaderBg(Bitmap bitmap) {
        // The bitmap is first scaled to screen width by 200dp. It is then passed to cropBitmap
        // with a 42dp value and two zeros, and the result becomes the header background.
        bitmap = BitmapUtil.scaleBitmap(bitmap, Tools.getScreenWidth(), Tools.dp2px(200));
        mLlHeader.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.cropBitmap(activity, bitmap, Tools.dp2px(42), 0, 0)));
    }

    public void setHotSearchWord(String hotSearchWord) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // "city_name" is the selected city and "city_location_name" is the finer location. Both
        // default to empty, so the equals("") checks cover a missing key.
        String cityName = SharedPreferencesUtil.getString("city_name", "");
        String cityBenji = SharedPreferencesUtil.getString("city_location_name", "");
        if (!cityName.equals("")) {

            // A location containing 本级 has its last two characters dropped and is shown alone,
            // without the city.
            if (cityBenji.contains("本级")) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                // Otherwise the last character of the city name is dropped and the location is
                // joined with a comma. For example, city "ABC" and location "XY" give "AB,XY". The
                // non-empty check above guarantees length is at least 1.
                mTvCity.setText(cityName.substring(0, cityName.length() - 1) + "," + cityBenji);
            }
        } else {
            // With no city, the two-character strip is done only when the location is longer than
            // two characters, so a bare 本级 is shown unchanged.
            if (cityBenji.contains("本级") && cityBenji.length() > 2) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                mTvCity.setText(cityBenji);
            }
        }
        // The staff-portal entry shows only for servant accounts.
        mTvGov.setVisibility(AccountHelper.isServant() ? View.VISIBLE : View.GONE);
        // Constant.startApp is a one-shot flag. It is cleared before opening the portal, so later
        // resumes in the same launch do not reopen it.
        if (AccountHelper.isServant() && Constant.startApp) {
            Constant.startApp = false;
            OpenH5Util.openServantH5(getContext());
        }
    }

    @Override
    public void updateView() {
        // Can run before initView has created the controllers; in that case nothing happens.
        if (activity != null && mHomeController != null &&mSystemMessageController!=null) {
            // Leaves subscription edit mode through the adapter's static flag before reloading, so
            // rebuilt items do not show delete controls.
            SubscribeH4PlusAdapter.mIsH4SubscribeEdit = false;
            // Resets the controller's subscription-loaded flag so fetchHomeData loads
            // subscriptions again.
            mHomeController.isSubscribeLoad = false;
            mHomeController.fetchHomeData();
            mSystemMessageController.checkUnreadMessage();
        }
    }

    @Override
    public void refreshAllData() {
        if (mHomeController != null && mSystemMessageController != null) {
            SubscribeH4PlusAdapter.mIsH4SubscribeEdit = false;
            // Asks the controller to cache only when nothing has been displayed yet, that is, when
            // mItems is still null.
            mHomeController.setCache(mItems == null);
            mHomeController.refreshData();
            mSystemMessageController.checkUnreadMessage();
        }
    }

    public void initMessageStatus(int unReadCount) {
        // A count of zero or less hides the red dot.
        mIvNewMsg.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onExhibitionHeaderClick(View view) {
        // The tag must be an Integer, or the unboxing cast fails. Tag 0 selects MainActivity
        // position 1 and tag 1 selects position 2; other tags are ignored. The host activity must
        // be a MainActivity for the cast to work.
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
        // Releases the badge controller's event-bus registration, which was made in initView, so
        // it does not outlive the fragment.
        mUpdateBadgeByUuidController.unregisterEventBus();
    }

    @Override
    public void onSubscribeDeleteClick(View view) {
        // Every SubscribeExhibitionInfo in the list gets an unsubscribe request for the entry at
        // the clicked view's tag. With several blocks, mPosition ends on the last one. For
        // example, tag 2 and a block at index 3 unsubscribe data[2] of item 3 and record mPosition
        // 3 and mUnsubscribePosition 2.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof SubscribeExhibitionInfo) {
                SubscribeExhibitionInfo subscribeExhibitionInfo = (SubscribeExhibitionInfo) mItems.get(i);
                mHomeController.unsubscribeService(subscribeExhibitionInfo.getData().get((int) view.getTag()).getServiceId());
                mPosition = i;
                mUnsubscribePosition = (int) view.getTag();
            }
        }
    }

    public void unsubscribeCallback() {
        // Applies the removal recorded by the last onSubscribeDeleteClick. It assumes mItems has
        // not been replaced since then; a setData in between could make mPosition point at a
        // different item and fail the cast.
        SubscribeExhibitionInfo subscribeExhibitionInfo = (SubscribeExhibitionInfo) mItems.get(mPosition);
        subscribeExhibitionInfo.getData().remove(mUnsubscribePosition);
        // A full refresh is used because only the nested list inside the item changed, not the
        // adapter's own list.
        mMultiTypeAdapter.notifyDataSetChanged();
    }
}
