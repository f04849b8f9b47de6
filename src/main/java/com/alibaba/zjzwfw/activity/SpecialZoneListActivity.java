/*
 * Shows a list of zone service entries fetched from ServiceRepo. The overridden hooks supply the
 * layout, bind the title, back button and RecyclerView with its adapter and spacing decoration,
 * make back finish the activity, and start the fetch from requestOnCreate. fetchSpecialZoneData
 * requests the ZONE_ENTRANCE exhibition for the app's region with the current access token on an
 * IO thread, then hands the list to the adapter on the main thread. The subscription's Disposable
 * is kept so it can be cancelled when a new fetch starts or the activity is destroyed. Once a
 * result has arrived, later fetch calls do nothing.
 */
package com.alibaba.zjzwfw.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.zjzwfw.holder.SpecialZoneHolder;
import com.midanor.binder.adapter.BaseRecyclerViewAdapter;
import com.midanor.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.rxdatasource.repository.ServiceRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpecialZoneListActivity extends BaseActivity {


    private RelativeLayout rlBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private Disposable mDisposable;
    /**
     * Holds the last successful result; the same list is handed to the adapter.
     */
    List<ExhibitionServiceBean> featuredAreaList ;
    /**
     * Left false on failure, so a failed load can be requested again.
     */
    boolean isFeaturedAreaOk = false;
    /**
     * Created in initViews; the success callback calls it, so it must exist before a result is
     * delivered.
     */
    private SpecialZoneListAdapter mAdapter;



    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_special_zone;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews() {

        recyclerView = findViewById(com.eldero.android.zhejiang.activity.R.id.rv_special_list);
        rlBack = findViewById(com.midanor.dtbase.R.id.rl_back);
        tvTitle = findViewById(com.midanor.dtbase.R.id.tv_title);
        tvTitle.setText("专区服务");
        mAdapter = new SpecialZoneListAdapter(this);
        recyclerView.addItemDecoration(new SpecialDecoration());
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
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
        // Disposing stops a pending result from reaching the adapter after the activity has been
        // destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
    void fetchSpecialZoneData() {
        // Skips a second request once a result has arrived.
        if (!isFeaturedAreaOk) {
            // Any earlier request still in flight is cancelled, so only the newest subscription
            // can update the list.
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            // Arguments are the app's region code, the fixed exhibition code ZONE_ENTRANCE, and
            // the access token held by AccountHelper.
            mDisposable = ServiceRepo.getInstance().getExhibitionByCode(RegionUtil.getAppRegionCode(), "ZONE_ENTRANCE", AccountHelper.accessToken)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((item) -> {
                        // Runs on the main thread because of observeOn, which is why the adapter
                        // can be touched here.
                        featuredAreaList = item;
                        isFeaturedAreaOk = true;
                        mAdapter.setData(featuredAreaList);
                        mAdapter.notifyDataSetChanged();
                    }, (error) -> {
                        Log.e("SpecialZoneList", "Failed to load zone list", error);
                        // The error is only logged; the list keeps whatever it showed before.
                        isFeaturedAreaOk = false;
                    });
        }

    }


    /**
     * Every row, whatever its viewType, is a SpecialZoneHolder inflated from
     * item_featured_area_home; rows are supplied through setData.
     */
    class SpecialZoneListAdapter extends BaseRecyclerViewAdapter<ExhibitionServiceBean> {

        public SpecialZoneListAdapter(@NotNull Context context) {
            super(context);
        }

        @Override
        @NonNull
        public BaseViewHolderWrapper<ExhibitionServiceBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpecialZoneHolder(getItemView(com.eldero.android.zhejiang.activity.R.layout.item_featured_area_home, parent));
        }
    }
    /**
     * Adds 20dp above the first row, 8dp above every other row, and 16dp on the left and right of
     * all rows. For example, three rows get top gaps of 20, 8 and 8 dp.
     */
    class SpecialDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view with no adapter position gets -1 here, which falls into the 8dp branch.
            int position = recyclerView.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = Tools.dp2px(20);
            } else {
                outRect.top = Tools.dp2px(8);
            }
            outRect.left = Tools.dp2px(16);
            outRect.right = Tools.dp2px(16);


        }
    }
}
