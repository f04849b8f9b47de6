/*
 * Shows the confirmation step of an affair flow. It loads the header, then the form body with an
 * extra detail=1 parameter. It merges material, pick-up and signature sections into the form and
 * makes every item read-only before the user submits. callback tells replies apart by status code:
 * 328, 329 and 330 for header, body and submit, their negatives for failures, and 50/-50 for the
 * signature image upload. A header failure does not stop the page, because the body is requested
 * anyway.
 */
package com.ali.zw.biz.affair.activity;

import android.text.TextUtils;

import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.affair.event.ShowSignatureEvent;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.biz.affair.view.SignatureDialog;
import com.ali.zw.biz.affair.view.SignatureView;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSON;
import com.midanor.zhengwuwang.bean.SendHeadInfo;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AffairFormConfirmActivity extends AffairUltronBaseActivity {

    //请求头信息标识
    private static final String TAG_HEADER = "affair_form_confirm_header";
    //请求body体信息标识
    private static final String TAG_ULTRON_BODY = "affair_form_confirm_body";

    @Override
    protected String getModuleName() {
        return "affairFormConfirm";
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Added after the base call, so detail=1 goes with the header request in requestData and
        // with the body request made on -328.
        mUnifyRequestParams.put("detail",1);
    }

    @Override
    protected void requestData() {
        // The dialog shown here stays up through the header reply; only a body or submit outcome
        // dismisses it in callback.
        mLoadingDialog.show();
        requestHeaderData(AffairNetworkUtils.mapToStringParams(mUnifyRequestParams));
    }

    @Override
    protected void requestHeaderData(String requestParams) {
        VolleyRequestUtil.RequestGetWithHeader(AffairConstants.HOST_AFFAIR_USE + "/matter/reception" + requestParams, TAG_HEADER,
                AffairNetworkUtils.buildHeader(), 328, -328);
    }

    @Override
    protected void requestBodyData(String requestParams) {
        VolleyRequestUtil.RequestGetWithHeader(AffairConstants.HOST_AFFAIR_USE + "/form/ultronage" + requestParams,
                TAG_ULTRON_BODY, AffairNetworkUtils.buildHeader(), 329, -329);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
            switch (message.getmStatusCode()) {
                case 328:
                    handleHeaderResponse(message.getmMessage());
                    break;
                case -328:
                    //头信息请求失败时仍继续请求body数据
                    requestBodyData(AffairNetworkUtils.mapToStringParams(mUnifyRequestParams));
                    break;
                case 329:
                    mLoadingDialog.dismiss();
                    handleBodyResponse(JSON.parseObject(message.getmMessage()));
                    break;
                case -329:
                    mLoadingDialog.dismiss();
                    AffairNetworkUtils.netError(this, message.getmMessage());
                    break;
                case 330:
                    mLoadingDialog.dismiss();
                    handleSubmitDataResponse(message.getmMessage());
                    break;
                case -330:
                    mLoadingDialog.dismiss();
                    AffairNetworkUtils.netError(this, message.getmMessage());
                    break;
                // Code 50 answers the signature upload started in sendHead, which is paired with
                // showDialog/dismissDialog rather than mLoadingDialog.
                case 50:
                    dismissDialog();
                    // The reply is parsed with Gson into SendHeadInfo. Only a successful result
                    // updates the signature info and redraws; otherwise the user is asked to
                    // submit again.
                    SendHeadInfo sendHeadInfo = new Gson().fromJson(message.getmMessage(), SendHeadInfo.class);
                    if (sendHeadInfo.isSuccess()){
                        mAffairForm.updateSignInfo(sendHeadInfo.getData());
                        refreshPage();
                    }else{
                        Tools.showToast("上传图片失败，请重新点击提交");
                    }
                    break;
                case -50:
                    dismissDialog();
                    Tools.showToast("上传图片失败，请重新点击提交");
                    break;
                default:
                    break;
            }
    }

    @Override
    protected void setNextBtnText() {
        // The label is fixed and does not depend on isFinalPage.
        mBottomBtnRight.setText("提交");
    }


    /**
     * allItemReadonly is called after the three merges, so the merged sections are already in the
     * form when items are made read-only.
     */
    @Override
    protected void afterBodyDataDeal() {
        //合并材料信息
        mAffairForm.mergeToUltronData(standardMaterialToUltron(materialToStandard()), "材料信息");

        //合并取件方式
        mAffairForm.mergeToUltronData(standardLogisticsToUltron(logisticsDataToStandard()), "取件方式");

        //合并签字信息
        mAffairForm.mergeToUltronData(standardNeedSignToUltron(needSignDataToStandard()), "签名");

        //所有数据项不可编辑
        mAffairForm.allItemReadonly();
    }

    @Override
    protected void handleNextBtnClick() {
        if (mAffairForm != null) {
            // A failed check also shows a toast before the redraw.
            if (mAffairForm.validationCheck()) {
                submitData();
            } else {
                Tools.showToast("请完善数据信息~");
                //未通过校验时刷新界面以显示错误信息
                refreshPage();
            }
        }
    }

    @Subscribe
    public void modifyFieldsData(ModifyDataEvent event) {
        if (mAffairForm != null && event != null) {
            if (TextUtils.equals(getModuleName(), event.getTag())) {
                if (mAffairForm.modifyFieldsData(event.getFieldId(), event.getValue())) {
                    if (event.isRefreshAfterModity()) {
                        refreshPage();
                    }
                }
            }
        }
    }

    /**
     * 提交表单填写数据及确认信息
     */
    private void submitData() {
        try {
            mLoadingDialog.show();
        } catch (Exception e) {
        }
        // Tagged submitFormConfirm; its 330/-330 replies dismiss the loading dialog in callback.
        VolleyRequestUtil.RequestPostWithHeader(AffairConstants.HOST_AFFAIR_USE + "/api/reception/execute", "submitFormConfirm",
                AffairNetworkUtils.buildHeader(), getSubmitParams(), 330, -330);
    }
    @Subscribe
    public void OnShowSignatureEvent(ShowSignatureEvent event){
        // A new dialog is created for every event. The listener is attached after show(), and the
        // image path it receives is uploaded as a File.
        SignatureDialog signatureDialog = new SignatureDialog();
        signatureDialog.show(getFragmentManager(), "showSignatureDialog");
        signatureDialog.setSignListener(new SignatureView.OnSignatureDoneListener() {
            @Override
            public void signDone(String path) {
                sendHead(new File(path));
            }
        });
    }
    public void sendHead(File imgsfile) {
        // The dialog shown here is closed by dismissDialog in the 50 and -50 cases of callback.
        showDialog();
        String type = ApiConstant.SEND_HEAD_URL;
        // Sends the file to ApiConstant.SEND_HEAD_URL with tag add_img, the name imgsfile and an
        // empty map of extra fields.
        VolleyRequestUtil.RequestSingle(type,
                "add_img", "imgsfile", imgsfile, new HashMap<String, String>(), 50, -50);
    }
}
