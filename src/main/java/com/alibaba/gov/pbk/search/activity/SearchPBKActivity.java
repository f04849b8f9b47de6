/*
 * Runs a search screen inside a TesseractFragment that switches between three states: search
 * history with hot words, recommendations for typed text, and paged search results. The fragment
 * calls back into onRefresh, onLoadMore and onSearch. Each state's loader fetches data through
 * SearchPBKController, then passes the response, a bundled HTML asset path and a ParseCallback to
 * the matching build method, and the callback refreshes or appends the fragment's list. Events
 * raised inside the rendered page reach handlers registered by name in mEventSubscriber; these
 * re-run searches, open H5 pages, ask for login, or walk through site selection before opening a
 * category's matter. All paths share pageStatus and mCurrent, and a response that arrives after
 * pageStatus has changed is dropped.
 */
package com.alibaba.gov.pbk.search.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.Settings;
import com.ali.zw.common.tesseract.common.TesseractFragment;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteAPI;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.pbk.search.controller.SearchPBKController;
import com.alibaba.gov.pbk.search.tevent.DXSearchClearHistoryEventHandler;
import com.alibaba.gov.pbk.search.tevent.DXSearchEventHandler;
import com.alibaba.gov.pbk.search.tevent.DXSearchHandleCategoryInteractionEventHandler;
import com.alibaba.gov.pbk.search.tevent.DXSearchOpenApplicationEventHandler;
import com.alibaba.gov.pbk.search.tevent.DXSearchOpenOnlineServiceEventHandler;
import com.alibaba.gov.pbk.search.tevent.DXSearchOpenOnlineServiceForCategoryEventHandler;
import com.alibaba.gov.pbk.search.tevent.DXSearchonSearchOrOpenUrlEventHandler;
import com.alibaba.gov.pbk.search.twidget.SelectCategoryDialog;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.alibaba.zjzwfw.monitor.ZWMonitor;
import com.midanor.zhengwuwang.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPBKActivity extends BaseActivity implements TesseractFragment.OnRefreshListener, TesseractFragment.OnLoadMoreListener,
        TesseractFragment.OnSearchListener {

    /**
     * Comma-separated search type codes in the same format the "typeCodeList" intent extra is
     * split on, so "1,8" becomes the two codes "1" and "8".
     */
    public static final String SCOPE_SERVICE_AND_WORK = "1,8"; // 服务和办件

    private static final String TAG = "SearchPBKActivity";

    /**
     * Asset entry pages handed to the controller's build methods; each state uses its own entry.
     */
    private final String historyParsePath = "file:///android_asset/pbk_search_history_js_entry.html";
    private final String resultParsePath = "file:///android_asset/pbk_search_result_js_entry.html";
    private final String recommendParsePath = "file:///android_asset/pbk_search_recommend_js_entry.html";

    /**
     * Copies the caller's bundle into the extras, so keys such as "typeCodeList" and
     * "recommendWord" reach instanceFragment through getIntent().
     */
    public static Intent intentFor(Context context, Bundle bundle) {
        return new Intent(context, SearchPBKActivity.class).putExtras(bundle);
    }

    private TesseractFragment mFragment;

    /**
     * Shared by every loader and by startSiteMid; it is overwritten from shared preferences in the
     * history state and from the fragment's search info in the other two, so it always reflects
     * the last state loaded.
     */
    private String cityCode; // 站点ID
    private String mWord; // 搜索词
    private String mMatterCateCode; // 标准分类编码
    /**
     * Stays null when the intent carries no non-empty "typeCodeList"; it is passed to multiSearch
     * as it stands.
     */
    private String[] typeCodeList; // 搜索类型编码列表

    private Map<String, String> mMonitorInfo = new HashMap<>();

    /**
     * Maps the event names raised by the rendered page to their handlers; filled by initTEvent and
     * handed to the fragment by reference in instanceFragment.
     */
    Map<String, ISubscriber> mEventSubscriber = new HashMap<>();

    private SearchPBKController controller = new SearchPBKController(this);

    @Override
    public void initViews() {
        // Handlers must be registered before the fragment receives the subscriber map, so that
        // events from its first render already find them.
        initTEvent();
        instanceFragment();
    }

    /**
     * Builds the fragment only once and reads the intent only on that first build; the listeners
     * and subscriber map are attached on every call, but the fragment is added to the container
     * each time.
     */
    protected void instanceFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mFragment == null) {
            mFragment = new TesseractFragment();
            Intent intent = getIntent();
            if (intent != null) {
                String typeCodeList = intent.getStringExtra("typeCodeList");
                if (!TextUtils.isEmpty(typeCodeList)) {
                    // For example "1,8" becomes {"1","8"}; an empty or missing extra leaves the
                    // previous value, null on first build.
                    this.typeCodeList = typeCodeList.split(",");
                }
                String recommendWord = intent.getStringExtra("recommendWord");
                Bundle bundle = new Bundle();
                bundle.putInt("header_type", 2);
                bundle.putBoolean("pull_to_load_more", true);
                bundle.putString("tesseract_fragment_search_header_recommend", recommendWord);
                // Arguments are set only when an intent exists, so without one the fragment is
                // created with no arguments at all.
                mFragment.setArguments(bundle);
            }
        }
        mFragment.setRefreshListener(this);
        mFragment.setLoadMoreListener(this);
        mFragment.setSearchListener(this);
        mFragment.setEventSubscriberMap(mEventSubscriber);

        fragmentTransaction.add(com.ali.zw.router.R.id.common_tesseract_body, mFragment);
        // Commits even if the activity state is already saved, so the transaction can be lost on
        // state restore instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void getIntentData() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }
            if (intent.getData() == null) {
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Page states tested by every async callback; a response is applied only if pageStatus still
     * matches the state that requested it.
     */
    private static final int PAGE_STATUS_HISTORY = 0;
    private static final int PAGE_STATUS_RECOMMEND = 1;
    private static final int PAGE_STATUS_RESUTL = 2;
    private static final int REQUEST_MATTER_CODE = 2;
    /**
     * Starts in the history state; the first onRefresh from the fragment decides the actual state.
     */
    private int pageStatus = PAGE_STATUS_HISTORY;

    @SuppressLint("CheckResult")
    private void initHistory() {
        // Load more is switched off because only the result state pages.
        pageStatus = PAGE_STATUS_HISTORY;
        mFragment.setEnableLoadMore(false);
        // The history state reads the site from the "city_location" preference rather than from
        // the fragment, defaulting to an empty string.
        cityCode = SharedPreferencesUtil.getString("city_location", "");
        controller.getSearchHotwordsAtgAPI(cityCode)
            .subscribe(jsonDirect -> {
                    // Drops hot words that come back after the user has moved to recommendations
                    // or results.
                    if (pageStatus == PAGE_STATUS_HISTORY) {
                        controller.buildHistory(historyParsePath, (JSONObject)jsonDirect, historyParseCallback);
                    }
                }
                , throwable -> {
                    LogUtil.e(throwable.getLocalizedMessage());
                });

    }

    /**
     * One-based page number of the result list; load more increments it and every new search
     * resets it to 1.
     */
    private int mCurrent = 1;

    @SuppressLint("CheckResult")
    private void initRecommend() {
        pageStatus = PAGE_STATUS_RECOMMEND;
        mFragment.setEnableLoadMore(false);
        // Recommendations use the site and text currently shown in the fragment's search info.
        cityCode = mFragment.searchInfo.getCityCode();// siteId
        mWord = mFragment.searchInfo.getText();

        controller.recommend(mWord, cityCode)
            .subscribe(jsonDirect -> {
                if (pageStatus == PAGE_STATUS_RECOMMEND) {
                    controller.buildRecommend(recommendParsePath, (JSONObject)jsonDirect, mWord, recommendParseCallback);
                }
            }, throwable -> {
                LogUtil.e(throwable.getLocalizedMessage());
            });
    }

    @SuppressLint("CheckResult")
    private void initResult() {
        // State is switched and paging enabled before the word check, so an empty search still
        // leaves the screen in the result state.
        pageStatus = PAGE_STATUS_RESUTL;
        mFragment.setEnableLoadMore(true);

        // Hides the soft keyboard so the result list is not covered; the token comes from the
        // fragment's search field.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(mFragment.etSearch.getApplicationWindowToken(), 0);
            }
        }

        cityCode = mFragment.searchInfo.getCityCode();// siteId
        mWord = mFragment.searchInfo.getText();
        // Falls back to the hint shown in the search box; with both empty nothing is requested.
        if (TextUtils.isEmpty(mWord)) {
            mWord = mFragment.searchInfo.getHint();
        }
        if (TextUtils.isEmpty(mWord)) {
            return;
        }

        // Writes the chosen word back into the box, so a search run on the hint shows that hint as
        // text, and records it in local history before the request.
        mFragment.searchInfo.setText(mWord);
        controller.addLocalHistory(mWord);
        controller.multiSearch(mWord, cityCode, mCurrent, typeCodeList)
            .subscribe(jsonDirect -> {
                    if (pageStatus == PAGE_STATUS_RESUTL) {
                        controller.buildResult(resultParsePath, (JSONObject)jsonDirect, mWord, cityCode, resultParseCallback);
                    }
                }
                , throwable -> {
                    // Rolls back the page that onLoadMore advanced, so retrying load more asks for
                    // the same page again; page 1 is never decremented.
                    if (mCurrent > 1) {
                        mCurrent--;
                    }
                    LogUtil.e(throwable.getLocalizedMessage());
                });

    }


    @SuppressLint("CheckResult")
    void initTEvent() {
        // Deletes every stored history entry that is a JSONObject, keyed by its "text" value, then
        // reloads the history page so the list shows as empty.
        DXSearchClearHistoryEventHandler clearHistoryEventHandler = new DXSearchClearHistoryEventHandler();
        clearHistoryEventHandler.setSubscriberCallback(objects -> {
            for (Object history : controller.getLocalHistories()) {
                if (history instanceof JSONObject) {
                    JSONObject his = (JSONObject)history;
                    String text = his.getString("text");
                    controller.deleteLocalHistory(text);
                }
            }
            initHistory();
        });

        // Runs a new search when the page sends a String as first argument, starting again from
        // page 1.
        DXSearchEventHandler searchEventHandler = new DXSearchEventHandler();
        searchEventHandler.setSubscriberCallback(objects -> {
            if (objects != null && objects.length > 0) {
                Object param = objects[0];
                if (param instanceof String) {
                    mWord = String.valueOf(param);
                    mCurrent = 1;
                    mFragment.searchInfo.setText(mWord);
                    pageStatus = PAGE_STATUS_RESUTL;
                    initResult();
                }
            }
        });

        // The first argument chooses the action: "interaction" searches for the word found at
        // index 2, "link" opens the URL found at index 1; any other value is ignored.
        DXSearchonSearchOrOpenUrlEventHandler onSearchOrOpenUrlEventHandler = new DXSearchonSearchOrOpenUrlEventHandler();
        onSearchOrOpenUrlEventHandler.setSubscriberCallback(objects -> {
            if (objects != null && objects.length > 0) {
                Object param = objects[0];
                if (param instanceof String) {
                    if ("interaction".equals(param)) {
                        mWord = (String)objects[2];
                        mCurrent = 1;
                        mFragment.searchInfo.setText(mWord);
                        pageStatus = PAGE_STATUS_RESUTL;
                        initResult();
                    } else if ("link".equals(param)) {
                        String url = (String)objects[1];
                        OpenH5Util.openH5(SearchPBKActivity.this, url);
                    }
                }
            }
        });

        // Opens login only when the first argument is Boolean true; after login, onActivityResult
        // re-runs the current search.
        DXSearchOpenApplicationEventHandler openApplicationEventHandler = new DXSearchOpenApplicationEventHandler();
        openApplicationEventHandler.setSubscriberCallback(this, objects -> {
            if (objects != null && objects.length > 0) {
                Object param = objects[0];
                if (param instanceof Boolean && (Boolean)param) {
                    startActivityForResult(ZWLoginActivityV3.intentForBackIndex(SearchPBKActivity.this, "webNeedLogin"), Settings.WEB_NEED_LOGIN);
                }
            }
        });

        // Same login rule as openApplication, keyed by its own event name.
        DXSearchOpenOnlineServiceEventHandler openOnlineServiceEventHandler = new DXSearchOpenOnlineServiceEventHandler();
        openOnlineServiceEventHandler.setSubscriberCallback(this, objects -> {
            if (objects != null && objects.length > 0) {
                Object param = objects[0];
                if (param instanceof Boolean && (Boolean)param) {
                    startActivityForResult(ZWLoginActivityV3.intentForBackIndex(SearchPBKActivity.this, "webNeedLogin"), Settings.WEB_NEED_LOGIN);
                }
            }
        });

        // Holds the area key of the latest category interaction; it is cleared and refilled on
        // each event and read later, when the site callback's request returns.
        StringBuffer category = new StringBuffer();
        DXSearchHandleCategoryInteractionEventHandler handleCategoryInteractionEventHandler = new DXSearchHandleCategoryInteractionEventHandler();
        handleCategoryInteractionEventHandler.setSubscriberCallback(objects -> {
            // Requires exactly two String arguments: the category code and the area key.
            if (objects == null || objects.length != 2 || !(objects[0] instanceof String) || !(objects[1] instanceof String)) {
                return;
            }
            mMatterCateCode = String.valueOf(objects[0]);
            if (category.length() > 0) {
                category.delete(0, category.length());
            }
            category.append(objects[1]);

            // Called once the user has picked a site; the matter list for that site and category
            // is requested, and only its first entry is used.
            SiteSelectionCallback callback = (siteList, selectSite) -> {
                controller.getStandardCategoryMatterListAPI(selectSite, mMatterCateCode)
                    .subscribe(jsonDirect -> {
                        if (jsonDirect != null && jsonDirect instanceof JSONArray) {
                            JSONArray matterList = (JSONArray) jsonDirect;
                            if (!matterList.isEmpty()) {
                                int size = matterList.size();
                                if (size >= 1) {
                                    JSONObject matterInfo = matterList.getJSONObject(0);
                                    String itemKey = category.toString();
                                    String url = null;
                                    // The area key chooses the URL field: "consultArea" uses
                                    // consultUrl, "guideArea" and "titleArea" both use guideUrl,
                                    // "locationArea" uses addressUrl, and any other key leaves url
                                    // null, which shows the no-matter toast.
                                    switch (itemKey) {
                                        case "consultArea":
                                            url = matterInfo.getString("consultUrl");
                                            break;
                                        case "guideArea":
                                        case "titleArea":
                                            url = matterInfo.getString("guideUrl");
                                            break;
                                        case "locationArea":
                                            url = matterInfo.getString("addressUrl");
                                            break;
                                        default:
                                            break;
                                    }

                                    if (!TextUtils.isEmpty(url)) {
                                        OpenH5Util.openH5(SearchPBKActivity.this, url);
                                    } else {
                                        ToastUtil.showToast("当前站点无可办理事项");
                                    }
                                    return;
                                }
                            }
                        }
                        // Reached for a null response, a non-array response, or an empty array.
                        ToastUtil.showToast("当前站点无可办理事项");
                    }, throwable -> {
                        LogUtil.e(throwable.getLocalizedMessage());
                    });
            };
            startSiteMid(mMatterCateCode, callback);
        });

        DXSearchOpenOnlineServiceForCategoryEventHandler openOnlineServiceForCategoryEventHandler = new DXSearchOpenOnlineServiceForCategoryEventHandler();
        openOnlineServiceForCategoryEventHandler.setSubscriberCallback(objects -> {
            // Login is checked before the arguments, so a logged-out user is sent to login even
            // for events with invalid arguments.
            ILoginService loginService = (ILoginService)ServiceManager.getInstance().getService(ILoginService.class.getName());
            if (!loginService.isLogin()) {
                startActivityForResult(ZWLoginActivityV3.intentForBackIndex(SearchPBKActivity.this, "webNeedLogin"), Settings.WEB_NEED_LOGIN);
                return;
            }

            // Expects a single JSONObject carrying "qstb", "title", "matterCateCode" and, when
            // qstb is true, "tbUrl".
            if (objects != null && objects.length == 1) {
                Object param = objects[0];
                if (param instanceof JSONObject) {
                    JSONObject cate = (JSONObject) param;
                    boolean qstb = cate.getBoolean("qstb");
                    String title = cate.getString("title");
                    mMatterCateCode = cate.getString("matterCateCode");

                    // When qstb is true the page opens tbUrl directly and skips site selection; an
                    // empty tbUrl does nothing.
                    if (qstb) {
                        String tbUrl = cate.getString("tbUrl");
                        if (!TextUtils.isEmpty(tbUrl)) {
                            OpenH5Util.openH5(SearchPBKActivity.this, tbUrl);
                        }
                        return;
                    }
                    SiteSelectionCallback callback = (siteList, selectSite) -> {
                        controller.getStandardCategoryMatterListAPI(selectSite, mMatterCateCode)
                            .subscribe(jsonDirect -> {
                                if (jsonDirect != null && jsonDirect instanceof JSONArray) {
                                    JSONArray matterList = (JSONArray) jsonDirect;
                                    if (!matterList.isEmpty()) {
                                        // With exactly one matter, its handleUrlInfo decides the
                                        // outcome: a false buttonFlag shows errorMsg if there is
                                        // one, otherwise the url is opened.
                                        if (matterList.size() == 1) {
                                            // 只有一条直接打开
                                            JSONArray array = matterList;
                                            JSONObject matterInfo = array.getJSONObject(0).getJSONObject("handleUrlInfo");
                                            if (!matterInfo.getBoolean("buttonFlag")) {
                                                String errorMsg = matterInfo.getString("errorMsg");
                                                if (!TextUtils.isEmpty(errorMsg)) {
                                                    ToastUtil.showToast(errorMsg);
                                                }
                                                return;
                                            }
                                            String url = matterInfo.getString("url");
                                            if (!TextUtils.isEmpty(url)) {
                                                OpenH5Util.openH5(SearchPBKActivity.this, url);
                                            }
                                            return;
                                        } else if (matterList.size() > 1) {
                                            // 不止一条 打开弹框
                                            SelectCategoryDialog dialog = new SelectCategoryDialog();
                                            // Builds one row per matter, showing only its orgName;
                                            // a clicked row position indexes back into matterList
                                            // and applies the same buttonFlag check as the
                                            // single-matter case.
                                            List<Map<String, String>> data = new ArrayList<>();
                                            for (int count = 0; count < matterList.size(); count ++) {
                                                JSONObject matterInfo = matterList.getJSONObject(count);
                                                Map<String,String> map = new HashMap<>();
                                                map.put("orgName",matterInfo.getString("orgName"));
                                                data.add(map);
                                            }
                                            dialog.setTitle(title);
                                            dialog.setData(data);
                                            dialog.setOnItemClickListener((parent, view, position, id) -> {
                                                JSONObject matterInfo = matterList.getJSONObject(position).getJSONObject("handleUrlInfo");
                                                if (!matterInfo.getBoolean("buttonFlag")) {
                                                    String errorMsg = matterInfo.getString("errorMsg");
                                                    if (!TextUtils.isEmpty(errorMsg)) {
                                                        ToastUtil.showToast(errorMsg);
                                                    }
                                                    return;
                                                }
                                                String url = matterInfo.getString("url");
                                                if (!TextUtils.isEmpty(url)) {
                                                    OpenH5Util.openH5(SearchPBKActivity.this, url);
                                                }
                                            });
                                            dialog.show(getSupportFragmentManager(), "searchDialog");
                                            return;
                                        }
                                    }
                                }
                                // Reached for a null, non-array or empty response, so the toast
                                // covers every case with no matter to open.
                                ToastUtil.showToast("当前站点无可办理事项");
                            }, throwable -> {
                                LogUtil.e(throwable.getLocalizedMessage());
                            });
                    };
                    startSiteMid(mMatterCateCode, callback);
                }
            }
        });


        // Keys must match the event names the rendered page raises; a name not in this map has no
        // handler here.
        mEventSubscriber.put("clearCache", clearHistoryEventHandler);
        mEventSubscriber.put("onSearch", searchEventHandler);
        mEventSubscriber.put("onSearchOrOpenUrl", onSearchOrOpenUrlEventHandler);
        mEventSubscriber.put("openApplication", openApplicationEventHandler);
        mEventSubscriber.put("openOnlineService", openOnlineServiceEventHandler);
        mEventSubscriber.put("handleCategoryInteraction", handleCategoryInteractionEventHandler);
        mEventSubscriber.put("openOnlineServiceForCategory", openOnlineServiceForCategoryEventHandler);
    }

    /**
     * Shows the site picker starting from the current cityCode, with SearchSiteAPIImpl supplying
     * the tree for this category; the "from" parameter tags the result page as the caller.
     */
    private void startSiteMid(String matterCateCode, SiteSelectionCallback callback) {
        ISiteMidService siteMidService = (ISiteMidService)ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        Map params = new HashMap<>();
        params.put("from", "Page_Search_Result");
        siteMidService.show(this, cityCode, new SearchSiteAPIImpl(matterCateCode), 6, params, callback);
    }

    @Override
    public void onLoadMore() {
        // Only the result state pages: for example mCurrent 1 becomes 2, initResult asks for page
        // 2, and ParseCallback appends it because mCurrent is above 1.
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
    }

    @Override
    public void onRefresh() {
        // An empty search box shows history, any text shows recommendations; onRefresh never
        // enters the result state.
        if (TextUtils.isEmpty(mFragment.searchInfo.getText())) {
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
    }

    @Override
    public void onSearch(String text, String location) {
        mWord = text;
        cityCode = location;
        mCurrent = 1;
        initResult();
    }


    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for this request code return before the superclass is called.
        if (REQUEST_MATTER_CODE == requestCode) {

            return;
        }
        if (Settings.WEB_NEED_LOGIN == requestCode) {
            // Returning from login without being logged in leaves the page as it is.
            if (!AccountHelper.isLoggedIn()) {
                return;
            }
        }
        // Any other request code also re-runs the current search, from page 1.
        mCurrent = 1;
        initResult();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void addListeners() {

    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.common_tesseract_activity_layout;
    }

    /**
     * Shared handler for all three page loads; mPageName tags the monitor event, and mMonitorInfo
     * is sent with every event.
     */
    class ParseCallback implements SearchPBKController.IParseCallback {

        public ParseCallback(String pageName) {
            mPageName = pageName;
        }

        String mPageName;

        @Override
        public void onError(String errorMsg) {
            // Records the failure as a network load error, then shows the message when it is not
            // empty.
            ZWMonitor.getInstance().traceCustomEvent(mPageName, ZWMonitor.PAGE_LOAD_ERROR,
                ZWMonitor.getInstance().buildErrorParams(mMonitorInfo, ZWMonitor.ERROR_NETWORK_LOAD_FAIL, errorMsg));

            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showToast(errorMsg);
            }
        }

        @Override
        public void onSuccess(JSONObject json) {
            ZWMonitor.getInstance().traceCustomEvent(mPageName, ZWMonitor.PAGE_LOAD_SUCCESS, mMonitorInfo);

            if (json != null) {
                // The same callback serves history, recommendation and result loads; only a result
                // load with a page number above 1 appends, anything else replaces the list. Callers
                // must reset mCurrent to 1 before starting a new search.
                if (mCurrent > 1 && pageStatus == PAGE_STATUS_RESUTL) {
                    mFragment.loadMore(json);
                } else {
                    mFragment.refresh(json);
                }
            } else {
                // A null parse result is treated as no results and shows a toast instead of
                // clearing the list.
                ToastUtil.showToast("未搜索到相关结果！");
            }
        }
    }

    /**
     * One callback per state, so monitor events can tell the three loads apart.
     */
    SearchPBKController.IParseCallback historyParseCallback = new ParseCallback("Page_Search_History");
    SearchPBKController.IParseCallback recommendParseCallback = new ParseCallback("Page_Search_Recommend");
    SearchPBKController.IParseCallback resultParseCallback = new ParseCallback("Page_Search_Result");

    /**
     * Supplies site tree data to the site picker, limited to the districts that carry the given
     * category code.
     */
    class SearchSiteAPIImpl implements SiteAPI {
        String mLocalCategoryCode;

        public SearchSiteAPIImpl(String localCategoryCode) {
            mLocalCategoryCode = localCategoryCode;
        }

        @SuppressLint("CheckResult")
        @Override
        public void fetchSiteData(String parentId, SiteAPICallback callback) {
            // Children of parentId for this category; any entry whose level is above 2 is marked
            // as a leaf, so a level 3 district cannot be opened further.
            controller.getStandardCategoryDistrictList(parentId, mLocalCategoryCode)
                .subscribe(jsonDirect -> {
                    if (jsonDirect != null && jsonDirect instanceof JSONArray) {
                        List<SiteModel> list = JSON.parseArray(jsonDirect.toJSONString(), SiteModel.class);
                        for (SiteModel model : list) {
                            if (model.level > 2) {
                                model.isLeaf = true;
                            }
                        }
                        callback.callback(list, null);
                    } else {
                        // A non-array response and a failed request both report the same error
                        // text and no list.
                        callback.callback(null, "获取站点失败");
                    }
                }, throwable -> {
                    LogUtil.e(throwable.getLocalizedMessage());
                    callback.callback(null, "获取站点失败");
                });
        }

        @SuppressLint("CheckResult")
        @Override
        public void fetchParentData(String siteId, SiteAPICallback callback) {
            // Fetches the district path of siteId and trims it from the end until its last entry
            // has level 2 or less, so the picker never opens below level 2.
            controller.queryDistrictPathById(siteId)
                .subscribe(jsonDirect -> {
                    if (jsonDirect != null && jsonDirect instanceof JSONArray) {
                        List<SiteModel> list = JSON.parseArray(jsonDirect.toJSONString(), SiteModel.class);
                        // For example levels [1, 2, 3, 4]: 4 and 3 are removed, the level 2 entry
                        // stops the loop, and [1, 2] is returned; if every entry is above level 2
                        // the list empties and no callback is made.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            SiteModel model = list.get(i);
                            if (model.level <= 2) {
                                callback.callback(list, null);
                                return;
                            }
                            list.remove(model);
                        }
                    } else {
                        callback.callback(null, "获取站点失败");
                    }
                }, throwable -> {
                    LogUtil.e(throwable.getLocalizedMessage());
                    callback.callback(null, "获取站点失败");
                });
        }
    }
}
