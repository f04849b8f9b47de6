/*
 * Runs a search page that shows one of three views: local history plus hot words, live suggestions
 * for the typed text, or a paged multi-category result list. Each view fetches its data from
 * SearchPBKController as an observable, parses it through EPPBKitParser with a template URL taken
 * from mPageConfig, and hands the parsed page to ParseCallback, which either replaces or extends
 * what is rendered. pageStatus, mCurrent and mWord are shared by all three flows and by the event
 * handlers registered in initEvents. Site choice goes through the site selector service with one
 * of two SiteAPI implementations, and a one-shot location fix supplies coordinates for result
 * searches.
 */
package com.alibaba.gov.android.search.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.search.ISearchService;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteAPI;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.eppbkit.EPPBKitBasePresenter;
import com.alibaba.gov.android.eppbkit.EPPBKitParser;
import com.alibaba.gov.android.eppbkit.IEPPBKitParseCallback;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.search.activity.SearchPBKActivity;
import com.alibaba.gov.android.search.tevent.DXSearchClearHistoryEventHandler;
import com.alibaba.gov.android.search.tevent.DXSearchEventHandler;
import com.alibaba.gov.android.search.tevent.DXSearchHandleCategoryInteractionEventHandler;
import com.alibaba.gov.android.search.tevent.DXSearchOpenApplicationEventHandler;
import com.alibaba.gov.android.search.tevent.DXSearchOpenOnlineServiceEventHandler;
import com.alibaba.gov.android.search.tevent.DXSearchOpenOnlineServiceForCategoryEventHandler;
import com.alibaba.gov.android.search.tevent.DXSearchonSearchOrOpenUrlEventHandler;
import com.alibaba.gov.android.search.twidget.SelectCategoryDialog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPBKPresenter extends EPPBKitBasePresenter {
    public static String PAGE_LOAD_ERROR = "Page_Load_Error";

    public static String PAGE_LOAD_SUCCESS = "Page_Load_Success";

    private static final String PAGE_NAME = "LicenseMyPresenter";

    /**
     * pageStatus holds one of these three values; onLoadMore pages only in the result state, and
     * ParseCallback appends instead of replacing only when the state is result and mCurrent is
     * above 1.
     */
    private static final int PAGE_STATUS_HISTORY = 0;

    private static final int PAGE_STATUS_RECOMMEND = 1;

    private static final int PAGE_STATUS_RESUTL = 2;

    private static final int REQUEST_MATTER_CODE = 2;

    /**
     * 页面 scheme
     */
    private final String MY_LICENSE = "epgov://search/main";

    private ISearchService searchService;

    private ISiteMidService siteMidService;

    private ILocationService locationService;

    /**
     * 解析回调
     */
    private IEPPBKitParseCallback mParseCallback = new ParseCallback();

    String PAGE_SEARCH_HISTORY = "Page_Search_History";

    String PAGE_SEARCH_RECOMMEND = "Page_Search_Recommend";

    /**
     * Passed as the "from" entry of the data map every time the site selector is opened from this
     * page.
     */
    String PAGE_SEARCH_RESULT = "Page_Search_Result";

    private final int SEARCH_REQUEST_CODE = 1;

    private final int SEARCH_VOICE_CODE = 2;

    /**
     * Read from the search service's option config in initData and shown as the input hint;
     * initResult searches this hint when the input box is empty.
     */
    public String recommendWord;

    private HashMap<String, String> mMonitorInfo = new HashMap<>();

    private IJupiterService h5Service;

    private IZWMonitor izwMonitor;

    private ILoginService loginService;

    private IUserManagerService iUserManagerService;

    private IRouterService routerService;

    /** The login receivers this page registered; onDestroy unregisters them. */
    private BroadcastReceiver mLoginReceiver;

    private SearchPBKPresenterLoginReceiver mAppLoginReceiver;

    /**
     * Each of initHistory, initRecommend and initResult sets this to its own state before it
     * fetches, so a late response is rendered with the status of the most recent view.
     */
    private int pageStatus = PAGE_STATUS_HISTORY;

    SearchPBKController controller;

    //当前页码
    private int mCurrent = 1;

    /**
     * Filled lazily by getSiteModel from the global site; its adCode scopes hot words,
     * suggestions, results and the selector's starting site.
     */
    private SiteModel mSiteModel;

    /**
     * The single callback instance handed to every parse call, so all views reach renderData or
     * renderMoreData through the same paging rule.
     */
    IEPPBKitParseCallback parseCallback = new ParseCallback();

    /**
     * Both coordinates stay 0.0 until the first location fix arrives, and are passed to
     * multiSearch as they stand.
     */
    private double mLatitude;

    private double mLongitude;

    /**
     * Read inside the site callbacks when they fire, not when they are built, so a second category
     * click before the site is chosen changes the code used for the first request.
     */
    private String mMatterCateCode;

    /**
     * Built in initData by splitting typeCodeListStr on commas, only when that string is
     * non-empty; otherwise it stays null when passed to multiSearch.
     */
    private String[] typeCodeList;

    /**
     * The keyword of the current view; initRecommend and initResult overwrite it from the input
     * box, so setting it alone does not change what gets searched.
     */
    private String mWord;

    private String typeCodeListStr;

    /**
     * One shared instance, used when the selector is opened for search results across all sites.
     */
    SearchAllSiteAPIImpl searchAllSiteAPI = new SearchAllSiteAPIImpl();

    /**
     * The controller and search service are set up before initServices, whose login receiver can
     * call initResult and so needs the controller.
     */
    public SearchPBKPresenter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        controller = new SearchPBKController(mContext);
        searchService = (ISearchService) ServiceManager.getInstance().getService(ISearchService.class.getName());
        init(searchService);
        initServices();
    }

    /**
     * Looks up each service once from ServiceManager, then starts a location request and registers
     * the page login receiver; these lookups happen in the constructor, before any event handler
     * can use them.
     */
    void initServices() {
        locationService = (ILocationService) ServiceManager.getInstance().getService(ILocationService.class.getName());
        siteMidService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        h5Service = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
        izwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        iUserManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        // The listener stops location on its first callback, so coordinates are captured once per
        // presenter and never refreshed.
        locationService.startLocation(new ILocationListener() {
            @Override
            public void onLocationChanged(Map<String, Object> location) {
                locationService.stopLocation();
                // Expects BigDecimal values under the "latitude" and "longitude" keys of the
                // location map.
                mLatitude = ((BigDecimal) location.get("latitude")).doubleValue();
                mLongitude = ((BigDecimal) location.get("longitude")).doubleValue();
            }

            @Override
            public void onLocationServicesStatusChanged(boolean isGpsActive) {

            }
        });

        // The receiver is kept in mLoginReceiver so onDestroy can unregister this exact instance.
        loginService.registerLoginReceiver(mLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Any other broadcast action is ignored; on login the result search reruns from
                // page 1, whatever view was showing.
                if ("com.alibaba.gov.sdk.login.broadcast".equals(action)) {
                    // 用户登录成功
                    if (mContext != null) {
                        // 判断Activity是否销毁
                        if (((Activity) mContext).isDestroyed()) {
                            return;
                        }
                    }
                    // Paging restarts so ParseCallback replaces the list rather than appending to
                    // it.
                    mCurrent = 1;
                    initResult();
                }
            }
        });
    }

    /**
     * Builds one handler per template event, attaches its callback, and registers all of them by
     * event name at the end; a handler only fires after that registration.
     */
    @Override
    protected void initEvents() {
        //清除搜索记录
        DXSearchClearHistoryEventHandler clearHistoryHandler = new DXSearchClearHistoryEventHandler();
        // Deletes every stored history entry by its "text" value, skipping entries that are not
        // JSON objects, then redraws the history view so the emptied section drops out.
        clearHistoryHandler.setSubscriberCallback((args) -> {
            for (Object arg : controller.getLocalHistories()) {
                if (arg instanceof JSONObject) {
                    String text = ((JSONObject) arg).getString("text");
                    controller.deleteLocalHistory(text);
                }
            }
            initHistory();
        });
        //搜索热词或者推荐词
        DXSearchEventHandler searchHandler = new DXSearchEventHandler();
        // args[0] is the word. It is written into the input box before initResult because
        // initResult reads the keyword back from that box, not from mWord.
        searchHandler.setSubscriberCallback((args) -> {
            if (args != null && args.length > 0 && args[0] instanceof String) {
                mWord = (String) args[0];
                mCurrent = 1;
                ((SearchPBKActivity) mContext).setText(mWord);
                pageStatus = PAGE_STATUS_RESUTL;
                initResult();
            }
        });
        //关联搜索、结果列表中搜索按钮、例子
        DXSearchonSearchOrOpenUrlEventHandler searchOrOpenUrlHandler = new DXSearchonSearchOrOpenUrlEventHandler();
        searchOrOpenUrlHandler.setSubscriberCallback(
                (args) -> {
                    // args[0] selects the mode: "interaction" takes the word from args[2] and
                    // searches it as a fresh first page, "link" opens the URL in args[1]; any
                    // other mode does nothing.
                    if (args != null && args.length > 0 && args[0] instanceof String) {
                        if ("interaction".equals(args[0])) {
                            mWord = (String) args[2];
                            mCurrent = 1;
                            ((SearchPBKActivity) mContext).setText(mWord);
                            pageStatus = PAGE_STATUS_RESUTL;
                            initResult();
                        } else if ("link".equals(args[0])) {
                            routerService.goToUri(mContext, (String) args[1]);
                        }
                    }
                });
        //打开应用，需要时先登录
        DXSearchOpenApplicationEventHandler openApplicationHandler = new DXSearchOpenApplicationEventHandler();
        // args[0] is a Boolean. When it is true, the app needs login first. The first such click
        // also registers a SearchPBKPresenterLoginReceiver.
        openApplicationHandler.setSubscriberCallback(mContext, (args -> {
            if (args != null && args.length > 0 && args[0] instanceof Boolean) {
                boolean qstb = (boolean) args[0];
                if (qstb){
                    loginService.login(mContext,null);
                    if (mAppLoginReceiver == null) {
                        mAppLoginReceiver = new SearchPBKPresenterLoginReceiver(this);
                        loginService.registerLoginReceiver(mAppLoginReceiver);
                    }
                }
            }
        }));
        //全局在线办事按钮
        DXSearchOpenOnlineServiceEventHandler openOnlineServiceHandler = new DXSearchOpenOnlineServiceEventHandler();
        // Only a true first argument leads to the login screen; a false or missing flag leaves
        // this callback doing nothing.
        openOnlineServiceHandler.setSubscriberCallback(mContext, (args -> {
            if (args != null && args.length > 0 && args[0] instanceof Boolean) {
                boolean qstb = (boolean) args[0];
                if (qstb){
                    loginService.login(mContext,null);
                }
            }
        }));
        // Holds the area name of the latest category click; the lambda below captures this one
        // buffer, which is cleared and refilled on each click so the later site callback switches
        // on the newest value.
        StringBuffer buffer = new StringBuffer();
        //智能推荐咨询、办事、查询、问答点击
        DXSearchHandleCategoryInteractionEventHandler categoryInteractionHandler = new DXSearchHandleCategoryInteractionEventHandler();
        // Acts only on exactly two string arguments: the matter category code and the name of the
        // clicked area.
        categoryInteractionHandler.setSubscriberCallback((args -> {
            if (args != null && args.length == 2) {
                if (args[0] instanceof String && args[1] instanceof String) {
                    mMatterCateCode = String.valueOf(args[0]);
                    if (buffer.length() > 0) {
                        buffer.delete(0, buffer.length());
                    }
                    buffer.append(args[1]);
                    // Runs once the user picks a site in the selector, and fetches the matter list
                    // for the chosen area code and the category stored in mMatterCateCode.
                    SiteSelectionCallback siteSelectionCallback = (model, areaCode) -> {
                        controller.getStandardCategoryMatterListAPI(areaCode, mMatterCateCode)
                                .subscribe(result -> {
                                    if (result != null && result instanceof JSONArray) {
                                        JSONArray list = (JSONArray) result;
                                        if (list.isEmpty()) {
                                            ToastUtil.showToast("当前站点无可办理事项");
                                            return;
                                        }
                                        // Only the first matter is used. The area name picks its
                                        // URL: "consultArea" gives consultUrl, "guideArea" and
                                        // "titleArea" give guideUrl, "locationArea" gives
                                        // addressUrl; any other name leaves url null, which ends
                                        // in the no-matter toast.
                                        if (list.size() >= 1) {
                                            JSONObject obj = list.getJSONObject(0);
                                            String url = null;
                                            switch (buffer.toString()) {
                                                case "consultArea":
                                                    url = obj.getString("consultUrl");
                                                    break;
                                                case "guideArea":
                                                case "titleArea":
                                                    url = obj.getString("guideUrl");
                                                    break;
                                                case "locationArea":
                                                    url = obj.getString("addressUrl");
                                                    break;
                                                default:
                                                    break;
                                            }
                                            if (!TextUtils.isEmpty(url)) {
                                                routerService.goToUri(mContext, url);
                                            } else {
                                                ToastUtil.showToast("当前站点无可办理事项");
                                            }
                                        } else {
                                            ToastUtil.showToast("当前站点无可办理事项");
                                        }
                                    } else {
                                        ToastUtil.showToast("当前站点无可办理事项");
                                    }
                                }, error -> {
                                    LogUtil.e(error.getLocalizedMessage());
                                });
                    };
                    // Opens the site selector filtered to sites that hold this category;
                    // siteSelectionCallback runs only after a site is chosen.
                    startSiteMid(mMatterCateCode, siteSelectionCallback);
                }
            }
        }));
        //智能推荐办事项-联动
        DXSearchOpenOnlineServiceForCategoryEventHandler openOnlineServiceForCategoryHandler = new DXSearchOpenOnlineServiceForCategoryEventHandler();
        // When the user is not logged in, the click only opens login and the item is not opened
        // afterwards; the user has to click again.
        openOnlineServiceForCategoryHandler.setSubscriberCallback((args -> {
            // This local lookup shadows the loginService field inside the lambda.
            ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
            if (!loginService.isLogin()) {
                loginService.login(mContext, null);
            } else {
                if (args != null && args.length == 1) {
                    if (args[0] instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) args[0];
                        Boolean qstb = jsonObject.getBoolean("qstb");
                        String title = jsonObject.getString("title");
                        mMatterCateCode = jsonObject.getString("matterCateCode");
                        // A true qstb opens tbUrl at once, with no site choice; an empty tbUrl
                        // does nothing.
                        if (qstb) {//在线办事回调
                            String url = jsonObject.getString("tbUrl");
                            if (!TextUtils.isEmpty(url)) {
                                routerService.goToUri(mContext, url);
                            }
                        } else {//非在线办事回调
                            SiteSelectionCallback siteSelectionCallback = (model, areaCode) -> {
                                controller.getStandardCategoryMatterListAPI(areaCode, mMatterCateCode)
                                        .subscribe(result -> {
                                            if (result != null && result instanceof JSONArray) {
                                                JSONArray list = (JSONArray) result;
                                                if (list.isEmpty()) {
                                                    ToastUtil.showToast("当前站点无可办理事项");
                                                    return;
                                                }
                                                // For a single matter, a non-empty handleUrlInfo
                                                // target wins; otherwise buttonFlag false shows
                                                // errorMsg and buttonFlag true opens url.
                                                if (list.size() == 1) {
                                                    JSONObject object = list.getJSONObject(0);
                                                    JSONObject obj = object.getJSONObject("handleUrlInfo");
                                                    String target = obj.getString("target");
                                                    if (!TextUtils.isEmpty(target)) {
                                                        routerService.goToUri(mContext, target);
                                                    } else {
                                                        if (!obj.getBoolean("buttonFlag")) {
                                                            String errorMsg = obj.getString("errorMsg");
                                                            if (!TextUtils.isEmpty(errorMsg)) {
                                                                ToastUtil.showToast(errorMsg);
                                                            }
                                                        } else {
                                                            String url = obj.getString("url");
                                                            if (!TextUtils.isEmpty(url)) {
                                                                routerService.goToUri(mContext, url);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // For several matters, a dialog lists each orgName
                                                    // in list order, so the clicked position indexes
                                                    // straight back into list; this dialog path checks
                                                    // buttonFlag only and not target.
                                                    if (list.size() > 1) {
                                                        SelectCategoryDialog dialog = new SelectCategoryDialog();
                                                        List<Map<String, String>> categoryList = new ArrayList<>();

                                                        for (int i = 0; i < list.size(); i++) {
                                                            JSONObject obj = list.getJSONObject(i);
                                                            Map<String, String> item = new HashMap<>();
                                                            item.put("orgName", obj.getString("orgName"));
                                                            categoryList.add(item);
                                                        }
                                                        dialog.setTitle(title);
                                                        dialog.setData(categoryList);
                                                        dialog.setOnItemClickListener((listView, view, pos, id) -> {
                                                            JSONObject object = list.getJSONObject(pos);
                                                            JSONObject obj = object.getJSONObject("handleUrlInfo");
                                                            if (!obj.getBoolean("buttonFlag")) {
                                                                String errorMsg = obj.getString("errorMsg");
                                                                if (!TextUtils.isEmpty(errorMsg)) {
                                                                    ToastUtil.showToast(errorMsg);
                                                                }
                                                            } else {
                                                                String url = obj.getString("url");
                                                                if (!TextUtils.isEmpty(url)) {
                                                                    routerService.goToUri(mContext, url);
                                                                }
                                                            }
                                                        });
                                                        // Requires mContext to be a FragmentActivity to get
                                                        // a fragment manager for the dialog.
                                                        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "searchDialog");
                                                    } else {
                                                        ToastUtil.showToast("当前站点无可办理事项");
                                                    }
                                                }
                                            } else {
                                                ToastUtil.showToast("当前站点无可办理事项");
                                            }
                                        }, error -> {
                                            LogUtil.e(error.getLocalizedMessage());
                                        });
                            };
                            startSiteMid(mMatterCateCode, siteSelectionCallback);
                        }
                    }
                }
            }
        }));
        // Each handler is registered under the event name it answers; the callbacks above stay
        // inert until this point.
        registerEvent("clearCache", clearHistoryHandler);
        registerEvent("onSearch", searchHandler);
        registerEvent("onSearchOrOpenUrl", searchOrOpenUrlHandler);
        registerEvent("openApplication", openApplicationHandler);
        registerEvent("openOnlineService", openOnlineServiceHandler);
        registerEvent("handleCategoryInteraction", categoryInteractionHandler);
        registerEvent("openOnlineServiceForCategory", openOnlineServiceForCategoryHandler);
    }

    @Override
    public boolean onLoadMore() {
        switch (pageStatus) {
            case PAGE_STATUS_HISTORY:
                break;
            case PAGE_STATUS_RECOMMEND:
                break;
            case PAGE_STATUS_RESUTL:
                mCurrent++;
                initResult();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onRefresh() {
        if (TextUtils.isEmpty(((SearchPBKActivity) mContext).getText())) {
            pageStatus = PAGE_STATUS_HISTORY;
        } else {
            pageStatus = PAGE_STATUS_RECOMMEND;
        }
        switch (pageStatus) {
            case PAGE_STATUS_HISTORY:
                initHistory();
                break;
            case PAGE_STATUS_RECOMMEND:
                initRecommend();
                break;
            case PAGE_STATUS_RESUTL:
                initResult();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Pins the global site as the page site, sets the hint from config and prepares typeCodeList
     * before the first history view loads.
     */
    public void initData() {
        setCityModel(getSiteModel());
        if (searchService != null) {
            recommendWord = searchService.getOptionConfig("recommendWord");
            ((SearchPBKActivity) mContext).setHint(recommendWord);
            if (!TextUtils.isEmpty(typeCodeListStr)) {
                typeCodeList = typeCodeListStr.split(",");
            }
        }
        initHistory();
    }

    @SuppressLint("CheckResult")
    private void initHistory() {
        pageStatus = PAGE_STATUS_HISTORY;
        mTesseractFragmentService.setEnableLoadMore(false);
        // Hot words arrive as one comma-separated string under "hotWordList"; local histories are
        // read at parse time, so a history added by a search shows up on the next history load.
        controller.getSearchHotwordsAtgAPI(getSiteModel().adCode).subscribe(result -> {
            JSONObject hotWordJSONObject = (JSONObject) result;
            JSONObject sectionConfig = mPageConfig.getJSONObject("history");
            String templateUrl = sectionConfig.getString("templateUrl");
            EPPBKitParser parser = new EPPBKitParser(mContext, templateUrl);
            JSONArray hotwords = buildHotWords(hotWordJSONObject.getString("hotWordList"));
            parser.parse(buildMain(controller.getLocalHistories(), hotwords), parseCallback);
        }, error -> {
            LogUtil.e(error.getLocalizedMessage());
        });
    }

    /**
     * 处理热词json
     */
    private JSONArray buildHotWords(String hotWordList) {
        JSONArray result = new JSONArray();
        if (TextUtils.isEmpty(hotWordList)) {
            return result;
        }
        String[] hotWords = hotWordList.split(",");
        for (String word : hotWords) {
            JSONObject object = new JSONObject();
            object.put("text", word);
            result.add(object);
        }
        return result;
    }

    /**
     * 组装历史记录和热词列表
     */
    private JSONObject buildMain(JSONArray histories, JSONArray hotwords) {
        JSONObject object = new JSONObject();
        JSONArray list = new JSONArray();
        if (histories != null && histories.size() > 0) {
            JSONObject historyCell = new JSONObject();
            historyCell.put("type", "search_history");
            historyCell.put("id", "0");
            historyCell.put("list", histories);
            list.add(historyCell);
        }
        if (hotwords != null && hotwords.size() > 0) {
            JSONObject hotWordCell = new JSONObject();
            hotWordCell.put("type", "hot_words");
            hotWordCell.put("id", "0");
            hotWordCell.put("list", hotwords);
            list.add(hotWordCell);
        }
        object.put("list", list);
        return object;
    }

    // 智能推荐是根据输入的文字进行实时的推荐的一个列表，让用户能够联想。
    @SuppressLint("CheckResult")
    private void initRecommend() {
        // Suggestions are fetched for the text currently in the box and scoped to the site's
        // adCode.
        pageStatus = PAGE_STATUS_RECOMMEND;
        mTesseractFragmentService.setEnableLoadMore(false);
        mWord = ((SearchPBKActivity) mContext).getText();
        controller.recommend(mWord, getSiteModel().adCode).subscribe(result -> {
            // A null response or a missing or empty "suggest" array returns without parsing, so
            // the previously rendered content stays on screen.
            if (result == null) {
                return;
            }
            if (((JSONObject) result).getJSONArray("suggest") == null) {
                return;
            }
            if (((JSONObject) result).getJSONArray("suggest").size() == 0) {
                return;
            }
            JSONObject sectionConfig = mPageConfig.getJSONObject("recommend");
            String templateUrl = sectionConfig.getString("templateUrl");
            EPPBKitParser parser = new EPPBKitParser(mContext, templateUrl);
            parser.parse(result, parseCallback);
        }, error -> {
            LogUtil.e(error.getLocalizedMessage());
        });
    }

    //此处进行搜索结果列表的搜索
    @SuppressLint("CheckResult")
    private void initResult() {
        pageStatus = PAGE_STATUS_RESUTL;
        // The keyboard is hidden before searching, as this method also runs from event clicks and
        // login broadcasts.
        mTesseractFragmentService.setEnableLoadMore(true);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(((SearchPBKActivity) mContext).etSearch.getApplicationWindowToken(), 0);
        }
        String text = ((SearchPBKActivity) mContext).getText();
        // An empty box falls back to the hint: with no text and hint "X" the search runs for "X"
        // and writes "X" into the box; with neither, nothing happens.
        if (TextUtils.isEmpty(text)) {
            mWord = ((SearchPBKActivity) mContext).getHint();
        } else {
            mWord = text;
        }
        if (TextUtils.isEmpty(mWord)) {
            return;
        }
        ((SearchPBKActivity) mContext).setText(mWord);
        // The word is saved to local history before the page config check, so it is recorded even
        // when no search request goes out.
        controller.addLocalHistory(mWord);
        if (mPageConfig == null) {
            return;
        }
        JSONObject resulConfig = mPageConfig.getJSONObject("result");
        String templateUrl = resulConfig.getString("templateUrl");
        String bizCode = resulConfig.getString("bizCode");
        String adcode = getSiteModel().adCode;
        // mCurrent is the page requested: 1 for a new search, higher after each load-more.
        controller.multiSearch(bizCode, mWord, adcode, mCurrent, typeCodeList, mLatitude, mLongitude)
                .subscribe(result -> {
                    try {
                        //多个搜索结果都为空
                        if (((JSONObject) result).getInteger("total") <= 0) {
                            empty();
                        } else {
                            EPPBKitParser parser = new EPPBKitParser(mContext, templateUrl);
                            Map<String, Object> data = new HashMap<>();
                            data.put("keyword", mWord);
                            data.put("regionCode", adcode);
                            // The keyword and region code are injected as global params so the
                            // result template can use them.
                            parser.injectGlobalParams(data);
                            parser.parse(result, parseCallback);
                        }
                    } catch (Exception e) {
                        empty();
                    }
                }, error -> {
                    // A failed request also shows the empty template before the error is logged.
                    empty();
                    LogUtil.e(error.getLocalizedMessage());
                });
    }

    /**
     * Parses an empty JSON object with the emptyTemplateUrl from the page config, so the empty
     * page is drawn through the same ParseCallback.
     */
    private void empty() {
        String emptyUrl = mPageConfig.getString("emptyTemplateUrl");
        EPPBKitParser parser = new EPPBKitParser(mContext, emptyUrl);
        JSONObject js = new JSONObject();
        parser.parse(js, parseCallback);
    }

    /**
     * 站点切换，按事项分类选择站点
     */
    private void startSiteMidByMatter(String categoryCode, SiteSelectionCallback callback) {
        Map<String, String> data = new HashMap<>();
        data.put("from", PAGE_SEARCH_RESULT);
        String adCode = getSiteModel().adCode;
        siteMidService.show(mContext
                , adCode
                , new SearchSiteAPIImpl(categoryCode)
                , 6
                , data, callback);
    }

    /**
     * 站点切换，搜索结果站点选择
     */
    public void startSiteMidBySearchResult(SiteSelectionCallback callback) {
        Map<String, String> data = new HashMap<>();
        data.put("from", PAGE_SEARCH_RESULT);
        String adCode = getSiteModel().adCode;

        siteMidService.show(mContext
                , adCode
                , searchAllSiteAPI
                , 0
                , data, callback);
    }

    /**
     * Asks the site service only while no site is cached; later calls return the cached model
     * until setCityModel or onSearch replaces it.
     */
    public SiteModel getSiteModel() {
        if (mSiteModel == null) {
            mSiteModel = siteMidService.getGlobalSite();
        }
        return mSiteModel;
    }

    public void setCityModel(SiteModel cityModel) {
        this.mSiteModel = cityModel;
    }

    /**
     * Starts a new first-page result search on the given site; the keyword itself is read back
     * from the input box by initResult.
     */
    public void onSearch(String word, SiteModel model) {
        mWord = word;
        mSiteModel = model;
        mCurrent = 1;
        initResult();
    }

    /**
     * Fetches the site service again at call time, then opens the category-filtered selector with
     * mode 6, as startSiteMidByMatter does.
     */
    private void startSiteMid(String categoryCode, SiteSelectionCallback callback) {
        ISiteMidService service = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        Map<String, String> data = new HashMap<>();
        data.put("from", PAGE_SEARCH_RESULT);
        String adCode = getSiteModel().adCode;
        service.show(mContext
                , adCode
                , new SearchSiteAPIImpl(categoryCode)
                , 6
                , data, callback);
    }

    /**
     * Supplies the selector with only the districts that hold mLocalCategoryCode, using the
     * category fixed when the selector was opened.
     */
    class SearchSiteAPIImpl implements SiteAPI {

        String mLocalCategoryCode;

        public SearchSiteAPIImpl(String localCategoryCode) {
            mLocalCategoryCode = localCategoryCode;
        }

        @Override
        @SuppressLint("CheckResult")
        public void fetchSiteData(String adcode, SiteAPICallback calback) {
            // Districts deeper than level 2 are marked as leaves so the selector does not drill
            // further; e.g. a level-3 site becomes a leaf, levels 1 and 2 stay expandable.
            controller.getStandardCategoryDistrictList(adcode, mLocalCategoryCode)
                    .subscribe(result -> {
                        if (result != null && result instanceof JSONArray) {
                            List<SiteModel> list = JSON.parseArray(result.toJSONString(), SiteModel.class);
                            for (SiteModel model : list) {
                                if (model.level > 2) {
                                    //级别大于2的站点作为叶子节点
                                    model.isLeaf = true;
                                }
                            }
                            calback.callback(list, null);
                        } else {
                            calback.callback(null, "获取站点失败");
                        }
                    }, error -> {
                        LogUtil.e(error.getLocalizedMessage());
                        calback.callback(null, "获取站点失败");
                    });
        }

        @Override
        @SuppressLint("CheckResult")
        public void fetchParentData(String adcode, SiteAPICallback calback) {
            // Walks the path from its end and drops entries deeper than level 2 until it reaches
            // one at level 2 or above, then returns what is left; levels [1,2,3,4] give [1,2]. An
            // empty path, or one with every entry deeper than level 2, never calls the callback.
            controller.queryDistrictPathById(adcode)
                    .subscribe(result -> {
                        if (result != null && result instanceof JSONArray) {
                            List<SiteModel> list = JSON.parseArray(result.toJSONString(), SiteModel.class);
                            for (int i = list.size() - 1; i >= 0; i--) {
                                SiteModel model = list.get(i);
                                if (model.level <= 2) {
                                    calback.callback(list, null);
                                    break;
                                } else {
                                    list.remove(model);
                                }
                            }
                        } else {
                            calback.callback(null, "获取站点失败");
                        }
                    }, error -> {
                        LogUtil.e(error.getLocalizedMessage());
                        calback.callback(null, "获取站点失败");
                    });
        }
    }

    /**
     * Site data with no category filter: children come straight from the district query, parents
     * from the default site.
     */
    class SearchAllSiteAPIImpl implements SiteAPI {

        @Override
        @SuppressLint("CheckResult")
        public void fetchSiteData(String adcode, SiteAPICallback calback) {
            controller.queryChildDistrictByidtAPI(adcode).subscribe(
                    result -> {
                        if (result != null && result instanceof JSONArray) {
                            List<SiteModel> list = JSON.parseArray(result.toJSONString(), SiteModel.class);
                            calback.callback(list, null);
                        } else {
                            calback.callback(null, "获取站点失败");
                        }
                    }, error -> {
                        LogUtil.e(error.getLocalizedMessage());
                        calback.callback(null, "获取站点失败");
                    });
        }

        @Override
        public void fetchParentData(String adcode, SiteAPICallback calback) {
            //不使用传入的参数adcode，直接取默认站点
            if (siteMidService != null) {
                // Always answers with a one-element list holding the default site, whatever adcode
                // was asked for.
                SiteModel location = siteMidService.getDefaultSite();
                List<SiteModel> list = new ArrayList<>();
                list.add(location);
                calback.callback(list, null);
            } else {
                calback.callback(null, "获取站点失败");
            }
        }
    }

    /**
     * 获取有行政区域简写
     */
    public String getAreaName() {
        // Returns "" when the service or global site is missing.
        if (siteMidService == null) {
            return "";
        }
        SiteModel model = siteMidService.getGlobalSite();
        if (model == null) {
            return "";
        }
        String areaName = model.name;
        // A name containing "本级" loses its last two characters, e.g. "杭州市本级" becomes "杭州市".
        if (areaName != null && areaName.contains("本级")) {
            areaName = areaName.substring(0, areaName.length() - 2);
        }
        // Names longer than six characters keep the first five plus "...", so a seven-character
        // name shows as five characters and "...".
        if (areaName != null && areaName.length() > 6) {
            areaName = areaName.substring(0, 5) + "...";
        }
        // The province name shows as "省级"; this check runs after shortening.
        if ("浙江省".equals(areaName)) {
            areaName = "省级";
        }
        return areaName;
    }

    /**
     * Sends every parsed page to rendering; paging decides between appending and replacing.
     */
    class ParseCallback implements IEPPBKitParseCallback {
        @Override
        public void onError(String s) {
            // Parser errors show as a toast only when a message is present.
            if (!TextUtils.isEmpty(s))
                ToastUtil.showToast(s);
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            if (jsonObject != null) {
                // Only result pages after the first are appended; history, suggestions and a fresh
                // first result page replace the list.
                if (mCurrent > 1 && pageStatus == PAGE_STATUS_RESUTL) {
                    renderMoreData(jsonObject);
                } else {
                    renderData(jsonObject);
                }
            } else {
                // A null parse result shows a no-result toast and leaves the rendered content as
                // it was.
                ToastUtil.showToast("未搜索到相关结果！");
            }
        }
    }

    @Override
    public String pageScheme() {
        return MY_LICENSE;
    }

    /** The page goes: its login receivers stop listening. */
    public void onDestroy() {
        loginService.unregisterLoginReceiver(mLoginReceiver);
        // The app login receiver exists only after a login-requiring openApplication click, hence
        // the null check.
        if (mAppLoginReceiver != null) {
            loginService.unregisterLoginReceiver(mAppLoginReceiver);
        }
    }

}
