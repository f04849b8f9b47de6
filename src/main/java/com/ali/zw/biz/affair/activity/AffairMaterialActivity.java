/*
 * Shows the material step of an affair flow from the header reply alone. The matter data in
 * mAffairBundle is parsed as a JSON object, converted by standardMaterialToUltron and passed to
 * handleBodyResponse. That is why requestBodyData is empty and a retry repeats only the header
 * request. callback routes replies by code, and a header failure closes the page. The next button
 * submits only after validation passes, and the reply comes back as 333/-333.
 */
package com.ali.zw.biz.affair.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AffairMaterialActivity extends AffairUltronBaseActivity {

    //请求头信息标识
    private static final String TAG_HEADER = "affair_material_header";

    @Override
    protected String getModuleName() {
        return "affairMaterial";
    }


    @Override
    protected void requestHeaderData(String requestParams) {
        VolleyRequestUtil.RequestGetWithHeader(AffairConstants.HOST_AFFAIR_USE + "/matter/reception" + requestParams, TAG_HEADER,
                AffairNetworkUtils.buildHeader(), 331, -331);
    }

    @Override
    protected void requestBodyData(String requestParams) {
    }

    @Override
    protected void requestAgain() {
        requestHeaderData(AffairNetworkUtils.mapToStringParams(mUnifyRequestParams));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Every reply hides the loading dialog before it is dispatched.
        mLoadingDialog.dismiss();
        switch (message.getmStatusCode()) {
            case -331:
                AffairNetworkUtils.netError(this, message.getmMessage());
                // No material list can be built without the header, so the page closes after the
                // error is shown.
                finish();
                break;
            case 331:
                handleHeaderResponse(message.getmMessage());
                break;
            case 333:
                handleSubmitDataResponse(message.getmMessage());
                break;
            case -333:
                AffairNetworkUtils.netError(this, message.getmMessage());
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleHeaderResponse(String message) {
        // Base handling runs first; the matter data read next comes from mAffairBundle.
        super.handleHeaderResponse(message);
        if (mAffairBundle.getMatter() != null) {
            handleBodyResponse(standardMaterialToUltron(JSON.parseObject(mAffairBundle.getMatter().getData())));
        }
    }

    private void submitData() {
        // The show call is wrapped so an exception there cannot stop the post below.
        try {
            mLoadingDialog.show();
        } catch (Exception e) {
        }
        // The tag submitMatterial is used as written; 333/-333 replies go to
        // handleSubmitDataResponse or netError.
        VolleyRequestUtil.RequestPostWithHeader(AffairConstants.HOST_AFFAIR_USE + "/api/reception/execute", "submitMatterial",
                AffairNetworkUtils.buildHeader(), getSubmitParams(), 333, -333);
    }

    @Override
    protected void handleNextBtnClick() {
        if (mAffairForm != null) {
            if (mAffairForm.validationCheck()) {
                submitData();
            } else {
                // A failed check only shows a toast, and the page is not redrawn.
                Toast.makeText(this, "请按要求上传完所有材料",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe
    public void modifyFieldsData(ModifyDataEvent event) {
        if (mAffairForm != null && event != null) {
            if (TextUtils.equals(getModuleName(), event.getTag())) {
                // The page is redrawn only when the form reports a change and the event asks for
                // it.
                if (mAffairForm.modifyFieldsData(event.getFieldId(), event.getValue())) {
                    if (event.isRefreshAfterModity()) {
                        refreshPage();
                    }
                }
            }
        }
    }
}
