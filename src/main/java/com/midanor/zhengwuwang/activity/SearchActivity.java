/*
 * Runs the search screen, which has four states: a starting view with hot words and local history,
 * live suggestions while typing, a result list with paged loading, and an error view. Input from
 * the keyboard, the search icon, history rows, hot words, suggestion taps and voice results all go
 * through search(). search() records the keyword, checks the area lock and hands the query to
 * SearchController. The controllers call back into getSearchResult, getSearchRelultMore,
 * setHotWords1, subscribeSuccess and deleteSuccess. getSearchResult keeps each section except the
 * hits of category "02", then calls loadMore so that getSearchRelultMore fills those hits page by
 * page, ten at a time, using words, cityCode and dataPosition.
 */
package com.midanor.zhengwuwang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.ali.zw.foundation.config.ConfigManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.midanor.dtview.decoration.GeneralDecoration;
import com.midanor.zhengwuwang.adapter.HistoryRecordAdapter;
import com.midanor.zhengwuwang.adapter.HotSearchAdapter;
import com.midanor.zhengwuwang.adapter.SearchResultAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SearchHotWordsInfo;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.SearchController;
import com.midanor.zhengwuwang.controller.SearchHotWordsController;
import com.midanor.zhengwuwang.controller.SubscribeApplicationController;
import com.midanor.zhengwuwang.controller.UploadSearchWordsController;
import com.ali.zw.biz.search.activity.OnSearchWorkClickObserver;
import com.ali.zw.biz.search.activity.SearchWorkAdapter;
import com.eldero.android.platform.widget.MyGridView;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.swipemenulistview.SwipeMenuItem;
import com.midanor.zhengwuwang.utils.swipemenulistview.SwipeMenuListView;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager;
import com.midanor.zjzwfw.core.util.AppDialogs;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterPresenter;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the result adapter's click callbacks so that each click on a guide, service or news
 * result is logged as an analytics event together with the current keyword and scope.
 */
public class SearchActivity extends BaseActivity implements SearchResultAdapter.OnClickListener {
    private RelativeLayout rlCity;
    private EditText etSearch;
    private ImageView ivSearchIcon;
    private TextView tvCancel;
    private MyGridView gvHotSearch;
    private ImageView ivClear;
    private TextView tvHistoryRecord;

    private String mHotWords;
    private List<String> mDataHotSearch = new ArrayList<>();

    private TextView tvClearHistory;
    private TextView tvCity;
    private ImageView ivVoiceSearch;
    private RelativeLayout rlSearchInitialization;
    private RelativeLayout rlHistory;
    private RelativeLayout rlShowSuccess;
    private TextView tvDialogCancel;
    private TextView tvDialogOk;
    private LinearLayout layoutNetError;
    private TextView tvNoContent;
    private ImageView ivNoContent;

    private SwipeMenuListView lvHistoryRecord;
    private List<String> mDataHistoryRecord;
    private HistoryRecordAdapter mHistoryRecordAdapter;

    private SearchController mSearchController;
    private SearchHotWordsController mSearchHotWordsController;
    private UploadSearchWordsController mUploadSearchWordsController;
    private HotSearchAdapter mHotSearchAdapter;
    private ListView lvSearchResult;
    private List<SearchInfo.DataBean.ResultsBean> mDataSearchResultList = new ArrayList<>();
    private SearchResultAdapter mSearchResultAdapter;
    /**
     * Offset passed to the paged "02" request. search() resets it to 0, and each paged reply that
     * arrives while mIsLoadMore is set adds 10 to it.
     */
    private int dataPosition = 0;

    private String voiceResult;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    /**
     * Static, so it is shared by every instance of this screen. loadMore sets it, and
     * getSearchRelultMore clears it after calling finishLoadMore and advancing dataPosition.
     */
    private static boolean mIsLoadMore = false;
    private SmartRefreshLayout pullToRefreshLayout;
    /**
     * Sent with every search and logged with analytics. getIntentData can replace it with the
     * caller's scope extra.
     */
    private String mScope = SCOPE_ALL;
    private static final String EXTRA_SCOPE = "scope";
    private static final int REQ_CODE = 1;
    private RecyclerView recyclerView;
    private SearchWorkAdapter adapter;
    private LinearLayout llAssociative;
    private WorkFilterPresenter presenter = new WorkFilterPresenter();
    private Disposable disposable;
    /**
     * Set by search() just before it rewrites the text field, so that the afterTextChanged that
     * follows consumes the flag instead of starting a suggestion request for a keyword that was
     * just searched.
     */
    private boolean isSearch = false;
    public static final String SCOPE_ALL = "01,02,03,04";
    public static final String SCOPE_SERVICE_AND_WORK = "01,02";
    /**
     * Builds a launch intent whose scope extra is read back by getIntentData. For example, passing
     * SCOPE_SERVICE_AND_WORK limits the search to "01,02".
     */
    public static Intent intentFor(Context context, String scope) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SCOPE, scope);
        return new Intent(context, SearchActivity.class).putExtras(bundle);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void findViews() {
        rlCity = findViewById(R.id.rl_city);
        tvCity = findViewById(com.midanor.dtbase.R.id.tv_city);
        etSearch = findViewById(com.midanor.dtbase.R.id.et_search);
        ivSearchIcon = findViewById(R.id.iv_search_icon);
        ivVoiceSearch = findViewById(R.id.iv_search_voice);
        ivClear = findViewById(R.id.iv_clear);
        tvCancel = findViewById(com.midanor.dtbase.R.id.tv_cancel);
        gvHotSearch = findViewById(R.id.gv_hot_search_application);
        lvHistoryRecord = findViewById(R.id.lv_history_record);
        tvClearHistory = findViewById(R.id.tv_clear_history);
        tvHistoryRecord = findViewById(R.id.tv_history_record);
        lvSearchResult = findViewById(R.id.lv_search_result);
        rlSearchInitialization = findViewById(R.id.rl_search_initialization);
        rlShowSuccess = findViewById(R.id.rl_show_success);
        rlHistory = findViewById(R.id.rl_history);
        tvDialogCancel = findViewById(com.midanor.dtnews.R.id.tv_dialog_cancel);
        tvDialogOk = findViewById(com.midanor.dtnews.R.id.tv_dialog_ok);
        layoutNetError = findViewById(R.id.ll_net_error);
        tvNoContent = findViewById(R.id.tv_no_content);
        ivNoContent = findViewById(R.id.iv_no_content);
        recyclerView = findViewById(R.id.rv_associative);
        llAssociative = findViewById(R.id.ll_associative);
        pullToRefreshLayout = findViewById(R.id.pull_refresh_layout);
    }

    private String areaName;
    private String cityCode;
    private int position;
    /**
     * Lock level compared against currentArea. While it stays 0, no currentArea value (the
     * smallest is 0) is below it, so searches run without the area prompt.
     */
    private int locked;
    private SearchInfo.DataBean.ResultsBean mRelatedQuestionBean;
    private SearchInfo.DataBean.ResultsBean mRelatedTopic;

    public void setLocked(int locked) {
        this.locked = locked;
    }

    /**
     * Area level: 1 for "339900", 2 for codes ending in "99" or "00", 3 otherwise. After the area
     * picker returns, it becomes the returned position plus one.
     */
    private int currentArea;

    @Override
    public void initViews() {
        areaName = SharedPreferencesUtil.getString("city_location_name", "");
        mSearchController = new SearchController(this);
        mSearchHotWordsController = new SearchHotWordsController(this);
        mUploadSearchWordsController = new UploadSearchWordsController(this);
        mSubscribeApplicationController = new SubscribeApplicationController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);
        adapter = new SearchWorkAdapter(this);
        cityCode = SharedPreferencesUtil.getString("city_location", "");
        // judgeArea runs on the stored code before any suffix is added, so the "999" appended
        // below does not affect the level.
        currentArea = judgeArea(cityCode);
        // A non-empty code that ends in neither "00" nor "99" gets "999" appended. For example,
        // "330106" becomes "330106999", while "330100" is left as is. The resulting code is used
        // for hot words, searches and the adapter.
        if (!TextUtils.isEmpty(cityCode) && !(cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("00")
                || cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("99"))) {
            cityCode += "999";
        }
        mSearchHotWordsController.searchHotWords(cityCode);
        lvHistoryRecord.setMenuCreator(menu -> {
                // create the delete item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(R.color.red_ff3a3e);
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(15);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // set item width
                openItem.setWidth(Tools.dp2px(SearchActivity.this, 63));
                // add to menu
                menu.addMenuItem(openItem);
        });
        // The adapter is given this same list object, so initOrRefreshHistory and the delete
        // handlers change it in place and only need notifyDataSetChanged.
        mDataHistoryRecord = mSearchController.getLocalHistories();
        mHistoryRecordAdapter = new HistoryRecordAdapter(SearchActivity.this, mDataHistoryRecord);
        lvHistoryRecord.setAdapter(mHistoryRecordAdapter);
        // Display name rules, repeated in onActivityResult: a name containing the literal "本级"
        // loses its last two characters, a name longer than six characters is cut to five plus
        // "...", and the exact province name is shown as "省级". For example, a seven-character name
        // becomes its first five characters followed by "...".
        if (areaName != null && areaName.contains("本级")) {
            areaName = areaName.substring(0, areaName.length() - 2);
        }
        if (areaName.length() > 6) {
            areaName = areaName.substring(0, 5)+"...";
        }
        if ("浙江省".equals(areaName)) {
            areaName = "省级";
        }
        tvCity.setText(areaName);
        mSearchResultAdapter = new SearchResultAdapter(this, mDataSearchResultList, mSubscribeApplicationController, mDeleteApplicationController, this);
        mSearchResultAdapter.setAreaName(areaName);
        mSearchResultAdapter.setCityCode(cityCode);
        mSearchResultAdapter.setPosition(currentArea);
        lvSearchResult.setAdapter(mSearchResultAdapter);

        mHotSearchAdapter = new HotSearchAdapter(SearchActivity.this, mDataHotSearch);
        gvHotSearch.setAdapter(mHotSearchAdapter);
        // The cursor stays hidden until the field is tapped; the field's click listener turns it
        // back on.
        etSearch.setCursorVisible(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GeneralDecoration.Builder().paddingLeft(16).build());
        // Tapping a suggested item searches by its name within the current cityCode.
        adapter.getOnItemClick().addObserver((OnSearchWorkClickObserver) name -> search(name, cityCode));
        initOrRefreshHistory();
    }

    @Override
    public void onGuideItemClick(SearchInfo.DataBean.ResultsBean.HitsBean item) {
        // Each lambda fills the event bundle and returns null because the logging callback expects
        // a return value. The keyword is read from the field at click time.
        DataAnalysisManager.logCustomEvent("_workOfSearchClick", bundle -> {
            bundle.putString("_itemName", item.getTitle());
            bundle.putString("_department", item.getDepartment());
            bundle.putString("keyword", etSearch.getText().toString());
            bundle.putString("scope", mScope);
            bundle.putString("serviceCategory", item.getQlCategory());
            bundle.putBoolean("_booleanValue", "1".equals(item.getIsAppWebApply()));
            bundle.putString("_itemId", item.getQlInnerCode());
            bundle.putString("queryId", item.getQid());
            return null;
        });
    }

    @Override
    public void onServiceItemClick(SearchInfo.DataBean.ResultsBean.HitsBean item) {
        DataAnalysisManager.logCustomEvent("_serviceOfSearchClick",bundle -> {
            bundle.putInt("_itemId",item.getServiceId());
            bundle.putString("_itemName", item.getServiceName());
            bundle.putString("_entryName", item.getOwnerCityName());
            bundle.putString("scope", mScope);
            bundle.putString("keyword",etSearch.getText().toString());
            return null;
        });
    }

    @Override
    public void onNewsItemClick(SearchInfo.DataBean.ResultsBean.HitsBean item) {
        DataAnalysisManager.logCustomEvent("_newsOfSearchClick", bundle -> {
            bundle.putString("_itemName",item.getTitle());
            bundle.putString("_entryName", item.getSource());
            bundle.putString("scope", mScope);
            bundle.putString("keyword",etSearch.getText().toString());
            return null;
        });
    }

    /**
     * Expects a non-null code. An empty string matches neither suffix, so it yields 3.
     */
    private int judgeArea(String cityCode) {
        if ("339900".equals(cityCode)) {
            return 1;
        } else if (cityCode.endsWith("99")||cityCode.endsWith("00")) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty voiceResult comes from the launch intent or from onNewIntent. Android calls
        // onResume after onNewIntent, so a voice phrase delivered to a running instance is
        // searched here. search() then empties voiceResult, so later resumes do not search it
        // again.
        mSearchController.isLocked();
        if (!TextUtils.isEmpty(voiceResult)) {
            search(voiceResult,cityCode);
        }
    }

    @Override
    public void addListeners() {
        tvCancel.setOnClickListener(v -> finish());
        // With an empty field, the hint is searched instead. The hint holds the first hot word set
        // by setHotWords1. If the hint is empty too, nothing happens.
        ivSearchIcon.setOnClickListener(v -> {
            if (etSearch.getText().toString().equals("")) {
                if (!TextUtils.isEmpty(etSearch.getHint())) {
                    search(etSearch.getHint().toString(),cityCode);
                }
            } else {
                search(etSearch.getText().toString(),cityCode);
            }
        });
        ivVoiceSearch.setOnClickListener(v -> turnToActivity(SearchVoiceActivity.class));
        // Returns true only when a search was started, so any other IME action, or an empty field
        // with no hint, falls through to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().equals("")) {
                    if (!TextUtils.isEmpty(etSearch.getHint())) {
                        search(etSearch.getHint().toString(),cityCode);
                        return true;
                    }
                } else {
                    search(etSearch.getText().toString(),cityCode);
                    return true;
                }
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d("s = "+s+" , count = "+count );
            }

            @Override
            public void afterTextChanged(Editable s) {
                 // An empty field resets to the starting view: it reloads history, hides results
                 // and the error view, clears the result data, cancels any pending suggestion
                 // request and hides the suggestions.
                 if (etSearch.getText().toString().equals("")) {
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
                     // A non-empty change made by search() is skipped once by clearing the flag.
                     // Any other non-empty change, such as typing, starts a suggestion lookup.
                     if (isSearch) {
                         isSearch = false;
                     } else {
                         associativeWordSearch(etSearch.getText().toString());
                     }
                 }
            }
        });

        // The clear button shows only while the field has focus and holds text.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !etSearch.getText().toString().equals("")) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.INVISIBLE);
            }
        });

        ivClear.setOnClickListener(v -> etSearch.setText(""));

        lvHistoryRecord.setOnItemClickListener((parent, view, position, id) -> {
            // Rows are mapped to the list in reverse. For example, with 5 entries, row 0 maps to
            // index 4 and row 1 to index 3. The delete menu below uses the same mapping.
            int actualPosition = mDataHistoryRecord.size() - 1 - position;
            search(mDataHistoryRecord.get(actualPosition),cityCode);
        });

        lvHistoryRecord.setOnMovingLitener(new SwipeMenuListView.OnMovingListener() {
            @Override
            public void isMoving() {
            }
            @Override
            public void notMoving() {
            }
        });

        lvHistoryRecord.setOnMenuItemClickListener((position, menu, index) -> {
            int actualPosition = mDataHistoryRecord.size() - 1 - position;
            // The entry is removed from local storage first and then from the in-memory list, so
            // the two stay in step and initOrRefreshHistory shows the same contents.
            mSearchController.deleteLocalHistory(mDataHistoryRecord.get(actualPosition));
            mDataHistoryRecord.remove(actualPosition);
            mHistoryRecordAdapter.notifyDataSetChanged();
        });

        // Only shows the confirmation overlay; nothing is deleted until the OK button is pressed.
        tvClearHistory.setOnClickListener(v -> rlShowSuccess.setVisibility(View.VISIBLE));

        tvDialogOk.setOnClickListener(v -> {
            // Each entry is deleted from local storage one by one before the shared list is
            // cleared. Clearing first would leave nothing to iterate.
            for (String record :mDataHistoryRecord) {
                mSearchController.deleteLocalHistory(record);
            }
            mDataHistoryRecord.clear();
            mHistoryRecordAdapter.notifyDataSetChanged();
            rlShowSuccess.setVisibility(View.GONE);
            tvHistoryRecord.setVisibility(View.GONE);
            tvClearHistory.setVisibility(View.GONE);
            rlHistory.setVisibility(View.GONE);
        });

        tvDialogCancel.setOnClickListener(v -> rlShowSuccess.setVisibility(View.GONE));

        gvHotSearch.setOnItemClickListener((parent, view, position, id) -> {
            //热门搜索点击
            DataAnalysisManager.logCustomEvent("_searchHotKeywordClick", bundle -> {
                bundle.putString("keyword", mDataHotSearch.get(position));
                bundle.putString("scope", mScope);
                return null;
            });
            search(mDataHotSearch.get(position),cityCode);
        });

        // Opens the area picker with the current lock level. The choice comes back through
        // onActivityResult under REQ_CODE.
        rlCity.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectAreaActivity.class);
            intent.putExtra("locked",locked);
            startActivityForResult(intent, REQ_CODE);
        });

        etSearch.setOnClickListener(v -> {
            etSearch.setCursorVisible(true);
            // When the current area level is below the lock level, tapping the field prompts the
            // user to pick an area first.
            if (currentArea < locked) {
                showConfirm();
            }
        });

        pullToRefreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout){
                // Pull-to-refresh only closes the indicator and does not reload. New pages come
                // from the load-more listener below.
                pullToRefreshLayout.finishRefresh();
            }
        });
        pullToRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
    }

    private void loadMore() {
        mIsLoadMore = true;
        // Requests the next page of category "02" for the last searched words and the current
        // cityCode, with dataPosition as the offset and 10 as the size. For example, the first
        // call after a search asks from offset 0, and the next from 10.
        mSearchController.mainSearchMore(words,cityCode,"02",dataPosition,10);
    }

    private String words;
    private void associativeWordSearch(String keyWords) {
        // Any earlier request is disposed before the new one starts, so only the reply for the
        // latest text can update the suggestions.
        if (disposable != null) {
            disposable.dispose();
        }
        // Runs on the IO scheduler and delivers on the main thread because the success handler
        // touches views. Errors are swallowed by the empty error consumer, which leaves the
        // suggestion panel as it was.
        disposable = presenter.searchWork(RegionUtil.getAppRegionCode(), keyWords,1,6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(list -> {
                    if (list.size() > 0) {
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        llAssociative.setVisibility(View.VISIBLE);
                    } else {
                        llAssociative.setVisibility(View.GONE);
                    }
                })
                .subscribe(list -> {}, throwable -> {});
    }

    /**
     * Common entry for every way of starting a search. It stores the keyword for paging, resets
     * the offset, hides suggestions and the keyboard, shows the keyword in the field, uploads it,
     * logs it, and then either prompts for an area or runs the query.
     */
    private void search(String key, String cityCode) {
        words = key;
        dataPosition = 0;
        // Must be set before setText below, because setText triggers afterTextChanged
        // synchronously and reads this flag.
        isSearch = true;
        llAssociative.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if ( imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
        }
        etSearch.setText(key);
        // Places the cursor after the keyword.
        etSearch.setSelection(key.length());
        mUploadSearchWordsController.uploadSearchWords(etSearch.getText().toString(),cityCode, AccountHelper.userId);
        DataAnalysisManager.logCustomEvent("_search", bundle -> {
            bundle.putString("_itemName", key);
            bundle.putString("_itemType", mScope);
            return null;
        });
        // The keyword is uploaded and logged even when the area prompt replaces the query.
        if (currentArea < locked) {
            showConfirm();
        } else {
            mSearchController.search(key, cityCode, mScope);
        }
        // Cleared so that onResume does not repeat a voice search that has already run.
        voiceResult = "";
    }

    private void showConfirm() {
        String area = null;
        // Maps lock levels 1 to 5 to the area label shown in the prompt. Any other level leaves
        // the label null.
        switch (locked) {
            case 1:
                area = "省及以下地区";
                break;
            case 2:
                area = "市及以下地区";
                break;
            case 3:
                area = "县、区及以下地区";
                break;
            case 4:
                area = "乡镇街道及以下地区";
                break;
            case 5:
                area = "社区、村";
                break;
            default:
                break;
        }
        // The label is wrapped in a font tag and rendered with Html.fromHtml so that it appears in
        // colour. The confirm button opens the area picker the same way the city button does;
        // cancel only closes the dialog.
        String tip = "为了更准确的搜索出与您相关的结果，请先选择您所在的<font color='#1492ff'>%s</font>";
        tip = String.format(tip, area);
        AppDialogs.INSTANCE.confirm(this, "", Html.fromHtml(tip), "修改", () -> {
            Intent intent = new Intent(this, SelectAreaActivity.class);
            intent.putExtra("locked",locked);
            startActivityForResult(intent, REQ_CODE);
            return null;
        }, "取消", () -> null).show();
    }

    /**
     * Handles the first reply of a search. The list, the error view and the related-question and
     * related-topic holders are reset before the new reply is applied. A null reply or null data
     * returns after only showing the list and hiding the starting view.
     */
    public void getSearchResult(SearchInfo searchApplicationInfo) {
        lvSearchResult.setVisibility(View.VISIBLE);
        rlSearchInitialization.setVisibility(View.GONE);
        tvClearHistory.setVisibility(View.GONE);
        if (searchApplicationInfo == null || searchApplicationInfo.getData() == null) {
            return;
        }
        mDataSearchResultList.clear();
        mRelatedQuestionBean = null;
        mRelatedTopic = null;
        if(searchApplicationInfo.getResultCode().equals("0")) {
            layoutNetError.setVisibility(View.GONE);
            rlSearchInitialization.setVisibility(View.GONE);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            SearchInfo.DataBean searchInfoData = searchApplicationInfo.getData();
            List<SearchInfo.DataBean.ResultsBean> result = searchInfoData.getResults();
            for(SearchInfo.DataBean.ResultsBean bean:result) {
                // Hits in category "02" are emptied here and filled by the paged requests. The
                // empty list also tells getSearchRelultMore to insert the related items on the
                // first page.
                if ("02".equals(bean.getCategoryCode())) {
                    if (bean.getHits() != null) {
                        bean.getHits().clear();
                    }
                }
                if ("03".equals(bean.getCategoryCode())) {// 找相关问题
                    mRelatedQuestionBean = bean;
                }
                if ("04".equals(bean.getCategoryCode())) { // 找相关主题
                    mRelatedTopic = bean;
                }
            }
            // The related-question and related-topic beans are reset per reply above, so only this
            // reply's categories are taken out and inserted later.
            if (mRelatedQuestionBean != null)
                result.remove(mRelatedQuestionBean);
            if (mRelatedTopic != null) {
                result.remove(mRelatedTopic);
            }
            mDataSearchResultList.addAll(result);
            // The adapter gets the keyword that was actually searched, which is the hint when the
            // field is empty.
            if (etSearch.getText().toString().equals("")) {
                mSearchResultAdapter.setSearch(etSearch.getHint().toString());
            } else {
                mSearchResultAdapter.setSearch(etSearch.getText().toString());
            }
            if (searchInfoData.getSearchRange() != null) {
                // A town count of 0 marks the adapter's town section as empty, but only at area
                // level 3. The village check below works the same way at level 4.
                if (searchInfoData.getSearchRange().getTown() == 0 && currentArea == 3) {// 县区以下空页面
                    mSearchResultAdapter.setTown(0);
                }
                if (searchInfoData.getSearchRange().getVillage() == 0 && currentArea == 4) {//乡镇以下空页面
                    mSearchResultAdapter.setVillage(0);
                }
            }
            // Starts the first page of "02" hits right after the section list is in place, so
            // those hits always arrive through getSearchRelultMore.
            loadMore();
        } else {
            rlSearchInitialization.setVisibility(View.GONE);
            pullToRefreshLayout.setVisibility(View.GONE);
            layoutNetError.setVisibility(View.VISIBLE);
            // A non-"0" result code shows the error layout with the description and image taken
            // from the reply's own data.
            tvNoContent.setText(searchApplicationInfo.getData().getEmptyDescription());
            Glide.with(this).load(searchApplicationInfo.getData().getEmptyUrl()).into(ivNoContent);
        }
    }

    /**
     * Handles each paged reply. The flag and counter are updated before the null check, so any
     * reply that arrives while loading advances dataPosition by 10. Only a reply with result code
     * "0" adds hits, and only to the existing "02" section.
     */
    public void getSearchRelultMore(SearchInfo searchApplicationInfo) {
        if(mIsLoadMore) {
            pullToRefreshLayout.finishLoadMore();
            mIsLoadMore = false;
            dataPosition += 10;
        }
        if(searchApplicationInfo == null || searchApplicationInfo.getData() == null) {
            return;
        }
        SearchInfo.DataBean searchInfoData = searchApplicationInfo.getData();
        List<SearchInfo.DataBean.ResultsBean> result = searchInfoData.getResults();
        if(searchApplicationInfo.getResultCode().equals("0")) {
            for (SearchInfo.DataBean.ResultsBean bean : mDataSearchResultList) {
                if ("02".equals(bean.getCategoryCode())) {
                    // The paged reply's first result is taken as the "02" hits. Related items are
                    // spliced in only while the section is still empty, which means once, on the
                    // first page.
                    List<SearchInfo.DataBean.ResultsBean.HitsBean> list =
                            result.isEmpty() || result.get(0) == null ? null : result.get(0).getHits();
                    if (list == null) {
                        continue;
                    }
                    if (bean.getHits().isEmpty()) {
                        addPluginData(list);
                    }
                    // Hits are appended after the related items, so on the first page these items
                    // come before the server hits when there are fewer than eight, and sit among
                    // them otherwise.
                    bean.getHits().addAll(list);
                }
            }
            mSearchResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the related question and topic to the first page of "02" hits. With fewer than eight
     * hits, the question and then the topic are appended at the end. With eight or more, each is
     * inserted at a fixed position.
     */
    private void addPluginData(List<SearchInfo.DataBean.ResultsBean.HitsBean> list) {
        if (list == null || list.size() < 8) {
            // 添加相关问题
            if (mRelatedQuestionBean != null) {
                SearchInfo.DataBean.ResultsBean.HitsBean hitsBean5 = new SearchInfo.DataBean.ResultsBean.HitsBean();
                hitsBean5.setSubResultsBean(mRelatedQuestionBean);
                list.add(hitsBean5);
            }
            // 添加相关主题
            if (mRelatedTopic != null) {
                SearchInfo.DataBean.ResultsBean.HitsBean hitsBean8 = new SearchInfo.DataBean.ResultsBean.HitsBean();
                hitsBean8.setSubResultsBean(mRelatedTopic);
                list.add(hitsBean8);
            }
        } else {
            // The default positions are 5 for the topic and 8 for the question. A
            // "search_research_order" config with "topic" and "news" keys overrides them. A parse
            // error, or a missing key that fails to unbox, leaves whatever values were assigned
            // before the error.
            int relatedTopicIndex = 5;
            int relatedQuestionIndex = 8;

            String searchResearchOrder = ConfigManager.getConfigManagerInstance().getConfig("search_research_order");
            if (!TextUtils.isEmpty(searchResearchOrder)) {
                try {
                    JSONObject config = JSON.parseObject(searchResearchOrder);
                    relatedTopicIndex = config.getInteger("topic");
                    relatedQuestionIndex = config.getInteger("news");
                } catch (Exception e) {}
            }
            // The topic goes in first, so its insertion shifts later entries. For example, with 10
            // hits the topic lands at index 5, the list grows to 11, and the question then lands
            // at index 8.
            if (mRelatedTopic != null && !list.contains(mRelatedTopic)) {
                SearchInfo.DataBean.ResultsBean.HitsBean relatedTopicBean = new SearchInfo.DataBean.ResultsBean.HitsBean();
                relatedTopicBean.setSubResultsBean(mRelatedTopic);
                // keep a configured index inside the list bounds
                list.add(Math.max(0, Math.min(relatedTopicIndex, list.size())), relatedTopicBean);
            }
            if (mRelatedQuestionBean != null) {
                SearchInfo.DataBean.ResultsBean.HitsBean relatedQuestionBean = new SearchInfo.DataBean.ResultsBean.HitsBean();
                relatedQuestionBean.setSubResultsBean(mRelatedQuestionBean);
                list.add(Math.max(0, Math.min(relatedQuestionIndex, list.size())), relatedQuestionBean);
            }
        }
    }

    /**
     * Callbacks from the subscribe and unsubscribe controllers. They redraw the list so that the
     * changed subscription state is shown, then show a toast.
     */
    public void subscribeSuccess() {
        mSearchResultAdapter.notifyDataSetChanged();
        Tools.showToast("订阅成功");
    }

    public void deleteSuccess() {
        mSearchResultAdapter.notifyDataSetChanged();
        Tools.showToast("取消订阅成功");
    }

    /**
     * Reloads history from SearchController into the shared list and shows the history header, the
     * clear button and the list only when there is at least one entry.
     */
    private void initOrRefreshHistory() {
        mDataHistoryRecord.clear();
        mDataHistoryRecord.addAll(mSearchController.getLocalHistories());
        mHistoryRecordAdapter.notifyDataSetChanged();

        if (mDataHistoryRecord.size() == 0) {
            tvClearHistory.setVisibility(View.GONE);
            tvHistoryRecord.setVisibility(View.GONE);
            rlHistory.setVisibility(View.GONE);
        } else {
            tvClearHistory.setVisibility(View.VISIBLE);
            tvHistoryRecord.setVisibility(View.VISIBLE);
            rlHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            voiceResult = bundle.getString("classname");
            mScope = bundle.getString(EXTRA_SCOPE, SCOPE_ALL);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null){
            voiceResult = intent.getStringExtra("classname");
        }
    }

    /**
     * Receives the hot-word reply. The old words are cleared first, and null data returns without
     * notifying the adapter.
     */
    public void setHotWords1(SearchHotWordsInfo searchHotWordsInfo) {
        mDataHotSearch.clear();
        if (searchHotWordsInfo.getData() == null) { return; }
        // The first hot word becomes the field hint, which the search icon and the IME action
        // search when the field is empty.
        mHotWords = searchHotWordsInfo.getData().getHotWordFirst();
        etSearch.setHint(mHotWords);
        if (searchHotWordsInfo.getData().getHotWordList() != null) {
            // The list is split on commas and empty pieces are skipped. For example, "a,,b" gives
            // two words.
            String[] hotWordList = searchHotWordsInfo.getData().getHotWordList().split(",");
            for (String aHotWordList : hotWordList) {
                if (!TextUtils.isEmpty(aHotWordList))
                    mDataHotSearch.add(aHotWordList);
            }
        }
        mHotSearchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Each controller is unregistered from the event bus, and any suggestion request in flight
        // is disposed, so no callback reaches this screen after it is destroyed.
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
        // Applies only to replies from the area picker with RESULT_OK and data. A reply missing
        // the code or the name is ignored after position has been read.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK && data != null) {
            cityCode = data.getStringExtra("code");
            areaName = data.getStringExtra("name");
            // A missing position defaults to -1, which gives a currentArea of 0.
            position = data.getIntExtra("position",-1);
            if (cityCode == null || areaName == null) {
                return;
            }
            if (areaName.contains("本级")) {
                areaName = areaName.substring(0, areaName.length() - 2);
            }
            if (areaName.length() > 6) {
                areaName = areaName.substring(0, 5)+"...";
            }
            if ("浙江省".equals(areaName)) {
                areaName = "省级";
            }
            tvCity.setText(areaName);
            // The picker's position plus one becomes the area level. For example, position 2 gives
            // level 3, which the town empty-page check in getSearchResult uses.
            currentArea = position + 1;
            mSearchResultAdapter.setPosition(currentArea);
            // The new code is stored exactly as returned and is used to reload hot words and,
            // through the adapter setters, for later searches.
            mSearchHotWordsController.searchHotWords(cityCode);
            mSearchResultAdapter.setAreaName(areaName);
            mSearchResultAdapter.setCityCode(cityCode);
            // Clearing the field triggers afterTextChanged, which returns the screen to its
            // starting view under the new area.
            etSearch.setText("");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
