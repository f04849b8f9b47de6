/*
 * Fetches one page of the user's complaint records and passes the parsed result to the complaint
 * record screen. complaintRecord posts the access token as uuid, with the page number and page
 * size, using status codes 40 and -40. callback runs on the main thread and matches those codes.
 * On -40 it shows a failure toast, and on 40 it parses the body into ComplainInfo.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ComplainInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.record.RecordComplaintActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComplaintRecordController extends BaseController {

    public ComplaintRecordController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void complaintRecord(int pageIndex, int pageSize){
        Map<String,Object> param = new HashMap<>();
        // The token is read from AccountHelper at call time, so each request carries whichever
        // token is current then.
        param.put("uuid", AccountHelper.accessToken);
        param.put("page", pageIndex);
        param.put("pageSize", pageSize);

        String params = ApiConstant.BASE_CITY_LOCATION_URL + "app_api/personalMsg/complainList";

        VolleyRequestUtil.RequestPostJsonString(params, "complaint_record",
                param, 40, -40);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message){
        switch (message.getmStatusCode()){
            case 40:
                setData(message);
                break;
            case -40:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        ComplainInfo complainInfo = gson.fromJson(message.getmMessage(),ComplainInfo.class);

        // The parsed result is delivered only when the owning activity is a
        // RecordComplaintActivity, and its initData receives it as parsed.
        if (mBaseActivity instanceof RecordComplaintActivity){
            ((RecordComplaintActivity)mBaseActivity).initData(complainInfo);
        }
    }
}
