/*
 * Shows the featured-services screen as a RecyclerView of ExhibitionServiceBean rows, loaded from
 * ServiceRepo for the app's region code, the fixed code ZONE_ENTRANCE and the current access
 * token. initViews builds the list with its adapter and spacing decoration, and requestOnCreate
 * starts the load. The result is delivered on the main thread into both mServiceList and the
 * adapter. The decoration reads mServiceList to find the last row, and isServiceListReady blocks a
 * second load once one has succeeded. onDestroy disposes any subscription still running.
 */
package com.ali.zw.biz.homepage.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.homepage.holder.SpecialZoneHolder;
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.ali.zw.common.uikit.binder.adapter.BaseRecyclerViewAdapter;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.zhengwuwang.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ServiceListActivity extends BaseActivity {
    private RecyclerView mRvServiceList;//分区的列表
    private SpecialZoneListAdapter mAdapter;
    private RelativeLayout mRlBack;
    private TextView tvTitle;
    /**
     * Last successful response, set together with the adapter data and read by SpecialDecoration
     * to detect the final row.
     */
    List<ExhibitionServiceBean> mServiceList;

    /**
     * Current load subscription, replaced on each fetch and disposed in onDestroy so a late result
     * is not delivered after the screen is gone.
     */
    private Disposable mDisposable;
    /**
     * True only after a successful load; a failure sets it back to false so a later call can
     * retry.
     */
    boolean isServiceListReady = false;

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_special_zone;
    }

    @Override
    public void initViews() {
        mRvServiceList = findViewById(com.eldero.android.zhejiang.activity.R.id.rv_special_list);
        mRlBack = findViewByIdWithAutoCast(com.ali.zw.router.R.id.rl_back);
        tvTitle = findViewByIdWithAutoCast(com.ali.zw.router.R.id.tv_title);
        tvTitle.setText("特色服务");
        mAdapter = new SpecialZoneListAdapter(this);
        mRvServiceList.addItemDecoration(new SpecialDecoration());
        mRvServiceList.setAdapter(mAdapter);

    }


    @Override
    public void addListeners() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        fetchSpecialZoneData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    class SpecialDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Spacing per adapter position: with 3 rows, row 0 gets 16dp on top, row 1 gets 8dp,
            // and row 2 gets 8dp on top and 16dp below. A single row matches only the first
            // branch, so it gets no bottom margin.
            int position = mRvServiceList.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = Tools.dp2px(16);
            } else if (position == mServiceList.size() - 1) {
                outRect.top = Tools.dp2px(8);
                outRect.bottom = Tools.dp2px(16);
            } else {
                outRect.top = Tools.dp2px(8);
            }
            outRect.left = Tools.dp2px(16);
            outRect.right = Tools.dp2px(16);
        }
    }

    void fetchSpecialZoneData() {
        if (isServiceListReady) {
            return;
        }
        // Drops an earlier request still in progress so only one result can reach the adapter.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Network work runs on the IO scheduler and results are observed on the main thread, since
        // the success path updates the adapter and the error path shows a Toast.
        mDisposable = ServiceRepo.getInstance().getExhibitionByCode(RegionUtil.getAppRegionCode(), "ZONE_ENTRANCE",
                AccountHelper.accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exhibitionServiceBeans -> {
                            mServiceList = exhibitionServiceBeans;
                            isServiceListReady = true;
                            mAdapter.setData(mServiceList);
                            mAdapter.notifyDataSetChanged();
                        },
                        throwable -> {
                            isServiceListReady = false;
                            Toast.makeText(this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        });
    }


    /**
     * Only view creation is defined here; every row, whatever its view type, uses
     * SpecialZoneHolder inflated from item_featured_area_home.
     */
    class SpecialZoneListAdapter extends BaseRecyclerViewAdapter<ExhibitionServiceBean> {

        public SpecialZoneListAdapter(@NotNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        public BaseViewHolderWrapper<ExhibitionServiceBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpecialZoneHolder(getItemView(com.eldero.android.zhejiang.activity.R.layout.item_featured_area_home, parent));
        }
    }
}
