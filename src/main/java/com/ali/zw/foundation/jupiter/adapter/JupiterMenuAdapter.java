/*
 * Builds the native navigation-bar buttons (evaluation, subscribe, collect, share) for a hybrid
 * page and keeps their state in line with server replies. onStart clears the per-page flags and
 * reads the start Bundle. It then creates the request controllers, which report back through the
 * MenuRequestCallback methods, and sends the first status queries. updateMenuFromJS later merges
 * menu items sent by the page script. The visibility setters all end in updateSubscribeMenu, which
 * rebuilds the whole button list and posts it as a sticky event tagged with the page id. Flags,
 * service id and status, and collect state are shared fields written both at start-up and by the
 * async callbacks.
 */
package com.ali.zw.foundation.jupiter.adapter;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.foundation.jupiter.feature.jcontroller.JupiterCollectionNewsController;
import com.ali.zw.foundation.jupiter.feature.jcontroller.JupiterDeleteApplicationController;
import com.ali.zw.foundation.jupiter.feature.jcontroller.JupiterDeleteWebCollectionController;
import com.ali.zw.foundation.jupiter.feature.jcontroller.JupiterGetCollectionNewsListController;
import com.ali.zw.foundation.jupiter.feature.jcontroller.JupiterPointController;
import com.ali.zw.foundation.jupiter.feature.jcontroller.JupiterSelectServiceOrderStatusController;
import com.ali.zw.foundation.jupiter.feature.jcontroller.JupiterSubscribeApplicationController;
import com.ali.zw.foundation.jupiter.feature.share.SharePopupWindow;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGNavigationPlugin;
import com.ali.zw.foundation.jupiter.tools.PointTools;
import com.ali.zw.foundation.network.NetworkUtil;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.jupiter.message.JupiterEvent;
import com.ali.zw.jupiter.message.JupiterState;
import com.alibaba.gov.android.api.share.IOnShareTypeSelectListener;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.R;
import com.alibaba.jupiter.plugin.tools.NavMenuTools;
import com.midanor.zhengwuwang.bean.CollectionNewsInfo;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.bean.PointInfo;
import com.midanor.zhengwuwang.bean.SelectServiceOrderStatusInfo;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.bean.MenuItemBean;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 将页面入口数据与JS下发的菜单项转换为原生导航菜单按钮（评价、订阅、收藏、分享）。
 **/

public class JupiterMenuAdapter implements MenuRequestCallback {

    private EGNavigationPlugin.MenuIconCallback mJSCallback;

    /**
     * Set only after a logged-in share result and cleared by addPoint and onAddPointInfo, so the
     * "share succeeded" toast appears only for the point reply that follows a share.
     */
    private boolean isShowShareToast;
    /**
     * Sent inside every JupiterEvent so the receiver can match a menu to its page.
     */
    private long mPageId;
    private String mUrl;

    /**
     * Null until bindActivity runs; the click handlers and the login redirects use it for dialogs,
     * toasts and starting activities.
     */
    private FragmentActivity mJupiterActivity;
    private JupiterPointController mPointController;

    /**
     * Used as the Context for building menu views and for the tel: viewer, because it exists
     * before any activity is bound.
     */
    private Application mApplication;

    public JupiterMenuAdapter(Application app) {
        mApplication = app;
    }


    /**
     * Order matters: flags are reset first, mTitle and mUrl must be set before getIntentData
     * (which copies them into the share and collect fields), and addPoint runs last so mFromWhere
     * is already known.
     */
    public void onStart(Bundle intent) {
        resetStartParams();
        mTitle = intent.getString("classname");
        mPageId = intent.getLong("KEY_PAGE_ID");
        mUrl = intent.getString("url");
        getIntentData(intent);
        addPoint();
        // Written after getIntentData, so the caller gets any replaced title, such as the
        // article-detail or payment-page titles.
        intent.putString("defaultTitle", mTitle);

        // mUrl here is the value after preHandleUrl, so a rewritten map URL is what gets posted.
        EventBus.getDefault().post(new JupiterState("url", mUrl));

    }

    public void bindActivity(FragmentActivity activity) {
        mJupiterActivity = activity;
    }

    public String getUrl() {
        return mUrl;
    }

    public long getPageId() {
        return mPageId;
    }


    /**
     * Only the share, collect and subscribe types are read; other types are ignored. A matching
     * item can only turn its button on, never off. The menu is reposted once after the loop.
     */
    public void updateMenuFromJS(List<MenuItemBean> menuItemBeans, EGNavigationPlugin.MenuIconCallback callback) {
        for (MenuItemBean menuItemBean : menuItemBeans) {
            if ("share".equals(menuItemBean.type)) {
                // A script-supplied URL replaces the one copied from mUrl, and a non-empty
                // mShareUrl sends createShareInfo down its first branch.
                mShareUrl = menuItemBean.url;
                mShowShare = true;
            } else if ("collect".equals(menuItemBean.type)) {
                // The collect URL becomes the identity for both the server list match and the
                // local cache key, and the item text becomes the collect and share title.
                mTrueCollectUrl = menuItemBean.url;
                banshiTitle = menuItemBean.text;
                mShowCollect = true;
            } else if ("subscribe".equals(menuItemBean.type)) {
                mShowSubscribe = true;
                // Status 1 means subscribed; any other value shows the unsubscribed icon.
                mSubscribeChecked = mServiceStatus == 1;
            }
        }

        mJSCallback = callback;

        if (mShowCollect) {
            updateCollectBtn();
        }
        updateSubscribeMenu();
    }

    /**
     * Builds new ImageViews on each call, in the fixed order evaluation, subscribe, collect,
     * share, and replaces the held view fields. The list is empty when no flag is set. For
     * example, mShowCollect true with mCollectChecked false, plus mShowShare true, gives [hollow
     * star, share].
     */
    private List<View> createOptionMenu(Context context) {
        List<View> menu = new ArrayList<>();

        if (mShowEvaluation) {
            mEvaluationImage = NavMenuTools.getRectangleImageView(context, R.drawable.ic_pingjia);
            mEvaluationImage.setOnClickListener(EVALUATION_CLICK);
            menu.add(mEvaluationImage);
        }
        if (mShowSubscribe) {
            mSubscribeImage = NavMenuTools.getRectangleImageView(context, mSubscribeChecked ? R.drawable.ic_yidingyue : R.drawable.ic_weidingyue);
            mSubscribeImage.setOnClickListener(SUBSCRIBE_CLICK);
            menu.add(mSubscribeImage);
        }
        if (mShowCollect) {
            mCollectImage = NavMenuTools.getSquareImageView(context, mCollectChecked
                    ? com.eldero.android.zhejiang.activity.R.drawable.ic_collection_star
                    : com.eldero.android.zhejiang.activity.R.drawable.ic_collection_kongxin);
            mCollectImage.setOnClickListener(COLLECT_CLICK);
            menu.add(mCollectImage);
        }
        if (mShowShare) {
            mShareImage = NavMenuTools.getSquareImageView(context, com.eldero.android.zhejiang.activity.R.drawable.ic_share_kongxin);
            mShareImage.setOnClickListener(SHARE_CLICK);
            menu.add(mShareImage);
        }
        return menu;
    }

    /**
     * false never hides a share button already turned on; it only reposts the current menu.
     */
    private void setShareBtnByNative(boolean showShare) {
        LogUtil.v("当前分享状态：" + showShare);
        if (showShare) {
            mShowShare = true;
        }
        updateSubscribeMenu();
    }

    private void setSubscribeBtnByNative(boolean showSubs, boolean isSubscribe) {
        LogUtil.v("订阅是否可见：" + showSubs);
        mShowSubscribe = showSubs;
        mSubscribeChecked = isSubscribe;
        updateSubscribeMenu();

    }

    private void setEvaluationBtn(boolean showEvalution) {
        LogUtil.v("评价是否可见：" + showEvalution);
        mShowEvaluation = showEvalution;
        updateSubscribeMenu();
    }

    private void setCollectBtnByNative(boolean showCollect, boolean isCollect) {
        LogUtil.v("收藏是否可见：" + showCollect);
        mShowCollect = showCollect;
        mCollectChecked = isCollect;
        updateSubscribeMenu();
    }

    /**
     * Asks for the whole collected list ("all") with the current token; the reply is handled in
     * getCollectionList.
     */
    private void updateCollectBtn() {
        mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "all");
    }

    /**
     * Also clears mIsServiceApp, mServiceStatus, mServiceId and the collected state.
     */
    private void resetStartParams() {
        mIsServiceApp = false;
        mServiceStatus = 0;
        mServiceId = 0;
        isCollected = false;
        mShowShare = false;
        mShowCollect = false;
        mShowSubscribe = false;
        mSubscribeChecked = false;
        mCollectChecked = false;
    }

    /**
     * Parses the start Bundle, rebuilds and registers the controllers, and decides which buttons
     * the page starts with.
     */
    private void getIntentData(Bundle intent) {
        // A present serviceId key alone is enough to treat the page as a service app.
        if (intent.getBoolean("isServiceApp") || intent.containsKey("serviceId")) {
            mIsServiceApp = true;
        }
        if (intent.containsKey("serviceId")) {
            // serviceId and favorite arrive as strings; Integer.valueOf throws
            // NumberFormatException unless they are decimal text.
            mServiceId = Integer.valueOf(intent.getString("serviceId"));
        }
        if (intent.containsKey("favorite")) {
            mFavorite = Integer.valueOf(intent.getString("favorite"));
        }
        mFromWhere = intent.getString("fromWhere");
        mOrigin = intent.getString("origin");
        // Must run before the fields are reassigned, because it unregisters whatever controllers
        // the fields still hold from the previous page.
        unregisterEventBus();
        mSelectServiceOrderStatusController = new JupiterSelectServiceOrderStatusController(this);
        mSubscribeApplicationController = new JupiterSubscribeApplicationController(this);
        mDeleteApplicationController = new JupiterDeleteApplicationController(this);
        mCollectionNewsController = new JupiterCollectionNewsController(this);
        mGetCollectionNewsListController = new JupiterGetCollectionNewsListController(this);
        mDeleteCollectionNewsController = new JupiterDeleteWebCollectionController(this);
        mPointController = new JupiterPointController(this);

        registerEventBus();

        // The reply is matched against mTrueCollectUrl in getCollectionList; a match turns the
        // collect button on with the filled star.
        updateCollectBtn();

        // Service apps query their order status and show subscribe. Other pages hide it, and
        // because resetStartParams left mServiceStatus at 0, the checked state passed is false.
        if (mIsServiceApp) {
            resolveIntentForServiceApp(intent);
        } else {
            setShareBtnByNative(false);
            setSubscribeBtnByNative(false, mServiceStatus == 1);

            LogUtil.v("不是应用，不显示订阅");
            mIsServiceApp = false;
        }

        // Evaluation is shown only for a positive id; the 0 left by the reset hides it.
        if (mServiceId > 0) {
            setEvaluationBtn(true);
        } else {
            setEvaluationBtn(false);
        }

        // The share URL, share title and collect URL all start from the rewritten URL and the
        // title as it stands at this point.
        mUrl = preHandleUrl(mUrl);
        mShareUrl = mUrl;
        mShareTitle = mTitle;
        mTrueCollectUrl = mUrl;

        // For this title ("query result") the status is queried by URL instead of by service id.
        if ("查询结果".equals(mTitle)) {
            mSelectServiceOrderStatusController.selectServiceOrderStatus(mUrl);
        }

        // cms and search_news set the page up as an article with share and collect. specialUrl,
        // specialContent and banner show share only. Every other value adds nothing.
        if (!TextUtils.isEmpty(mFromWhere)) {
            switch (mFromWhere) {
                case "cms":
                case "search_news":
                    resolveIntentForNews(intent);
                    break;
                case "specialUrl":
                case "specialContent":
                case "banner":
                    LogUtil.v("显示分享按钮");
                    setShareBtnByNative(true);
                    break;
                case "search_topic":
                default:
                    break;
            }
        } else {
            // With no fromWhere, favorite == 1 also opens the page as an article.
            if (mFavorite == 1) {
                resolveIntentForNews(intent);
            }
        }
        //handle my_payments/detail.html and my_payments/index.html HTTP(s) url
        if (mUrl != null &&
                (mUrl.startsWith("https://payments.example/my_payments/detail.html")
                        || mUrl.startsWith("http://payments.example/my_payments/detail.html"))) {
            // The share title was copied earlier, so only mTitle and the defaultTitle written back
            // in onStart change here.
            mTitle = "缴费单详情";
        }
        if (mUrl != null &&
                (mUrl.startsWith("https://payments.example/my_payments/index.html")
                        || mUrl.startsWith("http://payments.example/my_payments/index.html"))) {
            mTitle = "支付记录";
        }

    }

    /**
     * The title is stored as the service name. The first entry of the comma-separated serviceImg
     * is the image sent when subscribing.
     */
    private void resolveIntentForServiceApp(Bundle intent) {
        mServiceName = mTitle;
        if (intent.getString("serviceImg") != null) {
            // A value without commas gives a one-element array.
            mServiceImg = intent.getString("serviceImg").split(",");
        }
        mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
        if (intent.containsKey("share")) {
            // "1" turns share on and any other number turns it off.
            mShowShare = 1 == Integer.valueOf(intent.getString("share"));
        }
        // The service-guide title ("办事指南") hides subscribe. Until the status reply arrives,
        // mServiceStatus is still the reset value, so the button starts unchecked.
        if ("办事指南".equals(mTitle)) {
            setSubscribeBtnByNative(false, mServiceStatus == 1);
        } else {
            setSubscribeBtnByNative(true, mServiceStatus == 1);
        }
        mSubscribeChecked = mServiceStatus == 1;
    }

    /**
     * Turns on share, replaces the title with the article-detail title and reads the collected
     * state from the local cache.
     */
    private void resolveIntentForNews(Bundle intent) {
        mOrigin = intent.getString("origin");
        setShareBtnByNative(true);
        LogUtil.v("显示分享按钮");
        mTitle = "文章详情";
        // The cache key is the fixed prefix plus the user id plus the URL; for example, user id 42
        // and URL U give prefix + "42" + "U". At this point mUrl equals mTrueCollectUrl, so the
        // key matches the one used by the collect and delete paths.
        User collect = ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mUrl)).build().unique();
        isCollected = collect != null;
        setCollectBtnByNative(true, isCollected);
        LogUtil.v("文章详情页面，显示收藏按钮，当前状态为：" + isCollected);
    }

    /**
     * Maps fromWhere to a share description. A fromWhere with no entry leaves the description
     * unset in createShareInfo and keeps the default in getDefaultShareDesc.
     */
    private final static Map<String, String> sFromToShareDesc = new HashMap<String, String>();

    static {
        sFromToShareDesc.put("banner", "服务零距离，办事一站通");
        sFromToShareDesc.put("specialUrl", "服务零距离，办事一站通");
        sFromToShareDesc.put("cms", "汇聚全省最新政务动态");
        sFromToShareDesc.put("search_news", "汇聚全省最新政务动态");
        sFromToShareDesc.put("specialContent", "服务零距离，办事一站通");
        sFromToShareDesc.put("search_guide", "服务零距离，办事一站通");
    }

    /**
     * After handling its action, each menu listener performs a click on the bound activity's
     * menu_two view.
     */
    private View.OnClickListener SUBSCRIBE_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onSubscribeBtnClick();

            if (mJupiterActivity != null) {
                mJupiterActivity.findViewById(R.id.menu_two).performClick();
            }
        }
    };

    private View.OnClickListener COLLECT_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onCollectBtnClick();

            if (mJupiterActivity != null) {
                mJupiterActivity.findViewById(R.id.menu_two).performClick();
            }
        }
    };

    /**
     * The share service is looked up by interface name. If none is registered, no picker appears,
     * but menu_two is still clicked.
     */
    private View.OnClickListener SHARE_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final IShareFactoryService shareFactoryService = (IShareFactoryService) ServiceManager.getInstance().getService(IShareFactoryService.class.getName());
            if (shareFactoryService != null) {
                shareFactoryService.show(mJupiterActivity, new IOnShareTypeSelectListener() {
                    @Override
                    public void onItemSelected(String s) {
                        // Share info is built when a type is picked, not when the button is
                        // clicked, so it reflects the fields at that moment.
                        IShareService shareService = shareFactoryService.getShareService(s);
                        ShareBuilder shareBuilder = new ShareBuilder();

                        SharePopupWindow.ShareInfo shareInfo = createShareInfo();
                        shareBuilder.title(shareInfo.title)
                                .actionUrl(shareInfo.shareUrl)
                                .setImageUrl(shareInfo.coverUrl)
                                .description(shareInfo.desc);

                        if (shareService != null) {
                            shareService.share(mJupiterActivity, shareBuilder);
                        }
                    }
                });
            }
            if (mJupiterActivity != null) {
                mJupiterActivity.findViewById(R.id.menu_two).performClick();
            }

        }
    };

    private View.OnClickListener EVALUATION_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // For example, service id 15 gives host +
            // "/m/portal/rate/universal?targetType=7&targetId=15".
            String targetUrl = NetworkUtil.getEnvHost() + String.format("/m/portal/rate/universal?targetType=7&targetId=%s", mServiceId);
            Bundle bundle = new Bundle();
            bundle.putString("url", targetUrl);
            BrowserHelper.openH5Page(mJupiterActivity, bundle);
        }
    };


    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            if (AccountHelper.isLoggedIn()) {
                if (mFromWhere != null && ("cms".equals(mFromWhere) || "search_news".equals(mFromWhere))) {
                    mPointController.readAndShare("shareNewsInformation", mUrl);
                    isShowShareToast = true;
                } else {
                    mPointController.readAndShare("shareServiceGuide", mUrl);
                    isShowShareToast = true;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private String mFromWhere;
    private String mOrigin;
    private String mTitle;
    private String banshiTitle;

    //分享配置信息
    private int mServiceId; //网上办事的服务指南id
    /**
     * A non-empty value selects the first branch of createShareInfo. It starts as mUrl and may be
     * replaced by a script share item.
     */
    private String mShareUrl;
    private String mShareDesc;
    private String mShareTitle;
    private String mShareImageUrl;
    /**
     * The collection identity: it is compared with server list URLs and forms part of the local
     * cache key.
     */
    private String mTrueCollectUrl;
    private boolean mCollectChecked;

    //判断是否订阅的标志
    private boolean mSubscribeChecked;
    //判断是否是服务应用的标志
    private boolean mIsServiceApp;
    // 办事页面的应用是否处于订阅状态的判断标志
    private int mServiceStatus;

    //按钮显示标志
    private boolean mShowShare;
    private boolean mShowSubscribe;
    private boolean mShowCollect;
    private boolean mShowEvaluation;


    //网上办事的应用申请订阅
    private JupiterSubscribeApplicationController mSubscribeApplicationController;
    private JupiterDeleteApplicationController mDeleteApplicationController;
    //查询应用订阅状态
    private JupiterSelectServiceOrderStatusController mSelectServiceOrderStatusController;
    /**
     * 1 marks a favorite article when fromWhere is empty; it is only written when the key is
     * present.
     */
    private int mFavorite;


    private ImageView mShareImage;
    private ImageView mSubscribeImage;
    private ImageView mCollectImage;
    private ImageView mEvaluationImage;
    private String mServiceName;
    /**
     * Only element 0 is used. The status reply fills it only while it is still null.
     */
    private String[] mServiceImg;
    private JupiterCollectionNewsController mCollectionNewsController;
    private boolean isCollected;
    /**
     * Server id of the collected item, needed to delete it. It comes from the local cache or from
     * the list reply.
     */
    private int newsId;
    private JupiterGetCollectionNewsListController mGetCollectionNewsListController;
    private JupiterDeleteWebCollectionController mDeleteCollectionNewsController;
    /**
     * Set by collectionSuccess; getCollectionList shows the plain success toast once when it is
     * true, then clears it.
     */
    private boolean isShowToast;

    /**
     * The results arrive in subscribeResult or deleteResult, which re-query the status instead of
     * changing the button directly.
     */
    private void onSubscribeBtnClick() {
        if (AccountHelper.isLoggedIn()) {
            // Status 0 with no known image, or status 2, does nothing.
            if (mServiceStatus == 0 && null != mServiceImg) {
                mSubscribeApplicationController.subscribeApplication(mServiceId, mServiceImg[0]);
            } else if (1 == mServiceStatus) {
                if (MicroServiceUtil.canUnsubscribeOrToast(mServiceId)) {
                    mDeleteApplicationController.deleteApplication(mServiceId);
                }
            }
        } else {
            ToastUtil.showToast("未登录，请登录后再尝试！");
        }
    }

    /**
     * Toggles on isCollected: not yet collected sends a collect request, and collected sends a
     * delete by newsId. A user who is not logged in is sent to LoginActivity with the current
     * title.
     */
    private void onCollectBtnClick() {
        if (AccountHelper.isLoggedIn()) {
            User user = ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder()
                    .where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mTrueCollectUrl))
                    .build()
                    .unique();
            if (user != null) {
                // The cached value must be a decimal id string; Integer.parseInt throws otherwise.
                newsId = Integer.parseInt(user.getData());
            }
            // News sources collect with mUrl and mTitle as news ("新闻"). All other pages collect
            // with mTrueCollectUrl and banshiTitle as a service guide.
            if (!isCollected) {
                if (mFromWhere != null && ("cms".equals(mFromWhere) || "search_news".equals(mFromWhere))) {
                    mCollectionNewsController.collectionNews(AccountUtil.getTokenOrEmpty(), mUrl, mTitle, "新闻", mOrigin, "collectNewsInformation");
                } else {
                    mCollectionNewsController.collectionNews(AccountUtil.getTokenOrEmpty(), mTrueCollectUrl, banshiTitle, "办事指南", mOrigin, "collectServiceGuide");
                }
            } else {
                mDeleteCollectionNewsController.deleteCollectionNews(newsId);
            }
        } else {
            turnToActivity(mJupiterActivity, LoginActivity.class, mTitle);
        }
    }

    /**
     * The first branch uses the share fields as they stand. The fallback builds a title and
     * description from fromWhere, title and app mode. For example, with an empty mShareUrl and
     * fromWhere "cms", the title is mTitle, the description comes from sFromToShareDesc, and the
     * URL is formatted through DOUBLE_SHARE_FORMAT.
     */
    private SharePopupWindow.ShareInfo createShareInfo() {
        SharePopupWindow.ShareInfo shareInfo = new SharePopupWindow.ShareInfo();
        if (!TextUtils.isEmpty(mShareUrl)) {
            shareInfo.shareUrl = mShareUrl;
            shareInfo.desc = getDefaultShareDesc();
            shareInfo.title = mShareTitle;
            shareInfo.coverUrl = mShareImageUrl;
        } else {
            shareInfo.shareUrl = mUrl;
            if (mFromWhere != null) {
                shareInfo.title = mTitle;
                if (sFromToShareDesc.get(mFromWhere) != null) {
                    shareInfo.desc = sFromToShareDesc.get(mFromWhere);
                }

                // search_guide wins over the service-guide title check; both build the title from
                // banshiTitle.
                if ("search_guide".equals(mFromWhere)) {
                    shareInfo.title = "我在这里查询了“" + banshiTitle + "”";
                } else if ("办事指南".equals(mTitle)) {
                    shareInfo.title = banshiTitle;
                    shareInfo.desc = "服务零距离，办事一站通";
                }
                if ("cms".equals(mFromWhere)) {
                    // Format arguments, in order: title, description, image URL or "", and the
                    // URL-encoded page URL.
                    shareInfo.shareUrl = String.format(Locale.getDefault(),
                            Hybrid.DOUBLE_SHARE_FORMAT,
                            shareInfo.title,
                            shareInfo.desc,
                            TextUtils.isEmpty(mShareImageUrl) ? "" : mShareImageUrl,
                            URLEncoder.encode(shareInfo.shareUrl));
                }

            } else if ("办事指南".equals(mTitle)) {
                shareInfo.title = "我在这里查询了“" + banshiTitle + "”";
                shareInfo.desc = "服务零距离，办事一站通";
            } else if (mIsServiceApp) {
                shareInfo.title = "我在这里使用了“" + mTitle + "”";
                shareInfo.desc = "办政事，就用示例平台！";
                shareInfo.shareUrl = String.format(Locale.getDefault(),
                        Hybrid.DOUBLE_SHARE_FORMAT,
                        shareInfo.title,
                        shareInfo.desc,
                        TextUtils.isEmpty(mShareImageUrl) ? "" : mShareImageUrl,
                        shareInfo.shareUrl);
            }
        }

        return shareInfo;
    }

    /**
     * Priority: the service-guide title overrides everything, then the sFromToShareDesc entry for
     * fromWhere, then the service-app text when fromWhere is null, and otherwise the default. For
     * example, "search_topic" has no entry, so the default is returned.
     */
    private String getDefaultShareDesc() {
        String shareDesc = "服务零距离，办事一站通";
        if (mFromWhere != null) {
            if (sFromToShareDesc.get(mFromWhere) != null) {
                shareDesc = sFromToShareDesc.get(mFromWhere);
            }
        } else {
            if (mIsServiceApp) {
                shareDesc = "办政事，就用示例平台！";
            }
        }
        // Checked last so that it overrides any earlier choice.
        if ("办事指南".equals(mTitle)) {
            shareDesc = "服务零距离，办事一站通";
        }
        return shareDesc;
    }

    /**
     * Sends point reports for page visits. It returns early when AccountUtil.isLegalUser() is true
     * or the title is empty.
     */
    private void addPoint() {
        if (AccountUtil.isLegalUser()) {
            return;
        }

        if (TextUtils.isEmpty(mTitle)) {
            return;
        }

        // Auth level "3" is required only for the title-based points; the news-read report below
        // does not check it.
        boolean approved = AccountUtil.getAuthLevel().equals("3");

        if (AccountHelper.isLoggedIn()) {
            if (mTitle.contains("社保信息查询") || mTitle.contains("社保查询")) {
                if (approved) {
                    mPointController.addPointAPP("useSocialSecurity");
                }
            } else if (mTitle.contains("公积金查询")) {
                if (approved) {
                    mPointController.addPointAPP("useAccumulationFund");
                }
            }
            // Clears the share-toast flag so the reply to this read report does not show the share
            // toast.
            if (mFromWhere != null && ("cms".equals(mFromWhere) || "search_news".equals(mFromWhere)) && mUrl != null) {
                mPointController.readAndShare("readNewsInformation", mUrl);
                isShowShareToast = false;
            }
        }
    }

    /**
     * Passes the title under "classname" and uses SINGLE_TOP so an existing top instance of the
     * target is reused.
     */
    private void turnToActivity(Context context, Class<?> cls, String title) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        bundle.putString("classname", title);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Finishes the bound page after starting the target. It is used when the server reports the
     * session is no longer valid.
     */
    private void turnToActivityWithFinish(Class<?> cls, String title) {
        Intent intent = new Intent(mJupiterActivity, cls);
        Bundle bundle = new Bundle();
        bundle.putString("classname", title);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mJupiterActivity.startActivity(intent);
        mJupiterActivity.finish();
    }


    /**
     * A null reply or null data is ignored. The server count becomes the status: 1 is subscribed,
     * 2 hides subscribe, and any other value shows it unchecked. A non-empty server serviceId
     * overwrites mServiceId.
     */
    @Override
    public void serviceOrderStatus(SelectServiceOrderStatusInfo basebean) {
        if (basebean != null && basebean.getData() != null) {
            mServiceStatus = basebean.getData().getCount();
            if (!TextUtils.isEmpty(basebean.getData().getServiceId())) {
                mServiceId = Integer.valueOf(basebean.getData().getServiceId());
            }
            // Keeps the image from the start Bundle when there is one.
            if (!TextUtils.isEmpty(basebean.getData().getServiceImg()) && null == mServiceImg) {
                mServiceImg = new String[1];
                mServiceImg[0] = basebean.getData().getServiceImg();
            }

            if (2 == mServiceStatus) {
                // 如果不是应用，订阅按键不可见
                setSubscribeBtnByNative(false, false);
                LogUtil.v("更新订阅状态，但这个不是应用，所以不显示");
            } else {
                setSubscribeBtnByNative(true, mServiceStatus == 1);
                LogUtil.v("更新订阅状态: " + mServiceStatus);
            }
        }
    }

    /**
     * Success records the subscription locally and re-queries, so the icon changes in
     * serviceOrderStatus. Result code 3 sends the user to login with "tokenInvalid". Other
     * failures are silent.
     */
    @Override
    public void subscribeResult(NoDataReturnInfo data) {
        if (data.isSuccess()) {
            MicroServiceUtil.subscribeLocal(mServiceId, 0);
            mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
        } else {
            // 3 is handled the same way in every reply callback here: toast, then LoginActivity
            // with the page finished.
            if (3 == data.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            }
        }
    }

    /**
     * Same flow as subscribeResult, except that failures other than 3 show the code and error
     * detail.
     */
    @Override
    public void deleteResult(JupiterDeleteApplicationController.DeleteData data) {
        if (data.isSuccess()) {
            MicroServiceUtil.unsubscribeLocal(mServiceId);
            mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
        } else {
            if (3 == data.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else {
                Tools.showToast(data.getResultCode() + ", " + data.getErrorDetail());
            }
        }
    }


    /**
     * Scans for the first item whose URL equals mTrueCollectUrl. With no match nothing changes, so
     * an earlier collected state stays. Code 20 goes to login with "loginInvalid".
     */
    @Override
    public void getCollectionList(GetCollectionNewsInfo getCollectionNewsInfo) {
        if (getCollectionNewsInfo.isSuccess()) {
            if (getCollectionNewsInfo.getData() != null) {
                for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
                    LogUtil.v("更新收藏状态");
                    String url = getCollectionNewsInfo.getData().get(i).getUrl();
                    // The non-null url is the receiver, so a null mTrueCollectUrl never matches.
                    if (url != null && url.equals(mTrueCollectUrl)) {
                        newsId = getCollectionNewsInfo.getData().get(i).getId();
                        isCollected = true;
                        // Caches the id as a string under the same key that resolveIntentForNews
                        // and onCollectBtnClick read.
                        ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("收藏列表" + AccountUtil.getUserIdOrEmpty() + url, newsId + ""));
                        if (isShowToast) {
                            Tools.showToast("收藏成功");
                            isShowToast = false;
                        }
                        setCollectBtnByNative(true, isCollected);
                        // Returns at the first match, so later duplicates are not examined.
                        return;
                    }
                }
            }
        } else {
            if (3 == getCollectionNewsInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == getCollectionNewsInfo.getResultCode()) {
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            }
        }
    }

    /**
     * The collected state is not set here. The list is re-requested so newsId and the cache come
     * from the server reply.
     */
    @Override
    public void collectionSuccess(CollectionNewsInfo collectionNewsInfo) {
        if (collectionNewsInfo.isSuccess()) {

            // Must be set before the refresh request so getCollectionList knows whether to show
            // its toast. When points were awarded, the points toast is shown instead.
            if (collectionNewsInfo.getPointData() != null) {
                setUseToast(false);
            } else {
                setUseToast(true);
            }
            //刷新当前收藏状态
            mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "all");
            if (collectionNewsInfo.getPointData() != null) {
                String getDisplayText = collectionNewsInfo.getPointData().getDisplayText();
                int point = collectionNewsInfo.getPointData().getPoint();
                setUseToast(false);
                PointTools.showCustomToast(mJupiterActivity, getDisplayText, point);
            } else {
                setUseToast(true);
            }
        } else {
            if (3 == collectionNewsInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == collectionNewsInfo.getResultCode()) {
                Tools.showToast(collectionNewsInfo.getResultCode() + "，" + collectionNewsInfo.getErrorDetail());
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            } else {
                Toast.makeText(mJupiterActivity, "网络错误，请稍后再试:" + collectionNewsInfo.getErrorDetail(), Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Success clears the flag and the cache entry and shows the hollow star. Codes 3 and 20 go to
     * login; other failures are silent.
     */
    @Override
    public void deleteCollectionSuccess(DeleteCollectionNewsInfo deleteCollectionNewsInfo) {
        if (deleteCollectionNewsInfo.isSuccess()) {
            isCollected = false;
            Tools.showToast("取消收藏成功");
            // Uses mTrueCollectUrl, the same key that getCollectionList wrote.
            ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("收藏列表" + AccountUtil.getUserIdOrEmpty() + mTrueCollectUrl);
            setCollectBtnByNative(true, isCollected);
        } else {
            if (3 == deleteCollectionNewsInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == deleteCollectionNewsInfo.getResultCode()) {
                Tools.showToast("用户登录失效，请重新登录");
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            }
        }
    }


    /**
     * Shows the points toast only when the display text is non-empty. Code 3 goes to login with
     * "normalLoginOut".
     */
    @Override
    public void onAddPointInfo(PointInfo basebean) {
        if (basebean.isSuccess() && basebean.getPointData() != null) {
            String getDisplayText = basebean.getPointData().getDisplayText();
            int point = basebean.getPointData().getPoint();
            if (!TextUtils.isEmpty(getDisplayText)) {
                PointTools.showCustomToast(mJupiterActivity, getDisplayText, point);
            }
        } else {
            if (3 == basebean.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "normalLoginOut");
            }
        }
        // The share toast needs both success and the flag. The flag is cleared on every reply, so
        // it is used at most once.
        if (basebean.isSuccess() && isShowShareToast) {
            Toast.makeText(mJupiterActivity, "分享成功啦", Toast.LENGTH_SHORT).show();
        }
        isShowShareToast = false;
    }


    /**
     * Skips controllers that are already registered or null, so calling it twice registers nothing
     * twice.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(mSelectServiceOrderStatusController) && null != mSelectServiceOrderStatusController) {
            EventBus.getDefault().register(mSelectServiceOrderStatusController);
        }
        if (!EventBus.getDefault().isRegistered(mSubscribeApplicationController) && null != mSubscribeApplicationController) {
            EventBus.getDefault().register(mSubscribeApplicationController);
        }
        if (!EventBus.getDefault().isRegistered(mDeleteApplicationController) && null != mDeleteApplicationController) {
            EventBus.getDefault().register(mDeleteApplicationController);
        }
        if (!EventBus.getDefault().isRegistered(mCollectionNewsController) && null != mCollectionNewsController) {
            EventBus.getDefault().register(mCollectionNewsController);
        }
        if (!EventBus.getDefault().isRegistered(mGetCollectionNewsListController) && null != mGetCollectionNewsListController) {
            EventBus.getDefault().register(mGetCollectionNewsListController);
        }
        if (!EventBus.getDefault().isRegistered(mDeleteCollectionNewsController) && null != mDeleteCollectionNewsController) {
            EventBus.getDefault().register(mDeleteCollectionNewsController);
        }
        if (!EventBus.getDefault().isRegistered(mPointController) && null != mPointController) {
            EventBus.getDefault().register(mPointController);
        }
    }

    /**
     * Checks each controller before unregistering it, so it can be called when none are
     * registered.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(mSelectServiceOrderStatusController)) {
            EventBus.getDefault().unregister(mSelectServiceOrderStatusController);
        }
        if (EventBus.getDefault().isRegistered(mSubscribeApplicationController)) {
            EventBus.getDefault().unregister(mSubscribeApplicationController);
        }
        if (EventBus.getDefault().isRegistered(mDeleteApplicationController)) {
            EventBus.getDefault().unregister(mDeleteApplicationController);
        }
        if (EventBus.getDefault().isRegistered(mCollectionNewsController)) {
            EventBus.getDefault().unregister(mCollectionNewsController);
        }
        if (EventBus.getDefault().isRegistered(mGetCollectionNewsListController)) {
            EventBus.getDefault().unregister(mGetCollectionNewsListController);
        }
        if (EventBus.getDefault().isRegistered(mDeleteCollectionNewsController)) {
            EventBus.getDefault().unregister(mDeleteCollectionNewsController);
        }
        if (EventBus.getDefault().isRegistered(mPointController)) {
            EventBus.getDefault().unregister(mPointController);
        }
    }

    /**
     * Read once by the next matching getCollectionList.
     */
    public void setUseToast(boolean useToast) {
        this.isShowToast = useToast;
    }


    /**
     * The two map entry URLs become index.html with a city query. city_name is preferred and
     * city_location_name is the fallback, while country is always city_location_name. For example,
     * an empty city_name and a city_location_name of X give "...index.html?city=X&country=X". A
     * tel: URL opens a viewer in a new task, as no activity is bound yet; the URL itself is returned
     * unchanged.
     */
    private String preHandleUrl(String url) {
        if (null != url) {
            if (url.equals("http://map.example/mmap/") || url.equals("https://map.example:8080/mmap/")) {
                // A missing key reads as "", so an unset city_name falls back just like an empty
                // one.
                if ("".equals(SharedPreferencesUtil.getString("city_name", ""))) {
                    url = BuildConfig.PORTAL_HOST + "mmap/index.html?city=" +
                            SharedPreferencesUtil.getString("city_location_name", "") + "&country=" + SharedPreferencesUtil.getString("city_location_name", "");
                } else {
                    url = BuildConfig.PORTAL_HOST + "mmap/index.html?city=" +
                            SharedPreferencesUtil.getString("city_name", "") + "&country=" + SharedPreferencesUtil.getString("city_location_name", "");
                }
            }
            // Runs after the map rewrite, which never produces a tel: URL.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mApplication.startActivity(intent);
            }
        }
        return url;
    }

    /**
     * 11001 is the event code the receiver uses for menus. postSticky keeps only the latest event
     * of this class, so a subscriber that registers later still gets the current menu. The views
     * are built on the application context.
     */
    private void updateSubscribeMenu() {
        JupiterEvent event = new JupiterEvent(11001, mPageId, createOptionMenu(mApplication));
        EventBus.getDefault().postSticky(event);
    }

    /**
     * No request codes are handled; every result is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
