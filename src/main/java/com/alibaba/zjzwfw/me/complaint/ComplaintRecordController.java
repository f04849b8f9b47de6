/*
 * Fetches one page of complaint records and routes the reply back to the screen that owns it.
 * complaintRecord sends the page request with the access token, tagged with the status codes 40
 * and -40. callback, run on the main thread by EventBus, parses a 40 reply with Gson and hands it
 * to the activity's initData, while -40 shows a failure toast.
 */
package com.alibaba.zjzwfw.me.complaint;

import com.midanor.zhengwuwang.bean.ComplainInfo;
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

public class ComplaintRecordController extends BaseController {
    public ComplaintRecordController(BaseActivity activity) {
        super(activity);
    }

    public void complaintRecord(int position, int pagesize) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", AccountHelper.accessToken);
        params.put("page", position);
        params.put("pageSize", pagesize);
        // The last two arguments are the codes the callback switches on for success and failure.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.COMPLAINT_RECORD_URL, "complaint_record"
                , params, 40, -40);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        // Any other status code is ignored.
        switch (callbackMessage.getmStatusCode()) {
            case 40:
                setData(callbackMessage);
                break;
            case -40:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage callbackMessage) {
        ComplainInfo mComplainInfo = new Gson().fromJson(callbackMessage.getmMessage(), ComplainInfo.class);
        // The parsed page is passed on only when mBaseActivity is a ComplaintRecordActivity;
        // otherwise it is dropped.
        if (mBaseActivity instanceof ComplaintRecordActivity) {
            ComplaintRecordActivity activity = ((ComplaintRecordActivity) mBaseActivity);
            activity.initData(mComplainInfo);
        }

    }
}
