/*
 * Shows a two-column grid of topics for one region, for either individuals or legal persons, and
 * reports the picked topic to the host activity. The region name and code come from the arguments
 * or, when absent, from the app's configured region. Tapping the district label opens an area
 * picker whose result replaces both values and reloads the grid. Each load goes through
 * WorkFilterPresenter; the single held subscription is disposed before a new one starts and again
 * when the view is destroyed. The search box and the back button act on the current region and the
 * host activity.
 */
package com.ali.zw.biz.workservice.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.work.TopicBean;
import com.ali.zw.biz.workservice.activity.SearchWorkActivity;
import com.ali.zw.biz.workservice.adapter.WorkFilterTopicAdapter;
import com.ali.zw.biz.workservice.other.ChoreRepo;
import com.ali.zw.biz.workservice.other.WorkFilterPresenter;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.utils.Tools;
import com.midanor.zhengwuwang.activity.SelectAreaActivity;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 主题导航
 */
public class TopicFragment extends Fragment implements WorkFilterTopicAdapter.OnItemClickListener {

    /**
     * Argument keys written by newInstance and read in onCreate; the name and code keys are
     * present only when the caller passed non-empty values.
     */
    private static final String ARG_FOR_PERSON = "for person";

    private static final String ARG_CITY_NAME = "city name";

    private static final String ARG_CITY_CODE = "city code";

    /**
     * True selects the individual title and listing, false the legal-person one; it is sent with
     * every topic request.
     */
    private boolean mForPerson;

    private static final String ARG_FILTER_TYPE = "filter type";

    private String mCityName;// 归属区划
    /**
     * Region code used for loading, search and topic callbacks; it is replaced together with
     * mCityName when an area is picked.
     */
    private String mAreaCode;

    private TextView mTvEmpty;

    private TextView mTvDistinct;//归属区划

    private RecyclerView mRvContent;

    /**
     * Built at field initialisation, so it exists before onCreate; it is backed by ChoreRepo's
     * shared instance.
     */
    private WorkFilterPresenter mPresenter = new WorkFilterPresenter(ChoreRepo.getInstance());

    private WorkFilterTopicAdapter mTopicAdapter;

    private OnTopicListener mListener;
    /**
     * Holds only the latest topic request; refreshTopicData disposes it before replacing it, so an
     * older response cannot overwrite a newer region's list.
     */
    private Disposable mDisposable;

    /**
     * Matched in onActivityResult to recognise the area picker's result.
     */
    private static final int REQUEST_CODE_SELECT_AREA = 110;

    public TopicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnTopicListener; any other host fails at attach time instead of
        // silently dropping topic clicks.
        if (context instanceof OnTopicListener) {
            mListener = (OnTopicListener) context;
        } else throw new RuntimeException(context + " must implement OnTopicListener");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mForPerson = getArguments().getBoolean(ARG_FOR_PERSON);
            // An empty or missing name falls back to the app county with a trailing "本级" removed,
            // so "X本级" becomes "X"; a name without that suffix is kept as is.
            mCityName =
                !TextUtils.isEmpty(getArguments().getString(ARG_CITY_NAME))
                    ? getArguments().getString(ARG_CITY_NAME)
                    : removeSuffix(RegionUtil.getAppRegionCounty(), "本级");
            // The code falls back independently of the name, so a caller that passes only a name
            // still loads with the app's region code.
            mAreaCode =
                !TextUtils.isEmpty(getArguments().getString(ARG_CITY_CODE))
                    ? getArguments().getString(ARG_CITY_CODE)
                    : RegionUtil.getAppRegionCode();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frgament_service_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTvDistinct = view.findViewById(R.id.tv_distinct);
        mTvDistinct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's answer comes back through onActivityResult under
                // REQUEST_CODE_SELECT_AREA.
                startActivityForResult(SelectAreaActivity.intentFor(getContext(), 0), REQUEST_CODE_SELECT_AREA);
            }
        });

        mRvContent = view.findViewById(R.id.rv_content);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mTvEmpty.setText("暂无可在线办理的事项");


        ((TextView) view.findViewById(com.ali.zw.router.R.id.tv_title)).setText(
            mForPerson ? "个人办事" : "法人办事"
        );
        ((TextView) view.findViewById(R.id.tv_sub_title)).setText("主题导航");

        // initView must run before setListener, because setListener registers on the adapter that
        // initView creates.
        initView();
        setListener(view);
    }

    private void initView() {
        mTvDistinct.setVisibility(View.VISIBLE);
        mTvDistinct.setText(mCityName);
        mTopicAdapter = new WorkFilterTopicAdapter();
        mRvContent.setAdapter(mTopicAdapter);
        mRvContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The first load uses the region settled in onCreate.
        refreshTopicData(mAreaCode);
    }

    private void setListener(View view) {
        view.findViewById(R.id.include_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Search starts in the currently selected region, so a later area change also
                    // changes where search looks.
                    startActivity(SearchWorkActivity.newIntent(getActivity(), mAreaCode, mCityName));
                }
            }
        });

        view.findViewById(com.ali.zw.router.R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // Adapter taps are forwarded with the region in effect at tap time; mListener is null
        // after onDetach, so late taps are ignored.
        mTopicAdapter.setListener(new WorkFilterTopicAdapter.OnItemClickListener() {
            @Override
            public void onTopicClick(TopicBean bean) {
                if (mListener != null) {
                    mListener.onTopicSelect(mAreaCode, mCityName, bean);
                }
            }
        });
    }

    /**
     * Returns null for null text; only a trailing match is cut, so ("A本级B", "本级") comes back
     * unchanged.
     */
    private String removeSuffix(String text, String suffix) {
        if (text != null && text.endsWith(suffix)) {
            return text.substring(0, text.length() - suffix.length());
        } else {
            return text;
        }
    }

    /**
     * Forwards the same way as the adapter listener registered in setListener.
     */
    @Override
    public void onTopicClick(TopicBean bean) {
        if (mListener != null) {
            mListener.onTopicSelect(mAreaCode, mCityName, bean);
        }
    }

    private void refreshTopicData(String areaCode) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.getTopicList(areaCode, mForPerson)
            .subscribe(new Consumer<List<TopicBean>>() {
                @Override
                public void accept(List<TopicBean> list) throws Exception {
                    mTopicAdapter.setData(list);
                    // An empty list shows the empty-state text and hides the grid; a non-empty
                    // list does the reverse.
                    mTvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    mRvContent.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failure only shows a toast; the previous list and its visibility stay as
                    // they were.
                    Tools.showToast(ExceptionResolver.msgFor(throwable));
                }
            });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_AREA:
                // A cancelled pick or missing data leaves the region and the list untouched.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mAreaCode = data.getStringExtra("code");
                    // The name loses a trailing "本级" in the same way as the fallback name in
                    // onCreate.
                    mCityName = removeSuffix(data.getStringExtra("name"), "本级");
                    mTvDistinct.setText(mCityName);
                    refreshTopicData(mAreaCode);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending response from updating views that no longer exist.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * An empty name or code is left out of the bundle so that onCreate applies its fallbacks.
     */
    public static TopicFragment newInstance(boolean forPerson, String cityName, String cityCode) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FOR_PERSON, forPerson);
        if (!TextUtils.isEmpty(cityName)) {
            args.putString(ARG_CITY_NAME, cityName);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            args.putString(ARG_CITY_CODE, cityCode);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the region code, the region's display name and the chosen topic.
     */
    public interface OnTopicListener {
        void onTopicSelect(String areaCode, String areaName, TopicBean bean);
    }
}
