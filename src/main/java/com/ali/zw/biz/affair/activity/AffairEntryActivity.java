/*
 * Transparent entry point for a matter. It may first refresh the account psid, then sends two GETs
 * to /matter/reception one after the other. The first reply (codes 321/-321) replaces
 * mAffairBundle with one built from the returned data plus the original matter id and type. The
 * second request (335/-335) is sent with that new bundle, and its data decides the next page
 * through AffairPageRouteUtils. Replies arrive on the main thread through EventBus. Each reply
 * path, except the first successful one, ends in finish.
 */
package com.ali.zw.biz.affair.activity;

import android.app.Dialog;
import android.util.Log;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.bean.AffairBundle;
import com.ali.zw.biz.affair.bean.BaseMatter;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.biz.affair.utils.AffairPageRouteUtils;
import com.ali.zw.biz.affair.view.ImagePreviewLoader;
import com.ali.zw.biz.certificate.util.AppDialog;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;
import com.previewlibrary.ZoomMediaLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AffairEntryActivity extends BaseActivity {

    private static final String TAG = "affair_entry";

    private AffairBundle mAffairBundle;
    private Dialog mLoadingDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_affair_transparent;
    }

    @Override
    public void getIntentData() {
        mAffairBundle = (AffairBundle) getIntent().getSerializableExtra("affair_bundle");
    }

    @Override
    public void initViews() {
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLoadingDialog = AppDialog.getInstance().loading(this);
    }

    @Override
    public void addListeners() {

    }

    @Override
    protected void requestOnCreate() {
        // When the psid needs a refresh, entry waits for it: success goes on to handleAffairEntry,
        // and failure shows the error and closes the page. The return stops a second request from
        // being sent before the refresh ends.
        if(AccountPsidHelper.getInstance().needRefreshPsid()){
            AccountPsidHelper.getInstance().refreshPsidSync(new AccountPsidHelper.PsidCallback() {
                @Override
                public void result(String psid) {
                    handleAffairEntry();
                }

                @Override
                public void error(String errorMsg) {
                    AffairNetworkUtils.netError(AffairEntryActivity.this, errorMsg);
                    finish();
                }
            });
            return;
        }
        handleAffairEntry();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        switch (callbackMessage.getmStatusCode()) {
            // Both network failures share one path: the dialog is dismissed, the error text is
            // shown and the page closes.
            case -321:
            case -335:
                mLoadingDialog.dismiss();
                AffairNetworkUtils.netError(this, callbackMessage.getmMessage());
                finish();
                break;
            case 321:
                try {
                    BaseMatter baseMatter = JSONObject.parseObject(callbackMessage.getmMessage(), BaseMatter.class);
                    if (baseMatter == null || !baseMatter.isSuccess() || baseMatter.getData() == null) {
                        mLoadingDialog.dismiss();
                        AffairNetworkUtils.netError(this, baseMatter != null ? baseMatter.getErrorMsg() : "");
                        finish();
                        return;
                    }
                    // Built from the reply data with the matter id and type of the intent bundle.
                    // requestNotice then builds its parameters from this new bundle.
                    mAffairBundle = new AffairBundle(baseMatter.getData(), mAffairBundle.getMatterId(), mAffairBundle.getMatterType());
                    // The loading dialog stays on screen here and is dismissed when the second
                    // reply arrives.
                    requestNotice();
                } catch (Exception e) {
                    mLoadingDialog.dismiss();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = JSON.parseObject(callbackMessage.getmMessage());
                    } catch (Exception ignore) {
                    }
                    AffairNetworkUtils.netError(this, jsonObject != null ? jsonObject.getString("errorDetail") : "");
                    Log.e(TAG, e.getMessage());
                    finish();
                }
                break;
            case 335:
                try {
                    // The dialog is dismissed before parsing, so the catch below has no dialog to
                    // clear.
                    mLoadingDialog.dismiss();
                    BaseMatter baseMatter = JSONObject.parseObject(callbackMessage.getmMessage(), BaseMatter.class);
                    if (baseMatter == null || !baseMatter.isSuccess() || baseMatter.getData() == null) {
                        AffairNetworkUtils.netError(this, baseMatter != null ? baseMatter.getErrorMsg() : "");
                    } else {
                        AffairPageRouteUtils.gotoNextPage(this, new AffairBundle(baseMatter.getData(), mAffairBundle.getMatterId(), mAffairBundle.getMatterType()));
                    }
                    // The page closes whether it routed onward or showed an error.
                    finish();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    finish();
                }
                break;
        }
    }

    private void requestNotice(){
        VolleyRequestUtil.RequestGetWithHeader(AffairConstants.HOST_AFFAIR_USE + "/matter/reception" + AffairNetworkUtils.buildStringParams
                (mAffairBundle), TAG, AffairNetworkUtils.buildHeader(), 335, -335);
    }

    private void handleAffairEntry(){
        // Any exception from show is swallowed, so the request below is still sent.
        try {
            mLoadingDialog.show();
        }catch (Exception ignore){

        }
        VolleyRequestUtil.RequestGetWithHeader(AffairConstants.HOST_AFFAIR_USE + "/matter/reception" + AffairNetworkUtils.buildStringParams
                (mAffairBundle), TAG, AffairNetworkUtils.buildHeader(), 321, -321);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
