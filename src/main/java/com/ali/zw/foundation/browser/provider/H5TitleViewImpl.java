/*
 * Builds and runs the native title bar for a page in the H5 container, driven by parameters read
 * from the page url. setH5Page parses those parameters and then picks a style. Service apps get a
 * subscribe button and an evaluation check. News pages get a collect button whose first state
 * comes from a local cache. Some sources get a share button. The subscribe and collect buttons
 * share one left menu slot, so the last setter to run decides its listener, padding and icon.
 * Network calls go through BrowserTitleBarController, which reports back through public callbacks
 * such as serviceOrderStatus, getCollectionList and the success methods.
 */
package com.ali.zw.foundation.browser.provider;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.rxdatasource.module.evaluate.EvaluateRepo;
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean;
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean;
import com.ali.zw.foundation.browser.BrowserManager;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Param;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5StatusBarUtils;
import com.alipay.mobile.nebula.view.H5TitleBarFrameLayout;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.IH5TinyPopMenu;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.SelectServiceOrderStatusInfo;
import com.midanor.zjzwfw.feature.microservice.evaluate.EvaluateServicePresenter;
import com.midanor.zjzwfw.feature.microservice.evaluate.EvaluationDialogFragment;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves four roles: the container's title view, a receiver for the login activity result, the
 * click listener for the back and close buttons, and the listener for the evaluation dialog's
 * buttons.
 */
public class H5TitleViewImpl  implements  H5TitleView ,OnH5ActivityResult, View.OnClickListener, EvaluationDialogFragment.OnItemClickListener {
    private static final String TAG = "H5TitleViewImpl";
    private TextView tvTitle;
    private Context mContext;
    private String mUrl;
    private String mClassName;
    /**
     * Unboxed in setTitleViewStyle, so a null here from the parameter lookup would throw there.
     */
    private Boolean isService;
    /**
     * Compared with 1 by unboxing in resolveIntentForServiceApp; share is shown only when it
     * equals 1.
     */
    private Integer mIsShared;
    /**
     * First read from the url; serviceOrderStatus can replace it with the id the server returns.
     * Several analytics calls unbox it with putInt.
     */
    private Integer mServiceId;
    /**
     * Only element 0 is ever read; it is used when subscribing.
     */
    private String[] mServiceImg;
    private String mFromWhere;
    private String mH5Title;
    /**
     * Title used when a non-news page is collected as a service guide.
     */
    private String banshiTitle;
    private String mOrigin;

    private BrowserTitleBarController mTitleBarController;

    /**
     * Server count value: 0 means not subscribed and a click subscribes, 1 means subscribed and a
     * click unsubscribes, 2 hides the subscribe button. It is 0 until the first status reply
     * arrives.
     */
    private int mServiceStatus;
    /**
     * Set equal to mUrl in parseBizParam; it is matched against the server's collection list and
     * is part of the local cache key.
     */
    private String mTrueCollectUrl;
    /**
     * Holds only the most recent subscription, which releaseViewList disposes.
     */
    private Disposable mDisposable;
    private EvaluateServicePresenter mPresenter = new EvaluateServicePresenter(EvaluateRepo.getInstance());
    private boolean canSetShareMenu = true;

    //记录进入页面的时间
    private long mEnterTime = 0;
    //是否可以评价
    private boolean mCanEvaluate = false;
    //评价标签
    private List<EvaluateTagBean> mEvaluateTags = new ArrayList<>();
    /**
     * One-shot flag: getCollectionList shows the success toast once and then clears it.
     */
    private boolean isShowToast;
    private boolean isCollected = false;
    /**
     * Server id of this page's collection entry, needed by deleteCollectionNews; it comes from
     * getCollectionList or from the cached row.
     */
    private int newsId;

    /**
     * Once false, setTitle still records the pushed title but no longer changes the text view, so
     * native titles set during setTitleViewStyle stay.
     */
    private boolean titleMutable = true;

    private H5Page h5Page;
    private H5TitleBarFrameLayout contentView;
    private View statusBarAdjustView;
    private ImageView ivBack;
    private TextView tvBack, tvClose;
    private TextView tvRight;
    private FrameLayout rightMenu;
    private TextView tvRightMenu;
    private ImageView ivRightMenu;
    private FrameLayout leftMenu;
    private ImageView ivLeftMenu;

    /**
     * The controller is built first because it takes this instance. When the context is not an
     * Activity, the layout is inflated with a null root.
     */
    public H5TitleViewImpl(Context context) {
        mContext = context;
        mTitleBarController = new BrowserTitleBarController(this, context);
        ViewGroup rootView = null;
        if (context instanceof Activity) {
            rootView = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
        }
        // The root only supplies layout params; attachToRoot is false because the container places
        // the view itself through getContentView. The layout root must be an H5TitleBarFrameLayout
        // or this cast throws.
        contentView = (H5TitleBarFrameLayout) LayoutInflater.from(context)
                .inflate(R.layout.browser_navigation_bar, rootView, false);
        contentView.getContentBgView().setColor(context.getResources().getColor(R.color.white));
        statusBarAdjustView = contentView.findViewById(R.id.h5_status_bar_adjust_view);
        ivBack = contentView.findViewById(R.id.iv_back);
        tvBack = contentView.findViewById(R.id.tv_back);
        tvClose = contentView.findViewById(R.id.tv_close);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvRight = contentView.findViewById(R.id.tv_right);
        rightMenu = contentView.findViewById(R.id.menu_right);
        tvRightMenu = contentView.findViewById(R.id.tv_menu_right);
        ivRightMenu = contentView.findViewById(R.id.iv_menu_right);
        leftMenu = contentView.findViewById(R.id.menu_left);
        ivLeftMenu = contentView.findViewById(R.id.iv_menu_left);
        // Only back, close and back-text are routed to onClick; the menu slots get their own
        // listeners from the setters below.
        ivBack.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        initDebugFeature();
    }

    @Override
    public void setTitle(String title) {
        // The native class name always wins over the title pushed by the H5 page. The page title
        // is kept in mH5Title for getTitle, and in banshiTitle (the class name when it is empty)
        // for a page collected as a service guide.
        mH5Title = title;
        banshiTitle = !TextUtils.isEmpty(title) ? title : mClassName;
        // The fields above are updated before this check, so a locked title still lets collection
        // use the page's latest title.
        if (!titleMutable) {
            return;
        }
        if (!TextUtils.isEmpty(mClassName)) {
            tvTitle.setText(mClassName);
        } else {
            tvTitle.setText(mH5Title);
        }
    }

    // 收藏列表
    public void getCollectionList(GetCollectionNewsInfo getCollectionNewsInfo) {
        if (getCollectionNewsInfo.getData() != null) {
            for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
                LogUtil.v("更新收藏状态");
                String url = getCollectionNewsInfo.getData().get(i).getUrl();
                if (url != null) {
                    if (url.equals(mTrueCollectUrl)) {
                        newsId = getCollectionNewsInfo.getData().get(i).getId();
                        isCollected = true;
                        // The id is stored as a string under "收藏列表"+userId+url; onCollectBtnClick
                        // reads it back with Integer.parseInt.
                        ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("收藏列表" + AccountUtil.getUserIdOrEmpty() + url, newsId + ""));
                        if (isShowToast) {
                            Tools.showToast("收藏成功");
                            isShowToast = false;
                        }
                        setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);
                        return;
                    }
                }
            }
            // No entry matched: isCollected keeps its previous value rather than being reset, and
            // only the button is redrawn.
            setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);
        }
    }

    /**
     * Applies the server's subscription status to the left slot. For example, a count of 1 shows
     * the subscribed icon with the subscribe listener, and 2 hides the slot.
     */
    public void serviceOrderStatus(SelectServiceOrderStatusInfo selectServiceOrderStatusInfo) {
        if (selectServiceOrderStatusInfo != null && selectServiceOrderStatusInfo.getData() != null) {
            mServiceStatus = selectServiceOrderStatusInfo.getData().getCount();
            if (!TextUtils.isEmpty(selectServiceOrderStatusInfo.getData().getServiceId())) {
                // Integer.valueOf throws NumberFormatException if the server sends a non-numeric
                // id.
                mServiceId = Integer.valueOf(selectServiceOrderStatusInfo.getData().getServiceId());
            }
            // An image from the url parameters is kept; the server image fills the array only when
            // none was given.
            if (!TextUtils.isEmpty(selectServiceOrderStatusInfo.getData().getServiceImg()) && mServiceImg == null) {
                mServiceImg = new String[1];
                mServiceImg[0] = selectServiceOrderStatusInfo.getData().getServiceImg();
            }
            if (2 == mServiceStatus) {
                setSubscribeBtnByNative(false, false, null);
                LogUtil.v("更新订阅状态，但这个不是应用，所以不显示");
            } else {
                setSubscribeBtnByNative(true, mServiceStatus == 1, mSubscribeBtnClickListener);
                LogUtil.v("更新订阅状态: " + mServiceStatus);
            }
        }
    }

    /**
     * Does not flip the state directly; it refetches the whole list so getCollectionList can find
     * the new entry and its id.
     */
    public void collectionSuccess() {
        mTitleBarController.getCollectionNewsList(AccountHelper.accessToken, "all");
    }

    public void subscribeSuccess() {
        // Refetches the status so the icon follows the server, and serviceOrderStatus then redraws
        // it.
        mTitleBarController.selectServiceOrderStatus(mServiceId);
        DataAnalysisManager.logCustomEvent("_serviceSubscribe", b -> {
            b.putString("_itemName", mClassName);
            b.putString("_entryName", "应用详情");
            b.putBoolean("_booleanValue", true);
            b.putInt("_itemId", mServiceId);
            return null;
        });
    }

    public void setUseToast(boolean useToast) {
        isShowToast = useToast;
    }

    public void deleteSuccess() {
        mTitleBarController.selectServiceOrderStatus(mServiceId);
        DataAnalysisManager.logCustomEvent("_serviceSubscribe", b -> {
            b.putString("_itemName", mClassName);
            b.putString("_entryName", "应用详情");
            b.putBoolean("_booleanValue", false);
            b.putInt("_itemId", mServiceId);
            return null;
        });

    }

    /**
     * Opens login and then closes this page through finish. The page is not kept, unlike the
     * subscribe path, which waits for a result.
     */
    public void gotoLoginActivity(String classname) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        if (!TextUtils.isEmpty(classname)) {
            Bundle bundle = new Bundle();
            bundle.putString("classname", classname);
            intent.putExtras(bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);

        // Sends the close event to the page, so the page is gone by the time login returns.
        finish();
    }

      //删除收藏之后
    public void deleteCollectionSuccess() {
        if (mFromWhere != null) {
            if (mFromWhere.equals("cms")) {
                DataAnalysisManager.logCustomEvent("_collect", b -> {
                    b.putString("_itemName", mClassName);
                    b.putBoolean("_booleanValue", false);
                    b.putString("_entryName", "今日关注");
                    return null;
                });
            } else if (mFromWhere.equals("search_news")) {
            }
        }
        isCollected = false;
        Tools.showToast("取消收藏成功");
        // The local cache key is built as when the row was written: AccountUtil.getUserIdOrEmpty()
        // and the collected url.
        ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("收藏列表" + AccountUtil.getUserIdOrEmpty() + mTrueCollectUrl);
        setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);
    }

    /**
     * Reads every business parameter from the query of the page's own url. It must run before
     * setTitleViewStyle, which reads these fields.
     */
    private void parseBizParam(H5Page h5Page) {
        String url = h5Page.getUrl();
        mUrl = BrowserManager.getInstance().getStringParam(url, BrowserManager.BizParam.ORG_URL);
        mClassName = BrowserManager.getInstance().getStringParam(url, BrowserManager.BizParam.CLASS_NAME);
        isService = BrowserManager.getInstance().getBooleanParam(url, BrowserManager.BizParam.IS_SERVICE_APP);
        mServiceId = BrowserManager.getInstance().getIntegerParam(url, BrowserManager.BizParam.SERVICE_ID);
        mIsShared = BrowserManager.getInstance().getIntegerParam(url, BrowserManager.BizParam.IS_SHARED);
        String serviceImgStr = BrowserManager.getInstance().getStringParam(url, BrowserManager.BizParam.SERVICE_IMG);
        if (!TextUtils.isEmpty(serviceImgStr)) {
            // Comma-separated list: for example "a.png,b.png" gives two entries, and only "a.png"
            // is used.
            mServiceImg = serviceImgStr.split(",");
        }
        mFromWhere = BrowserManager.getInstance().getStringParam(url, BrowserManager.BizParam.FROM_WHRER);
        mOrigin = BrowserManager.getInstance().getStringParam(url, BrowserManager.BizParam.ORIGIN);
        mTrueCollectUrl = mUrl;
    }

    /**
     * Order matters because later steps override earlier ones. The service branch runs first, then
     * the class-name title, then the source switch, and then the payment-url titles. For example,
     * a service app opened with fromWhere "cms" has its subscribe button replaced by the collect
     * button in the shared slot.
     */
    private void setTitleViewStyle() {
        if (isService) {
            titleMutable = false;
            resolveIntentForServiceApp();
        } else {
            // Non-service pages start with share hidden and the left slot hidden with no listener;
            // the news branch below can show it again as a collect button.
            setShareBtnByNative(false);
            setSubscribeBtnByNative(false, mServiceStatus == 1, null);
            LogUtil.v("不是应用，不显示订阅");
        }
        if (!TextUtils.isEmpty(mClassName)) {
            //如果是查询结果，选择状态
            tvTitle.setText(mClassName);
            if (mClassName.equals("查询结果")) {
                // This status query is keyed by the url string rather than by service id.
                mTitleBarController.selectServiceOrderStatus(mUrl);
            }
        }
        if (!TextUtils.isEmpty(mFromWhere)) {
            switch (mFromWhere) {
                case "cms":
                case "search_news":
                    // News pages lock the title before resolveIntentForNews sets the fixed article
                    // title.
                    titleMutable = false;
                    resolveIntentForNews();
                    break;
                case "search_topic":
                    titleMutable = false;
                    break;
                case "specialUrl":
                case "specialContent":
                case "banner":
                    LogUtil.v("显示分享按钮");
                    setShareBtnByNative(true);
                    break;
                default:
                    break;
            }
        }
        // These payment pages get a fixed native title. The detail check accepts both schemes with
        // contains(). The index check does the same.
        if (mUrl != null && (mUrl.contains("https://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/detail.html") || mUrl.contains("http://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/detail.html"))) {
            titleMutable = false;
            tvTitle.setText("缴费单详情");
        }

        if (mUrl != null && (mUrl.contains("https://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/index.html") || mUrl.contains("http://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/index.html"))) {
            titleMutable = false;
            tvTitle.setText("支付记录");
        }
    }

    /**
     * Shows share and the fixed article title. It takes the initial collect state from the local
     * cache only, with no server call here.
     */
    private void resolveIntentForNews() {
        setShareBtnByNative(true);
        LogUtil.v("显示分享按钮");
        tvTitle.setText("文章详情");

        // The eq() call matches only the exact key "收藏列表"+userId+mUrl.
        // unique() expects at most one row.
        User isCollectionNewsId = (User) ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mUrl)).build().unique();
        // 根据mUrl查询数据库是否收藏

        isCollected = isCollectionNewsId != null;
        // The collect listener now owns the shared left slot, replacing any subscribe listener set
        // earlier.
        setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);

        LogUtil.v("文章详情页面，显示收藏按钮，当前状态为：" + isCollected);
        // The analytics event fires only for the cms source; search_news records nothing here.
        if ("cms".equals(mFromWhere)) {
            DataAnalysisManager.logCustomEvent("_infoClick", b -> {
                b.putString("_itemType", "news");
                b.putString("_itemName", mClassName);
                b.putString("_itemContent", mOrigin);
                b.putBoolean("_booleanValue", isCollected);
                return null;
            });
        }
    }

    /**
     * Kept as a field so every redraw passes the same listener instance.
     */
    private View.OnClickListener mSubscribeBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            onSubscribeBtnClick();
        }
    };

    private void showEvaluateDialog() {
        FragmentActivity activity = (FragmentActivity) mContext;
        final EvaluationDialogFragment evaluationDialogFragment =
                EvaluationDialogFragment.newInstance(mServiceImg[0], mClassName, new ArrayList<>(mEvaluateTags));

        evaluationDialogFragment.show(activity.getSupportFragmentManager(), "evaluate");
    }

    /**
     * Starts the server status query. Until it answers, mServiceStatus is 0, so the icon first
     * shows as not subscribed; serviceOrderStatus corrects it later.
     */
    private void resolveIntentForServiceApp() {
        boolean showSubs = true;

        mTitleBarController.selectServiceOrderStatus(mServiceId);
        // Unboxes mIsShared, so a missing share parameter that yields null would throw here.
        canSetShareMenu = 1 == mIsShared;
        setShareBtnByNative(canSetShareMenu);
        // 办事指南不用显示当前按钮

        if ("办事指南".equals(mClassName)) {
            LogUtil.v("进入办事指南");
            // Service guides hide the subscribe slot but still get the listener and the icon for
            // the current status.
            setSubscribeBtnByNative(false, mServiceStatus == 1, mSubscribeBtnClickListener);
        } else {
            setSubscribeBtnByNative(showSubs, mServiceStatus == 1, mSubscribeBtnClickListener);
        }

        mEnterTime = SystemClock.elapsedRealtime();
        // Two-step chain: if the check allows evaluation, the tags are fetched. Otherwise an error
        // ends the chain in the empty error consumer, leaving mCanEvaluate false and the tags
        // unchanged.
        mDisposable = mPresenter
                .checkEvaluateState(AccountUtil.getTokenOrEmpty(), mServiceId)
                .flatMap(new Function<EvaluateStatusBean, SingleSource<List<EvaluateTagBean>>>() {
                    @Override
                    public SingleSource<List<EvaluateTagBean>> apply(
                            EvaluateStatusBean evaluateStatusBean) throws Exception {

                        return evaluateStatusBean.canEvaluate()
                                ? mPresenter.getEvaluateTags(mServiceId)
                                : Single.error(new Throwable("可能已经评价过了"));
                    }
                })
                .subscribe(
                        new Consumer<List<EvaluateTagBean>>() {
                            @Override
                            public void accept(List<EvaluateTagBean> evaluateTagBeans)
                                    throws Exception {

                                // Reached only when the check allowed evaluation and the tags
                                // arrived.
                                mCanEvaluate = true;
                                mEvaluateTags = evaluateTagBeans;
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });

        DataAnalysisManager.logCustomEvent("_serviceClick", b -> {
            b.putInt("_itemId", mServiceId);
            return null;
        });
    }

    /**
     * A null listener leaves the slot unclickable. The 4dp padding differs from the collect
     * button's 13dp, so each setter sets its own padding before its icon.
     */
    private void setSubscribeBtnByNative(boolean canSubscribe, boolean isSubscribed, View.OnClickListener onClickListener) {
        LogUtil.v("订阅是否可见：" + canSubscribe);
        leftMenu.setVisibility(canSubscribe ? View.VISIBLE : View.GONE);
        leftMenu.setOnClickListener(onClickListener);

        LogUtil.v("更新订阅状态：" + isSubscribed);
        ivLeftMenu.setPadding(Tools.dp2px(4), Tools.dp2px(4),
                Tools.dp2px(4), Tools.dp2px(4));
        ivLeftMenu.setImageResource(isSubscribed ? R.mipmap.ic_yidingyue : R.mipmap.ic_weidingyue);
    }

    /**
     * Both the icon and its container are toggled, so the whole right slot disappears when share
     * is off.
     */
    private void setShareBtnByNative(boolean canShare) {
        LogUtil.v("当前分享状态：" + canShare);
        if (canShare) {
            ivRightMenu.setImageResource(R.mipmap.ic_share_kongxin);
            rightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // Clears any earlier listener so the hidden slot does not respond.
            rightMenu.setOnClickListener(null);
        }
        ivRightMenu.setVisibility(canShare ? View.VISIBLE : View.GONE);
        rightMenu.setVisibility(canShare ? View.VISIBLE : View.GONE);
    }

    /**
     * Field for the same reason as mSubscribeBtnClickListener: one instance reused on every
     * redraw.
     */
    private View.OnClickListener mCollectBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCollectBtnClick();
        }
    };

    /**
     * The parameter isCollected shadows the field; only the argument decides the icon.
     */
    private void setCollectBtnByNative(boolean canCollect, boolean isCollected, View.OnClickListener onClickListener) {
        LogUtil.v("收藏是否可见：" + canCollect);
        leftMenu.setVisibility(canCollect ? View.VISIBLE : View.GONE);
        leftMenu.setOnClickListener(onClickListener);

        LogUtil.v("更新收藏状态：" + isCollected);
        ivLeftMenu.setPadding(Tools.dp2px(13), Tools.dp2px(13),
                Tools.dp2px(13), Tools.dp2px(13));
        ivLeftMenu.setImageResource(isCollected ? R.mipmap.ic_collection_star :
                R.mipmap.ic_collection_kongxin);
    }

    /**
     * Logged in: status 0 subscribes, but only if a service image is known, and status 1
     * unsubscribes if MicroServiceUtil allows it. Any other status does nothing. Logged out: login
     * opens for a result with request code 1227, which onGetResult matches to reload the page.
     */
    private void onSubscribeBtnClick() {
        if (AccountHelper.isLoggedIn()) {
            if (mServiceStatus == 0) {
                if (mServiceImg != null) {
                    mTitleBarController.subscribeApplication(mServiceId, mServiceImg[0]);
                }
            } else if (1 == mServiceStatus) {
                if (MicroServiceUtil.canUnsubscribeOrToast(mServiceId)) {
                    mTitleBarController.deleteApplication(mServiceId);
                }
            }
        } else {
            // A non-Activity context cannot start an activity for a result, so the click does
            // nothing.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("classname", "webNeedLogin");
                activity.startActivityForResult(intent, 1227);
            }
        }
    }


    /**
     * Logged out sends the user to login and closes the page. Logged in either adds a collection
     * entry or deletes the one identified by newsId.
     */
    private void onCollectBtnClick() {
        if (AccountHelper.isLoggedIn()) {
            // Same key shape as the row written in getCollectionList, so a cached row supplies the
            // id for deletion.
            User isCollectionNewsId = (User) ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mTrueCollectUrl)).build().unique();
            if (isCollectionNewsId != null) {
                // Without a cached row, newsId keeps whatever value it already had, which starts
                // at 0. Non-numeric cached data throws NumberFormatException.
                newsId = Integer.parseInt(isCollectionNewsId.getData());
            }
            // News pages opened from cms or search_news are collected as "新闻" under the page
            // title. Every other page is collected as "办事指南" using banshiTitle, the title that
            // the page last pushed (or the class name).
            if (!isCollected) {//添加收藏
                if (mFromWhere != null && (mFromWhere.equals("cms") || mFromWhere.equals("search_news"))) {
                    if (mFromWhere.equals("cms")) {
                        DataAnalysisManager.logCustomEvent("_collect", b -> {
                            b.putString("_itemName", mClassName);
                            b.putBoolean("_booleanValue", true);
                            b.putString("_entryName", "今日关注");
                            return null;
                        });
                    } else if (mFromWhere.equals("search_news")) {
                    }
                    // News uses mUrl and the class name; the result arrives through
                    // collectionSuccess.
                    mTitleBarController.collectionNews(AccountUtil.getTokenOrEmpty(), mUrl, mClassName, "新闻", mOrigin, "collectNewsInformation");

                } else {
                    mTitleBarController.collectionNews(AccountUtil.getTokenOrEmpty(), mTrueCollectUrl, banshiTitle, "办事指南", mOrigin, "collectServiceGuide");
                }
            } else {//删除收藏
                // The removal result arrives through deleteCollectionSuccess.
                mTitleBarController.deleteCollectionNews(newsId);
            }
        } else {
            gotoLoginActivity("");
        }
    }

    @Override
    public String getTitle() {
        // Mirrors the display rule in setTitle: the class name when present, otherwise the last
        // title the page pushed.
        return !TextUtils.isEmpty(mClassName) ? mClassName : mH5Title;
    }

    @Override
    public void setSubTitle(String subTitle) {
    }

    @Override
    public void setImgTitle(Bitmap logo) {
    }

    @Override
    public void setImgTitle(Bitmap logo, String loadUrl) {
    }

    @Override
    public void showCloseButton(boolean show) {
        // Only the text close button exists; there is no close icon.
        tvClose.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public ColorDrawable getContentBgView() {
        return contentView.getContentBgView();
    }

    @Override
    public TextView getMainTitleView() {
        return tvTitle;
    }

    @Override
    public TextView getSubTitleView() {
        return null;
    }

    @Override
    public void showBackButton(boolean show) {
        // The back text and back icon are always shown or hidden together.
        tvBack.setVisibility(show ? View.VISIBLE : View.GONE);
        ivBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOptionMenu(boolean show) {
    }

    @Override
    public void setOptionType(H5Param.OptionType isText) {
    }

    @Override
    public void setOptionType(H5Param.OptionType isText, int value, boolean isEnabled) {
    }

    @Override
    public void showTitleLoading(boolean show) {
    }

    @Override
    public void setBtIcon(Bitmap icon, int type) {
    }

    /**
     * Entry point for the page: it stores the page for later events, then parses the parameters
     * and styles the bar, in that order.
     */
    @Override
    public void setH5Page(H5Page h5Page) {
        this.h5Page = h5Page;
        parseBizParam(h5Page);
        setTitleViewStyle();
    }

    @Override
    public void setOptionMenu(JSONObject optionMenu) {
    }

    @Override
    public View getDivider() {
        return null;
    }

    @Override
    public View getHdividerInTitle() {
        return null;
    }

    @Override
    public View getPopAnchor() {
        return null;
    }

    @Override
    public void resetTitleColor(int titleColor) {
    }

    @Override
    public void switchToWhiteTheme() {
    }

    @Override
    public void switchToBlueTheme() {
    }

    /**
     * Disposes only the subscription currently held in mDisposable, then releases the controller.
     */
    @Override
    public void releaseViewList() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mTitleBarController != null) {
            mTitleBarController.doRelease();
        }
    }

    /**
     * Sizes the hidden spacer to the status bar height and shows it, so the bar content sits below
     * the translucent status bar. A height of 0 leaves everything unchanged.
     */
    @Override
    public void openTranslucentStatusBarSupport(int translucentColor) {
        if (H5StatusBarUtils.isSupport()) {
            int height = H5StatusBarUtils.getStatusBarHeight(mContext);
            if (height != 0) {
                // The spacer's parent must be a LinearLayout for this cast.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarAdjustView.getLayoutParams();
                lp.height = height;
                statusBarAdjustView.setLayoutParams(lp);
                statusBarAdjustView.setVisibility(View.VISIBLE);
                // The Activity cast is inside the try, so a non-Activity context raises an
                // exception that is caught and logged, while the spacer stays resized.
                try {
                    H5StatusBarUtils.setTransparentColor((Activity) mContext, translucentColor);
                } catch (Exception e) {
                    H5Log.e(TAG, e);
                }
            }
        }
    }

    @Override
    public void switchToTitleBar() {
    }

    @Override
    public View setTitleBarSearch(Bundle params) {
        return null;
    }

    @Override
    public void setBackCloseBtnImage(String pic) {
    }

    @Override
    public void setTitleTxtColor(int color) {
        tvTitle.setTextColor(color);
    }

    @Override
    public View getOptionMenuContainer() {
        return null;
    }

    @Override
    public View getOptionMenuContainer(int index) {
        return null;
    }

    @Override
    public void setIH5TinyPopMenu(IH5TinyPopMenu ih5TinyPopMenu) {
    }

    @Override
    public IH5TinyPopMenu getH5TinyPopMenu() {
        return null;
    }

    @Override
    public void showTitleDisclaimer(boolean show) {
    }

    @Override
    public void setTitleView(View titleView) {
    }

    @Override
    public void initTitleSegControl(JSONObject params) {
    }

    @Override
    public void enableTitleSegControl(boolean enabled) {
    }

    @Override
    public void enableBackButtonBackground(boolean userEnable) {
    }


    /**
     * Request code 1227 pairs with onSubscribeBtnClick. The page reloads only if a token now
     * exists, meaning login succeeded; resultCode is not checked.
     */
    @Override
    public void onGetResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1227:
                if (!TextUtils.isEmpty(AccountHelper.accessToken)) {
                    //登录后重新加载页面
                    loadUrl();
                }
                break;
            default:
                //DO NOTHING
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks before a page is attached are ignored. params is always null, so events carry no
        // payload.
        if (h5Page != null) {
            String event = null;
            JSONObject params = null;
            if (v.equals(ivBack) || v.equals(tvBack)) {
                event = "h5ToolbarBack";
            } else if (v.equals(tvClose)) {
                event = "h5ToolbarClose";
            }
            if (!TextUtils.isEmpty(event)) {
                h5Page.sendEvent(event, params);
            }
        }
    }

    /**
     * Closes the page through the same container event as the close button.
     */
    private void finish() {
        if (h5Page != null) {
            h5Page.sendEvent("h5ToolbarClose", null);
        }
    }


    /**
     * Asks the container to reload the current page rather than loading a new url.
     */
    private void loadUrl() {
        if (h5Page != null) {
            h5Page.sendEvent("h5PageDoLoadUrl", null);
        }
    }

    /**
     * Long-pressing the title copies the current page url to the clipboard. Returning false leaves
     * the long press unconsumed.
     */
    private void initDebugFeature() {
        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ClipboardManager cm = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                if (h5Page != null && cm != null) {
                    ClipData clipData = ClipData.newPlainText(null, h5Page.getUrl());
                    cm.setPrimaryClip(clipData);
                }
                return false;
            }
        });
    }

    /**
     * Sends the rating scaled by 20; for example, 4 stars is sent as 80. On success it clears
     * mCanEvaluate and closes the page after 500 ms on the main looper, which leaves time for the
     * toast. On failure it only logs and the page stays open.
     */
    @Override
    public void onCommitButtonClick(int star, @NotNull List<EvaluateTagBean> selectTags, @Nullable String content) {

        // Replaces the reference held in mDisposable, so releaseViewList disposes this submission.
        mDisposable = mPresenter.evaluateService(AccountUtil.getTokenOrEmpty(), mServiceId, star * 20, selectTags, content)
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        mCanEvaluate = false;
                        Tools.showToast("提交成功");
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("评价失败", e);
                    }
                });
    }

    /**
     * Cancelling the dialog also closes the page, right away and with no delay.
     */
    @Override
    public void onCancelButtonClick() {
        mCanEvaluate = false;
        finish();
    }
}
