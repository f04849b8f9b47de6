/*
 * Loads paged payment records for RecordPayActivity. payRecord issues a GET with the token and
 * paging in the query string. callback toasts on -44 and passes 44 to setData, which parses a
 * PayRecordInfo. setData either forwards it to the activity or handles two session-failure codes
 * by sending the user to LoginActivity.
 */
package com.ali.zw.biz.account.controller_user;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.activityuser.RecordPayActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.PayRecordInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class PayRecordController extends BaseController {

    public PayRecordController(BaseActivity activity) {
        super(activity);
    }

    public void payRecord(int page, int pivot) {
        // For example, page 2 and pivot 10 give ...?token=<token>&pageNo=2&pageSize=10.
        String url = ApiConstant.PAY_RECORD_URL + "?token=" + AccountHelper.accessToken + "&pageNo=" + page + "&pageSize=" + pivot;
        VolleyRequestUtil.RequestGet(url, "pay_record",
                44,
                -44);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        int statusCode = message.getmStatusCode();
        switch (statusCode) {

            case -44:
                Tools.showToast(R.string.ask_fail);
                break;
            case 44:
                setData(message);
                break;

        }
    }

    private void setData(CallbackMessage message) {

        Gson gson = new Gson();
        PayRecordInfo payRecordInfo = gson.fromJson(message.getmMessage(), PayRecordInfo.class);

        // Result code 0 also counts as success, even when isSuccess is false.
        if (payRecordInfo.isSuccess() || payRecordInfo.getResultCode() == 0) {

            if (mBaseActivity instanceof RecordPayActivity) {
                ((RecordPayActivity) mBaseActivity).initPayData(payRecordInfo);
            }
        } else {
            // Code 3 shows a fixed text and redirects with tokenInvalid. Code 20 shows errInfo's
            // text and redirects with loginInvalid. Other codes do nothing.
            if (3 == payRecordInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == payRecordInfo.getResultCode()) {
                Tools.showToast(errInfo(payRecordInfo.getResultCode(), payRecordInfo.getErrorDetail()));
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            }
        }
    }
}
