/*
 * Shows a paged list of work items for the current app region in a pull-to-refresh RecyclerView. A
 * refresh resets paging to page one and records the region code, while a load-more asks for the
 * next page under that same code. Both go through fetchData, which keeps at most one request alive
 * by disposing the previous one. Results replace or extend the adapter's data, and the size of
 * each page decides whether load-more stays enabled. The list is fetched again on resume when the
 * app region has changed, and any pending request is dropped when the view is destroyed.
 */
package com.ali.zw.biz.workservice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean;
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo;
import com.ali.zw.biz.workservice.adapter.WorkServiceBaseAdapter;
import com.ali.zw.biz.workservice.other.WorkServicePresenter;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.utils.Tools;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class WorkServiceBaseFragment extends Fragment {

    /**
     * True when the last successful page was full, so another page may exist; failed requests
     * leave it unchanged.
     */
    private boolean hasMore;

    /**
     * Read in onViewCreated to build the adapter and again on every request, so it has to be set
     * before the view is created.
     */
    protected boolean mForPerson = false;
    /**
     * Region code of the last refresh; load-more requests reuse it so every page of one list comes
     * from the same region.
     */
    private String mCityCode;
    private WorkServiceBaseAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private WorkServicePresenter mPresenter = new WorkServicePresenter(ChoreRepo.getInstance());
    private Disposable mDisposable;

    private final static int PAGE_SIZE = 20;
    private int nextPageNo = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_service_base, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView_content);
        mAdapter = new WorkServiceBaseAdapter(mForPerson);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        setListener();

        refreshData();
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first refresh, the list is reloaded on resume only when the app region differs
        // from the one it was loaded for.
        if (mCityCode != null && !mCityCode.equals(RegionUtil.getAppRegionCode())) {
            refreshData();
        }
    }

    public WorkServiceBaseFragment() {}

    private void refreshData() {
        hasMore = true;
        nextPageNo = 1;
        fetchData(false);
    }

    private void loadMore() {
        nextPageNo++;
        fetchData(true);
    }

    private void fetchData(final boolean loadMore) {
        if (!loadMore) {
            mCityCode = RegionUtil.getAppRegionCode();
        }

        // Cancels the in-flight request so a late response from an older refresh or page cannot
        // overwrite or extend the newer list.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.getWorkList(mForPerson, mCityCode, nextPageNo, PAGE_SIZE).doOnSuccess(new Consumer<List<WorkItemBean>>() {
            @Override
            public void accept(List<WorkItemBean> list) throws Exception {
                // A full page suggests more data: 20 items enables load-more, while 13 items or a
                // null list disables it.
                hasMore = list != null && list.size() >= PAGE_SIZE;
                mRefreshLayout.setEnableLoadMore(hasMore);
            }
        }).subscribe(new Consumer<List<WorkItemBean>>() {
            @Override
            public void accept(List<WorkItemBean> list) throws Exception {
                if (loadMore) {
                    mAdapter.appendData(list);
                } else {
                    mAdapter.setData(list);
                }
                finishLoadData();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                if (loadMore) {
                    // Rolls the page number back so the next load-more retries the same page; for
                    // example, after pages 1 to 3 a failed request for page 4 resets it to 3.
                    nextPageNo--;
                }
                finishLoadData();
                // Restores the load-more switch from the last successful page, since the failed
                // request did not update hasMore.
                mRefreshLayout.setEnableLoadMore(hasMore);
                Tools.showToast(ExceptionResolver.msgFor(e));
            }
        });
    }

    private void finishLoadData() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending request so its callbacks cannot touch the adapter or the refresh
        // layout after the views are gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
