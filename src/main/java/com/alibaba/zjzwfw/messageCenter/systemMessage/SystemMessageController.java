package com.alibaba.zjzwfw.messageCenter.systemMessage;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.activity.SystemMessageActivity;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.midanor.zhengwuwang.bean.UnreadMessageCountInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.ServantBridgeActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Issues the message-list and unread-count requests and receives their responses through EventBus.
 * Status codes pair each request with its result.
 */
public class SystemMessageController extends BaseController {

    Gson gson = new Gson();

    public SystemMessageController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public SystemMessageController(BaseFragment baseFragment) {
        super(baseFragment);
    }


    public void systemMessage(int pageId, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("pageId", String.valueOf(pageId));
        params.put("pageSize", String.valueOf(pageSize));

        // 219 and -219 are the success and failure codes that callback switches on. Both places
        // must change together.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SYSTEM_MESSAGE_LIST_URL + "?token=" + AccountHelper.accessToken,
                "system_message", params,
                219, -219);
    }

    //查询未读消息接口
    public void checkUnreadMessage(){
        // 233 and -233 pair with the unread-count cases in callback.
        VolleyRequestUtil.RequestGet(ApiConstant.UNREAD_MESSAGE_COUNT_URL + "?token=" + AccountUtil.getTokenOrEmpty(),
                "unread_message",
                233, -233);
    }

    /**
     * Runs on the main thread, so toasts and views can be touched here. Codes not listed are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        switch (callbackMessage.getmStatusCode()) {
            case 219:
                setData(callbackMessage);
                break;
            case -219:
                Tools.showToast(R.string.ask_fail);
                break;
            case 233:
                UnreadMessageCountInfo mesCount = gson.fromJson(callbackMessage.getmMessage(),UnreadMessageCountInfo.class);
                if (mesCount.isSuccess() && mBaseActivity instanceof BridgeActivity){
                    ((ServantBridgeActivity) mBaseActivity).initMessageStatus(mesCount.getData());
                }
                break;
            case -233:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage callbackMessage) {
        SystemMessageInfo messageInfo = gson.fromJson(callbackMessage.getmMessage(), SystemMessageInfo.class);
        initData(messageInfo);
    }

    private void initData(SystemMessageInfo messageInfo) {
        // Only successful responses reach the screen. An activity host is checked before a
        // fragment host.
        if (messageInfo.isSuccess()) {
            if (mBaseActivity instanceof SystemMessageActivity) {
                ((SystemMessageActivity)mBaseActivity).initMessageList(messageInfo);
            } else if (mBaseFragment instanceof SystemMessageFragment) {
                ((SystemMessageFragment)mBaseFragment).initMessageList(messageInfo);
            }
        }
    }
}
