/*
 * Fetches one page of the user's consultation records and hands the parsed result to the
 * consultation record screen. consultationRecord posts the access token as uuid, with page and
 * page size, using status codes 41 and -41. callback runs on the main thread and shows a failure
 * toast for -41. For 41 it parses the body into ConsultInfo.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ConsultInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.record.RecordConsultationActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultationRecordController extends BaseController {

    public ConsultationRecordController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    //获取咨询记录
    public void consultationRecord(int pageIndex, int pageSize){
        Map<String,Object> param = new HashMap<>();
        // The token is read from AccountHelper when the request is built, not when this controller
        // is created.
        param.put("uuid", AccountHelper.accessToken);
        param.put("page", pageIndex);
        param.put("pageSize", pageSize);

        String params = ApiConstant.BASE_CITY_LOCATION_URL + "app_api/personalMsg/queryList";

        // Codes 41 and -41 must stay unique to this request, since callback selects replies by
        // them alone.
        VolleyRequestUtil.RequestPostJsonString(params, "consultation_record",
                param, 41, -41);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message){
        switch (message.getmStatusCode()){
            case 41:
                setData(message);
                break;
            case -41:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        ConsultInfo consultInfo = gson.fromJson(message.getmMessage(),ConsultInfo.class);

        // Only a RecordConsultationActivity receives the result, and other owning activities get
        // nothing.
        if (mBaseActivity instanceof RecordConsultationActivity){
            ((RecordConsultationActivity)mBaseActivity).initData(consultInfo);
        }
    }
}
