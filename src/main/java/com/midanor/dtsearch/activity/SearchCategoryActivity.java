/*
 * Shows the full hit list for one search category, passed in as the "word", "type" and "cityCode"
 * intent extras, and loads further pages as the user pulls up. initView sets the title from the
 * type, wires the adapter and asks SearchController for the first page of 18 at offset 0. Each
 * pull-up asks for the next page from mStartNo. Results come back through initRecycleView, which
 * replaces the list, and loadMore, which appends to it. Both use only the result group whose
 * category code equals mType, and loadMore appends to the list that initRecycleView stored, so
 * that call must come first.
 */
package com.midanor.dtsearch.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtdataengine.bean.SearchInfo;
import com.midanor.dtsearch.R;
import com.midanor.dtsearch.adapter.ContentAdapter;
import com.midanor.dtsearch.controller.SearchController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 查看更多分类
 */

public class SearchCategoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page size of every request; a returned page with fewer hits than this is taken to be the
     * last one.
     */
    private static final int PAGE_SIZE = 18;
    private TextView mTvBack;
    private RecyclerView mRvApp;
    private SearchController mSearchController;
    private ContentAdapter mContentAdapter;
    private String mWord;
    /**
     * Offset for the next load-more request; it grows by PAGE_SIZE only after a full page arrives.
     */
    private int mStartNo = 0;
    private String mType;
    private String mCityCode;
    /**
     * List handed to the adapter: initRecycleView replaces this reference and loadMore appends to
     * it in place.
     */
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mData;
    private TextView mTvTitle;
    private ImageView mIvBack;
    private SmartRefreshLayout mSlr;

    @Override
    protected int initLayout() {
        return R.layout.dtsearch_activity_app_search_result;
    }

    @Override
    protected void findView() {
        mTvBack = findViewById(R.id.tv_rightOfLeft);
        mRvApp = findViewById(R.id.rv_search);
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_left);
        mSlr = findViewById(R.id.srl);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Registering the listener before mSearchController exists works because the listener
        // reads that field only when it fires, after initView has assigned it.
        initPtr();
        mWord = getIntent().getStringExtra("word");
        mType = getIntent().getStringExtra("type");
        mCityCode = getIntent().getStringExtra("cityCode");
        setName(mType);
        mSearchController = new SearchController(this);
        mRvApp.setLayoutManager(new LinearLayoutManager(this));
        mContentAdapter = new ContentAdapter(this, mType);
        mContentAdapter.setSearchController(mSearchController);
        mRvApp.setAdapter(mContentAdapter);
        // The first page always starts at offset 0, so mStartNo is still 0 until a full page comes
        // back.
        mSearchController.search(mWord, mCityCode, PAGE_SIZE, 0, mType);
    }

    private void setName(String type) {
        // Maps the category code to a title; any other code leaves the layout's own title text in
        // place.
        switch (type) {
            case "01":
                mTvTitle.setText("应用");
                break;
            case "03":
                mTvTitle.setText("新闻");
                break;
            case "02":
                mTvTitle.setText("指南");
                break;
            case "04":
                mTvTitle.setText("专题");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
    }

    private void initPtr() {
        mSlr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mSearchController.search(mWord, mCityCode, PAGE_SIZE, mStartNo, mType);
            }
        });
    }

    /**
     * Example: a matching group with 18 hits moves mStartNo from 0 to 18, so the next pull-up asks
     * for offset 18. A group with 10 hits disables further loading and leaves mStartNo unchanged.
     */
    public void initRecycleView(SearchInfo.DataBean data) {
        if (data.getResults() != null && data.getResults().size() > 0) {
            for (int i = 0; i < data.getResults().size(); i++) {
                if (data.getResults().get(i).getCategoryCode().equals(mType)) {
                    if (data.getResults().get(i).getHits().size() < PAGE_SIZE) {
                        mSlr.finishLoadMoreWithNoMoreData();
                    } else {
                        mStartNo += PAGE_SIZE;
                    }
                    // If no group matches mType, mData keeps its previous value (null on the first
                    // call) and that is what the adapter receives.
                    mData = data.getResults().get(i).getHits();
                }
            }
        }
        mContentAdapter.setData(mData);
        mContentAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the load-more spinner without marking the end of data, so pulling up can trigger
     * another request.
     */
    public void loadMoreFinish() {
        mSlr.finishLoadMore();
    }

    public void loadMore(SearchInfo.DataBean data) {
        if (data.getResults() != null && data.getResults().size() > 0) {
            for (int i = 0; i < data.getResults().size(); i++) {
                if (data.getResults().get(i).getCategoryCode().equals(mType)) {
                    if (data.getResults().get(i).getHits().size() < PAGE_SIZE) {
                        mSlr.finishLoadMoreWithNoMoreData();
                    } else {
                        mStartNo += PAGE_SIZE;
                    }
                    // Appends to the same list object the adapter was given, so mData must already
                    // hold the first page here.
                    mData.addAll(data.getResults().get(i).getHits());
                }
            }
        }
        mContentAdapter.setData(mData);
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * Redraws the rows from the data the adapter already holds; the null check covers a call that
     * arrives before initView has created the adapter.
     */
    public void updateSubscribeData() {
        //防止ContentAdapter为空
        if (mContentAdapter != null) {
            mContentAdapter.notifyDataSetChanged();
        }
    }
}
