/*
 * Drives the home tab: a header with city label, title, search, message icon and an extras panel,
 * over a RecyclerView whose MultiTypeAdapter picks a view binder for each item class and, for
 * exhibition and service beans, for each numeric layout type. initLayout, findViews, initView and
 * addListeners are BaseFragment overrides that build the screen and create HomeController4 plus
 * the badge and system-message controllers. updateView, refreshAllData and pull-to-refresh ask the
 * home controller to reload, and setData takes the resulting item list and appends a footer. The
 * binders call back into this fragment for header, message, news and unsubscribe clicks. mItems is
 * shared by setData and the unsubscribe flow, which needs onSubscribeDeleteClick to run before
 * unsubscribeCallback.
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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.midanor.dtbase.base.BaseApplication;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.adapter.SubscribeH2PlusAdapter;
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
import com.midanor.dtview.component.HeaderBannerViewBinder4;
import com.midanor.dtview.component.HomeMsgViewBinder2;
import com.midanor.dtview.component.NewsExhibitionViewBinder2;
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
import com.midanor.dtview.component.SubscribeH2PlusViewBinder;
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
 * @category 首页
 */
public class HomeFragment4 extends BaseFragment implements View.OnClickListener, OnHomeMsgClickObserver,
        ExhibitionHeaderClickObserver, OnSubscribeDeleteListener {

    /**
     * Request code passed to startActivityForResult when the city label opens
     * CityLocationActivity.
     */
    private static final int REQUEST_CITY_CODE = 2004;

    private RelativeLayout mRlHeader;
    private RecyclerView mRvHome;
    private TextView mTvCity;
    private ImageView mIvSearch;
    private RelativeLayout mRlExtras;
    private LinearLayout mLlSaoyisao;
    private LinearLayout mLlShareUs;
    private ImageView mIvMsg;
    private ImageView mIvMore;
    private View mIvNewMsg;
    private SmartRefreshLayout mSrlHome;
    private TextView mTvGov;
    private TextView mTvTitle;
    private LinearLayout mLlMsg;

    /**
     * List last passed to setData, footer included; it stays null until the first setData, which
     * is why updateView passes setCache(true) only before then, and the unsubscribe flow indexes
     * into it.
     */
    private Items mItems;
    private MultiTypeAdapter mMultiTypeAdapter;
    private RequestManager mRequestManager;
    private HomeController mHomeController;
    private UpdateBadgeByUuidController mUpdateBadgeByUuidController;
    private SystemMessageController mSystemMessageController;
    /**
     * Index in mItems of the SubscribeExhibitionInfo item found by onSubscribeDeleteClick; read
     * later by unsubscribeCallback.
     */
    private int mPosition;
    /**
     * Index, taken from the delete view's tag, of the subscription inside that item's data list
     * that unsubscribeCallback removes.
     */
    private int mUnsubscribePosition;

    @Override
    public int initLayout() {
        return R.layout.hz_fragment_home4;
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
        mLlMsg = rootView.findViewById(R.id.ll_msg);

    }

    @Override
    public void initView() {

        // Sets the title text and schedules the width fitting before the city label is filled.
        fixableTitle();
        // Shows the stored location name at once; onResume later replaces it with the combined
        // city text.
        mTvCity.setText(SharedPreferencesUtil.getString("city_location_name", ""));

        mRequestManager = Glide.with(activity);
        mMultiTypeAdapter = new MultiTypeAdapter();

        // Single-binder registrations map one item class to one binder; the order of items in the
        // list decides the page layout, not the order of these calls.
        mMultiTypeAdapter.register(BannerInfo2.class, new HeaderBannerViewBinder4());
        // The message binder receives this fragment as its click observer.
        mMultiTypeAdapter.register(HomeMsgInfo.class, new HomeMsgViewBinder2(this));
        mMultiTypeAdapter.register(ExhibitionInfo.class, new ExhibitionH4PlusViewBinder1());
        mMultiTypeAdapter.register(NewsBannerInfo.class, new NewsExhibitionViewBinder2());
        // The subscribe binder gets this fragment both as its delete listener and as its header
        // click listener.
        SubscribeH2PlusViewBinder subscribeH2ViewBinder = new SubscribeH2PlusViewBinder(this);
        subscribeH2ViewBinder.setOnExhibitionHeaderClickListener(this);
        mMultiTypeAdapter.register(SubscribeExhibitionInfo.class, subscribeH2ViewBinder);

        // One bean class, many binders: the order inside to() does not matter because the linker
        // below returns a binder class, and that class must be one of those passed to to().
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
                        new Style5ViewBinder(this))
                .withClassLinker(new ClassLinker<ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean, ?>>
                    index(@NonNull ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean ExhibitionWithTypeInfoBean) {
                        // A bean with no range data falls back to Style1 instead of reaching the
                        // switch.
                        if (ExhibitionWithTypeInfoBean.getExhibitionRangeDo() == null) {
                            return Style1ViewBinder.class;
                        }

                        // layoutType 0 to 7 and 9 to 13 each pick one binder; 8 and any other
                        // value land in default, so a bean with type 8 renders as Style1.
                        switch (ExhibitionWithTypeInfoBean.getExhibitionRangeDo().getLayoutType()) {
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
                });

        // Same scheme for service group beans, keyed on the bean's own layoutType instead of a
        // nested range object.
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
                        new GroupStyle2ViewBinder())
                .withClassLinker(new ClassLinker<ServiceInfo.DataBean>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<ServiceInfo.DataBean, ?>> index(
                            @NonNull ServiceInfo.DataBean DataBean) {
                        // Mirrors the exhibition table: 7 is the ad binder, 9 the banner binder,
                        // and 8 or unknown values default to GroupStyle1.
                        switch (DataBean.getLayoutType()) {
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

        // Binder for the footer that setData appends to every list.
        mMultiTypeAdapter.register(FooterInfo.class, new FooterViewBinder());

        mRvHome.setLayoutManager(new LinearLayoutManager(activity));
        mRvHome.setAdapter(mMultiTypeAdapter);
        // The controllers receive this fragment and are created after the adapter, so updateView's
        // null checks only pass once the list can display data.
        mHomeController = new HomeController4(this);
        mUpdateBadgeByUuidController = new UpdateBadgeByUuidController(this);
        mSystemMessageController = new SystemMessageController(this);

        // Wires pull-to-refresh, header clicks and the cropped header background once the views
        // exist.
        initSrl();
        initHeader();
        initHeaderBg();
    }

    /**
     * All header controls share onClick, which switches on the view id.
     */
    private void initHeader() {
        mIvSearch.setOnClickListener(this);
        mLlMsg.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mLlSaoyisao.setOnClickListener(this);
        mLlShareUs.setOnClickListener(this);
        mRlExtras.setOnClickListener(this);
        mTvGov.setOnClickListener(this);
    }

    public void initHeaderBg() {
        // Decodes the default header artwork, scales it to screen width by 170 dp, then crops it
        // through BitmapUtil.cropBitmap with the dp values below before setting it as the header
        // background; this runs on every initView.
        Bitmap originBitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.dtview_img_home4_default);
        Bitmap bitmap = BitmapUtil.scaleBitmap(originBitmap, Tools.getScreenWidth(), Tools.dp2px(170));
        Bitmap newBitmap = BitmapUtil.cropBitmap(activity, bitmap,
                Tools.dp2px(42.24f), 0, Tools.dp2px(19.19f));
        mRlHeader.setBackgroundDrawable(new BitmapDrawable(newBitmap));
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids not listed fall to the empty default.
        switch (view.getId()) {
            //OpenH5 《我们》按钮
            case R.id.ll_share_us:
                OpenH5Util.openShareH5(getContext());
                break;
            //弹出更多页
            case R.id.iv_more:
                // Toggles the extras panel; tapping the panel itself (rl_extras) only closes it.
                if (mRlExtras.getVisibility() == View.GONE) {
                    mRlExtras.setVisibility(View.VISIBLE);
                } else {
                    mRlExtras.setVisibility(View.GONE);
                }
                break;
            //公务员入口，openH5
            case R.id.tv_gov:
                OpenH5Util.openServantH5(getContext());
                break;
            //打开搜索界面
            case R.id.iv_search:
                turnToActivity(SearchActivity.class);
                break;
            //关闭弹出页
            case R.id.rl_extras:
                mRlExtras.setVisibility(View.GONE);
                break;
            //二维码扫一扫
            case R.id.ll_saoyisao:
                // Opens the QR scanner with a plain start, no result expected.
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivity(intent);
                break;
            //打开消息页
            case R.id.ll_msg:
                // Messages need a login; logged-in users also get the in-app counter and the
                // launcher badge reset to zero and the badge update sent through the controller.
                // This case has no break and runs into the empty default.
                if (AccountHelper.isLoggedIn()) {
                    turnToActivity(SystemMessageActivity.class);
                    MyMessageReciever.badgeCount = 0;
                    ShortcutBadger.applyCount(getContext(), MyMessageReciever.badgeCount);
                    mUpdateBadgeByUuidController.updateBadgeByUuid();
                } else {
                    turnToActivity(LoginActivity.class);
                }
            default:
        }
    }

    @Override
    public void addListeners() {
        // The city label opens the picker for a result tagged with REQUEST_CITY_CODE.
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
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reloads the city template; the spinner is stopped after a fixed 2000 ms whatever
                // the outcome, since nothing here waits for the fetch.
                mHomeController.fetchCityTemplate();
                // new Handler() binds to the looper of the calling thread, the UI thread for this
                // listener, so finishRefresh runs there.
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

        // Refits the title on every new data set.
        fixableTitle();

        // The footer is appended to the caller's list itself, so data must be mutable and grows by
        // one; for example 5 items become 6 with the footer last.
        FooterInfo footerInfo = new FooterInfo();
        footerInfo.setTvFooterContent("敬请期待更多服务");
        data.add(footerInfo);
        // Kept for the unsubscribe flow, which reads item positions from this same list.
        mItems = data;
        mMultiTypeAdapter.setItems(data);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        fixableTitle();
        // Combines two stored names. With a city_name, a location containing 本级 drops its last two
        // characters; otherwise the city's last character is dropped and the location appended, so
        // 杭州市 and 西湖区 give 杭州,西湖区. Without a city_name only a location longer than two characters
        // loses 本级, so 西湖区本级 becomes 西湖区.
        String cityName = SharedPreferencesUtil.getString("city_name", "");
        String cityBenji = SharedPreferencesUtil.getString("city_location_name", "");
        if (!cityName.equals("")) {
            if (cityBenji.contains("本级")) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                mTvCity.setText(cityName.substring(0, cityName.length() - 1) + "," + cityBenji);
            }
        } else {
            if (cityBenji.contains("本级") && cityBenji.length() > 2) {
                mTvCity.setText(cityBenji.substring(0, cityBenji.length() - 2));
            } else {
                mTvCity.setText(cityBenji);
            }
        }

        // The civil-servant entry is shown only for servant accounts.
        mTvGov.setVisibility(AccountHelper.isServant() ? View.VISIBLE : View.GONE);

        // Constant.startApp works as a one-shot flag: the first resume of a servant account while
        // it is true opens the servant page and clears it, so later resumes do not.
        if (AccountHelper.isServant() && Constant.startApp) {
            Constant.startApp = false;
            OpenH5Util.openServantH5(getContext());
        }
    }

    @Override
    public void updateView() {
        // Skips reloads requested before initView has created the controllers or while no activity
        // is attached.
        if (activity == null || mHomeController == null || mSystemMessageController == null) {
            return;
        }
        // Leaves subscription edit mode, a static flag shared with SubscribeH2PlusAdapter, before
        // the list is rebuilt.
        SubscribeH2PlusAdapter.mIsH2SubscribeEdit = false;
        // Passes true only while no list has been shown yet, then clears the message and
        // load-state fields before the fetch.
        mHomeController.setCache(mItems == null);
        mHomeController.mMessageInfo = null;
        mHomeController.isSubscribeLoad = false;
        mHomeController.isMsgLoad = false;
        mHomeController.fetchHomeData();
        mSystemMessageController.checkUnreadMessage();
    }

    @Override
    public void refreshAllData() {
        // Like updateView but without the activity check or the cache and flag resets; it
        // delegates to refreshData.
        if (mHomeController == null || mSystemMessageController == null) {
            return;
        }
        SubscribeH2PlusAdapter.mIsH2SubscribeEdit = false;
        mHomeController.refreshData();
        mSystemMessageController.checkUnreadMessage();
    }

    public void initMessageStatus(int unReadCount) {
        // The red dot shows for any positive count; zero or negative hides it.
        mIvNewMsg.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onExhibitionHeaderClick(View view) {
        // Tag 0 switches the host to tab 1 and tag 1 to tab 2, while other tags do nothing; the
        // tag must be an Integer and the host a MainActivity, or the casts throw.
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
        // Releases the badge controller's event bus registration.
        mUpdateBadgeByUuidController.unregisterEventBus();
    }

    @Override
    public void onSubscribeDeleteClick(View view) {
        // Scans every item; for each SubscribeExhibitionInfo it requests unsubscribing the service
        // at the tag's index and records both positions, so with one such item at index 3 and tag
        // 2 it stores mPosition 3 and mUnsubscribePosition 2.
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
     * 取消订阅回调
     */
    public void unsubscribeCallback() {
        ((SubscribeExhibitionInfo) mItems.get(mPosition)).getData().remove(mUnsubscribePosition);
        // Refreshes the whole list because the removal happens inside a nested data list, not at
        // an adapter position.
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    private void fixableTitle() {
        // The width fitting waits for the next layout pass, when mTvTitle has a measured width.
        mTvTitle.setText(SharedPreferencesUtil.getString("CityTitle", ""));
        mTvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the adjustment runs once per call instead of on every layout.
                mTvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // The title may take the screen width minus a side allowance on each side; at 1080
                // px wide and 3x density the non-servant allowance of 70 dp (210 px) caps it at
                // 660 px.
                float maxWith = Tools.getScreenWidth() - getFixableWidth() * 2;
                if (mTvTitle.getWidth() >= maxWith) {
                    mTvTitle.setWidth((int) maxWith);
                }
                // The city label's maximum is half the screen minus half the title width; a 400 px
                // title on a 1080 px screen leaves 340 px.
                int halfWith = mTvTitle.getWidth() / 2;
                mTvCity.setMaxWidth(Tools.getScreenWidth() / 2 - halfWith);
            }
        });
    }

    private float getFixableWidth() {
        // Servant accounts reserve 135 dp per side, others 70 dp.
        return AccountHelper.isServant() ? Tools.dp2px(135) : Tools.dp2px(70);
    }

    @Override
    public void onHomeMsgTypeClick(int type) {
        // Types 0 and 2 open tab 3 for logged-in users or the login screen otherwise; type 1 opens
        // system messages without a login check and resets the badges as onClick does; other types
        // are ignored.
        switch (type) {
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
            case 2:
                if (AccountHelper.isLoggedIn()) {
                    ((MainActivity) activity).checkPosition(3);
                } else {
                    turnToActivity(LoginActivity.class);
                }
            default:
                break;
        }
    }

    @Override
    public void onHomeNewsClick(@NotNull NewsAndMsgInfo newsAndMsgInfo, @NotNull String fromWhere) {
        // Hands the news URL, title, excerpt and origin tag to GotoUtil for navigation.
        GotoUtil.applicationTurnTo(getActivity(), newsAndMsgInfo.getOperurl(),
                newsAndMsgInfo.getTitle(), newsAndMsgInfo.getExcerpter(), fromWhere);
    }

}
