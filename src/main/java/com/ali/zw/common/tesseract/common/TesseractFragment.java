/*
 * Hosts a remotely rendered component page inside a fragment, with an optional title or search
 * header above it and pull-to-refresh and load-more around it. Arguments read in findViews set the
 * request URL, headers and feature flags. initView then builds the header, creates the rendering
 * instance and wires the refresh, login and city listeners. doRefresh is the single path that
 * fetches the page: pull, resume, login broadcasts, city changes and refreshData all call it with
 * mRequestUrl and a refresh-type label. The siteId query parameter of mRequestUrl is kept in step
 * with the selected city, and page-load timing and errors are reported to the monitor under
 * pageName().
 */
package com.ali.zw.common.tesseract.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.affair.tesseract.event.handler.DXPropsEventHandler;
import com.ali.zw.biz.homepage.heper.HomeFragmentSiteProxy;
import com.ali.zw.biz.search.activity.SearchVoiceActivity;
import com.ali.zw.common.site.data.SiteInfo;
import com.ali.zw.common.site.helper.SiteInfoHelper;
import com.ali.zw.common.site.helper.SiteProxyCenter;
import com.ali.zw.common.tesseract.Utils.RVHeightUtils;
import com.ali.zw.common.tesseract.event.DXZwScrollEndEventHandler;
import com.ali.zw.common.tesseract.event.SiteSwitchEventSubscriber;
import com.ali.zw.common.tesseract.event.ZWOpenUrlEventHandler;
import com.ali.zw.common.tesseract.parser.DXDataParserZwContainerHeight;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.router.R;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.instance.TesseractInstanceConfig;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.pbk.search.twidget.DXZWFlowLayoutWidgetNode;
import com.alibaba.zjzwfw.monitor.ZWMonitor;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.activity.SelectAreaActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 通过 url 或 Bundle 以 key/value 形式设置内部需要的参数
 */
@Deprecated
public class TesseractFragment extends BaseFragment implements com.scwang.smartrefresh.layout.listener.OnRefreshListener,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    private static final String TAG = "TesseractFragment";

    /**
     * Created in initView and started in onStart, so onStart expects initView to have run first;
     * it is destroyed and unregistered in onDestroy.
     */
    private HomeFragmentSiteProxy mSiteProxy;

    /**
     * Stays null when the rendering service lookup fails in initTesseract, and doRefresh, refresh
     * and disableRVVerticalScroll use it without a null check.
     */
    public ITesseractInstance mTesseractInstance;

    private FrameLayout mHeaderLayout;

    protected FrameLayout mBody;

    protected SmartRefreshLayout mRefreshLayout;

    /**
     * 页面配置参数，通过url形式设置，或者 Bundle 形式设置
     */
    protected boolean mEnablePullRefresh = false;           // 是否开启下拉刷新，默认：false
    protected boolean mEnableScrollVertical = true;         // tacks 是否使用 ScrollView，默认：true
    protected boolean mEnableLoginReceive = false;          // 是否开启登录状态改变接受器，默认：false
    protected boolean mEnableResumeRefresh = false;        // 是否开启界面出现时候自动刷新，默认：false
    protected boolean mHideHeaderBar = false;               // 是否隐藏 Header，默认：false
    protected String mRequestUrl;                        // 请求的 URL 地址
    /**
     * Sent with every renderRemoteData call; holds the psid when one exists, plus any pairs from
     * the request_header argument.
     */
    private Map<String, String> mRequestHeader = new HashMap<>();
    private int mHeaderType; // 0 有标题 1无标题 2搜索框样式
    private String mHeaderSearchWords;  //搜索框提示词
    private String mCityCode; //所选城市code
    /**
     * Fired at the start of every doRefresh, when the clear button is tapped and after every edit
     * to the search box.
     */
    private OnRefreshListener refreshListener;
    /**
     * Defaults to a lambda that only logs an error, so search taps do nothing visible until
     * setSearchListener is called.
     */
    private OnSearchListener searchListener = (keyword, siteId) -> GLog.e(TAG + " -> OnSearchListener is null!!!");
    public SearchInfo searchInfo;
    /**
     * Called directly by onLoadMore with no null check, so it must be set whenever load-more is
     * enabled.
     */
    private OnLoadMoreListener loadMoreListener;
    /**
     * Starts as true, but getIntentArgs overwrites it with the pull_to_load_more argument, which
     * defaults to false, whenever arguments exist.
     */
    private boolean mEnableLoadMore = true;

    private TextView tvCity;
    public EditText etSearch;
    private ImageView ivSearchIcon, ivVoiceSearch, ivClear;
    /**
     * Request codes that onActivityResult uses to tell a city-selection result (1) from a
     * voice-input result (2).
     */
    private final int SEARCH_REQUEST_CODE = 1;
    private final int SEARCH_VOICE_CODE = 2;

    private ILoginService mLoginService;
    private LoginStateChangeReceiver mLoginBroadcast;

    /**
     * Must be set through setEventSubscriberMap before initView, because initTesseract only reads
     * it once when the instance is created.
     */
    private Map<String, ISubscriber> mEventSubscriber;

    /**
     * 页面埋点信息，Page Name、Page Id、Param
     */
    private String mPageId, mPageName, mUrlTitle;
    /**
     * Base parameters for every monitor event: the URL title plus every query parameter of the
     * request URL.
     */
    private Map<String, String> mMonitorInfo;

    private TextView tvTitle;
    /**
     * The current area code, read from the URL or the app region at start and replaced by the city
     * listener; checkSiteProxy passes it to the site proxy as its initial city.
     */
    private String mSiteId;

    /**
     * Runs after findViews, so the flags parsed from the arguments are already set when the
     * header, refresh layout and scroll behaviour are configured here.
     */
    @Override
    public void initView() {
        ZWMonitorUtils.updatePageName(this, pageName());
        ZWMonitor.getInstance().traceCustomEvent(pageName(), ZWMonitor.PAGE_LOAD, mMonitorInfo);
        // Registers for EventBus only once so that modifyFieldsData receives ModifyDataEvent;
        // onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 设置标题
        initHeader();

        // 初始化 Tesseract
        initTesseract();

        // 设置刷新监听器
        if (mEnablePullRefresh) {
            mRefreshLayout.setOnRefreshListener(this);
            mRefreshLayout.setEnableRefresh(true);
        } else {
            mRefreshLayout.setEnableRefresh(false);
        }
        // There is no else branch, so when load-more is off this leaves the layout's own load-more
        // setting untouched.
        if (mEnableLoadMore) {
            mRefreshLayout.setOnLoadMoreListener(this);
            mRefreshLayout.setEnableLoadMore(true);
        }

        // Must run after initTesseract, because disableRVVerticalScroll looks up the recycler view
        // inside the rendering root that initTesseract adds to mBody.
        if (!mEnableScrollVertical) {
            // 禁止垂直滚动
            disableRVVerticalScroll();
        }

        if (mEnableLoginReceive) {
            registerLoginReceive();
        }

        //城市切换事件监听
        mSiteProxy = new HomeFragmentSiteProxy(this);
        // When the user picks a site, the last entry of a two- or three-level list is the area
        // code: for [province, city, district] it is the district's code, for [province, city] the
        // city's code; any other size leaves areaCode empty and nothing is refreshed.
        mSiteProxy.registerSiteSelectedListener(new HomeFragmentSiteProxy.OnSiteSelectedListener() {
            @Override
            public boolean onSiteIdIntercept(List<SiteInfo.SiteInfoItem> siteInfoItem) {
                String areaCode = "";
                if (siteInfoItem != null && siteInfoItem.size() == 3) {
                    areaCode = siteInfoItem.get(2).code;
                } else if (siteInfoItem != null && siteInfoItem.size() == 2) {
                    areaCode = siteInfoItem.get(1).code;
                }
                if (!TextUtils.isEmpty(areaCode)) {
                    mSiteId = areaCode;
                    // Swaps the siteId value in the request URL and reloads with type siteChange,
                    // which does not update the title or trace load completion in doRefresh.
                    mRequestUrl = replaceUriParameter(mRequestUrl, "siteId", areaCode);
                    doRefresh(mRequestUrl, "siteChange");
                }
                // Returns true whether or not an area code was found.
                return true;
            }
        });
    }

    /**
     * 注册登录状态改变的广播事件
     */
    private void registerLoginReceive() {
        // Without the login service no receiver is registered, and onDestroy then skips
        // unregistering because both fields stay null.
        mLoginService = ((ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName()));
        if (mLoginService == null) return;

        mLoginBroadcast = new LoginStateChangeReceiver();
        mLoginService.registerLoginReceiver(mLoginBroadcast);
    }

    /**
     * 子类可以重写，自定义本页面的 ui 埋点的 pageName
     */
    protected String pageName() {
        // The same string names the monitor page, configures the rendering instance and must match
        // ModifyDataEvent tags; for example pageId "home" gives "Page_Tesseract_home", and a set
        // pageId wins over a set page name.
        if (!TextUtils.isEmpty(mPageId)) { // 直接通过设置 PageId，查看 PageName
            return "Page_Tesseract_" + mPageId;
        } else if (!TextUtils.isEmpty(mPageName)) {         // 根据设置 PageName，查看 PageName
            return mPageName;
        } else {                                           // 默认以类名作为 PageName
            return getClass().getSimpleName();
        }
    }

    /**
     * findViews
     */
    @Override
    public void findViews() {
        // 切记：先调用内容数据赋值，后调用控件的查找
        getIntentArgs();
        // These three containers must exist before initView, which fills the header, attaches the
        // rendering root to mBody and configures the refresh layout.
        mRefreshLayout = rootView.findViewById(R.id.tesseract_fragment_refreshlayout);
        mHeaderLayout = rootView.findViewById(R.id.tesseract_fragment_header);
        mBody = rootView.findViewById(R.id.tesseract_fragment_body);
    }

    /**
     * 获取 Intent 中的内容赋值
     */
    private void getIntentArgs() {
        // Without arguments every flag keeps its field default and mRequestUrl stays null, so
        // later refreshes return early.
        Bundle args = getArguments();
        if (args == null) return;

        // The siteId is fixed before the URL flags are parsed, so mSiteId and the stored URL agree
        // from the start.
        mRequestUrl = parseAndSetSiteId(args.getString("request_url")); // 拼接 siteId
        parseParamsFromUrl(mRequestUrl);

        mHeaderType = args.getInt("header_type", 0);

        mHeaderSearchWords = args.getString("tesseract_fragment_search_header_recommend", "");

        // 页面名称
        mPageName = args.getString("page_name", "");

        mEnablePullRefresh = args.getBoolean("pull_to_refresh_enable", false);
        mEnableLoadMore = args.getBoolean("pull_to_load_more", false);

        // The psid header is added before the request_header JSON, so a psid key in that JSON
        // overrides it.
        if (!TextUtils.isEmpty(AccountPsidHelper.getInstance().getPsid())) {
            mRequestHeader.put("psid", AccountPsidHelper.getInstance().getPsid());
        }

        String header = args.getString("request_header", "");
        if (!TextUtils.isEmpty(header)) {
            // The request_header argument must be a flat JSON object of string values, such as
            // {"k":"v"}.
            mRequestHeader.putAll(JSON.parseObject(header, new TypeReference<Map<String, String>>() {
            }));
        }

        // Called last because it needs mRequestUrl and mUrlTitle, which are set above.
        initMonitorInfo();
    }

    /**
     * Example: for a URL with query pageId=a&_title_=T the map holds the page title T plus
     * pageId=a and _title_=T.
     */
    private void initMonitorInfo() {
        mMonitorInfo = new HashMap<>();
        mMonitorInfo.put(ZWMonitor.PAGE_TITLE, mUrlTitle);
        mMonitorInfo.putAll(parseMonitorParamFromUrl(mRequestUrl));
    }

    /**
     * 从 url 中解析参数，key/value 形式设置
     */
    private void parseParamsFromUrl(String url) {
        // Uri.getBooleanQueryParameter treats a present value as false only when it is "false" or
        // "0", so _vertical_scroll_=0 turns vertical scrolling off while an absent key keeps the
        // default given here.
        if (TextUtils.isEmpty(url)) return;

        Uri uri = Uri.parse(url);
        mEnableScrollVertical = uri.getBooleanQueryParameter("_vertical_scroll_", true);
        mEnableLoginReceive = uri.getBooleanQueryParameter("_login_receive_", false);
        mEnableResumeRefresh = uri.getBooleanQueryParameter("_appear_receive_", false);
        mHideHeaderBar = uri.getBooleanQueryParameter("_hiddenBar_", false);
        mPageId = getQueryParamterOrDefault(uri, "pageId", "");
        mUrlTitle = getQueryParamterOrDefault(uri, "_title_", ""); // 标题
    }

    private String getQueryParamterOrDefault(Uri uri, String key, String defaultValue) {
        String value = uri.getQueryParameter(key);
        return value == null ? defaultValue : value;
    }

    /**
     * 从 url 中解析参数，key is ui monitor param key, value is ui monitor param value
     * 如：pageId
     * 子类需要解析额外的参数，请重写这个方法
     */
    protected Map<String, String> parseMonitorParamFromUrl(String url) {
        // Repeated query keys contribute only their first value, because getQueryParameter returns
        // the first match.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Set<String> names = uri.getQueryParameterNames();
            if (names == null) {
                return params;
            }
            for (String name : names) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }

    /**
     * 拼接 areaCode（根据 mSiteId）
     */
    private String parseAndSetSiteId(String url) {
        // Returns an empty string for an empty URL, which doRefresh later treats as nothing to
        // load.
        if (TextUtils.isEmpty(url)) return "";

        Uri uri = Uri.parse(url);
        String siteIdParam = uri.getQueryParameter("siteId");
        // mSiteId first takes the raw parameter, which is null when the key is absent or empty
        // when it is present without a value.
        mSiteId = siteIdParam;
        // Example: a URL with query siteId=330100 is returned unchanged and mSiteId becomes
        // 330100.
        if (!TextUtils.isEmpty(siteIdParam)) return url;
        if (TextUtils.isEmpty(mSiteId)) {
            mSiteId = RegionUtil.getAppRegionCode();
        }
        // A present but empty siteId (query siteId=) is replaced in place with the app region
        // code, and an absent one is appended, so p?a=1 becomes p?a=1&siteId= followed by the
        // region code.
        if (siteIdParam != null) return replaceUriParameter(url, "siteId", mSiteId);
        return uri.buildUpon().appendQueryParameter("siteId", mSiteId).build().toString();
    }

    /**
     * 初始化 Header
     */
    private void initHeader() {
        // The hide flag from the URL wins over header_type, and type 1 also means no header.
        if (mHideHeaderBar || mHeaderType == 1) {
            mHeaderLayout.setVisibility(View.GONE);
            return;
        }

        if (mHeaderType == 0) {
            mHeaderLayout.setVisibility(View.VISIBLE);
            // Type 0 inflates a title bar whose back button finishes the hosting activity and
            // whose close button is hidden.
            View header = getLayoutInflater().inflate(com.eldero.android.zhejiang.activity.R.layout.activity_bridge_head, null);
            mHeaderLayout.addView(header);
            header.findViewById(R.id.rl_close).setVisibility(View.GONE);
            header.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });
            tvTitle = header.findViewById(R.id.tv_title);
            setTitle(mUrlTitle);
        }

        // Type 2 builds a search bar with a city picker, voice input, a clear button and a cancel
        // button that finishes the activity.
        if (mHeaderType == 2) {
            mHeaderLayout.setVisibility(View.VISIBLE);
            View header = getLayoutInflater().inflate(com.eldero.android.zhejiang.activity.R.layout.tesseract_header_search_layout_title, null);
            mHeaderLayout.addView(header);

            header.findViewById(com.ali.zw.jupiter.R.id.tv_cancel).setOnClickListener(v -> {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            });

            //搜索框内部
            searchInfo = new SearchInfo();
            // The search city starts as the stored location code, while the label shows the stored
            // location name shortened by getAreaname.
            searchInfo.setCityCode(SharedPreferencesUtil.getString("city_location", ""));
            tvCity = header.findViewById(com.eldero.android.zhejiang.activity.R.id.tv_city);
            etSearch = header.findViewById(com.eldero.android.zhejiang.activity.R.id.et_search);
            ivSearchIcon = header.findViewById(com.eldero.android.zhejiang.activity.R.id.iv_search_icon);
            ivVoiceSearch = header.findViewById(com.eldero.android.zhejiang.activity.R.id.iv_search_voice);
            ivClear = header.findViewById(com.eldero.android.zhejiang.activity.R.id.iv_clear);
            etSearch.setHint(mHeaderSearchWords);
            String areaname = getAreaname();
            tvCity.setText(areaname);
            tvCity.setOnClickListener(v -> {
                if (getContext() instanceof Activity) {
                    Intent intent = new Intent(getContext(), SelectAreaActivity.class);
                    startActivityForResult(intent, SEARCH_REQUEST_CODE);
                }
            });
            // Searches the typed text, or the hint when the box is empty; with both empty, nothing
            // happens.
            ivSearchIcon.setOnClickListener(v -> {
                if (searchInfo.getText().equals("")) {
                    if (TextUtils.isEmpty(etSearch.getHint())) {
                        return;
                    } else {
                        searchListener.onSearch(etSearch.getHint().toString(), searchInfo.getCityCode());
                    }
                } else {
                    searchListener.onSearch(searchInfo.getText(), searchInfo.getCityCode());
                }
            });
            ivVoiceSearch.setOnClickListener(v -> {
                if (getContext() instanceof Activity) {
                    Intent intent = new Intent(getContext(), SearchVoiceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("SearchPBK", true);
                    startActivityForResult(intent, SEARCH_VOICE_CODE);
                }
            });
            // Clearing the text already fires the text watcher, which calls refreshListener, so
            // the listener is notified twice per tap.
            ivClear.setOnClickListener(v -> {
                etSearch.setText("");
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            });

            etSearch.setCursorVisible(true); // 设置光标可见

            // Shows the cursor and requests the soft keyboard when the search box is tapped.
            etSearch.setOnClickListener(v -> {
                etSearch.setCursorVisible(true);// 光标显示出来
                etSearch.requestFocus();

                // 弹出输入键盘
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch, 1);
            });
            // Handles only the keyboard's search action, returning true so the editor treats it as
            // consumed; other actions return false and fall through to default handling.
            etSearch.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (etSearch.getText().toString().equals("")) {
                        if (TextUtils.isEmpty(etSearch.getHint())) {
                            return false;
                        } else {
                            searchListener.onSearch(etSearch.getHint().toString(), searchInfo.getCityCode());
                        }
                    } else {
                        searchListener.onSearch(searchInfo.getText(), searchInfo.getCityCode());
                    }
                    return true;
                }else{
                    return false;
                }
            });
            // Every edit after this point toggles the clear button and notifies refreshListener
            // through the watcher.
            etSearch.addTextChangedListener(searchInfo.textWatcher);
        }
    }

    /**
     * 初始化 Tesseract 实例 并赋值
     */
    private void initTesseract() {
        // Without the rendering service, mTesseractInstance stays null and no rendering view is
        // added.
        ITesseract service = (ITesseract) ServiceManager.getInstance().getService(ITesseract.class.getName());
        if (service == null) return;

        // 创建 Tesseract 实例
        mTesseractInstance = service.createInstance(getContext(), new TesseractInstanceConfig().pageName(pageName()));

        // 注册外部设置的事件订阅者
        if (mEventSubscriber != null && mEventSubscriber.size() > 0) {
            mTesseractInstance.getEventHandler().addSubscribers(mEventSubscriber);
        }

        // 注册自定义的 View、数据解析器和事件处理器
        mTesseractInstance.registDXView(7570251888573247443L, new DXZWFlowLayoutWidgetNode.Builder());
        // The custom view builder, data parser and event handlers are registered under fixed ids,
        // together with a switchSite subscriber, before the root view is attached, so page
        // templates can refer to them on first render.
        mTesseractInstance.registDXDataParser(2524115135652886782L, new DXDataParserZwContainerHeight());
        mTesseractInstance.registDXEventHanlder(19050261079641L, new DXPropsEventHandler());
        mTesseractInstance.registDXEventHanlder(-5375628462722740094L, new DXZwScrollEndEventHandler());
        mTesseractInstance.registDXEventHanlder(ZWOpenUrlEventHandler.TAG_ID, new ZWOpenUrlEventHandler());
        mTesseractInstance.getEventHandler().addSubscriber("switchSite", new SiteSwitchEventSubscriber());

        // 设置 Tesseract 实例
        mBody.removeAllViews();
        // Clears mBody first so that only one rendering root is ever attached.
        mBody.addView(mTesseractInstance.getRootView());
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        // With _appear_receive_ set, the page reloads each time the fragment resumes, including
        // the first time.
        super.onResume();

        if (mEnableResumeRefresh) {
            doRefresh(mRequestUrl, "resume"); // 界面出现时刷新
        }
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        // Releases, in turn, the EventBus registration, the rendering instance, the login receiver
        // and the site proxy and its registry entry.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mTesseractInstance != null) {
            mTesseractInstance.destroy();
        }

        if (mLoginService != null && mLoginBroadcast != null) {
            mLoginService.unregisterLoginReceiver(mLoginBroadcast);
        }

        // 界面销毁，取消城市切换事件的注册
        destroySiteProxy();
    }

    /**
     * 禁止 tacks 使用 ScrollView 时，RecyclerView 不能垂直滚动
     */
    protected void disableRVVerticalScroll() {
        // A linear layout manager that never scrolls vertically; it is used when the page sits
        // inside an outer scroller.
        class TempLayoutManager extends LinearLayoutManager {

            TempLayoutManager(Context context) {
                super(context);
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }

        // 禁止 Recycler View 垂直滚动
        final RecyclerView recyclerView = mBody.findViewById(R.id.tesseract_recycler_view);
        // Replaces whatever layout manager the rendering root installed on its recycler view.
        recyclerView.setLayoutManager(new TempLayoutManager(getContext()));

        // 获取 Recycler View 的高度
        final ViewTreeObserver vto = recyclerView.getViewTreeObserver();
        // The listener removes itself on the first pre-draw, so the recycler height is stored
        // through RVHeightUtils only once, after layout has given it a real size.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (recyclerView != null) {
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    RVHeightUtils.putRVHeight(getContext(), recyclerView.getHeight());
                }
                return true;
            }
        });
    }

    /**
     * 设置标题
     */
    private void setTitle(String title) {
        // Empty titles are ignored, so a title already set from the URL is not blanked by a
        // response without one.
        if (tvTitle == null || TextUtils.isEmpty(title)) return;
        tvTitle.setText(title);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        doRefresh(mRequestUrl, "pull");
        // The refresh indicator closes after a fixed 1000 ms delay, whether or not the request has
        // finished.
        mRefreshLayout.finishRefresh(1000);
    }

    /**
     * 加载数据
     */
    @Override
    public void refreshData() {
        // Only the load type sets the title from the response and traces a successful
        // load-complete event.
        doRefresh(mRequestUrl, "load");
    }

    /**
     * 拉取数据
     */
    public void doRefresh(String url, final String refreshType) {
        // The start time is captured before any early return, so the interval measures the whole
        // request, including showLoading.
        final long start = System.currentTimeMillis();

        // Listeners are told about every refresh attempt, even when the URL is empty and no
        // request is made.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }

        // 请求的链接为空，return
        if (TextUtils.isEmpty(url)) return;

        // show loading
        mTesseractInstance.showLoading("");
        // 调用接口，读取数据
        mTesseractInstance.renderRemoteData(url, mRequestHeader, new IRequestCallback() {

            // An error hides loading, shows the message as a toast, and traces both a load-error
            // event and a load-complete event marked N with the elapsed time.
            @Override
            public void onError(String error, Map<String, ?> exceptionArgs) {
                // hide loading
                mTesseractInstance.hideLoading();

                // 反馈错误信息
                long end = System.currentTimeMillis();
                long interval = end - start;

                ToastUtil.showToast(error);

                Map<String, String> monitorErrorParams = ZWMonitor.getInstance().buildErrorParams(mMonitorInfo, ZWMonitor.ERROR_NETWORK_LOAD_FAIL, error);
                ZWMonitor.getInstance().traceCustomEvent(pageName(), ZWMonitor.PAGE_LOAD_ERROR, monitorErrorParams);

                // These keys are added only after the error event is traced, so they appear on the
                // load-complete event alone.
                monitorErrorParams.put("interval", interval + "");
                monitorErrorParams.put("isLoadSuccess", "N");

                ZWMonitor.getInstance().traceCustomEvent(pageName(), ZWMonitor.PAGE_LOAD_COMPLETE, monitorErrorParams);
            }

            @Override
            public void onSuccess(JSONObject args, Map<String, ?> exceptionArgs) {
                // hide loading
                mTesseractInstance.hideLoading();

                // 反馈正确信息
                long end = System.currentTimeMillis();
                // Example: a response arriving 350 ms after start records interval "350" on the
                // load-complete event.
                long interval = end - start;

                // 修改标题
                if (TextUtils.equals(refreshType, "load")) {
                    // url 中未设置标题时，才去解析数据中的 title
                    if (TextUtils.isEmpty(mUrlTitle)) {
                        setTitle(parseTitleFromGlobal(args)); // 解析标题，并赋值
                    }

                    // Copies mMonitorInfo so the per-request keys do not build up in the shared
                    // map across loads.
                    Map<String, String> monitorErrorParams = new HashMap<>(mMonitorInfo);
                    monitorErrorParams.put("interval", interval + "");
                    monitorErrorParams.put("isLoadSuccess", "Y");
                    ZWMonitor.getInstance().traceCustomEvent(pageName(), ZWMonitor.PAGE_LOAD_COMPLETE, monitorErrorParams);
                }
            }
        });
    }

    /**
     * 解析 title
     */
    private String parseTitleFromGlobal(JSONObject args) {
        // 设置标题
        if (args == null) return "";
        // Reads data.global.title and returns an empty string as soon as any level is missing.
        JSONObject dataJSON = args.getJSONObject("data");
        if (dataJSON == null) return "";
        JSONObject globalJSON = dataJSON.getJSONObject("global");
        if (globalJSON == null) return "";
        return globalJSON.getString("title");
    }

    /**
     * onStart
     */
    @Override
    public void onStart() {
        super.onStart();

        checkSiteProxy();
    }

    /**
     * 接收修改组件字段数据的事件
     */
    @Subscribe
    public void modifyFieldsData(ModifyDataEvent event) {
        // Only events whose tag equals this page's pageName() are applied, so several hosted pages
        // can share the EventBus.
        if (mTesseractInstance == null || !TextUtils.equals(pageName(), event.getTag())) {
            return;
        }

        String fieldId = event.getFieldId();
        if (TextUtils.isEmpty(fieldId)) {
            return;
        }
        // The event's field id is used as the component name for the lookup.
        IDMComponent component = mTesseractInstance.getDataContext().getComponentByName(fieldId);
        if (component == null) {
            return;
        }
        JSONObject fields = component.getFields();
        if (fields == null) {
            return;
        }

        JSONObject value = event.getValue();
        if (value == null) {
            return;
        }

        // Merges the new values over the component's existing fields, replacing keys that already
        // exist.
        fields.putAll(value);
        // Without the refresh flag the new data stays in the model until the next render.
        if (event.isRefreshAfterModity()) {
            mTesseractInstance.refresh(2);
        }
    }

    private void checkSiteProxy() {
        // Registers the proxy under the fixed tag only once, then marks that tag as the current
        // site proxy on every start.
        if (!SiteProxyCenter.getInstance().isRegister(TAG)) {
            SiteProxyCenter.getInstance().register(TAG, mSiteProxy);
        }
        SiteInfoHelper.saveSiteProxyId(TAG);

        // Starts the proxy from the current mSiteId, so a city chosen earlier survives a stop and
        // start.
        mSiteProxy.setInitCityCode(mSiteId);
        mSiteProxy.start();
    }

    private void destroySiteProxy() {
        if (mSiteProxy != null) {
            mSiteProxy.destroy();
        }
        // Unregisters even when mSiteProxy is null, so the tag entry is always removed.
        SiteProxyCenter.getInstance().unRegister(TAG);
    }

    /**
     * 替换 Url 中指定参数的值
     *
     * @param originalUrl 原始 Url
     * @param replaceKey  需要替换参数的名字
     * @param replaceStr  替换成的字符串
     * @return 新出来的 Url
     */
    private String replaceUriParameter(String originalUrl, String replaceKey, String replaceStr) {
        // Rebuilds the query from scratch in the original key order; a key not already in the URL
        // is not added, and repeated keys keep only their first value, so a=1&siteId=2&a=3 with
        // siteId replaced by X becomes a=1&siteId=X.
        Uri uri = Uri.parse(originalUrl);
        Set<String> params = uri.getQueryParameterNames();
        Uri.Builder newBuilder = uri.buildUpon().clearQuery();

        for (String param : params) {
            if (param.equals(replaceKey)) {
                newBuilder.appendQueryParameter(param, replaceStr);
            } else {
                String value = uri.getQueryParameter(param);
                newBuilder.appendQueryParameter(param, value);
            }
        }

        return newBuilder.build().toString();
    }

    /**
     * 重新刷新数据
     */
    public void refresh(JSONObject data) {
        // Renders data supplied by the caller without a network request; a null argument is
        // ignored.
        if (data != null) mTesseractInstance.renderData(data); // 传递数据，及呈现数据
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        // Load-more only asks the listener for data; the listener is expected to hand the result
        // back through loadMore.
        loadMoreListener.onLoadMore();
    }

    public void loadMore(JSONObject data) {
        // Appends data only while the instance still reports more pages, then ends the load-more
        // animation and enables it only if more pages remain.
        if (mEnableLoadMore && mTesseractInstance != null && mTesseractInstance.canLoadMore()) {
            mTesseractInstance.loadMore(data);
            afterLoadMore(mTesseractInstance.canLoadMore());
        } else {
            afterLoadMore(false);
        }
    }

    /**
     * Can be called before the views exist; the flag is then applied in initView.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        mEnableLoadMore = enableLoadMore;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(mEnableLoadMore);
        }
    }

    /**
     * 加载结束
     */
    private void afterLoadMore(boolean isCanLoad) {
        // Ends the current load-more animation before updating whether another load-more is
        // allowed.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setEnableLoadMore(isCanLoad);
        }
    }

    /**
     * 设置监听
     */
    public void setRefreshListener(OnRefreshListener listener) {
        // Replaces any listener set earlier; only one is held.
        this.refreshListener = listener;
    }

    public void setSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * 设置 Tesseract 事件订阅者
     */
    public void setEventSubscriberMap(Map<String, ISubscriber> subscribers) {
        // Takes effect only if set before initTesseract runs.
        mEventSubscriber = subscribers;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    /**
     * 选择城市、语音输入后的回调
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The city result needs both a code and a name; the name is shortened with the same rules
        // as getAreaname.
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            searchInfo.setCityCode(data.getStringExtra("code"));
            String area = data.getStringExtra("name");

            if (searchInfo.cityCode == null || area == null) {
                return;
            }

            // Example: a name ending in the two-character suffix 本级 loses its last two characters
            // before the length check.
            if (area.contains("本级")) {
                area = area.substring(0, area.length() - 2);
            }
            // Names longer than six characters keep their first five followed by "...", so a
            // seven-character name shows as five plus the ellipsis.
            if (area.length() > 6) {
                area = area.substring(0, 5) + "...";
            }
            if ("浙江省".equals(area)) {
                area = "省级";
            }
            tvCity.setText(area);
            // Clearing the search text fires the text watcher, which notifies refreshListener
            // after a city change.
            etSearch.setText("");
        } else if (requestCode == SEARCH_VOICE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String words = data.getStringExtra("voiceText");
            // Setting the voice text goes through the text watcher, and the search then uses that
            // text or, if empty, the hint.
            etSearch.setText(words);
            if (etSearch.getText().toString().equals("")) {
                if (TextUtils.isEmpty(etSearch.getHint())) {
                    return;
                } else {
                    searchListener.onSearch(etSearch.getHint().toString(), searchInfo.getCityCode());
                }
            } else {
                searchListener.onSearch(etSearch.getText().toString(), searchInfo.getCityCode());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the stored location code and name; only the shortened name is returned for the city
     * label.
     */
    private String getAreaname() {
        mCityCode = SharedPreferencesUtil.getString("city_location", "");
        // A code that does not end in 00 or 99 gets 999 appended; for example, one ending in 01
        // becomes that code plus 999.
        if (!TextUtils.isEmpty(mCityCode) && !mCityCode.substring(mCityCode.length() - 2, mCityCode.length()).equals("00") && !mCityCode.substring(mCityCode.length() - 2, mCityCode.length()).equals("99")) {
            mCityCode = mCityCode + "999";
        }
        String areaname = SharedPreferencesUtil.getString("city_location_name", "");
        // Same trimming as in onActivityResult: the 本级 suffix is dropped, long names are cut to
        // five characters plus "...", and the full province name shows as 省级.
        if (areaname != null && areaname.contains("本级")) {
            areaname = areaname.substring(0, areaname.length() - 2);
        }
        if (areaname.length() > 6) {
            areaname = areaname.substring(0, 5) + "...";
        }
        if ("浙江省".equals(areaname)) {
            areaname = "省级";
        }
        return areaname;
    }

    /**
     * Has an empty body; searches from the header go through searchListener instead.
     */
    public void search(String cityCode, String words) {

    }

    /** @see TesseractFragment#search(String, String) */
    public interface OnSearchListener {
        /**
         * Receives the search words (typed text, voice text or hint) together with the selected
         * city code, which may be null.
         */
        void onSearch(String words, String cityCode);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 上拉加载更多
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * 登录状态改变 广播事件接受器
     */
    public class LoginStateChangeReceiver extends BroadcastReceiver {

        /**
         * Both login and logout broadcasts reload the page, passing the action string as the
         * refresh type, so they do not set the title.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.alibaba.gov.sdk.login.broadcast":      // 登录状态改变，通知接受者
                case "com.alibaba.gov.sdk.logout.broadcast":     // 登出态改变，通知接受者
                    doRefresh(mRequestUrl, action);
                    break;
            }
        }
    }

    /**
     * Holds the selected city code and wraps the search EditText; each accessor returns an empty
     * string while etSearch is null.
     */
    public class SearchInfo {

        private String cityCode;

        /**
         * Shows the clear button only while the box has text, and notifies refreshListener after
         * every change.
         */
        public TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d("s = " + s + " , count = " + count);
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (etSearch.getText().toString().equals("")) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        };

        public String getText() {
            if (etSearch == null)
                return "";
            return etSearch.getText().toString();
        }

        /**
         * Unlike getText, this does not guard against a null hint.
         */
        public String getHint() {
            if (etSearch == null)
                return "";
            return etSearch.getHint().toString();
        }

        public void setText(String text) {
            if (etSearch != null) {
                // Detaches the watcher while setting text, so programmatic updates neither toggle
                // the clear button nor notify refreshListener.
                etSearch.removeTextChangedListener(textWatcher);
                etSearch.setText(text);
                etSearch.addTextChangedListener(textWatcher);
            }
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }
    }

    /**
     * Has an empty body; all listeners are attached in initView and initHeader.
     */
    @Override
    public void addListeners() {

    }

    @Override
    public int initLayout() {
        // The layout must contain the refresh layout, header and body ids that findViews looks up.
        return com.eldero.android.zhejiang.activity.R.layout.tesseract_fragment_layout;
    }

}
