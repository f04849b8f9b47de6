/*
 * Shows a titled list of hot-spot work categories and passes the one the user taps to the hosting
 * activity. onAttach requires the activity to implement OnFilterListener. onViewCreated sets up
 * the title and back button, then initData builds the presenter and adapter and calls refreshData.
 * refreshData subscribes to the presenter's hot-spot list and hands the results to the adapter.
 * The single Disposable field holds the current subscription and is disposed before each reload
 * and in onDestroyView.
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

import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.ali.zw.biz.workservice.adapter.HotSpotAdapter;
import com.ali.zw.biz.workservice.other.ChoreRepo;
import com.ali.zw.biz.workservice.other.WorkFilterPresenter;
import com.ali.zw.common.uikit.exhibition.decoration.GeneralDecoration;
import com.ali.zw.framework.utils.Tools;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 热点导航
 */
public class HotSpotFragment extends Fragment {

    private RecyclerView rvContent;

    /**
     * Current load subscription; null until refreshData first runs.
     */
    private Disposable mDisposable;
    private HotSpotAdapter mAdapter;
    private WorkFilterPresenter mPresenter;
    /**
     * Set in onAttach from the host activity; checked for null before each tap is forwarded.
     */
    private OnFilterListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotspot, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(com.ali.zw.router.R.id.tv_title)).setText("热点导航");
        // The back arrow defers to the activity's own back handling; getActivity can be null once
        // detached, hence the check.
        view.findViewById(com.ali.zw.router.R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        rvContent = view.findViewById(R.id.rv_content);
        // initData needs rvContent, so it must run after the lookup above.
        initData();
    }

    private void initData() {
        mPresenter = new WorkFilterPresenter(ChoreRepo.getInstance());
        mAdapter = new HotSpotAdapter();
        // Tapped categories go to the host listener, if one is attached.
        mAdapter.setCallback(new HotSpotAdapter.AdapterCallback() {
            @Override
            public void callback(@NotNull WorkCategoryBean categoryBean) {
                if (mListener != null) {
                    mListener.onSpotSelect(categoryBean);
                }
            }
        });
        rvContent.setAdapter(mAdapter);
        rvContent.addItemDecoration(new GeneralDecoration.Builder().build());
        refreshData();
    }

    private void refreshData() {
        // Dropping the previous subscription keeps an older, slower response from overwriting
        // newer data.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.getHotSpotList().subscribe(new Consumer<List<WorkCategoryBean>>() {
            @Override
            public void accept(List<WorkCategoryBean> workCategoryBeans) throws Exception {
                mAdapter.setData(workCategoryBeans);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Every failure shows a toast; a BadTokenException is also passed to
                // ExceptionResolver with the current context.
                Tools.showToast(ExceptionResolver.msgFor(throwable));
                if (throwable instanceof BadTokenException) {
                    ExceptionResolver.resolveBadToken(getContext(), (BadTokenException) throwable);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement OnFilterListener fails here with a RuntimeException,
        // not later on the first tap.
        if (context instanceof OnFilterListener) {
            mListener = (OnFilterListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTopicListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops a pending load from calling setData after the view is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public static HotSpotFragment newInstance() {
        return new HotSpotFragment();
    }

    /**
     * Implemented by the host activity to receive the selected category.
     */
    public interface OnFilterListener {
        void onSpotSelect(WorkCategoryBean categoryBean);
    }
}
