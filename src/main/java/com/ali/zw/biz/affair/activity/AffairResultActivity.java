/*
 * Submits an affair order as soon as the activity is created, then turns the reply into the next
 * screen. getIntentData reads the AffairBundle and builds the loading dialog, initViews registers
 * with EventBus, and requestOnCreate posts the action code and sequence number. callback then
 * receives the result on the main thread. On success it opens the H5 result page and posts
 * ActivityFinishEvent("affair"); on a false success flag or a network error it shows the message
 * instead. Both outcomes dismiss the dialog and finish the activity, and onDestroy unregisters
 * from EventBus.
 */
package com.ali.zw.biz.affair.activity;

import android.app.Dialog;

import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.bean.AffairBundle;
import com.ali.zw.biz.affair.event.ActivityFinishEvent;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.biz.affair.utils.AffairPageConfigUtils;
import com.ali.zw.biz.certificate.util.AppDialog;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.fastjson.JSONObject;
import com.midanor.zhengwuwang.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事项提交结果
 */
public class AffairResultActivity extends BaseActivity {

    private static final String TAG = "AffairResult";

    private AffairBundle mAffairBundle;

    /**
     * Created in getIntentData and shown by submitOrder, so getIntentData must run before
     * requestOnCreate.
     */
    private Dialog mLoadingDialog;

    @Override
    public void getIntentData() {
        if (getIntent() != null){
            mAffairBundle = (AffairBundle) getIntent().getSerializableExtra("affair_bundle");
        }
        mLoadingDialog = AppDialog.getInstance().loading(this);
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_affair_transparent;
    }

    @Override
    public void initViews() {
        // 注册回调
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    protected void requestOnCreate() {
        submitOrder();
    }

    /**
     * Reads mAffairBundle, so the intent must carry the "affair_bundle" extra; the action code is
     * looked up from the bundle's viewId.
     */
    private void submitOrder(){
        mLoadingDialog.show();

        Map<String, Object> params = new HashMap<>();
        params.put("actionCode", AffairPageConfigUtils.getActionCode(mAffairBundle.getViewId()));
        params.put("sequenceNo", mAffairBundle.getSequenceNo());

        // 327 and -327 are the codes that callback switches on for the reply and for the error
        // case.
        VolleyRequestUtil.RequestPostWithHeader(AffairConstants.HOST_AFFAIR_USE + "/api/reception/execute",TAG , AffairNetworkUtils.buildHeader(), params,327 ,-327);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage msg) {
        // Every CallbackMessage on the bus reaches this subscriber, and any code other than 327 or
        // -327 falls to default and is ignored.
        switch (msg.getmStatusCode()){
            case -327:
                mLoadingDialog.dismiss();
                AffairNetworkUtils.netError(this, msg.getmMessage());
                finish();
                break;
            case 327:
                mLoadingDialog.dismiss();
                JSONObject bResult = JSONObject.parseObject(msg.getmMessage());
                // getBooleanValue gives false when "success" is missing, so such a reply takes the
                // error branch.
                if(bResult.getBooleanValue("success")){
                    // orderId comes from the reply's "data" field, while matterId and sequenceNo
                    // come from the bundle.
                    OpenH5Util.openH5(this, String.format(AffairConstants.HOST_AFFAIR_USE + "/m/portal/result?orderId=%s&matterId=%s&sequenceNo=%s", bResult.getString("data"), mAffairBundle.getMatterId(), mAffairBundle.getSequenceNo()));
                    EventBus.getDefault().post(new ActivityFinishEvent("affair"));
                }else{
                    AffairNetworkUtils.netError(this, bResult.getString("errorMsg"));
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
