/*
 * Shows the user's subscribed services in a list and lets them cancel a subscription. Each
 * onResume asks ManageSubscribeController to reload the list, and the controller calls back into
 * initSubscribeData. A delete tap records the tapped row in mPosition and asks the controller to
 * delete that service; on success, the controller calls updateData to drop that row. The list
 * object is shared with ManageSubscribeAdapter, so changes made here only need a notify call. An
 * empty list swaps the RecyclerView for the empty-state layout, whose button leads to the service
 * page.
 */
package com.midanor.hzzwfw.subscribe;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.turn.TurnToUtil;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManageSubscribeActivity extends BaseActivity implements View.OnClickListener, ManageSubscribeAdapter.OnDeleteSubscribeClickListener {
    private TextView mTvTitle;
    private TextView mTvBack;
    private ImageView mIvBack;
    private RecyclerView mRvSubscribe;
    private LinearLayout mLlEmpty;
    private TextView mTvSubscribe;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ExhibitionServiceBean> mExhibitionList = new ArrayList<>();
    private ManageSubscribeAdapter mManageSubscribeAdapter;
    private ManageSubscribeController mManageSubscribeController;
    /**
     * Row of the last delete tap. updateData removes this index once the server confirms the
     * delete, so it must still point at the same row when that callback arrives.
     */
    private int mPosition;
    public static final String SUBSCRIBE_SERVICE="SubscribeService";

    @Override
    public int initLayout() {
        return R.layout.hz_activity_manage_subscribe;
    }

    @Override
    public void findViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRvSubscribe = (RecyclerView) findViewById(R.id.rv_subscribe);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        mTvSubscribe = (TextView) findViewById(R.id.tv_subscribe);
    }

    @Override
    public void initViews() {
        mTvTitle.setText("我的订阅");
        mRvSubscribe.setLayoutManager(new LinearLayoutManager(this));
        mManageSubscribeAdapter = new ManageSubscribeAdapter(mExhibitionList, this);
        mRvSubscribe.setAdapter(mManageSubscribeAdapter);
        // onResume uses this controller, so it must be set before the screen resumes.
        mManageSubscribeController=new ManageSubscribeController(this);
    }

    @Override
    public void addListeners() {
        mTvBack.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvSubscribe.setOnClickListener(this);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen resumes, not just when it is created.
        mManageSubscribeController.fetchSubscribeService();
    }

    public void initSubscribeData(SubscribeExhibitionInfo data){
        // A null response, a null list and an empty list all show the empty state instead of the
        // list.
        if(data==null||data.getData()==null||data.getData().size()<=0){
            mLlEmpty.setVisibility(View.VISIBLE);
            mRvSubscribe.setVisibility(View.GONE);
        }else{
            // Reverses the server's list in place, so the last item returned is shown first; for
            // example, A, B, C is displayed as C, B, A.
            Collections.reverse(data.getData());
            mExhibitionList.clear();
            mExhibitionList.addAll(data.getData());
            mLlEmpty.setVisibility(View.GONE);
            mRvSubscribe.setVisibility(View.VISIBLE);
            mManageSubscribeAdapter.notifyDataSetChanged();
        }
    }

    public void updateData(){
        // Removes the row by index, then notifies the adapter so every row is rebound and each
        // delete button's position tag is refreshed.
        mExhibitionList.remove(mPosition);
        mManageSubscribeAdapter.notifyDataSetChanged();
        if(mExhibitionList.size()==0){
            mLlEmpty.setVisibility(View.VISIBLE);
            mRvSubscribe.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_subscribe:
                // Closes this screen after sending the user to the service page.
                TurnToUtil.turnToSomeWhere("Service");
                finish();
                break;
            default: break;
        }
    }

    @Override
    public void onDeleteSubscribeClick(View view) {
        if(AccountHelper.isLoggedIn()) {
            // The adapter stores the row index as the delete view's tag.
            mPosition = (int) view.getTag();
            mManageSubscribeController.deleteSubscribeService(mExhibitionList.get(mPosition).getServiceId());
            // Logs the cancellation as a _serviceSubscribe event with _booleanValue false, filling
            // the other fields from the row at mPosition.
            DataAnalysisManager.logCustomEvent("_serviceSubscribe", bundle -> {
                bundle.putString("_itemName", mExhibitionList.get(mPosition).getServiceName());
                bundle.putString("_entryName", "个人订阅");
                bundle.putString("_regionName", mExhibitionList.get(mPosition).getOwnerCityName());
                bundle.putInt("_itemId", mExhibitionList.get(mPosition).getServiceId());
                bundle.putBoolean("_booleanValue", false);
                return null;
            });
        }else {
            // A user who is not logged in is sent to login, and nothing is deleted.
            this.startActivity(LoginActivity.intentFor(this));
        }
    }
}
