/*
 * Searches work items by keyword within a selectable region and lists the matches. The region code
 * and name start from the app region, or from the arguments set by getInstance, and change when
 * SelectAreaActivity returns a result. Pressing the keyboard's search action calls search, which
 * replaces any running request and switches between the result list and an empty-state text.
 * Tapping a result opens SearchResultDetailActivity for that item's name in the current region,
 * and mDisposable is disposed in onDestroyView.
 */
package com.ali.zw.biz.workservice.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.search.activity.SearchResultDetailActivity;
import com.ali.zw.biz.search.activity.SearchWorkBean;
import com.ali.zw.biz.workservice.adapter.SearchWorkAdapter;
import com.ali.zw.biz.workservice.other.Util;
import com.ali.zw.biz.workservice.other.WorkFilterPresenter;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.utils.Tools;
import com.midanor.zhengwuwang.activity.SelectAreaActivity;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 事项搜索
 */

public class SearchWorkFragment extends Fragment {

    private EditText mEtxSearch;
    private TextView mTvCancel;
    private TextView mTvCity;
    private TextView mTvEmpty;
    private ImageView mIvClear;
    private RecyclerView mRecyclerView;
    private Disposable mDisposable;
    private WorkFilterPresenter mPresenter = new WorkFilterPresenter(null);

    private SearchWorkAdapter mAdapter;
    /**
     * Mirrors the search box text; updated on every edit, on focus change and when a search is
     * submitted.
     */
    private String mSearchKey = "";
    /**
     * Region used for searches and for the detail page; replaced from arguments in onCreate and by
     * area selection results.
     */
    private String mRegionCode = RegionUtil.getAppRegionCode();// 地区编码
    private String mRegionName = RegionUtil.getAppRegionCounty();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Strips the trailing 本级 suffix from the default county name. When arguments exist, both
        // values are read from them instead, and a missing or null entry falls back to the app
        // region.
        mRegionName = Util.removeSuffix(mRegionName, "本级");
        if (getArguments() != null) {
            mRegionCode = getArguments().getString("code", RegionUtil.getAppRegionCode());
            mRegionName= getArguments().getString("name", Util.removeSuffix(RegionUtil.getAppRegionCounty(), "本级"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_work, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtxSearch = (EditText) view.findViewById(R.id.et_search);
        mTvCancel = (TextView) view.findViewById(com.ali.zw.jupiter.R.id.tv_cancel);
        mTvCity = (TextView) view.findViewById(R.id.tv_city);
        mIvClear = (ImageView) view.findViewById(R.id.iv_clear);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        mTvEmpty.setText("暂无搜索结果");
        mEtxSearch.setHint("请搜索您需要的事项或服务");

        mRecyclerView = view.findViewById(R.id.recyclerView_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SearchWorkAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Shows the starting region, shortened by setCityName.
        setCityName(mRegionName);
        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtxSearch.getText().clear();
            }
        });
        mEtxSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {   //点击搜索键后的操作
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before searching so the results are not covered.
                    if (imm != null && imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // 根据输入框内容进行查询
                    mSearchKey = mEtxSearch.getText().toString();
                    search(mRegionCode, mSearchKey, 1);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        mEtxSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearchKey = mEtxSearch.getText().toString();
                // The clear icon is shown only while the box has text.
                mIvClear.setVisibility(TextUtils.isEmpty(mSearchKey) ? View.GONE : View.VISIBLE);
            }
        });
        mEtxSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mSearchKey = mEtxSearch.getText().toString();
                // Re-applies the same visibility rule when focus changes.
                mIvClear.setVisibility(TextUtils.isEmpty(mSearchKey) ? View.GONE : View.VISIBLE);
            }
        });
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11; the chosen area comes back through onActivityResult.
                startActivityForResult(SelectAreaActivity.intentFor(SearchWorkFragment.this.getContext(), 0), 11);
            }
        });

        mAdapter.setSearchWorkItemClickListener(new SearchWorkAdapter.OnSearchWorkItemClickListener() {
            @Override
            public void onItemClicked(SearchWorkBean bean) {
                if (bean != null) {
                    // Uses the item's name as the query and the current region code, with fixed
                    // values for the remaining arguments.
                    startActivity(SearchResultDetailActivity.intentFor(SearchWorkFragment.this.getActivity(), bean.getName(), "work", mRegionCode, 3, "01,02,03,04,05"));
                }
            }
        });
    }

    private void setCityName(String cityName) {
        // Names longer than three characters are cut to their first two: 杭州市区 (four characters)
        // shows as 杭州, while a three-character name is shown whole. Empty or null names are set
        // unchanged.
        if (!TextUtils.isEmpty(cityName) && cityName.length() > 3) {
            cityName = cityName.substring(0, 2);
        }
        mTvCity.setText(cityName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK that carries both code and name extras switches the region, whatever the
        // request code; a result missing either extra is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String code = data.getStringExtra("code");
                String name = data.getStringExtra("name");
                if (code == null || name == null) {
                    return;
                }
                mRegionCode = code;
                mRegionName = Util.removeSuffix(name, "本级");
                setCityName(mRegionName);
                // Clearing the box also fires afterTextChanged, which hides the clear icon;
                // clearing the adapter drops results that belonged to the previous region.
                mEtxSearch.setText("");
                mAdapter.clearData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void search(String regionCode, String searchKey, int pageIndex) {
        // Only a null key returns early; an empty key is not rejected here.
        if (searchKey == null) {
            return;
        }

        if (mDisposable != null) {
            // Disposing the previous request keeps a slower earlier search from overwriting the
            // latest results.
            mDisposable.dispose();
        }

        mDisposable = mPresenter.searchWork(regionCode, searchKey, 1, 20).subscribe(new Consumer<List<SearchWorkBean>>() {
            @Override
            public void accept(List<SearchWorkBean> bean) throws Exception {
                // A null or empty list shows the empty-state text and hides the list; the adapter
                // receives the list in either case.
                if (bean == null || bean.isEmpty()) {
                    mTvEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTvEmpty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                mAdapter.setData(bean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures only show a toast; the list keeps its previous content.
                Tools.showToast(ExceptionResolver.msgFor(throwable));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposed before super so a late response cannot update views that are being torn down.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Stores the region code and name as the arguments that onCreate reads.
     */
    public static SearchWorkFragment getInstance(String regionCode, String regionName) {
        SearchWorkFragment f = new SearchWorkFragment();
        Bundle b = new Bundle();
        b.putString("code", regionCode);
        b.putString("name", regionName);
        f.setArguments(b);
        return f;
    }

}
