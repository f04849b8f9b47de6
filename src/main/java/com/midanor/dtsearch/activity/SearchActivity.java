/*
 * Runs the search screen, which has a history-and-hot-words list, a results list and an
 * empty-state view, with one of them visible at a time. A search starts from the keyboard action,
 * a hot word, a history word, an incoming intent or a city change. Each one calls
 * SearchController.search with the word and mCityCode, and all but the city change also save the
 * word to history. The controller returns results through initHotWords and initRecycleView.
 * History lives in the SearchDataDao table, keyed by SEARCH_WORDS plus the word, and mCityCode is
 * derived from the three-slot city arrays.
 */
package com.midanor.dtsearch.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.annotation.Router;
import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.common.GlobalConstant;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.SearchInfo;
import com.midanor.dtdataengine.local.entity.SearchData;
import com.midanor.dtdataengine.local.greendao.SearchDataDao;
import com.midanor.dtrouter.Routers;
import com.midanor.dtsearch.R;
import com.midanor.dtsearch.adapter.SearchAdapter;
import com.midanor.dtsearch.adapter.SearchResultAdapter;
import com.midanor.dtsearch.controller.SearchController;
import com.midanor.dtsearch.decoration.SearchResultDecoration;

import java.util.Date;
import java.util.List;

@Router("SearchActivity")
public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchAdapter.OnHistoryItemClick, SearchAdapter.OnHotItemClick, SearchAdapter.OnDeleteImageClick,TextView.OnEditorActionListener,TextWatcher {

    /**
     * Prefix for history row keys. A given word always maps to the same key, so saving it again
     * replaces the old row and refreshes its date.
     */
    private static final String SEARCH_WORDS = "历史记录";
    private EditText mEtSearch;
    private TextView mTvCancel;
    private RecyclerView mRvSearch;
    private SearchAdapter mSearchAdapter;
    private String mHotWord;
    /**
     * Most history rows loaded and kept; after an insert pushes the count past this, one row
     * beyond it is deleted.
     */
    private static final int MAX_SIZE = 5;
    private String[] mHotWords;
    private List<SearchData> mSearchData;
    private ImageView mIvVoice;
    private ImageView mIvBack;
    private TextView mTvCity;
    public static final String APP_RESULT = "01";
    public static final String WORK_RESULT = "02";
    public static final String NEWS_RESULT = "03";
    public static final String SUBJECT_RESULT = "04";
    private RecyclerView mRvSearchResult;
    private SearchResultAdapter mSearchResultAdapter;
    private ImageView mIvClean;
    private TextView mTvEmpty;
    private LinearLayout mLlEmpty;
    private String mWord;
    private SearchController mSearchController;
    /**
     * Request code used to open the city picker and to match its result in onActivityResult.
     */
    public static final int SEARCH_CODE = 10088;
    /**
     * Slot 0 holds the fixed province default, slot 1 the city and slot 2 the county; mCityId
     * follows the same layout.
     */
    private String[] mCityName = new String[3];
    private String[] mCityId = new String[3];
    /**
     * Region code sent with every search and hot-word request; only setCityCode writes it.
     */
    private String mCityCode;


    @Override
    protected int initLayout() {
        return R.layout.dtsearch_activity_search;
    }

    @Override
    protected void findView() {
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mRvSearch = (RecyclerView) findViewById(R.id.rv_search);
        mIvVoice = (ImageView) findViewById(R.id.iv_voice);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mRvSearchResult = (RecyclerView) findViewById(R.id.rv_searchResult);
        mIvClean = (ImageView) findViewById(R.id.iv_clean);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Must run first so that mCityCode is set before the hot-word request below uses it.
        initCityData();
        mSearchAdapter = new SearchAdapter(this);
        mSearchController = new SearchController(this);
        mSearchResultAdapter = new SearchResultAdapter(this);
        mSearchResultAdapter.setSearchController(mSearchController);
        mRvSearchResult.addItemDecoration(new SearchResultDecoration());
        // The result comes back later through initHotWords.
        mSearchController.searchHotWords(mCityCode);
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mRvSearch.setAdapter(mSearchAdapter);
        // Loads history into mSearchData; it reaches the adapter when initHotWords or another
        // refresh passes it on.
        initHistoryWords();
    }

    private void initCityData() {
        //界面显示的默认数据
        mCityName[0] = "河南省";
        // Empty strings mark a missing city or county, which setCityName and setCityCode skip in
        // favour of the next level up.
        mCityName[1] = SharedPreferencesUtil.getString("city_name", "");
        mCityName[2] = SharedPreferencesUtil.getString("county_name", "");
        //请求通讯录接口的默认数据
        mCityId[0] = GlobalConstant.DEFAULT_CITY_CODE;
        mCityId[1] = SharedPreferencesUtil.getString("city_id", "");
        mCityId[2] = SharedPreferencesUtil.getString("county_id", "");
        setCityName();
        setCityCode();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so getIntent below reads the new extras rather
        // than the ones the activity started with.
        setIntent(intent);
        String searchKey = getIntent().getStringExtra("Search_key");
        // Nothing happens unless a non-empty Search_key extra is present.
        if (!Tools.isEmpty(searchKey)) {
            mWord = searchKey;
            mSearchController.search(mWord, mCityCode, 4);
            mEtSearch.setText(mWord);
            insetOrReplaceHistoryWord(mWord);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the result list each time the screen comes back, which needs
        // mSearchResultAdapter already created in initView.
        updateSubscribeData();
    }

    @Override
    protected void initListener() {
        mIvClean.setOnClickListener(this);
        if (mTvCancel != null) {
            mTvCancel.setOnClickListener(this);
        }
        if (mIvBack != null) {
            mIvBack.setOnClickListener(this);
        }
        if (mIvVoice != null) {
            mIvVoice.setOnClickListener(this);
        }
        mTvCity.setOnClickListener(this);
        mSearchAdapter.setOnHotItemClick(this);
        mSearchAdapter.setOnDeleteClick(this);
        mSearchAdapter.setOnHistoryItemClick(this);
        mEtSearch.setOnEditorActionListener(this);
        mEtSearch.addTextChangedListener(this);
    }


    /**
     * Receives the default hot word and the hot-word list. The default word becomes the hint, and
     * onEditorAction searches the hint when the field is empty. History is passed again so that
     * one refresh shows both sections.
     */
    public void initHotWords(String hotWords, String[] data) {
        mHotWord = hotWords;
        mHotWords = data;
        mEtSearch.setHint(Tools.isEmpty(mHotWord) ? "" : mHotWord);
        mSearchAdapter.setHotSearchWords(mHotWords);
        mSearchAdapter.setHistorySearchWords(mSearchData);
        mSearchAdapter.notifyDataSetChanged();
    }

    public void initHistory() {
        mSearchAdapter.setHistorySearchWords(mSearchData);
        mSearchAdapter.notifyDataSetChanged();
    }


    public void initRecycleView(SearchInfo resultsBeen) {
        // Null or empty results at any level switch to the empty view; otherwise the history list
        // is hidden and the results list is shown.
        if (resultsBeen == null || resultsBeen.getData() == null || resultsBeen.getData().getResults() == null ||
                resultsBeen.getData().getResults().size() == 0) {
            showEmptyView();
        } else {
            mRvSearch.setVisibility(View.GONE);
            mRvSearchResult.setVisibility(View.VISIBLE);
            // The layout manager and adapter are set each time results arrive, not once in
            // initView.
            mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
            mRvSearchResult.setAdapter(mSearchResultAdapter);
            mSearchResultAdapter.setData(resultsBeen.getData().getResults());
            // The adapter gets the word and city code that produced these results.
            mSearchResultAdapter.setWord(mWord);
            mSearchResultAdapter.setCityCode(mCityCode);
            mSearchResultAdapter.notifyDataSetChanged();
        }
    }


    public void updateSubscribeData() {
        mSearchResultAdapter.notifyDataSetChanged();
    }

    private void showEmptyView() {
        mRvSearch.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.VISIBLE);
        mRvSearchResult.setVisibility(View.GONE);
        // The message is built from mWord, so mWord must be set before the search that leads here.
        mTvEmpty.setText("找不到任何与“" + mWord + "”匹配的内容");
    }

    /**
     * Returns to the history view. It reloads history from the database, clears the word and the
     * field (setText triggers afterTextChanged, which hides the clear icon), and hides the results
     * and empty views.
     */
    private void showSearchView() {
        initHistoryWords();
        mWord = "";
        mEtSearch.setText("");
        mLlEmpty.setVisibility(View.GONE);
        mRvSearch.setVisibility(View.VISIBLE);
        mRvSearchResult.setVisibility(View.GONE);
        mSearchAdapter.setHistorySearchWords(mSearchData);
        mSearchAdapter.notifyDataSetChanged();
    }

    /**
     * 数据库查询历史搜索数据
     */
    public void initHistoryWords() {
        // mSearchData is refreshed only when this first query returns non-null; otherwise it keeps
        // its previous value. The second query returns at most MAX_SIZE prefixed rows, newest
        // first.
        if (DataRepository.sDaoSession.getSearchDataDao().queryBuilder().where(SearchDataDao.Properties.Id.like(SEARCH_WORDS)).list() != null) {
            mSearchData = DataRepository.sDaoSession.getSearchDataDao().queryBuilder().where(SearchDataDao.Properties.Id.like(SEARCH_WORDS + "%")).orderDesc(SearchDataDao.Properties.Date).limit(MAX_SIZE).list();
        }
    }

    /**
     * Empty words are ignored. Because the key is SEARCH_WORDS plus the word, repeating a search
     * moves that word to the top instead of adding a duplicate.
     */
    public void insetOrReplaceHistoryWord(String searchWords) {
        if (!Tools.isEmpty(searchWords)) {
            DataRepository.sDaoSession.getSearchDataDao().insertOrReplace(new SearchData(SEARCH_WORDS + searchWords, searchWords, new Date()));
            //清理多余数据
            int size = DataRepository.sDaoSession.getSearchDataDao().queryBuilder().where(SearchDataDao.Properties.Id.like(SEARCH_WORDS + "%")).orderDesc(SearchDataDao.Properties.Date).list().size();
            if (size > MAX_SIZE) {
                // With offset MAX_SIZE this returns the rows past the newest five; the first one
                // is the oldest left over, and it is deleted. For example, with 6 rows the 6th
                // newest goes.
                List<SearchData> extraData = DataRepository.sDaoSession.getSearchDataDao().queryBuilder().where(SearchDataDao.Properties.Id.like(SEARCH_WORDS + "%")).limit(MAX_SIZE).offset(MAX_SIZE).orderDesc(SearchDataDao.Properties.Date).list();
                // Deletes by the stored word, which deleteHistoryWord turns back into the same
                // key.
                deleteHistoryWord(extraData.get(0).getData());
            }
        }
    }

    public void deleteHistoryWord(String data) {
        // The key is rebuilt the same way as in insetOrReplaceHistoryWord.
        DataRepository.sDaoSession.getSearchDataDao().deleteByKey(SEARCH_WORDS + data);
    }

    public void deleteAllHistoryWords() {
        // Clears every row of the SearchDataDao table, not only the rows with the SEARCH_WORDS
        // prefix.
        DataRepository.sDaoSession.getSearchDataDao().deleteAll();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel || id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_clean) {
            showSearchView();
        } else if (id == R.id.iv_voice) {
            turnToNextActivity(SearchVoiceActivity.class);
        } else if (id == R.id.tv_city) {
            // The picked city comes back through onActivityResult with SEARCH_CODE.
            Routers.openForResult(this, "router://SelectCityActivity", SEARCH_CODE);
        }
    }

    @Override
    public void onHistoryClick(View v) {
        // The tag holds the row position as an Integer, used as an index into mSearchData, so this
        // list must match what the adapter shows.
        String data = mSearchData.get((Integer) v.getTag()).getData();
        mWord = data;
        mEtSearch.setText(data);
        mSearchController.search(data, mCityCode, 4);
        insetOrReplaceHistoryWord(data);
    }

    @Override
    public void onHotClick(View v) {
        // The tag is the index of the word within mHotWords.
        String data = mHotWords[(Integer) v.getTag()];
        mWord = data;
        mEtSearch.setText(data);
        mSearchController.search(data, mCityCode, 4);
        insetOrReplaceHistoryWord(data);
    }

    @Override
    public void onDeleteClick(View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定删除全部搜索记录吗？");
        // With a null listener the negative button just closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAllHistoryWords();
                // Reloads from the now-empty table, so the adapter shows no history.
                initHistoryWords();
                mSearchAdapter.setHistorySearchWords(mSearchData);
                mSearchAdapter.notifyDataSetChanged();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Back from the results or the empty view returns to the history view; only from the
        // history view does it leave the screen.
        if (mRvSearchResult.getVisibility() == View.VISIBLE || mLlEmpty.getVisibility() == View.VISIBLE) {
            showSearchView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An empty trimmed field falls back to the hint, which initHotWords sets to the default
        // hot word. If both are empty, an empty word is searched but not saved to history.
        String s = mEtSearch.getText().toString().trim();
        if (Tools.isEmpty(s)) {
            s = mEtSearch.getHint().toString().trim();
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_GO) {
            mWord = s;
            mSearchController.search(s, mCityCode, 4);
            insetOrReplaceHistoryWord(s);
        }
        // Returning false lets the editor's default action handling continue as well.
        return false;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift.
        if (Tools.isEmpty(mEtSearch.getText().toString())) {
            mIvClean.setVisibility(View.INVISIBLE);
        } else {
            mIvClean.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker changes the location, and slot 0 is reset
        // to the province default as in initCityData.
        if (requestCode == SEARCH_CODE && resultCode == RESULT_OK) {
            mCityName[0] = "河南省";
            mCityName[1] = data.getStringExtra("addressBookCityName");
            mCityName[2] = data.getStringExtra("addressBookCountyName");
            mCityId[0] = GlobalConstant.DEFAULT_CITY_CODE;
            mCityId[1] = data.getStringExtra("addressBookCityId");
            mCityId[2] = data.getStringExtra("addressBookCountyId");
            // mCityCode is rebuilt before research so that the new searches use the new region.
            setCityCode();
            setCityName();
            research();
        }
    }

    /**
     * Shows the most specific non-empty name: the county, then the city, then the province
     * default.
     */
    private void setCityName() {
        if (!Tools.isEmpty(mCityName[2])) {
            mTvCity.setText(mCityName[2]);
        } else if (!Tools.isEmpty(mCityName[1])) {
            mTvCity.setText(mCityName[1]);
        } else {
            mTvCity.setText(mCityName[0]);
        }
    }

    /**
     * Picks the most specific non-empty id. An id equal to DEFAULT_CITY_CODE is used as it is.
     * Otherwise a county id gets 999 appended, and a city id keeps its first four characters plus
     * 99, so 123456 becomes 123499; city ids need at least four characters for substring. With
     * neither id present, mCityId[0] is used.
     */
    private void setCityCode() {
        if (!Tools.isEmpty(mCityId[2])) {
            if (mCityId[2].equals(GlobalConstant.DEFAULT_CITY_CODE)) {
                mCityCode = mCityId[2];
            } else {
                mCityCode = mCityId[2] + "999";
            }
        } else if (!Tools.isEmpty(mCityId[1])) {
            if (mCityId[1].equals(GlobalConstant.DEFAULT_CITY_CODE)) {
                mCityCode = mCityId[1];
            } else {
                mCityCode = mCityId[1].substring(0, 4) + "99";
            }
        } else {
            mCityCode = mCityId[0];
        }
    }

    /**
     * Repeats the current search, if there is one, for the new region, and always reloads the hot
     * words for it.
     */
    private void research() {
        if (!Tools.isEmpty(mWord)) {
            mSearchController.search(mWord, mCityCode, 4);
        }
        mSearchController.searchHotWords(mCityCode);
    }
}
