/*
 * Shows one category of news as a pull-to-refresh list with paged loading. NewsController fetches
 * pages and calls back into setData, setMoreData or setDataFail, which update the shared item
 * list, the adapter and the refresh layout's state. mPageId holds the next page to ask for: a
 * refresh resets it to 1, and each page that comes back full moves it on by one. Each item goes to
 * one of four view binders chosen from its type field. setId supplies the node id for every
 * request; while it is unset, fetchNewsDataList sends nothing.
 */
package com.midanor.dtnews.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtdataengine.bean.NewsListInfo;
import com.midanor.dtnews.R;
import com.midanor.dtnews.component.NewsBigImagesViewBinder;
import com.midanor.dtnews.component.NewsDecoration;
import com.midanor.dtnews.component.NewsMultiImageViewBinder;
import com.midanor.dtnews.component.NewsSmallImageViewBinder;
import com.midanor.dtnews.component.NewsTextViewBinder;
import com.midanor.dtnews.component.NewsType;
import com.midanor.dtnews.controller.NewsController;
import com.midanor.dtnews.holder.BaseNewsViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class NewsFragment extends BaseFragment implements BaseNewsViewHolder.onNewsClickListener{
    private RequestManager mRequestManager;
    private RecyclerView mRvNewsView;
    private LinearLayout mLlEmpty;
    private SmartRefreshLayout mSmartRefreshLayout;
    private Items mItems;
    private MultiTypeAdapter mMultiTypeAdapter;
    private String categoryId;
    private NewsController mNewsController;
    /**
     * Next page for load more. It starts at 1 and becomes 2 after a full first page.
     */
    private int mPageId = 1;
    public void setId(String id) {
        categoryId = id;
    }

    @Override
    public int initLayout() {
        return R.layout.dtnews_fragment_news;
    }

    @Override
    public void findView(View rootView) {
        mLlEmpty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        mRvNewsView = (RecyclerView) rootView.findViewById(R.id.rv_news);
        mSmartRefreshLayout=(SmartRefreshLayout)rootView.findViewById(R.id.srl);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mItems = new Items();
        mRequestManager = Glide.with(this);
        // The controller is built with this fragment so that its callbacks reach setData,
        // setMoreData and setDataFail.
        mNewsController = new NewsController(this);
        initNewsRecyclerView();
        initSmartRefreshLayout();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void updateView() {
        // Loads the first page only while the list is empty, so returning to a filled list does
        // not reload it. mItems is created in initView, which has to run first.
        if(mActivity != null && mNewsController != null && mItems.size() == 0){
            mNewsController.fetchNewsDataList(categoryId);
        }
    }

    @Override
    public void onNewsClick(View view) {

    }

    private void initNewsRecyclerView() {
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(NewsListInfo.DataBean.class).to(
                new NewsTextViewBinder(), new NewsSmallImageViewBinder(),
                new NewsBigImagesViewBinder(), new NewsMultiImageViewBinder(mRequestManager)
        ).withClassLinker(new ClassLinker<NewsListInfo.DataBean>() {
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<NewsListInfo.DataBean, ?>> index(@NonNull NewsListInfo.DataBean dataBean) {

                // Checks text, big, multi and small in that order. A type matching none of the
                // four indexes falls back to the text binder.
                return (NewsType.NEWS_TEXT.getIndex() == dataBean.getType()) ?
                        NewsTextViewBinder.class : NewsType.NEWS_BIG_IMG.getIndex() == dataBean.getType()?
                        NewsBigImagesViewBinder.class : NewsType.NEWS_MULTI_IMG.getIndex() == dataBean.getType()?
                        NewsMultiImageViewBinder.class : NewsType.NEWS_SMALL_IMG.getIndex() == dataBean.getType() ?
                        NewsSmallImageViewBinder.class : NewsTextViewBinder.class;

            }
        });
        mRvNewsView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvNewsView.addItemDecoration(new NewsDecoration());
        mRvNewsView.setAdapter(mMultiTypeAdapter);
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //拉取最新的数据
                mPageId = 1;
                // With mPageId back at 1, the next full page moves it to 2; the request itself
                // always asks for page 1.
                mNewsController.fetchNewsDataList(categoryId);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) { //请求更多的数据
                // Asks for the page mPageId points at; only the success handlers advance it.
                mNewsController.fetchMoreNewsData(categoryId, mPageId);
            }
        });
    }

    public void setData(NewsListInfo newsData) {
        // A refresh replaces the list, so old items are cleared before the new page is added. When
        // the page carries no data list, the screen ends up empty and the load more state is left
        // as it was.
        mItems.clear();
        mSmartRefreshLayout.finishRefresh();
        if (newsData.getData() != null) {
            mItems.addAll(newsData.getData());
            // Fewer than PAGE_SIZE items means this was the last page. For example, 9 items turns
            // load more off. A full 15 moves mPageId from 1 to 2 and turns load more back on, even
            // after an earlier last page.
            if(newsData.getData().size() < NewsController.PAGE_SIZE){
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                mSmartRefreshLayout.setEnableLoadMore(false);
            }else{
                mPageId ++;
                mSmartRefreshLayout.setNoMoreData(false);
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
        // The empty layout replaces the list whenever nothing is left, including when the page had
        // no data list.
        if (mItems.size() == 0) {
            mRvNewsView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvNewsView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            mMultiTypeAdapter.setItems(mItems);
            mMultiTypeAdapter.notifyDataSetChanged();
        }
    }

    public void setMoreData(NewsListInfo newsData){
        // Load more is finished first so the footer stops even when the page has no data list; in
        // that case nothing else changes.
        mSmartRefreshLayout.finishLoadMore();
        if (newsData.getData() != null) {
            mItems.addAll(newsData.getData());
            // A short page, for example 4 items on page 3, marks no more data and leaves mPageId
            // at 3. A full page moves it to 4.
            if(newsData.getData().size() < NewsController.PAGE_SIZE){
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                mPageId ++;
            }
            // setItems gets the same mItems list each time, and notifyDataSetChanged redraws the
            // whole list rather than just the appended rows.
            mMultiTypeAdapter.setItems(mItems);
            mMultiTypeAdapter.notifyDataSetChanged();
        }
    }

    /** A page that failed: the refresh or load more waiting on it ends; the same page is asked next time. */
    public void setDataFail() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
