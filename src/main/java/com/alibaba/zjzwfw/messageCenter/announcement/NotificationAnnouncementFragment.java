/*
 * Shows a paged list of announcements for one city code, with refresh and load-more callbacks from
 * SmartRefreshFragment. Both refreshData and onLoadMoreData ask AnnouncementPresenter for the page
 * number held by getNextPageNo with PAGE_SIZE items. They advance that number only on success and
 * share one Disposable, so a new request cancels a pending one. A refresh replaces the adapter
 * data and switches between the list and the empty text; a load-more appends. Tapping an item
 * opens its URL as a web page.
 */
package com.alibaba.zjzwfw.messageCenter.announcement;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.module.message.MessageRepo;
import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean;
import com.ali.zw.common.smartrefresh.SmartRefreshFragment;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.router.R;
import com.midanor.zjzwfw.feature.LoadingDialogImp;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NotificationAnnouncementFragment extends SmartRefreshFragment implements AnnouncementAdapter.OnItemClickListener {

    /**
     * Argument key for the region code that newInstance stores and onCreate reads into mCityCode.
     */
    private static final String ARG_CITY_CODE = "cityCode";
    private String mCityCode;

    private RecyclerView rlContent;
    private TextView tvNoContent;
    private LoadingDialogImp mDialog;
    private AnnouncementAdapter mAdapter;
    private Disposable mDisposable;

    /**
     * A page of exactly 10 items counts as "maybe more"; for example 7 items ends paging, while 10
     * leaves load-more enabled.
     */
    private final int PAGE_SIZE = 10;

    private AnnouncementPresenter mPresenter = new AnnouncementPresenter(MessageRepo.getInstance());

    /**
     * Kept between load-more calls so a failed request reports the last known state instead of
     * guessing.
     */
    private boolean mHasMore = true;

    public NotificationAnnouncementFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCityCode = getArguments().getString(ARG_CITY_CODE);
        }
    }

    @Override
    protected void setupViewStubRes() {
        super.setupViewStubRes();
        setActionBarLayoutRes(-1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        llRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        tvNoContent = view.findViewById(com.eldero.android.zhejiang.activity.R.id.tv_empty);
        rlContent = view.findViewById(com.eldero.android.zhejiang.activity.R.id.rv_content);
        mAdapter = new AnnouncementAdapter(this);
        rlContent.setAdapter(mAdapter);

        // The first load starts as soon as the views exist, without a pull gesture.
        refreshData();
    }

    private void refreshData() {
        // Cancels any in-flight refresh or load-more so its callbacks cannot overwrite the result
        // of this request.
        if (null!=mDisposable){
            mDisposable.dispose();
        }

        // Uses whatever page number getNextPageNo currently holds rather than a fixed first page.
        mDisposable = mPresenter.getList(mCityCode,getNextPageNo(),PAGE_SIZE)
                .doOnSuccess(new Consumer<List<AnnouncementBean>>() {
                    @Override
                    public void accept(List<AnnouncementBean> announcementBeans) throws Exception {
                        // doOnSuccess runs before the subscriber, so the refresh indicator and
                        // page counter update before the list is replaced.
                        finishRefresh(announcementBeans.size() == PAGE_SIZE);
                        setNextPageNo(getNextPageNo() + 1);
                    }
                })
                .subscribe(new Consumer<List<AnnouncementBean>>() {
                    @Override
                    public void accept(List<AnnouncementBean> announcementBeans) throws Exception {
                        mAdapter.setData(announcementBeans);
                        mAdapter.notifyDataSetChanged();
                        // A null or empty result hides the list and shows the empty text.
                        if (announcementBeans != null && !announcementBeans.isEmpty()) {
                            rlContent.setVisibility(View.VISIBLE);
                            tvNoContent.setVisibility(View.GONE);
                        } else {
                            rlContent.setVisibility(View.GONE);
                            tvNoContent.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the page number is not advanced, so the next request asks for
                        // the same page; the toast text comes from ExceptionResolver.
                        finishRefresh(true);
                        Tools.showToast(ExceptionResolver.msgFor(throwable));
                    }
                });
    }

    @Override
    public void onRefreshData() {
        refreshData();
    }

    @Override
    public void onLoadMoreData() {
        if (null!=mDisposable){
            mDisposable.dispose();
        }

        mDisposable = mPresenter.getList(mCityCode,getNextPageNo(),PAGE_SIZE)
                .doOnSuccess(new Consumer<List<AnnouncementBean>>() {
                    @Override
                    public void accept(List<AnnouncementBean> announcementBeans) throws Exception {
                        // Same page-size rule as refresh: fewer than 10 items sets mHasMore to
                        // false and tells the footer that loading has ended.
                        mHasMore = announcementBeans.size() == PAGE_SIZE;
                        setNextPageNo(getNextPageNo() + 1);
                        finishLoadMore(mHasMore);
                    }
                })
                .subscribe(new Consumer<List<AnnouncementBean>>() {
                    @Override
                    public void accept(List<AnnouncementBean> announcementBeans) throws Exception {
                        // Appends to the list returned by getData instead of replacing it; with no
                        // list yet (the first refresh failed), this page becomes the list.
                        if (mAdapter.getData() == null) {
                            mAdapter.setData(announcementBeans);
                        } else {
                            mAdapter.getData().addAll(announcementBeans);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reuses the previous mHasMore so a network error does not switch off
                        // further loading.
                        finishLoadMore(mHasMore);
                        Tools.showToast(ExceptionResolver.msgFor(throwable));
                    }
                });
    }

    @Override
    public void onAnnounceClick(@NotNull AnnouncementBean announcementBean) {
        // Opens the announcement URL in a web page titled "公告详情".
        OpenH5Util.openH5(getContext(), announcementBean.getUrl(), "公告详情");

        Bundle bundle = new Bundle();
        bundle.putString("_itemType", "announce");
        bundle.putString("_itemName", announcementBean.getTitle());
        bundle.putString("_itemContent", announcementBean.getOrigin());
        bundle.putBoolean("_booleanValue", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending request so its callbacks do not reach the adapter or views after the
        // view is destroyed.
        if(mDisposable != null){
            mDisposable.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mDialog = new LoadingDialogImp(context);
    }

    /**
     * The city code travels in the arguments Bundle and is read back in onCreate.
     */
    public static NotificationAnnouncementFragment newInstance(String cityCode) {
        Bundle args = new Bundle();
        args.putString(ARG_CITY_CODE, cityCode);
        NotificationAnnouncementFragment fragment = new NotificationAnnouncementFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
