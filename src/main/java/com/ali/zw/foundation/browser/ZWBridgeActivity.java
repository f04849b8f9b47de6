/*
 * Hosts an embedded H5 page under a native title bar and serves as the native side of that page's
 * JavaScript bridge. Intent extras choose the page URL, the title and which header buttons start
 * out visible (share, subscribe, collect). After that, EventBus events from bridge plugins and
 * network controllers drive the title, progress, menus, login, verification and collection state.
 * Results of activities launched for the page (camera, album, contacts, payment, verification,
 * file chooser, login) come back through onActivityResult and go to a stored IJSCallback: an entry
 * in callbackStores, a dedicated field, or BrowserManager's shared callbacks. Back presses walk
 * the web history, and for service apps an evaluation dialog can step in before the activity
 * closes.
 */
package com.ali.zw.foundation.browser;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;
import android.support.media.ExifInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.controller_user.CollectionNewsController;
import com.ali.zw.biz.account.controller_user.DeleteWebCollectionController;
import com.ali.zw.biz.account.controller_user.GetCollectionNewsListController;
import com.ali.zw.biz.account.controller_user.SendHeadController;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.helper.ApiException;
import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.biz.common.Settings;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.rxdatasource.model.NetVoucherResultBean;
import com.ali.zw.biz.rxdatasource.model.ZmCertifyResultBody;
import com.ali.zw.biz.rxdatasource.module.evaluate.EvaluateRepo;
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean;
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean;
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.ali.zw.biz.rxdatasource.module.user.UserRepo;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.common.site.helper.MultiCityUtil;
import com.ali.zw.foundation.browser.feature.ATMHybridManager;
import com.ali.zw.foundation.browser.hybrid.helper.bean.MenuGroupBean;
import com.ali.zw.foundation.browser.hybrid.helper.bean.ShareBean;
import com.ali.zw.foundation.browser.hybrid.helper.bean.ZhimaCertifyBean;
import com.ali.zw.foundation.browser.hybrid.helper.utils.ZWBusCardUtil;
import com.ali.zw.foundation.browser.hybrid.helper.widget.ZWMenuPopupWindow;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.ControllerPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.UtilPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.GetPathFromUri;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.OAuthUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.framework.tools.file.FileUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.zjzwfw.me.PointController;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.webview.APDownloadListener;
import com.alipay.mobile.nebula.webview.APWebBackForwardList;
import com.alipay.mobile.nebula.webview.APWebHistoryItem;
import com.alipay.mobile.nebula.webview.APWebSettings;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebula.webview.WebViewType;
import com.bigkoo.alertview.AlertView;
import com.midanor.alibabalib.ZmCertHelper;
import com.midanor.android.unionpay.UnionPayHelper;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.CollectionNewsInfo;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.SelectServiceOrderStatusInfo;
import com.midanor.zhengwuwang.bean.SendHeadInfo;
import com.midanor.zhengwuwang.controller.SelectServiceOrderStatusController;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.bean.MenuItemBean;
import com.midanor.zhengwuwang.ddhybridengine.controller.SelectWhiteListPresenter;
import com.midanor.zhengwuwang.ddhybridengine.controller.SilentLivenessPresenter;
import com.midanor.zhengwuwang.ddhybridengine.controller.WatermarkPresenter;
import com.midanor.zhengwuwang.ddhybridengine.ui.Input;
import com.midanor.zhengwuwang.ddhybridengine.utils.SSOHelper;
import com.midanor.zhengwuwang.ddhybridengine.utils.UmShareHelper;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.SuccessResult;
import com.midanor.zhengwuwang.ddhybridengine.widget.WebChooseImageDialog;
import com.midanor.zjzwfw.feature.jsapi.component.netVocher.NetVoucherPwdInputActivity;
import com.midanor.zjzwfw.feature.microservice.evaluate.EvaluateServicePresenter;
import com.midanor.zjzwfw.feature.microservice.evaluate.EvaluationDialogFragment;
import com.midanor.zjzwfw.feature.other.AppIntroActivity;
import com.eldero.android.zhejiang.activity.R;
import com.sensetime.liveness.auth.PoliceAuthManager;
import com.uc.webview.export.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Besides being the page host, it handles the Done action of the inline input box, provides
 * UnionPay launching for UtilPlugin, and receives the commit and cancel buttons of the evaluation
 * dialog.
 */
public class ZWBridgeActivity extends BaseActivity implements TextView.OnEditorActionListener, UtilPlugin.UnionPayH5Provider, EvaluationDialogFragment.OnItemClickListener {

    private static final String sFunction = "dd.native.call";
    private static final String READ_CONTACTS_PERMISSION_DENIED = "没有读取通讯录权限";
    /**
     * Request codes that come back through the switch in onActivityResult; each must differ from
     * every other code handled there, or one branch would shadow another.
     */
    private static final int REQUEST_READ_CONTACTS = 2333;
    private static final int REQUEST_CODE_NET_VOUCHER_AUTH_STEP_1 = 1113;
    private static final int REQUEST_CODE_SELECT_PHOTO_FOR_WATERMARK = 20;
    private static final int REQUEST_CODE_TAKE_PHOTO_FOR_WATERMARK = 21;

    /**
     * Maps a fromWhere value to the default share description, filled by the static block below;
     * for a source with no entry, get returns null and callers keep their own fallback text.
     */
    private static final Map<String, String> sFromToShareDesc = new HashMap<>();

    private RelativeLayout rlHead;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvClose;
    private TextView tvBack;
    private LinearLayout mActivityHead;
    private ImageView ivBack;

    /**
     * The share sheet overlay; while it is visible, a back press only hides it and does not
     * navigate the page.
     */
    private RelativeLayout llShared;//地方分享的布局
    private RelativeLayout rlShareWechat;
    private RelativeLayout rlShareWechatFriend;
    private RelativeLayout rlShareWeibo;
    private RelativeLayout rlShareDing;
    private RelativeLayout rlShareLianjie;
    private TextView tvCancel;
    private View viewSharedBkg;
    private ProgressBar mProgressBar;
    /**
     * Page title taken from the "classname" extra; it also picks point rewards in addPoint and the
     * share title, and names the item in analytics events.
     */
    private String mClassName;
    /**
     * Service id from the intent; serviceOrderStatus may replace it with the id the status
     * response reports.
     */
    private int mServiceId;
    private boolean mIsServiceApp;
    /**
     * Title used for service-guide sharing and collecting; set by getWebviewTitle or by a
     * "collect" menu item, and it falls back to mClassName when the page sends no title.
     */
    private String banshiTitle;
    /**
     * Explicit share title, description and cover, set by share() or a "share" menu item;
     * setShareClickListener uses them only when mShareUrl is non-empty.
     */
    private String titleStr;//地方分享的参数
    private String contentStr;
    private String imageUrl;

    /**
     * URL whose collection state is tracked; initViews seeds it from mUrl and a "collect" menu
     * item can replace it, and it is part of the local record key built as prefix + user id + URL.
     */
    private String mTrueCollectUrl;
    /**
     * When non-empty, sharing sends this URL with titleStr, contentStr and imageUrl as they are;
     * when empty, setShareClickListener builds title, description and URL from mUrl and the entry
     * source.
     */
    private String mShareUrl;
    /**
     * Server id of this page's collection entry, needed to delete it; filled from the list reply
     * or from the local record's data field.
     */
    private int newsId;
    private String[] mServiceImg;
    private LinearLayout llPreloader;
    private ProgressBar pbPreLoader;
    private TextView tvLoad;
    // 用map来保存下载结果的反馈
    private Map<Long, String> downloadResultMsg = new HashMap<>();
    /**
     * Filled together with downloadResultMsg under the same DownloadManager id, so a key found in
     * one map is expected in the other.
     */
    private Map<Long, IJSCallback> downloadResultCallback = new HashMap<>();
    /**
     * Callbacks waiting for a launched activity or flow, keyed "netVoucherAuth", "unionpay" or
     * "pictureWatermark"; a new put replaces the older callback, and only a failed UnionPay start
     * removes its entry.
     */
    private Map<String, IJSCallback> callbackStores = new HashMap<>();

    /**
     * Registered when the first download is added; for a finished download that this activity
     * queued, it tells the page and shows the stored message. Entries stay in both maps after
     * completion.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getPackage().equals(getPackageName())) {
                // Falls back to -1 when the extra is absent, which matches nothing unless a
                // download was registered under that id.
                long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadResultMsg.containsKey(referenceId)) {
                    downloadResultCallback.get(referenceId).onSuccess();
                    Toast.makeText(ZWBridgeActivity.this, downloadResultMsg.get(referenceId), Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Set by collectionSuccess and used once by getCollectionList to show the success toast, then
     * cleared.
     */
    private boolean isShowToast;
    private boolean isCollected = false;
    private SelectServiceOrderStatusController mSelectServiceOrderStatusController;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;

    /**
     * Current page URL; events 10 and 11 and getCurrentUrl reassign it, and loadUrl reloads
     * whatever it holds, for example after a login.
     */
    private String mUrl;
    private String mOrigin;
    /**
     * Entry source from the "fromWhere" extra; it selects share text, analytics and point rewards,
     * and the value "Loading" changes where a final back press leads.
     */
    private String mFromWhere;

    /**
     * Overflow menu entries, that is every page menu item after the first, when the page sets more
     * than two items.
     */
    private List<MenuItemBean> mMenuItemBeanList = new ArrayList<>();
    private ZWMenuPopupWindow mZWMenuPopupWindow;

    private View.OnClickListener mOverFlowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onOverFlowClick();
        }
    };

    private View.OnClickListener mCollectBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCollectBtnClick();
        }
    };

    /**
     * Evaluation flow: checks whether the user may rate this service, loads rating tags and
     * submits the rating.
     */
    private EvaluateServicePresenter mPresenter = new EvaluateServicePresenter(EvaluateRepo.getInstance());
    private View.OnClickListener mSubscribeBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSubscribeBtnClick();
        }
    };

    /**
     * Page created by the H5 container in getH5View; it stays null when the container service is
     * missing, which is why every use checks it first.
     */
    private H5Page mH5Page;

    /**
     * Read from the "isShared" extra for service apps; a later "share" menu item honours it, so
     * the page cannot re-enable sharing that the intent turned off.
     */
    private boolean canSetShareMenu = true;

    /**
     * Elapsed-realtime timestamp taken only when a service-app intent is resolved; while it is 0,
     * shouldDoEvaluate always returns false.
     */
    private long mEnterTime = 0;
    private boolean mCanEvaluate = false; // 是否可以评价
    private List<EvaluateTagBean> mEvaluateTags = new ArrayList<>();

    /**
     * leftMenu is shared by the subscribe button, the collect button and page-defined menus, so
     * whichever setter runs last owns its icon, padding and click listener.
     */
    @BindView(R.id.menu_left)
    FrameLayout leftMenu;
    @BindView(R.id.et_plain)
    EditText etPlain;
    @BindView(R.id.menu_right)
    FrameLayout rightMenu;
    @BindView(R.id.iv_menu_left)
    ImageView ivLeftMenu;
    @BindView(R.id.iv_menu_right)
    ImageView ivRightMenu;
    @BindView(R.id.tv_menu_right)
    TextView tvRightMenu;

    /**
     * Request codes of the generic image chooser; PHOTO_TEMP_FILE is the suffix of the watermark
     * camera file.
     */
    private static final int SELECT_PHOTO = 100;
    private static final int TAKE_PHOTO = 110;
    private static final String PHOTO_TEMP_FILE = "Image.jpg";

    /**
     * File chooser callbacks: the array form serves API 21 and above and the single-Uri form older
     * releases; the INPUT_FILE_REQUEST_CODE branch delivers one of them and then nulls it.
     */
    private ValueCallback<Uri[]> mFilePathsCallback;
    private ValueCallback<Uri> mFilePathCallback;

    /**
     * True compresses and uploads the chosen image, with the URL arriving later as a SendHeadInfo
     * event; false sends a base64 data URI straight to BrowserManager's common callback.
     */
    private boolean mNeedUploadAfterChooseImage = true;

    private static final int INPUT_FILE_REQUEST_CODE = 5555;

    /**
     * Camera output file, written by both the image-chooser camera path and the watermark camera
     * path; the matching onActivityResult branches read it back.
     */
    private File mThumbnailFile;

    /**
     * When false, titles reported by the page (events 13 and 102) no longer replace the header
     * text; service apps, news, topics and the two payment pages set it false.
     */
    private boolean titleMutable = true;

    /**
     * Image chooser dialog; checkPermission dismisses and drops it when a permission is denied
     * while it is showing.
     */
    private Dialog mDialog;

    private SilentLivenessPresenter mSilentLivenessPresenter;
    private WatermarkPresenter mWatermarkPresenter;

    /**
     * Kept in a field so the liveness callback, which runs later, can pass it to the password
     * step.
     */
    private String mNetVoucherBizNo;
    private Disposable mNetVoucherDisposable;

    /**
     * Each of these is disposed before it is replaced, and all of them are disposed in onDestroy.
     */
    private Disposable mOAuthDisposable;
    private Disposable mDisposable;
    private Disposable mSilentLivenessDisposable;
    private Disposable mWatermarkDisposable;
    private AlertView watermarkSheet;
    private SelectWhiteListPresenter mSelectWhiteListPresenter;
    private Disposable mWhiteListDisposable;
    private IJSCallback mReadContactsCallback; // 读取通讯录

    static {
        sFromToShareDesc.put("banner", "服务零距离，办事一站通");
        sFromToShareDesc.put("specialUrl", "服务零距离，办事一站通");
        sFromToShareDesc.put("cms", "汇聚全省最新政务动态");
        sFromToShareDesc.put("search_news", "汇聚全省最新政务动态");
        sFromToShareDesc.put("specialContent", "服务零距离，办事一站通");
        sFromToShareDesc.put("search_guide", "服务零距离，办事一站通");
    }

    private GetCollectionNewsListController mGetCollectionNewsListController;
    private CollectionNewsController mCollectionNewsController;
    private DeleteWebCollectionController mDeleteCollectionNewsController;
    private SendHeadController mSendHeadController;
    private PointController mPointController;

    /**
     * Share helper created in initViews with nativeShareListener; onActivityResult and onDestroy
     * use it without a null check, so initViews must have run first.
     */
    private UmShareHelper mShareHelper;
    //分享
    @SuppressLint("HandlerLeak")
    private UMShareListener nativeShareListener = new UMShareListener() {
        // The listener reports share results to ZhengwuwangApplication.sCallBackFunction and
        // awards points. At share start, it logs a service share when a service name is known,
        // logs a news share for the "cms" source, and logs nothing for other sources.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (!TextUtils.isEmpty(mServiceName)) {
                DataAnalysisManager.logCustomEvent("_share", bundle -> {
                    bundle.putString("_itemType", "service");
                    bundle.putString("_itemName", mServiceName);
                    bundle.putString("_entryName", DataAnalysisHelper.getChannelName(share_media));
                    bundle.putInt("_itemId", mServiceId);
                    return null;
                });
            } else if (mFromWhere != null) {
                switch (mFromWhere) {
                    case "cms":
                        DataAnalysisManager.logCustomEvent("_share", bundle -> {
                            bundle.putString("_itemName", mClassName);
                            bundle.putString("_entryName", DataAnalysisHelper.getChannelName(share_media));
                            return null;
                        });
                        break;
                    case "search_news":
                    default:

                }
            }
        }

        // Hides the panel, reports success to the app-wide callback (null when the page did not
        // ask for a result), and for a logged-in user awards news-share points for news sources or
        // service-guide points otherwise.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            llShared.setVisibility(View.GONE);
            if (ZhengwuwangApplication.sCallBackFunction != null) {
                ZhengwuwangApplication.sCallBackFunction.onCallBack(new SuccessResult().toJson());
            }
            if (AccountHelper.isLoggedIn()) {
                if (mFromWhere != null && (mFromWhere.equals("cms") || mFromWhere.equals("search_news"))) {
                    // 分享新闻作品
                    mPointController.readAndShare(true, "shareNewsInformation", mUrl);
                } else {
                    mPointController.readAndShare(true, "shareServiceGuide", mUrl);
                }
            }
        }

        // A failed share hides the panel and reports failure to the page.
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            llShared.setVisibility(View.GONE);
            if (ZhengwuwangApplication.sCallBackFunction != null) {
                ZhengwuwangApplication.sCallBackFunction.onCallBack(new FailResult("分享失败").toJson());
            }
        }

        // A cancel reports failure but leaves the share panel showing.
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (ZhengwuwangApplication.sCallBackFunction != null) {
                ZhengwuwangApplication.sCallBackFunction.onCallBack(new FailResult("分享取消了").toJson());
            }
        }
    };

    /**
     * Configures the header for a news page: share on, fixed title, and a collect star whose state
     * comes from the local record keyed by prefix + user id + mUrl. getIntentData sets mUrl before
     * calling this, and the key must match the one getCollectionList inserts and
     * deleteCollectionSuccess deletes.
     */
    private void resolveIntentForNews(Bundle bundle) {
        mOrigin = bundle.getString("origin");
        setShareBtnByNative(true);
        LogUtil.v("显示分享按钮");
        tvTitle.setText("文章详情");
        // unique() yields null when no record matches, which means "not collected".
        User isCollectionNews = ZhengwuwangApplication.getDaoSession().getUserDao()
                .queryBuilder().where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mUrl)).build()
                .unique();
        isCollected = isCollectionNews != null;
        setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);
        LogUtil.v("文章详情页面，显示收藏按钮，当前状态为：" + isCollected);
        // Only the "cms" source logs the click event; "search_news" and favourites reach this
        // method without analytics.
        if ("cms".equals(mFromWhere)) {
            DataAnalysisManager.logCustomEvent("_infoClick", b -> {
                b.putString("_itemType", "news");
                b.putString("_itemName", bundle.getString("classname"));
                b.putString("_itemContent", bundle.getString("origin"));
                b.putBoolean("_booleanValue", isCollected);
                return null;
            });
        }
    }

    private String mServiceName;
    private int mServiceStatus;

    /**
     * Configures the header for a service app. It takes name, id and cover images from the extras,
     * asks for the subscription status (the reply arrives in serviceOrderStatus), sets the share
     * and subscribe buttons, and starts the evaluation check that decides whether leaving shows
     * the rating dialog.
     */
    private void resolveIntentForServiceApp(Bundle bundle) {
        mServiceName = bundle.getString("classname");
        mServiceId = bundle.getInt("serviceId");
        // "serviceImg" is comma separated and only the first element is used later; for example
        // "a.png,b.png" gives ["a.png","b.png"] and "a.png" as the cover.
        if (bundle.getString("serviceImg") != null)
            mServiceImg = bundle.getString("serviceImg").split(",");
        mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
        mIsServiceApp = true;
        LogUtil.v("isShared:" + bundle.getInt("isShared"));
        // getInt returns 0 for a missing key, so sharing is shown only when the extra is exactly
        // 1.
        canSetShareMenu = 1 == bundle.getInt("isShared");
        setShareBtnByNative(canSetShareMenu);
        // A service guide opened as an app hides the subscribe button. mServiceStatus is still its
        // default 0 here, so the icon starts unchecked until the status reply arrives.
        if (bundle.getString("classname").equals("办事指南")) {
            LogUtil.v("进入办事指南");
            setSubscribeBtnByNative(false, (mServiceStatus == 1), mSubscribeBtnClickListener);
        } else {
            setSubscribeBtnByNative(true, (mServiceStatus == 1), mSubscribeBtnClickListener);
        }

        // 获取评价状态
        mEnterTime = SystemClock.elapsedRealtime();
        // When the check allows rating, the chain fetches tags and stores them with mCanEvaluate =
        // true. Otherwise it fails with a message that the empty error consumer swallows, leaving
        // mCanEvaluate false so no dialog is shown.
        mDisposable = mPresenter.checkEvaluateState(AccountUtil.getTokenOrEmpty(), mServiceId)
                .flatMap(new Function<EvaluateStatusBean, SingleSource<List<EvaluateTagBean>>>() {
                    @Override
                    public SingleSource<List<EvaluateTagBean>> apply(EvaluateStatusBean evaluateStatusBean) throws Exception {
                        if (evaluateStatusBean.canEvaluate()) {
                            // 获取标签
                            return mPresenter.getEvaluateTags(mServiceId);
                        }
                        return Single.error(new Throwable("可能已经评价过了"));
                    }
                }).subscribe(new Consumer<List<EvaluateTagBean>>() {
                    @Override
                    public void accept(List<EvaluateTagBean> evaluateTagBeans) throws Exception {
                        mCanEvaluate = true;
                        mEvaluateTags = evaluateTagBeans;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        DataAnalysisManager.logCustomEvent("_serviceClick", bundle1 -> {
            bundle1.putInt("_itemId", mServiceId);
            return null;
        });
    }

    /**
     * Reads the launch intent. With no extras at all nothing is set, so mUrl stays null and the
     * three order and subscription controllers are never created. It writes tvTitle and the bound
     * menu views, so those must already be bound when it runs.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // These three controllers exist only when extras are present, which is why onDestroy
            // null-checks them and the collection controllers are not.
            mSelectServiceOrderStatusController = new SelectServiceOrderStatusController(this);
            mSubscribeApplicationController = new SubscribeApplicationController(this);
            mDeleteApplicationController = new DeleteApplicationController(this);
            // The service-app branch runs before mUrl is read, so resolveIntentForServiceApp must
            // not rely on mUrl.
            if (bundle.getBoolean("isServiceApp")) {
                titleMutable = false;
                resolveIntentForServiceApp(bundle);
            } else {
                // Non-app pages start with share and subscribe hidden; the fromWhere switch below
                // may turn share back on.
                setShareBtnByNative(false);
                setSubscribeBtnByNative(false, (mServiceStatus == 1), null);
                LogUtil.v("不是应用，不显示订阅");
                mIsServiceApp = false;
            }
            mUrl = bundle.getString("url");
            // Fallback for launches by link: the URL comes from the "url" query parameter. This
            // path skips preHandleUrl, the title, the fromWhere handling and the payment-page
            // titles, all of which live in the else branch.
            if (TextUtils.isEmpty(mUrl)) {
                Uri uri = getIntent().getData();
                if (uri != null && uri.getQueryParameter("url") != null) {
                    // The single-argument decode uses the platform default charset.
                    mUrl = URLDecoder.decode(uri.getQueryParameter("url"));
                }
            } else {
                // May rewrite the map entry URL and starts a dialer-type view for "tel:" links.
                mUrl = preHandleUrl(mUrl);
                // Seeding mShareUrl makes setShareClickListener take its explicit-URL branch for
                // any page opened with a "url" extra.
                mShareUrl = mUrl;
                mClassName = bundle.getString("classname");
                if (!TextUtils.isEmpty(mClassName)) {
                    tvTitle.setText(mClassName);
                    // Pages titled as query results fetch their order status by URL rather than by
                    // service id.
                    if (mClassName.equals("查询结果")) {
                        mSelectServiceOrderStatusController.selectServiceOrderStatus(mUrl);
                    }
                }
                if (bundle.getString("fromWhere") != null) {
                    mFromWhere = bundle.getString("fromWhere");
                    // News sources get share and collect buttons and a fixed title, topic search
                    // only fixes the title, and banner and special pages only show share.
                    switch (mFromWhere) {
                        case "search_topic":
                            titleMutable = false;
                            break;
                        case "cms":
                        case "search_news":
                            //新闻，显示分享和收藏
                            titleMutable = false;
                            resolveIntentForNews(bundle);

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
                } else if (bundle.containsKey("favorite")) {
                    if (bundle.getInt("favorite") == 1) {
                        titleMutable = false;
                        resolveIntentForNews(bundle);
                    }
                }

                // Two fixed payment pages, matched over both http and https, get a constant title
                // that later page titles cannot overwrite.
                if (mUrl != null &&
                        (mUrl.contains("https://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/detail.html") || mUrl.contains("http://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/detail.html"))) {
                    titleMutable = false;
                    tvTitle.setText("缴费单详情");
                }

                if (mUrl != null &&
                        (mUrl.contains("https://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/index.html") || mUrl.contains("http://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/index.html"))) {
                    titleMutable = false;
                    tvTitle.setText("支付记录");
                }

            }


        }
    }

    /**
     * Returns the URL to load. The two known map entry URLs are rebuilt against PORTAL_HOST with
     * city and country query values from preferences; other URLs come back unchanged. Values are
     * concatenated without URL encoding.
     */
    private String preHandleUrl(String url) {
        if (url != null) {
            // When no city was chosen, the located name fills both fields; for example city_name
            // "" and city_location_name "A" give "...index.html?city=A&country=A".
            if (url.equals("http://map.zjzwfw.gov.cn/zjzw_mmap/")||
                    url.equals("https://map.zjzwfw.gov.cn:8080/zjzw_mmap/")) {
                if ("".equals(SharedPreferencesUtil.getString("city_name", ""))) {
                    url = BuildConfig.PORTAL_HOST + "zjzw_mmap/index.html?city="
                            + SharedPreferencesUtil.getString("city_location_name", "")
                            + "&country=" + SharedPreferencesUtil.getString("city_location_name", "");
                } else {
                    url = BuildConfig.PORTAL_HOST + "zjzw_mmap/index.html?city="
                            + SharedPreferencesUtil.getString("city_name", "")
                            + "&country=" + SharedPreferencesUtil.getString("city_location_name", "");
                }
            }
            // Parses mUrl, which at the only call site still holds the same unrewritten value as
            // url, and the method still returns url so the page also receives it.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mUrl));
                startActivity(intent);
            }
        }

        return url;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_zw_bridge;
    }


    @Override
    public void findViews() {
        rlHead = findViewByIdWithAutoCast(R.id.rl_head);
        tvTitle = findViewByIdWithAutoCast(R.id.tv_title);
        tvBack = findViewByIdWithAutoCast(R.id.tv_back);
        tvClose = findViewByIdWithAutoCast(R.id.tv_close);
        tvRight = findViewByIdWithAutoCast(R.id.tv_right);
        ivBack = findViewByIdWithAutoCast(R.id.iv_back);
        mProgressBar = findViewByIdWithAutoCast(R.id.pb_progress);
        llShared = findViewByIdWithAutoCast(R.id.ll_shared);
        rlShareWechat = findViewByIdWithAutoCast(R.id.rl_share_wechat);
        rlShareWechatFriend = findViewByIdWithAutoCast(R.id.rl_share_wechat_friend);
        rlShareWeibo = findViewByIdWithAutoCast(R.id.rl_share_weibo);
        rlShareDing = findViewByIdWithAutoCast(R.id.rl_share_dingtalk);
        rlShareLianjie = findViewByIdWithAutoCast(R.id.rl_share_lianjie);
        tvCancel = findViewByIdWithAutoCast(R.id.tv_cancel);
        viewSharedBkg = findViewByIdWithAutoCast(R.id.view_background);
        mActivityHead = findViewByIdWithAutoCast(R.id.activity_head);
        llPreloader = findViewByIdWithAutoCast(R.id.ll_preloader);
        pbPreLoader = findViewByIdWithAutoCast(R.id.pb_load);
        tvLoad = findViewByIdWithAutoCast(R.id.tv_text);

    }

    /**
     * Builds the controllers and the web page. mTrueCollectUrl copies mUrl, so getIntentData must
     * already have set it. synCookie comes last because it needs the mH5Page that
     * initEmbeddedWebView creates.
     */
    @Override
    public void initViews() {
        etPlain.setOnEditorActionListener(this);
        mSendHeadController = new SendHeadController(this);
        mWatermarkPresenter = new WatermarkPresenter(getApplicationContext());
        mGetCollectionNewsListController = new GetCollectionNewsListController(this);
        mCollectionNewsController = new CollectionNewsController(this);
        mDeleteCollectionNewsController = new DeleteWebCollectionController(this);
        mSelectWhiteListPresenter = new SelectWhiteListPresenter(ServiceRepo.getInstance());
        mPointController = new PointController(this);

        mTrueCollectUrl = mUrl;
        // Registering here lets events such as title, progress and menu updates from the page
        // reach handleBrowserEvent.
        registerEventBus();
        initActivityHeader();
        initEmbeddedWebView();
        initWebViewSetting();

        // Uses mClassName and mFromWhere, so it depends on getIntentData having run.
        addPoint();
        mShareHelper = UmShareHelper.getNewInstance(this, nativeShareListener);

        synCookie();
    }


    /**
     * Initialises the hybrid manager and BrowserManager with this activity, creates the container
     * page for mUrl and adds it with 20-pixel side margins (setMargins takes pixels). Downloads
     * started in the page are handed to an external VIEW intent.
     */
    private void initEmbeddedWebView() {
        ATMHybridManager.getInstance().init(this);
        ATMHybridManager.getInstance().setH5(true);

        BrowserManager.getInstance().initBrowser(this);
        FrameLayout mEmbeddedWebViewParent = findViewByIdWithAutoCast(R.id.embedded_webview_parent);
        // Log.e is given mUrl directly, so this relies on getIntentData having set a URL.
        Log.e("print_url", mUrl);
        Bundle param = new Bundle();
        param.putString("url", mUrl);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(20, 0, 20, 0);
        mEmbeddedWebViewParent.addView(getH5View(this, param), lp);

        if (mH5Page != null && mH5Page.getWebView() != null) {
            mH5Page.getWebView().setDownloadListener(new APDownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    // When no app can handle the download URL, the exception is swallowed and
                    // nothing happens.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        ZWBridgeActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException a) {
                        a.getMessage();
                    }
                }
            });
        }
        // Counts page entries shared through Hybrid; onBackPressed decrements it and shows the
        // close button at 2 or more, and finishing or onDestroy resets it to 0.
        Hybrid.LOADTIME++;
    }

    /**
     * Finds the H5 service in the micro-application context and creates a page for the given
     * params. With no service, both the view and mH5Page stay null.
     */
    private View getH5View(Activity activity, Bundle param) {
        H5Service h5Service = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(H5Service.class.getName());
        H5Bundle bundle = new H5Bundle();
        bundle.setParams(param);
        View contentView = null;
        if (h5Service != null) {
            mH5Page = h5Service.createPage(activity, bundle);
            contentView = mH5Page.getContentView();
        }
        return contentView;
    }

    /**
     * Turns on cookie acceptance, including third-party cookies on API 21 and above, for whichever
     * web view type the container created. File-scheme cookies are enabled only for the
     * third-party type, and other types are left untouched.
     */
    private void synCookie() {
        if (mH5Page != null && mH5Page.getWebView() != null) {
            APWebView apWebView = mH5Page.getWebView();
            if (apWebView.getType() == WebViewType.THIRD_PARTY) {
                com.uc.webview.export.CookieManager.setAcceptFileSchemeCookies(true);
                com.uc.webview.export.CookieManager cm = com.uc.webview.export.CookieManager.getInstance();
                cm.setAcceptCookie(true);
                // setAcceptThirdPartyCookies exists only from API 21, so older releases get
                // first-party cookies only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    WebView realWebView = (WebView) apWebView.getView();
                    cm.setAcceptThirdPartyCookies(realWebView, true);
                }
            } else if (apWebView.getType() == WebViewType.SYSTEM_BUILD_IN) {
                android.webkit.CookieManager cm = android.webkit.CookieManager.getInstance();
                cm.setAcceptCookie(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    android.webkit.WebView realWeb = (android.webkit.WebView) apWebView.getView();
                    cm.setAcceptThirdPartyCookies(realWeb, true);
                }
            }

        }

    }

    private void setTag() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles three things on resume: a forced refresh flag in preferences, a pending login
     * started by openAppByScheme, and a plugin-requested resume callback from BrowserManager.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared right after reloading, so each time it is set causes one reload.
        if (SharedPreferencesUtil.getBoolean(Hybrid.SHREF_KEY_FORCE_REFRESH, false)) {
            reloadPage();
            SharedPreferencesUtil.putBoolean(Hybrid.SHREF_KEY_FORCE_REFRESH, false);
        }
        // openAppByScheme sets this before opening login; on return, loadUrl retries mUrl and the
        // flag is reset so later resumes do not repeat it.
        if (Hybrid.isNeedLogin) {
            loadUrl();
            Hybrid.isNeedLogin = false;
        }
        // The resume callback fires on every resume while ControllerPlugin.isResume is true, not
        // just once.
        if (ControllerPlugin.isResume) {
            IJSCallback callBackFunction = BrowserManager.getInstance().getOnResumeCallback();
            if (callBackFunction != null) {
                callBackFunction.onSuccess();
            }
        }
    }

    /**
     * Reloads through a container event rather than calling loadUrl, so the page reloads its
     * current URL, not mUrl.
     */
    private void reloadPage() {
        if (mH5Page != null) {
            mH5Page.sendEvent("h5PageReload", null);
        }
    }


    /**
     * 登录后，阅读新闻加积分，正式用户（等级为3）查询社保或公积金加积分
     */
    @SuppressLint("CheckResult")
    private void addPoint() {
        // Awards points only to non-legal-person users on titled pages who are logged in. The
        // social-security and fund rewards need auth level "3" (a string compare), while news
        // reading points ignore the level.
        if (!AccountUtil.isLegalUser() && !TextUtils.isEmpty(mClassName)) {
            // getAuthLevel().equals is called on the returned value, so that value must be
            // non-null.
            boolean isSeniorLevel = AccountUtil.getAuthLevel().equals("3");
            if (AccountHelper.isLoggedIn()) {
                if ((mClassName.contains("社保信息查询") || mClassName.contains("社保查询")) && isSeniorLevel) {
                    mPointController.addPointAPP(true, "useSocialSecurity");
                } else if (mClassName.contains("公积金查询") && isSeniorLevel) {
                    mPointController.addPointAPP(true, "useAccumulationFund");
                }
                if (mFromWhere != null && ("cms".equals(mFromWhere) || "search_news".equals(mFromWhere))) {
                    //阅读新闻作品
                    if (mUrl != null)
                        mPointController.readAndShare(false, "readNewsInformation", mUrl);
                }
            }
        }
    }

    /**
     * Map pages, including those rebuilt by preHandleUrl, which keep the "zjzw_mmap" path, hide
     * the native header entirely.
     */
    private void initActivityHeader() {
        if (!TextUtils.isEmpty(mUrl) && mUrl.contains("zjzw_mmap")) {
            mActivityHead.setVisibility(View.GONE);
        }
    }

    private void initWebViewSetting() {


        // Settings apply only when the container produced a page with a web view; otherwise the
        // defaults stay.
        if (mH5Page != null && mH5Page.getWebView() != null) {
            APWebView apWebView = mH5Page.getWebView();
            APWebSettings webSettings = apWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //有网状态就加载新页面,无网状态才加载cache
            webSettings.setDomStorageEnabled(true);

            // Compatibility mode lets https pages load http images while blocking http scripts;
            // the setter exists only from API 21, so it is applied to each web view type
            // separately.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //加载混合内容方式, 兼容模式，https页面可加载http图片等资源，http脚本不加载
                if (apWebView.getType() == WebViewType.THIRD_PARTY) {
                    WebView realWebView = (WebView) apWebView.getView();
                    realWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

                } else if (apWebView.getType() == WebViewType.SYSTEM_BUILD_IN) {
                    android.webkit.WebView realWeb = (android.webkit.WebView) apWebView.getView();
                    realWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

                }

            }

        }

    }

    /**
     * The bar is hidden at 100 and this class never sets it visible again, so it shows progress
     * only for the first load.
     */
    private void onProgressChanged(int newProgress) {
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setProgress(newProgress);
        }
    }

    /**
     * Ignored when titleMutable is false, so fixed titles set from the intent survive page title
     * changes.
     */
    private void onReceivedTitle(String s) {
        if (titleMutable) {
            LogUtil.i("onReceivedTitle: tvTitle.setTitle " + s);
            tvTitle.setText(s);
        }
    }

    private void initWebView() {

    }

    /**
     * Wires the share sheet entries to their platforms, copy-link to the clipboard, the background
     * and cancel to close the sheet, both back controls to onBackPressed, close to evaluation or
     * finish, and a long press on the title to copy the page's current URL.
     */
    @Override
    public void addListeners() {
        //地方加入分享功能
        rlShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareClickListener(SHARE_MEDIA.WEIXIN);
            }
        });
        rlShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareClickListener(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        rlShareWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareClickListener(SHARE_MEDIA.SINA);
            }
        });
        rlShareDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShareClickListener(SHARE_MEDIA.DINGTALK);
            }
        });
        rlShareLianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copy-link prefers mShareUrl and falls back to mUrl; if both are empty it only
                // shows a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String url;
                if (!TextUtils.isEmpty(mShareUrl)) {
                    url = mShareUrl;
                } else {
                    url = mUrl;
                }

                if (TextUtils.isEmpty(url)) {
                    Tools.showToast("未检测到链接");
                } else if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText(null, url));
                    Tools.showToast("复制链接成功");
                    // A null channel marks this as a copy-link share in analytics; the item id is
                    // added only for services.
                    DataAnalysisManager.logCustomEvent("_share", bundle -> {
                        bundle.putString("_itemType", !TextUtils.isEmpty(mServiceName) ? "service" : "other");
                        bundle.putString("_itemName", mClassName);
                        bundle.putString("_entryName", DataAnalysisHelper.getChannelName(null));
                        if (!TextUtils.isEmpty(mServiceName)) {
                            bundle.putInt("_itemId", mServiceId);
                        }
                        return null;
                    });
                }
            }
        });
        viewSharedBkg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShared.setVisibility(View.GONE);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShared.setVisibility(View.GONE);
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button skips web history entirely: it either asks for a rating or
                // finishes.
                if (shouldDoEvaluate()) {
                    showEvaluateDialog();
                } else {
                    finish();
                }
            }
        });
        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies the container's current URL, which can differ from mUrl after in-page
                // navigation.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (mH5Page != null && cm != null) {
                    ClipData data = ClipData.newPlainText(null, mH5Page.getUrl());
                    cm.setPrimaryClip(data);
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    //地方的分享
    private void setShareClickListener(@NonNull SHARE_MEDIA type) {

        // ClickFilter ignores a repeat within 3000 ms. A platform whose client is missing only
        // shows a toast, and nothing is shared.
        if (!ClickFilter.isFastClick(3000)) {
            if (!mShareHelper.checkPlatformSupport(type)) {
                if (type == SHARE_MEDIA.SINA) {
                    Tools.showToast("您还未安装新浪微博客户端");
                } else if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    Tools.showToast("您还未安装微信客户端");
                } else if (type == SHARE_MEDIA.WEIXIN) {
                    Tools.showToast("您还未安装微信客户端");
                } else if (type == SHARE_MEDIA.DINGTALK) {
                    Tools.showToast("您还未安装钉钉客户端");
                }
            } else {
                // An explicit share URL is sent as is, with whatever title, description and cover
                // are stored, even when those are null.
                if (!TextUtils.isEmpty(mShareUrl)) {
                    mShareHelper.setShareUrl(mShareUrl)
                            .setTitle(titleStr)
                            .setDescription(contentStr)
                            .setCoverUrl(imageUrl)
                            .shareTo(type);
                } else {
                    // Without an explicit URL, the text is composed from the entry source. A
                    // source with no case and no class-name match shares the raw mUrl with an
                    // empty title and description.
                    String title = "";
                    String desc = "";
                    String shareUrl = mUrl;
                    if (mFromWhere != null) {
                        title = mClassName;
                        if (sFromToShareDesc.get(mFromWhere) != null) {
                            desc = sFromToShareDesc.get(mFromWhere);
                        }
                        // Guide search uses banshiTitle in a fixed sentence; a page titled as a
                        // service guide shares banshiTitle with the guide description.
                        if (mFromWhere.equals("search_guide")) {
                            //如果是办事指南的搜索进入
                            title = "我在这里查询了“" + banshiTitle + "”";
                        } else if ("办事指南".equals(mClassName)) {
                            title = banshiTitle;
                            desc = "服务零距离，办事一站通";
                        }
                        // News from "cms" is wrapped in DOUBLE_SHARE_FORMAT, given title,
                        // description, cover (or the default image when imageUrl is empty) and the
                        // URL encoded with the default charset, in that order.
                        if (mFromWhere.equals("cms")) {
                            shareUrl = String.format(Locale.getDefault(), Hybrid.DOUBLE_SHARE_FORMAT, title, desc, TextUtils.isEmpty(imageUrl) ? "https://zwfw-app.oss-cn-hangzhou.aliyuncs.com/App/share.png" : imageUrl, URLEncoder.encode(shareUrl));
                        }
                    } else if ("办事指南".equals(mClassName)) {
                        title = "我在这里查询了“" + banshiTitle + "”";
                        desc = "服务零距离，办事一站通";
                    } else if (mIsServiceApp) {
                        //应用
                        title = "我在这里使用了“" + mClassName + "”";
                        desc = "办政事，就用浙江政务服务网！";
                        shareUrl = String.format(Locale.getDefault(), Hybrid.DOUBLE_SHARE_FORMAT, title, desc, TextUtils.isEmpty(imageUrl) ? "https://zwfw-app.oss-cn-hangzhou.aliyuncs.com/App/share.png" : imageUrl, URLEncoder.encode(shareUrl));
                    }
                    LogUtil.v("mShareUrl##" + shareUrl);
                    // Both composed branches end here, so a guide or app share sends the wrapped
                    // URL only when one of the wrapping branches ran.
                    mShareHelper.setShareUrl(shareUrl).setTitle(title).setDescription(desc).shareTo(type);
                }
            }
        }
    }

    /**
     * Default description for a page-defined "share" menu. The service-guide title wins over
     * everything; otherwise a known fromWhere maps through sFromToShareDesc, else service apps get
     * the app text, else the generic text. For example "cms" with a guide title yields the guide
     * text.
     */
    private String getDefaultShareDesc() {
        String desc = "服务零距离，办事一站通";
        if (mFromWhere != null) {
            if (sFromToShareDesc.get(mFromWhere) != null) {
                desc = sFromToShareDesc.get(mFromWhere);
            }
        } else {
            if (mIsServiceApp) {
                desc = "办政事，就用浙江政务服务网！";
            }
        }
        if ("办事指南".equals(mClassName)) {
            desc = "服务零距离，办事一站通";
        }

        return desc;
    }

    /**
     * Back closes the share sheet first. Otherwise it steps back in web history, skipping blank
     * entries, or when there is no history it leaves the activity, possibly through the rating
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if (llShared.getVisibility() == View.VISIBLE) {
            llShared.setVisibility(View.GONE);
        } else {
            // Each back step that is not just closing the sheet lowers the shared page counter
            // used to toggle the close button.
            Hybrid.LOADTIME--;
            if (mH5Page != null && mH5Page.getWebView() != null && mH5Page.getWebView().canGoBack()) {
                APWebBackForwardList webBackForwardList = mH5Page.getWebView().copyBackForwardList();
                if (webBackForwardList != null) {
                    APWebHistoryItem webHistoryItem = webBackForwardList.getCurrentItem();
                    if (webHistoryItem != null) {

                        // Starts from the entry before the current one; at index 0 the current
                        // item itself is checked.
                        int index = webBackForwardList.getCurrentIndex();
                        if (index >= 1) {
                            index = index - 1;
                            webHistoryItem = webBackForwardList.getItemAtIndex(index);
                        }
                        // Skips over "about:blank" entries one back step at a time. For example,
                        // with the current index 3 and entry 2 blank, it goes back once and checks
                        // entry 1; if it reaches index 0 while still blank, it leaves the activity
                        // instead.
                        while (webHistoryItem.getUrl().equals("about:blank")) {
                            if (index <= 0) {
                                if (shouldDoEvaluate()) {
                                    showEvaluateDialog();
                                } else {
                                    super.onBackPressed();
                                }
                                return;
                            }
                            Hybrid.LOADTIME--;
                            h5PageGoBack();
                            index--;
                            webHistoryItem = webBackForwardList.getItemAtIndex(index);

                        }
                        //先返回。
                        h5PageGoBack();
                        // The close button appears only while the counter says at least two page
                        // loads are stacked.
                        if (Hybrid.LOADTIME >= 2) {
                            tvClose.setVisibility(View.VISIBLE);
                        } else {
                            tvClose.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // When opened from the launch flow, leaving goes to the index page if intro was
                // already seen, otherwise to the intro screen.
                if (mFromWhere != null && mFromWhere.equals("Loading")) {
                    if ("isNotFirst".equals(SharedPreferencesUtil.getString("isFirst", ""))) {
                        MultiCityUtil.turnToIndex(this);
                    } else {
                        startActivity(new Intent(this, AppIntroActivity.class));
                    }
                }

                if (shouldDoEvaluate()) {
                    showEvaluateDialog();
                } else {
                    // finish runs before super.onBackPressed, and the counter is reset between
                    // them so the next instance starts from 0.
                    finish();
                    Hybrid.LOADTIME = 0;
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Back navigation is sent as a container event, so the container, not this class, moves the
     * history.
     */
    private void h5PageGoBack() {
        String eventName = "h5PageBack";
        mH5Page.sendEvent(eventName, null);
    }

    /**
     * True only after a service-app launch set mEnterTime, the check allowed rating, and more than
     * 10000 ms have passed; for example entering at 5000 and leaving at 16000 gives 11000, so the
     * dialog shows.
     */
    private boolean shouldDoEvaluate() {
        long stayDuration = SystemClock.elapsedRealtime() - mEnterTime;
        return mCanEvaluate && mEnterTime != 0 && stayDuration > 10000;
    }

    /**
     * Uses the first cover image or an empty string, and passes a fresh ArrayList copy of the tags
     * to the dialog.
     */
    private void showEvaluateDialog() {
        EvaluationDialogFragment.newInstance(mServiceImg != null ? mServiceImg[0] : "", mServiceName, new ArrayList<>(mEvaluateTags))
                .show(getSupportFragmentManager(), "evaluate");
    }

    /**
     * Sends the rating scaled by 20, so 4 stars is sent as 80. This overwrites mDisposable, which
     * held the evaluation check subscription.
     */
    @Override
    public void onCommitButtonClick(int star, @NotNull List<EvaluateTagBean> tags, @Nullable String comment) {
        mDisposable = mPresenter.evaluateService(AccountUtil.getTokenOrEmpty(), mServiceId, star * 20, tags, comment)
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        mCanEvaluate = false;
                        Tools.showToast("提交成功");
                        // On success rating is turned off and the activity finishes 500 ms later
                        // on the main thread, leaving time for the toast; on failure the activity
                        // stays open.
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
                        Tools.showToast("提交失败");
                    }
                });

    }

    /**
     * Cancelling also turns off rating, so the finish does not bring the dialog back.
     */
    @Override
    public void onCancelButtonClick() {
        mCanEvaluate = false;
        finish();
    }

    /**
     * Handles the collection list fetched after a collect. It finds the entry whose URL equals
     * mTrueCollectUrl, stores its server id, marks the page collected and writes the local record
     * (key prefix + user id + URL, data = id). With no match or null data, the star is only
     * redrawn from the current state.
     */
    @Subscribe
    public void getCollectionList(GetCollectionNewsInfo getCollectionNewsInfo) {
        if (getCollectionNewsInfo.getData() != null)
            for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
                LogUtil.v("更新收藏状态");
                String url = getCollectionNewsInfo.getData().get(i).getUrl();
                // Matching uses mTrueCollectUrl, so a page whose collect menu changed the URL must
                // also have collected that URL.
                if (url != null && url.equals(mTrueCollectUrl)) {
                    newsId = getCollectionNewsInfo.getData().get(i).getId();
                    isCollected = true;
                    ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("收藏列表" + AccountUtil.getUserIdOrEmpty() + url, newsId + ""));
                    // Shown at most once per collectionSuccess, because the flag is cleared here.
                    if (isShowToast) {
                        Tools.showToast("收藏成功");
                        isShowToast = false;
                    }
                    setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);
                    return;
                }
            }
        setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);

    }

    public void setUseToast(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    /**
     * A null content keeps the previous mUrl.
     */
    @Deprecated
    public void getCurrentUrl(String content) {

        if (content != null) {
            mUrl = content;
        }
    }

    /**
     * Any empty title falls back to mClassName.
     */
    @Deprecated
    public void getWebviewTitle(String content) {
        if (!TextUtils.isEmpty(content)) {
            banshiTitle = content;
        } else {
            banshiTitle = mClassName;
        }
    }

    /**
     * Applies the subscription status reply. A count of 2 hides the subscribe button, 1 shows it
     * checked and anything else shows it unchecked. It also takes the service id and, if the
     * intent gave none, the cover image.
     */
    @SuppressLint("CheckResult")
    @Subscribe
    public void serviceOrderStatus(SelectServiceOrderStatusInfo selectServiceOrderStatusInfo) {
        if (selectServiceOrderStatusInfo != null && selectServiceOrderStatusInfo.getData() != null) {
            mServiceStatus = selectServiceOrderStatusInfo.getData().getCount();
            // Integer.valueOf throws NumberFormatException for a non-numeric id string, and that
            // escapes this subscriber.
            if (!TextUtils.isEmpty(selectServiceOrderStatusInfo.getData().getServiceId())) {
                mServiceId = Integer.valueOf(selectServiceOrderStatusInfo.getData().getServiceId());
            }
            // The intent's image list takes priority; the reply only fills the cover when none was
            // given.
            if (!TextUtils.isEmpty(selectServiceOrderStatusInfo.getData().getServiceImg()) && mServiceImg == null) {
                mServiceImg = new String[1];
                mServiceImg[0] = selectServiceOrderStatusInfo.getData().getServiceImg();
            }
            if (2 == (mServiceStatus)) {
                setSubscribeBtnByNative(false, false, null);
                LogUtil.v("更新订阅状态，但这个不是应用，所以不显示");
            } else {
                setSubscribeBtnByNative(true, (mServiceStatus == 1), mSubscribeBtnClickListener);
                LogUtil.v("更新订阅状态: " + mServiceStatus);
            }

        }
    }

    /**
     * Dispatches bridge events by code, casting getData() to the type each code expects; a
     * mismatched payload throws ClassCastException. Codes 10 and 11 also overwrite mUrl, so a
     * later loadUrl after login retries that URL.
     */
    @Subscribe
    public void handleBrowserEvent(BrowserEvent event) {
        switch (event.getCode()) {
            case 1:
                subscribeSuccess();
                break;
            case 2:
                deleteSuccess();
                break;
            case 9:
                finish();
                break;
            case 10:
                mUrl = (String) event.getData();
                resolveOAuth(mUrl);
                break;
            case 11:
                mUrl = (String) event.getData();
                openAppByScheme(mUrl);
                break;
            case 12:
                onProgressChanged((int) event.getData());
                break;
            case 13:
            case 102:
                onReceivedTitle((String) event.getData());
                break;
            case 101:
                setNavigationVisible((boolean) event.getData());
                break;
            case 103:
            case 104:
                setRightBtnStyle((ShareBean) event.getData());
                break;
            case 105:
                setMenuGroup((MenuGroupBean) event.getData());
                break;
            case 106:
                showIntegral((IJSCallback) event.getData());
                break;
            case 107:
                tryToLogin((IJSCallback) event.getData());
                break;
            case 108:
                fetchWhiteListAgain();
                break;
            case 109:
                startZmCertification((ZhimaCertifyBean) event.getData());
                break;
            default:
                break;
        }
    }

    /**
     * Both subscribe and delete refresh the status, whose reply redraws the button through
     * serviceOrderStatus.
     */
    public void subscribeSuccess() {
        mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
        DataAnalysisManager.logCustomEvent("_serviceSubscribe", bundle -> {
            bundle.putString("_itemName", mServiceName);
            bundle.putString("_entryName", "应用详情");
            bundle.putBoolean("_booleanValue", true);
            bundle.putInt("_itemId", mServiceId);
            return null;
        });
    }

    public void deleteSuccess() {
        mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
        DataAnalysisManager.logCustomEvent("_serviceSubscribe", bundle -> {
            bundle.putString("_itemName", mServiceName);
            bundle.putString("_entryName", "应用详情");
            bundle.putBoolean("_booleanValue", false);
            bundle.putInt("_itemId", mServiceId);
            return null;
        });
    }

    /**
     * A response that carries point data suppresses the "collected" toast. The full list is then
     * fetched because the server id needed for later deletion comes only from it, in
     * getCollectionList.
     */
    @Subscribe
    public void collectionSuccess(CollectionNewsInfo collectionNewsInfo) {
        if (collectionNewsInfo.getPointData() != null) {
            setUseToast(false);
        } else {
            setUseToast(true);
        }
        mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "all");
    }

    /**
     * Logs analytics only for the "cms" source, then clears the star and removes the local record
     * for mTrueCollectUrl.
     */
    @Subscribe
    public void deleteCollectionSuccess(DeleteCollectionNewsInfo deleteCollectionNewsInfo) {
        if (mFromWhere != null) {
            if (mFromWhere.equals("cms")) {
                //浙里看新闻
                DataAnalysisManager.logCustomEvent("_collect", bundle -> {
                    bundle.putString("_itemName", mClassName);
                    bundle.putBoolean("_booleanValue", false);
                    bundle.putString("_entryName", "今日关注");
                    return null;
                });
            } else if (mFromWhere.equals("search_news")) {
                //新闻检索
            }
        }
        isCollected = false;
        Tools.showToast("取消收藏成功");
        // This key uses AccountHelper.userId, while inserts and lookups use
        // AccountUtil.getUserIdOrEmpty(); both must yield the same id for the delete to hit the
        // record.
        ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("收藏列表" + AccountHelper.userId + mTrueCollectUrl);
        setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);

    }

    /**
     * Disposes any refresh still running so only the latest refresh result counts.
     */
    public void fetchWhiteListAgain() {
        if (mWhiteListDisposable != null) {
            mWhiteListDisposable.dispose();
        }
        mWhiteListDisposable = mSelectWhiteListPresenter.refreshWhiteList();

    }

    public void audiocheckPermission() {
        checkPermission(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Requests permissions through the base class's RxPermissions and overwrites its
     * mPermissionsDisposable. A grant does nothing more here; a denial closes the image chooser
     * dialog if it is showing.
     */
    private void checkPermission(String... permissions) {
        mPermissionsDisposable = mRxPermissions.request(permissions)
                .subscribe(grant -> {
                    if (!grant && mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }, throwable -> LogUtil.e("授权出错", throwable));
    }

    /**
     * Uploads only existing files, through the same send-head controller as images; getPicUrl
     * handles the resulting SendHeadInfo. A missing file is ignored without telling the page.
     */
    public void upLoadMedia(File file) {
        if (file.exists()) {
            mSendHeadController.sendHead(file);
        }
    }

    /**
     * Single-sign-on URLs are resolved into an authenticated URL first, app-scheme links open
     * outside, and everything else loads in the page. Nothing happens without a page or URL.
     */
    private void loadUrl() {
        if (mH5Page != null && mUrl != null) {
            if (SSOHelper.checkIsSsoUrl(mUrl)) {
                resolveOAuth(mUrl);
            } else if (mUrl.contains("schema://openApp")) {
                openAppByScheme(mUrl);
            } else {
                mH5Page.loadUrl(mUrl);
            }
        }

    }

    /**
     * 校验SSO链接，并让页面加载认证后的地址
     */
    private void resolveOAuth(@NonNull String url) {
        // Replaces any pending SSO resolution so an older result cannot load over a newer one.
        if (mOAuthDisposable != null) {
            mOAuthDisposable.dispose();
        }
        mOAuthDisposable = SSOHelper.ssoAuth(url)
                .subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // An empty resolved URL is ignored; "force" asks the container to load
                        // even if the page is already on that URL.
                        if (!s.isEmpty() && mH5Page != null) {
                            JSONObject json = new JSONObject();
                            json.put("url",s);
                            json.put("force", true);
                            Log.w("webview_url_mpaas","resolveOAuth, url is : " + s);
                            mH5Page.sendEvent("h5PageDoLoadUrl", json);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An unknown token opens login for WEB_NEED_LOGIN, whose result branch
                        // calls loadUrl again once a token exists. A level mismatch and API errors
                        // show toasts, and other errors are ignored.
                        if (e instanceof BadTokenException) {
                            // 没登录
                            startActivityForResult(LoginActivity.intentForBackIndex(ZWBridgeActivity.this, "webNeedLogin"), Settings.WEB_NEED_LOGIN);
                        } else if (e instanceof OAuthUtil.LevelNotMatchException) {
                            Tools.showToast("法人办事事项，请切换到法人用户");
                        } else if (e instanceof ApiException) {
                            Tools.showToast(e.getMessage());
                        }
                    }
                });

    }


    /**
     * 跳转外部Schema
     */
    private void openAppByScheme(@NonNull String url) {
        // When logged out, isNeedLogin makes onResume retry mUrl after login, which works because
        // the callers set mUrl to this scheme URL first.
        if (!AccountHelper.isLoggedIn()) {
            Hybrid.isNeedLogin = true;
            startActivity(LoginActivity.intentForBackIndex(ZWBridgeActivity.this));
        } else {
            OpenH5Util.openSchemaLink(getBaseContext(), Uri.parse(url));
        }
    }

    /**
     * Only the Done action is handled: the text goes to Input's callback, and the box is cleared,
     * hidden and the keyboard dismissed. Other actions return false so the default handling
     * continues.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            org.json.JSONObject jo2 = new org.json.JSONObject();
            try {
                jo2.put("text", etPlain.getText().toString());
                // Input.mCallBackFunction must have been set by the plugin that called plain(), or
                // this call fails.
                Input.mCallBackFunction.onCallBack(new SuccessResult(jo2).toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            etPlain.clearFocus();
            etPlain.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etPlain.getWindowToken(), 0);
            etPlain.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Routes every activity result: the share helper sees each one first, then the switch hands
     * image, contact, payment, verification, file, city, scan and login results back to the
     * waiting JavaScript callback.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareHelper.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result of the image chooser; mThumbnailFile must have been set by
            // showChooseImageDialog before the camera was opened.
            case TAKE_PHOTO:
                if (mThumbnailFile.exists() && resultCode == Activity.RESULT_OK) {
                    if (mNeedUploadAfterChooseImage) {
                        try {
                            // EXIF is read before compression and written back after it, so the
                            // compressed file keeps the original orientation and metadata.
                            ExifInterface oldExif = new ExifInterface(mThumbnailFile.getPath());
                            BitmapUtil.compressImageFromFile(mThumbnailFile);
                            oldExif.saveAttributes();
                            mSendHeadController.sendHead(mThumbnailFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (BrowserManager.getInstance().getCommonCallback() != null) {
                                BrowserManager.getInstance().getCommonCallback().onFailure();
                            }
                        }
                    } else {

                        // The no-upload path encodes on the io scheduler and replies on the main
                        // thread with a one-element "picSrc" array holding a JPEG data URI.
                        Single.fromCallable(() -> BitmapUtil.getCompressedBase64FromImage(mThumbnailFile))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableSingleObserver<String>() {
                                    @Override
                                    public void onSuccess(String encodedImage) {
                                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                                        JSONArray jsonArray = new JSONArray();
                                        try {
                                            jsonObject.put("result", "true");
                                            jsonArray.put("data:image/jpeg;base64," + encodedImage);
                                            jsonObject.put("picSrc", jsonArray);
                                            if (BrowserManager.getInstance().getCommonCallback() != null) {
                                                BrowserManager.getInstance().getCommonCallback().onSuccess(jsonObject);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (BrowserManager.getInstance().getCommonCallback() != null) {
                                            BrowserManager.getInstance().getCommonCallback().onFailure();
                                        }
                                    }
                                });

                    }
                }
                break;
            // Album result: the picked content Uri is resolved to a file path; without a path or
            // file nothing is reported to the page.
            case SELECT_PHOTO:

                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null && GetPathFromUri.getPath(this, uri) != null) {
                        File file = new File(GetPathFromUri.getPath(this, uri));
                        if (file.exists()) {
                            if (mNeedUploadAfterChooseImage) {
                                try {
                                    // The copy goes into the temp picture directory with a "temp_"
                                    // prefix, so compression never modifies the user's original
                                    // file.
                                    File temp = new File(Hybrid.getTempPictureDir(this), "temp_" + file.getName());
                                    if (FileUtils.copyFile(file, temp)) {
                                        LogUtil.d("选择图片，创建图片缓存成功");
                                        // Compression runs on the computation scheduler. Then, on
                                        // the main thread, the original's EXIF is copied onto the
                                        // temp file before upload; the upload URL later arrives as
                                        // SendHeadInfo.
                                        Single.fromCallable(() -> BitmapUtil.compressImageFromFile(temp))
                                                .subscribeOn(Schedulers.computation())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .doOnSuccess(item -> {
                                                    //保存缓存的exif
                                                    BitmapUtil.saveExif(file.getPath(), temp.getPath());
                                                    mSendHeadController.sendHead(temp);
                                                })
                                                .subscribe(item -> {
                                                }, t -> {
                                                    LogUtil.w("上传图片失败", t);
                                                    if (BrowserManager.getInstance().getCommonCallback() != null) {
                                                        BrowserManager.getInstance().getCommonCallback().onFailure("上传失败");
                                                    }
                                                });
                                    } else {
                                        LogUtil.w("选择图片，创建图片缓存失败");
                                        if (BrowserManager.getInstance().getCommonCallback() != null) {
                                            BrowserManager.getInstance().getCommonCallback().onFailure("选择图片，创建图片缓存失败");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (BrowserManager.getInstance().getCommonCallback() != null) {
                                        BrowserManager.getInstance().getCommonCallback().onFailure(e.getMessage());
                                    }
                                }

                            } else {
                                // Without upload, the original file is encoded, not a copy.
                                Single.fromCallable(() -> BitmapUtil.getCompressedBase64FromImage(file))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(new DisposableSingleObserver<String>() {
                                            @Override
                                            public void onSuccess(String encodedImage) {
                                                org.json.JSONObject jsonObject = new org.json.JSONObject();
                                                JSONArray jsonArray = new JSONArray();
                                                // The MIME type comes from the content resolver, so
                                                // a PNG pick yields "data:image/png;base64,...".
                                                String mimeType = getContentResolver().getType(uri);
                                                LogUtil.d("转换成功，长度为" + encodedImage.length());
                                                try {
                                                    jsonObject.put("result", "true");
                                                    jsonArray.put("data:" + mimeType + ";base64," + encodedImage);
                                                    jsonObject.put("picSrc", jsonArray);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                if (BrowserManager.getInstance().getCommonCallback() != null) {
                                                    BrowserManager.getInstance().getCommonCallback().onSuccess(jsonObject);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (BrowserManager.getInstance().getCommonCallback() != null) {
                                                    BrowserManager.getInstance().getCommonCallback().onFailure();
                                                }
                                            }
                                        });
                            }
                        } else {
                            LogUtil.e("无法找到相应文件");
                        }
                    }
                }
                break;
            // Contact pick result: it queries the name and number columns of the picked Uri. A
            // cancel, no data or no cursor all report that no contact was chosen.
            case REQUEST_READ_CONTACTS:
                if (resultCode == RESULT_OK) {
                    try {
                        if (data != null) {
                            Uri uri = data.getData();
                            Cursor cursor = null;
                            if (uri != null) {
                                cursor = getContentResolver().query(uri, new String[]{"display_name", "data1"}, null, null,
                                        null);
                            }
                            if (cursor != null) {
                                String phoneNum = null;
                                String contactName = null;
                                // The loop keeps the last row; a single picked phone entry gives
                                // one row.
                                while (cursor.moveToNext()) {
                                    // 取得联系人NAME
                                    contactName = cursor.getString(cursor.getColumnIndex("display_name"));
                                    // 取得电话号码
                                    phoneNum = cursor.getString(cursor.getColumnIndex("data1"));
                                }

                                cursor.close();

                                org.json.JSONObject jsonObject = new org.json.JSONObject();
                                jsonObject.put("name", contactName);
                                jsonObject.put("phoneNumber", phoneNum);
                                // mReadContactsCallback was stored by readContacts before the
                                // picker was launched.
                                mReadContactsCallback.onSuccess(jsonObject);
                            } else {
                                mReadContactsCallback.onFailure("用户未选择联系人");
                            }
                        } else {
                            mReadContactsCallback.onFailure("用户未选择联系人");
                        }

                    } catch (Exception e) {
                        mReadContactsCallback.onFailure(e.getMessage());
                    }
                } else {
                    mReadContactsCallback.onFailure("用户未选择联系人");
                }
                break;

            // Result of the password step after liveness capture. Cancel reports "cancelled",
            // while OK reports success when a result bean is present, the error message when one
            // is given, or an unknown error. Any other result code sends nothing.
            case REQUEST_CODE_NET_VOUCHER_AUTH_STEP_1:
                if (resultCode == Activity.RESULT_CANCELED) {
                    callbackStores.get("netVoucherAuth").onFailure("认证取消");
                } else if (resultCode == Activity.RESULT_OK) {
                    NetVoucherResultBean result = data.getParcelableExtra("resultInfo");
                    String msg = data.getStringExtra("errorMsg");
                    if (result != null) {
                        callbackStores.get("netVoucherAuth").onSuccess();
                    } else if (msg != null) {
                        callbackStores.get("netVoucherAuth").onFailure(msg);
                    } else {
                        LogUtil.wtf("没有返回结果");
                        callbackStores.get("netVoucherAuth").onFailure("未知错误");
                    }
                }
                break;
            // File chooser result for inputs in the page. Each callback is nulled after delivery,
            // so one chooser result is delivered once.
            case INPUT_FILE_REQUEST_CODE:// 选择文件
                // parseResult returns null on cancel, which tells the page that nothing was
                // chosen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    // results为所选文件的URI
                    LogUtil.i("input File: " + Arrays.deepToString(results));
                    mFilePathsCallback.onReceiveValue(results);
                    mFilePathsCallback = null;
                } else {
                    Uri result = null;
                    if (data != null && resultCode == RESULT_OK) {
                        result = data.getData();
                    }

                    LogUtil.i("input File: " + result);
                    mFilePathCallback.onReceiveValue(result);
                    mFilePathCallback = null;
                }
                break;
            case 4396:
                // City picker result: code, name, site id and org code are passed on as they are,
                // and without data nothing is reported.
                if (data != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("cityId", data.getStringExtra("code"));
                    map.put("cityName", data.getStringExtra("name"));
                    map.put("webId", data.getStringExtra("webId"));
                    map.put("orgCode", data.getStringExtra("orgCode"));
                    if (BrowserManager.getInstance().getCommonCallback() != null) {
                        BrowserManager.getInstance().getCommonCallback().onSuccess(map);
                    }
                }
                break;
            case 10087:
                // A scan result is sent under both "text" and "qrcode" with the same value.
                if (resultCode == RESULT_OK && data != null) {
                    String scanResult = data.getStringExtra("result");
                    Map<String, String> map = new HashMap<>();
                    map.put("text", scanResult);
                    map.put("qrcode", scanResult);
                    if (BrowserManager.getInstance().getCommonCallback() != null) {
                        BrowserManager.getInstance().getCommonCallback().onSuccess(map);
                    }
                }
                break;
            case 10086:
                // Location picker result: it builds a display name and city id. When locationName
                // contains the level marker, its last two characters are cut, so "ABCD" becomes
                // "AB". Otherwise cityName loses its last character and the location is appended,
                // so "XY" and "Z" give "X,Z".
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String cityName = bundle.getString("cityName", "");
                        String locationName = bundle.getString("locationName");
                        String cityCode = bundle.getString("locationCode");
                        String webId = bundle.getString("webId");
                        String orgCode = bundle.getString("orgCode");
                        Map<String, String> resultMap = new HashMap<>();
                        LogUtil.v(cityName + locationName);
                        if (!cityName.isEmpty()) {
                            if (locationName.contains("本级")) {
                                resultMap.put("cityName", locationName.substring(0, locationName.length() - 2));
                            } else {
                                resultMap.put("cityName", cityName.substring(0, cityName.length() - 1) + "," + locationName);
                            }
                        } else {
                            resultMap.put("cityName", locationName.substring(0, locationName.length() - 2));
                        }
                        // Codes not ending in "00" or "99" get "999" appended, so "123456" becomes
                        // "123456999" while "123400" stays unchanged. A code shorter than two
                        // characters would make substring throw.
                        if (!TextUtils.isEmpty(cityCode) && (!cityCode.substring(cityCode.length() - 2).equals("00")) && !cityCode.substring(cityCode.length() - 2).equals("99")) {
                            cityCode = cityCode + "999";
                        }
                        LogUtil.v(resultMap.get("cityName"));
                        resultMap.put("cityId", cityCode);
                        resultMap.put("webId", webId);
                        resultMap.put("orgCode", orgCode);
                        if (BrowserManager.getInstance().getCommonCallback() != null) {
                            BrowserManager.getInstance().getCommonCallback().onSuccess(resultMap);
                        }

                    }
                }
                break;
            case 111:
                // Login result for tryToLogin: OK returns the new token to BrowserManager's login
                // callback, and anything else reports failure.
                if (resultCode == RESULT_OK) {
                    Map<String, String> m = new HashMap<>();
                    m.put("token", AccountUtil.getTokenOrEmpty());
                    if (BrowserManager.getInstance().getLoginCallback() != null) {
                        BrowserManager.getInstance().getLoginCallback().onSuccess(m);
                    }
                } else {
                    if (BrowserManager.getInstance().getLoginCallback() != null) {
                        BrowserManager.getInstance().getLoginCallback().onFailure();
                    }
                }
                break;
            case Settings.WEB_NEED_LOGIN:
                // Reloads only when login actually produced a token; a cancelled login leaves the
                // page as it was.
                if (!TextUtils.isEmpty(AccountHelper.accessToken)) {
                    loadUrl();
                }
                break;
            case 10:
                // The UnionPay result counts as success only when "pay_result" equals "success"
                // ignoring case; a missing bundle or any other value is a failure.
                if (callbackStores.get("unionpay") != null) {
                    if (data != null && data.getExtras() != null) {
                        String str = data.getExtras().getString("pay_result");
                        if (str != null && str.equalsIgnoreCase("success")) {
                            callbackStores.get("unionpay").onSuccess();
                        } else {
                            callbackStores.get("unionpay").onFailure();
                        }
                    } else {
                        callbackStores.get("unionpay").onFailure();
                    }
                }
                break;
            case REQUEST_CODE_SELECT_PHOTO_FOR_WATERMARK:
                // Watermark album path: copy to temp, compress, restore EXIF, then read GPS and
                // capture time from the temp copy.
                if (data != null) {
                    Uri uri1 = data.getData();
                    if (uri1 != null && GetPathFromUri.getPath(this, uri1) != null) {

                        File file = new File(GetPathFromUri.getPath(this, uri1));
                        if (file.exists()) {
                            try {
                                File temp = new File(Hybrid.getTempPictureDir(this), "temp_" + file.getName());
                                if (FileUtils.copyFile(file, temp)) {
                                    LogUtil.d("选择图片，创建图片缓存成功");
                                    BitmapUtil.compressImageFromFile(temp);
                                    //保存缓存的exif
                                    BitmapUtil.saveExif(file.getPath(), temp.getPath());
                                    ExifInterface oldExif = new ExifInterface(temp.getPath());

                                    double[] latLong = oldExif.getLatLong();
                                    String dateTime = oldExif.getAttribute(ExifInterface.TAG_DATETIME);
                                    // With GPS data the presenter first turns the coordinates into
                                    // an address and uploads from its callback; without it, the
                                    // upload goes ahead with no location.
                                    if (latLong != null) {
                                        mWatermarkPresenter.getMarkLocation(latLong, address -> {
                                            uploadWatermarkPic(temp, dateTime, address);
                                            return null;
                                        });
                                    } else {
                                        uploadWatermarkPic(temp, dateTime, null);
                                    }
                                } else {
                                    LogUtil.w("选择图片，创建图片缓存失败");
                                    callbackStores.get("pictureWatermark").onFailure("创建图片缓存失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callbackStores.get("pictureWatermark").onFailure();
                            }

                        } else {
                            LogUtil.e("无法找到相应文件");
                        }
                    }
                }

                break;
            case REQUEST_CODE_TAKE_PHOTO_FOR_WATERMARK:
                // Watermark camera path; mThumbnailFile was set by the action sheet's camera
                // option.
                if (mThumbnailFile.exists() && resultCode == Activity.RESULT_OK) {
                    try {
                        // Capture time and GPS are read before compression, and the tags are saved
                        // back after it.
                        ExifInterface oldExif = new ExifInterface(mThumbnailFile.getPath());
                        BitmapUtil.compressImageFromFile(mThumbnailFile);
                        final String dateTime = oldExif.getAttribute(ExifInterface.TAG_DATETIME);
                        final double[] latLong = oldExif.getLatLong();
                        oldExif.saveAttributes();
                        if (latLong != null) {
                            mWatermarkPresenter.getMarkLocation(latLong, address -> {
                                uploadWatermarkPic(mThumbnailFile, dateTime, address);
                                return null;
                            });
                        } else {
                            uploadWatermarkPic(mThumbnailFile, dateTime, null);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        callbackStores.get("pictureWatermark").onFailure();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Formats the capture time, shows a progress dialog and uploads the watermarked picture. The
     * local file is deleted once the upload ends, fails or is disposed. The page receives the URL
     * plus the mark time and location actually used.
     */
    private void uploadWatermarkPic(@NonNull File file, @Nullable String dateTime, @Nullable String location) {
        String markTime = null;
        if (dateTime != null) {
            markTime = mWatermarkPresenter.getMarkTime(dateTime);
        }
        // A watermark upload still running is cancelled, so only the newest picture reports back.
        if (mWatermarkDisposable != null && !mWatermarkDisposable.isDisposed()) {
            mWatermarkDisposable.dispose();
        }
        showDialog();
        final String finalMarkTime = markTime;
        mWatermarkDisposable = mWatermarkPresenter.upload(file, markTime, location)
                .doFinally(file::delete)
                .subscribe(url -> {
                    dismissDialog();
                    HashMap<String, Object> map = new HashMap<>();
                    // "result" is true when at least one of mark time or location was available; a
                    // picture with neither still returns its URL with result false.
                    map.put("result", finalMarkTime != null || location != null);
                    map.put("picUrl", url);
                    map.put("markTime", finalMarkTime);
                    map.put("markLocation", location);
                    callbackStores.get("pictureWatermark").onSuccess(map);
                }, ignore -> {
                    LogUtil.e("上传失败", ignore);
                    dismissDialog();
                    callbackStores.get("pictureWatermark").onFailure("上传失败");
                });
    }

    /**
     * Tears down in order: page counter, controller EventBus registrations, share helper, web
     * view, download receiver, own EventBus registration, bus-card helper, then every held
     * subscription.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Hybrid.LOADTIME = 0;
        mGetCollectionNewsListController.unregisterEventBus();
        mCollectionNewsController.unregisterEventBus();
        mDeleteCollectionNewsController.unregisterEventBus();
        mPointController.unregisterEventBus();
        mSendHeadController.unregisterEventBus();
        // Guarded because these three exist only when the intent had extras.
        if (mSelectServiceOrderStatusController != null) {
            mSelectServiceOrderStatusController.unregisterEventBus();
        }
        if (mSubscribeApplicationController != null) {
            mSubscribeApplicationController.unregisterEventBus();
        }
        if (mDeleteApplicationController != null) {
            mDeleteApplicationController.unregisterEventBus();
        }
        mShareHelper.destroy();
        // Clears history and cache before destroying the web view.
        if (mH5Page != null && mH5Page.getWebView() != null) {
            mH5Page.getWebView().clearHistory();
            mH5Page.getWebView().clearCache(true);
            mH5Page.getWebView().destroy();
        }

        // A non-empty map means addNewDownLoad registered the receiver; unregistering one that was
        // never registered would throw.
        if (!downloadResultMsg.isEmpty()) {
            unregisterReceiver(downloadReceiver);
        }

        unregisterEventBus();

        ZWBusCardUtil.destroyInstance();

        if (mOAuthDisposable != null) {
            mOAuthDisposable.dispose();
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }

        if (mSilentLivenessDisposable != null) {
            mSilentLivenessDisposable.dispose();
        }

        if (mNetVoucherDisposable != null) {
            mNetVoucherDisposable.dispose();
        }

        if (mWatermarkDisposable != null) {
            mWatermarkDisposable.dispose();
        }

        if (mWhiteListDisposable != null) {
            mWhiteListDisposable.dispose();
        }
    }

    /**
     * EventBus throws when the same subscriber registers twice, hence the check.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows the right menu as a share icon that opens the share sheet; hiding also removes the
     * listener so a hidden button cannot react.
     */
    private void setShareBtnByNative(boolean isShow) {
        LogUtil.v("当前分享状态：" + isShow);
        if (isShow) {
            ivRightMenu.setImageResource(R.mipmap.ic_share_kongxin);
            rightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llShared.setVisibility(View.VISIBLE);
                }
            });
        } else {
            rightMenu.setOnClickListener(null);
        }
        ivRightMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rightMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws the shared left button as subscribe with 4 dp padding; a null listener leaves the
     * button visible but inert.
     */
    private void setSubscribeBtnByNative(boolean isShow, boolean isChecked, View.OnClickListener subscribeBtnClickListener) {
        LogUtil.v("订阅是否可见：" + isShow);
        leftMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
        leftMenu.setOnClickListener(subscribeBtnClickListener);
        LogUtil.v("更新订阅状态：" + isChecked);
        ivLeftMenu.setPadding(Tools.dp2px(4), Tools.dp2px(4), Tools.dp2px(4), Tools.dp2px(4));
        ivLeftMenu.setImageResource(isChecked ? R.mipmap.ic_yidingyue : R.mipmap.ic_weidingyue);

    }

    /**
     * Status 0 with a cover subscribes, status 1 unsubscribes when MicroServiceUtil allows it, and
     * status 2 or a missing cover does nothing. A logged-out user is sent to login for
     * WEB_NEED_LOGIN.
     */
    private void onSubscribeBtnClick() {
        if (AccountHelper.isLoggedIn()) {
            if (mServiceStatus == 0 && mServiceImg != null) {
                mSubscribeApplicationController.subscribeApplication(mServiceId, mServiceImg[0]);
            } else if (1 == mServiceStatus && MicroServiceUtil.canUnsubscribeOrToast(mServiceId)) {
                mDeleteApplicationController.deleteApplication(mServiceId);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("classname", "webNeedLogin");
            startActivityForResult(intent, Settings.WEB_NEED_LOGIN);
        }
    }

    /**
     * Draws the shared left button as a collect star with 13 dp padding.
     */
    private void setCollectBtnByNative(boolean isShow, boolean isChecked, View.OnClickListener collectBtnClickListener) {
        LogUtil.v("收藏是否可见：" + isShow);
        leftMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
        leftMenu.setOnClickListener(collectBtnClickListener);
        LogUtil.v("更新收藏状态：" + isChecked);
        ivLeftMenu.setPadding(Tools.dp2px(13), Tools.dp2px(13), Tools.dp2px(13), Tools.dp2px(13));
        ivLeftMenu.setImageResource(isChecked ? R.mipmap.ic_collection_star : R.mipmap.ic_collection_kongxin);
    }

    /**
     * Toggles collection for a logged-in user and otherwise opens login through the base-class
     * helper.
     */
    private void onCollectBtnClick() {
        if (AccountHelper.isLoggedIn()) {
            User isCollectionNews = ZhengwuwangApplication.getDaoSession().getUserDao()
                    .queryBuilder().where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mTrueCollectUrl)).build()
                    .unique();
            // The local record's data holds the server id as text, so it is parsed back into
            // newsId for deletion.
            if (isCollectionNews != null) {
                newsId = Integer.parseInt(isCollectionNews.getData());
            }
            if (!isCollected) {
                // News collects mUrl under the class name as a news item, while other pages
                // collect mTrueCollectUrl under banshiTitle as a service guide.
                if (mFromWhere != null && (mFromWhere.equals("cms") || mFromWhere.equals("search_news"))) {
                    //新闻收藏
                    if (mFromWhere.equals("cms")) {
                        //浙里看新闻
                        DataAnalysisManager.logCustomEvent("_collect", bundle -> {
                            bundle.putString("_itemName", mClassName);
                            bundle.putBoolean("_booleanValue", true);
                            bundle.putString("_entryName", "今日关注");
                            return null;
                        });

                    } else if (mFromWhere.equals("search_news")) {
                        //新闻检索

                    }

                    mCollectionNewsController.collectionNews(AccountUtil.getTokenOrEmpty(), mUrl, mClassName, "新闻", mOrigin, "collectNewsInformation");
                } else {
                    mCollectionNewsController.collectionNews(AccountUtil.getTokenOrEmpty(), mTrueCollectUrl, banshiTitle, "办事指南", mOrigin, "collectServiceGuide");
                }
            } else {
                // Deleting uses newsId, which is set only after a list reply or from an existing
                // local record.
                mDeleteCollectionNewsController.deleteCollectionNews(newsId);
            }
        } else {
            turnToActivityWithFinish(LoginActivity.class);
        }
    }

    /**
     * Applies page-defined header menus; clicks send the item id to the stored group callback. An
     * empty list hides both sides, one item goes on the right, two items fill left then right
     * (reserved types become native buttons), and more items put the first on the left and the
     * rest in an overflow.
     */
    public void setMenuGroup(MenuGroupBean menuGroupBean) {
        List<MenuItemBean> menus = menuGroupBean.itemList;
        mMenuGroupCallback = menuGroupBean.callback;
        if (menus.isEmpty()) {
            invalidMenus();
        } else {
            tvRightMenu.setVisibility(View.GONE);
            mMenuBackgroundColor = menuGroupBean.backgroundColor;
            mTextColor = menuGroupBean.textColor;

            leftMenu.setVisibility(View.VISIBLE);
            rightMenu.setVisibility(View.VISIBLE);
            if (menus.size() == 1) {
                setImageMenu(menus.get(0), false);
            } else {

                if (menus.size() == 2) {
                    setImageMenuOrSysMenu(menus.get(0), true);
                    setImageMenuOrSysMenu(menus.get(1), false);
                } else { // 2个以上

                    // The overflow uses a "more" icon on the right and opens the popup with the
                    // remaining items.
                    ivRightMenu.setImageResource(R.drawable.ic_more_horiz_black_24dp);
                    setImageMenu(menus.get(0), true);

                    // For overflow menu
                    menus.remove(0);
                    // remove(0) changes the bean's own list, so the overflow holds every item
                    // except the first.
                    mMenuItemBeanList.clear();
                    mMenuItemBeanList.addAll(menus);
                    rightMenu.setOnClickListener(mOverFlowClickListener);
                }
            }
        }
    }

    /**
     * The types "subscribe", "share" and "collect" turn into the native buttons; any other type
     * becomes a plain icon menu.
     */
    private void setImageMenuOrSysMenu(MenuItemBean itemBean, boolean isLeft) {
        switch (itemBean.type) {
            case "subscribe":
                setSubscribeBtnByNative(true, (mServiceStatus == 1), mSubscribeBtnClickListener);
                break;
            // The share item supplies the URL and title, while the description comes from
            // getDefaultShareDesc; the button still obeys canSetShareMenu.
            case "share":
                mShareUrl = itemBean.url;
                titleStr = itemBean.text;
                contentStr = getDefaultShareDesc();
                setShareBtnByNative(canSetShareMenu);
                break;
            // The collect item replaces the collected URL and title and re-reads the local record
            // to draw the star.
            case "collect":
                mTrueCollectUrl = itemBean.url;
                banshiTitle = itemBean.text;
                User isCollectionNews = ZhengwuwangApplication.getDaoSession().getUserDao()
                        .queryBuilder().where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mTrueCollectUrl)).build()
                        .unique();
                isCollected = isCollectionNews != null;
                setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);
                break;
            default:
                setImageMenu(itemBean, isLeft);
                break;
        }
    }

    /**
     * Toggles the popup; each opening builds a fresh popup from the current overflow items and
     * colours.
     */
    private void onOverFlowClick() {
        if (mZWMenuPopupWindow != null && mZWMenuPopupWindow.isPopupWindowShow()) {
            mZWMenuPopupWindow.hidePopupWindow();
        } else {
            if (mMenuItemBeanList.isEmpty()) {
                Toast.makeText(this, "还没有添加Menu", Toast.LENGTH_SHORT).show();
            } else {
                mZWMenuPopupWindow = new ZWMenuPopupWindow(this, rightMenu, mMenuItemBeanList, mMenuBackgroundColor, mTextColor, mMenuGroupCallback);
                mZWMenuPopupWindow.showPopupWindow();
            }
        }
    }

    /**
     * Colours and callback from the last setMenuGroup call, kept for the overflow popup.
     */
    private String mMenuBackgroundColor;
    private String mTextColor;
    private IJSCallback mMenuGroupCallback;

    /**
     * Shows an icon menu on one side with 13 dp padding; a click sends {"id": menu.id} to
     * mMenuGroupCallback.
     */
    private void setImageMenu(MenuItemBean menu, boolean isLeft) {
        int icon = Hybrid.MENU_ICON.get(menu.iconId);
        if (isLeft) {
            ivLeftMenu.setImageResource(icon);
            ivLeftMenu.setPadding(Tools.dp2px(13), Tools.dp2px(13), Tools.dp2px(13), Tools.dp2px(13));
            leftMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", menu.id);
                    mMenuGroupCallback.onSuccess(map);
                }
            });
        } else {
            ivRightMenu.setVisibility(View.VISIBLE);
            ivRightMenu.setImageResource(icon);
            ivRightMenu.setPadding(Tools.dp2px(13), Tools.dp2px(13), Tools.dp2px(13), Tools.dp2px(13));
            rightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", menu.id);
                    mMenuGroupCallback.onSuccess(map);
                }
            });
        }
    }

    /**
     * Hides both header buttons and removes their listeners so neither reacts while hidden.
     */
    private void invalidMenus() {
        rightMenu.setVisibility(View.GONE);
        rightMenu.setOnClickListener(null);
        leftMenu.setVisibility(View.GONE);
        leftMenu.setOnClickListener(null);
    }

    /**
     * Fetches the verification data for the serial number with this device's meta info, then
     * launches the face check on the main thread. Cancel or failure returns the SDK's message, a
     * pass returns the bizNo, and a fetch error returns a generic failure.
     */
    @SuppressLint("CheckResult")
    public void startZmCertification(ZhimaCertifyBean bean) {
        String serialNum = bean.serialNum;
        IJSCallback callBackFunction = bean.callBackFunction;
        UserRepo.getInstance()
                .getPCFaceAuthBizData(serialNum, ZmCertHelper.getMetaInfo(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ZmCertHelper.launch(this, data.getUrl(), data.getBizno(), (isCanceled, isPassed, errorMsg) -> {
                        if (isCanceled) {
                            callBackFunction.onFailure(errorMsg);
                        } else {
                            if (isPassed) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("bizNo", data.getBizno());
                                callBackFunction.onSuccess(map);
                            } else {
                                callBackFunction.onFailure(errorMsg);
                            }
                        }
                    });
                }, err -> {
                    callBackFunction.onFailure("认证失败");
                });
    }

    /**
     * Runs the face check for a prepared bizNo and URL; only a pass is reported to the server,
     * through notifyZmResult, before the page hears back.
     */
    @SuppressLint("CheckResult")
    public void startRealAuthentication(String bizNo, String authUrl, @NonNull String ticketId, String username, String idNumber, IJSCallback callBackFunction) {
        ZmCertHelper.launch(this, authUrl, bizNo, (isCanceled, isPassed, errorMsg) -> {
            if (isCanceled) {
                callBackFunction.onFailure("认证取消");
            } else {
                if (isPassed) {
                    notifyZmResult(bizNo, username, idNumber, ticketId, callBackFunction);
                } else {
                    LogUtil.d("芝麻认证失败: " + errorMsg);
                    callBackFunction.onFailure("认证失败");
                }
            }
        });
    }

    /**
     * Reports the passed check with the user's token, bizNo, ticket, name and id number; on
     * completion the page receives pass = true and the ticket as passId.
     */
    @SuppressLint("CheckResult")
    private void notifyZmResult(String bizNo, String userName, String idNumber, String ticketId, IJSCallback callback) {
        UserRepo.getInstance()
                .notifyZmResult(new ZmCertifyResultBody(AccountUtil.getTokenOrEmpty(), bizNo, ticketId, userName, idNumber))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    try {
                        org.json.JSONObject jo = new org.json.JSONObject();
                        jo.put("pass", true);
                        jo.put("passId", ticketId);
                        callback.onSuccess(jo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onSuccess("认证失败");
                    }
                }, e -> {
                    LogUtil.e("认证失败", e);
                    callback.onFailure("认证失败");
                });
    }

    /**
     * Police liveness flow: it asks for the camera, prepares a ticket for the name and id card,
     * and starts capture once the ticket arrives. API errors pass their message and other errors
     * report a bare failure.
     */
    @SuppressLint("CheckResult")
    public void startPoliceAuth(@NonNull String name, @NonNull String idCard, IJSCallback callBackFunction) {
        if (mSilentLivenessPresenter == null) {
            mSilentLivenessPresenter = new SilentLivenessPresenter(UserRepo.getInstance());
        }

        if (mSilentLivenessDisposable != null) {
            mSilentLivenessDisposable.dispose();
        }

        // The permission request is asynchronous and is not awaited; preparation starts at once.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
        mSilentLivenessDisposable = mSilentLivenessPresenter.prepareAuth(name, idCard)
                .doOnSuccess(id -> doPoliceAuth(id, callBackFunction))
                .subscribe(id -> {

                }, e -> {
                    if (e instanceof ApiException) {
                        callBackFunction.onFailure(e.getMessage());
                    } else {
                        callBackFunction.onFailure();
                        LogUtil.i(e.getMessage());
                    }
                });

    }

    /**
     * 开始警务认证
     *
     * @param ticketId 票据
     * @param callback js callback
     */
    public void doPoliceAuth(@NonNull String ticketId, IJSCallback callback) {
        // Starts liveness capture. A captured picture replaces the prepare subscription with the
        // upload, whose completion returns the ticketId; a capture failure returns the SDK's
        // reason.
        PoliceAuthManager.launch(this, new PoliceAuthManager.Callback() {
            @Override
            public void onResult(@NotNull Bitmap pic) {
                LogUtil.i("检测到活体，进行下一步认证");
                if (mSilentLivenessDisposable != null) {
                    mSilentLivenessDisposable.dispose();
                }
                if (mSilentLivenessPresenter == null) {
                    mSilentLivenessPresenter = new SilentLivenessPresenter(UserRepo.getInstance());
                }
                mSilentLivenessDisposable = mSilentLivenessPresenter.uploadResult(ticketId, pic)
                        .subscribe(() -> {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("ticketId", ticketId);
                            callback.onSuccess(map);
                        }, e -> {
                            callback.onFailure(e.getMessage());
                        });

            }

            @Override
            public void onFail(@NotNull String reason) {
                callback.onFailure(reason);
            }
        });
    }

    /**
     * Online identity voucher flow: prepare the server side, run liveness capture, then open the
     * password step whose result lands in onActivityResult.
     */
    @SuppressLint("CheckResult")
    public void startNetVoucherAuth(String bizNo, IJSCallback callBackFunction) {
        mNetVoucherBizNo = bizNo;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);

        if (mNetVoucherDisposable != null) {
            mNetVoucherDisposable.dispose();
        }

        if (mSilentLivenessPresenter == null) {
            mSilentLivenessPresenter = new SilentLivenessPresenter(UserRepo.getInstance());
        }

        mNetVoucherDisposable = mSilentLivenessPresenter.prepareNetVoucherAuth()
                .subscribe(() -> {
                    // The callback is stored only after preparation succeeds, so preparation
                    // errors use callBackFunction directly.
                    callbackStores.put("netVoucherAuth", callBackFunction);
                    PoliceAuthManager.launch(this, new PoliceAuthManager.Callback() {
                        @Override
                        public void onResult(@NotNull Bitmap pic) {
                            String ticket = mSilentLivenessPresenter.getNetVoucherTicketId();
                            // With no ticket from the presenter the flow stops silently and the
                            // page gets no reply.
                            if (ticket != null) {
                                startActivityForResult(NetVoucherPwdInputActivity.intentFor(ZWBridgeActivity.this, mNetVoucherBizNo,
                                        PoliceAuthManager.convertPicToString(pic), ticket), REQUEST_CODE_NET_VOUCHER_AUTH_STEP_1);
                            }
                        }

                        @Override
                        public void onFail(@NotNull String reason) {
                            callbackStores.get("netVoucherAuth").onFailure(reason);
                        }
                    });


                }, e -> {
                    if (e instanceof ApiException) {
                        callBackFunction.onFailure(e.getMessage());
                    } else {
                        callBackFunction.onFailure();
                    }
                });

    }

    /**
     * 显示预加载
     *
     * @param text         要显示的文字
     * @param showProgress 是否显示进度条（必须在主线程调用）
     */
    public void showPreLoader(String text, boolean showProgress) {
        llPreloader.setVisibility(View.VISIBLE);
        pbPreLoader.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        tvLoad.setText(text);
    }

    /**
     * 隐藏预加载
     */
    public void hidePreLoader() {
        llPreloader.setVisibility(View.GONE);
    }

    /**
     * Restyles the header in blue with white text and a question icon; a click hides the icon and
     * notifies the page, but only while Hybrid.sMenuCallback is set.
     */
    public void showIntegral(IJSCallback callBackFunction) {
        rlHead.setBackgroundColor(getResources().getColor(R.color.blue_0f98ff));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvBack.setTextColor(getResources().getColor(R.color.white));
        tvClose.setTextColor(getResources().getColor(R.color.white));
        ivBack.setImageResource(R.mipmap.baise);
        ivRightMenu.setVisibility(View.VISIBLE);
        ivRightMenu.setImageResource(R.mipmap.ic_normal_question);
        rightMenu.setVisibility(View.VISIBLE);
        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Hybrid.sMenuCallback != null) {
                    rightMenu.setVisibility(View.GONE);
                    callBackFunction.onSuccess();
                }
            }
        });
    }

    public void setNavigationVisible(boolean navigationBarState) {
        mActivityHead.setVisibility(navigationBarState ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens login when no token exists, with the outcome delivered to BrowserManager's login
     * callback rather than callBackFunction; if a token exists, callBackFunction gets a failure
     * saying so.
     */
    public void tryToLogin(IJSCallback callBackFunction) {
        if (AccountUtil.getTokenOrEmpty().isEmpty()) {
            startActivityForResult(LoginActivity.intentForBackIndex(this, "webNeedLogin"), 111);
        } else {
            callBackFunction.onFailure("已经登录了");
        }

    }


    /**
     * Stores the share fields before validating them, so a rejected call still leaves mShareUrl
     * and the texts set for the next share; the sheet opens only with both URL and title.
     */
    public void share(String shareUrl, String titleStr, String contentStr, String imageStr) {
        mShareUrl = shareUrl;
        this.contentStr = contentStr;
        this.titleStr = titleStr;
        imageUrl = imageStr;
        if (TextUtils.isEmpty(shareUrl)) {
            Toast.makeText(ZWBridgeActivity.this, "分享链接不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(titleStr)) {
            Toast.makeText(ZWBridgeActivity.this, "分享标题不能为空", Toast.LENGTH_SHORT).show();
        } else {

            llShared.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Replaces the header buttons with a single text button. A click shares with the bean's fields
     * when it has no callback, or notifies the page otherwise.
     */
    public void setRightBtnStyle(ShareBean bean) {
        ivRightMenu.setVisibility(View.GONE);
        leftMenu.setVisibility(View.GONE);
        rightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setText(bean.text);
        tvRightMenu.setVisibility(bean.visible ? View.VISIBLE : View.GONE);
        tvRightMenu.setClickable(bean.clickable);

        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.callBackFunction == null) {
                    share(bean.shareUrl, bean.titleStr, bean.contentStr, bean.imageStr);
                } else {
                    bean.callBackFunction.onSuccess();
                }
            }
        });
    }

    /**
     * 显示输入框软键盘
     */
    public void plain(String hint) {
        etPlain.setVisibility(View.VISIBLE);
        etPlain.setHint(hint);
        if (etPlain.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etPlain, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Requests camera and storage without waiting for the answer, then offers camera or album;
     * needUpload decides what the result branches do with the picture.
     */
    public void showChooseImageDialog(boolean needUpload) {
        checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        mNeedUploadAfterChooseImage = needUpload;

        mDialog = new WebChooseImageDialog(this, s -> {
            switch (s) {
                case "capture_camera":
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile;
                    try {
                        // The file is created in the picture directory and remembered in
                        // mThumbnailFile for the TAKE_PHOTO branch.
                        photoFile = File.createTempFile("IMG_", ".jpg",
                                Hybrid.getPictureDir(this, true));

                        mThumbnailFile = photoFile;

                        // The file is shared through the app's FileProvider authority so the
                        // camera app can write to it.
                        Uri photoURI = FileProvider.getUriForFile(
                                this, "com.midanor.zjzwfw.jsapi.JsApiFileProvider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, TAKE_PHOTO);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        if (BrowserManager.getInstance().getCommonCallback() != null) {
                            BrowserManager.getInstance().getCommonCallback().onFailure();
                        }
                    }
                    break;
                case "album":

                    Intent intent2 = new Intent();
                    // 根据不同版本设置对应的Action
                    //  — >   API < 19 ACTION_GET_CONTENT;
                    //  —>    API >= 19 ACTION_OPEN_DOCUMENT
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intent2.setAction(Intent.ACTION_GET_CONTENT);
                    } else {
                        intent2.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    }
                    intent2.setType("image/*");
                    startActivityForResult(intent2, SELECT_PHOTO);
                    break;
                default:
                    break;
            }
            return null;
        });
        mDialog.show();
    }

    /**
     * Stores the callback first, then picks a contact directly or after a permission grant; a
     * denial or request error goes to the same callback.
     */
    public void readContacts(IJSCallback callBackFunction) {
        mReadContactsCallback = callBackFunction;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            mPermissionsDisposable = mRxPermissions.request(Manifest.permission.READ_CONTACTS)
                    .subscribe(grant -> {
                        if (grant) {
                            readContacts();
                        } else {
                            mReadContactsCallback.onFailure(READ_CONTACTS_PERMISSION_DENIED);
                        }
                    }, throwable -> {
                        mReadContactsCallback.onFailure(throwable.getMessage());
                        LogUtil.e("授权出错", throwable);
                    });
        } else {
            readContacts();
        }
    }

    /**
     * Picks from the phone-number list type, so the returned Uri points at a row that has both the
     * name and number columns read in onActivityResult.
     */
    private void readContacts() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, REQUEST_READ_CONTACTS);
    }

    /**
     * Shows a camera or album sheet for a watermarked photo after storing the callback and setting
     * time format and precision on the presenter; a sheet already showing is dismissed first.
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void showActionSheetForWatermark(IJSCallback callback, String timeFormat, int precision) {
        callbackStores.put("pictureWatermark", callback);
        if (watermarkSheet != null && watermarkSheet.isShowing()) {
            watermarkSheet.dismissImmediately();
        }
        mWatermarkPresenter.setTimeFormat(timeFormat);
        mWatermarkPresenter.setAccuracyLevel(precision);
        watermarkSheet = new AlertView.Builder()
                .setContext(this)
                .setStyle(AlertView.Style.ActionSheet)
                .setCancelText("取消")
                .setOthers(new String[]{"拍照", "从手机相册选择"})
                .setOnItemClickListener((o1, position) -> {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String fileName = UUID.randomUUID().toString();
                            if (fileName != null) {
                                // The camera writes to a uniquely named file under the temp path,
                                // passed as a file Uri.
                                mThumbnailFile = new File(Settings.TEMP_PATH, fileName + PHOTO_TEMP_FILE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mThumbnailFile));
                                startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_FOR_WATERMARK);
                            }
                            break;
                        case 1:
                            // The album uses GET_CONTENT on every release, unlike the image
                            // chooser.
                            Intent albumIntent = new Intent();
                            albumIntent.setAction(Intent.ACTION_GET_CONTENT);
                            albumIntent.setType("image/*");
                            startActivityForResult(albumIntent, REQUEST_CODE_SELECT_PHOTO_FOR_WATERMARK);
                            break;
                        default:
                            LogUtil.w("未处理第 " + position + " 个的回调");
                            break;
                    }
                })
                .build();
        watermarkSheet.show();

    }

    /**
     * Routes an upload reply. A Hybrid recording time above 1 treats it as audio, sends id, media
     * id and duration, then resets the shared recorder state; otherwise it is an image and the URL
     * goes back in a "picPath" array.
     */
    @Subscribe
    public void getPicUrl(SendHeadInfo sendHeadInfo) {
        if (Hybrid.mTime > 1) {
            org.json.JSONObject jo2 = new org.json.JSONObject();
            try {
                jo2.put("localAudioId", Hybrid.mediaId);
                jo2.put("mediaId", sendHeadInfo.getData());
                jo2.put("duration", Hybrid.mTime);
                String resultMedia = new SuccessResult(jo2).toJson();
                if (BrowserManager.getInstance().getCommonCallback() != null) {
                    BrowserManager.getInstance().getCommonCallback().onSuccess(resultMedia);
                }
                if (Hybrid.mCallBackFunction != null) {
                    Hybrid.mCallBackFunction.onCallBack(resultMedia);
                }
                LogUtil.d("Hybrid_Audio 上传成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Clears the static recorder fields and the handler so the next recording starts
            // fresh.
            Hybrid.recorder = null;
            Hybrid.mTime = 0;
            Hybrid.mHandler.removeCallbacksAndMessages(null);
            Hybrid.mHandler = null;
            Hybrid.mediaId = "";
            Hybrid.mCallBackFunction = null;
            ZhengwuwangApplication.sCallBackFunction = null;
        } else {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                jsonObject.put("result", "true");
                jsonArray.put(sendHeadInfo.getData());
                jsonObject.put("picPath", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (BrowserManager.getInstance().getCommonCallback() != null) {
                BrowserManager.getInstance().getCommonCallback().onSuccess(jsonObject);
            }
        }
    }

    /**
     * Registers the completion receiver on the first download only; because this class never
     * removes map entries, it is registered once per activity, matching the check in onDestroy.
     */
    public void addNewDownLoad(long downloadId, String msg, IJSCallback jsCallback) {
        LogUtil.v("new download: " + downloadId);
        if (downloadResultMsg.isEmpty()) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        downloadResultMsg.put(downloadId, msg);
        downloadResultCallback.put(downloadId, jsCallback);
    }

    /**
     * Stores the callback before starting so the UnionPay branch of onActivityResult can find it;
     * if the payment control cannot start, the page is told at once and the entry is removed.
     */
    @Override
    public void startUnionPay(String s, boolean isDebug, IJSCallback callBackFunction) {
        callbackStores.put("unionpay", callBackFunction);
        boolean startSuccess = UnionPayHelper.startPay(this, s, isDebug);
        if (!startSuccess) {
            callBackFunction.onFailure("未安装银联支付控件或版本过低");
            callbackStores.remove("unionpay");
        }

    }

}
