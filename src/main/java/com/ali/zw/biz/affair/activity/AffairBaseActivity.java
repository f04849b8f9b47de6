/*
 * Base for the pages of a step-by-step affair flow. It places a shared header, with a back button
 * and a title, above a body frame into which each subclass inflates its own layout. It keeps the
 * AffairBundle read from the launching intent and provides a loading dialog. Subclasses supply
 * getLayout and pageTitle, and may override getSubmitData to add a payload to getSubmitParams. An
 * ActivityFinishEvent tagged "affair" closes each such page that is registered on EventBus.
 */
package com.ali.zw.biz.affair.activity;

import android.app.Dialog;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ali.zw.biz.affair.bean.AffairBundle;
import com.ali.zw.biz.affair.event.ActivityFinishEvent;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.biz.affair.utils.AffairPageConfigUtils;
import com.ali.zw.biz.certificate.util.AppDialog;
import com.alibaba.fastjson.JSONObject;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 办事流程页面的父类
 */

public abstract class AffairBaseActivity extends BaseActivity {

    /**
     * Read from the "affair_bundle" extra in getIntentData. getSubmitParams dereferences it, so it
     * must be set before a subclass submits.
     */
    protected AffairBundle mAffairBundle;
    /**
     * Created in initViews, so showLoading and hideLoading assume initViews has already run.
     */
    private Dialog mLoadingDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_affair_base_layout;
    }

    protected void showLoading(){
        mLoadingDialog.show();
    }

    protected void hideLoading(){
        mLoadingDialog.dismiss();
    }

    @Override
    public void getIntentData() {
        mAffairBundle = (AffairBundle) getIntent().getSerializableExtra("affair_bundle");
    }

    @Override
    public void initViews() {
        // The isRegistered check stops a second call from registering twice, which EventBus
        // refuses with an exception.
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLoadingDialog = AppDialog.getInstance().loading(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy releases EventBus's reference to this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        initHeaderView();
        addBodyView();
    }

    private void addBodyView() {
        FrameLayout layout = findViewByIdWithAutoCast(R.id.affair_body);
        // attachToRoot is true, so the subclass layout becomes a child of the affair_body frame
        // under the shared header.
        LayoutInflater.from(this).inflate(getLayout(), layout, true);
    }

    private void initHeaderView() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackBtnClicked();
            }
        });
        TextView titleText = findViewByIdWithAutoCast(cn.com.norronix.zjmpay.R.id.tv_title);
        // The title is set once from pageTitle. A later change needs another setText.
        titleText.setText(pageTitle());
    }

    @LayoutRes
    protected abstract int getLayout();

    protected abstract String pageTitle();

    protected boolean needEventBus(){
        return true;
    }

    protected Map<String, Object> getSubmitParams(){
        // Wrapping the common parameters in a new HashMap lets the keys below be added. Any key of
        // the same name from buildMapParams is overwritten.
        Map<String, Object> params = new HashMap<>(AffairNetworkUtils.buildMapParams(mAffairBundle));
        params.put("actionCode", AffairPageConfigUtils.getActionCode(mAffairBundle.getViewId()));
        // Pages that do not override getSubmitData send a null "data" entry.
        params.put("data", getSubmitData());
        params.put("viewId", mAffairBundle.getViewId());
        return params;
    }

    protected void onBackBtnClicked(){
        finish();
    }

    protected JSONObject getSubmitData(){
        return null;
    }

    @Subscribe
    public void finishSubscriber(ActivityFinishEvent event) {
        // Only events tagged "affair" close the page; events with any other tag are ignored.
        if (TextUtils.equals(event.tag, "affair")) {
            finish();
        }
    }

}
