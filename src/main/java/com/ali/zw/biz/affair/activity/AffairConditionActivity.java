/*
 * Transparent step that asks the server whether the user meets the conditions for a matter before
 * moving on. On create it shows a loading dialog and sends a GET to /matter/reception with the
 * bundle's parameters. The reply arrives on the main thread as a CallbackMessage through EventBus
 * and is matched by the codes 322 and -322 given to the request. A passed check routes to the next
 * page and closes this one. A failed request, a bad reply or a failed check ends with this
 * activity finishing.
 */
package com.ali.zw.biz.affair.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.bean.AffairBundle;
import com.ali.zw.biz.affair.bean.BaseMatter;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.biz.affair.utils.AffairPageRouteUtils;
import com.ali.zw.biz.certificate.util.AppDialog;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.fastjson.JSONObject;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AffairConditionActivity extends BaseActivity {

    private static final String TAG = "affair_condition";

    private AffairBundle mAffairBundle;
    private Dialog mLoadingDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_affair_transparent;
    }

    @Override
    public void getIntentData() {
        // Without an intent the bundle stays null.
        if (getIntent() != null) {
            mAffairBundle = (AffairBundle) getIntent().getSerializableExtra("affair_bundle");
        }
    }

    @Override
    public void initViews() {
        mLoadingDialog = AppDialog.getInstance().loading(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    protected void requestOnCreate() {
        requestData();
    }

    private void requestData(){
        mLoadingDialog.show();
        // The last two arguments are the status codes the reply will carry into callback. They
        // must match the cases there.
        VolleyRequestUtil.RequestGetWithHeader(AffairConstants.HOST_AFFAIR_USE + "/matter/reception" + AffairNetworkUtils.buildStringParams
                (mAffairBundle), TAG, AffairNetworkUtils.buildHeader(), 322, -322);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        // Messages with any other code are ignored, since the switch has no default.
        switch (callbackMessage.getmStatusCode()) {
            case -322:
                mLoadingDialog.dismiss();
                AffairNetworkUtils.netError(this, callbackMessage.getmMessage());
                finish();
                break;
            case 322:
                mLoadingDialog.dismiss();
                handleResponseSuccess(callbackMessage.getmMessage());
                break;
        }
    }

    private void handleResponseSuccess(String message){
        BaseMatter baseMatter = JSONObject.parseObject(message, BaseMatter.class);
        // The outer envelope must report success and carry data. Otherwise its error text is
        // shown, or an empty string when parsing gave null, and the page closes.
        if (baseMatter == null || !baseMatter.isSuccess() || baseMatter.getData() == null) {
            AffairNetworkUtils.netError(this, baseMatter != null ? baseMatter.getErrorMsg() : "");
            finish();
            return;
        }
        // The condition result is a JSON string nested inside the data object, so it is parsed a
        // second time. The page closes if that string does not parse to an object.
        JSONObject jsonObject = JSONObject.parseObject(baseMatter.getData().getData());
        if (jsonObject == null) {
            AffairNetworkUtils.netError(this, baseMatter.getErrorMsg());
            finish();
            return;
        }
        //校验没有通过
        if(!jsonObject.getBooleanValue("success")){
            String errorMessage = jsonObject.getString("message");

            // Confirm finishes the page directly. The dismiss listener below also finishes it,
            // covering any other way the dialog goes away.
            Dialog dialog = AppDialog.getInstance().confirm(this, "您不符合办理条件", TextUtils.isEmpty(errorMessage) ? "校验失败" : errorMessage, "确定", new AppDialog.OnPositiveBtnClickedListener() {
                @Override
                public void onClicked() {
                    finish();
                }
            }, "取消", null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
            return;
        }

        AffairBundle bundle = mAffairBundle.cloneBundle();
        // The next view id is set on the bundle returned by cloneBundle, not on mAffairBundle
        // itself.
        bundle.setViewId(AffairPageRouteUtils.getNextViewId(baseMatter.getData()));
        AffairPageRouteUtils.gotoNextPage(this, bundle);
        // Finishing after starting the next page keeps this transparent step off the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
