/*
 * Fetches the personal message summary for the stored token and hands it to whichever screen owns
 * the controller. It also keeps the last successful reply in the local database under
 * "get_message_list". getMessageList posts the request, and the EventBus callback picks the reply
 * by status code. setData parses the reply, shows it through initData and stores it. getCacheData
 * sends the stored copy through the same initData path, so the screen can be filled without a
 * network reply.
 */
package com.midanor.zhengwuwang.controller_user;

import com.ali.zw.framework.dao.User;
import com.midanor.hzzwfw.home.MeFragment;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.activityuser.UserPersonalActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.PersonalMsgInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageController extends BaseController {

    public MessageController(BaseActivity activity) {
        super(activity);
    }

    public MessageController(BaseFragment fragment) {
        super(fragment);
    }


    public void getMessageList() {
        Map<String, String> params = new HashMap<>();
        // The token comes from shared preferences, and an empty string is sent when none is
        // stored.
        params.put("token", SharedPreferencesUtil.getString("access_token", ""));
        params.put("pointTaskId","usePublicPayment,useOnlineService");
        String url = ApiConstant.BASE_CITY_LOCATION_URL + "app_api/personalMsg/getPersonalMsgInfo";
        // The request is recorded under the same tag and status codes that it is sent with on the
        // next line.
        saveRequestParams(url, "get_message_list", 1, 42, -42);
        VolleyRequestUtil.RequestPostJsonString(url, "get_message_list",params, 42, -42);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Only 42 and -42, the pair given to the request, are acted on; any other CallbackMessage
        // on the bus falls to default.
        switch (message.getmStatusCode()) {
            case 42:
                setData(message);
                break;
            case -42:
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        PersonalMsgInfo personalMsgInfo = gson.fromJson(message.getmMessage(), PersonalMsgInfo.class);
        initData(personalMsgInfo);
        // Only a successful reply is stored, so a token or login failure never replaces the cached
        // copy that getCacheData reads.
        if (personalMsgInfo.isSuccess() || personalMsgInfo.getResultCode() == 0) {//保存数据到数据库
            ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("get_message_list", message.getmMessage()));
        }
    }

    public void getCacheData() {
        Gson gson = new Gson();
        if (getCacheData("get_message_list") != null) {
            PersonalMsgInfo personalMsgInfo = gson.fromJson(getCacheData("get_message_list").getData(), PersonalMsgInfo.class);
            initData(personalMsgInfo);
        }
    }

    private void initData(PersonalMsgInfo personalMsgInfo) {
        // A reply counts as successful when isSuccess is true or the result code is 0, either one
        // being enough.
        if (personalMsgInfo.isSuccess() || personalMsgInfo.getResultCode() == 0) {
            if (mBaseActivity instanceof UserPersonalActivity) {
                ((UserPersonalActivity) mBaseActivity).getMsgList(personalMsgInfo);
            } else if (mBaseFragment instanceof MeFragment) {
                ((MeFragment) mBaseFragment).getMsgList(personalMsgInfo);
            }
        } else if (3 == personalMsgInfo.getResultCode()) {
            Tools.tokenInvalid();
            // A MeFragment handles the jump to login itself; any other owner opens LoginActivity
            // and finishes the current activity, passing the reason string.
            if (mBaseFragment instanceof MeFragment) {
                ((MeFragment) mBaseFragment).turnToLogin("tokenInvalid");
            } else {
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            }
        } else if (20 == personalMsgInfo.getResultCode()) {
            // Unlike code 3, code 20 first shows the server's error detail as a toast; any other
            // failing code does nothing.
            Tools.showToast(errInfo(personalMsgInfo.getResultCode(), personalMsgInfo.getErrorDetail()));
            Tools.loginInvalid();
            if (mBaseFragment instanceof MeFragment) {
                ((MeFragment) mBaseFragment).turnToLogin("loginInvalid");
            } else {
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            }
        }
    }
}
