/*
 * Fetches one page of consultation records and routes the reply to the screen that owns it.
 * consultationRecord sends the page request with the access token, tagged with status codes 41 and
 * -41. callback, run on the main thread by EventBus, parses a 41 reply with Gson and passes it to
 * the activity's initData, while -41 shows a failure toast.
 */
package com.alibaba.zjzwfw.me.consult;

import com.midanor.zhengwuwang.bean.ConsultInfo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultationRecordController extends BaseController {
    public ConsultationRecordController(BaseActivity activity) {
        super(activity);
    }

    public void consultationRecord(int position, int pagesize) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", AccountHelper.accessToken);
        params.put("page", position);
        params.put("pageSize", pagesize);
        // The final two arguments are the success and failure codes matched in callback.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.CONSULTATION_RECORD_URL, "consultation_record"
                , params, 41, -41);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        // Other status codes fall through with no action.
        switch (callbackMessage.getmStatusCode()) {
            case 41:
                setData(callbackMessage);
                break;
            case -41:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage callbackMessage) {
        ConsultInfo mConsultInfo = new Gson().fromJson(callbackMessage.getmMessage(), ConsultInfo.class);
        // The parsed page is passed on only when mBaseActivity is a ConsultRecordActivity;
        // otherwise it is dropped.
        if (mBaseActivity instanceof ConsultRecordActivity) {
            ConsultRecordActivity activity = ((ConsultRecordActivity) mBaseActivity);
            activity.initData(mConsultInfo);
        }

    }
}
