/*
 * Requests one page of the signed-in user's payment certificate records and hands the parsed page
 * to the hosting RecordPayActivity. payRecord sends a GET whose reply comes back as an EventBus
 * CallbackMessage on the main thread. callback matches the status codes 44 and -44 given with the
 * request, routing success to setData and failure to a toast. setData turns the JSON into a
 * PayRecordInfo and sends the user to LoginActivity when the server reports code 3 or 20.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.activityuser.RecordPayActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.PayRecordInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class PayRecordController extends BaseController {

    public PayRecordController(BaseActivity baseActivity){
        super(baseActivity);
    }

    /**
     * pageNo and pageSize are appended unchecked to the query string, together with the access
     * token as it stands at call time.
     */
    public void payRecord(int pageNo,int pageSize){
        VolleyRequestUtil.RequestGet(ApiConstant.BASE_USER_URL + "app_api/personalMsg/pageCertificate?token="
                +AccountHelper.accessToken
                +"&pageNo="+pageNo
                +"&pageSize="+pageSize
                ,"pay_record", 44, -44);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message){
        switch (message.getmStatusCode()){
            case 44:
                setData(message);
                break;
            case -44:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        PayRecordInfo payRecordInfo = gson.fromJson(message.getmMessage(),PayRecordInfo.class);
        // Error handling runs only when the reply is both unsuccessful and carries a nonzero code,
        // so a failed reply with code 0 still reaches initPayData. Codes other than 3 or 20 are
        // dropped with no message.
        if(!payRecordInfo.isSuccess()&&payRecordInfo.getResultCode()!=0) {
            if (3 == payRecordInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                this.turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == payRecordInfo.getResultCode()) {
                Tools.showToast(errInfo(payRecordInfo.getResultCode(), payRecordInfo.getErrorDetail()));
                this.turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            }
        }else  if(mBaseActivity instanceof RecordPayActivity){
            ((RecordPayActivity) mBaseActivity).initPayData(payRecordInfo);
        }
    }
}
