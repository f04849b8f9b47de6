/*
 * Shared base for the certificate list tabs, owning the presenter, list, refresh layout, empty
 * view, adapter, live request and page counter. The view is built in onCreateView, and the first
 * load starts in onViewCreated through initOrRefresh. Pulling down resets mPageNum to 1 and calls
 * initOrRefresh, while pulling up increments it and calls loadMore. Subclasses supply the adapter
 * and both load methods, and report back through loadDataFinished, enableLoadingMore and
 * showEmptyView.
 */
package com.ali.zw.biz.certificate.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.certificate.other.CertificatePresenter;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

public abstract class BaseCertificateFragment extends Fragment {

    protected CertificatePresenter mPresenter;
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;
    protected View mEmptyView;
    protected RecyclerView.Adapter mAdapter;
    /**
     * Holds the subclass's current request; each new load disposes it first, and onDetach disposes
     * it so no callback reaches a detached fragment.
     */
    protected Disposable mDisposable;
    protected int mPageSize = 20;
    protected int mPageNum = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView, so it is ready for the first load in onViewCreated.
        mPresenter = new CertificatePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_certificate_layout, container, false);
        // initBaseView runs first, so a subclass's initView can already use mRefreshLayout and
        // mAdapter; the listeners are attached last.
        initBaseView(rootView);
        initView(rootView);
        setListener();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOrRefresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    protected void initBaseView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recyclerView_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        // getAdapter is called once, here, and subclasses cast mAdapter back to the type they
        // returned.
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mEmptyView = rootView.findViewById(R.id.view_empty);
    }

    protected void initView(View rootView) {
    }

    protected void setListener() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is bumped before loading, so a subclass whose load fails can step it
                // back.
                mPageNum++;
                loadMore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageNum = 1;
                initOrRefresh();
            }
        });
    }

    protected void showEmptyView(boolean visible) {
        mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The icon and text are set each time it is shown, so the empty state always shows the
        // certificate icon and text.
        if (visible) {
            ImageView ivEmpty = (ImageView) mEmptyView.findViewById(R.id.iv_empty);
            TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty);
            ivEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.mipmap.ic_card_empty);
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("暂无证件");
        }
    }

    protected void loadDataFinished() {
        // Ends both animations whichever one is running, so callers need not know what started the
        // load.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    protected void enableLoadingMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    protected void enableRefresh(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
    }

    protected abstract RecyclerView.Adapter getAdapter();

    protected abstract void loadMore();

    protected abstract void initOrRefresh();
}
