/*
 * Shows a titled list of hot-spot events that arrive as arguments, and opens the one that is
 * tapped. newInstance stores the category name and a copy of the event list, onCreate reads both
 * back, and onViewCreated hands them to the title and the adapter. A tap on an event of type 1
 * looks up a micro-service by numeric id and opens it; type 2 opens the stored work url as an H5
 * page. Both paths log an analytics event. The one pending lookup is disposed when a new one
 * starts or when the view is destroyed.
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
import com.ali.zw.biz.workservice.adapter.WorkListOfSpotAdapter;
import com.ali.zw.biz.workservice.other.QueryServicePresenter;
import com.ali.zw.common.uikit.exhibition.decoration.GeneralDecoration;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.utils.Tools;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WorkListOfSpotFragment extends Fragment {
    private QueryServicePresenter mQueryPresenter = new QueryServicePresenter();

    private WorkListOfSpotAdapter mAdapter;
    private static final String ARG_CONTENT = "content";
    private static final String ARG_TITLE = "mCategoryName";

    /**
     * Events shown in the list, read from arguments; they stay null when there are no arguments.
     */
    private List<WorkCategoryBean.Event> mCategories;
    private String mCategoryName;
    private RecyclerView mRvContent;
    private Disposable mQueryDisposable;

    public WorkListOfSpotFragment() {
    }

    public static WorkListOfSpotFragment newInstance(String name, List<WorkCategoryBean.Event> events) {
        WorkListOfSpotFragment fragment = new WorkListOfSpotFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, name);
        // The events are copied into an ArrayList because putParcelableArrayList takes one; the
        // copy needs a non-null events list.
        bundle.putParcelableArrayList(ARG_CONTENT, new ArrayList(events));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCategories = getArguments().getParcelableArrayList(ARG_CONTENT);
            mCategoryName = getArguments().getString(ARG_TITLE);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotspot_work_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView)view.findViewById(com.ali.zw.router.R.id.tv_title)).setText(mCategoryName);
        view.findViewById(com.ali.zw.router.R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        mRvContent = view.findViewById(R.id.rv_content);
        mAdapter = new WorkListOfSpotAdapter();
        mAdapter.setListener(new WorkListOfSpotAdapter.OnClickListener() {
            @Override
            public void onItemClicked(WorkCategoryBean.Event bean) {
                openWorkOrService(bean);
            }
        });
        // The list comes straight from the arguments, so no request is needed to fill it.
        mAdapter.setDataList(mCategories);
        mRvContent.addItemDecoration(new GeneralDecoration.Builder().paddingLeft(30).build());
        mRvContent.setAdapter(mAdapter);

    }

    private void openWorkOrService(WorkCategoryBean.Event bean) {
        // The event type picks the path; types other than 1 and 2 do nothing.
        if ("1".equals(bean.getEventType())) {
            // A new service lookup cancels the previous one, so only the last tapped service is
            // opened.
            if (mQueryDisposable != null) {
                mQueryDisposable.dispose();
            }
            // The event id must parse as an int; a non-numeric id makes parseInt throw
            // NumberFormatException before any request starts.
            mQueryDisposable = mQueryPresenter.query(Integer.parseInt(bean.getEventId()))
                    .subscribe(new Consumer<MicroServiceBean>() {

                        @Override
                        public void accept(MicroServiceBean detail) throws Exception {
                            // If the fragment detached during the lookup, the service is not
                            // opened and no event is logged.
                            if (getContext() != null) {
                                MicroServiceUtil.openService(getContext(), detail);
                                Bundle b = new Bundle();
                                b.putString("_itemId", bean.getEventId());
                                b.putString("_itemName", detail.getServiceName());
                                b.putString("_regionName", detail.getOwnerCityName());
                                // Entry name 3 marks clicks that come from this hot-spot list.
                                b.putString("_entryName", "3");
                                DataAnalysisHelper.logEventWithBundle("_serviceOfHotSpotClick", b);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Tools.showToast(ExceptionResolver.msgFor(throwable));
                        }
                    });
        } else if ("2".equals(bean.getEventType())) {
            // Work events without a url are neither opened nor logged; when there is a url, the
            // click is logged even if there is no context to open the page.
            if (bean.getWorkUrl() != null) {
                if (getContext() != null) {
                    OpenH5Util.openH5(getContext(), bean.getWorkUrl(), "热点导航");
                }
                Bundle b = new Bundle();
                b.putString("_itemId", bean.getEventId());
                b.putString("_itemName", bean.getName());
                b.putString("_entryName", "3");
                DataAnalysisHelper.logEventWithBundle("_workOfHotSpotClick", b);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the lookup's consumers from running after the view is gone.
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
