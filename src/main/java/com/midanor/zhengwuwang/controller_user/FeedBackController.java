/*
 * Submits user feedback text with the selected city to the service, through a request that also
 * names a file field, and reports the outcome. feedback shows a progress dialog before sending.
 * callback dismisses that dialog on both status codes 51 and -51, so any matching reply closes it.
 * A successful reply calls addFeedback on the FeedBackActivity, and an unsuccessful one shows a
 * submit-failed toast.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.activity.FeedBackActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.FeedbackInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackController extends BaseController {

    public FeedBackController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void feedback(String province, String content){
        showDialog();
        Map<String,String> param = new HashMap<>();
        // The province argument is sent under the key city.
        param.put("city", province);
        param.put("content", content);

        File file = null;

        String params = ApiConstant.BASE_CITY_LOCATION_URL + "app_api/feedback/addFeedback?token="+ AccountHelper.accessToken;

        VolleyRequestUtil.RequestSingle(params, "feedback", "file", file,
                param, 51, -51);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message){
        switch (message.getmStatusCode()){
            case 51:
                // The dialog is dismissed before parsing, so it closes even if handling the body
                // throws.
                dismissDialog();
                setData(message);
                break;
            case -51:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        FeedbackInfo feedbackInfo = gson.fromJson(message.getmMessage(),FeedbackInfo.class);
        // Failures of any result code only show a toast, with no login redirect here.
        if(feedbackInfo.isSuccess()){

            if (mBaseActivity instanceof FeedBackActivity){
                ((FeedBackActivity)mBaseActivity).addFeedback();
            }
        }
        else {
            Tools.showToast("提交失败");
        }

    }
}
