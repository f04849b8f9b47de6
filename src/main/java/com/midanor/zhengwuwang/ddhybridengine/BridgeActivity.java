/*
 * Hosts one hybrid page in a BridgeWebView and serves the native features its script asks for:
 * title-bar menu, sharing, photos, contacts, payment and identity checks. getIntentData turns the
 * launch extras into the page kind, title locking and the subscribe, collect, share and evaluation
 * flags, and each flag change rebuilds the title bar through createOptionMenu and
 * setTitleViewMenu. Script calls named dd.native.call reach JsManager, and the public methods here
 * open dialogs or child activities whose answers return in onActivityResult. Pending script
 * callbacks wait in callbackStores, in fields or in static callbacks on ZhengwuwangApplication and
 * Hybrid until answered, and onDestroy unregisters controllers and disposes subscriptions.
 */
package com.midanor.zhengwuwang.ddhybridengine;

import com.eldero.android.platform.widget.MyWebView;
import com.eldero.android.zhejiang.activity.BuildConfig;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.media.ExifInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.ali.zw.biz.rxdatasource.model.PCFaceAuthBizDataBean;
import com.ali.zw.biz.rxdatasource.model.ZmCertifyResultBody;
import com.ali.zw.biz.rxdatasource.module.evaluate.EvaluateRepo;
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean;
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean;
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.ali.zw.biz.rxdatasource.module.user.UserRepo;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.common.site.helper.MultiCityUtil;
import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.foundation.browser.bridge.ZWBridgeUtil;
import com.ali.zw.foundation.browser.feature.ATMHybridManager;
import com.ali.zw.foundation.browser.helper.UserAgentHelper;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGNavigationPlugin;
import com.ali.zw.foundation.network.NetworkUtil;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.GetPathFromUri;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.OAuthUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.framework.tools.file.FileUtils;
import com.ali.zw.jupiter.view.widget.MenuPopupWindow;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.NavMenuTools;
import com.alibaba.zjzwfw.me.PointController;
import com.bigkoo.alertview.AlertView;
import com.midanor.alibabalib.ZmCertHelper;
import com.midanor.android.unionpay.UnionPayHelper;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.SelectServiceOrderStatusInfo;
import com.midanor.zhengwuwang.bean.SendHeadInfo;
import com.midanor.zhengwuwang.controller.SelectServiceOrderStatusController;
import com.midanor.zhengwuwang.ddhybridengine.bean.MenuItemBean;
import com.midanor.zhengwuwang.ddhybridengine.biz.Controller;
import com.midanor.zhengwuwang.ddhybridengine.biz.Util.UnionPayH5Provider;
import com.midanor.zhengwuwang.ddhybridengine.controller.SelectWhiteListPresenter;
import com.midanor.zhengwuwang.ddhybridengine.controller.SilentLivenessPresenter;
import com.midanor.zhengwuwang.ddhybridengine.controller.WatermarkPresenter;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.ui.Input;
import com.midanor.zhengwuwang.ddhybridengine.utils.BusCardUtil;
import com.midanor.zhengwuwang.ddhybridengine.utils.JsManager;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.midanor.zhengwuwang.ddhybridengine.utils.SSOHelper;
import com.midanor.zhengwuwang.ddhybridengine.utils.UmShareHelper;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.SuccessResult;
import com.midanor.zhengwuwang.ddhybridengine.widget.WebChooseImageDialog;
import com.midanor.zjzwfw.feature.microservice.evaluate.EvaluateServicePresenter;
import com.midanor.zjzwfw.feature.microservice.evaluate.EvaluationDialogFragment;
import com.midanor.zjzwfw.feature.other.AppIntroActivity;
import com.sensetime.liveness.auth.PoliceAuthManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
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

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Done action of the hidden plain-text editor, the startUnionPay entry used by the
 * payment bridge, and the commit and cancel buttons of the evaluation dialog.
 */
public class BridgeActivity extends BaseActivity
        implements TextView.OnEditorActionListener, UnionPayH5Provider,
        EvaluationDialogFragment.OnItemClickListener {
    /**
     * Request code for the contact picker started by the private readContacts(); onActivityResult
     * matches it and answers mReadContactsCallback. The denied message below is sent as a failed
     * result when the contacts permission is refused.
     */
    private static final int REQUEST_READ_CONTACTS = 2333;
    private static final String READ_CONTACTS_PERMISSION_DENIED = "没有读取通讯录权限";
    /**
     * Request codes for the camera and album choices of showChooseImageDialog; their results are
     * either uploaded through mSendHeadController or handed back to the page as base64, depending
     * on mNeedUploadAfterChooseImage.
     */
    private static final int TAKE_PHOTO = 110;
    private static final int SELECT_PHOTO = 100;
    /**
     * Request codes for the camera and album choices of showActionSheetForWatermark; both results
     * end in uploadWatermarkPic, which answers the "pictureWatermark" callback.
     */
    private static final int REQUEST_CODE_SELECT_PHOTO_FOR_WATERMARK = 20;
    private static final int REQUEST_CODE_TAKE_PHOTO_FOR_WATERMARK = 21;
    /**
     * Matched in onActivityResult to answer the callback stored under "netVoucherAuth" with the
     * returned result, an error message or a cancel.
     */
    private static final int REQUEST_CODE_NET_VOUCHER_AUTH_STEP_1 = 1113;

    /**
     * Appended to a random UUID to name the watermark camera file, so each capture gets a fresh
     * file under Settings.TEMP_PATH.
     */
    private static final String PHOTO_TEMP_FILE = "Image.jpg";

    /**
     * Maps the mFromWhere origin to a default share description. Sharing reads it when the page
     * gave no share link of its own; an origin missing from the map leaves the description empty
     * in the share handlers but keeps the default text in getDefaultShareDesc.
     */
    private static final Map<String, String> sFromToShareDesc = new HashMap<>();
    /**
     * Handler name registered on mWebViewClient in initWebView; every script call under this name
     * is passed to JsManager.dispatchTask.
     */
    private static final String sFunction = "dd.native.call";
    /**
     * One code serves both file-chooser paths, so onActivityResult answers whichever of
     * mFilePathCallback or mFilePathsCallback is waiting.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 5555;


    static {
        sFromToShareDesc.put("banner", "服务零距离，办事一站通");
        sFromToShareDesc.put("specialUrl", "服务零距离，办事一站通");
        sFromToShareDesc.put("cms", "汇聚全省最新政务动态");
        sFromToShareDesc.put("search_news", "汇聚全省最新政务动态");
        sFromToShareDesc.put("specialContent", "服务零距离，办事一站通");
        sFromToShareDesc.put("search_guide", "服务零距离，办事一站通");
    }

    /**
     * Left and right slots of the title bar. setTitleViewMenu, setMenuGroup and showIntegral fill
     * them; setTitleViewMenu returns early while either is still unbound.
     */
    @BindView(com.ali.zw.router.R.id.menu_right)
    FrameLayout rightMenu;
    @BindView(com.ali.zw.router.R.id.menu_left)
    FrameLayout leftMenu;
    /**
     * Hidden editor shown by plain(); on the Done action its text is sent to
     * Input.mCallBackFunction and the field is cleared and hidden again.
     */
    @BindView(com.eldero.android.zhejiang.activity.R.id.et_plain)
    EditText etPlain;
    protected BridgeWebView webView;
    /**
     * Parsed from the "serviceId" extra and later overwritten by serviceOrderStatus; a value above
     * 0 turns on the evaluation button, and it is the target of subscribe, unsubscribe and
     * evaluation calls.
     */
    int mServiceId;
    String mClassName;
    String mFromWhere;
    String mNetVoucherBizNo;
    String mUrl;
    String mServiceName;
    HybridWebViewClient mWebViewClient;
    /**
     * Pending script callbacks keyed "unionpay", "pictureWatermark" and "netVoucherAuth". A new
     * put under the same key replaces the older callback, so only the latest request of each kind
     * gets the answer from onActivityResult or the async subscriber.
     */
    Map<String, CallBackFunction> callbackStores = new HashMap<>();

    private TextView tvTitle;
    private RelativeLayout rlHead;
    private RelativeLayout rlBack;
    private RelativeLayout rlClose;
    private ProgressBar mProgressBar;

    private SelectServiceOrderStatusController mSelectServiceOrderStatusController;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    private SendHeadController mSendHeadController;
    private GetCollectionNewsListController mGetCollectionNewsListController;
    private CollectionNewsController mCollectionNewsController;
    private DeleteWebCollectionController mDeleteCollectionNewsController;
    private SelectWhiteListPresenter mSelectWhiteListPresenter;
    /**
     * Download id to toast text and to callback; the first entry registers downloadReceiver, and
     * because this class removes no entries, a non-empty map tells onDestroy that the receiver
     * must be unregistered.
     */
    private Map<Long, String> downloadResultMsg = new HashMap<>();
    private Map<Long, CallBackFunction> downloadResultCallback = new HashMap<>();
    private Dialog mDialog;
    private com.midanor.zhengwuwang.ddhybridengine.widget.MenuPopupWindow mMenuPopupWindow;
    /**
     * One-shot flag set through setUseToast; getCollectionList shows the success toast once and
     * clears it.
     */
    private boolean isShowToast;
    /**
     * Set when the page is a service app; the share handlers can then build the double-share link,
     * and getDefaultShareDesc picks the service description.
     */
    private boolean mIsServiceApp;
    /**
     * Colours passed to the overflow popup built by onOverFlowClick; set by setMenuGroup.
     */
    private String mMenuBackgroundColor;
    private String mTextColor;
    /**
     * Visibility and checked flags read by createOptionMenu each time the title bar is rebuilt;
     * changing them has no visible effect until setTitleViewMenu runs again.
     */
    private boolean mShowShare;
    private boolean mShowSubscribe;
    private boolean mShowCollect;
    private String mOrigin;//详情页面分享的文章来源显示
    /**
     * sso
     */
    private Disposable mOAuthDisposable;
    private Disposable mDisposable;
    private Disposable mSilentLivenessDisposable;
    private Disposable mNetVoucherDisposable;
    private Disposable mWatermarkDisposable;
    private Disposable mWhiteListDisposable;
    private boolean mSubscribeChecked;
    private boolean mCollectChecked;
    private ImageView mSubscribeImage;
    private ImageView mCollectImage;
    private ImageView mShareImage;
    /**
     * Replaced, possibly by null, whenever setSubscribeBtnByNative or setCollectBtnByNative runs;
     * the title-bar icons use SUBSCRIBE_CLICK and COLLECT_CLICK instead, which call the click
     * handlers directly.
     */
    private View.OnClickListener mSubscribeBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSubscribeBtnClick();
        }
    };
    private View.OnClickListener mCollectBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCollectBtnClick();
        }
    };
    /**
     * Set on rightMenu by setMenuGroup when the page sends three or more items, to toggle the
     * overflow list.
     */
    private View.OnClickListener mOverFlowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onOverFlowClick();
        }
    };
    /**
     * Listeners for icons built by createOptionMenu. Each runs its action and then hides
     * mJupiterMenuPopupWindow if it is open, since these icons sit inside that popup when more
     * than two are shown.
     */
    private View.OnClickListener SUBSCRIBE_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSubscribeBtnClick();
            if (mJupiterMenuPopupWindow != null && mJupiterMenuPopupWindow.isPopupWindowShow()) {
                mJupiterMenuPopupWindow.hidePopupWindow();
            }
        }
    };
    private View.OnClickListener COLLECT_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCollectBtnClick();
            if (mJupiterMenuPopupWindow != null && mJupiterMenuPopupWindow.isPopupWindowShow()) {
                mJupiterMenuPopupWindow.hidePopupWindow();
            }
        }
    };
    /**
     * Only opens the share panel; the actual share happens when a platform row in the panel is
     * tapped.
     */
    private View.OnClickListener SHARE_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            llShared.setVisibility(View.VISIBLE);
            if (mJupiterMenuPopupWindow != null && mJupiterMenuPopupWindow.isPopupWindowShow()) {
                mJupiterMenuPopupWindow.hidePopupWindow();
            }
        }
    };
    /**
     * Opens the rating page on the environment host with targetType 7 and targetId set to
     * mServiceId; %s formats the int, so service 42 gives targetId=42.
     */
    private View.OnClickListener EVALUATION_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = NetworkUtil.getEnvHost()
                    + String.format("/m/portal/rate/universal?targetType=7&targetId=%s", mServiceId);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            BrowserHelper.openH5Page(BridgeActivity.this, bundle);
            if (mJupiterMenuPopupWindow != null && mJupiterMenuPopupWindow.isPopupWindowShow()) {
                mJupiterMenuPopupWindow.hidePopupWindow();
            }
        }
    };
    /**
     * Comma list from the "serviceImg" extra, e.g. "a.png,b.png" gives two entries; only index 0
     * is used, for subscribing and for the evaluation dialog. serviceOrderStatus fills it only
     * while it is still null.
     */
    private String[] mServiceImg;
    /**
     * Order count from serviceOrderStatus: 1 shows the subscribed icon and lets a click
     * unsubscribe, 0 lets a click subscribe when an image is known, and 2 hides the subscribe
     * icon.
     */
    private int mServiceStatus;
    /**
     * Fallback collect title, replaced by each non-empty page title in onReceivedTitle.
     */
    private String collectTitle = "文章收藏";
    private boolean isCollected = false;
    private int newsId;//新闻id,取消收藏用
    private String mTrueCollectUrl;//真的收藏网址
    private AlertView watermarkSheet;
    /**
     * Overflow items for the three-or-more case of setMenuGroup, shown by onOverFlowClick.
     */
    private List<MenuItemBean> mMenuItemBeanList = new ArrayList<>();
    private EvaluateServicePresenter mPresenter = new EvaluateServicePresenter(EvaluateRepo.getInstance());
    /**
     * From the "share" extra: only "1" allows the share icon for service apps; it also gates a
     * "share" item sent through setMenuGroup.
     */
    private boolean canSetShareMenu = true;
    private long mEnterTime = 0;//用于判断用户是否停留较长时间
    /**
     * Becomes true only after checkEvaluateState allows evaluation and the tags load; cleared
     * after commit or cancel so the dialog is not offered again.
     */
    private boolean mCanEvaluate = false;
    private List<EvaluateTagBean> mEvaluateTags = new ArrayList<>();
    /**
     * Chosen per request by showChooseImageDialog: true uploads the picture, false returns it to
     * the page as a base64 data URI.
     */
    private boolean mNeedUploadAfterChooseImage = true;
    /**
     * Output file of the last camera launch, from either showChooseImageDialog or the watermark
     * sheet; the matching onActivityResult case reads it back.
     */
    private File mThumbnailFile;
    private String banshiTitle;
    /**
     * Share fields filled by share(), updateMenuFromJS or a "share" menu item; once shareUrl is
     * non-empty the share handlers send these values as they are instead of building them.
     */
    String shareUrl;
    private String imageUrl;
    private String contentStr;
    private String titleStr;
    private WatermarkPresenter mWatermarkPresenter;
    SilentLivenessPresenter mSilentLivenessPresenter;
    /*标题是否允许动态修改*/
    private boolean titleMutable = true;
    /* 新闻详情页必须传字段*/
    private int mFavorite;
    /**
     * Created in initViews; onActivityResult forwards every result to it first.
     */
    private UmShareHelper mShareHelper;
    PointController mPointController;
    /**
     * Pending callback of the older single-file chooser and of onShowFileChooser; each is cleared
     * after delivery so a chooser is answered once.
     */
    private ValueCallback<Uri> mFilePathCallback;
    private ValueCallback<Uri[]> mFilePathsCallback;

    /**
     * Passed to mShareHelper; its result, error and cancel events are all ignored.
     */
    private UMShareListener nativeShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Builds a launch intent for a plain page carrying url, classname and fromWhere; fromWhere
     * picks the branch of the origin switch in getIntentData.
     */
    public static Intent intentFor(Context context, String url, String classname, String fromWhere) {
        Intent intent = new Intent(context, BridgeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("classname", classname);
        bundle.putString("fromWhere", fromWhere);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same as intentFor plus "origin", which resolveIntentForNews keeps as the article source for
     * collecting.
     */
    public static Intent intentForNews(Context context, String url, String classname, String origin, String fromWhere) {
        Intent intent = new Intent(context, BridgeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("classname", classname);
        bundle.putString("fromWhere", fromWhere);
        bundle.putString("origin", origin);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sets a news page up: share icon on, fixed title, and collect state read from the local user
     * table. It relies on mUrl, which getIntentData assigns before calling here.
     */
    private void resolveIntentForNews(Bundle bundle) {
        mOrigin = bundle.getString("origin");
        setShareBtnByNative(true);
        LogUtil.v("显示分享按钮");

        tvTitle.setText("文章详情");

        // Collect state is cached locally as a row whose id is "收藏列表" plus user id plus URL; the
        // same key format is written by getCollectionList and deleted by deleteCollectionSuccess,
        // so a row present means collected.
        User user = ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mUrl))
                .build().unique();
        isCollected = (user != null);

        setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);
        LogUtil.v("文章详情页面，显示收藏按钮，当前状态为：" + isCollected);
        final BridgeActivity activity = this;
        // Logs the click event only for articles opened from "cms", with the current collect
        // state.
        if ("cms".equals(mFromWhere)){
            DataAnalysisManager.logCustomEvent("_infoClick", arg -> {
                arg.putString("_itemType", "news");
                arg.putString("_itemName", bundle.getString("title"));
                arg.putString("_itemContent", bundle.getString("origin"));
                arg.putBoolean("_booleanValue", activity.isCollected);
                return null;
            });
        }
    }

    /**
     * serviceId and share are stored as strings because getIntentData and
     * resolveIntentForServiceApp parse them with Integer.valueOf; isShared 1 allows the share
     * icon.
     */
    public static Intent intentForServiceApp(@NonNull Context context, String url,
                                             String classname, int serviceId,
                                             @Nullable String serviceImg, int isShared) {
        Intent intent = new Intent(context, BridgeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", classname);
        bundle.putBoolean("isServiceApp", true);
        bundle.putString("serviceId", String.valueOf(serviceId));
        bundle.putString("share", String.valueOf(isShared));
        bundle.putString("serviceImg", serviceImg);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sets a service app up: images, subscription status query, share and subscribe icons,
     * evaluation check and a click event. Called from getIntentData after mServiceId is parsed.
     */
    private void resolveIntentForServiceApp(Bundle bundle) {
        final String IMAGE = "serviceImg";
        if (bundle.getString(IMAGE) != null) {
            mServiceImg = bundle.getString(IMAGE).split(",");
        }
        // The status answer arrives later in serviceOrderStatus; until then mServiceStatus is
        // still 0, so the subscribe icon set below starts unchecked.
        mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
        mIsServiceApp = true;
        if (bundle.containsKey("share")) {
            // "1" gives true and any other number false; a non-numeric value throws
            // NumberFormatException.
            canSetShareMenu = 1 == Integer.valueOf(bundle.getString("share"));
        }
        setShareBtnByNative(canSetShareMenu);
        // Pages titled "办事指南" keep the subscribe icon hidden; others show it.
        if ("办事指南".equals(bundle.getString("title"))) {
            LogUtil.v("进入办事指南");
            setSubscribeBtnByNative(false, mServiceStatus == 1, mSubscribeBtnClickListener);
        } else {
            setSubscribeBtnByNative(true, mServiceStatus == 1, mSubscribeBtnClickListener);
        }
        // Start of the stay timer; shouldDoEvaluate compares against it.
        mEnterTime = SystemClock.elapsedRealtime();
        // Only signed-in users are checked. The tags are fetched only when the server says
        // evaluation is allowed; otherwise the chain fails, and every failure is ignored, leaving
        // mCanEvaluate false.
        if (!TextUtils.isEmpty(AccountUtil.getTokenOrEmpty())) {
            mDisposable = mPresenter.checkEvaluateState(AccountUtil.getTokenOrEmpty(), mServiceId)
                    .flatMap(new Function<EvaluateStatusBean, SingleSource<List<EvaluateTagBean>>>() {
                        @Override
                        public SingleSource<List<EvaluateTagBean>> apply(EvaluateStatusBean evaluateStatusBean) throws Exception {
                            if (evaluateStatusBean.canEvaluate()) {
                                return mPresenter.getEvaluateTags(mServiceId);
                            }
                            return Single.error(new Throwable("可能已经评价过了"));
                        }
                    })
                    .subscribe(new Consumer<List<EvaluateTagBean>>() {
                        @Override
                        public void accept(List<EvaluateTagBean> evaluateTagBeen) throws Exception {
                            mCanEvaluate = true;
                            mEvaluateTags = evaluateTagBeen;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Ignore
                        }
                    });
        }
        final BridgeActivity activity = this;
        DataAnalysisManager.logCustomEvent("_serviceClick",arg -> {
            arg.putInt("_itemId", activity.mServiceId);
            return null;
        });

    }

    /**
     * 处理h5的Menu
     *
     * @param menus         菜单
     * @param menuIconCallback
     */
    public void updateMenuFromJS(List<MenuItemBean> menus, EGNavigationPlugin.MenuIconCallback menuIconCallback) {
        // Applies the menu sent by the page script: a "share" item sets the share link and title,
        // a "collect" item sets the collect URL and title and reads its local collect state, and a
        // "subscribe" item shows subscription with the current status. Other types are skipped,
        // and within this method the flags are only set, not cleared. The title bar is rebuilt
        // once after the loop.
        for (MenuItemBean bean : menus) {
            if ("share".equals(bean.type)) {
                shareUrl = bean.url;
                mShowShare = true;
                titleStr = bean.text;
                contentStr = getDefaultShareDesc();
            } else if ("collect".equals(bean.type)) {
                mTrueCollectUrl = bean.url;
                banshiTitle = bean.text;
                mShowCollect = true;
                User user = ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder()
                        .where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mTrueCollectUrl))
                        .build().unique();
                mCollectChecked = (user != null);
            } else if ("subscribe".equals(bean.type)) {
                mShowSubscribe = true;
                mSubscribeChecked = mServiceStatus == 1;
            }
        }
        // Asks the server for the collect list so getCollectionList can confirm the state for
        // mTrueCollectUrl.
        if (mShowCollect) updateCollectBtn();
        setTitleViewMenu(this.createOptionMenu(this));
    }

    /**
     * Reads the launch extras into fields in a fixed order: controllers, service id and favourite,
     * origin and title, then the service-app or plain branch, evaluation, URL and title rules. It
     * writes tvTitle, so findViews must already have run.
     */
    @Override
    public void getIntentData() {
        // Missing extras become an empty bundle, so every lookup below returns its default.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) bundle = new Bundle();
        // Created before the service-app branch because resolveIntentForServiceApp queries the
        // order status through this controller.
        mSelectServiceOrderStatusController = new SelectServiceOrderStatusController(this);
        mSubscribeApplicationController = new SubscribeApplicationController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);

        if (bundle.getBoolean("isServiceApp") || bundle.containsKey("serviceId")) {
            mIsServiceApp = true;
        }
        if (bundle.containsKey("serviceId")) {
            // Parsed from a string extra; a non-numeric value throws NumberFormatException.
            mServiceId = Integer.valueOf(bundle.getString("serviceId"));
        }
        if (bundle.containsKey("favorite")) {
            /* 新闻详情页必须传字段*/
            mFavorite = Integer.valueOf(bundle.getString("favorite"));
        }
        mFromWhere = bundle.getString("fromWhere");
        mOrigin = bundle.getString("origin");
        mServiceName = bundle.getString("title");
        // Pages that are not service apps hide share and subscribe; service apps lock the title
        // and go through resolveIntentForServiceApp.
        if (!bundle.getBoolean("isServiceApp") && !bundle.containsKey("serviceId")) {
            setShareBtnByNative(false);
            setSubscribeBtnByNative(false, mServiceStatus == 1, null);
            LogUtil.v("不是应用，不显示订阅");
            mIsServiceApp = false;
        } else {
            //应用 屏蔽动态更新title
            titleMutable = false;
            resolveIntentForServiceApp(bundle);
        }
        if (mServiceId > 0) {
            setEvaluationBtn(true);
        } else {
            setEvaluationBtn(false);
        }

        // With no "url" extra, the URL is taken from the "url" query parameter of the intent data
        // and decoded, and the method returns early, skipping the title rules and the final menu
        // rebuild.
        mUrl = bundle.getString("url");
        if (!TextUtils.isEmpty(mUrl)) {
            mClassName = bundle.getString("title");
            if (!TextUtils.isEmpty(mClassName)) {
                tvTitle.setText(mClassName);
                // A "查询结果" page also queries order status by its URL.
                if (mClassName.equals("查询结果")) {
                    mSelectServiceOrderStatusController.selectServiceOrderStatus(mUrl);
                }
            }
            // The origin picks the page kind: news origins lock the title and run
            // resolveIntentForNews, topic lists lock the title, and banner-style origins show the
            // share icon.
            if (bundle.getString("fromWhere") != null) {
                mFromWhere = bundle.getString("fromWhere");
                switch (mFromWhere) {
                    case "cms":
                    case "search_news":
                        titleMutable = false;
                        resolveIntentForNews(bundle);
                        break;
                    case "search_topic":
                        //专题列表页面 屏蔽动态更新title
                        titleMutable = false;
                        break;
                    case "banner":
                    case "specialUrl":
                    case "specialContent":
                        LogUtil.v("显示分享按钮");
                        setShareBtnByNative(true);
                        break;
                    default:
                        break;
                }
            } else {
                /* 新闻详情页必须传字段,通过0,1判断*/
                if (mFavorite == 1) {
                    titleMutable = false;
                    resolveIntentForNews(bundle);
                }
            }
            //缴费单详情页面 固定title
            if (mUrl != null && (mUrl.contains("https://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/detail.html") || mUrl.contains("http://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/detail.html"))) {
                titleMutable = false;
                tvTitle.setText("缴费单详情");
            }
            //支付记录页面 固定title
            if (mUrl != null && (mUrl.contains("https://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/index.html") || mUrl.contains("http://appwdzf.yyhj.zjzwfw.gov.cn/my_payments/index.html"))) {
                titleMutable = false;
                tvTitle.setText("支付记录");
            }
        } else {
            Uri uri = getIntent().getData();
            if (uri != null && uri.getQueryParameter("url") != null) {
                mUrl = URLDecoder.decode(uri.getQueryParameter("url"));
            }
            return;
        }
        setTitleViewMenu(this.createOptionMenu(this));
    }

    /**
     * Finds the WebView, title bar parts, share panel rows and the preloader; the share panel
     * starts hidden.
     */
    @Override
    public void findViews() {
        webView = findViewById(cn.com.norronix.zjesscv1.R.id.webView);
        rlHead = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_head);
        tvTitle = (TextView) findViewById(com.ali.zw.router.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_back);
        rlClose = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_close);
        mProgressBar = (ProgressBar) findViewById(com.ali.zw.router.R.id.pb_progress);
        //分享
        llShared = findViewById(com.eldero.android.zhejiang.activity.R.id.ll_shared);
        llShared.setVisibility(View.GONE);
        rlShareWechat = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_share_wechat);
        rlShareWechatFriend = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_share_wechat_friend);
        rlShareWeibo = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_share_weibo);
        rlShareDing = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.rl_share_dingtalk);
        rlShareLianjie = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_share_lianjie);
        tvCancel = findViewById(com.ali.zw.jupiter.R.id.tv_cancel);
        viewSharedBkg = findViewById(com.eldero.android.zhejiang.activity.R.id.view_background);

        //活动加载头部 负责包裹 加载进度条和 显示失败
        mActivityHead = (LinearLayout) findViewById(com.ali.zw.router.R.id.activity_head);
        // 进度条
        llPreloader = (LinearLayout) findViewById(com.ali.zw.jupiter.R.id.ll_preloader);
        pbPreLoader = (ProgressBar) findViewById(com.ali.zw.jupiter.R.id.pb_load);
        tvLoad = (TextView) findViewById(com.ali.zw.router.R.id.tv_text);
    }

    RelativeLayout llShared;
    private RelativeLayout rlShareWechat;
    private RelativeLayout rlShareWechatFriend;
    private RelativeLayout rlShareWeibo;
    private RelativeLayout rlShareDing;
    private RelativeLayout rlShareLianjie;
    private TextView tvCancel;
    private View viewSharedBkg;

    private LinearLayout mActivityHead;
    private LinearLayout llPreloader;
    private ProgressBar pbPreLoader;
    private TextView tvLoad;

    /**
     * Creates controllers and presenters, then prepares the WebView. mTrueCollectUrl starts as the
     * page URL before updateCollectBtn so the collect list is matched against it, and settings are
     * applied before initWebView loads the first URL.
     */
    @Override
    public void initViews() {
        etPlain.setOnEditorActionListener(this);
        mSendHeadController = new SendHeadController(this);
        mWatermarkPresenter = new WatermarkPresenter(getApplicationContext());
        //收藏新闻请求
        mGetCollectionNewsListController = new GetCollectionNewsListController(this);
        //点提交处理提交收藏请求
        mCollectionNewsController = new CollectionNewsController(this);
        //删除收藏
        mDeleteCollectionNewsController = new DeleteWebCollectionController(this);
        //网络名单异常的情况 再次请求网络 判断类型
        mSelectWhiteListPresenter = new SelectWhiteListPresenter(ServiceRepo.getInstance());
        //积分请求
        mPointController = new PointController(this);
        mTrueCollectUrl = mUrl;
        //处理 各种tag 设置
        setTag();
        initActivityHeader();
        initWebViewSetting();
        initWebView();
        addPoint();
        updateCollectBtn();
        // Created here; onActivityResult and the share handlers dereference it.
        mShareHelper = UmShareHelper.getNewInstance(this, nativeShareListener);
        synCookie();
    }

    /**
     * Lets the WebView keep cookies, including file-scheme cookies, and from Android 5.0
     * third-party cookies for this WebView.
     */
    private void synCookie() {
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
    }

    private void setTag() {
        if (webView != null) {
            // Stores the title view and preloader on the WebView under resource keys, so code that
            // holds only the WebView can reach them.
            webView.setTag(com.eldero.android.zhejiang.activity.R.string.key_tvTitle, tvTitle);
            webView.setTag(com.eldero.android.zhejiang.activity.R.string.key_preloader, llPreloader);
        }
    }

    /**
     * On each resume: a stored force-refresh flag reloads the page once and is cleared;
     * Hybrid.isNeedLogin, set by openAppByScheme before the login screen, reloads the URL once;
     * and when Controller.isResume is set, the pending bridge callback gets a success result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPreferencesUtil.getBoolean(Hybrid.SHREF_KEY_FORCE_REFRESH, false)) {
            webView.reload();
            SharedPreferencesUtil.putBoolean(Hybrid.SHREF_KEY_FORCE_REFRESH, false);
        }
        if (Hybrid.isNeedLogin) {
            loadUrl();
            Hybrid.isNeedLogin = false;
        }
        if (Controller.isResume && webView.mBridgeCallBackFunction != null) {
            webView.mBridgeCallBackFunction.onCallBack(new SuccessResult().toJson());
        }
    }

    /**
     * Awards points for signed-in users. It stops at once when AccountUtil.isLegalUser() is true
     * or the title is empty; the local legalUser is true for auth level "3" and gates the
     * social-security and fund points, and news origins add a read-news point with the page URL.
     */
    private void addPoint() {
        if (AccountUtil.isLegalUser()) {
            return;
        }
        if (TextUtils.isEmpty(mClassName)) {
            return;
        }
        boolean legalUser = AccountUtil.getAuthLevel().equals("3");
        if (AccountHelper.isLoggedIn()) {
            if ((mClassName.contains("社保信息查询") || mClassName.contains("社保查询")) && legalUser) {
                mPointController.addPointAPP(true, "useSocialSecurity");
            } else if ((mClassName.contains("公积金查询") && legalUser)) {
                mPointController.addPointAPP(true, "useAccumulationFund");
            }
            if (mFromWhere != null && (("cms".equals(mFromWhere)
                    || "search_news".equals(mFromWhere)) && mUrl != null)) {
                mPointController.readAndShare(false, "readNewsInformation", mUrl);
            }
        }
    }

    private void initActivityHeader() {
        // Pages whose URL contains "zjzw_mmap" hide the activity header with its loading bar.
        if (!TextUtils.isEmpty(mUrl) && mUrl.contains("zjzw_mmap")) {
            mActivityHead.setVisibility(View.GONE);
        }
    }

    /**
     * Turns on script, DOM storage, wide viewport and file access, and appends the app's suffix to
     * the platform user agent.
     */
    private void initWebViewSetting() {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        //5.0以上以兼容模式加载http和https混合的页面，http脚本不加载(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setUserAgentString(settings.getUserAgentString() + UserAgentHelper.appendUAString());
    }

    /**
     * Wires the chrome client, the HybridWebViewClient with its bridge handler and the download
     * listener, then loads the first URL. Returns at once when findViews found no WebView.
     */
    private void initWebView() {
        if (webView == null) return;
        //js事件
        ATMHybridManager.getInstance().init(this);
        ATMHybridManager.getInstance().setH5(true);

        final WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar is hidden; below 100 only its progress is set.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(webView, newProgress);
            }

            // Runs for each page title: injects the script from ZWBridgeUtil when there is one,
            // copies the title to the bar only while titleMutable is true, and keeps any non-empty
            // title in collectTitle as the collect fallback.
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                String woodpecker = ZWBridgeUtil.getWoodpeckerJavaScript();
                if (!TextUtils.isEmpty(woodpecker)) {
                    webView.loadUrl(woodpecker);
                }
                super.onReceivedTitle(webView, title);
                LogUtil.i("onReceivedTitle: title = " + title);
                LogUtil.i("onReceivedTitle: = tvTitle.text = " + tvTitle.getText());
                if (titleMutable) {//如果允许动态修改title 一般用于js交互的网页
                    LogUtil.i("onReceivedTitle: tvTitle.setTitle " + title);
                    tvTitle.setText(title);//设置title
                }
                if (!TextUtils.isEmpty(title)) {
                    collectTitle = title;
                }
            }

            // Delegates the location prompt to MyWebView.askGeolocation before calling the
            // default.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                MyWebView.askGeolocation(BridgeActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Kept from shrinking so older WebViews that look this method up by name can still
            // reach it; it keeps the single-file callback and opens a chooser for the accepted
            // type.
            @Keep
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mFilePathCallback = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(acceptType);
                startActivityForResult(Intent.createChooser(intent, "选择文件"), INPUT_FILE_REQUEST_CODE);
            }

            // Keeps the multi-file callback and opens the platform's chooser intent; returning
            // true takes ownership, and if the intent fails the callback gets null at once so the
            // page can open the chooser again.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                mFilePathsCallback = filePathCallback;
                try {
                    Intent intent = fileChooserParams.createIntent();
                    startActivityForResult(intent, INPUT_FILE_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                    filePathCallback.onReceiveValue(null);
                    mFilePathsCallback = null;
                }
                return true;
            }
        };

        // Page close finishes the activity. OAuth and app-scheme URLs are stored in mUrl before
        // they are handled, so a later loadUrl, for example after login, retries the same URL.
        mWebViewClient = new HybridWebViewClient(this, new HybridWebViewClient.Callback() {
            @Override
            public void onWebViewClose() {
                finish();
            }

            @Override
            public void onOAuth(@NotNull String url) {
                mUrl = url;
                resolveOAuth(url);
            }

            @Override
            public void onOpenAppSchema(@NotNull String url) {
                mUrl = url;
                openAppByScheme(url);
            }
        });
        JsManager jsManager = new JsManager(this, webView, mWebViewClient);
        // Every script call named by sFunction goes to jsManager.dispatchTask.
        mWebViewClient.registerHandler(sFunction, jsManager::dispatchTask);
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(webChromeClient);


        // Both map-entry URLs are replaced by the portal map page with city and country query
        // values; with no stored city_name the located city name fills both.
        if (mUrl != null) {
            if (mUrl.equals("http://map.zjzwfw.gov.cn/zjzw_mmap/")
                    || mUrl.equals("https://map.zjzwfw.gov.cn:8080/zjzw_mmap/")) {
                String cityName = SharedPreferencesUtil.getString("city_name", "");
                if ("".equals(cityName)) {
                    mUrl = BuildConfig.PORTAL_HOST + "zjzw_mmap/index.html?city="
                            + SharedPreferencesUtil.getString("city_location_name", "")
                            + "&country=" + SharedPreferencesUtil.getString("city_location_name", "");
                } else {
                    mUrl = BuildConfig.PORTAL_HOST + "zjzw_mmap/index.html?city="
                            + SharedPreferencesUtil.getString("city_name", "")
                            + "&country=" + SharedPreferencesUtil.getString("city_location_name", "");
                }
            }
            // A tel: URL starts a view intent and no page is loaded; any other URL goes through
            // loadUrl.
            if (mUrl.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(mUrl));
                startActivity(intent);
            } else {
                loadUrl();
            }
        }
        // 下载链接交给外部应用打开
        webView.setDownloadListener(new DownloadListener() {
            // Each download is handed to an outside app through a view intent; if none can handle
            // it the error is dropped and nothing is downloaded.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    webView.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    String msg = ex.getMessage();
                    //Ignore
                }
            }
        });
        // Counts page loads in this screen; onBackPressed lowers it and shows the close button
        // while it is 2 or more, and onDestroy resets it to 0.
        Hybrid.LOADTIME++;
    }

    /**
     * Wires the share panel rows, back, close and the long-press on the title.
     */
    @Override
    public void addListeners() {
        rlShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShareClickListener(SHARE_MEDIA.WEIXIN);
            }
        });
        rlShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShareClickListener(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        rlShareWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShareClickListener(SHARE_MEDIA.SINA);
            }
        });
        rlShareDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShareClickListener(SHARE_MEDIA.DINGTALK);
            }
        });
        // Copy-link row shares by SMS and repeats the title and description rules of
        // setShareClickListener, without its fast-click filter.
        rlShareLianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(shareUrl)) {
                    mShareHelper.setShareUrl(shareUrl)
                            .setTitle(titleStr)
                            .setDescription(contentStr)
                            .setCoverUrl(imageUrl)
                            .shareTo(SHARE_MEDIA.SMS);
                    return;
                }
                String shareUrlTemp = mUrl;
                String title = "";
                String desc = "";
                if (mFromWhere != null) {
                    title = mClassName;
                    if (sFromToShareDesc.get(mFromWhere) != null) {
                        desc = sFromToShareDesc.get(mFromWhere);
                    }
                    if (mFromWhere.equals("search_guide")) {
                        title = "我在这里查询了“" + banshiTitle + "”";
                    } else if (mClassName.equals("办事指南")) {
                        title = banshiTitle;
                        desc = "服务零距离，办事一站通";
                    }
                    if (mFromWhere.equals("cms")) {
                        shareUrlTemp = String.format(Locale.getDefault(),
                                Hybrid.DOUBLE_SHARE_FORMAT,
                                title, desc, TextUtils.isEmpty(imageUrl) ? "" : imageUrl, URLEncoder.encode(mUrl));
                    }
                } else if (mClassName.equals("办事指南")) {
                    title = "我在这里查询了“" + banshiTitle + "”";
                    desc = "服务零距离，办事一站通";
                } else if (mIsServiceApp) {
                    //双分享
                    title = "我在这里使用了“" + mClassName + "”";
                    desc = "办政事，就用浙江政务服务网！";
                    shareUrlTemp = String.format(Locale.getDefault(),
                            Hybrid.DOUBLE_SHARE_FORMAT,
                            title, desc, TextUtils.isEmpty(imageUrl) ? "" : imageUrl, mUrl);
                }
                LogUtil.v("shareUrl##" + shareUrlTemp);
                mShareHelper.setShareUrl(shareUrlTemp)
                        .setTitle(title)
                        .setDescription(desc)
                        .shareTo(SHARE_MEDIA.SMS);
            }
        });
        // Cancel and a tap on the dimmed background both hide the share panel.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llShared.setVisibility(View.GONE);
            }
        });
        viewSharedBkg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llShared.setVisibility(View.GONE);
            }
        });
        // Back arrow runs the same logic as the system back key.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Close skips history; after a stay long enough for evaluation it shows the dialog, whose
        // buttons finish the activity.
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shouldDoEvaluate()) {
                    showEvaluateDialog();
                } else {
                    finish();
                }
            }
        });
        // Long-press copies the current WebView URL to the clipboard; returning false leaves the
        // event to other handlers.
        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) BridgeActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                if (webView != null && clipboardManager != null) {
                    ClipData clipData = ClipData.newPlainText(null, webView.getUrl());
                    clipboardManager.setPrimaryClip(clipData);
                }
                return false;
            }
        });
    }

    /**
     * Shares to the given platform. A second tap within 3000 ms is dropped. A page-supplied
     * shareUrl is used with its own fields; otherwise title and description come from the origin,
     * the page title and banshiTitle, and news and service-app pages wrap the URL in
     * Hybrid.DOUBLE_SHARE_FORMAT.
     */
    private void setShareClickListener(@NonNull SHARE_MEDIA sharePlatform) {
        //添加防重复点击
        if (ClickFilter.isFastClick(3000)) {
            return;
        }

        if (!TextUtils.isEmpty(shareUrl)) {
            mShareHelper.setShareUrl(shareUrl)
                    .setTitle(titleStr)
                    .setDescription(contentStr)
                    .setCoverUrl(imageUrl)
                    .shareTo(sharePlatform);
            return;
        }
        String shareUrlTemp = mUrl;
        String title = "";
        String desc = "";
        if (mFromWhere != null) {
            title = mClassName;
            if (sFromToShareDesc.get(mFromWhere) != null) {
                desc = sFromToShareDesc.get(mFromWhere);
            }
            // For origin "search_guide" with banshiTitle "X" the title becomes "我在这里查询了“X”" with
            // the mapped description; a "办事指南" page instead uses banshiTitle and the fixed service
            // description.
            if (mFromWhere.equals("search_guide")) {
                title = "我在这里查询了“" + banshiTitle + "”";
            } else if (mClassName.equals("办事指南")) {
                title = banshiTitle;
                desc = "服务零距离，办事一站通";
            }
            // News from "cms" URL-encodes mUrl into the double-share format, while the service-app
            // branch below inserts mUrl unencoded; an empty imageUrl becomes "".
            if (mFromWhere.equals("cms")) {
                shareUrlTemp = String.format(Locale.getDefault(),
                        Hybrid.DOUBLE_SHARE_FORMAT,
                        title, desc, TextUtils.isEmpty(imageUrl) ? "" : imageUrl, URLEncoder.encode(mUrl));
            }
        } else if (mClassName.equals("办事指南")) {
            title = "我在这里查询了“" + banshiTitle + "”";
            desc = "服务零距离，办事一站通";
        } else if (mIsServiceApp) {
            //双分享
            title = "我在这里使用了“" + mClassName + "”";
            desc = "办政事，就用浙江政务服务网！";
            shareUrlTemp = String.format(Locale.getDefault(),
                    Hybrid.DOUBLE_SHARE_FORMAT,
                    title, desc, TextUtils.isEmpty(imageUrl) ? "" : imageUrl, mUrl);
        }
        LogUtil.v("shareUrl##" + shareUrlTemp);
        mShareHelper.setShareUrl(shareUrlTemp)
                .setTitle(title)
                .setDescription(desc)
                .shareTo(sharePlatform);
    }

    /**
     * Default share description: the origin's mapped text, the service description for apps with
     * no origin, or the fixed guide text otherwise; a "办事指南" title always gives the guide text.
     * For example origin "cms" gives its mapped text, and an unknown origin keeps the guide text.
     */
    private String getDefaultShareDesc() {
        String desc = "服务零距离，办事一站通";
        if (mFromWhere != null) {
            if (sFromToShareDesc.get(mFromWhere) != null) {
                desc = sFromToShareDesc.get(mFromWhere);
            }
        } else if (mIsServiceApp) {
            desc = "办政事，就用浙江政务服务网！";
        }
        return TextUtils.equals(mClassName, "办事指南") ? "服务零距离，办事一站通" : desc;
    }

    /**
     * Handles back in steps: hide an open share panel first; otherwise step back through WebView
     * history, skipping blank pages; with no history, leave, first routing a "Loading" launch to
     * the index or intro screen and offering evaluation when due.
     */
    @Override
    public void onBackPressed() {
        if (llShared.getVisibility() == View.VISIBLE) {
            llShared.setVisibility(View.GONE);
            return;
        }
        if (webView == null) return;
        // Each back step lowers the load count by one, and each skipped blank page lowers it
        // again.
        Hybrid.LOADTIME--;
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        if (webView.canGoBack()) {
            if (webBackForwardList != null) {
                WebHistoryItem currentItem = webBackForwardList.getCurrentItem();//当前与栈顶元素相关的WebHistoryItem
                if (currentItem != null) {
                    // Looks at the entry before the current one. For history [A, about:blank, B]
                    // at index 2, entry 1 is blank, so the loop goes back once and moves to index
                    // 0; A is not blank, so the goBack below lands on A.
                    int currentIndex = webBackForwardList.getCurrentIndex();
                    if (currentIndex >= 1) {
                        currentIndex = currentIndex - 1;
                        currentItem = webBackForwardList.getItemAtIndex(currentIndex);
                    }
                    // 跳过空白页
                    while (currentItem.getUrl().equals("about:blank")) {
                        if (currentIndex > 0) {
                            Hybrid.LOADTIME--;
                            webView.goBack();
                            currentIndex = currentIndex - 1;
                            currentItem = webBackForwardList.getItemAtIndex(currentIndex);
                        } else {
                            if (shouldDoEvaluate()) {
                                showEvaluateDialog();
                            } else {
                                super.onBackPressed();
                            }
                            return;
                        }
                    }
                    webView.goBack();
                    // The close button is shown while two or more loads remain counted.
                    if (Hybrid.LOADTIME >= 2) {
                        rlClose.setVisibility(View.VISIBLE);
                    } else {
                        rlClose.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Launched from "Loading": returning users go to the city index, first-time users to
            // the intro screen, decided by the "isFirst" preference.
            if (mFromWhere != null && mFromWhere.equals("Loading")) {
                String isFirst = SharedPreferencesUtil.getString("isFirst", "");
                if ("isNotFirst".equals(isFirst)) {
                    MultiCityUtil.turnToIndex(this);
                } else {
                    startActivity(new Intent(this, AppIntroActivity.class));
                }
            }
            if (shouldDoEvaluate()) {
                showEvaluateDialog();
            } else {
                finish();
                Hybrid.LOADTIME = 0;
                super.onBackPressed();
            }
        }
    }

    /**
     * True when evaluation is allowed, the timer was started and more than 10 s have passed;
     * entered at 5000 ms and checked at 16000 ms gives 11000 > 10000. A start time of 0 means
     * resolveIntentForServiceApp did not run.
     */
    private boolean shouldDoEvaluate() {
        long now = SystemClock.elapsedRealtime();
        return mCanEvaluate && mEnterTime != 0 && now - mEnterTime > 10 * 1000;
    }

    private void showEvaluateDialog() {
        // Uses the first service image or "" and a copy of the loaded tags.
        EvaluationDialogFragment.newInstance(mServiceImg != null ? mServiceImg[0] : "", mServiceName, new ArrayList<>(mEvaluateTags))
                .show(getSupportFragmentManager(), "evaluate");
    }

    /**
     * Sends the rating scaled by 20, so 4 stars becomes 80, with tags and comment. On success
     * evaluation is switched off, a toast shows and the activity finishes 500 ms later so the
     * toast is seen; on failure only a log is written.
     */
    @Override
    public void onCommitButtonClick(int score, @NotNull List<EvaluateTagBean> tags,
                                    @org.jetbrains.annotations.Nullable String comment) {
        final String access_token = AccountUtil.getTokenOrEmpty();
        mDisposable = mPresenter.evaluateService(access_token, mServiceId, score * 20, tags, comment)
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        mCanEvaluate = false;
                        Tools.showToast("提交成功");
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new Runnable() {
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
     * Cancelling also stops further offers and finishes.
     */
    @Override
    public void onCancelButtonClick() {
        mCanEvaluate = false;
        finish();
    }

    /**
     * Marks the page collected when a returned entry's URL equals mTrueCollectUrl: keeps its id
     * for later removal, caches it locally under the collect key, shows the success toast once if
     * requested, and shows the checked icon. Only the first match counts; with no match the state
     * is left unchanged.
     */
    public void getCollectionList(GetCollectionNewsInfo info) {
        if (info.getData() != null) {
            for (int i = 0; i < info.getData().size(); i++) {
                LogUtil.v("更新收藏状态");
                String key = info.getData().get(i).getUrl();
                if (key != null && key.equals(mTrueCollectUrl)) {
                    newsId = info.getData().get(i).getId();
                    isCollected = true;
                    // The id is stored as text in the row's data; onCollectBtnClick parses it back
                    // with Integer.parseInt.
                    ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("收藏列表" + AccountUtil.getUserIdOrEmpty() + key, newsId + ""));
                    if (isShowToast) {
                        Tools.showToast("收藏成功");
                        isShowToast = false;
                    }
                    setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);
                    return;
                }
            }
        }
    }

    public void setUseToast(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    /**
     * Replaces mUrl with a non-null URL; a null argument is ignored.
     */
    @Deprecated
    public void getCurrentUrl(String currentUrl) {
        if (currentUrl != null) {
            mUrl = currentUrl;
        }
    }

    /**
     * Empty titles fall back to mClassName.
     */
    @Deprecated
    public void getWebviewTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            banshiTitle = title;
        } else {
            banshiTitle = mClassName;
        }
    }

    /**
     * Applies the order status: count to mServiceStatus, service id and, when none is known yet,
     * the image. Status 2 hides the subscribe icon; any other shows it, checked for 1. The title
     * bar is rebuilt even for a null answer.
     */
    public void serviceOrderStatus(SelectServiceOrderStatusInfo info) {
        if (info != null && info.getData() != null) {
            mServiceStatus = info.getData().getCount();
            if (!TextUtils.isEmpty(info.getData().getServiceId())) {
                mServiceId = Integer.valueOf(info.getData().getServiceId());
            }
            if (!TextUtils.isEmpty(info.getData().getServiceImg()) && mServiceImg == null) {
                mServiceImg = new String[1];
                mServiceImg[0] = info.getData().getServiceImg();
            }
            if (2 == mServiceStatus) {
                setSubscribeBtnByNative(false, false, null);
                LogUtil.v("更新订阅状态，但这个不是应用，所以不显示");
            } else {
                setSubscribeBtnByNative(true, mServiceStatus == 1, mSubscribeBtnClickListener);
                LogUtil.v("更新订阅状态: " + mServiceStatus);
            }
        }
        setTitleViewMenu(this.createOptionMenu(this));
    }

    /**
     * Re-queries the status so the icon reflects the new subscription, then logs a subscribe event
     * with value true.
     */
    public void subscribeSuccess() {
        mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
        final BridgeActivity activity = this;
        DataAnalysisManager.logCustomEvent("_serviceSubscribe",arg -> {
            arg.putString("_itemName", activity.mServiceName);
            arg.putString("_entryName", "应用详情");
            arg.putBoolean("_booleanValue", true);
            arg.putInt("_itemId", activity.mServiceId);
            return null;
        });
    }

    /**
     * Same after unsubscribing, with value false.
     */
    public void deleteSuccess() {
        mSelectServiceOrderStatusController.selectServiceOrderStatus(mServiceId);
        final BridgeActivity activity = this;
        DataAnalysisManager.logCustomEvent("_serviceSubscribe",arg -> {
            arg.putString("_itemName", activity.mServiceName);
            arg.putString("_entryName", "应用详情");
            arg.putBoolean("_booleanValue", false);
            arg.putInt("_itemId", activity.mServiceId);
            return null;
        });
    }

    /**
     * Reloads the server list; getCollectionList then finds the new entry, caches it and updates
     * the icon.
     */
    public void collectionSuccess() {
        //更新收藏成功 再次取新闻收藏
        mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "all");
    }

    /**
     * After removal: logs for "cms" articles, clears the collected flag, deletes the cached row
     * and rebuilds the menu with the empty star.
     */
    public void deleteCollectionSuccess() {
        if (mFromWhere != null) {
            if (mFromWhere.equals("cms")) {
                final BridgeActivity activity = this;
                DataAnalysisManager.logCustomEvent("_collect",arg -> {
                    arg.putString("_itemName", activity.mClassName);
                    arg.putBoolean("_booleanValue", false);
                    arg.putString("_entryName", "今日关注");
                    return null;
                });
            } else if (mFromWhere.equals("search_news")) {
            }
        }
        isCollected = false;
        Tools.showToast("取消收藏成功");
        ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("收藏列表" + AccountHelper.userId + mTrueCollectUrl);
        setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);
        setTitleViewMenu(this.createOptionMenu(this));
    }

    /**
     * Drops any running refresh before starting a new one, so one refresh is live at a time.
     */
    public void getNetWhiteListAgain() {
        if (mWhiteListDisposable != null) mWhiteListDisposable.dispose();
        mWhiteListDisposable = mSelectWhiteListPresenter.refreshWhiteList();
    }

    /**
     * Requests audio recording and storage permissions through checkPermission.
     */
    public void audiocheckPermission() {
        checkPermission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Requests the permissions together; if any is refused while mDialog is showing, that dialog
     * is dismissed and dropped. Errors are only logged.
     */
    private void checkPermission(String... permission) {
        final BridgeActivity activity = this;
        mPermissionsDisposable = mRxPermissions.request(permission)
                .subscribe(granted -> {
                    if (!granted && activity.mDialog != null && activity.mDialog.isShowing()) {
                        activity.mDialog.dismiss();
                        activity.mDialog = null;
                    }
                }, throwable -> {
                    LogUtil.e("授权出错", throwable);
                });
    }

    /**
     * Uploads the file only when it exists; nothing is reported for a missing file.
     */
    public void upLoadMedia(File file) {
        if (file.exists()) {
            mSendHeadController.sendHead(file);
        }
    }

    private void loadUrl() {
        if(webView==null || mUrl==null){
            return;
        }
        if (SSOHelper.checkIsSsoUrl(mUrl)) {
            resolveOAuth(mUrl);
        } else if (mUrl.contains("schema://openApp")) {
            openAppByScheme(mUrl);
        } else {
            webView.loadUrl(mUrl);
        }
    }

    /**
     * Disposes any earlier exchange, then resolves the SSO URL and loads the returned URL when
     * non-empty. A bad token opens the login service and reloads mUrl on success; a level mismatch
     * and API errors show toasts; other errors are dropped.
     */
    private void resolveOAuth(@NonNull String url) {
        if (mOAuthDisposable != null) mOAuthDisposable.dispose();
        mOAuthDisposable = SSOHelper.ssoAuth(url).subscribeWith(new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String ssoUrl) {
                if (!ssoUrl.isEmpty()) {
                    if(webView!=null){
                        webView.loadUrl(ssoUrl);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof BadTokenException) {
                    ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                    if (loginService != null) {
                        loginService.login(getBaseContext(), new ILoginCallback() {
                            @Override
                            public void onSuccess(UserInfo userInfo) {
                                loadUrl();
                            }

                            @Override
                            public void onError(String errorCode, String message) {
                                GLog.d("dd");
                            }
                        });
                    }
                } else if (throwable instanceof OAuthUtil.LevelNotMatchException) {
                    Tools.showToast("法人办事事项，请切换到法人用户");
                } else if (throwable instanceof ApiException) {
                    Tools.showToast(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Opens scheme links only for signed-in users; otherwise sets Hybrid.isNeedLogin so onResume
     * reloads the URL after the login screen returns.
     */
    private void openAppByScheme(@NonNull String url) {
        if (AccountHelper.isLoggedIn()) {
            OpenH5Util.openSchemaLink(webView.getContext(), Uri.parse(url));
        } else {
            Hybrid.isNeedLogin = true;
            startActivity(LoginActivity.intentForBackIndex(this));
        }
    }

    /**
     * On Done, sends {"text": ...} to Input.mCallBackFunction, then clears and hides the field and
     * the keyboard; other actions return false and keep the default handling.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("text", etPlain.getText().toString());
                Input.mCallBackFunction.onCallBack(new SuccessResult(jsonObject).toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            etPlain.clearFocus();
            etPlain.setText("");
            InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            inputMethodManager.hideSoftInputFromWindow(etPlain.getWindowToken(), 0);
            etPlain.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Gives the share helper every result first, then answers the pending script callback for the
     * request code. Several branches return early on missing data.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareHelper.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Payment result: "pay_result" equal to "success" in any letter case gives success;
            // any other value or missing data gives failure. Nothing happens when no "unionpay"
            // callback is stored.
            case 10:
                if (callbackStores.get("unionpay") == null) {
                    break;
                }
                if (data != null && data.getExtras() != null) {
                    String result = data.getExtras().getString("pay_result");
                    if (result != null && result.equalsIgnoreCase("success")) {
                        callbackStores.get("unionpay").onCallBack(new SuccessResult().toJson());
                    } else {
                        callbackStores.get("unionpay").onCallBack(new FailResult().toJson());
                    }
                } else {
                    callbackStores.get("unionpay").onCallBack(new FailResult().toJson());
                }
                break;
            case REQUEST_CODE_SELECT_PHOTO_FOR_WATERMARK:
                if (data == null) return;
                Uri localUri = data.getData();
                // The picked file is copied under the temp picture dir with a "temp_" prefix, so
                // compression works on the copy and the original is kept.
                if (localUri != null && GetPathFromUri.getPath(this, localUri) != null) {
                    File file = new File(GetPathFromUri.getPath(this, localUri));
                    if (!file.exists()) {
                        LogUtil.e("无法找到相应文件");
                        return;
                    }
                    try {
                        File newCopy = new File(Hybrid.getTempPictureDir(BridgeActivity.this), "temp_" + file.getName());
                        if (FileUtils.copyFile(file, newCopy)) {
                            LogUtil.d("选择图片，创建图片缓存成功");
                            BitmapUtil.compressImageFromFile(newCopy);
                            // EXIF is copied from the original to the compressed copy before
                            // reading it, so location and time come from the original photo. With
                            // coordinates the place is resolved first; without, the picture
                            // uploads with time only.
                            BitmapUtil.saveExif(file.getPath(), newCopy.getPath());
                            ExifInterface exifInterface = new ExifInterface(newCopy.getPath());
                            double[] latLong = exifInterface.getLatLong();
                            String dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                            if (latLong != null) {
                                final BridgeActivity activity = this;
                                mWatermarkPresenter.getMarkLocation(latLong, markLocation -> {
                                    activity.uploadWatermarkPic(newCopy, dateTime, markLocation);
                                    return null;
                                });
                            } else {
                                uploadWatermarkPic(newCopy, dateTime, null);
                            }
                        } else {
                            LogUtil.w("选择图片，创建图片缓存失败");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackStores.get("pictureWatermark").onCallBack(new FailResult().toJson());
                    }
                }
                break;
            case REQUEST_CODE_TAKE_PHOTO_FOR_WATERMARK:
                // EXIF is read before compression and written back after it, so the compressed
                // file keeps the camera's tags. Only a successful capture into an existing file is
                // handled.
                if (mThumbnailFile != null && mThumbnailFile.exists() && resultCode == RESULT_OK) {
                    try {
                        ExifInterface exifInterface = new ExifInterface(mThumbnailFile.getPath());

                        BitmapUtil.compressImageFromFile(mThumbnailFile);
                        String dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                        double[] latLong = exifInterface.getLatLong();
                        exifInterface.saveAttributes();
                        if (latLong != null) {
                            final BridgeActivity activity = this;
                            mWatermarkPresenter.getMarkLocation(latLong, markLocation -> {
                                activity.uploadWatermarkPic(activity.mThumbnailFile, dateTime, markLocation);
                                return null;
                            });
                        } else {
                            uploadWatermarkPic(mThumbnailFile, dateTime, null);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        callbackStores.get("pictureWatermark").onCallBack(new FailResult().toJson());
                    }
                }
                break;
            // Album pick: uploads a compressed copy, or returns base64, by
            // mNeedUploadAfterChooseImage. Failures on the upload path answer the shared callback
            // with a fail message.
            case SELECT_PHOTO:
                if (data == null) return;
                Uri uri = data.getData();
                if (uri != null && GetPathFromUri.getPath(this, uri) != null) {
                    File imageFile = new File(GetPathFromUri.getPath(this, uri));
                    if (!imageFile.exists()) {
                        LogUtil.e("无法找到相应文件");
                        return;
                    }
                    if (mNeedUploadAfterChooseImage) {
                        try {
                            File newCopy = new File(Hybrid.getTempPictureDir(BridgeActivity.this), "temp_" + imageFile.getName());
                            if (FileUtils.copyFile(imageFile, newCopy)) {
                                LogUtil.d("选择图片，创建图片缓存成功");
                                final BridgeActivity activity = this;
                                // Compression runs on a computation thread; the EXIF copy and
                                // upload start on the main thread after it succeeds.
                                Single.fromCallable(() -> BitmapUtil.compressImageFromFile(newCopy))
                                        .subscribeOn(Schedulers.computation())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSuccess(aVoid -> {
                                            BitmapUtil.saveExif(imageFile.getPath(), newCopy.getPath());
                                            activity.mSendHeadController.sendHead(newCopy);
                                        })
                                        .subscribe(aVoid -> {
                                            //Ignore
                                        }, error -> {
                                            LogUtil.w("上传图片失败", error);
                                            if (ZhengwuwangApplication.sCallBackFunction != null) {
                                                ZhengwuwangApplication.sCallBackFunction.onCallBack(new FailResult("上传失败").toJson());
                                            }
                                        });
                            } else {
                                LogUtil.w("选择图片，创建图片缓存失败");
                                if (ZhengwuwangApplication.sCallBackFunction != null) {
                                    ZhengwuwangApplication.sCallBackFunction.onCallBack(new FailResult("选择图片，创建图片缓存失败").toJson());
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (ZhengwuwangApplication.sCallBackFunction != null) {
                                ZhengwuwangApplication.sCallBackFunction.onCallBack(new FailResult(e.getMessage()).toJson());
                            }
                        }
                        return;
                    }
                    //不上传时直接返回图片的base64
                    Single.fromCallable(() -> BitmapUtil.getCompressedBase64FromImage(imageFile))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<String>() {
                                // Base64 reply for the page: the MIME type comes from the content
                                // resolver, so a JPEG gives "data:image/jpeg;base64,...", inside a
                                // one-element "picSrc" array.
                                @Override
                                public void onSuccess(String base64) {
                                    JSONObject jsonObject = new JSONObject();
                                    JSONArray jsonArray = new JSONArray();
                                    String imagePath = getContentResolver().getType(uri);
                                    LogUtil.d("转换成功，长度为" + base64.length());
                                    try {
                                        jsonObject.put("result", "true");
                                        jsonArray.put("data:" + imagePath + ";base64," + base64);
                                        jsonObject.put("picSrc", jsonArray);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (ZhengwuwangApplication.sCallBackFunction != null) {
                                        ZhengwuwangApplication.sCallBackFunction.onCallBack(new SuccessResult(jsonObject).toJson());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (ZhengwuwangApplication.sCallBackFunction != null) {
                                        ZhengwuwangApplication.sCallBackFunction.onCallBack(new FailResult().toJson());
                                    }
                                }
                            });
                }
                break;
            // Camera capture: with upload, EXIF is read, the file compressed, the tags saved back
            // and the file uploaded; without, the compressed base64 is returned with a fixed JPEG
            // MIME type.
            case TAKE_PHOTO:
                if (mThumbnailFile != null && mThumbnailFile.exists()) {
                    if (resultCode == RESULT_OK) {
                        if (mNeedUploadAfterChooseImage) {
                            try {
                                ExifInterface exifInterface = new ExifInterface(
                                        mThumbnailFile.getPath());
                                BitmapUtil.compressImageFromFile(mThumbnailFile);

                                exifInterface.saveAttributes();
                                mSendHeadController.sendHead(mThumbnailFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (ZhengwuwangApplication.sCallBackFunction != null) {
                                    ZhengwuwangApplication.sCallBackFunction.onCallBack(new FailResult().toJson());
                                }
                            }
                        } else {
                            final BridgeActivity activity = this;
                            Single.fromCallable(() -> BitmapUtil.getCompressedBase64FromImage(activity.mThumbnailFile))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new DisposableSingleObserver<String>() {
                                        @Override
                                        public void onSuccess(String base64) {
                                            JSONObject jsonObject = new JSONObject();
                                            JSONArray jsonArray = new JSONArray();
                                            try {
                                                jsonObject.put("result", "true");
                                                jsonArray.put("data:image/jpeg;base64," + base64);
                                                jsonObject.put("picSrc", jsonArray);
                                                if (ZhengwuwangApplication.sCallBackFunction != null) {
                                                    ZhengwuwangApplication.sCallBackFunction.onCallBack(new SuccessResult(jsonObject).toJson());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (ZhengwuwangApplication.sCallBackFunction != null) {
                                                ZhengwuwangApplication.sCallBackFunction.onCallBack(new FailResult().toJson());
                                            }
                                        }
                                    });
                        }
                    }
                }
                break;
            // Contact pick: a cancelled pick fails with the no-contact message. The cursor is read
            // to its end, so the last row's name and number are returned; any exception becomes a
            // fail result with its message.
            case REQUEST_READ_CONTACTS:
                if (resultCode != RESULT_OK) {
                    mReadContactsCallback.onCallBack(new FailResult("用户未选择联系人").toJson());
                    return;
                }
                try {
                    String contactName = null;
                    String contactNum = null;
                    Cursor cursor = null;
                    if (data != null) {
                        Uri uri_contact = data.getData();
                        if (uri_contact != null) {
                            cursor = getContentResolver().query(uri_contact, new String[]{
                                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                    ContactsContract.CommonDataKinds.Phone.NUMBER
                            }, null, null, null);
                        }
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                                contactNum = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            cursor.close();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", contactName);
                            jsonObject.put("phoneNumber", contactNum);
                            String string = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
                            mReadContactsCallback.onCallBack(string);
                        } else {
                            mReadContactsCallback.onCallBack(new FailResult("用户未选择联系人").toJson());
                        }
                    } else {
                        mReadContactsCallback.onCallBack(new FailResult("用户未选择联系人").toJson());
                    }
                } catch (Exception e) {
                    mReadContactsCallback.onCallBack(new FailResult(e.getMessage()).toJson());
                }
                break;
            // Login screen started by onSubscribeBtnClick; reloads the page only if a token now
            // exists.
            case Settings.WEB_NEED_LOGIN:
                if (!TextUtils.isEmpty(AccountHelper.accessToken)) {
                    loadUrl();
                }
                break;
            // Copies the returned code, name, webId and orgCode into cityId, cityName, webId and
            // orgCode for the shared callback.
            case 4396:
                if (data != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("cityId", data.getStringExtra("code"));
                    map.put("cityName", data.getStringExtra("name"));
                    map.put("webId", data.getStringExtra("webId"));
                    map.put("orgCode", data.getStringExtra("orgCode"));
                    if (ZhengwuwangApplication.sCallBackFunction != null) {
                        ZhengwuwangApplication.sCallBackFunction.onCallBack(new SuccessResult(map).toJson());
                    }
                }
                break;
            // Builds the city result. With a city name, a location containing "本级" drops its last
            // two characters, otherwise the city's last character is dropped and the location
            // appended after a comma; city "ABC" and location "D" give "AB,D".
            case 10086:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras == null) return;
                    String cityName = extras.getString("cityName", "");
                    String locationName = extras.getString("locationName");
                    String locationCode = extras.getString("locationCode");
                    String webId = extras.getString("webId");
                    String orgCode = extras.getString("orgCode");
                    Map<String, String> map = new HashMap<>();
                    LogUtil.v(cityName + locationName);
                    if (!cityName.isEmpty()) {
                        if (locationName.contains("本级")) {
                            map.put("cityName", locationName.substring(0, locationName.length() - 2));
                        } else {
                            map.put("cityName", cityName.substring(0, cityName.length() - 1) + "," + locationName);
                        }
                    } else {
                        map.put("cityName", locationName.substring(0, locationName.length() - 2));
                    }
                    // Location codes not ending in "00" or "99" get "999" appended: "330106"
                    // becomes "330106999", while "330100" stays as it is.
                    if (!TextUtils.isEmpty(locationCode) && !locationCode.substring(locationCode.length() - 2, locationCode.length()).equals("00") && !locationCode.substring(locationCode.length() - 2, locationCode.length()).equals("99")) {
                        locationCode = locationCode + "999";
                    }
                    LogUtil.v(map.get("cityName"));
                    map.put("cityId", locationCode);
                    map.put("webId", webId);
                    map.put("orgCode", orgCode);
                    if (ZhengwuwangApplication.sCallBackFunction != null) {
                        ZhengwuwangApplication.sCallBackFunction.onCallBack(new SuccessResult(map).toJson());
                    }
                }
                break;
            // Returns the "result" text under both "text" and "qrcode", the same shape as
            // processScanCodeResult.
            case 10087:
                if (resultCode == RESULT_OK && data != null) {
                    String result = data.getStringExtra("result");
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put("text", result);
                    resultMap.put("qrcode", result);
                    if (ZhengwuwangApplication.sCallBackFunction != null) {
                        ZhengwuwangApplication.sCallBackFunction.onCallBack(new SuccessResult(resultMap).toJson());
                    }
                }
                break;
            // Login started by tryToLogin: success sends the new token to Hybrid.sLoginCallBack,
            // anything else a failure.
            case 111:
                if (resultCode == RESULT_OK) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", AccountUtil.getTokenOrEmpty());
                    Hybrid.sLoginCallBack.onCallBack(new SuccessResult(map).toJson());
                } else {
                    Hybrid.sLoginCallBack.onCallBack(new FailResult().toJson());
                }
                break;
            // Cancel answers "认证取消"; success prefers the parcelable result, then the error
            // message, then a generic failure.
            case REQUEST_CODE_NET_VOUCHER_AUTH_STEP_1:
                if (resultCode == RESULT_CANCELED) {
                    callbackStores.get("netVoucherAuth").onCallBack(new FailResult("认证取消").toJson());

                } else if (resultCode == RESULT_OK) {
                    NetVoucherResultBean result = data.getParcelableExtra("resultInfo");
                    String errorInfo = data.getStringExtra("errorMsg");
                    if (result != null) {
                        callbackStores.get("netVoucherAuth").onCallBack(new SuccessResult(result).toJson());
                    } else if (errorInfo != null) {
                        callbackStores.get("netVoucherAuth").onCallBack(new FailResult(errorInfo).toJson());
                    } else {
                        LogUtil.wtf("没有返回结果");
                        callbackStores.get("netVoucherAuth").onCallBack(new FailResult("未知错误").toJson());
                    }
                }
                break;
            // From Android 5.0 the platform parses the result, giving null on cancel; before that
            // the data URI is used only for RESULT_OK.
            case INPUT_FILE_REQUEST_CODE: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    LogUtil.i("input File: " + Arrays.deepToString(result));
                    if (mFilePathsCallback != null) {
                        mFilePathsCallback.onReceiveValue(result);
                        mFilePathsCallback = null;
                    }
                } else {
                    Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
                    LogUtil.i("input File: " + result);
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(result);
                        mFilePathCallback = null;
                    }
                }

            }
            default:
                break;
        }

    }

    /**
     * Uploads a watermark picture with the formatted EXIF time and resolved place, disposing any
     * earlier upload and showing the progress dialog. The file is deleted when the upload ends
     * either way, and "result" is true when at least one mark, time or place, was present.
     */
    private void uploadWatermarkPic(@NonNull File file,
                                    @Nullable String dateTime,
                                    @Nullable String markLocation) {
        String markTime = null;
        if (dateTime != null) {
            markTime = mWatermarkPresenter.getMarkTime(dateTime);
        }
        if (mWatermarkDisposable != null && !mWatermarkDisposable.isDisposed()) {
            mWatermarkDisposable.dispose();
        }
        showDialog();
        final BridgeActivity activity = this;
        final String finalMarkTime = markTime;
        mWatermarkDisposable = mWatermarkPresenter.upload(file, markTime, markLocation)
                .doFinally(file::delete)
                .subscribe(picUrl -> {
                    activity.dismissDialog();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("result", finalMarkTime != null || markLocation != null);
                    map.put("picUrl", picUrl);
                    map.put("markTime", finalMarkTime);
                    map.put("markLocation", markLocation);
                    activity.callbackStores.get("pictureWatermark").onCallBack(new SuccessResult(map).toJson());
                }, e -> {
                    LogUtil.e("上传失败", e);
                    activity.dismissDialog();
                    activity.callbackStores.get("pictureWatermark").onCallBack(new FailResult("上传失败").toJson());
                });
    }

    /**
     * Unregisters the controllers, releases the share helper, then destroys the WebView 500 ms
     * later after clearing its clients, history and page. The download receiver is unregistered
     * only when a download was added, and the stored disposables are disposed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Hybrid.LOADTIME = 0;
        mGetCollectionNewsListController.unregisterEventBus();
        mCollectionNewsController.unregisterEventBus();
        mDeleteCollectionNewsController.unregisterEventBus();
        mPointController.unregisterEventBus();
        mSendHeadController.unregisterEventBus();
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
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.setWebChromeClient(null);
                    webView.setWebViewClient(null);
                    webView.getSettings().setJavaScriptEnabled(false);
                    webView.stopLoading();
                    webView.clearHistory();
                    webView.clearSslPreferences();
                    webView.destroyDrawingCache();
                    webView.freeMemory();
                    webView.loadUrl("about:blank");
                    webView.destroy();
                }
            }
        }, 500);
        if (!downloadResultMsg.isEmpty()) {
            unregisterReceiver(downloadReceiver);
        }
        BusCardUtil.destroyInstance();
        if (mOAuthDisposable != null) mOAuthDisposable.dispose();
        if (mDisposable != null) mDisposable.dispose();
        if (mSilentLivenessDisposable != null) mSilentLivenessDisposable.dispose();
        if (mNetVoucherDisposable != null) mNetVoucherDisposable.dispose();
        if (mWatermarkDisposable != null) mWatermarkDisposable.dispose();
        if (mWhiteListDisposable != null) mWhiteListDisposable.dispose();
    }

    /**
     * Only turns the share icon on; false leaves an earlier true in place but still rebuilds the
     * title bar.
     */
    private void setShareBtnByNative(boolean isShow) {
        if (isShow) {
            mShowShare = true;
        }
        setTitleViewMenu(this.createOptionMenu(this));
    }

    /**
     * Stores visibility, checked state and listener, then rebuilds the title bar from all flags.
     */
    private void setSubscribeBtnByNative(boolean shouldShow, boolean checked, View.OnClickListener
            clickListener) {
        LogUtil.v("订阅是否可见：" + shouldShow);
        mShowSubscribe = shouldShow;
        mSubscribeBtnClickListener = clickListener;
        mSubscribeChecked = checked;
        setTitleViewMenu(this.createOptionMenu(this));
    }

    /**
     * Same for the evaluation icon, shown for service ids above 0.
     */
    private void setEvaluationBtn(boolean show) {
        LogUtil.v("评价是否可见：" + show);
        mShowEvaluation = show;
        setTitleViewMenu(this.createOptionMenu(this));
    }

    /**
     * Signed-in users subscribe at status 0 when an image is known, or unsubscribe at status 1
     * when MicroServiceUtil allows it; others go to login with WEB_NEED_LOGIN, and
     * onActivityResult reloads on return.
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
     * Stores collect visibility, checked state and listener, then rebuilds the title bar.
     */
    private void setCollectBtnByNative(boolean shouldShow, boolean checked, View.OnClickListener
            clickListener) {
        LogUtil.v("收藏是否可见：" + shouldShow);
        mShowCollect = shouldShow;
        mCollectBtnClickListener = clickListener;
        mCollectChecked = checked;
        setTitleViewMenu(this.createOptionMenu(this));
    }

    /**
     * Fetches the full collect list; the answer arrives in getCollectionList.
     */
    private void updateCollectBtn() {
        mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "all");
    }

    /**
     * Signed-in users toggle collection: the cached row supplies newsId for removal; news origins
     * collect mUrl with the article title, anything else collects mTrueCollectUrl as a guide with
     * banshiTitle, each falling back to collectTitle. Others go to login through
     * turnToActivityWithFinish.
     */
    private void onCollectBtnClick() {
        if (AccountHelper.isLoggedIn()) {
            User user = ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder()
                    .where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mTrueCollectUrl))
                    .build().unique();
            if (user != null) {
                newsId = Integer.parseInt(user.getData());
            }
            if (!isCollected) {
                if (mFromWhere != null && (mFromWhere.equals("cms") || mFromWhere.equals("search_news"))) {
                    if (mFromWhere.equals("cms")) {
                        final BridgeActivity activity = this;
                        DataAnalysisManager.logCustomEvent("_collect", arg -> {
                            arg.putString("_itemName", activity.mClassName);
                            arg.putBoolean("_booleanValue", true);
                            arg.putString("_entryName", "今日关注");
                            return null;
                        });
                    } else if (mFromWhere.equals("search_news")) {
                    }
                    mCollectionNewsController.collectionNews(AccountUtil.getTokenOrEmpty(), mUrl, TextUtils.isEmpty(mClassName) ? collectTitle : mClassName, "新闻", mOrigin, "collectNewsInformation");
                } else {
                    mCollectionNewsController.collectionNews(AccountUtil.getTokenOrEmpty(), mTrueCollectUrl, TextUtils.isEmpty(banshiTitle) ? collectTitle : banshiTitle, "办事指南", mOrigin, "collectServiceGuide");
                }
            } else {
                mDeleteCollectionNewsController.deleteCollectionNews(newsId);
            }
        } else {
            turnToActivityWithFinish(LoginActivity.class);
        }

    }

    /**
     * Lays out script menu items: none hides both slots; one goes right as an image; two go left
     * and right, mapped to native buttons where the type matches; three or more put the first on
     * the left and the rest in the overflow. The passed list is changed: for [a, b, c, d], a goes
     * left and [b, c, d] is kept.
     */
    public void setMenuGroup(String textBackgroundColor,
                             String textColor,
                             List<MenuItemBean> menuGroup) {
        if (menuGroup.isEmpty()) {
            //如果菜单为空，全部无效化，不显示菜单
            invalidMenus();
            return;
        }
        mMenuBackgroundColor = textBackgroundColor;
        mTextColor = textColor;
        leftMenu.setVisibility(View.VISIBLE);
        rightMenu.setVisibility(View.VISIBLE);

        //只有一个菜单项，位于右侧
        if (menuGroup.size() == 1) {
            MenuItemBean menu = menuGroup.get(0);
            setImageMenu(menu, false);
        } else if (menuGroup.size() == 2) {
            MenuItemBean menu = menuGroup.get(0);
            setImageMenuOrSysMenu(menu, true);

            menu = menuGroup.get(1);
            setImageMenuOrSysMenu(menu, false);
        } else {//三个以上的菜单项
            MenuItemBean menu = menuGroup.get(0);
            setImageMenu(menu, true);

            menuGroup.remove(0);
            mMenuItemBeanList.clear();
            mMenuItemBeanList.addAll(menuGroup);
            rightMenu.setOnClickListener(mOverFlowClickListener);
        }
    }

    /**
     * "subscribe", "collect" and "share" become the native buttons with their state; any other
     * type becomes an image slot on the given side.
     */
    private void setImageMenuOrSysMenu(MenuItemBean menu, boolean isLeft) {
        switch (menu.type) {
            case "subscribe": {
                setSubscribeBtnByNative(true, mServiceStatus == 1, mSubscribeBtnClickListener);
                break;
            }
            case "collect": {
                mTrueCollectUrl = menu.url;
                banshiTitle = menu.text;
                User user = ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder()
                        .where(UserDao.Properties.Id.eq("收藏列表" + AccountUtil.getUserIdOrEmpty() + mTrueCollectUrl))
                        .build().unique();
                isCollected = (user != null);
                setCollectBtnByNative(true, isCollected, mCollectBtnClickListener);
                break;
            }
            case "share": {
                shareUrl = menu.url;
                titleStr = menu.text;
                contentStr = getDefaultShareDesc();
                setShareBtnByNative(canSetShareMenu);
                break;
            }
            default:
                setImageMenu(menu, isLeft);
        }
    }

    /**
     * Toggles the overflow popup; with no stored items it shows a toast instead.
     */
    private void onOverFlowClick() {
        if (mMenuPopupWindow != null && mMenuPopupWindow.isPopupWindowShow()) {
            mMenuPopupWindow.hidePopupWindow();
        } else if (mMenuItemBeanList.isEmpty()) {
            Toast.makeText(BridgeActivity.this, "还没有添加Menu", Toast.LENGTH_SHORT).show();
        } else {
            mMenuPopupWindow = new com.midanor.zhengwuwang.ddhybridengine.widget.MenuPopupWindow(this, rightMenu,
                    mMenuItemBeanList, mMenuBackgroundColor, mTextColor);
            mMenuPopupWindow.showPopupWindow();
        }
    }

    /**
     * Sends {"id": menu.id} through Hybrid.sMenuCallback when the chosen slot is tapped.
     */
    private void setImageMenu(final MenuItemBean menu, boolean isLeft) {
        int id = Hybrid.MENU_ICON.get(menu.iconId);
        if (isLeft) {
            leftMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", menu.id);
                    Hybrid.sMenuCallback.onCallBack(new SuccessResult(map).toJson());
                }
            });
        } else {
            rightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", menu.id);
                    Hybrid.sMenuCallback.onCallBack(new SuccessResult(map).toJson());
                }
            });
        }

    }

    /**
     * Hides both slots and removes their listeners.
     */
    private void invalidMenus() {
        rightMenu.setVisibility(View.GONE);
        rightMenu.setOnClickListener(null);

        leftMenu.setVisibility(View.GONE);
        leftMenu.setOnClickListener(null);
    }

    /**
     * 活体认证
     *
     * @param token    用户token
     */
    public void startZmCertification(final String token, final CallBackFunction function) {
        // Loads the face-check business data for the token, then launches ZmCertHelper. Cancel and
        // fail send the given reason, pass sends the bizNo, and a failed data request sends
        // "认证失败".
        final BridgeActivity activity = this;
        UserRepo.getInstance()
                .getPCFaceAuthBizData(token, ZmCertHelper.getMetaInfo(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PCFaceAuthBizDataBean>() {
                    @Override
                    public void accept(final PCFaceAuthBizDataBean bizDataBean) throws Exception {
                        ZmCertHelper.launch(activity,
                                bizDataBean.getUrl(),
                                bizDataBean.getBizno(), (canceled, pass, reason) -> {
                                    if (canceled) {
                                        function.onCallBack(new FailResult(reason).toJson());
                                    } else if (pass) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("bizNo", bizDataBean.getBizno());
                                        function.onCallBack(new SuccessResult(map).toJson());
                                    } else {
                                        function.onCallBack(new FailResult(reason).toJson());
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        function.onCallBack(new FailResult("认证失败").toJson());
                    }
                });
    }


    /**
     * 实人认证
     *
     * @param url      链接
     * @param bizNo    biz_no
     * @param function WebView的回调
     */
    public void startRealAuthentication(final String bizNo,
                                         final String url,
                                         @NonNull String passId,
                                         final String username,
                                         final String idCard,
                                         final CallBackFunction function) {
        // Launches ZmCertHelper with the given URL and bizNo; on a pass the server is told through
        // notifyZmResult, which answers the page, while cancel and fail answer at once.
        final BridgeActivity activity = this;
        ZmCertHelper.launch(this, url, bizNo, (canceled, pass, reason) -> {
            if (canceled) {
                function.onCallBack(new FailResult("认证取消").toJson());
            } else if (pass) {
                //刷脸识别成功，通知服务端
                activity.notifyZmResult(bizNo, username, idCard, passId, function);
            } else {
                LogUtil.d("芝麻认证失败: " + reason);
                function.onCallBack(new FailResult("认证失败").toJson());
            }
        });
    }

    /**
     * 芝麻认证成功后通知服务端
     */
    private void notifyZmResult(String bizNo,
                                String username,
                                String idCard,
                                String passId,
                                CallBackFunction function) {
        // Reports the passed check with the current token; success answers {"pass": true,
        // "passId": ...}, any error a fixed failure.
        final String access_token = AccountUtil.getTokenOrEmpty();
        UserRepo.getInstance()
                .notifyZmResult(new ZmCertifyResultBody(access_token, bizNo, passId, username, idCard))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("pass", true);
                            jsonObject.put("passId", passId);
                            function.onCallBack(new SuccessResult(jsonObject).toJson());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            function.onCallBack(new FailResult("认证失败").toJson());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("认证失败", throwable);
                        function.onCallBack(new FailResult("认证失败").toJson());
                    }
                });
    }

    /**
     * 公安活体检测
     *
     * @param accountName 姓名
     * @param idCardNo    身份证号码
     * @param function    callback
     */
    public void startPoliceAuth(@NonNull String accountName, @NonNull String idCardNo,
                                final CallBackFunction function) {
        // Asks for the camera without waiting for the answer, prepares a ticket for the name and
        // id number, then hands it to doPoliceAuth. API errors pass their message to the page;
        // other errors send a plain failure.
        if (mSilentLivenessPresenter == null) {
            mSilentLivenessPresenter = new SilentLivenessPresenter(UserRepo.getInstance());
        }
        if (mSilentLivenessDisposable != null) {
            mSilentLivenessDisposable.dispose();
        }
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA}, 100);
        final BridgeActivity activity = this;
        mSilentLivenessDisposable = mSilentLivenessPresenter.prepareAuth(accountName, idCardNo)
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(final String ticketId) throws Exception {
                        activity.doPoliceAuth(ticketId, function);
                    }
                }).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        /* 无需处理 */
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            function.onCallBack(new FailResult(throwable.getMessage()).toJson());
                        } else {
                            function.onCallBack(new FailResult().toJson());
                            LogUtil.i(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 直接调用无感活体
     *
     * @param ticketId 票据id
     */
    public void doPoliceAuth(@NonNull final String ticketId, final CallBackFunction
            callback) {
        // Runs liveness capture; the captured bitmap is uploaded with the ticket and success
        // returns the ticket id. The presenter is created here too because this public method can
        // be called without startPoliceAuth.
        PoliceAuthManager.launch(this, new PoliceAuthManager.Callback() {
            @Override
            public void onResult(@NotNull Bitmap bitmap) {
                LogUtil.i("检测到活体，进行下一步认证");
                // Replaces the previous subscription with the upload, so onDestroy disposes the
                // live one.
                if (mSilentLivenessDisposable != null) mSilentLivenessDisposable.dispose();
                if (mSilentLivenessPresenter == null) {
                    mSilentLivenessPresenter = new SilentLivenessPresenter(UserRepo.getInstance());
                }
                mSilentLivenessDisposable = mSilentLivenessPresenter.uploadResult(ticketId, bitmap)
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                HashMap<String, String> resultMap = new HashMap<>();
                                resultMap.put("ticketId", ticketId);
                                callback.onCallBack(new SuccessResult(resultMap).toJson());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                callback.onCallBack(new FailResult(throwable.getMessage()).toJson());
                            }
                        });
            }

            @Override
            public void onFail(@NotNull String message) {
                callback.onCallBack(new FailResult(message).toJson());
            }
        });
    }

    /**
     * Keeps bizNo for the nested callback, asks for the camera, prepares the server side and only
     * then stores the callback and starts liveness capture. The captured bitmap is checked against
     * mNetVoucherBizNo; prepare errors answer function directly.
     */
    public void startNetVoucherAuth(String bizNo, CallBackFunction function) {
        this.mNetVoucherBizNo = bizNo;
        //权限请求
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA}, 100);
        if (mNetVoucherDisposable != null) mNetVoucherDisposable.dispose();

        if (mSilentLivenessPresenter == null) {
            mSilentLivenessPresenter = new SilentLivenessPresenter(UserRepo.getInstance());
        }
        final BridgeActivity activity = this;
        mNetVoucherDisposable = mSilentLivenessPresenter.prepareNetVoucherAuth()
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        activity.callbackStores.put("netVoucherAuth", function);
                        PoliceAuthManager.launch(activity, new PoliceAuthManager.Callback() {
                            @Override
                            public void onResult(@NotNull Bitmap bitmap) {
                                LogUtil.i("检测到活体，进行下一步认证");
                                if (mSilentLivenessDisposable != null)
                                    mSilentLivenessDisposable.dispose();
                                if (mSilentLivenessPresenter == null) {
                                    mSilentLivenessPresenter = new SilentLivenessPresenter(UserRepo.getInstance());
                                }
                                mSilentLivenessDisposable = mSilentLivenessPresenter.netVoucherAuth(mNetVoucherBizNo, bitmap)
                                        .subscribe(new Consumer<NetVoucherResultBean>() {
                                            @Override
                                            public void accept(NetVoucherResultBean netVoucherResultBean) throws Exception {
                                                callbackStores.get("netVoucherAuth").onCallBack(new SuccessResult(netVoucherResultBean).toJson());
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                callbackStores.get("netVoucherAuth").onCallBack(new FailResult(throwable.getMessage()).toJson());
                                            }
                                        });
                            }

                            @Override
                            public void onFail(@NotNull String message) {
                                callbackStores.get("netVoucherAuth").onCallBack(new FailResult(message).toJson());
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            function.onCallBack(new FailResult(throwable.getMessage()).toJson());
                        } else {
                            function.onCallBack(new FailResult().toJson());
                        }
                    }
                });
    }

    /**
     * Shows the preloader with the message; the spinner only while loading.
     */
    public void showPreLoader(String msg, boolean isLoading) {
        llPreloader.setVisibility(View.VISIBLE);
        pbPreLoader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        tvLoad.setText(msg);
    }

    /**
     * 积分页面样式
     */
    public void showIntegral() {
        // Restyles the header and makes the right slot a one-shot button that sends an empty
        // success and hides itself, when a menu callback exists.
        rlHead.setBackgroundColor(getResources().getColor(com.mpaas.R.color.blue_0f98ff));
        tvTitle.setTextColor(getResources().getColor(com.ali.zw.router.R.color.white));
        rightMenu.setVisibility(View.VISIBLE);
        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hybrid.sMenuCallback != null) {
                    Hybrid.sMenuCallback.onCallBack(new SuccessResult().toJson());
                    rightMenu.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows or hides the whole header block.
     */
    public void setNavigationVisible(boolean visible) {
        mActivityHead.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Already signed in: fails with a message through function. Otherwise the login screen opens,
     * and its result is answered through Hybrid.sLoginCallBack, not function.
     */
    public void tryToLogin(CallBackFunction function) {
        if (!AccountUtil.getTokenOrEmpty().isEmpty()) {
            function.onCallBack(new FailResult("已经登录了").toJson());
            return;
        }
        Intent intent = LoginActivity.intentForBackIndex(this, "webNeedLogin");
        startActivityForResult(intent, 111);
    }

    /**
     * JS调用分享
     *
     * @param contentStr 分享的内容，会修改默认内容
     * @param titleStr   分享的标题，不能为空
     * @param shareUrl   分享的链接，不能为空
     * @param imageUrl   分享图标,可以有默认icon
     */
    public void share(String shareUrl, String titleStr, String contentStr, String imageUrl) {
        // Stores the share fields even when invalid, then opens the share panel only when both
        // link and title are present; otherwise a toast names the empty field.
        this.shareUrl = shareUrl;
        this.contentStr = contentStr;
        this.titleStr = titleStr;
        this.imageUrl = imageUrl;
        if (TextUtils.isEmpty(shareUrl)) {
            Toast.makeText(BridgeActivity.this, "分享链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(titleStr)) {
            Toast.makeText(BridgeActivity.this, "分享标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        llShared.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the whole title menu with one text view, which setTitleViewMenu puts in the right
     * slot; a tap sends an empty success.
     */
    public void setTextMenu(String text, boolean show, boolean clickable,
                            final CallBackFunction callBackFunction) {
        TextView textView = getSelfAdaptiveText(this, text, 28);
        textView.setVisibility(show ? View.VISIBLE : View.GONE);
        textView.setClickable(clickable);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackFunction.onCallBack(new SuccessResult().toJson());
            }
        });
        List<View> viewList = new ArrayList<>();
        viewList.add(textView);
        setTitleViewMenu(viewList);
    }

    /**
     * Wrap-content text capped at the given height in dp, with 4 dp padding.
     */
    private TextView getSelfAdaptiveText(Context context, String text, int maxHeight) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setPadding(Tools.dp2px(4), Tools.dp2px(4), Tools.dp2px(4), Tools.dp2px(4));
        textView.setMaxHeight(Tools.dp2px(maxHeight));
        //宽度不能用MatchParent 不然无法居中显示 会导致右边的图标无法显示出来
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * Shows the editor with the hint and opens the keyboard once it has focus.
     */
    public void plain(String text) {
        etPlain.setVisibility(View.VISIBLE);
        etPlain.setHint(text);
        if (etPlain.requestFocus()) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etPlain, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Asks for camera and storage, remembers whether to upload, and shows the chooser. The camera
     * writes to a temp file shared through the FileProvider authority; the album uses
     * OPEN_DOCUMENT from Android 4.4 and GET_CONTENT before.
     */
    public void showChooseImageDialog(boolean needUpload) {
        checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mNeedUploadAfterChooseImage = needUpload;
        final BridgeActivity activity = this;
        mDialog = new WebChooseImageDialog(this, action -> {
            switch (action) {
                case "capture_camera": {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        activity.mThumbnailFile = File.createTempFile("IMG_", ".jpg", Hybrid.getPictureDir(activity, true));
                        Uri uri = FileProvider.getUriForFile(activity,
                                "com.midanor.zjzwfw.jsapi.JsApiFileProvider", activity.mThumbnailFile);
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        activity.startActivityForResult(captureIntent, TAKE_PHOTO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (ZhengwuwangApplication.sCallBackFunction != null) {
                            ZhengwuwangApplication.sCallBackFunction.onCallBack(new FailResult(e.getMessage()).toJson());
                        }
                    }
                    break;
                }
                case "album": {
                    Intent photoIntent = new Intent();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        photoIntent.setAction(Intent.ACTION_GET_CONTENT);
                    } else {
                        photoIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    }
                    photoIntent.setType("image/*");
                    activity.startActivityForResult(photoIntent, SELECT_PHOTO);
                    break;
                }
                default:
                    break;
            }
            return null;
        });
        mDialog.show();
    }

    /**
     * Keeps the callback, asks for the contacts permission when missing and opens the picker once
     * granted; refusal and errors answer the callback.
     */
    public void readContacts(CallBackFunction function) {
        this.mReadContactsCallback = function;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            final BridgeActivity activity = this;
            mPermissionsDisposable = mRxPermissions.request(Manifest.permission.READ_CONTACTS)
                    .subscribe(granted -> {
                        if (granted) {
                            activity.readContacts();
                        } else {
                            activity.mReadContactsCallback.onCallBack(new FailResult(READ_CONTACTS_PERMISSION_DENIED).toJson());
                        }
                    }, throwable -> {
                        activity.mReadContactsCallback.onCallBack(new FailResult(throwable.getMessage()).toJson());
                        LogUtil.e("授权出错", throwable);
                    });
        } else {
            readContacts();
        }
    }

    /**
     * Opens the phone-number picker; the answer arrives under REQUEST_READ_CONTACTS.
     */
    private void readContacts() {
        Intent readContactsIntent = new Intent();
        readContactsIntent.setAction(Intent.ACTION_PICK);
        readContactsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        readContactsIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(readContactsIntent, REQUEST_READ_CONTACTS);
    }

    private CallBackFunction mReadContactsCallback;

    /**
     * Stores the callback, sets the watermark time format and accuracy, and shows a two-choice
     * sheet, closing any sheet already open. The camera writes to a UUID-named file under
     * Settings.TEMP_PATH through a file URI.
     */
    @RequiresPermission(value = Manifest.permission.ACCESS_FINE_LOCATION)
    public void showActionSheetForWatermark(CallBackFunction function, String timeType, int precise) {
        callbackStores.put("pictureWatermark", function);
        if (watermarkSheet != null && watermarkSheet.isShowing()) {
            watermarkSheet.dismissImmediately();
        }
        mWatermarkPresenter.setTimeFormat(timeType);
        mWatermarkPresenter.setAccuracyLevel(precise);
        final BridgeActivity activity = this;
        watermarkSheet = new AlertView.Builder().setContext(this)
                .setStyle(AlertView.Style.ActionSheet)
                .setCancelText("取消")
                .setOthers(new String[]{"拍照", "从手机相册选择"})
                .setOnItemClickListener((o, position) -> {
                    switch (position) {
                        case 0: {
                            //拍照
                            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String uuid = UUID.randomUUID().toString();
                            if (uuid != null) {
                                activity.mThumbnailFile = new File(Settings.TEMP_PATH, uuid + PHOTO_TEMP_FILE);
                                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT
                                        , Uri.fromFile(activity.mThumbnailFile));
                                activity.startActivityForResult(captureIntent, REQUEST_CODE_TAKE_PHOTO_FOR_WATERMARK);
                            }
                            break;
                        }
                        case 1: {//选择图片
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO_FOR_WATERMARK);
                            break;
                        }
                        default:
                            LogUtil.w("未处理第 " + position + " 个的回调");
                    }
                })
                .build();
        watermarkSheet.show();
    }

    /**
     * A recorded duration above 1 marks an audio upload: the media id and duration go to both
     * callbacks and the recorder state is reset so later uploads do not reach them. Otherwise the
     * uploaded picture path is sent in a "picPath" array.
     */
    public void getPicUrl(SendHeadInfo sendHeadInfo) {
        if (Hybrid.mTime > 1) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("localAudioId", Hybrid.mediaId);
                jsonObject.put("mediaId", sendHeadInfo.getData());
                jsonObject.put("duration", Hybrid.mTime);

                String json = new SuccessResult(jsonObject).toJson();
                if (ZhengwuwangApplication.sCallBackFunction != null) {
                    ZhengwuwangApplication.sCallBackFunction.onCallBack(json);
                }
                if (Hybrid.mCallBackFunction != null) {
                    Hybrid.mCallBackFunction.onCallBack(json);
                }
                LogUtil.d("Hybrid_Audio 上传成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //清空缓存
            Hybrid.recorder = null;
            Hybrid.mTime = 0;
            Hybrid.mHandler.removeCallbacksAndMessages(null);
            Hybrid.mHandler = null;
            Hybrid.mediaId = "";
            Hybrid.mCallBackFunction = null;
            ZhengwuwangApplication.sCallBackFunction = null;
        } else {//拍照返回
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                jsonObject.put("result", "true");
                jsonArray.put(sendHeadInfo.getData());
                jsonObject.put("picPath", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (ZhengwuwangApplication.sCallBackFunction != null) {
                ZhengwuwangApplication.sCallBackFunction.onCallBack(new SuccessResult(jsonObject).toJson());
            }
        }
    }

    /**
     * Handles only broadcasts addressed to this package whose id was added by addNewDownLoad; a
     * missing id reads as -1. Each match answers its callback and shows its message.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getPackage().equals(getPackageName())) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadResultMsg.containsKey(id)) {
                    downloadResultCallback.get(id).onCallBack(new SuccessResult().toJson());
                    Toast.makeText(BridgeActivity.this, downloadResultMsg.get(id), Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Registers the completion receiver on the first download only, then keeps the message and
     * callback by id.
     */
    public void addNewDownLoad(long downloadId, String resultMessage, CallBackFunction
            callBackFunction) {
        LogUtil.v("new download: " + downloadId);
        if (downloadResultMsg.isEmpty()) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        downloadResultMsg.put(downloadId, resultMessage);
        downloadResultCallback.put(downloadId, callBackFunction);
    }

    /**
     * Payment entry for the provider interface; passes straight through to startUnionPayNewWay.
     */
    @Override
    public void startUnionPay(String tn, boolean isTest, CallBackFunction callBackFunction) {
        startUnionPayInternal(tn, isTest, callBackFunction);
    }

    private void startUnionPayInternal(String tn, boolean isTest, CallBackFunction callBackFunction) {
        startUnionPayNewWay(tn, isTest, callBackFunction);
    }

    /**
     * Stores the callback for onActivityResult, then starts payment. A "-1" status answers at once
     * that the payment plug-in is absent or too old and drops the stored callback.
     */
    private void startUnionPayNewWay(String tn, boolean isTest, CallBackFunction callBackFunction) {
        callbackStores.put("unionpay", callBackFunction);
        UnionPayHelper.startUnionPayNewWay(this, tn, isTest, new IPayCallback() {
            @Override
            public void onPayResult(Map<String, String> map) {
                if ("-1".equals(map.get("resultStatus"))) {
                    callBackFunction.onCallBack(new FailResult("未安装银联支付控件或版本过低").toJson());
                    callbackStores.remove("unionpay");
                }
            }
        });
    }

    /**
     * Sends a non-empty result under both "text" and "qrcode"; empty results are dropped.
     */
    public void processScanCodeResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            Map<String, String> resultMap = new HashMap<>();
            resultMap.put("text", result);
            resultMap.put("qrcode", result);
            if (ZhengwuwangApplication.sCallBackFunction != null) {
                ZhengwuwangApplication.sCallBackFunction.onCallBack(new SuccessResult(resultMap).toJson());
            }
        }
    }

    private ImageView mEvaluationImage;

    /**
     * Builds fresh icons in a fixed order: evaluation, subscribe, collect, share. Subscribe and
     * collect pick the checked or empty drawable from their flags; subscribe and evaluation may be
     * up to 56 dp wide, the others 28.
     */
    private List<View> createOptionMenu(Context activityContext) {
        List<View> optionViewList = new ArrayList<>();
        if (mShowEvaluation) {
            mEvaluationImage = getResizedImageView(activityContext, com.alibaba.jupiter.extension.R.drawable.ic_pingjia, 56, 28);
            mEvaluationImage.setOnClickListener(EVALUATION_CLICK);
            optionViewList.add(mEvaluationImage);
        }
        if (mShowSubscribe) {
            mSubscribeImage = getResizedImageView(activityContext, mSubscribeChecked ? com.alibaba.jupiter.extension.R.drawable.ic_yidingyue : com.alibaba.jupiter.extension.R.drawable.ic_weidingyue, 56, 28);
            mSubscribeImage.setOnClickListener(SUBSCRIBE_CLICK);
            optionViewList.add(mSubscribeImage);
        }
        if (mShowCollect) {
            mCollectImage = getResizedImageView(activityContext, mCollectChecked ? com.eldero.android.zhejiang.activity.R.drawable.ic_collection_star : com.eldero.android.zhejiang.activity.R.drawable.ic_collection_kongxin, 28, 28);
            mCollectImage.setOnClickListener(COLLECT_CLICK);
            optionViewList.add(mCollectImage);
        }
        if (mShowShare) {
            mShareImage = getResizedImageView(activityContext, com.eldero.android.zhejiang.activity.R.drawable.ic_share_kongxin, 28, 28);
            mShareImage.setOnClickListener(SHARE_CLICK);
            optionViewList.add(mShareImage);
        }

        return optionViewList;
    }

    /**
     * Image view limited to width and height in dp, bounds adjusted to keep the aspect, with 4 dp
     * padding.
     */
    private ImageView getResizedImageView(Context context, @DrawableRes int resId, int width, int height) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        imageView.setPadding(Tools.dp2px(4), Tools.dp2px(4), Tools.dp2px(4), Tools.dp2px(4));
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(Tools.dp2px(height));
        imageView.setMaxWidth(Tools.dp2px(width));

        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return imageView;
    }

    /**
     * No views hides both slots; one goes right; two fill left and right; more put the first on
     * the left and a "more" icon on the right, whose tap toggles a popup of the rest. Four icons
     * give the first on the left and three in the popup.
     */
    private void setTitleViewMenu(List<View> menuContainer) {
        if (leftMenu == null || rightMenu == null) return;

        if (menuContainer == null || menuContainer.size() == 0) {
            leftMenu.setVisibility(View.GONE);
            rightMenu.setVisibility(View.GONE);
            setChildView(leftMenu, null);
            setChildView(rightMenu, null);
        } else if (menuContainer.size() == 1) {
            //图标文字永远居右
            setChildView(leftMenu, null);
            setChildView(rightMenu, menuContainer.get(0));
        } else if (menuContainer.size() == 2) {
            setChildView(leftMenu, menuContainer.get(0));
            setChildView(rightMenu, menuContainer.get(1));
        } else {//菜单数量大于2，参照Jupiter展示
            setChildView(leftMenu, menuContainer.get(0));
            //文字点击和View点击没办法区分 暂时统一使用 more进行显示
            setChildView(rightMenu, createMoreImage());
            mMenuItemViewList = menuContainer.subList(1, menuContainer.size());
            rightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mJupiterMenuPopupWindow != null && mJupiterMenuPopupWindow.isPopupWindowShow()) {
                        mJupiterMenuPopupWindow.hidePopupWindow();
                    } else {
                        mJupiterMenuPopupWindow = new MenuPopupWindow(BridgeActivity.this, rightMenu, mMenuItemViewList, "#808080", "#FF000000");
                        mJupiterMenuPopupWindow.showPopupWindow();
                    }

                }
            });
        }
    }

    /**
     * The "more" icon, 24 by 24 dp.
     */
    private ImageView createMoreImage() {
        return NavMenuTools.getResizedImageView(this, com.alibaba.gov.android.debugtool.R.drawable.ic_more, 24, 24);
    }

    /**
     * 清空容器后放入子View，子View为空时隐藏容器
     */
    private void setChildView(FrameLayout container, View childView) {

        // Removing old views first keeps one child per slot; a null child hides the slot.
        if (container.getChildCount() != 0) {
            container.removeAllViews();
        }

        if (childView == null) {
            container.setVisibility(View.GONE);
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        container.setVisibility(View.VISIBLE);
        container.addView(childView, params);
    }

    /**
     * Views shown by mJupiterMenuPopupWindow; setTitleViewMenu replaces it with a sublist view of
     * the latest menu.
     */
    private List<View> mMenuItemViewList = new ArrayList<View>();
    /**
     * Set by setEvaluationBtn and read by createOptionMenu.
     */
    private boolean mShowEvaluation;
    private MenuPopupWindow mJupiterMenuPopupWindow;

    /**
     * Layout resource for this screen.
     */
    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_bridge;
    }
}
