/*
 * Sends message-list and mark-read requests over VolleyRequestUtil and handles the replies, which
 * come back as CallbackMessage events. Each request carries a success code and its negative as the
 * failure code. callback runs on the main thread and routes -220 and -234 to the error path and
 * 220 to parsing. Results reach the screen only when the owning activity is an
 * ExpressRecordActivity.
 */
package com.alibaba.zjzwfw.me.express;

import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMessageDetailController extends BaseController {
    Gson gson = new Gson();
    public SystemMessageDetailController(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    /**
     * Posts pageId, pageSize, appId and showPlace ("1" when isHasExpress, otherwise "0") with the
     * access token in the query; the reply arrives as code 220 or -220.
     */
    public void systemMessageDetailList(int pageNo, int pageCount,String appId,boolean isHasExpress){
        Map<String,String> map = new HashMap<>();
        map.put("pageId",String.valueOf(pageNo));
        map.put("pageSize",String.valueOf(pageCount));
        map.put("appId", appId);
        map.put("showPlace", isHasExpress?"1":"0");
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SYSTEM_MESSAGE_DETAULI_LIST_URL + "?token=" + AccountHelper.accessToken,
                "system_message_list", map, 220, -220);
    }

    /**
     * The rule id is sent under the appId key; replies use codes 234 and -234.
     */
    public void updateUnreadList(String ruleId){
        String  updateUrl = ApiConstant.UPDATE_UNREAD_MESSAGE_URL + "?token=" + AccountUtil.getTokenOrEmpty();
        Map<String,String> map = new HashMap<>();
        map.put("appId", ruleId);
        VolleyRequestUtil.RequestPostJsonString(updateUrl, "update_unread_list", map, 234, -234);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage cm){
        switch (cm.getmStatusCode()){
            case -220:
            case -234:
                handleNetWorkError();
                break;
            case 220:
                setData(cm);
                break;
        }
    }

    private void handleNetWorkError() {
        if(mBaseActivity instanceof ExpressRecordActivity){
            ((ExpressRecordActivity)mBaseActivity).showErrorMsg();
        }
        Tools.showToast(R.string.ask_fail);
    }

    private void setData(CallbackMessage cm) {
        // Parses the reply body with Gson. isSuccess decides between filling the list and showing
        // the error state with a toast built by errInfo from the result code and a fallback
        // message.
        SystemMessageInfo systemMessageInfo = gson.fromJson(cm.getmMessage(), SystemMessageInfo.class);
        if (systemMessageInfo.isSuccess()) {
            if(mBaseActivity instanceof ExpressRecordActivity){
                ((ExpressRecordActivity)mBaseActivity).initMessageDetailList(systemMessageInfo);
            }
        } else {
            if(mBaseActivity instanceof ExpressRecordActivity){
                ((ExpressRecordActivity)mBaseActivity).showErrorMsg();
            }
            Tools.showToast(errInfo(systemMessageInfo.getResultCode(),"请求消息接口异常"));
        }
    }
}
