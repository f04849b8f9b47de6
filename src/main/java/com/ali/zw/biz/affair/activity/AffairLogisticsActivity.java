/*
 * Builds the pick-up/mailing choice page from the header reply alone. The matter data in
 * mAffairBundle is read as a JSON array, converted by standardLogisticsToUltron and passed to
 * handleBodyResponse, so no body request is made. OnlySelectOneItemEvent keeps a single option
 * selected. Choosing a mailing address opens an H5 page, and selectedFieldId remembers which field
 * asked. The later AddressSelectedEvent selects that option and stores the address. Submission
 * posts without validation and is answered with 334/-334.
 */
package com.ali.zw.biz.affair.activity;

import android.text.TextUtils;
import android.util.Log;

import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.event.AddressSelectedEvent;
import com.ali.zw.biz.affair.event.GoLogisticsAddressPageEvent;
import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.affair.event.OnlySelectOneItemEvent;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AffairLogisticsActivity extends AffairUltronBaseActivity {

    //请求头信息标识
    private static final String TAG_HEADER = "affair_logistics_header";
    //选择邮寄地址的视图id
    private String selectedFieldId = "";

    @Override
    protected void requestHeaderData(String requestParams) {
        VolleyRequestUtil.RequestGetWithHeader(AffairConstants.HOST_AFFAIR_USE + "/matter/reception" + requestParams, TAG_HEADER,
                AffairNetworkUtils.buildHeader(), 332, -332);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Every reply hides the loading dialog before it is dispatched.
        mLoadingDialog.dismiss();
        switch (message.getmStatusCode()) {
            case -332:
                // The page content is built from the header, so a failed header request closes the
                // page after the error is shown.
                AffairNetworkUtils.netError(this, message.getmMessage());
                finish();
                break;
            case 332:
                handleHeaderResponse(message.getmMessage());
                break;
            case 334:
                handleSubmitDataResponse(message.getmMessage());
                break;
            case -334:
                AffairNetworkUtils.netError(this, message.getmMessage());
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleHeaderResponse(String message) {
        // Base handling runs first; the matter data read below is taken from mAffairBundle
        // afterwards.
        super.handleHeaderResponse(message);
        if (mAffairBundle.getMatter() != null) {
            // Here the matter data is parsed as an array, whereas the material page parses it as
            // an object.
            handleBodyResponse(standardLogisticsToUltron(JSON.parseArray(mAffairBundle.getMatter().getData())));
        }
    }

    /**
     * Left empty because the content comes from the header reply.
     */
    @Override
    protected void requestBodyData(String requestParams) {
    }

    @Override
    protected void requestAgain() {
        // A retry repeats only the header request, which also rebuilds the content.
        requestHeaderData(AffairNetworkUtils.mapToStringParams(mUnifyRequestParams));
    }

    @Override
    protected String getModuleName() {
        return "affairLogistics";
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

    @Subscribe
    public void onlySlectOneItem(OnlySelectOneItemEvent event) {
        if (mAffairForm != null && event != null) {
            if (TextUtils.equals(getModuleName(), event.getTag())) {
                // modifyItemSelectStatus reports whether anything changed; nothing is redrawn when
                // it returns false.
                if (mAffairForm.modifyItemSelectStatus(event.getFieldId())) {
                    //注意此种类型不会检测是否需要刷新界面数据，直接进行数据的刷新
                    refreshPage();
                }
            }
        }
    }

    @Subscribe
    public void gotoH5AddressPage(GoLogisticsAddressPageEvent event) {
        if (event != null) {
            if (TextUtils.equals(getModuleName(), event.getTag())) {
                // Stored so that the address returned from the H5 page can be written to this
                // field.
                selectedFieldId = event.getFieldId();
                //跳转H5地址选择页
                String url = AffairConstants.HOST_AFFAIR_USE + "/app/accept/addressList" + AffairNetworkUtils.mapToStringParams(mUnifyRequestParams);
                OpenH5Util.openH5(this, url, "选择地址页", "");
            }
        }
    }

    @Subscribe
    public void setSelectedAddress(AddressSelectedEvent event) {
        // No tag check is made here; the guard depends on selectedFieldId having been set by this
        // page. The address is stored as {"address": result} on that field, which is also
        // selected, and the page is always redrawn.
        if (mAffairForm != null && !TextUtils.isEmpty(selectedFieldId) && event != null && event.getResult() != null) {
            //选中该项
            mAffairForm.modifyItemSelectStatus(selectedFieldId);
            //添加地址
            JSONObject data = new JSONObject();
            data.put("address",event.getResult());
            mAffairForm.modifyFieldsData(selectedFieldId, data);
            refreshPage();
        }
    }

    @Override
    protected void handleNextBtnClick() {
        // No validation is done before submitting on this page.
        submitData();
    }

    /**
     * 提交邮寄数据
     */
    private void submitData() {

        try {
            mLoadingDialog.show();
        } catch (Exception e) {
            // A failure to show the dialog is only logged, and the request still goes out.
            Log.e(AffairLogisticsActivity.class.getSimpleName(), e.getMessage());
        }
        VolleyRequestUtil.RequestPostWithHeader(AffairConstants.HOST_AFFAIR_USE + "/api/reception/execute", "submitLogistics",
                AffairNetworkUtils.buildHeader(), getSubmitParams(), 334, -334);
    }

}
