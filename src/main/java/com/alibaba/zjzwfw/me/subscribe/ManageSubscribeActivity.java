/*
 * Shows the user's subscribed services in a list and lets them cancel a subscription. On each
 * resume the controller fetches the list and hands it back through initSubscribeData, which fills
 * mExhibitionList. The adapter holds that same list object, so changes here only need
 * notifyDataSetChanged. A delete tap stores the row position in mPosition, sends the delete
 * request and logs an analytics event. On success the controller calls updateData, which removes
 * the row at mPosition. Logged-out users are sent to login instead of deleting.
 */
package com.alibaba.zjzwfw.me.subscribe;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.common.uikit.exhibition.utils.TurnToUtil;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.zhengwuwang.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 个人中心-我的订阅页面
 */
public class ManageSubscribeActivity extends BaseActivity implements View.OnClickListener,
    ManageSubscribeAdapter.OnDeleteSubscribeClickListener {

    public static final String SUBSCRIBE_SERVICE = "SubscribeService";
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView titleTextView;
    @BindView(com.ali.zw.router.R.id.iv_back)
    ImageView backImageView;
    @BindView(com.ali.zw.router.R.id.tv_back)
    TextView backTextView;
    @BindView(com.eldero.android.zhejiang.activity.R.id.rv_subscribe)
    RecyclerView subscribeRecyclerView;
    @BindView(com.eldero.android.zhejiang.activity.R.id.ll_empty)
    LinearLayout emptyLinearLayout;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_subscribe)
    TextView subscribeTextView;

    private ManageSubscribeAdapter mManageSubscribeAdapter;
    /**
     * Passed by reference to the adapter, so it must be changed in place (clear, addAll, remove)
     * rather than replaced with a new list.
     */
    private List<ExhibitionServiceBean> mExhibitionList = new ArrayList<>();
    private ManageSubscribeController mManageSubscribeController;
    /**
     * Row index from the last delete tap, read by dataAnalysis right away and by updateData when
     * the delete succeeds.
     */
    private int mPosition;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.hz_activity_manage_subscribe;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void findViews() {
        LogUtil.d("xxxxxxxxxxx我正在订阅新页面");
    }

    @Override
    public void initViews() {
        titleTextView.setText("我的订阅");
        initRecyclerView();
        // Created here and used in onResume, so initViews must have run before the first resume.
        mManageSubscribeController = new ManageSubscribeController(this);
    }

    private void initRecyclerView() {
        subscribeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mManageSubscribeAdapter = new ManageSubscribeAdapter(mExhibitionList, this);
        subscribeRecyclerView.setAdapter(mManageSubscribeAdapter);
    }


    @Override
    public void addListeners() {
        backTextView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        subscribeTextView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads whenever the page comes back to the front, for
        // example after the login page opened by a delete tap.
        mManageSubscribeController.fetchSubscribeService();
    }

    /**
     * Called by the controller when the fetch succeeds. The server order is reversed in place
     * before copying, e.g. A,B,C shows as C,B,A. On null or empty data mExhibitionList is
     * cleared and the empty view is shown.
     */
    public void initSubscribeData(SubscribeExhibitionInfo subscribeExhibitionInfo) {
        if(subscribeExhibitionInfo != null && subscribeExhibitionInfo.getData() != null
            && subscribeExhibitionInfo.getData().size() > 0) {
            Collections.reverse(subscribeExhibitionInfo.getData());
            mExhibitionList.clear();
            mExhibitionList.addAll(subscribeExhibitionInfo.getData());
            emptyLinearLayout.setVisibility(View.GONE);
            subscribeTextView.setVisibility(View.VISIBLE);
            mManageSubscribeAdapter.notifyDataSetChanged();
        } else {
            mExhibitionList.clear();
            mManageSubscribeAdapter.notifyDataSetChanged();
            emptyLinearLayout.setVisibility(View.VISIBLE);
            subscribeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the row whose delete just succeeded, e.g. list C,B,A with mPosition 1 becomes C,A.
     * Removing the last row shows the empty view and hides the subscribe button.
     */
    public void updateData() {
        mExhibitionList.remove(mPosition);
        mManageSubscribeAdapter.notifyDataSetChanged();
        if(mExhibitionList.size() == 0) {
            emptyLinearLayout.setVisibility(View.VISIBLE);
            subscribeTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.ali.zw.router.R.id.tv_back || id == com.ali.zw.router.R.id.iv_back) {
            finish();
        } else if (id == com.eldero.android.zhejiang.activity.R.id.tv_subscribe) {
            TurnToUtil.turnToSomeWhere("Service");
            finish();
        }
    }

    @Override
    public void onDeleteSubscribeClick(View view) {
        if (AccountHelper.isLoggedIn()) {
            // The adapter tags each delete view with its bound position as an Integer, so the cast
            // unboxes it into the list index.
            mPosition = (int) view.getTag();
            mManageSubscribeController.deleteSubscribeService(mExhibitionList.get(mPosition).getServiceId());
            // Logged right after the request is sent and reads the entry at mPosition, so that
            // entry must still be in the list at this point.
            dataAnalysis();
        } else {
            startActivity(LoginActivity.intentFor(this));
        }
    }

    /**
     * Records the cancelled service's name, region and id under a fixed entry label, with the
     * boolean value set to false.
     */
    private void dataAnalysis() {
        DataAnalysisManager.logCustomEvent("_serviceSubscribe", bundle -> {
            bundle.putString("_itemName", mExhibitionList.get(mPosition).getServiceName());
            bundle.putString("_entryName", "个人订阅");
            bundle.putString("_regionName", mExhibitionList.get(mPosition).getOwnerCityName());
            bundle.putInt("_itemId", mExhibitionList.get(mPosition).getServiceId());
            bundle.putBoolean("_booleanValue", false);
            return null;
        });
    }

}
