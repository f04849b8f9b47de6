/*
 * Runs a search screen that shows hot words and local search history until a query is submitted,
 * then shows the response in a ListView with paged loading. Every way of submitting a query ends
 * in searchWithGuid: the search icon, the keyboard action, history and hot-word taps, suggestion
 * taps, knowledge items and voice results. searchWithGuid resets paging, uploads the word and
 * either searches or asks the user to choose an area first. getSearchResult takes a full response,
 * sets aside the plugin categories and requests the first page itself; getSearchRelultMore appends
 * each page and lets addPluginData splice the plugins in. cityCode, currentArea and locked are
 * shared by all of these paths.
 */
package com.ali.zw.biz.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.search.adapter.SearchHistoryAdapter;
import com.ali.zw.biz.search.adapter.SearchHotAdapter;
import com.ali.zw.biz.search.adapter.SearchResultAdapter;
import com.ali.zw.biz.search.controller.SearchController;
import com.ali.zw.biz.search.controller.SearchHotWordsController;
import com.ali.zw.biz.search.controller.UploadSearchWordsController;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.common.uikit.exhibition.decoration.GeneralDecoration;
import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.eldero.android.platform.widget.MyGridView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.bumptech.glide.Glide;
import com.midanor.zhengwuwang.activity.SelectAreaActivity;
import com.midanor.zhengwuwang.adapter.HistoryRecordAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SearchHotWordsInfo;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that takes result-item clicks from SearchResultAdapter. It holds the selected area, the
 * paging offset and the pending plugin beans as mutable state, which each new search resets.
 */
@TracePage(name = "Page_SearchResultPage")
public class SearchActivity extends BaseActivity implements SearchResultAdapter.OnClickListener {

    /**
     * Request code for both ways of opening SelectAreaActivity: the city button and the confirm
     * dialog. onActivityResult acts only on results carrying this code.
     */
    private static final int REQ_CODE = 1;
    /**
     * Comma-separated category codes passed as the search scope. This one is the default when the
     * intent gives no scope.
     */
    public static final String SCOPE_ALL = "01,02,03,04,05";
    public static final String SCOPE_SERVICE_AND_WORK = "01,02"; // 只搜服务和事项
    private ImageView ivSearchIcon;
    private ImageView ivVoiceSearch;
    private EditText etSearch;
    private ImageView ivClear;
    private TextView tvCancel;
    private MyGridView gvHistorySearchRecord;
    private MyGridView gvHotSearch;
    private TextView tvClearHistory;
    private RelativeLayout rlShowSuccess;
    private RelativeLayout rlSearchInitialization;
    private RelativeLayout rlHistory;
    private TextView tvDialogCancel;
    private TextView tvDialogOk;

    /**
     * Backing lists for the hot-word and history grids. They are changed in place and then
     * followed by notifyDataSetChanged, so the adapters must keep these same instances.
     */
    private List<String> mDataHotSearch = new ArrayList<>();
    private List<String> mDataHistoryRecord = new ArrayList<>();
    // 保存所有搜索列表的集合
    private List<SearchInfo.DataBean.ResultsBean> mDataSearchResultList = new ArrayList<>();

    private SearchHotAdapter mHotSearchAdapter;
    private HistoryRecordAdapter mHistoryRecordAdapter;
    private SearchResultAdapter mSearchResultAdapter;

    private ListView lvSearchResult;       // listview

    private SearchController mSearchController;
    private SearchHotWordsController mSearchHotWordsController;
    // 数据加载的起始位置
    private int dataPosition = 0;
    /**
     * Filled from the "classname" extra in getIntentData or onNewIntent. onResume searches it
     * once, and searchWithGuid then empties it.
     */
    private String voiceResult; // 记录语音识别的结果

    // 推题那条
    private SearchInfo.DataBean.ResultsBean mRelatedQuestionBean;
    // 相关话题那条
    private SearchInfo.DataBean.ResultsBean mRelatedTopic;
    // 知识图谱那条
    private SearchInfo.DataBean.ResultsBean mKnowledgeBean;

    private UploadSearchWordsController mUploadSearchWordsController;
    private SearchHistoryAdapter searchHistoryAdapter;
    private String areaName;

    private LinearLayout  layoutNetError;
    private TextView tvNoContent;
    private ImageView ivNoContent;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    private RecyclerView recyclerView;
    private RelativeLayout rlCity;
    private TextView tvCity;
    private LinearLayout llAssociative;

    /**
     * Sent with every search and logged as the item type. getIntentData replaces it with the
     * intent's scope extra.
     */
    private String mScope = SCOPE_ALL; // 限制搜索的类型，默认为全部

    private SearchWorkAdapter adapter;
    private WorkFilterPresenter presenter = new WorkFilterPresenter();
    /**
     * Handle of the latest suggestion request. It is disposed before a new one starts, when the
     * box is emptied and in onDestroy, so a late response cannot refill the suggestion panel.
     */
    private Disposable disposable;

    /**
     * Builds the launch intent. The scope goes under EXTRA_SCOPE, which getIntentData reads back,
     * falling back to SCOPE_ALL.
     */
    public static Intent intentFor(Context context, String scope) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SCOPE, scope);
        return new Intent(context, SearchActivity.class).putExtras(bundle);
    }

    // 是否正在搜索，搜索到结果输入框字符改变时会触发联想
    private boolean isSearch = false;
    @Override
    public void findViews() {
        rlCity = findViewById(com.alibaba.gov.android.search.R.id.rl_city);
        tvCity = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_city);
        etSearch = findViewById(com.eldero.android.zhejiang.activity.R.id.et_search);
        ivSearchIcon = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_search_icon);
        ivVoiceSearch = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_search_voice);
        ivClear = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_clear);
        tvCancel = findViewById(com.ali.zw.jupiter.R.id.tv_cancel);
        gvHistorySearchRecord = findViewById(com.eldero.android.zhejiang.activity.R.id.gv_history_search_log);
        gvHotSearch = findViewById(com.eldero.android.zhejiang.activity.R.id.gv_hot_search);
        tvClearHistory = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_clear_history);
        lvSearchResult = findViewById(com.eldero.android.zhejiang.activity.R.id.lv_search_result);
        rlSearchInitialization = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_search_initialization);
        rlShowSuccess = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_show_success);
        rlHistory = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_history);
        tvDialogCancel = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_dialog_cancel);
        tvDialogOk = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_dialog_ok);
        layoutNetError = findViewById(com.eldero.android.zhejiang.activity.R.id.ll_net_error);
        tvNoContent = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_no_content);
        ivNoContent = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_no_content);
        recyclerView = findViewById(com.eldero.android.zhejiang.activity.R.id.rv_associative);
        llAssociative = findViewById(com.eldero.android.zhejiang.activity.R.id.ll_associative);

        pullToRefreshLayout = findViewById(com.eldero.android.zhejiang.activity.R.id.pull_refresh_layout);
    }
    /**
     * Region code sent with searches and hot-word requests. It may carry a "999" suffix added in
     * initViews, or a code returned from SelectAreaActivity.
     */
    private String cityCode;
    private String words;
    /**
     * Area level from 1 upward, compared against locked. judgeArea sets it at start-up, and
     * onActivityResult sets it to the picked position plus one.
     */
    private   int currentArea;
    private int position;

    @Override
    public void initViews() {
        // A missing preference yields an empty name, which still passes through the trimming below
        // and is shown as-is.
        areaName = SharedPreferencesUtil.getString("city_location_name", "");
        mSearchController = new SearchController(this);
        mSearchHotWordsController = new SearchHotWordsController(this);
        mUploadSearchWordsController = new UploadSearchWordsController(this);
        mSubscribeApplicationController = new SubscribeApplicationController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);
        adapter = new SearchWorkAdapter(this);

        // The level is judged on the stored code before any suffix is added, so judgeArea always
        // sees the unmodified value.
        cityCode = SharedPreferencesUtil.getString("city_location", "");
        currentArea = judgeArea(cityCode);
        // A non-empty code whose last two characters are neither "00" nor "99" gets "999"
        // appended. For example, a code ending in "06" becomes that code followed by "999", while
        // a code ending in "00" is left alone.
        if (!TextUtils.isEmpty(cityCode)
                && !cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("00")
                && !cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("99")) {
            cityCode = cityCode + "999";
        }

        // Hot words are requested with the possibly suffixed code; the response arrives through
        // setHotWords1.
        mSearchHotWordsController.searchHotWords(cityCode);
        // 加载搜索记录
        mDataHistoryRecord.addAll(mSearchController.getLocalHistories());
        // Drops the last two characters, which assumes the marker sits at the end of the name.
        if (null != areaName && areaName.contains("本级")) {
            areaName = areaName.substring(0, areaName.length() - 2);
        }
        // Names longer than six characters are cut to their first five plus "...". An
        // eight-character name therefore shows five characters and an ellipsis.
        if (areaName.length() > 6) {
            areaName = areaName.substring(0, 5) + "...";
        }
        // The full province name is shown as the shorter level label instead.
        if ("浙江省".equals(areaName)) {
            areaName = "省级";
        }
        tvCity.setText(areaName);
        // The adapter gets the shared result list, both subscription controllers and this activity
        // as its click listener. Area name, code and level are pushed to it here and again in
        // onActivityResult.
        mSearchResultAdapter = new SearchResultAdapter(this, mDataSearchResultList, mSubscribeApplicationController, mDeleteApplicationController,this);
        mSearchResultAdapter.setAreaName(areaName);
        mSearchResultAdapter.setCityCode(cityCode);
        mSearchResultAdapter.setPosition(currentArea);
        lvSearchResult.setAdapter(mSearchResultAdapter);
        //设置gridView热搜
        mHotSearchAdapter = new SearchHotAdapter(this, mDataHotSearch);

        gvHotSearch.setAdapter(mHotSearchAdapter);
        //加载搜索历史
        searchHistoryAdapter = new SearchHistoryAdapter(this, mDataHistoryRecord);
        gvHistorySearchRecord.setAdapter(searchHistoryAdapter);
        // The cursor stays hidden until the box is tapped; the click listener in addListeners
        // turns it on.
        etSearch.setCursorVisible(false);

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GeneralDecoration.Builder().drawLast(true).paddingLeft(16).build());
        // Tapping a suggestion runs a normal search with the current cityCode.
        adapter.getOnItemClick().addObserver((OnSearchWorkClickObserver) word -> this.search(word, cityCode));
        // Rebuilds the history list as at most eight newest-first entries and sets the visibility
        // of the history section.
        initOrRefreshHistory();
    }

    @Override
    public void onGuideItemClick(SearchInfo.DataBean.ResultsBean.HitsBean data) {
        DataAnalysisManager.logCustomEvent("_workOfSearchClick", bundle -> {
            bundle.putString("_itemName", data.getTitle());
            bundle.putString("_department", data.getDepartment());
            bundle.putBoolean("_booleanValue", "1".equals(data.getIsAppWebApply()));
            bundle.putString("_itemId", data.getQlInnerCode());
            return null;
        });
    }

    @Override
    public void onServiceItemClick(SearchInfo.DataBean.ResultsBean.HitsBean data) {
        DataAnalysisManager.logCustomEvent("_serviceOfSearchClick", bundle -> {
            bundle.putInt("_itemId", data.getServiceId());
            bundle.putString("_itemName", data.getServiceName());
            bundle.putString("_entryName", data.getOwnerCityName());

            return null;
        });
    }

    @Override
    public void onNewsItemClick(SearchInfo.DataBean.ResultsBean.HitsBean data) {
        DataAnalysisManager.logCustomEvent("_newsOfSearchClick", bundle -> {
            bundle.putString("_itemName", data.getTitle());
            bundle.putString("_entryName", data.getSource());

            return null;
        });
    }

    @Override
    public void onKnowledgeItemClick(String searchWord, String guid) {
        searchWithGuid(searchWord, cityCode, guid);
    }

    /**
     * 判断用户当前所在的层级区域
     * 339900 返回 1
     * 以 99 或 00 结尾返回 2
     * 其他返回 3
     *
     * @param cityCode 区域行政代码
     * @return 区域
     */
    private int judgeArea(String cityCode) {
        // Examples: "339900" gives 1, a code ending in "99" or "00" gives 2, and a code ending in
        // "06" gives 3. An empty code also gives 3.
        if ("339900".equals(cityCode)) {
            return 1;
        } else if (cityCode.endsWith("99") || cityCode.endsWith("00")) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSearchController.isLocked();
        // A voice result delivered by getIntentData or onNewIntent is searched here.
        // searchWithGuid then empties voiceResult, so later resumes do not repeat it.
        if (!TextUtils.isEmpty(voiceResult)) {
            search(voiceResult, cityCode);
        }
    }

    @Override
    public void addListeners() {
        // 点击返回
        tvCancel.setOnClickListener(view -> finish());

        // 搜索框左测搜索按钮监听
        ivSearchIcon.setOnClickListener(v -> {
            // With an empty box the hint, which holds the first hot word, is searched instead. If
            // there is no hint either, nothing happens.
            if (etSearch.getText().toString().equals("")) {
                if (TextUtils.isEmpty(etSearch.getHint())) {
                    return;
                }

                search(etSearch.getHint().toString(), cityCode);
            } else {
                search(etSearch.getText().toString(), cityCode);
            }
        });

        // 搜索框右侧语音按钮监听
        ivVoiceSearch.setOnClickListener(v -> turnToActivity(SearchVoiceActivity.class));

        // 搜索edittext监听回车搜索
        etSearch.setOnEditorActionListener((v, actionId, event) -> {

            // Only the keyboard search action is handled. Returning true consumes it, and any
            // other action or an empty box with no hint returns false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().equals("")) {
                    if (TextUtils.isEmpty(etSearch.getHint())) {
                        return false;
                    }
                    search(etSearch.getHint().toString(), cityCode);
                } else {
                    search(etSearch.getText().toString(), cityCode);
                }

                return true;
            }

            return false;
        });

        // EditText监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                LogUtil.d("s = " + charSequence + " , " + "count = " + count);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box resets the screen to its initial state. That means history
                // refreshed, results cleared and hidden, error view hidden, and the suggestion
                // request cancelled and its panel hidden.
                if (etSearch.getText().toString().equals("")) {
                    // 刷新搜索记录
                    initOrRefreshHistory();
                    layoutNetError.setVisibility(View.GONE);
                    pullToRefreshLayout.setVisibility(View.GONE);
                    mDataSearchResultList.clear();
                    mSearchResultAdapter.notifyDataSetChanged();
                    rlSearchInitialization.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.INVISIBLE);
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    llAssociative.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);

                    // searchWithGuid sets isSearch before writing the query into the box. The
                    // change event that follows consumes the flag here instead of starting a
                    // suggestion request; every other edit requests suggestions.
                    if (isSearch) {
                        isSearch = false;
                    } else {
                        associativeWordSearch(etSearch.getText().toString());
                    }
                }
            }
        });

        // 输入框获得焦点监听
        etSearch.setOnFocusChangeListener((view, hasFocus) -> {
            // The clear button shows only while the box is focused and non-empty.
            if (hasFocus && !etSearch.getText().toString().equals("")) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.INVISIBLE);
            }
        });

        // 清除搜索输入框
        ivClear.setOnClickListener(v -> {
            // Setting empty text also triggers the watcher's empty branch, which resets the result
            // views.
            initOrRefreshHistory();
            etSearch.setText("");
        });

        // 搜索记录gridview监听
        gvHistorySearchRecord.setOnItemClickListener((parent, view, position, id) -> {
            // Positions map straight into mDataHistoryRecord, which is the adapter's own list.
            search(mDataHistoryRecord.get(position), cityCode);
        });

        // 清空搜索历史记录
        tvClearHistory.setOnClickListener(v -> {
            // Only shows the in-layout confirmation overlay; the deletion happens in tvDialogOk's
            // listener.
            rlShowSuccess.setVisibility(View.VISIBLE);
        });
        // 弹框确认清空
        tvDialogOk.setOnClickListener(v -> {
            // Deletes from local storage each entry currently listed, then empties the shown list
            // and hides the overlay and the history section.
            for (String historyRecord : mDataHistoryRecord) {
                mSearchController.deleteLocalHistory(historyRecord);
            }
            mDataHistoryRecord.clear();
            searchHistoryAdapter.notifyDataSetChanged();

            rlShowSuccess.setVisibility(View.GONE);
            tvClearHistory.setVisibility(View.GONE);
            rlHistory.setVisibility(View.GONE);
        });
        // 弹框取消
        tvDialogCancel.setOnClickListener(v -> rlShowSuccess.setVisibility(View.GONE));

        // 热搜记录gridview监听
        gvHotSearch.setOnItemClickListener((parent, view, position, id) -> {
            // Records the hot-word tap event with no extra parameters before searching.
            DataAnalysisManager.logCustomEvent("_searchHotKeywordClick", (bundle -> {
                return null;
            }));
            search(mDataHotSearch.get(position), cityCode);
        });
        rlCity.setOnClickListener( it -> {
            Intent intent = new Intent(this, SelectAreaActivity.class);
            // SelectAreaActivity gets the current locked level, and its result comes back in
            // onActivityResult under REQ_CODE.
            intent.putExtra("locked", locked);
            startActivityForResult(intent, REQ_CODE);
        });

        etSearch.setOnClickListener(view -> {
            etSearch.setCursorVisible(true);
            // Tapping the box while the current level is below locked shows the area dialog. For
            // example, with currentArea 2 and locked 3, the dialog asks for the county or district
            // level.
            if (currentArea < locked) {
                showConfirm();
            }
        });


        //下拉刷新
        pullToRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh does not refetch anything; it just ends the refresh animation at
                // once.
                pullToRefreshLayout.finishRefresh();
            }
        });
        //加载更多
        pullToRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more requests only go out while the last page had hits. When a page comes back
            // empty, getSearchRelultMore also disables load-more on the layout.
            if (hasMoreData) {
                loadMore();
            }
        });
    }

    private SmartRefreshLayout pullToRefreshLayout;

    //加载更多
    private void loadMore() {
        // The flag tells getSearchRelultMore to end the load animation and advance dataPosition by
        // ten. The request always asks for category "02" from dataPosition with a page size of 10.
        mIsLoadMore = true;
        mSearchController.mainSearchMore(words, cityCode, "02", dataPosition, 10);
    }

    /**
     * True when the first result of the latest page had non-empty hits.
     */
    private boolean hasMoreData;

    private void associativeWordSearch(String key) {

        // Cancelling the previous request keeps only the newest key's response able to update the
        // panel.
        if (disposable != null) {
            disposable.dispose();
        }
        // Suggestions use the app-wide region code from RegionUtil, not the cityCode chosen on
        // this screen.
        String code = RegionUtil.getAppRegionCode();
        // The response is delivered on the main thread. A non-empty list fills the suggestion
        // adapter and shows the panel, and an empty one hides it. Errors are swallowed and the
        // panel is left as it was.
        disposable = presenter.searchWork(code, key, 1, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(it -> {
                    if (it.size() > 0) {
                        adapter.setData(it);
                        adapter.notifyDataSetChanged();
                        llAssociative.setVisibility(View.VISIBLE);
                    } else {
                        llAssociative.setVisibility(View.GONE);
                    }
                })
                .subscribe(it -> {
                }, error -> {
                });
    }

    /**
     * Single entry point for running a query. It records the word for paging and resets the offset
     * to zero, so the next load-more starts at the first page.
     */
    private void searchWithGuid(String searchWord, String cityCode, String guid){
        words = searchWord;
        dataPosition = 0;
        // 设置当前正在搜索，不进行联想词搜索
        isSearch = true;
        // Hides the suggestion panel and the soft keyboard before the box is refilled.
        llAssociative.setVisibility(View.GONE);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
        }

        // 把搜索词填入输入框
        etSearch.setText(searchWord);
        // Moves the cursor to the end of the word just written into the box.
        etSearch.setSelection(searchWord.length());

        // 搜索结果上传
        mUploadSearchWordsController.uploadSearchWords(etSearch.getText().toString(), cityCode, AccountHelper.userId);
        // Upload and analytics both happen before the area check, so they also run when the search
        // itself is held back by the dialog.
        DataAnalysisManager.logCustomEvent("_search", (bundle -> {
            bundle.putString("_itemName", searchWord);
            bundle.putString("_itemType", mScope);
            return null;
        }));

        // When the current level is below locked, no search is sent and the area dialog appears
        // instead. Otherwise the search goes out with mScope and the guid, which is null for
        // ordinary searches.
        if (currentArea < locked) {
            showConfirm();
        } else {
            // 根据搜索结果查询数据
            mSearchController.search(searchWord, cityCode, mScope, guid);
        }
        // Cleared on both branches, so a pending voice query is consumed even when the dialog
        // blocks it.
        voiceResult = ""; // 防止语音数据发送2次
    }

    /**
     * Ordinary search without a knowledge guid.
     */
    private void search(String searchWord, String cityCode) {
        searchWithGuid(searchWord, cityCode, null);
    }

    /**
     * Builds an HTML message naming the level required by locked. Values outside 1 to 5 leave the
     * name null, and String.format then renders it as "null".
     */
    private void showConfirm() {
        String lockedName = null;
        switch (locked) {
            case 1: lockedName = "省及以下地区"; break;
            case 2: lockedName = "市及以下地区"; break;
            case 3: lockedName = "县、区及以下地区"; break;
            case 4: lockedName = "乡镇街道及以下地区"; break;
            case 5: lockedName = "社区、村"; break;
        }
        String message = String.format("为了更准确的搜索出与您相关的结果，请先选择您所在的<font color='#1492ff'>%s</font>", lockedName);
        // "修改" opens SelectAreaActivity for a result under REQ_CODE; "取消" only closes the dialog.
        AppDialogs.INSTANCE.confirm(this, "", Html.fromHtml(message), "修改", () -> {
            Intent intent = new Intent(this, SelectAreaActivity.class);
            intent.putExtra("locked", locked);
            startActivityForResult(intent, REQ_CODE);
            return null;
        }, "取消", () -> {
            return null;
        }).show();
    }

    /**
     * Minimum area level required before searching. It is written only through setLocked and
     * compared with currentArea.
     */
    private int locked;

    public void setLocked(int locked) {
        this.locked = locked;
    }

    /**
     * 获得搜索结果
     */
    public void getSearchResult(SearchInfo result) {
        // Result views switch on before the null check, so even a null response hides the initial
        // screen.
        lvSearchResult.setVisibility(View.VISIBLE);
        rlSearchInitialization.setVisibility(View.GONE);
        tvClearHistory.setVisibility(View.GONE);
        // The plugin beans and the shown list are reset before the result code is checked, so a
        // failed response also clears earlier results.
        if (result == null || result.getData() == null) return;
        // The three plugin beans are reset per response. The knowledge bean is set again below
        // only when category "05" has non-empty hits.
        mKnowledgeBean = null;
        mRelatedQuestionBean = null;
        mRelatedTopic = null;
        mDataSearchResultList.clear(); // 先把list清空，在添加数据
        // A non-"0" code shows the error layout with the server's empty description and an image
        // loaded by Glide from its empty URL.
        if (!result.getResultCode().equals("0")) {
            rlSearchInitialization.setVisibility(View.GONE);
            pullToRefreshLayout.setVisibility(View.GONE);
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText(result.getData().getEmptyDescription());
            Glide
                    .with(this)
                    .load(result.getData().getEmptyUrl())
                    .into(ivNoContent);
            return;
        }
        layoutNetError.setVisibility(View.GONE);
        rlSearchInitialization.setVisibility(View.GONE);
        pullToRefreshLayout.setVisibility(View.VISIBLE);

        SearchInfo.DataBean data = result.getData();

        // 当第一次更新结果的时候，获得三种推题类型，因为他们应该只在第一次的时候加载
        List<SearchInfo.DataBean.ResultsBean> resultsBeans = data.getResults();
        // Each result is sorted by category. Hits under "02" are emptied because that list is
        // filled by the loadMore call at the end. "03" is kept as the related question and "04" as
        // the related topic. "05" is kept as knowledge only when it has hits.
        for (SearchInfo.DataBean.ResultsBean resultsBean : resultsBeans) {
            if ("02".equals(resultsBean.getCategoryCode()) && null != resultsBean.getHits()) {
                List<SearchInfo.DataBean.ResultsBean.HitsBean> loadMoreHitsBeans = resultsBean.getHits();
                loadMoreHitsBeans.clear();
            }
            // 获得所有类型
            if ("03".equals(resultsBean.getCategoryCode())) {
                // 获得相关推题布局
                mRelatedQuestionBean = resultsBean;
            }
            if ("04".equals(resultsBean.getCategoryCode())) {
                // 获得相关话题
                mRelatedTopic = resultsBean;
            }

            // 知识图谱
            if ("05".equals(resultsBean.getCategoryCode()) && null != resultsBean.getHits() && !resultsBean.getHits().isEmpty()) {
                mKnowledgeBean = resultsBean;
            }
        }
        // 把相关推题那三条从集合里面删除
        if (null != mRelatedQuestionBean) {
            // The plugin beans are taken out of the result list so that they appear only where
            // addPluginData inserts them.
            resultsBeans.remove(mRelatedQuestionBean);
        }
        if (null != mRelatedTopic) {
            resultsBeans.remove(mRelatedTopic);
        }
        if (mKnowledgeBean != null) {
            resultsBeans.remove(mKnowledgeBean);
        }

        // 往集合中添加数据，集合中是各个搜索列表
        mDataSearchResultList.addAll(resultsBeans);
        // 传递关键字
        // 如果数据不为空就显示数据，否则就显示hotword
        if (etSearch.getText().toString().equals("")) {
            // The adapter gets the word that was actually searched: the hint when the box is
            // empty, otherwise the typed text.
            mSearchResultAdapter.setSearch(etSearch.getHint().toString());
        } else {
            mSearchResultAdapter.setSearch(etSearch.getText().toString());
        }
        // 限制智能搜索编外网的时候搜索结果为0
        if (null != data.getSearchRange()) {
            // A town range of 0 at level 3, or a village range of 0 at level 4, sets the matching
            // adapter value to 0.
            if (0 == data.getSearchRange().getTown() && currentArea == 3) {
                mSearchResultAdapter.setTown(0);
            }
            if (0 == data.getSearchRange().getVillage() && currentArea == 4) {
                mSearchResultAdapter.setVillage(0);
            }
        }
        // Fetches the first page of category "02" hits into the "02" entry emptied above;
        // dataPosition is 0 at this point after searchWithGuid.
        loadMore();
    }


    /**
     * Static, so its value is shared by every instance of this screen.
     */
    private static boolean mIsLoadMore;

    /**
     * 获得搜索更多数据
     */
    public void getSearchRelultMore(SearchInfo result) {
        // 关闭头部和底部的刷新动画
        if (mIsLoadMore) {
            // Only replies to loadMore move the offset, by ten each time; the flag is cleared so
            // that a repeated callback does not advance it again.
            pullToRefreshLayout.finishLoadMore();
            mIsLoadMore = false;
            dataPosition = dataPosition + 10;
        }
        // The animation ends before these checks, so a null or failed page still stops the spinner
        // without touching hasMoreData.
        if (result == null || result.getData() == null) return;
        // 获得更多界面
        List<SearchInfo.DataBean.ResultsBean> resultsBeans = result.getData().getResults();
        if (!result.getResultCode().equals("0")) {
            return;
        }
        // Only the first result of the page is checked. An empty list, a null first bean, or
        // missing or empty hits all turn load-more off.
        hasMoreData = !resultsBeans.isEmpty() &&
                resultsBeans.get(0) != null &&
                resultsBeans.get(0).getHits() != null &&
                !resultsBeans.get(0).getHits().isEmpty();
        pullToRefreshLayout.setEnableLoadMore(hasMoreData);
        // 往集合中添加数据，集合中是各个搜索列表
        for (SearchInfo.DataBean.ResultsBean resultsBean : mDataSearchResultList) {
            // 把解析得到的数据放到集合对应对象的位置里面
            if ("02".equals(resultsBean.getCategoryCode())) { // 接入word模块
                // The new hits come from the page's first result and are appended to each "02"
                // entry in the shown list. A page without them is skipped.
                List<SearchInfo.DataBean.ResultsBean.HitsBean> hits =
                        resultsBeans.isEmpty() || resultsBeans.get(0) == null
                                ? null : resultsBeans.get(0).getHits();
                if (hits == null) {
                    continue;
                }
                // The plugins are spliced into the incoming page only while the "02" list holds at
                // most ten hits. In practice that is the first page after getSearchResult emptied
                // it.
                if (resultsBean.getHits().size() <= 10) {
                    addPluginData(hits);
                }

                // The page, possibly already extended by addPluginData, is appended after the hits
                // already shown.
                resultsBean.getHits().addAll(hits);
            }
        }

        // 刷新Listview
        mSearchResultAdapter.notifyDataSetChanged();
    }

    /**
     * 添加插件的数据：知识图谱、相关话题、相关推题
     */
    private void addPluginData(List<SearchInfo.DataBean.ResultsBean.HitsBean> hits) {
        // 如果有知识图谱/相关话题/可能想问就需要显示他们
        int topicCount = 5;
        // Default insertion indexes: topic at 5 and related question at 8. The remote config
        // "search_research_order" may replace them with its "topic" and "news" integers.
        int newsCount = 8;
        // 结果足够多时按配置的位置插入
        if (hits != null && hits.size() >= 8) {
            // 获取远程配置信息
            IConfigService configService = (IConfigService) ServiceManager.getInstance()
                    .getService(IConfigService.class.getName());
            // No config service or an empty value keeps the defaults.
            String remoteConfig = configService == null ? "" : configService.getConfig("search_research_order");
            if (!TextUtils.isEmpty(remoteConfig)) {
                // A parse failure is swallowed. If "topic" was read before the failure, it stays
                // and "news" keeps its default.
                try {
                    JSONObject jsonObject = JSON.parseObject(remoteConfig);
                    topicCount = jsonObject.getInteger("topic");
                    newsCount = jsonObject.getInteger("news");
                } catch (Exception ignore) {
                }
            }

            // 添加知识图谱
            if (mKnowledgeBean != null) {
                SearchInfo.DataBean.ResultsBean.HitsBean e = new SearchInfo.DataBean.ResultsBean.HitsBean();
                e.setSubResultsBean(mKnowledgeBean);
                // Knowledge goes to index 0 first, which shifts the later indexes by one. With ten
                // hits the topic then lands as the sixth item and the question as the ninth.
                hits.add(0, e);
                // 设为null，为了不重复添加
                mKnowledgeBean = null;
            }

            // 添加topicBean--2.相关话题
            if (mRelatedTopic != null && !hits.contains(mRelatedTopic)) {
                SearchInfo.DataBean.ResultsBean.HitsBean t = new SearchInfo.DataBean.ResultsBean.HitsBean();
                t.setSubResultsBean(mRelatedTopic);
                // Each plugin field is nulled after insertion, so every plugin appears at most
                // once per response even if this method runs again.
                hits.add(topicCount, t);
                // 设为null，为了不重复添加
                mRelatedTopic = null;
            }

            if (mRelatedQuestionBean != null) {
                SearchInfo.DataBean.ResultsBean.HitsBean e = new SearchInfo.DataBean.ResultsBean.HitsBean();
                e.setSubResultsBean(mRelatedQuestionBean);
                // The question is inserted after the topic, so the topic's insertion also shifts
                // the question's position.
                hits.add(newsCount, e);
                // 设为null，为了不重复添加
                mRelatedQuestionBean = null;
            }
        } else if (hits != null) {
            // 此情况只用于优化用户体验（三种不能放置同一位置）
            if (mKnowledgeBean != null) {
                SearchInfo.DataBean.ResultsBean.HitsBean e = new SearchInfo.DataBean.ResultsBean.HitsBean();
                e.setSubResultsBean(mKnowledgeBean);
                // With fewer than eight hits, knowledge still goes first, and the question and
                // then the topic are appended at the end instead of at fixed indexes.
                hits.add(0, e);
                // 设为null，为了不重复添加
                mKnowledgeBean = null;
            }

            // 这里直接将mRelatedQuestionBean添加到集合中
            if (mRelatedQuestionBean != null) {
                SearchInfo.DataBean.ResultsBean.HitsBean q = new SearchInfo.DataBean.ResultsBean.HitsBean();
                q.setSubResultsBean(mRelatedQuestionBean);
                hits.add(q);
                // 设为null，为了不重复添加
                mRelatedQuestionBean = null;
            }

            if (mRelatedTopic != null) {
                SearchInfo.DataBean.ResultsBean.HitsBean t = new SearchInfo.DataBean.ResultsBean.HitsBean();
                t.setSubResultsBean(mRelatedTopic);
                hits.add(t);
                // 设为null，为了不重复添加
                mRelatedTopic = null;
            }
        }
    }

    // 订阅成功时的回调
    public void subscribeSuccess() {
        // Public callbacks that redraw the list so subscription state refreshes, then show a
        // toast.
        mSearchResultAdapter.notifyDataSetChanged();
        Tools.showToast("订阅成功");
    }

    // 删除成功时的回调
    public void deleteSuccess() {
        mSearchResultAdapter.notifyDataSetChanged();
        Tools.showToast("取消订阅成功");
    }

    /**
     * 更新搜索历史
     */
    private void initOrRefreshHistory() {
        // The stored list is read from its end backwards and capped at eight entries. With ten
        // stored entries, indexes 9 down to 2 are shown, and the last-stored entry comes first.
        mDataHistoryRecord.clear();
        List<String> localHistories = mSearchController.getLocalHistories();
        for (int i = localHistories.size() - 1, j = 0; i >= 0 && j < 8; --i, ++j) {
            // 最多显示八个
            mDataHistoryRecord.add(localHistories.get(i));
        }
        searchHistoryAdapter.notifyDataSetChanged();

        // The history header and the clear button are hidden when nothing is shown.
        if (mDataHistoryRecord.size() == 0) {
            tvClearHistory.setVisibility(View.GONE);
            rlHistory.setVisibility(View.GONE);
        } else {
            tvClearHistory.setVisibility(View.VISIBLE);
            rlHistory.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Key shared by intentFor and getIntentData.
     */
    private static final String EXTRA_SCOPE = "scope"; // 限制搜索的类型

    @Override
    public void getIntentData() {
        // 获得首页或者二级目录跳转过来的参数
        Bundle bundle = getIntent().getExtras();
        // 获取语音识别传过来的内容
        if (null != bundle) {
            // "classname" carries a voice-recognition query, which onResume then searches.
            voiceResult = bundle.getString("classname");
            // A bundle without the scope key falls back to SCOPE_ALL.
            mScope = bundle.getString(EXTRA_SCOPE, SearchActivity.SCOPE_ALL);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 新数据携带在intent参数中，直接从中读取语音结果
        if (null != intent) {
            // Replaces the pending voice query for a reused instance; onResume runs afterwards and
            // searches it.
            voiceResult = intent.getStringExtra("classname");
        }
    }

    /**
     * 获得热搜词
     */
    public void setHotWords1(SearchHotWordsInfo result) {
        // 解析数据
        mDataHotSearch.clear();
        // A response without data leaves the hot list emptied and does not notify the adapter.
        if (result.getData() != null) {
            mHotWords = result.getData().getHotWordFirst();
            // The first hot word becomes the hint, which the icon, the keyboard action and
            // getSearchResult use when the box is empty.
            etSearch.setHint(mHotWords);
            String hotList = result.getData().getHotWordList();
            if (null != hotList) {
                // The comma-separated list is split and empty pieces are dropped, so "a,,b" yields
                // two words.
                String[] mHotList = hotList.split(",");
                for (String mHotWord : mHotList) {
                    // 热点热词有可能为空，过滤掉
                    if (!TextUtils.isEmpty(mHotWord)) {
                        //把搜索的热词带回给adapter的数据集合
                        mDataHotSearch.add(mHotWord);
                    }
                }
            }
            mHotSearchAdapter.notifyDataSetChanged();
        }
    }
    private String mHotWords;

    @Override
    protected void onDestroy() {
        // All five controllers unregister from the event bus, and any pending suggestion request
        // is disposed before the activity is destroyed.
        mSearchController.unregisterEventBus();
        mSearchHotWordsController.unregisterEventBus();
        mUploadSearchWordsController.unregisterEventBus();
        mSubscribeApplicationController.unregisterEventBus();
        mDeleteApplicationController.unregisterEventBus();
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data from the area picker is handled; a missing code or name
        // returns early.
        if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK && data != null) {
            cityCode = data.getStringExtra("code");
            areaName = data.getStringExtra("name");
            position = data.getIntExtra("position", -1);
            if (cityCode == null || areaName == null) return;

            if (areaName.contains("本级")) {
                areaName = areaName.substring(0, areaName.length() - 2);
            }
            if (areaName.length() > 6) {
                areaName = areaName.substring(0, 5) + "...";
            }
            if ("浙江省".equals(areaName)) {
                areaName = "省级";
            }
            tvCity.setText(areaName);
            // The returned position is zero-based, so the level is one more than it. A missing
            // position extra defaults to -1 and gives level 0.
            currentArea = 1 + position;
            mSearchResultAdapter.setPosition(currentArea);
            mSearchHotWordsController.searchHotWords(cityCode);
            mSearchResultAdapter.setAreaName(areaName);
            mSearchResultAdapter.setCityCode(cityCode);
            // Clearing the box resets the results for the new area through the text watcher. Hot
            // words for the new code are already re-requested above.
            etSearch.setText("");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int initLayout() {
        // Layout that contains every view looked up in findViews.
        return com.eldero.android.zhejiang.activity.R.layout.activity_search;
    }
}
