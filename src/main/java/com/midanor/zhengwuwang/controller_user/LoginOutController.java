/*
 * Logs the user out on the server and, when that succeeds, unbinds the push tags that login bound.
 * loginOut posts the stored token and the two device IDs, tagged with codes 67 and -67, and shows
 * no progress dialog. The main-thread callback shows a toast on -67. On 67 it reads the
 * "push_user_type" value saved at login and unbinds the matching tags. The tag mapping here
 * mirrors LoginController's bindTagForAliPush, so the two must change together.
 */
package com.midanor.zhengwuwang.controller_user;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.DeviceUuidFactory;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginOutController extends BaseController {
    private static DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(Tools.getContext());
    public LoginOutController(BaseActivity activity) {
        super(activity);
    }

    public void loginOut() {
        String url = ApiConstant.BASE_USER_URL + "app_api/user/logouty";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SharedPreferencesUtil.getString("access_token", ""));
        params.put("aliDeviceId", ZhengwuwangApplication.deviceId);
        params.put("phoneDeviceId", String.valueOf(DeviceUuidFactory.uuid));
        String taskID = "login_out";
        saveRequestParams(url, taskID, 1, 67, -67);
        // The 67/-67 pair passed here must match the cases handled in callback.
        VolleyRequestUtil.RequestPostJsonString(url, taskID, params, 67, -67);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -67:
                Tools.showToast(R.string.ask_fail);
                break;
            case 67:
                // If no kind was ever saved, the default 0 unbinds only the "personal" tag.
                unbindTagForAliPush(SharedPreferencesUtil.getInt("push_user_type", 0));
                break;
            default:
                break;
        }
    }

    private void unbindTagForAliPush(int authenId) {
        SharedPreferencesUtil.putInt("push_user_type", authenId);

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The same mapping as at login: 4 gives personal and civilServant, 1 gives legal, and
        // anything else gives personal.
        String[] tags = {"personal"};
        if (authenId == 4) {
            tags = new String[]{"personal", "civilServant"};
        } else if (authenId == 1) {
            tags = new String[]{"legal"};
        }
        pushService.unbindTag(1, tags, null, null);
    }
}
