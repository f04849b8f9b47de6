/*
 * Shows the work categories under one hotspot and opens the events inside them. The title starts
 * as the passed name and is replaced by the name the server returns. Categories load through
 * WorkFilterPresenter when the view is created; the adapter reports "show more" to the host
 * activity and item taps to openWorkOrService. Type "1" events are looked up through
 * QueryServicePresenter and opened as a micro-service, and type "2" events open their URL as a web
 * page; both log an analytics event. The load and query subscriptions are each held in a field,
 * replaced one at a time and disposed together with the view.
 */
package com.ali.zw.biz.workservice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.ali.zw.biz.workservice.adapter.WorkCategoryOfSpotAdapter;
import com.ali.zw.biz.workservice.other.ChoreRepo;
import com.ali.zw.biz.workservice.other.QueryServicePresenter;
import com.ali.zw.biz.workservice.other.WorkFilterPresenter;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.utils.Tools;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class WorkCategoryOfSpotFragment extends Fragment {

    /**
     * Argument keys written by newInstance; both values are stored even when null.
     */
    private static final String ARG_ID = "id";

    private static final String ARG_NAME = "name";

    private String mSpotId;
    private String mSpotName;

    private TextView mTvTitle;

    private RecyclerView mRvContent;

    private WorkCategoryOfSpotAdapter mAdapter;

    /**
     * Created in onCreate, unlike mQueryPresenter, which exists from construction.
     */
    private WorkFilterPresenter mPresenter;
    private QueryServicePresenter mQueryPresenter = new QueryServicePresenter();

    /**
     * Category load subscription; disposed before a reload and in onDestroyView.
     */
    private Disposable mDisposable;
    private OnClickListener mListener;
    private TextView mTvEmpty;
    /**
     * Lookup for the most recent type "1" tap; replacing it cancels an earlier lookup, so only the
     * last tapped service opens.
     */
    private Disposable mQueryDisposable;

    public WorkCategoryOfSpotFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnClickListener; otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnClickListener) {
            mListener = (OnClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                + " must implement OnClickListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the id and name stay null and the category request is made with a
        // null id.
        if (getArguments() != null) {
            mSpotId = getArguments().getString(ARG_ID);
            mSpotName = getArguments().getString(ARG_NAME);
        }
        mPresenter = new WorkFilterPresenter(ChoreRepo.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotspot_work_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle = view.findViewById(com.ali.zw.router.R.id.tv_title);
        // The passed name shows until a non-empty result replaces it in refreshData.
        mTvTitle.setText(mSpotName);
        view.findViewById(com.ali.zw.router.R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        mRvContent = view.findViewById(R.id.rv_content);
        mTvEmpty = view.findViewById(R.id.tv_empty);

        initView();
    }

    private void initView() {
        mAdapter = new WorkCategoryOfSpotAdapter();
        // "Show more" goes to the host with the category name and its event list; taps on single
        // events are handled inside this fragment.
        mAdapter.setListener(new WorkCategoryOfSpotAdapter.OnClickListener() {
            @Override
            public void showMore(String categoryName, List<WorkCategoryBean.Event> list) {
                if (mListener != null) {
                    mListener.onShowMore(categoryName, list);
                }
            }

            @Override
            public void openItem(WorkCategoryBean.Event event) {
                openWorkOrService(event);
            }
        });
        mRvContent.setAdapter(mAdapter);
        // Runs each time the view is created, so returning to this fragment reloads the
        // categories.
        refreshData();
    }

    private void openWorkOrService(WorkCategoryBean.Event event) {
        // The event type decides the path: "1" is a micro-service looked up by id, "2" is a web
        // page URL, and any other type does nothing.
        if ("1".equals(event.getEventType())) {
            if (mQueryDisposable != null) {
                mQueryDisposable.dispose();
            }
            mQueryDisposable =
                mQueryPresenter.query(Integer.parseInt(event.getEventId()))
                    .subscribe(new Consumer<MicroServiceBean>() {
                        @Override
                        public void accept(MicroServiceBean bean) throws Exception {
                            // If the fragment has detached by the time the lookup answers, both
                            // opening and logging are skipped.
                            if (getContext() != null) {
                                MicroServiceUtil.openService(getContext(), bean);
                                Bundle args = new Bundle();
                                args.putString("_itemId", event.getEventId());//服务编码
                                args.putString("_itemName", bean.getServiceName());//服务名称
                                args.putString("_regionName", bean.getOwnerCityName());//所在区划
                                // Both event kinds log the same entry name "2".
                                args.putString("_entryName", "2");//入口名称
                                DataAnalysisHelper.logEventWithBundle("_serviceOfHotSpotClick", args);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Tools.showToast(ExceptionResolver.msgFor(throwable));
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    });
        } else if ("2".equals(event.getEventType())) {
            // A null URL means neither opening nor logging; with a URL but no context, the page is
            // not opened but the click is still logged.
            if (event.getWorkUrl() != null) {
                if (getContext() != null) {
                    OpenH5Util.openH5(getContext(), event.getWorkUrl(), "热点导航");
                }
                Bundle args = new Bundle();
                args.putString("_itemId", event.getEventId());//事项ID
                args.putString("_itemName", event.getName());//事项名称
                args.putString("_entryName", "2");//入口名称
                DataAnalysisHelper.logEventWithBundle("_workOfHotSpotClick", args);
            }
        }
    }

    private void refreshData() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        mDisposable = mPresenter.getWorkCategories(mSpotId)
            .subscribe(new Consumer<WorkCategoryBean>() {
                @Override
                public void accept(WorkCategoryBean bean) throws Exception {
                    // A null or empty category list shows the empty text and keeps the passed
                    // title.
                    if (bean.getSubEventDirs() == null || bean.getSubEventDirs().isEmpty()) {
                        mRvContent.setVisibility(View.GONE);
                        mTvEmpty.setVisibility(View.VISIBLE);
                        return;
                    }

                    mTvTitle.setText(bean.getName());
                    mRvContent.setVisibility(View.VISIBLE);
                    mTvEmpty.setVisibility(View.GONE);
                    mAdapter.setData(bean.getSubEventDirs());
                    // Only a result with exactly one category sets the max visible count, to -1;
                    // with more categories the adapter keeps whatever limit it already has.
                    if (bean.getSubEventDirs().size() == 1) {
                        mAdapter.setMaxVisibleCount(-1);
                    }
                    // Redraws only after both the data and the limit are set.
                    mAdapter.notifyDataSetChanged();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Load errors only show a toast; the views keep their previous state.
                    Tools.showToast(ExceptionResolver.msgFor(throwable));
                }
            });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Disposing both subscriptions stops pending callbacks from updating views or opening
        // pages after the view is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that "show more" taps after detach are dropped by the null check in initView.
        mListener = null;
    }

    public static WorkCategoryOfSpotFragment newInstance(String spotId, String spotName) {
        WorkCategoryOfSpotFragment fragment = new WorkCategoryOfSpotFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, spotId);
        args.putString(ARG_NAME, spotName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implemented by the host activity to show the full event list of one category.
     */
    public interface OnClickListener {
        void onShowMore(String categoryName,  List<WorkCategoryBean.Event> list);
    }
}
