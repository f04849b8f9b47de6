/*
 * Runs the home screen: a header with user and theme state, a card banner that moves on by itself,
 * a fixed booth row, a grid of hot applications that can be dragged, with two locked slots and a
 * today-concern ticker laid over it. initView creates the controllers and presenters, sets up the
 * lists and starts the first loads. onResume, pull-to-refresh and deleteItemClick start the loads
 * again, and the public init and show methods apply each result to the shared lists and adapters.
 * A static refresh flag and an eight-second timeout decide how a pull-to-refresh ends. A timer
 * posts to a static handler that steps the static banner pager.
 */
package com.midanor.zhengwuwang.fragment;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalong.zwlviewpager.BannerViewPager;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.listener.OnBannerItemClickListener;
import com.ali.zw.common.uikit.banner.view.TransformerType;
import com.ali.zw.common.uikit.banner.view.UniversalBanner;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.CaptureActivity;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.activity.SystemMessageActivity;
import com.midanor.zhengwuwang.activity.TodayConcernActivity;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.activityuser.UserPersonalActivity;
import com.midanor.zhengwuwang.adapter.MainBoothAdapter;
import com.midanor.zhengwuwang.adapter.MainBoothHotAdapter;
import com.midanor.zhengwuwang.adapter.NewsCardPagerAdapter;
import com.midanor.zhengwuwang.adapter.NewsCardPagerNoDataAdapter;
import com.midanor.zhengwuwang.adapter.TodayConcernViewHolder;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.bean.BannerInfo;
import com.midanor.zhengwuwang.bean.CMStodayConcernInfo;
import com.midanor.zhengwuwang.bean.LegalPersonSettingInfo;
import com.midanor.zhengwuwang.bean.LoginInfo;
import com.midanor.zhengwuwang.bean.MainBoothInfo;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;
import com.midanor.zhengwuwang.bean.SelectApplicationInfo;
import com.midanor.zhengwuwang.bean.UndergroundScreenInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.BannerController;
import com.midanor.zhengwuwang.controller.CMStodayConcernListController;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.HotHeadBoothController;
import com.midanor.zhengwuwang.controller.MiddleBoothController;
import com.midanor.zhengwuwang.controller.SelectApplicationController;
import com.midanor.zhengwuwang.controller.SelectUndergroundScreenController;
import com.midanor.zhengwuwang.controller.SystemMessageController;
import com.midanor.zhengwuwang.controller.TemplateController;
import com.midanor.zhengwuwang.controller.UpdateBadgeByUuidController;
import com.midanor.zhengwuwang.controller.UpdateHotBoothController;
import com.midanor.zhengwuwang.controller_user.SelectWhiteListController;
import com.midanor.zhengwuwang.controller_user.UserPersonalSettingController;
import com.midanor.zhengwuwang.presenter.CustomThemePresenter;
import com.midanor.zhengwuwang.presenter.HotLockBoothPresenter;
import com.midanor.zhengwuwang.reciever.MyMessageReciever;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.AutoBannerViewPager;
import com.midanor.zhengwuwang.utils.BannerTimerTask;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.midanor.zhengwuwang.utils.HorizontalScrollViewPower;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayout;
import com.midanor.zhengwuwang.utils.RecyclerViewPower;
import com.midanor.zhengwuwang.utils.ShadowTransformer;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.dialog.ZhifubaoAuthDialog;
import com.midanor.zhengwuwang.utils.log.LogUtil;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.ali.zw.biz.rxdatasource.model.ThemeBean;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The adapter callbacks for the delete buttons and item moves, MainActivity's delete click and the
 * two presenter views all point at this fragment, so each of them calls back into the same lists
 * and controllers.
 */
public class MainAppFragment extends BaseFragment implements View.OnClickListener,
        MainBoothHotAdapter.ShowDeleteBtnListener, MainBoothHotAdapter.HideDeleteBtnListener,
        MainBoothHotAdapter.ItemMoveListener, MainActivity.DeleteItemClickListener,
        CustomThemePresenter.CustomThemeView, HotLockBoothPresenter.HotLockBoothView{

    public static final int AUTOBANNER_CODE = 0x1001;

    private BannerController mBannerController;
    private MiddleBoothController mMiddleBoothController;
    private DeleteApplicationController mDeleteApplicationController;
    private SelectApplicationController mSelectApplicationController;
    private CMStodayConcernListController mCmStodayConcernController;
    private UserPersonalSettingController mUserPersonalSettingController;
    private UpdateHotBoothController mUpdateHotBoothController;
    private SystemMessageController mSystemMessageController;
    private UpdateBadgeByUuidController mUpdateBadgeByUuidController;
    private SelectWhiteListController mSelectWhiteListController;
    private HotHeadBoothController mHotHeadBoothController;
    private SelectUndergroundScreenController mSelectUndergroundScreenController;
    private CustomThemePresenter mThemePresenter;
    private HotLockBoothPresenter mHotLockBoothPresenter;

    public String TAG = "MainAppFragment";

    /**
     * Banner page that bannerHandler last chose. It is static because the handler is a static
     * field and reads it without an instance.
     */
    private static int mBannerPosition;
    /**
     * True while a finger is down on the banner pager. bannerHandler skips its step while this is
     * set, so an automatic step never fights a drag.
     */
    private static boolean mIsUserTouched = false;
    /**
     * Set by doRequest when a pull-to-refresh starts. The first response method to see it set ends
     * the refresh with code 0 and clears it. The timeout runnable checks it but does not clear it.
     * Being static, it is shared by every instance.
     */
    private static boolean mIsRefresh = false;
    private int mUserType;
    private String mCustomTextColor;

    private ImageView ivUserHead;
    private TextView tvUserName;
    private ImageView ivMessageHead;

    private TextView tvTime;
    private TextView tvWelcome;
    private TextView tvGonggwuyuan;
    private ImageView ivSearchHead;
    private ImageView ivMoreHead;
    private String iconUrl;
    private ShadowTransformer mCardShadowTransformer;
    private NewsCardPagerAdapter mNewsCardPagerAdapter;
    private NewsCardPagerNoDataAdapter mNewsCardPagerNoDataAdapter;
    private List<BannerInfo.DataBean.BannerContentListBean> mNewsData = new ArrayList<>();
    private BannerInfo.DataBean.MessageContentBean mMessageData;
    private BannerTimerTask mBannerTimerTask;
    private List<String> mNewsNoData = new ArrayList<>();
    private List<BannerInfo.DataBean.BannerContentListBean> mBannerPages = new ArrayList<>();
    /**
     * Scale factor given to ShadowTransformer.setScale each time a banner adapter is built;
     * initList sets it to 0.165.
     */
    private float mScaleNum;
    /**
     * Each message from BannerTimerTask moves the shared pager on by one page, wrapping modulo
     * 10000. From item 41 the next item is 42; from 9999 it is 0. Returning true marks the message
     * as handled.
     */
    private static Handler bannerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!mIsUserTouched) {
                mBannerPosition = vpAutoScroll.getCurrentItem();
                mBannerPosition = (mBannerPosition +1) % 10000;
                vpAutoScroll.setCurrentItem(mBannerPosition);
            }
            return true;
        }
    });
    /**
     * Static so that the static bannerHandler can reach the pager. findViews assigns it.
     */
    private static AutoBannerViewPager vpAutoScroll;
    private RecyclerViewPower rvApplicationsMain;
    private UniversalBanner autoScrollTodayConcern;
    private TextView tvApplicationName8;
    private TextView tvApplicationName9;
    private SwipeMenuRecyclerView rvAddApplication;
    private List<MainBoothInfo.DataBean> mDataMainBooth = new ArrayList<>();
    private List<SelectApplicationInfo.DataBean> mDataHotBoot = new ArrayList<>();
    private List<ApplicationInfo.DataBean> mDataHotHeadBoot = new ArrayList<>();
    private List<CMStodayConcernInfo.DataBean> mDataTodayConcern = new ArrayList<>();
    private Timer timer;
    private MainBoothAdapter mainBoothAdapter;
    private HorizontalScrollViewPower horizontalScrollview;
    private PullToRefreshLayout refreshLayout;
    private LinearLayout llSaoyisao;
    private LinearLayout llShareUs;
    private RelativeLayout rlAll;
    private RelativeLayout rlShowLocation;
    /**
     * Stays true until the first onPause. Until then the banner timer is started only by banner
     * setup (initBannerArea, initBannerDefaultData). After that, onResume and doRequest also
     * restart it.
     */
    private boolean isfristBanner = true;
    private boolean skip = true;
    private int type;
    /**
     * Set by onItemMove when a swap is applied. The drag-end listener checks it and clears it, and
     * rebuilds updateHotBooth only when it was set.
     */
    private boolean isHotItemChanged = false;
    private LinearLayout llApplication9;
    private RelativeLayout rlApplication9;
    private RelativeLayout rlApplication8;
    /**
     * Comma-separated service ids of mDataHotBoot in their current order. It is built when a drag
     * ends and sent to the server by hideDeleteBtn.
     */
    private String updateHotBooth;
    /**
     * The clockAppTop fields hold the first locked booth item and the clockAppBottom fields the
     * second. showHotLockBooth fills them, and onClick passes them to
     * ApplicationUtils.applicationTurnTo. An empty url means the slot does nothing when tapped.
     */
    private String clockAppTopUrl;
    private String clockAppTopName;
    private String clockAppTopImage;
    private int clockAppTopServiceId;
    private int clockAppTopType;
    private int clockAppToplevel;
    private int clockAppTopstatus;
    private int clockAppTopIsShared;
    private String clockAppBottomUrl;
    private String clockAppBottomName;
    private String clockAppBottomImage;
    private int clockAppBottomServiceId;
    private int clockAppBottomType;
    private int clockAppBottomlevel;
    private int clockAppBottomstatus;
    private int clockAppBottomIsShared;
    private String mCityId;
    private RelativeLayout rlHead;
    private AutoRelativeLayout rlContentTop;

    /**
     * Public and static so other code can show or hide the unread-message dot. findViews assigns
     * it, and initMessageStatus and onResume toggle it.
     */
    public static View newMessageIcon;

    private MainBoothHotAdapter mMainBoothHotAdapter;

    //拖拽移动
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        /**
         * @param fromPosition 拖拽前的position。
         * @param toPosition   拖拽后的position。
         */
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Only hot items may trade places. Adapter positions from the head count up to head
            // count plus hot count minus one map to mDataHotBoot once the head count is
            // subtracted. With 3 head items and 5 hot items the range is 3 to 7, and a drag from 4
            // to 6 moves list index 1 to index 3. A move that touches a head position returns
            // false, which refuses that drag step.
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // 只有位于左滑固定展台之后的热门应用之间才能互换位置
            int fromAdapter = mDataHotHeadBoot.size() + mDataHotBoot.size();
            int fromPositionReality = fromPosition;
            int toPositionReality = toPosition;
            int fromDataPosition = mDataHotHeadBoot.size();
            int toDataPosition = fromAdapter - 1;

            if (fromDataPosition <= fromPositionReality && fromPositionReality <= toDataPosition &&
                    fromDataPosition <= toPositionReality && toPositionReality <= toDataPosition) {
                // The item is removed and then inserted, not swapped, so every item in between
                // shifts by one place, which is what notifyItemMoved describes.
                SelectApplicationInfo.DataBean temp = mDataHotBoot.get(fromPosition - fromDataPosition);
                mDataHotBoot.remove(fromPosition - fromDataPosition);
                mDataHotBoot.add(toPosition - fromDataPosition, temp);
                if (mMainBoothHotAdapter != null) {
                    mMainBoothHotAdapter.notifyItemMoved(fromPosition, toPosition);
                    isHotItemChanged = true;
                }

                return true;
            }
            return false;
        }

        // Swipe-to-dismiss has no effect on the lists.
        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
        }
    };
    //刷新超时处理
    final Handler refreshTimeoutHandler = new Handler();
    /**
     * doRequest posts this 8000 ms after a refresh starts. If no response method has cleared
     * mIsRefresh by then, the pull-to-refresh ends with code 1 and a service-failure toast. The
     * code uses 1 for failure paths and 0 when data arrives.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mIsRefresh) {
                refreshLayout.refreshFinish(1);
                Tools.showToast(R.string.service_fail);
            }
            // Removes any other pending copy of this runnable, for example one posted by a second
            // pull within the same 8 seconds, so the timeout runs only once.
            refreshTimeoutHandler.removeCallbacks(this);
        }
    };
    /**
     * Static, so once initUserHead has opened the portal page automatically for a type 4 user,
     * that does not happen again while the process lives, even in a new fragment.
     */
    public static boolean startApp = true;
    private long mExitTime;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void findViews() {
        newMessageIcon = findViewById(R.id.new_message_icon);
        tvWelcome = (TextView) findViewById(R.id.tv_welcome);
        tvGonggwuyuan = (TextView) findViewById(R.id.tv_gonggwuyuan);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        vpAutoScroll = (AutoBannerViewPager) findViewById(R.id.vp_auto_scroll);
        rvApplicationsMain = (RecyclerViewPower) findViewById(R.id.rv_applications_main);
        autoScrollTodayConcern = (UniversalBanner) findViewById(R.id.auto_scroll_today_concern);
        tvApplicationName8 = (TextView) findViewById(R.id.tv_application_name8);
        tvApplicationName9 = (TextView) findViewById(R.id.tv_application_name9);
        rvAddApplication = (SwipeMenuRecyclerView) findViewById(R.id.rv_add_application);
        horizontalScrollview = (HorizontalScrollViewPower) findViewById(R.id.horizontal_scrollview);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
        ivUserHead = (ImageView) findViewById(R.id.iv_user_head);
        ivSearchHead = (ImageView) findViewById(R.id.iv_search_head);
        ivMessageHead = (ImageView) findViewById(R.id.iv_message_head);
        ivMoreHead = (ImageView) findViewById(R.id.iv_more_head);
        llSaoyisao = (LinearLayout) findViewById(R.id.ll_saoyisao);
        llShareUs = (LinearLayout) findViewById(R.id.ll_share_us);
        rlAll = (RelativeLayout) findViewById(R.id.rl_all);
        rlShowLocation = (RelativeLayout) findViewById(R.id.rl_show_location);
        rlApplication8 = (RelativeLayout) findViewById(R.id.rl_application8);
        rlApplication9 = (RelativeLayout) findViewById(R.id.rl_application9);
        llApplication9 = (LinearLayout) findViewById(R.id.ll_application9);
        // Every header and booth view registered here goes to onClick, which branches on the view
        // id.
        ivUserHead.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        ivSearchHead.setOnClickListener(this);
        ivMessageHead.setOnClickListener(this);
        ivMoreHead.setOnClickListener(this);
        llSaoyisao.setOnClickListener(this);
        llShareUs.setOnClickListener(this);
        autoScrollTodayConcern.setOnClickListener(this);
        rlApplication8.setOnClickListener(this);
        rlApplication9.setOnClickListener(this);
        rlAll.setOnClickListener(this);
        // Lets MainActivity's delete action reach deleteItemClick, which reloads the sections that
        // depend on the city.
        MainActivity.setDeleteItemClickListener(this);
        rlHead = (RelativeLayout) findViewById(R.id.rl_head);
        rlContentTop = (AutoRelativeLayout) findViewById(R.id.rl_content_top);
    }


    @Override
    public void initView() {
        // Creates every controller and presenter with this fragment, before any of them is used.
        mTemplateController = new TemplateController(this);
        mUserPersonalSettingController = new UserPersonalSettingController(this);
        mBannerController = new BannerController(this);
        mMiddleBoothController = new MiddleBoothController(this);
        mHotHeadBoothController = new HotHeadBoothController(this);
        mCmStodayConcernController = new CMStodayConcernListController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);
        mSelectApplicationController = new SelectApplicationController(this);
        mUpdateHotBoothController = new UpdateHotBoothController(this);
        mSystemMessageController = new SystemMessageController(this);
        mUpdateBadgeByUuidController = new UpdateBadgeByUuidController(this);
        mSelectWhiteListController = new SelectWhiteListController(this);
        mSelectUndergroundScreenController = new SelectUndergroundScreenController(this);
        mThemePresenter = new CustomThemePresenter(this);
        mHotLockBoothPresenter = new HotLockBoothPresenter(this);

        // A stored user_id counts as logged in here, while onResume tests access_token. The stored
        // user_type, 0 by default, picks which personal-setting request is made.
        if (!SharedPreferencesUtil.getString("user_id", "").equals("")) {
            type = SharedPreferencesUtil.getInt("user_type", 0);
            mUserPersonalSettingController.userPersonalSetting(type);
            tvUserName.setText(AccountUtil.getAccountName());
            tvWelcome.setText(AccountUtil.getAuthLabelOrEmpty());
        } else {
            tvWelcome.setText("欢迎您！");
            tvGonggwuyuan.setVisibility(View.GONE);
        }

        // initList runs before any load, so the adapters and list objects that the response
        // methods update already exist.
        initList();

        mCityId = SharedPreferencesUtil.getString("city_location", "");
        mBannerController.initBanner(mCityId);
        // The middle booth, today-concern and hot-head sections each ask for their cached copy
        // before the network request.
        mMiddleBoothController.getCacheData();
        mMiddleBoothController.mainBooth(mCityId, 1);
        mCmStodayConcernController.getCacheData();
        mCmStodayConcernController.todayConcern(SharedPreferencesUtil.getString("isvwebis", "1"));
        // The hot application list itself is not requested here. initHotHeadBooth and
        // noHotHeadData call selectHotBooth, so hot items always load after the head items and
        // their count is known.
        mHotHeadBoothController.getCacheData();
        mHotHeadBoothController.hotHeadBooth(mCityId, 6);
        mThemePresenter.getCustomTheme();

    }

    private TemplateController mTemplateController;

    @Override
    public void showCustomTheme(List<ThemeBean> list) {
        // Matches each theme entry by code; entries with any other code are ignored. An empty
        // value restores the default grey or black. Any other value goes through Color.parseColor,
        // which accepts forms such as "#FF8800" and throws IllegalArgumentException on text it
        // cannot parse.
        for (ThemeBean style : list) {
            switch (style.getCode()) {
                // An empty backImage removes both backgrounds. Otherwise applyBackground spreads
                // one image across the header and the content area.
                case "backImage":
                    if (style.getValue().isEmpty()) {
                        rlHead.setBackgroundDrawable(null);
                        rlContentTop.setBackgroundDrawable(null);
                    } else {
                        applyBackground(style.getValue());
                    }
                    break;
                case "searchIcon":
                    if (style.getValue().isEmpty()) {
                        ivSearchHead.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_666));
                    } else {
                        ivSearchHead.setColorFilter(Color.parseColor(style.getValue()));
                    }
                    break;
                case "notifyIcon":
                    if (style.getValue().isEmpty()) {
                        ivMessageHead.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_666));
                    } else {
                        ivMessageHead.setColorFilter(Color.parseColor(style.getValue()));
                    }
                    break;
                case "moreIcon":
                    if (style.getValue().isEmpty()) {
                        ivMoreHead.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_666));
                    } else {
                        ivMoreHead.setColorFilter(Color.parseColor(style.getValue()));
                    }
                    break;
                case "username":
                    if (style.getValue().isEmpty()) {
                        tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    } else {
                        tvUserName.setTextColor(Color.parseColor(style.getValue()));
                    }
                    break;
                case "userauth":
                    if (style.getValue().isEmpty()) {
                        tvWelcome.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    } else {
                        tvWelcome.setTextColor(Color.parseColor(style.getValue()));
                    }
                    break;
                // The colour is kept in mCustomTextColor so that initMiddleBooth can apply it
                // again when it rebuilds the adapter. Here it goes straight to the current
                // adapter, empty or not.
                case "exhibitionWord":
                    mCustomTextColor = style.getValue();
                    mainBoothAdapter.setCustomTextColor(style.getValue());
                    mainBoothAdapter.notifyDataSetChanged();
                    break;

            }
        }

    }

    /**
     * Loads the same url twice with Glide. Both copies are scaled by getScaledBitmap. The first is
     * cropped to the header's size starting at the top. The second is cropped from a y offset
     * equal to the header height, with the content area's size. Together the two views show one
     * continuous picture. Sizes are read when each load finishes, so the views must have been laid
     * out by then.
     */
    private void applyBackground(String imgUrl) {
        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), Bitmap.createBitmap(getScaledBitmap(resource), 0, 0, rlHead.getWidth(), rlHead.getHeight(), null, false));
                        rlHead.setBackgroundDrawable(drawable);
                    }
                });
        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // With a 200 px header, this crop starts at row 200 of the scaled bitmap,
                        // just below the part the header shows.
                        int offset = rlHead.getHeight();
                        LogUtil.v("offset: " + offset);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), Bitmap.createBitmap(getScaledBitmap(resource), 0, offset, rlContentTop.getWidth(), rlContentTop.getHeight(), null, false));
                        rlContentTop.setBackgroundDrawable(drawable);
                    }
                });
    }

    /**
     * Scales the image so its width equals rlContentTop's width and its height equals the header
     * and content heights added together. For a 540x400 image, a 1080 px wide content area, a 200
     * px header and 600 px of content, scaleX and scaleY are both 2.0 and the result is 1080x800.
     * The header then uses rows 0–199 and the content rows 200–799. The two axes scale on their
     * own, so the aspect ratio can change.
     */
    private Bitmap getScaledBitmap(Bitmap resource) {
        int imgHeight = resource.getHeight();
        int imgWidth = resource.getWidth();
        float scaleX = (float)rlContentTop.getWidth() / (float)imgWidth;
        float scaleY = ((float)rlContentTop.getHeight() + (float)rlHead.getHeight()) / (float)imgHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap newBitmap = Bitmap.createBitmap(resource, 0 , 0, imgWidth, imgHeight, matrix, false);
        return newBitmap;
    }

    private void initList() {

        mScaleNum = 0.165f;

        // Gives the banner pager an adapter with empty cards before any banner response arrives.
        noBannerData();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvApplicationsMain.setLayoutManager(mLinearLayoutManager);
        mainBoothAdapter = new MainBoothAdapter(getContext(), mDataMainBooth);
        rvApplicationsMain.setAdapter(mainBoothAdapter);


        // A horizontal grid fills each column with 3 spans, and positions 0, 2 and 5 take 2 spans.
        // Column 0 holds item 0 in spans 0–1 and item 1 in span 2. Column 1 holds item 2 in spans
        // 0–1 and item 3 in span 2. Column 2 holds item 4 in span 0 and item 5 in spans 1–2.
        // initCommonBooth places its overlays by this layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position == 0 || 2 == position || 5 == position) ? 2 : 1;
            }
        });
        rvAddApplication.setLayoutManager(gridLayoutManager);
        //长按拖动
        rvAddApplication.setLongPressDragEnabled(true);
        rvAddApplication.setOnItemMoveListener(onItemMoveListener);
        // The adapter gets the same list objects this fragment clears, fills and reorders, so
        // those changes show once the adapter is notified.
        mMainBoothHotAdapter = new MainBoothHotAdapter(getContext(), mDataHotBoot,
                mDeleteApplicationController, mDataHotHeadBoot);
        rvAddApplication.setAdapter(mMainBoothHotAdapter);

        initCommonBooth();

    }


    @Override
    public void onResume() {
        super.onResume();
        type = SharedPreferencesUtil.getInt("user_type", 0);
        mCityId = SharedPreferencesUtil.getString("city_location", "");
        MobclickAgent.onPageStart("首页");
        DataStatisticAgent.pageStart("首页");
        mSystemMessageController.checkUnreadMessage();

        mBannerController.initBanner(mCityId);
        mMiddleBoothController.mainBooth(mCityId, 1);
        mHotHeadBoothController.hotHeadBooth(mCityId, 6);
        mHotLockBoothPresenter.getLockedBooth(mCityId);
        // The whitelist is requested only when the list exists and is empty; a null list skips the
        // request.
        if (WhiteListData.remoteWhiteList != null && WhiteListData.remoteWhiteList.isEmpty()) {
            mSelectWhiteListController.selectWhiteList();
        }

        iconUrl = SharedPreferencesUtil.getString("headpicture", "");
        // An empty access token is treated as logged out: drag is switched off, the unread dot is
        // hidden and the header shows the guest welcome.
        if (SharedPreferencesUtil.getString("access_token", "").equals("")) {
            tvUserName.setText("请登录");
            ivUserHead.setImageResource(R.mipmap.default_round_portrait);
            //不可拖动
            rvAddApplication.setLongPressDragEnabled(false);
            if (newMessageIcon.getVisibility() == View.VISIBLE) {
                newMessageIcon.setVisibility(View.GONE);
            }
            tvWelcome.setText("欢迎您！");
            tvGonggwuyuan.setVisibility(View.GONE);
        } else {
            //可拖动
            rvAddApplication.setLongPressDragEnabled(true);
            // Logged-in branch: the personal-setting request uses the user type read above.
            mUserPersonalSettingController.userPersonalSetting(type);
            String cityId = SharedPreferencesUtil.getString("city_location", "");
            mBannerController.initBanner(cityId);

            tvWelcome.setText(AccountUtil.getAuthLabelOrEmpty());

            // The avatar url comes from the headpicture value that initUserHead stores. The
            // default portrait is used when it is empty.
            if (TextUtils.isEmpty(iconUrl)) {
                ivUserHead.setImageResource(R.mipmap.default_round_portrait);
            } else {
                BitmapUtil.loadImageUrl(getContext(), iconUrl,
                        Tools.dp2px(getContext(), 60), Tools.dp2px(getContext(), 60),
                        ivUserHead, R.mipmap.default_round_portrait);
            }
        }
        // The rlAll overlay menu is closed whenever the screen comes back.
        if (rlAll.getVisibility() == View.VISIBLE) {
            rlAll.setVisibility(View.GONE);
        }
        // Restarts the banner timer only after a first pause, with the first step 3 seconds later.
        if (!isfristBanner) {
            startBannerTimer(3000);
        }
        if (autoScrollTodayConcern != null) {
            autoScrollTodayConcern.startTurning(3000);
        }

        // If the adapter reports that delete mode is showing, delete mode is ended on the adapter
        // directly. The fragment's own hideDeleteBtn is not called, so no order upload happens
        // here.
        if (mMainBoothHotAdapter != null) {
            if (mMainBoothHotAdapter.isShowDeleteBtn(1)) {
                mMainBoothHotAdapter.hideDeleteBtn(0);
                mMainBoothHotAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar and the user name behave the same: with an access token they open the
        // personal page, without one the login page.
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_user_head:
                DataStatisticAgent.event(getContext(), "顶部导航", "个人中心", "click");
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("access_token", ""))) {
                    turnToActivity(UserPersonalActivity.class);
                } else {
                    turnToActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_user_name:
                DataStatisticAgent.event(getContext(), "顶部导航", "个人中心", "click");
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("access_token", ""))) {
                    turnToActivity(UserPersonalActivity.class);
                } else {
                    turnToActivity(LoginActivity.class);
                }
                break;
            // Once logged in, opening messages sets the shared badge count to 0, pushes that to
            // the launcher icon through ShortcutBadger, hides the dot and tells the server to
            // reset the badge.
            case R.id.iv_message_head:
                //消息
                DataStatisticAgent.event(getContext(), "顶部导航", "消息", "click");
                //判断用户是否已登录
                if (ZhengwuwangApplication.isLogin()) {
                    turnToActivity(SystemMessageActivity.class);
                    MyMessageReciever.badgeCount = 0;
                    ShortcutBadger.applyCount(getContext(), MyMessageReciever.badgeCount);
                    newMessageIcon.setVisibility(View.GONE);
                    mUpdateBadgeByUuidController.updateBadgeByUuid();
                } else {
                    turnToActivity(LoginActivity.class);
                }
                break;
            // The more button shows rlAll when it is hidden and hides it otherwise. Tapping rlAll
            // itself only hides it.
            case R.id.iv_more_head:
                //更多
                DataStatisticAgent.event(getContext(), "顶部导航", "更多", "click");
                if (rlAll.getVisibility() == View.GONE) {
                    rlAll.setVisibility(View.VISIBLE);
                } else {
                    rlAll.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_all:
                rlAll.setVisibility(View.GONE);
                break;
            case R.id.ll_saoyisao:
                DataStatisticAgent.event(getContext(), "更多", "扫一扫", "click");
                intent = new Intent(getContext(), CaptureActivity.class);
                startActivity(intent);
                break;
            // When type is 1, "&type=2" is appended to the invitation url after the token; every
            // other type sends only the token.
            case R.id.ll_share_us:
                DataStatisticAgent.event(getContext(), "更多", "分享我们", "click");
                String url;
                if (1 == type) {
                    url = BuildConfig.PORTAL_HOST + "invitation/#/?token=" + SharedPreferencesUtil.getString("access_token", "") + "&type=2";
                } else {
                    url = BuildConfig.PORTAL_HOST + "invitation/#/?token=" + SharedPreferencesUtil.getString("access_token", "");
                }
                ApplicationUtils.applicationTurnTo(getContext(), url, "", "");
                break;
            case R.id.iv_search_head:
                //搜索
                DataStatisticAgent.event(getContext(), "顶部导航", "搜索", "click");
                turnToActivity(SearchActivity.class);
                break;
            case R.id.auto_scroll_today_concern:
                turnToActivity(TodayConcernActivity.class);
                break;
            // The locked slots open only when their url is non-empty. showHotLockBooth empties the
            // url of any slot it does not fill, so such a slot ignores taps.
            case R.id.rl_application8:
                if (!TextUtils.isEmpty(clockAppTopUrl)) {
                    DataStatisticAgent.event(getContext(), "展台-固定展台上", clockAppTopName, "appClick");
                    ApplicationUtils.applicationTurnTo(getContext(), clockAppToplevel, clockAppTopstatus, clockAppTopUrl, clockAppTopName,clockAppTopType,clockAppTopServiceId,clockAppTopImage,clockAppTopIsShared);
                }
                break;
            case R.id.rl_application9:
                if (!TextUtils.isEmpty(clockAppBottomUrl)) {
                    DataStatisticAgent.event(getContext(), "展台-固定展台下", clockAppBottomName, "appClick");
                    ApplicationUtils.applicationTurnTo(getContext(), clockAppBottomlevel, clockAppBottomstatus, clockAppBottomUrl, clockAppBottomName,clockAppBottomType,clockAppBottomServiceId,clockAppBottomImage,clockAppBottomIsShared);
                }
                break;
            // Hides the location prompt and opens the city picker with request code 1001.
            case R.id.tv_dialog_reset:
                rlShowLocation.setVisibility(View.GONE);
                intent = new Intent(getContext(), CityLocationActivity.class);
                startActivityForResult(intent, 1001);
                break;
        }
    }


    @Override
    public void addListeners() {
        // A pull-down writes the current HH:mm time into the header and runs doRequest. Load-more
        // ends at once with code 0, so a pull-up never loads anything.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
                String time = sDateFormat.format(new Date());
                tvTime.setText("最后更新：" + time);
                doRequest();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshLayout.loadmoreFinish(0);
            }
        });
        // While any of the three horizontal scrollers is moving, pull-to-refresh is blocked in
        // both directions, so sideways swipes don't start a refresh. When it stops, pull-down is
        // allowed again and pull-up stays off.
        vpAutoScroll.setOnMovingLitener(new BannerViewPager.OnMovingListener() {
            @Override
            public void isMoving() {
                refreshLayout.setCanPullDown(false);
                refreshLayout.setCanPullUp(false);
            }

            @Override
            public void notMoving() {
                refreshLayout.setCanPullDown(true);
                refreshLayout.setCanPullUp(false);
            }
        });
        rvApplicationsMain.setOnMovingLitener(new RecyclerViewPower.OnMovingListener() {
            @Override
            public void isMoving() {
                refreshLayout.setCanPullDown(false);
                refreshLayout.setCanPullUp(false);
            }

            @Override
            public void notMoving() {
                refreshLayout.setCanPullDown(true);
                refreshLayout.setCanPullUp(false);
            }
        });
        horizontalScrollview.setOnMovingLitener(new HorizontalScrollViewPower.OnMovingListener() {
            @Override
            public void isMoving() {
                refreshLayout.setCanPullDown(false);
                refreshLayout.setCanPullUp(false);
            }

            @Override
            public void notMoving() {
                refreshLayout.setCanPullDown(true);
                refreshLayout.setCanPullUp(false);
            }
        });
        // Touching the banner stops the timer and pauses the handler's steps. Releasing or
        // cancelling starts the timer again with a 3 second delay.
        vpAutoScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        stopBannerTimer();
                        mIsUserTouched = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startBannerTimer(3000);
                        mIsUserTouched = false;
                        break;
                }
                // Returning false leaves the event unconsumed so the pager still performs the
                // swipe.
                return false;
            }
        });

        rvAddApplication.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                switch (actionState) {
                    // Action state 0 is ItemTouchHelper's idle state, reached when a drag ends.
                    case 0:
                        DataStatisticAgent.event(getContext(), "首页", "应用调整", "appMove");
                        if (isHotItemChanged) {
                            // One full rebind after the drag so every item shows its final
                            // position after the individual move notices.
                            mMainBoothHotAdapter.notifyDataSetChanged();
                            updateHotBooth = "";
                            // Joins the service ids with commas and no trailing comma: ids 12, 7,
                            // 30 give "12,7,30", and an empty list gives "". The string is stored
                            // only here; hideDeleteBtn sends it.
                            for (int i = 0; i < mDataHotBoot.size(); i++) {
                                if (i != mDataHotBoot.size() - 1) {
                                    updateHotBooth = updateHotBooth + mDataHotBoot.get(i).getServiceId() + ",";
                                } else {
                                    updateHotBooth = updateHotBooth + mDataHotBoot.get(i).getServiceId();
                                }
                            }
                            isHotItemChanged = false;
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void updateView() {
    }

    @Override
    public void refreshData() {
    }

    /**
     * With no network, the refresh ends at once with code 1 and a network toast. Otherwise every
     * section reloads, including the city template, the underground screen and the theme, and the
     * 8 second timeout is armed.
     */
    private void doRequest() {
        try {
            if (!Tools.checkNetworkState(getContext())) {
                refreshLayout.refreshFinish(1);
                Tools.showToast(R.string.http_fail);
            } else {
                // Set before the requests go out so that the first response method finishes the
                // pull-to-refresh.
                mIsRefresh = true;
                mTemplateController.fetchCityTemplate();
                mCityId = SharedPreferencesUtil.getString("city_location", "");
                mBannerController.initBanner(mCityId);
                mMiddleBoothController.mainBooth(mCityId, 1);
                mHotLockBoothPresenter.getLockedBooth(mCityId);
                mUserPersonalSettingController.userPersonalSetting(type);
                mCmStodayConcernController.todayConcern(SharedPreferencesUtil.getString("isvwebis", "1"));
                mSystemMessageController.checkUnreadMessage();
                mHotHeadBoothController.hotHeadBooth(mCityId, 6);
                mSelectUndergroundScreenController.undergroundScreen();
                mThemePresenter.getCustomTheme();
                refreshTimeoutHandler.postDelayed(runnable, 8000);
                // This calls the fragment's hideDeleteBtn, so a pull-to-refresh also uploads the
                // current hot order and leaves delete mode.
                if (mMainBoothHotAdapter != null) {
                    hideDeleteBtn(0);
                }
            }
            // The banner timer restarts after the first pause whether the network check passed or
            // not.
            if (!isfristBanner) {
                startBannerTimer(3000);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts up the empty-card adapter and starts the timer with a 7 second first delay.
     */
    public void initBannerDefaultData(){
        noBannerData();
        startBannerTimer(7000);
    }

    /**
     * Any banner response, even one with no data, first ends a pending pull-to-refresh with code
     * 0. A null response or null data then leaves the current pages unchanged.
     */
    public void initBannerArea(BannerInfo bannerInfo) {
        if (mIsRefresh) {
            refreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }

        if (bannerInfo != null) {
            if (bannerInfo.getData() == null) {
                return;
            }
        } else {
            return;
        }

        // The old page count must be read before mBannerPages is cleared. Comparing it with the new
        // count decides whether the adapter has to be rebuilt.
        int size = mBannerPages.size();

        // Both lists are cleared before refilling. The old page count was read first so it can be
        // compared afterwards.
        mNewsData.clear();
        mBannerPages.clear();
        //清除消息公告内容
        if (mMessageData != null) {
            mMessageData = null;
        }
        //获取消息公告数据
        if (bannerInfo.getData().getMessageContent() != null) {
            mMessageData = bannerInfo.getData().getMessageContent();
        }

        // An empty or missing banner list falls back to the empty cards with a 7 second first
        // delay, and stops here.
        if (bannerInfo.getData().getBannerContentList() == null || bannerInfo.getData().getBannerContentList().size() == 0) {
            noBannerData();
            startBannerTimer(7000);
            return;
        } else {
            mNewsData.addAll(bannerInfo.getData().getBannerContentList());
        }

        // Repeats the news list six times. When message data exists, each repeat starts with one
        // extra copy of the first news item, so one cycle is n+1 pages, and that is the count
        // given to the adapter. With 3 news items and a message there are 6 × 4 = 24 pages;
        // without a message, 18.
        for (int i = 0; i < 6; i++) {
            if (mMessageData != null) {
                mBannerPages.add(mNewsData.get(0));
            }
            mBannerPages.addAll(mNewsData);
        }

        //数据条数变化时重建适配器
        if (size != mBannerPages.size()) {
            if (mMessageData != null) {
                mNewsCardPagerAdapter = new NewsCardPagerAdapter(getContext(), mBannerPages, mMessageData, mNewsData.size() + 1);
            } else {
                mNewsCardPagerAdapter = new NewsCardPagerAdapter(getContext(), mBannerPages, mMessageData, mNewsData.size());
            }
            mCardShadowTransformer = new ShadowTransformer(vpAutoScroll, mNewsCardPagerAdapter);
            mCardShadowTransformer.setScale(mScaleNum, true);
            vpAutoScroll.setAdapter(mNewsCardPagerAdapter);

            if (mMessageData != null) {
                vpAutoScroll.setCurrentItem((mNewsData.size() + 1) * 10);
            } else {
                vpAutoScroll.setCurrentItem(mNewsData.size() * 10);
            }

            startBannerTimer(3000);
            return;
        } else {
            // With the same page count the adapter is kept. It already holds mBannerPages, which
            // was refilled above, so it only needs the new message data and a notify.
            if (mMessageData != null) {
                mNewsCardPagerAdapter.setMessageData(mMessageData);
            }
            mNewsCardPagerAdapter.notifyDataSetChanged();
        }

    }


    //首页固定展台
    public void initMiddleBooth(MainBoothInfo mainBoothInfo) {
        // Ends a pending refresh, then replaces the booth list; null data leaves it empty. When
        // the item count changes, a new adapter is built and mCustomTextColor is applied again so
        // the theme colour survives; otherwise the existing adapter is notified.
        if (mIsRefresh) {
            refreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }

        int size = mDataMainBooth.size();
        mDataMainBooth.clear();
        if (mainBoothInfo.getData() != null) {
            mDataMainBooth.addAll(mainBoothInfo.getData());
        }
        if (size != mDataMainBooth.size()) {
            mainBoothAdapter = new MainBoothAdapter(getContext(), mDataMainBooth);
            mainBoothAdapter.setCustomTextColor(mCustomTextColor);
            rvApplicationsMain.setAdapter(mainBoothAdapter);
        } else {
            if (mainBoothAdapter != null) {
                mainBoothAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the bean by equals; a null bean is ignored. A bean that is not in the list leaves it
     * unchanged, but the adapter is still notified.
     */
    public void deleteApplicationSuccess(SelectApplicationInfo.DataBean data) {
        if (data != null) {
            mDataHotBoot.remove(data);
            mMainBoothHotAdapter.notifyDataSetChanged();
        }
    }

    //热门应用
    public void initHotBoothList(SelectApplicationInfo selectApplicationInfo, boolean needUpdateDb) {
        // Ends a pending refresh and replaces the hot list.
        if (mIsRefresh) {
            refreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }

        mDataHotBoot.clear();
        if (selectApplicationInfo.getData() != null) {
            mDataHotBoot.addAll(selectApplicationInfo.getData());
            //更新MicroServiceDb
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("user_id", ""))) {
                // When a user_id is stored and needUpdateDb is true, each service's socked value
                // is written locally through MicroServiceUtil.subscribeLocal.
                if (needUpdateDb) {
                    for (int i = 0; i < selectApplicationInfo.getData().size(); i++) {
                        MicroServiceUtil.subscribeLocal(selectApplicationInfo.getData().get(i).getServiceId(), selectApplicationInfo.getData().get(i).getSocked());
                    }
                }
            }
        }

            // Notifies the adapter and registers this fragment as its delete-button and move
            // listener again on every response.
            mMainBoothHotAdapter.notifyDataSetChanged();
            mMainBoothHotAdapter.setShowDeleteBtnListener(this);
            mMainBoothHotAdapter.setHideDeleteBtnListener(this);
            mMainBoothHotAdapter.setCantMoveListener(this);

    }

    //左滑固定展台
    public void initHotHeadBooth(ApplicationInfo hotHeadBoothInfo, boolean needUpdateDb) {
        // Ends a pending refresh and replaces the head list, writing each head service locally
        // when needUpdateDb is true.
        if (mIsRefresh) {
            refreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        mDataHotHeadBoot.clear();

        // Head items are always added. The local service db is updated only when needUpdateDb is
        // true.
        if (hotHeadBoothInfo.getData() != null && hotHeadBoothInfo.getData().size() != 0) {
            for (int i = 0; i < hotHeadBoothInfo.getData().size(); i++) {
                mDataHotHeadBoot.add(hotHeadBoothInfo.getData().get(i));
                //更新MicroServiceDb
                if (needUpdateDb) {
                    MicroServiceUtil.subscribeLocal(hotHeadBoothInfo.getData().get(i).getServiceId(), hotHeadBoothInfo.getData().get(i).getSocked());
                }
            }
        }
        // The hot list is requested only after the head list is in place, because onItemMove and
        // the adapter offset hot items by the head count.
        mSelectApplicationController.selectHotBooth();
    }

    //无左滑固定展台
    public void noHotHeadData() {
        // With no head items the head count is zero, so every hot item can be dragged; the hot
        // list is still requested.
        mDataHotHeadBoot.clear();
        mSelectApplicationController.selectHotBooth();
    }

    //未加载固定展台
    private void firstInitCommonBooth() {
        // Sets the today-concern banner and llApplication9 at fixed dp margins. The changes are
        // posted to each view's queue so they run after the current layout pass.
        autoScrollTodayConcern.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) autoScrollTodayConcern.getLayoutParams();
                layoutParams.setMargins(Tools.dp2px(getContext(), 2), Tools.dp2px(getContext(), 74.5f), 0, 0);
                autoScrollTodayConcern.setLayoutParams(layoutParams);
            }
        });
        llApplication9.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams llApplication9Parm = (RelativeLayout.LayoutParams) llApplication9.getLayoutParams();
                llApplication9Parm.setMargins(Tools.dp2px(getContext(), 218), Tools.dp2px(getContext(), 147.5f), 0, 0);
                llApplication9.setLayoutParams(llApplication9Parm);
            }
        });
    }

    //固定展台位置
    private void initCommonBooth() {
        // A one-time global layout listener. It removes itself first so later layouts don't move
        // the overlays again. Nothing happens if fewer than 6 grid children have been laid out.
        rvAddApplication.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvAddApplication.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (rvAddApplication.getChildCount() >= 6) {
                    autoScrollTodayConcern.post(new Runnable() {
                        @Override
                        public void run() {
                            // Children are read by index. That matches adapter positions only
                            // while the grid starts at position 0. Going by the span layout, the
                            // today-concern banner starts at item 0's left edge and item 5's top,
                            // runs to item 2's right edge (two columns) and takes item 5's
                            // two-span height.
                            View childAt0 = rvAddApplication.getChildAt(0);
                            View childAt2 = rvAddApplication.getChildAt(2);
                            View childAt5 = rvAddApplication.getChildAt(5);

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) autoScrollTodayConcern.getLayoutParams();
                            if (layoutParams != null) {
                                if (childAt0 != null && childAt2 != null && childAt5 != null) {
                                    layoutParams.setMargins(childAt0.getLeft(), childAt5.getTop(), 0, 0);
                                    layoutParams.height = childAt5.getBottom() - childAt5.getTop();
                                    layoutParams.width = childAt2.getRight() - childAt0.getLeft();
                                }
                                // The layout params are applied even if a child was missing; in
                                // that case the earlier margins and size remain.
                                autoScrollTodayConcern.setLayoutParams(layoutParams);
                            }
                        }
                    });

                    //更改宽高
                    llApplication9.post(new Runnable() {
                        @Override
                        public void run() {
                            // llApplication9 takes item 5's column (its left edge and width) and
                            // item 3's row (its top and height), which is the last span of the
                            // third column.
                            View childAt3 = rvAddApplication.getChildAt(3);
                            View childAt5 = rvAddApplication.getChildAt(5);

                            RelativeLayout.LayoutParams llApplication9Parm = (RelativeLayout.LayoutParams) llApplication9.getLayoutParams();
                            if (llApplication9Parm != null) {
                                if (childAt3 != null && childAt5 != null) {
                                    llApplication9Parm.setMargins(childAt5.getLeft(), childAt3.getTop(), 0, 0);
                                    llApplication9Parm.width = childAt5.getRight() - childAt5.getLeft();
                                    llApplication9Parm.height = childAt3.getBottom() - childAt3.getTop();
                                }
                                llApplication9.setLayoutParams(llApplication9Parm);
                            }
                        }
                    });
                }
            }
        });
    }

    //锁定展台
    @Override
    public void showHotLockBooth(List<MicroServiceBean> data) {
        // Ends a pending refresh, then clears both names and urls before refilling, so slots from
        // an earlier response don't remain.
        if (mIsRefresh) {
            refreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        tvApplicationName8.setText("");
        tvApplicationName9.setText("");
        clockAppTopUrl = "";
        clockAppBottomUrl = "";
        // One item fills only the top slot and two fill both. Any other count, including 0 or more
        // than 2, leaves both slots empty. A null entry leaves its slot empty. Other fields of an
        // empty slot keep old values, but its empty url blocks taps.
        if (data.size() == 1) {
            if (data.get(0) != null) {
                clockAppTopServiceId = data.get(0).getServiceId();
                clockAppTopImage = data.get(0).getServiceImg();
                clockAppTopName = data.get(0).getServiceName();
                tvApplicationName8.setText(data.get(0).getServiceName());
                clockAppTopUrl = data.get(0).getUrl();
                clockAppToplevel = data.get(0).getLevel();
                clockAppTopstatus = data.get(0).getStatus();
                clockAppTopType = data.get(0).getType();
                clockAppTopIsShared = data.get(0).canShare();
            }
        } else if (data.size() == 2) {
            if (data.get(0) != null) {
                clockAppTopServiceId = data.get(0).getServiceId();
                clockAppTopImage = data.get(0).getServiceImg();
                clockAppTopName = data.get(0).getServiceName();
                tvApplicationName8.setText(data.get(0).getServiceName());
                clockAppTopUrl = data.get(0).getUrl();
                clockAppToplevel = data.get(0).getLevel();
                clockAppTopstatus = data.get(0).getStatus();
                clockAppTopType = data.get(0).getType();
                clockAppTopIsShared = data.get(0).canShare();
            }
            if (data.get(1) != null) {
                clockAppBottomServiceId = data.get(1).getServiceId();
                clockAppBottomImage = data.get(1).getServiceImg();
                clockAppBottomName = data.get(1).getServiceName();
                tvApplicationName9.setText(data.get(1).getServiceName());
                clockAppBottomUrl = data.get(1).getUrl();
                clockAppBottomlevel = data.get(1).getLevel();
                clockAppBottomstatus = data.get(1).getStatus();
                clockAppBottomType = data.get(1).getType();
                clockAppBottomIsShared = data.get(1).canShare();
            }
        }
    }

    //今日关注
    public void cmStodayConcern(CMStodayConcernInfo cmStodayConcernInfo) {
        // Copies the items into mDataTodayConcern, which the ticker is given as its page list.
        mDataTodayConcern.clear();
        if (cmStodayConcernInfo.getData() != null) {
            for (int i = 0; i < cmStodayConcernInfo.getData().size(); i++) {
                mDataTodayConcern.add(cmStodayConcernInfo.getData().get(i));
            }
        }
        // Rebuilds the ticker pages with a vertical transition. A tap on any item opens
        // TodayConcernActivity, whatever its position.
        autoScrollTodayConcern.setPages(new BannerHolderCreator() {
            @Override
            public TodayConcernViewHolder createHolder() {
                return new TodayConcernViewHolder();
            }
        }, mDataTodayConcern, TransformerType.VERTICAL).setOnItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onBannerItemClickListener(int position) {
                turnToActivity(TodayConcernActivity.class);
            }
        });
        autoScrollTodayConcern.setPointViewVisible(false);

        // Starts the ticker with a 3 second interval only if it is not already running; a running
        // ticker is left as it is.
        if (!autoScrollTodayConcern.isTurning()) {
            autoScrollTodayConcern.startTurning(3000);
        }
    }

    //个人用户个人设置
    public void initUserHead(PersonalSettingInfo personalSettingInfo) {
        // Ends a pending refresh first, so even a null response counts as a reply; null info or
        // null data then returns with nothing else changed.
        if (mIsRefresh) {
            refreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }

        if (personalSettingInfo == null) {
            return;
        }

        if (personalSettingInfo.getData() == null) {
            return;
        }

        // Personal-user settings: the header name comes from AccountUtil, and the welcome text
        // from the auth level.
        LoginInfo.DataBean data = personalSettingInfo.getData();

        // 个人用户的显示登录者账号
        tvUserName.setText(AccountUtil.getAccountNameFromInfo(data));

        // 存放头像使用，如果是审核就取审核的头像
        if ("1".equals(data.getHeadStatus())) {
            // A headStatus of "1" selects the audit picture; any other value selects the regular
            // one.
            iconUrl = data.getAuditHeadpic();
        } else {
            iconUrl = data.getHeadpicture();
        }

        BitmapUtil.loadImageUrl(getContext(), iconUrl,
                Tools.dp2px(getContext(), 60), Tools.dp2px(getContext(), 60),
                ivUserHead, R.mipmap.default_round_portrait);
        // The chosen url is stored under headpicture, which onResume reads to draw the avatar
        // before this response arrives.
        SharedPreferencesUtil.putString("headpicture", iconUrl);
        Tools.addUser(personalSettingInfo);

        tvWelcome.setText(AccountUtil.getAuthLabelOrEmpty(data.getAuthlevel()));

        // An isresetpwd of "1" shows a dialog that cannot be cancelled, built from the user's
        // name, id number and mobile.
        if (data.getIsresetpwd() != null && data.getIsresetpwd().equals("1")) {
            ZhifubaoAuthDialog authorityAlterDialog = new ZhifubaoAuthDialog(getContext(), data.getUsername(), data.getIdnum(), data.getMobilephone());
            authorityAlterDialog.setCancelable(false);
            authorityAlterDialog.show();
        }
        DataStatisticAgent.onSignIn(data.getOriginalLoginname());
        //公务员入口开关

        mUserType = data.getType();

        // Type 4 users see tvGonggwuyuan, and the first such response in this process also opens
        // the portal page at once; startApp stops it from opening again.
        if (4 == mUserType) {
            tvGonggwuyuan.setVisibility(View.VISIBLE);
            if (startApp) {
                ApplicationUtils.applicationTurnTo(getContext(),
                        BuildConfig.PORTAL_HOST + "civilServant/#/?token=" + SharedPreferencesUtil.getString("access_token", ""),
                        "浙江政务服务", "gongwuyuan", personalSettingInfo);
                startApp = false;
            }
        } else {
            tvGonggwuyuan.setVisibility(View.GONE);
        }

        // The listener is set on every response, so a tap uses the latest personalSettingInfo and
        // the current access token.
        tvGonggwuyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationUtils.applicationTurnTo(getContext(),
                        BuildConfig.PORTAL_HOST + "civilServant/#/?token=" + SharedPreferencesUtil.getString("access_token", ""),
                        "浙江政务服务", "gongwuyuan", personalSettingInfo);
            }
        });
    }

    //法人用户个人设置
    public void initUserHead(LegalPersonSettingInfo legalPersonSettingInfo) {
        // Legal-person settings: ends a pending refresh; null info or data returns early.
        // tvGonggwuyuan is hidden and the avatar is reset to the default.
        if (mIsRefresh) {
            refreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }

        if (legalPersonSettingInfo == null) {
            return;
        }

        if (legalPersonSettingInfo.getData() == null) {
            return;
        }

        LegalPersonSettingInfo.DataBean data = legalPersonSettingInfo.getData();

        //法人用户不显示公务员入口
        tvGonggwuyuan.setVisibility(View.GONE);

        //设置头像为默认头像
        BitmapUtil.loadAllHeadImage(getContext(), null,
                ivUserHead, R.mipmap.default_round_portrait);


        // Names longer than 6 characters are cut to 6 and given "...": "ABCDEFGHI" becomes
        // "ABCDEF...". An empty name leaves the earlier text.
        if (!TextUtils.isEmpty(data.getUsername())) {
            String userName = data.getUsername();
            if (userName.length() > 6) {
                tvUserName.setText(userName.substring(0, 6) + "...");
            } else {
                tvUserName.setText(userName);
            }
        }

        // The integer real level is turned into a string by concatenation before the label lookup.
        tvWelcome.setText(AccountUtil.getAuthLabelOrEmpty(data.getRealLevel() + ""));


        // Stores the legal person's name, entity name, entity code, uniscid, mobile and level in
        // shared preferences for other screens.
        SharedPreferencesUtil.putString("real_name", legalPersonSettingInfo.getData().getUsername());
        SharedPreferencesUtil.putString("appConEntName", legalPersonSettingInfo.getData().getAppConEntName());
        SharedPreferencesUtil.putString("appConEntUniCode", legalPersonSettingInfo.getData().getAppConEntUniCode());
        SharedPreferencesUtil.putString("faren_uniscid", legalPersonSettingInfo.getData().getUniscid());
        SharedPreferencesUtil.putString("mobile_phone", legalPersonSettingInfo.getData().getMobile());
        SharedPreferencesUtil.putString("faren_account_level", String.valueOf(legalPersonSettingInfo.getData().getRealLevel()));

        // Sign-in is reported with the stored orginal_login_name, or a single space when it is
        // missing.
        DataStatisticAgent.onSignIn(SharedPreferencesUtil.getString("orginal_login_name", " "));
    }

    //消息
    public void initMessageStatus(int messageNumbers) {
        // Ends a pending refresh; the dot shows for any positive count: 3 shows it, 0 or -1 hide
        // it.
        if (mIsRefresh) {
            refreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        newMessageIcon.setVisibility(messageNumbers <= 0 ? View.GONE : View.VISIBLE);
    }

    //首页底屏
    public void initWebView(UndergroundScreenInfo undergroundScreenInfo) {
        // Copies the underground-screen fields into MainActivity's statics. Null data changes
        // nothing.
        if (undergroundScreenInfo.getData() != null) {
            MainActivity.mUnderScreenTitle = undergroundScreenInfo.getData().getTitle();
            MainActivity.mUnderScreenUrl = undergroundScreenInfo.getData().getUrl();
            MainActivity.mUnderScreenStatus = undergroundScreenInfo.getData().getStatus();
            MainActivity.mUnderScreenImg = undergroundScreenInfo.getData().getImg();
            MainActivity.mUnderScreenIntro = undergroundScreenInfo.getData().getIntro();
            // Status 0 blocks swiping in MainActivity's viewpager. Any other status allows it and
            // sets MainActivity.mRefresh.
            if (MainActivity.mUnderScreenStatus == 0) {
                MainActivity.viewpager.setNoScroll(true);
            } else {
                MainActivity.viewpager.setNoScroll(false);
                MainActivity.mRefresh = true;
            }
        }
    }

    @Override
    public void onPause() {
        // Clearing the first-banner flag here lets later resumes and refreshes restart the banner
        // timer. The ticker and the timer both stop while the screen is hidden.
        isfristBanner = false;
        if (autoScrollTodayConcern.isTurning()) {
            autoScrollTodayConcern.stopTurning();
        }
        stopBannerTimer();
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        DataStatisticAgent.pageEnd("首页");

    }

    @Override
    public void onStop() {
        // Stops the ticker again if it is running when the fragment stops.
        super.onStop();
        if (autoScrollTodayConcern.isTurning()) {
            autoScrollTodayConcern.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending timeout first keeps it from ending a refresh or showing a toast
        // after destroy.
        refreshTimeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mBannerController.unregisterEventBus();
        mMiddleBoothController.unregisterEventBus();
        mUserPersonalSettingController.unregisterEventBus();
        mCmStodayConcernController.unregisterEventBus();
        mDeleteApplicationController.unregisterEventBus();
        mSelectApplicationController.unregisterEventBus();
        mUpdateHotBoothController.unregisterEventBus();
        mSystemMessageController.unregisterEventBus();
        mUpdateBadgeByUuidController.unregisterEventBus();
        mSelectWhiteListController.unregisterEventBus();
        mHotHeadBoothController.unregisterEventBus();
        // Only the underground-screen controller is null-checked before it is unregistered.
        if (mSelectUndergroundScreenController != null) {
            mSelectUndergroundScreenController.unregisterEventBus();
        }
        mThemePresenter.unsubscribe();
        mHotLockBoothPresenter.unsubscribe();
        stopBannerTimer();
    }

    /**
     * Fills six empty strings, builds the no-data adapter and transformer, and starts the pager at
     * item 6, the list size.
     */
    private void noBannerData() {
        mNewsNoData.clear();
        for (int i=0; i<6; i++) {
            mNewsNoData.add("");
        }
        mNewsCardPagerNoDataAdapter = new NewsCardPagerNoDataAdapter(getContext(), mNewsNoData);
        mCardShadowTransformer = new ShadowTransformer(vpAutoScroll, mNewsCardPagerNoDataAdapter);
        mCardShadowTransformer.setScale(mScaleNum, true);
        vpAutoScroll.setAdapter(mNewsCardPagerNoDataAdapter);
        vpAutoScroll.setCurrentItem(mNewsNoData.size());
    }

    /**
     * Reuses the timer or creates one. With startBannerTimer(7000) the first step comes at 7 s,
     * then at 10 s, 13 s and so on.
     */
    private void startBannerTimer(int timeStart) {
        if (timer == null) {
            timer = new Timer();
        }

        //取消定时任务
        if (mBannerTimerTask != null) {
            // The old task is cancelled first so only one task feeds bannerHandler at a time.
            mBannerTimerTask.cancel();
            mBannerTimerTask = null;
        }

        mBannerTimerTask = new BannerTimerTask(bannerHandler);


        if (timer != null) {
            timer.schedule(mBannerTimerTask, timeStart, 3000);
        }
    }

    /**
     * Cancels the Timer as well as the task and clears the reference. A cancelled java.util.Timer
     * cannot schedule again, so the next startBannerTimer creates a new one.
     */
    private void stopBannerTimer() {
        //取消定时任务
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mBannerTimerTask != null) {
            mBannerTimerTask.cancel();
            mBannerTimerTask = null;
        }
    }

    /**
     * Called by the adapter through ShowDeleteBtnListener; every item is rebound after the adapter
     * call.
     */
    @Override
    public void showDeleteBtn(int isShow) {
        mMainBoothHotAdapter.isShowDeleteBtn(1);
        mMainBoothHotAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the hot order last built when a drag ended, then leaves delete mode and rebinds. The
     * adapter calls this, and so does doRequest. These are the only places the order is uploaded.
     */
    @Override
    public void hideDeleteBtn(int goHide) {
        mUpdateHotBoothController.updateHotBooth(updateHotBooth);
        mMainBoothHotAdapter.hideDeleteBtn(0);
        mMainBoothHotAdapter.notifyDataSetChanged();
    }

    /**
     * Enabling drag also blocks pull-to-refresh in both directions. Disabling drag only turns drag
     * off; pull-down comes back when a moving listener's notMoving runs.
     */
    @Override
    public void canMove(boolean canMove) {
        if (canMove) {
            rvAddApplication.setLongPressDragEnabled(true);
            refreshLayout.setCanPullDown(false);
            refreshLayout.setCanPullUp(false);
        } else {
            rvAddApplication.setLongPressDragEnabled(false);
        }
    }

    /**
     * MainActivity calls this through the listener registered in findViews. It reads the city
     * again and reloads messages, banner, middle booth, hot head and locked booth.
     */
    @Override
    public void deleteItemClick() {
        mCityId = SharedPreferencesUtil.getString("city_location", "");
        mSystemMessageController.checkUnreadMessage();
        mBannerController.initBanner(mCityId);
        mMiddleBoothController.mainBooth(mCityId, 1);
        mHotHeadBoothController.hotHeadBooth(mCityId, 6);
        mHotLockBoothPresenter.getLockedBooth(mCityId);
    }
}
