/*
 * Fetches a page of system messages and marks messages as read. Both requests are posted as JSON
 * through VolleyRequestUtil, and callback handles the replies on the main thread. Each request
 * carries a pair of status codes, and callback picks its action by matching them: 220 parses the
 * message list, while -220 and -234 are both treated as network failures. Results reach the host
 * only when mBaseActivity is a SystemExpressScheduleActivity; any other host sees only the toasts.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zjzwfw.AccountUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.record.SystemExpressScheduleActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMessageDetailController extends BaseController {

    /**
     * One parser is kept per controller and reused for every list reply, rather than created per
     * call.
     */
    Gson gson = new Gson();

    public SystemMessageDetailController(BaseActivity baseActivity) {
        super(baseActivity);
    }


    public void systemMessageDetailList(int PageId, int pageSize, String expressId, boolean showPlace) {
        // The token is read from AccountHelper.accessToken at call time and sent in the query
        // string, while the paging values go in the posted body.
        String getUrl = ApiConstant.BASE_SYSTEM_MESSAGE_URL + "app_api/home/messageList?token="
                + AccountHelper.accessToken;
        Map<String, String> params = new HashMap<>();
        params.put("pageId", String.valueOf(PageId));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("appId", expressId);
        // The flag is sent as text, so true becomes "1" and false becomes "0".
        params.put("showPlace", showPlace ? "1" : "0");
        VolleyRequestUtil.RequestPostJsonString(getUrl, "system_message_list", params,
                220, -220);
    }

    public void updateUnreadList(String ids) {
        // Unlike the list request, this one takes its token from AccountUtil.getTokenOrEmpty.
        String url = ApiConstant.BASE_SYSTEM_MESSAGE_URL + "app_api/home/readMessage?token="
                + AccountUtil.getTokenOrEmpty();
        Map<String, String> params = new HashMap<>();
        // The ids string is sent under the appId key exactly as given.
        params.put("appId", ids);
        VolleyRequestUtil.RequestPostJsonString(url, "update_unread_list", params, 234, -234);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 220: {
                setData(message);
                break;
            }
            case -220: {
                handleNetWorkError();
                break;
            }
            case -234: {
                handleNetWorkError();
                break;
            }
        }
    }

    /**
     * The host is told to show its error state first, when it is of the expected type, and the
     * generic failure toast is shown for every host.
     */
    private void handleNetWorkError() {
        if (mBaseActivity instanceof SystemExpressScheduleActivity) {
            ((SystemExpressScheduleActivity) mBaseActivity).showErrorMsg();
        }
        Tools.showToast(R.string.ask_fail);
    }

    private void setData(CallbackMessage message) {
        SystemMessageInfo mSystemMessageInfo = gson.fromJson(message.getmMessage(), SystemMessageInfo.class);
        // A reply can arrive with code 220 and still report failure in its body. That case is
        // handled like an error, with a toast built by errInfo from the result code and the fixed
        // fallback text.
        if (mSystemMessageInfo.isSuccess()) {
            if (mBaseActivity instanceof SystemExpressScheduleActivity) {
                ((SystemExpressScheduleActivity) mBaseActivity).initMessageDetailList(mSystemMessageInfo);
            }
        } else {
            if (mBaseActivity instanceof SystemExpressScheduleActivity)
                ((SystemExpressScheduleActivity) mBaseActivity).showErrorMsg();
            Tools.showToast(errInfo(mSystemMessageInfo.getResultCode(), "请求消息接口异常"));
        }
    }
}
