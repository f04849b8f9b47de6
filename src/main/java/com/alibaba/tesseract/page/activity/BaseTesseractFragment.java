/*
 * Hosts one Tesseract instance that renders a page from a request URL, inside a SmartRefreshLayout
 * with optional header and bottom views. Callers configure it through setters, chiefly
 * setRequestUrl, which reads the page flags from the URL query and stores the final request URL.
 * initViews then builds monitoring, header, bottom view, instance, list, cache render, login
 * receiver and refresh layout, in that order, reading those flags and setter values. Every load
 * goes through doRefresh, which sends either a plain or an mgop request and finishes in
 * dealSuccess or dealError. Load-more pages are POSTed with the last "global" object, and EventBus
 * events are only handled when their tag equals pageName().
 */
package com.alibaba.tesseract.page.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.instance.TesseractInstanceConfig;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.zwmonitor.IAppMonitorApi;
import com.alibaba.gov.android.api.zwmonitor.IUserOperationApi;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.base.fragment.BaseFragment;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.navigation.UniversalNavigationBar;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.tesseract.page.R;
import com.alibaba.tesseract.page.PageCache;
import com.alibaba.tesseract.page.events.ModifyDataEvent;
import com.alibaba.tesseract.page.events.RefreshPageEvent;
import com.alibaba.tesseract.page.inter.ILifecycleCallback;
import com.alibaba.tesseract.page.inter.ILoadMoreListener;
import com.alibaba.tesseract.page.inter.IRefreshListener;
import com.alibaba.tesseract.page.manager.TesseractPageManager;
import com.alibaba.tesseract.page.utils.BaseSubscribeUtil;
import com.alibaba.tesseract.page.utils.RVHeightUtils;
import com.alibaba.tesseract.page.utils.UrlParserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 将tesseract 封装成模板
 */
public class BaseTesseractFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Stays null unless enableCache() is called; while null, no cached data is read, saved or
     * cleaned.
     */
    private PageCache mPageCache;
    /**
     * The "global" object of the latest response. parseTitleFromGlobal sets it, but dealSuccess
     * only calls that while the header bar is shown; each load-more response also replaces it. It
     * becomes the body of the next load-more request.
     */
    private JSONObject mLastGlobal;
    private FrameLayout mHeaderLayout;
    private FrameLayout mBottomLayout;

    private IRefreshListener refreshListener;
    private ILoadMoreListener loadMoreListener;

    private LoginStateChangeReceiver mLoginBroadcast;
    private ILoginService mLoginService;

    // 页面级别的回调，fragment声明周期的一些回调
    private ILifecycleCallback mLifecycle;

    /**
     * Built once in initMonitorInfo and copied, never mutated, for each later monitor report.
     */
    private HashMap<String, String> mMonitorInfo;

    /**
     * Load-more endpoint. initMultiReqUrl overwrites it during initViews, so only
     * setMultiPageRequestUrl calls made after that step take effect.
     */
    protected String mMultiPageRequestUrl;
    /**
     * Main page URL as stored by setRequestUrl, with siteId appended. A site-switch event rewrites
     * its siteId.
     */
    protected String mSinglePageRequestUrl;

    protected FrameLayout mBody;
    protected SmartRefreshLayout mRefreshLayout;

    private View mHeaderView;
    private View mBottomView;
    private UniversalNavigationBar mNavBar;

    private String mSiteId;
    private String mPageId;
    private String mPageName;
    private String mUrlTitle;
    /**
     * Parsed with Color.parseColor in initTesseract, so it must be a colour string that method
     * accepts or instance creation throws.
     */
    private String mPageBgColor = "#ffffff";

    /**
     * True between onVisible and the next onInvisible; getDataIfVisible returns data only while it
     * is true.
     */
    private boolean fragmentVisible = false;

    public ITesseractInstance mTesseractInstance;

    /**
     * Handed to BaseSubscribeUtil when the instance is created, so it must be set before
     * initViews.
     */
    private Map<String, ISubscriber> mEventSubscriber;
    private Map<String, String> mRequestHeader;

    // 是否允许额外的参数设置
    protected boolean mEnableLoadMore = true;
    protected boolean mEnablePullRefresh = true;
    /**
     * When true, parseParamsFromUrl forces vertical scroll, pull refresh and load more off.
     */
    protected boolean mDisableAllScroll = false;
    protected boolean mEnableScrollVertical = true;

    // 是否允许登陆，退出登陆之后，刷新页面，默认不允许
    protected boolean mEnableLoginReceive = false;

    // 是否允许可见时刷新，默认不允许
    protected boolean mEnableResumeRefresh = false;

    // 请求mgop的接口
    protected boolean mMgopRequest = false;
    // 隐藏标题栏
    protected boolean mHideHeaderBar = false;
    // 是否隐藏loading
    protected boolean mHideLoading = false;

    /**
     * Read only when initTesseract builds the instance config.
     */
    protected boolean mMgopRequestNeedLogin = false;

    @Override
    public int getLayoutResId() {
        return R.layout.base_tesseract_fragment_layout;
    }

    @Override
    public void findViews(View rootView) {
        // Binds the four containers declared in the fragment's layout; initViews depends on these
        // being non-null.
        mRefreshLayout = rootView.findViewById(R.id.tesseract_fragment_refreshlayout);
        mHeaderLayout = rootView.findViewById(R.id.tesseract_fragment_header);
        mBottomLayout = rootView.findViewById(R.id.tesseract_fragment_bottom);
        mBody = rootView.findViewById(R.id.tesseract_fragment_body);
    }

    @Override
    public void initViews(View rootView) {
        // Order matters: monitor info and header read the flags and title parsed from the URL.
        // initTesseract must run before initRecyclerView and loadCacheDataIfNeed, which use the
        // instance. The refresh layout is set up last, from the final flags.
        initMonitorInfo();
        initHeaderView();
        initBottomView();
        initTesseract();
        initRecyclerView();
        initMultiReqUrl();
        loadCacheDataIfNeed();
        registerLoginReceive();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        toggleRefreshLayoutLoadMore(mEnableLoadMore);
        toggleRefreshLayoutPullRefresh(mEnablePullRefresh);
        // Over-scroll dragging is allowed only when both pull refresh and load more are enabled.
        mRefreshLayout.setEnableOverScrollDrag(mEnablePullRefresh && mEnableLoadMore);
    }

    private void initMultiReqUrl() {
        // For a baseHost value H, the endpoint becomes H + "/portal/athena/showMore".
        String prefix = AppConfig.getString("baseHost");
        mMultiPageRequestUrl = prefix + "/portal/athena/showMore";
    }


    private void loadCacheDataIfNeed() {
        // Renders cached JSON straight away, before any network response, keyed by pageName(). A
        // missing or empty cache entry leaves the page blank until the request returns.
        if (mPageCache != null && mTesseractInstance != null) {
            JSONObject jsonObject = mPageCache.getCacheData(getContext(), pageName());

            if (jsonObject == null || jsonObject.isEmpty()) {
                return;
            }
            mTesseractInstance.renderData(jsonObject);
        }
    }

    public void registerLifecycle(ILifecycleCallback lifecycleCallback) {
        this.mLifecycle = lifecycleCallback;
    }

    private void registerLoginReceive() {
        // The receiver is always created, but only registered when a login service is present;
        // onDestroy unregisters it under the same condition.
        mLoginBroadcast = new LoginStateChangeReceiver();
        mLoginService = ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (mLoginService != null) {
            mLoginService.registerLoginReceiver(mLoginBroadcast);
        }
    }

    /**
     * 页面名称，埋点使用的页面名称
     */
    protected String pageName() {
        // Precedence: explicit page name, then pageId, then the class's simple name. For example,
        // pageId "p1" with no name gives "Page_Tesseract_p1". The result is the cache key, monitor
        // page name, RecyclerView height key and EventBus tag.
        if (!TextUtils.isEmpty(mPageName)) {
            return "Page_Tesseract_" + mPageName;
        }
        if (!TextUtils.isEmpty(mPageId)) {
            return "Page_Tesseract_" + mPageId;
        }
        return getClass().getSimpleName();
    }

    /**
     * 初始化监控信息
     */
    private void initMonitorInfo() {
        // "title" is put first, so a "title" query parameter in the URL overwrites it.
        mMonitorInfo = new HashMap<>();
        mMonitorInfo.put("title", mUrlTitle);
        mMonitorInfo.putAll(parseMonitorParamFromUrl(mSinglePageRequestUrl));

        IUserOperationApi userMonitor = getUserMonitor();
        if (userMonitor != null) {
            // Reports page entry here; onPause reports the matching pageOut.
            userMonitor.pageIn(pageName(), null);
            userMonitor.updatePageName(pageName());
        }

        IAppMonitorApi appMonitor = getAppMonitor();
        if (appMonitor != null) {
            appMonitor.commitSuccess(pageName(), "Page_Load", mMonitorInfo);
        }
    }

    /**
     * 解析url中的参数
     *
     * @param url 页面地址
     */
    private void parseParamsFromUrl(String url) {
        // An empty URL leaves every flag at its current value.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);

        // 登陆之后请请求接口
        mEnableLoginReceive = uri.getBooleanQueryParameter("_login_receive_", false);
        // fragment visible 的时候请求接口
        mEnableResumeRefresh = uri.getBooleanQueryParameter("_appear_receive_", false);
        // 支持RecyclerView 竖向滚动
        mEnableScrollVertical = uri.getBooleanQueryParameter("_vertical_scroll_", true);

        // 支持加载更多逻辑
        if (mEnableLoadMore) {
            // Load more, pull refresh and the hidden header can only be moved away from their
            // current setting by the URL. Once load more is off, for example through
            // setEnableLoadMore(false), "_load_more_=true" cannot turn it back on.
            mEnableLoadMore = uri.getBooleanQueryParameter("_load_more_", true);
        }
        // 支持下拉刷新逻辑
        if (mEnablePullRefresh) {
            mEnablePullRefresh = uri.getBooleanQueryParameter("_pull_refresh_", true);
        }
        // 隐藏标题栏参数
        if (!mHideHeaderBar) {
            mHideHeaderBar = uri.getBooleanQueryParameter("_hiddenBar_", false);
        }
        // 隐藏loading
        mHideLoading = uri.getBooleanQueryParameter("_hiddenLoading_", false);

        // 是否请求mgop接口
        mMgopRequest = uri.getBooleanQueryParameter("_mgop_", false);
        // pageID
        mPageId = getQueryParamterOrDefault(uri, "pageId", "");
        // 标题
        mUrlTitle = getQueryParamterOrDefault(uri, "_title_", "");
        // 禁止所有滑动
        mDisableAllScroll = uri.getBooleanQueryParameter("_forbidScroll_", false);
        // "_forbidScroll_" wins over the individual scroll, refresh and load-more parameters read
        // earlier.
        if (mDisableAllScroll) {
            mEnableScrollVertical = false;
            mEnablePullRefresh = false;
            mEnableLoadMore = false;
        }
    }

    private String getQueryParamterOrDefault(Uri uri, String key, String defaultValue) {
        // Only a missing parameter yields the default; a present but empty value is returned as an
        // empty string.
        String qp = uri.getQueryParameter(key);
        if (qp == null) {
            return defaultValue;
        } else {
            return qp;
        }
    }

    /**
     * Copies every query parameter into a new map; for a repeated name, getQueryParameter keeps
     * the first value. An empty URL gives an empty map.
     */
    protected Map<String, String> parseMonitorParamFromUrl(String url) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return result;
        }

        Uri uri = Uri.parse(url);
        Set<String> names = uri.getQueryParameterNames();
        if (names == null) {
            return result;
        }

        for (String name : names) {
            result.put(name, uri.getQueryParameter(name));
        }

        return result;
    }

    /**
     * 解析siteId 并放到url 的后面
     *
     * @param url 页面请求地址
     * @return 已经拼接上siteId 的地址
     */
    private String parseAndSetSiteId(String url) {
        // An empty URL returns "" and leaves mSiteId untouched.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        mSiteId = uri.getQueryParameter("siteId");
        // If the URL has no siteId, the site service's global site is used, falling back to its
        // default site.
        if (TextUtils.isEmpty(mSiteId)) {
            ISiteMidService siteMidService = ServiceManager.getInstance().getService(ISiteMidService.class.getName());
            if (siteMidService != null) {
                SiteModel model = siteMidService.getGlobalSite();
                mSiteId = model != null ? model.code : siteMidService.getDefaultSite().code;
            }
        }

        // Appends the site id; for example, "page?x=1" with site "33" becomes
        // "page?x=1&siteId=33", and "page" becomes "page?siteId=33".
        if (url.contains("?")) {
            url += "&siteId=" + mSiteId;
        } else {
            url += "?siteId=" + mSiteId;
        }
        return url;
    }

    /**
     * 初始化头部布局
     */
    private void initHeaderView() {
        // The hidden state comes from the URL or from hideHeaderView called before initViews.
        if (mHideHeaderBar) {
            mHeaderLayout.setVisibility(View.GONE);
            return;
        }

        // A view given through setHeaderView replaces the default navigation bar; mNavBar then
        // stays null, so title and share updates are skipped.
        if (mHeaderView == null) {
            mHeaderView = initDefaultHeaderView();
        }
        // 构造头部区域
        mHeaderLayout.removeAllViews();
        mHeaderLayout.addView(mHeaderView);
        mHeaderLayout.setVisibility(View.VISIBLE);
    }

    private void initBottomView() {
        // The bottom area is shown only when setBottomView supplied a view before initViews.
        if (mBottomView == null) {
            mBottomLayout.setVisibility(View.GONE);
            return;
        }

        mBottomLayout.removeAllViews();
        mBottomLayout.addView(mBottomView);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化默认的头部视图
     */
    private View initDefaultHeaderView() {
        // mNavBar must be assigned before setTitle and showShareBtn, which both return early while
        // it is null.
        mNavBar = new UniversalNavigationBar(getContext());
        setTitle(mUrlTitle);
        showShareBtn(mUrlTitle);
        return mNavBar.getUniversalNavigationBarView();
    }

    /**
     * This and the setters below only store values; they affect the page only if called before
     * initViews reads them.
     */
    public void setPageBackgroundColor(String pageBgColor) {
        mPageBgColor = pageBgColor;
    }

    public void setMultiPageRequestUrl(String multiPageRequestUrl) {
        this.mMultiPageRequestUrl = multiPageRequestUrl;
    }

    public void setRequestHeader(Map<String, String> mRequestHeader) {
        this.mRequestHeader = mRequestHeader;
    }

    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
    }

    public void setBottomView(View mBottomView) {
        this.mBottomView = mBottomView;
    }

    /**
     * 初始化Tesseract 的view
     */
    private void initTesseract() {
        // Without the Tesseract service, the method returns and mTesseractInstance stays null.
        ITesseract tesseractService = ServiceManager.getInstance().getService(ITesseract.class.getName());
        if (tesseractService == null) {
            return;
        }
        TesseractInstanceConfig config = new TesseractInstanceConfig()
                .pageName(pageName())
                .requestNeedLogin(mMgopRequestNeedLogin)
                .backgroundColor(Color.parseColor(mPageBgColor))
                .setComponentDebugMark(1002);

        mTesseractInstance = tesseractService.createInstance(getContext(), config);

        // Subscribers are attached right after creation, before the root view is added to the
        // body.
        BaseSubscribeUtil.initEventSubsriber(mTesseractInstance, mEventSubscriber);

        mBody.removeAllViews();
        mBody.addView(mTesseractInstance.getRootView());

        // Registration is undone in onDestroy.
        TesseractPageManager.getInstance().registerTesseractPage(this);
    }

    /**
     * 处理header 的传入
     */
    private HashMap<String, String> makeHeaders() {
        // Starts from the caller's headers, then the logged-in user's non-empty token overwrites
        // any caller "token" key.
        HashMap<String, String> headers = new HashMap<>();

        if (mRequestHeader != null && !mRequestHeader.isEmpty()) {
            headers.putAll(mRequestHeader);
        }

        IUserManagerService userManagerService = ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService == null) {
            return headers;
        }
        UserInfo userInfo = userManagerService.getUserInfo();
        if (userInfo == null) {
            return headers;
        }
        String token = userInfo.getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        return headers;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs before super, so getUserVisibleHint still holds the old value here. A fragment
        // whose hint turns true while its view is not visible is treated as invisible.
        if (isVisibleToUser && isVisible()) {
            onVisible();
        } else {
            onInvisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the fragment becomes visible through resume rather than a
        // user-visible-hint change; hidden fragments are skipped.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    private void onVisible() {
        // With resume refresh on, each call reloads the page; requestData then skips the initial
        // load, so loading happens here instead.
        if (mEnableResumeRefresh) {
            doRefresh(mSinglePageRequestUrl, "request_resume");
        }
        if (mLifecycle != null) {
            mLifecycle.onResume();
        }

        fragmentVisible = true;
    }

    private void onInvisible() {
        fragmentVisible = false;
    }

    /**
     * Returns null while invisible or without an instance.
     */
    public JSONObject getDataIfVisible() {
        return fragmentVisible && mTesseractInstance != null ?
                mTesseractInstance.getRenderData() : null;
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in initTesseract, registerLoginReceive and EventBus, and
        // destroys the instance.
        super.onDestroy();

        TesseractPageManager.getInstance().unRegisterTesseractPage(this);

        // Guarded so destroying a fragment that was never registered does not fail.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mTesseractInstance != null) {
            mTesseractInstance.destroy();
        }

        if (mLoginService != null && mLoginBroadcast != null) {
            mLoginService.unregisterLoginReceiver(mLoginBroadcast);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the pageIn reported in initMonitorInfo.
        IUserOperationApi userMonitor = getUserMonitor();
        if (userMonitor != null) {
            userMonitor.pageOut(pageName(), null);
        }

        onInvisible();
    }

    protected void initRecyclerView() {
        // canScrollVertically reads the field on each call, so a later change to
        // mEnableScrollVertical takes effect without a new layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return mEnableScrollVertical;
            }
        };
        RecyclerView recyclerView = mTesseractInstance.getRecyclerView();
        recyclerView.setLayoutManager(layoutManager);
        // The listener removes itself on its first pre-draw, so the height is recorded once, under
        // pageName(). Returning true lets the draw proceed.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver
                .OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                RVHeightUtils.putRVHeight(pageName(), recyclerView.getHeight());
                return true;
            }
        });
    }

    private void setTitle(String title) {
        // An empty title is ignored, keeping the current one.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (mNavBar != null) {
            mNavBar.setTitle(title);
        }
    }

    private void showShareBtn(String title) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Share settings come from the hosting activity's intent extras, not from the request URL.
        Intent intent = activity.getIntent();
        Bundle bundle = intent.getExtras();

        // The share button is shown only when the "share" extra equals "1". A non-empty
        // "shareTitle" replaces the page title, and the share content is always empty.
        if (mNavBar != null && bundle != null && "1".equals(bundle.getString("share"))) {
            String shareTitle = bundle.getString("shareTitle", "");
            title = !TextUtils.isEmpty(shareTitle) ? shareTitle : title;
            String shareContent = "";
            String shareUrl = bundle.getString("url", "");

            mNavBar.showShareBtn(title, shareContent, shareUrl);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Schedules the refresh header to close after 1000 ms, whatever the request outcome.
        mRefreshLayout.finishRefresh(1000);
        // A listener returning true takes over the pull refresh, and no request is sent.
        if (refreshListener != null && refreshListener.onRefresh()) {
            return;
        }
        doRefresh(mSinglePageRequestUrl, "request_pull_refresh");
    }

    @Override
    public void requestData() {
        // When resume refresh is on, onVisible performs the load, so this initial request is
        // skipped to avoid a second one.
        if (mEnableResumeRefresh) {
            return;
        }
        doRefresh(mSinglePageRequestUrl, "request_load");
    }

    /**
     * 页面刷新逻辑
     */
    public void refresh() {
        // Reloads the stored URL with its current flags.
        doRefresh(mSinglePageRequestUrl, "request_normal_refresh");
    }

    /**
     * @param requestUrl 请求地址
     */
    public void doRefresh(String requestUrl, String requestType) {

        // The listener is notified on every refresh, including one with an empty address, and its
        // return value is ignored here. A pull refresh has notified it already in onRefresh.
        if (refreshListener != null && !"request_pull_refresh".equals(requestType)) {
            refreshListener.onRefresh();
        }

        // An empty URL stops here: no loading indicator and no request.
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }

        // 显示loading框
        if (!mHideLoading) {
            mTesseractInstance.showLoading("");
        }

        // The "_mgop_" URL flag picks the request style for every load.
        if (mMgopRequest) {
            doMgopRequest(requestUrl, requestType);
        } else {
            doNormalRequest(requestUrl, requestType);
        }
    }

    /**
     * 普通请求
     */
    private void doNormalRequest(String requestUrl, String requestType) {
        // The start time is captured for the load-time reports in dealSuccess and dealError.
        long startTime = System.currentTimeMillis();
        mTesseractInstance.renderRemoteData(requestUrl, makeHeaders(), new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject data, Map<String, ?> extra) {
                dealSuccess(data, startTime, requestType);
            }

            @Override
            public void onError(String error, Map<String, ?> extra) {
                dealError(error, startTime);
            }
        });
    }

    private void doMgopRequest(String requestUrl, String requestType) {
        long startTime = System.currentTimeMillis();
        // Sends the URL's query parameters as a map instead of the URL string.
        mTesseractInstance.renderRemoteData(getRequestParamters(requestUrl), makeHeaders(), new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject data, Map<String, ?> extra) {
                dealSuccess(data, startTime, requestType);
            }

            @Override
            public void onError(String error, Map<String, ?> extra) {
                dealError(error, startTime);
            }
        });
    }


    /**
     * The interval runs from the request start to the callback.
     */
    private void dealSuccess(JSONObject data, long startTime, String requestType) {
        long endTime = System.currentTimeMillis();
        long interval = endTime - startTime;

        if (!mHideLoading) {
            mTesseractInstance.hideLoading();
        }

        // The response title and the share button are refreshed only while the header bar is
        // shown.
        if (!mHideHeaderBar) {
            String title = parseTitleFromGlobal(data);
            setTitle(title);
            showShareBtn(title);
        }

        // canLoadMore true turns on load more, when the setting allows it, and clears the
        // no-more-data footer. False does the opposite.
        toggleRefreshLayoutLoadMore(mEnableLoadMore && mTesseractInstance.canLoadMore());
        toggleRefreshLayoutMoreData(!mTesseractInstance.canLoadMore());
        // The refresh layout is updated above even when the response is null; only caching and
        // reporting need data.
        if (data == null) {
            return;
        }
        // The cache keeps only responses whose "success" is true. Otherwise resultCode "3"
        // notifies the lifecycle callback. Both paths still report Page_Load_Complete with
        // isLoadSuccess "Y".
        if (data.getBooleanValue("success")) {
            if (mPageCache != null) {
                mPageCache.saveCache(getContext(), pageName(), data);
            }
        } else {
            String code = data.getString("resultCode");
            if ("3".equals(code) && mLifecycle != null) {
                mLifecycle.onLoginInvaliad();
            }
        }
        // A copy, so "interval" and "isLoadSuccess" do not leak into mMonitorInfo.
        HashMap<String, String> params = new HashMap<>(mMonitorInfo);
        params.put("interval", interval + "");
        params.put("isLoadSuccess", "Y");
        IAppMonitorApi appMonitor = getAppMonitor();

        if (appMonitor != null) {
            appMonitor.commitSuccess(pageName(), "Page_Load_Complete", params);
        }
    }

    /**
     * Any request failure shows a generic toast; the error text goes only to the monitor.
     */
    private void dealError(String errMsg, long startTime) {
        long endTime = System.currentTimeMillis();
        long interval = endTime - startTime;

        if (!mHideLoading) {
            mTesseractInstance.hideLoading();
        }

        ToastUtil.showToast("服务器或网络异常，请稍后重试");

        HashMap<String, String> params = buildErrorParams(mMonitorInfo, "NETWORK_LOAD_FAIL", errMsg);
        IAppMonitorApi appMonitor = getAppMonitor();

        if (appMonitor != null) {
            // The fail report is sent before "interval" and "isLoadSuccess" are added, so only the
            // completion report carries them.
            appMonitor.commitFail(pageName(), "Page_Load_Error", "Page_Load_Error", errMsg, params);
            params.put("interval", interval + "");
            params.put("isLoadSuccess", "N");
            appMonitor.commitSuccess(pageName(), "Page_Load_Complete", params);
        }
    }

    /**
     * Reads data.global.title. When "data" is missing, mLastGlobal is left unchanged; when only
     * "global" is missing, mLastGlobal becomes null and the next load-more request has no body.
     */
    private String parseTitleFromGlobal(JSONObject jsonObject) {
        if (jsonObject == null) {
            return "";
        }
        JSONObject datas = jsonObject.getJSONObject("data");
        if (datas == null) {
            return "";
        }
        mLastGlobal = datas.getJSONObject("global");
        if (mLastGlobal == null) {
            return "";
        }
        return mLastGlobal.getString("title");
    }

    /**
     * Applies only to events whose tag equals pageName(). The event value is merged into the named
     * component's fields, overwriting keys it shares, and the instance re-renders only when the
     * event asks for it.
     */
    @Subscribe
    public void modifyFieldsData(ModifyDataEvent event) {
        // 通过id修改component的fileds 数据
        if (mTesseractInstance == null) {
            return;
        }
        if (!TextUtils.equals(pageName(), event.getTag())) {
            return;
        }
        String fieldsId = event.getFieldId();
        if (TextUtils.isEmpty(fieldsId)) {
            return;
        }
        IDMComponent component = mTesseractInstance.getDataContext().getComponentByName(fieldsId);
        if (component == null) {
            return;
        }
        JSONObject fields = component.getFields();
        if (fields == null) {
            return;
        }
        JSONObject params = event.getValue();
        if (params == null) {
            return;
        }
        fields.putAll(params);
        // 根据参数 看是否要刷新模板
        if (event.isRefreshAfterModity()) {
            mTesseractInstance.refresh(2);
        }
    }

    /**
     * Only "request_site_change" and "request_normal_refresh" are handled; other types and other
     * pages' tags are ignored.
     */
    @Subscribe
    public void dealRefreshEvent(RefreshPageEvent event) {
        if (mTesseractInstance == null) {
            return;
        }
        if (!TextUtils.equals(pageName(), event.tag)) {
            return;
        }

        if ("request_site_change".equals(event.refreshType)) {
            refreshBySiteSwitch(event.params);
        } else if ("request_normal_refresh".equals(event.refreshType)) {
            // 事件参数中带有url时使用该url
            String tmpRequestUrl = mSinglePageRequestUrl;
            // A non-empty "url" in the event params replaces the stored URL for this one request;
            // mSinglePageRequestUrl itself is not changed.
            if (event.params != null && !TextUtils.isEmpty(event.params.getString("url"))) {
                tmpRequestUrl = event.params.getString("url");
            }

            // 针对事件重新做了加载
            String pageId = mPageId;
            parseParamsFromUrl(tmpRequestUrl);
            mPageId = pageId;
            // 拼接siteId
            if (tmpRequestUrl.contains("?")) {
                tmpRequestUrl += "&siteId=" + mSiteId;
            } else {
                tmpRequestUrl += "?siteId=" + mSiteId;
            }
            doRefresh(tmpRequestUrl, "request_normal_refresh");
        }
    }

    /**
     * Unlike the event "url", the new site id is stored permanently in mSinglePageRequestUrl, so
     * later refreshes use it too.
     */
    private void refreshBySiteSwitch(JSONObject params) {
        if (params == null) {
            return;
        }
        String newSiteId = params.getString("siteId");
        if (TextUtils.isEmpty(newSiteId)) {
            return;
        }
        mSiteId = newSiteId;
        mSinglePageRequestUrl = replaceUriParameter(mSinglePageRequestUrl, "siteId", newSiteId);
        // 刷新页面
        doRefresh(mSinglePageRequestUrl, "request_site_change");
    }


    /**
     * Rebuilds the query with the same names in order, swapping only the value of an existing key;
     * a missing key is not added. For example, "p?siteId=1&a=2" with "9" gives "p?siteId=9&a=2".
     * Repeated names keep only their first value.
     */
    private String replaceUriParameter(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Set<String> names = uri.getQueryParameterNames();

        //解析原有的参数
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : names) {
            String paramter = name.equals(key) ?
                    value : uri.getQueryParameter(name);
            builder.appendQueryParameter(name, paramter);
        }
        return builder.build().toString();
    }


    /**
     * Renders supplied data without a request or loading indicator; on success only the
     * no-more-data state is updated, and errors are ignored.
     */
    public void refresh(JSONObject data) {
        // 直接指定数据进行渲染, 注意这里不需要处理 header和tab
        if (data == null) {
            return;
        }
        mTesseractInstance.renderData(data, new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject data, Map<String, ?> extra) {
                toggleRefreshLayoutMoreData(!mTesseractInstance.canLoadMore());
            }

            @Override
            public void onError(String error, Map<String, ?> extra) {

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A listener returning true handles load more itself.
        if (loadMoreListener != null && loadMoreListener.onLoadMore()) {
            return;
        }
        loadMore();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // When load more is disabled, there is no instance, or the instance reports no further
        // pages, the footer is closed and marked as having no more data.
        if (!mEnableLoadMore || mTesseractInstance == null
                || !mTesseractInstance.canLoadMore()) {
            afterLoadMore(false);
            return;
        }

        // 带上Global的参数请求下一页
        RequestBuilder requestBuilder = new RequestBuilder(mMultiPageRequestUrl);
        requestBuilder.setHeaders(makeHeaders());

        // Without a stored global, the POST is sent with no body.
        if (mLastGlobal != null) {
            String loadMoreParams = getLoadmoreParams(mSinglePageRequestUrl, mLastGlobal);
            requestBuilder.setBody(new ZWJSONObjectRequestBody(loadMoreParams));
        }
        new Request().execute(requestBuilder.requestPost(), new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject data, Map<String, ?> extra) {
                // A null response keeps the previous global; the instance still receives the null
                // data.
                if (data != null) {
                    mLastGlobal = data.getJSONObject("global");
                }
                mTesseractInstance.loadMore(data);
                afterLoadMore(mTesseractInstance.canLoadMore());
            }

            @Override
            public void onError(String error, Map<String, ?> extra) {
                // A failed page closes the footer and keeps the no-more-data state the instance
                // reports.
                afterLoadMore(mTesseractInstance.canLoadMore());
            }
        });
    }

    private String getLoadmoreParams(String requestUrl, JSONObject global) {
        // For "p?pageId=a&siteId=3" and global {"k":1}, the body is
        // {"pageId":"a","siteId":"3","global":{"k":1}}.
        if (TextUtils.isEmpty(requestUrl) && (global == null || global.isEmpty())) {
            return "";
        }
        JSONObject originParams = (JSONObject) JSON.toJSON(getRequestParamters(requestUrl));
        if (originParams == null) {
            originParams = new JSONObject();
        }
        if (global != null && !global.isEmpty()) {
            originParams.put("global", global);
        }
        return originParams.toString();
    }

    /**
     * Appends externally supplied page data under the same guards as the network load more.
     */
    public void loadMore(JSONObject data) {
        if (!mEnableLoadMore || mTesseractInstance == null
                || !mTesseractInstance.canLoadMore()) {
            afterLoadMore(false);
            return;
        }
        mTesseractInstance.loadMore(data);
        afterLoadMore(mTesseractInstance.canLoadMore());
    }

    /**
     * Stored so initRefreshLayout uses it, and applied to the layout immediately when it already
     * exists. A false value also stops URL flags from re-enabling load more.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        mEnableLoadMore = enableLoadMore;
        toggleRefreshLayoutLoadMore(mEnableLoadMore);
    }

    /**
     * 是否需要注册EventBus
     */
    @Override
    public boolean needEventBus() {
        // Needed for the @Subscribe handlers modifyFieldsData and dealRefreshEvent.
        return true;
    }

    /**
     * pull to refresh
     *
     * @param enable true 可以 pullrefresh 动作
     */
    private void toggleRefreshLayoutPullRefresh(boolean enable) {
        // Before findViews the layout is null and nothing happens; the stored flag is applied
        // later by initRefreshLayout.
        if (mRefreshLayout == null) {
            return;
        }
        // The listener is attached only when enabling; disabling just turns the gesture off.
        if (enable) {
            mRefreshLayout.setOnRefreshListener(this);
            mRefreshLayout.setEnableRefresh(true);
        } else {
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * 加载更多
     *
     * @param enable true 可以加载更多
     */
    private void toggleRefreshLayoutLoadMore(boolean enable) {
        if (mRefreshLayout == null) {
            return;
        }
        if (enable) {
            mRefreshLayout.setOnLoadMoreListener(this);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * 设置是否没有更多数据
     *
     * @param noMoreData true 没有更多数据
     */
    private void toggleRefreshLayoutMoreData(boolean noMoreData) {
        // True shows the no-more-data footer and stops further load-more triggers.
        if (mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(noMoreData);
        }
    }

    /**
     * Only read when initTesseract builds the config, so it must be called before initViews.
     */
    public void mgopRequestNeedLogin(boolean needLogin) {
        mMgopRequestNeedLogin = needLogin;
    }

    public void hideHeaderView(boolean hide) {
        // Can be called at any time. Setting true also blocks "_hiddenBar_" from being reapplied,
        // because parseParamsFromUrl only reads that parameter while the bar is shown.
        this.mHideHeaderBar = hide;
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    public void setEnablePullRefresh(boolean enablePullRefresh) {
        this.mEnablePullRefresh = enablePullRefresh;
        toggleRefreshLayoutPullRefresh(mEnablePullRefresh);
    }

    private void afterLoadMore(boolean enableLoadMore) {
        // Ends the load-more animation; a false argument marks the list as having no more data.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            toggleRefreshLayoutMoreData(!enableLoadMore);
        }
    }

    /**
     * Query parameters as a flat map; empty names are skipped and repeated names keep their first
     * value.
     */
    private Map<String, String> getRequestParamters(String url) {
        Map<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return params;
        }

        Set<String> keys = uri.getQueryParameterNames();
        if (keys == null || keys.isEmpty()) {
            return params;
        }
        for (String k : keys) {
            if (TextUtils.equals(k, "")) {
                continue;
            }
            params.put(k, uri.getQueryParameter(k));
        }

        return params;
    }

    /**
     * A listener returning true from onRefresh cancels a pull-refresh request; its return value is
     * ignored for other refresh types.
     */
    public void setRefreshListener(IRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setLoadMoreListener(ILoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Must be set before initViews, when the subscribers are attached.
     */
    public void setEventSubscriberMap(Map<String, ISubscriber> eventSubscriber) {
        mEventSubscriber = eventSubscriber;
    }

    /**
     * Takes precedence over pageId in pageName(); change it before initViews so cache, monitor and
     * event tags agree.
     */
    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public void setRequestUrl(String requestUrl) {
        // 解析url参数
        parseParamsFromUrl(requestUrl);

        requestUrl = replaceRequestUrlIfNeed(parseAndSetSiteId(requestUrl));

        mSinglePageRequestUrl = requestUrl;
    }

    /**
     * 如果有_tesseract_url_ 就拼接参数并替换掉请求地址
     */
    private String replaceRequestUrlIfNeed(String requestUrl) {
        if (TextUtils.isEmpty(requestUrl)) {
            return "";
        }

        Uri uri = Uri.parse(requestUrl);
        // Without "_tesseract_url_", the siteId-appended URL is returned unchanged.
        String tesseractUrl = getQueryParamterOrDefault(uri, "_tesseract_url_", "");
        if (TextUtils.isEmpty(tesseractUrl)) {
            return requestUrl;
        }

        // 解析url之间的参数
        List<String> ignorKeys = new ArrayList<>();
        // The marker key itself is excluded when parameters are copied between the two URLs.
        ignorKeys.add("_tesseract_url_");
        requestUrl = UrlParserUtils.copyParameters(requestUrl, tesseractUrl, ignorKeys);

        return requestUrl;
    }

    /**
     * 开启页面缓存
     */
    public void enableCache() {
        // Must be called before initViews to render cached data at start; later calls only enable
        // saving and logout cleanup.
        mPageCache = new PageCache();
    }

    //构造错误上报的参数列表
    private HashMap<String, String> buildErrorParams(@NonNull Map<String, String> params,
                                                     @NonNull String errorCode,
                                                     String errorMsg) {
        //使用传入的map来进行构造，避免覆盖现有的参数
        HashMap<String, String> errorParams = new HashMap<>(params);
        // "ErrorMessage" is added only when the message is non-empty.
        errorParams.put("ErrorCode", errorCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            errorParams.put("ErrorMessage", errorMsg);
        }
        return errorParams;
    }

    private IUserOperationApi getUserMonitor() {
        // Both monitor getters return null when the monitor service is absent, and every caller
        // checks for that.
        IZWMonitor monitor = ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (monitor == null) {
            return null;
        }
        return monitor.getUserOperationApi();
    }

    private IAppMonitorApi getAppMonitor() {
        IZWMonitor monitor = ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (monitor == null) {
            return null;
        }
        return monitor.getAppMonitorApi();
    }

    /**
     * After login it reloads the page when "_login_receive_" is set; after logout it clears this
     * page's cache when caching is enabled. Other actions are ignored.
     */
    public class LoginStateChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "com.alibaba.gov.sdk.login.broadcast":
                    if (mEnableLoginReceive) {
                        doRefresh(mSinglePageRequestUrl, "request_login");
                    }
                    break;

                case "com.alibaba.gov.sdk.logout.broadcast":
                    if (mPageCache != null) {
                        mPageCache.cleanCache(getContext(), pageName());
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
