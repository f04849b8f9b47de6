/*
 * Drives the form-filling step of an affair flow on top of AffairUltronBaseActivity. It supplies
 * the header and body GET endpoints and posts the filled form. Every network reply goes through
 * callback, which routes it by the numeric status code attached to its request: 323 for the
 * header, 324 for the body, 326 for the submit, and the negatives for failures. Form edits arrive
 * as EventBus events, and only those tagged "affairForm" touch mAffairForm; a change is followed
 * by refreshPage so the view shows the new data.
 */
package com.ali.zw.biz.affair.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.event.CardEditEvent;
import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AffairFormActivity extends AffairUltronBaseActivity {

    //请求头信息标识
    private static final String TAG_HEADER = "affair_form_header";
    //请求body体信息标识
    private static final String TAG_ULTRON_BODY = "affair_form_body";

    @Override
    protected String getModuleName() {
        // The returned name is compared with each event's tag, so events posted for other affair
        // pages are ignored here.
        return "affairForm";
    }

    @Override
    protected void requestHeaderData(String requestParams) {
        // The 323/-323 pair passed here is what callback switches on; change both places together
        // or the reply falls through to default.
        VolleyRequestUtil.RequestGetWithHeader(AffairConstants.HOST_AFFAIR_USE + "/matter/reception" + requestParams, TAG_HEADER,
                AffairNetworkUtils.buildHeader(), 323, -323);
    }

    @Override
    protected void requestBodyData(String requestParams) {
        VolleyRequestUtil.RequestGetWithHeader(AffairConstants.HOST_AFFAIR_USE + "/form/ultronage" + requestParams, TAG_ULTRON_BODY,
                AffairNetworkUtils.buildHeader(), 324, -324);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Dismissing before the switch hides the loading dialog for every reply, including codes
        // that match no case.
        mLoadingDialog.dismiss();
        switch (message.getmStatusCode()) {
            case 323:
                handleHeaderResponse(message.getmMessage());
                break;
            case 324:
                handleBodyResponse(JSON.parseObject(message.getmMessage()));
                break;
            case 326:
                handleSubmitDataResponse(message.getmMessage());
                break;
            // A failed header request (-323) shares the network error handling below.
            case -323:
            case -324:
            case -326:
                AffairNetworkUtils.netError(this, message.getmMessage());
                break;
            default:
                break;
        }
    }

    @Override
    protected void setNextBtnText() {
        mBottomBtnRight.setText(isFinalPage ? "提交" : "下一步");
    }

    @Override
    protected void handleNextBtnClick() {
        // Until mAffairForm exists the click does nothing.
        if (mAffairForm != null) {
            if (mAffairForm.validationCheck()) {
                submitData();
            } else {
                //未通过校验时刷新界面以显示错误信息
                refreshPage();
            }
        }
    }

    /**
     * 提交表单填写数据
     */
    private void submitData() {
        // Showing the dialog is wrapped so an exception from show() cannot stop the request below
        // from being sent.
        try {
            mLoadingDialog.show();
        } catch (Exception e) {
        }
        // Replies carry 326 or -326, which callback routes to handleSubmitDataResponse or
        // netError.
        VolleyRequestUtil.RequestPostWithHeader(AffairConstants.HOST_AFFAIR_USE + "/api/reception/execute", "submitForm",
                AffairNetworkUtils.buildHeader(), getSubmitParams(), 326, -326);
    }

    /**
     * With no threadMode this subscriber runs on the thread that posted the event. The page is
     * redrawn only when the form reports a change and the event asks for a refresh.
     */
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
    public void editCard(CardEditEvent event) {
        if (mAffairForm != null && event != null) {
            if (TextUtils.equals(getModuleName(), event.getTag())) {
                //需要刷新界面
                boolean needRefresh = false;
                // The parent card id is the field id up to its last underscore, e.g. "contacts_2"
                // gives "contacts"; add and delete both act on that parent.
                String pItemId = event.getFieldId().substring(0, event.getFieldId().lastIndexOf("_"));
                if (!TextUtils.isEmpty(pItemId)) {
                    if (event.getType() == CardEditEvent.ADD) {
                        // A result of -1 means another item may be added. Any other value is the
                        // limit shown to the user, e.g. 5 produces 最多添加5条, and no item is added.
                        int canAddItemSize = mAffairForm.canAddCardItem(pItemId);
                        if (canAddItemSize == -1) {
                            needRefresh = true;
                            mAffairForm.addCardItem(pItemId);
                        } else {
                            Toast.makeText(this, String.format("最多添加%d条", canAddItemSize), Toast.LENGTH_SHORT).show();
                        }
                    } else if (event.getType() == CardEditEvent.DELETE) {
                        needRefresh = true;
                        // Deletion passes both the parent id and the full field id so the form can
                        // find the exact item; it always leads to a refresh.
                        mAffairForm.deleteCardItem(pItemId, event.getFieldId());
                    }
                }
                // One refresh covers either branch; a refused add leaves the page unchanged.
                if (needRefresh) {
                    refreshPage();
                }
            }
        }
    }

}
