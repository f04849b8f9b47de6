/*
 * Fetches paged system messages and the unread-message count, and sends each reply to the screen
 * that owns this controller. The message list is requested by a JSON POST with codes 219/-219, and
 * the count by a GET with 233/-233. callback shows the same failure toast for either negative
 * code. Count replies go to HomeFragment1, HomeFragment2, ServantBridgeActivity or MainActivity,
 * and message lists go to SystemMessageActivity or SystemMessageFragment. Unsuccessful replies are
 * ignored.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.hzzwfw.home.HomeFragment1;
import com.midanor.hzzwfw.home.HomeFragment2;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.activity.SystemMessageActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.midanor.zhengwuwang.bean.UnreadMessageCountInfo;
import com.midanor.zhengwuwang.ddhybridengine.ServantBridgeActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zjzwfw.AccountUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.notification.SystemMessageFragment;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统消息
 */
public class SystemMessageController extends BaseController {

    /**
     * One Gson instance is reused to parse both reply types.
     */
    Gson gson = new Gson();

    public SystemMessageController(BaseActivity activity) {
        super(activity);
    }

    public SystemMessageController(BaseFragment fragment){
        super(fragment);
    }

    //获取系统消息
    public void systemMessage(int pageId, int pageSize) {
        Map<String, String> params = new HashMap<>();
        // Both paging values are sent as strings in the POST body, while the token goes in the
        // query string.
        params.put("pageId", String.valueOf(pageId));
        params.put("pageSize",String.valueOf(pageSize));

        VolleyRequestUtil.RequestPostJsonString(ApiConstant.BASE_SYSTEM_MESSAGE_URL + "app_api/home/message?token=" + AccountHelper.accessToken,
                "system_message",
                params,
                219,
                -219);
    }

    //获取是否有未读消息
    public void checkUnreadMessage() {
        // The token comes from AccountUtil.getTokenOrEmpty() rather than
        // AccountHelper.accessToken; when that method returns an empty string, the request still
        // goes out with an empty token.
        VolleyRequestUtil.RequestGet(
                ApiConstant.BASE_SYSTEM_MESSAGE_URL + "app_api/home/unReadMessageNum?" + "token=" + AccountUtil.getTokenOrEmpty(),
                "unread_message",
                233,
                -233
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {

            //请求失败
            case -219:
            case -233:
                Tools.showToast(R.string.ask_fail);
                break;

            case 219:
                setData(message);
                break;

            case 233:
                // The count is parsed here in callback rather than through setData because it has
                // its own reply type.
                UnreadMessageCountInfo countInfo = gson.fromJson(message.getmMessage(),UnreadMessageCountInfo.class);
                if(countInfo.isSuccess()){
                    // Fragments are checked before activities and the first match wins; an owner
                    // of any other type gets nothing.
                    if(mBaseFragment instanceof HomeFragment1){
                        ((HomeFragment1)mBaseFragment).initMessageStatus(countInfo.getData());
                    }else if(mBaseFragment instanceof HomeFragment2){
                        ((HomeFragment2)mBaseFragment).initMessageStatus(countInfo.getData());
                    }else if(mBaseActivity instanceof ServantBridgeActivity){
                        ((ServantBridgeActivity)mBaseActivity).initMessageStatus(countInfo.getData());
                    }else if(mBaseActivity instanceof MainActivity){
                        ((MainActivity)mBaseActivity).initMessageStatus(countInfo.getData());
                    }
                }
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        SystemMessageInfo systemMessageInfo = gson.fromJson(message.getmMessage(), SystemMessageInfo.class);
        initData(systemMessageInfo);
    }

    private void initData(SystemMessageInfo systemMessageInfo) {
        // An unsuccessful reply, including result code 3, is dropped here with no toast and no
        // login redirect.
        if (systemMessageInfo.isSuccess()) {
            if(mBaseActivity instanceof SystemMessageActivity){
                ((SystemMessageActivity)mBaseActivity).initMessageList(systemMessageInfo);
            }
            else if(mBaseFragment instanceof SystemMessageFragment ){
                ((SystemMessageFragment)mBaseFragment).initMessageList(systemMessageInfo);
            }
        }
    }
}
