/*
 * Shows a paged list of online work items, filtered either by department or by topic, with
 * pull-to-refresh and load-more. The factory methods pack the filter into arguments, and onCreate
 * unpacks them into fields. onViewCreated then builds the list, shows the loading dialog and asks
 * for page 1. Every page request goes through the presenter using the shared nextPageNo counter,
 * which the refresh, load-more and error paths all adjust. Tapping an item opens its page, first
 * fetching the link through a separate request when the item has none, and logs an analytics
 * event.
 */
package com.ali.zw.biz.workservice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.work.WorkBean;
import com.ali.zw.biz.workservice.adapter.WorkFilterResultAdapter;
import com.ali.zw.biz.workservice.other.ChoreRepo;
import com.ali.zw.biz.workservice.other.WorkFilterPresenter;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.utils.Tools;
import com.ali.zw.framework.widget.LoadingDialog;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Pair;

public class WorkFilterResultFragment extends Fragment {
    private static final String ARG_DEPARTMENT = "department";
    private static final String ARG_TOPIC = "topic";
    private static final String ARG_FOR_PERSON = "forPerson";
    private static final String ARG_CITY_CODE = "cityCode";
    private static final String ARG_CITY_NAME = "cityName";
    private static final String ARG_TOPIC_ID = "topicId";
    private static final String ARG_DEPARTMENT_ID = "departmentId";



    private WorkFilterPresenter mPresenter = new WorkFilterPresenter(ChoreRepo.getInstance());
    private RecyclerView mRecyclerView;
    private WorkFilterResultAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private boolean mForPerson;
    private Disposable mDisposable;
    private Disposable mLinkDisposable;
    private LoadingDialog mDialog;
    /**
     * Page number sent with the next request: it starts at 1, refresh resets it to 1, load-more
     * raises it, and a failed appended page lowers it again.
     */
    private int nextPageNo = 1;
    private TextView mTvNoContent;
    private String mCityCode;
    private String mTopic;
    private String mDepartment;
    /**
     * Which of the two ids is non-null tells the presenter and the analytics entry name which
     * filter is active; the department factory leaves the topic id null and the topic factory
     * leaves the department id null.
     */
    private String mTopicId;
    private String mDepartmentId;
    private String mCityName;

    /**
     * Sent as the page size of every request, and also the value that decides whether load-more
     * stays enabled after a reply.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Department mode stores no city name; onViewCreated hides the subtitle in this mode.
     */
    public static WorkFilterResultFragment newInstanceForDepartment(String cityCode, String departmentId, String department, boolean forPerson) {
        WorkFilterResultFragment fragment = new WorkFilterResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CITY_CODE, cityCode);
        bundle.putBoolean(ARG_FOR_PERSON, forPerson);
        bundle.putString(ARG_DEPARTMENT_ID, departmentId);
        bundle.putString(ARG_DEPARTMENT, department);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Topic mode stores the city name, which onViewCreated shows as the subtitle under the topic
     * title.
     */
    public static WorkFilterResultFragment newInstanceForTopic(String cityCode, String cityName, String topicId, String topic, boolean forPerson) {
        WorkFilterResultFragment fragment = new WorkFilterResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CITY_CODE, cityCode);
        bundle.putString(ARG_CITY_NAME, cityName);
        bundle.putBoolean(ARG_FOR_PERSON, forPerson);
        bundle.putString(ARG_TOPIC_ID, topicId);
        bundle.putString(ARG_TOPIC, topic);
        fragment.setArguments(bundle);
        return fragment;
    }

    public WorkFilterResultFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every filter field stays null and mForPerson stays false, so the
        // request carries no city, topic or department.
        if (getArguments() != null) {
            mForPerson = getArguments().getBoolean(ARG_FOR_PERSON);
            mCityCode = getArguments().getString(ARG_CITY_CODE);
            mCityName = getArguments().getString(ARG_CITY_NAME);
            mDepartment = getArguments().getString(ARG_DEPARTMENT);
            mDepartmentId = getArguments().getString(ARG_DEPARTMENT_ID);
            mTopic = getArguments().getString(ARG_TOPIC);
            mTopicId = getArguments().getString(ARG_TOPIC_ID);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_filter_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(com.ali.zw.router.R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        // The department name takes priority as the title, then the topic; if neither is set, the
        // layout's own title and subtitle stay unchanged.
        if (mDepartment != null) {
            ((TextView) view.findViewById(com.ali.zw.router.R.id.tv_title)).setText(mDepartment);
            ((TextView) view.findViewById(R.id.tv_sub_title)).setVisibility(View.GONE);
        } else if (mTopic != null) {
            ((TextView) view.findViewById(com.ali.zw.router.R.id.tv_title)).setText(mTopic);
            ((TextView) view.findViewById(R.id.tv_sub_title)).setText(mCityName);
        }
        mTvNoContent = view.findViewById(R.id.tv_empty);
        // Shown in place of the list when a replacing load returns no items.
        mTvNoContent.setText("暂无可在线办理的事项");
        mRecyclerView = view.findViewById(R.id.recycler_view_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WorkFilterResultAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout = view.findViewById(R.id.srl_home);
        // mDialog was created in onAttach, which runs earlier; whichever consumer of the first
        // request runs dismisses it.
        mDialog.show();
        // setListener uses mAdapter and mRefreshLayout, so it must run after both are assigned
        // above.
        setListener();
        initData();
    }

    /**
     * Starts from page 1 and replaces the adapter contents rather than appending to them.
     */
    private void initData() {
        nextPageNo = 1;
        loadData(false);
    }

    private void setListener() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number moves forward before the request is made. If that request fails,
                // the error consumer steps it back: for example, 2 becomes 3 on the pull, returns
                // to 2 on failure, and the next pull asks for page 3 again.
                nextPageNo++;
                loadData(true);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and replaces the list; loadData disposes any
                // pending load-more, so that request's consumers never run.
                nextPageNo = 1;
                loadData(false);
            }
        });
        mAdapter.setOnWorkClickListener(new WorkFilterResultAdapter.OnWorkClickListener() {

            @Override
            public void onWorkClick(WorkBean workBean) {
                // Items without a stored url get it from the presenter by id and title; the dialog
                // covers the lookup and is dismissed on both success and error.
                if (workBean.getUrl() == null) {
                    mDialog.show();
                    // The lookup has its own disposable, so a pending page request keeps running.
                    if (mLinkDisposable != null) {
                        mLinkDisposable.dispose();
                    }
                    mLinkDisposable = mPresenter.getLinkUrl(workBean.getWorkId(), workBean.getTitle())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String workUrl) throws Exception {
                                    mDialog.dismiss();
                                    if (getContext() != null) {
                                        // The context check skips opening the page if the fragment
                                        // detached while the lookup was running.
                                        OpenH5Util.openH5(getContext(), workUrl, "事项详情");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    mDialog.dismiss();
                                    Tools.showToast(ExceptionResolver.msgFor(throwable));
                                }
                            });
                } else {
                    if (getContext() != null) {
                        OpenH5Util.openH5(getContext(), workBean.getUrl(), "事项详情");
                    }
                }
                // The click event is logged right away, whether or not the link lookup has
                // finished or will succeed.
                Bundle b = new Bundle();
                b.putString("_itemId", workBean.getWorkId());
                b.putString("_regionCode", workBean.getRegionCode());
                b.putBoolean("_forPerson", mForPerson);
                b.putString("_itemName", workBean.getTitle());
                b.putString("_department", workBean.getDepartment());
                // Entry name is 1 for a department filter, 2 for a topic filter and 0 for neither.
                // The topic check runs second, so it wins when both ids are set: a department id
                // plus a topic id gives 2.
                String entryName = mDepartmentId != null ? "1" : "0";
                entryName = mTopicId != null ? "2" : entryName;
                b.putString("_entryName", entryName);
                DataAnalysisHelper.logEventWithBundle("_workClick", b);
            }

            @Override
            public void onFolderClick(WorkBean workBean, int position, boolean isFold) {
                // Items with no sub-items ignore folder clicks. With isFold true, the sub-items
                // are inserted right after the tapped row; with false, they are removed again.
                if (!workBean.getSubWork().isEmpty()) {
                    if (isFold) {
                        mAdapter.addDataAfterThePosition(position, workBean.getSubWork());
                    } else {
                        mAdapter.removeDataAfterThePosition(position, workBean.getSubWork());
                    }
                }
            }
        });
    }

    /**
     * Both indicators are finished because one completion path serves refresh and load-more alike.
     */
    private void endLoadData() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    private void enableLoadMore(boolean able) {
        mRefreshLayout.setEnableLoadMore(able);
    }

    /**
     * Only one page request is live at a time. A new load disposes the previous one, so a late reply
     * cannot land in the wrong list.
     */
    private void loadData(boolean append) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.getWorkList(mForPerson, mCityCode, mTopicId, mDepartmentId, nextPageNo, PAGE_SIZE)
                .doOnSuccess(new Consumer<Pair<Integer, List<WorkBean>>>() {

                    @Override
                    public void accept(Pair<Integer, List<WorkBean>> pair) throws Exception {
                        // Runs before the subscriber. Load-more stays on only when the first value
                        // of the pair equals PAGE_SIZE: a value of 20 keeps it on, while 7 turns
                        // it off.
                        enableLoadMore(pair.getFirst() == PAGE_SIZE);
                    }
                })
                .subscribe(new Consumer<Pair<Integer, List<WorkBean>>>() {

                    @Override
                    public void accept(Pair<Integer, List<WorkBean>> pair) throws Exception {
                        mDialog.dismiss();
                        // An appended page leaves the empty-state view alone; only a replacing
                        // load chooses between the list and the empty text.
                        if (append) {
                            mAdapter.appendData(pair.getSecond());
                        } else {
                            mAdapter.setData(pair.getSecond());
                            // A null or empty page counts as no content, which hides the list and
                            // shows the empty text.
                            boolean hasContent = pair.getSecond() != null && !pair.getSecond().isEmpty();
                            mRecyclerView.setVisibility(hasContent ? View.VISIBLE : View.GONE);
                            mTvNoContent.setVisibility(hasContent ? View.GONE : View.VISIBLE);
                        }
                        endLoadData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mDialog.dismiss();
                        Tools.showToast(ExceptionResolver.msgFor(throwable));
                        // Only an appended page rolls the counter back; a failed replacing load
                        // leaves it at 1.
                        if (append) {
                            nextPageNo--;
                        }
                        endLoadData();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The dialog is built here, so it already exists when onViewCreated shows it.
        mDialog = new LoadingDialog(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing both requests keeps their consumers from touching views that are gone. The
        // dialog is then dismissed here, since no consumer will run to do it.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mLinkDisposable != null) {
            mLinkDisposable.dispose();
        }
        mDialog.dismiss();
    }
}
