/*
 * Logs a user in by account name and password, and on success stores the returned token through
 * LoginActivity and binds push tags for the kind of account. login records the type in a field and
 * picks the endpoint. It then posts device identifiers and the saved city code, tagged with codes
 * 20 and -20. The main-thread callback reacts only to those codes. setData reads the stored type
 * to decide between LoginInfo and LegalPersonInfo, so login must run before its reply arrives, and
 * calling login again before that reply changes how the reply is parsed.
 */
package com.midanor.zhengwuwang.controller_user;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.LegalPersonInfo;
import com.midanor.zhengwuwang.bean.LoginInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.DeviceUuidFactory;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginController extends BaseController {

    /**
     * Set by login and read by setData. A value of 0 selects the "login" endpoint and LoginInfo
     * parsing; any other value selects "loginFr" and LegalPersonInfo.
     */
    private int type;                 //方式
    private static DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(Tools.getContext());
    public LoginController(BaseActivity activity) {
        super(activity);
    }

    public void login(String loginName, String password, int type) {
        this.type = type;
        showDialog();

        // With no push device ID held yet, the cloud push channel is initialised first; the ID
        // placed into params below is read after this call.
        if (TextUtils.isEmpty(ZhengwuwangApplication.deviceId)) {
            ZhengwuwangApplication.initCloudChannel(ZhengwuwangApplication.getInstance());
        }

        String url;
        if (type == 0) {
            url = ApiConstant.BASE_CITY_LOCATION_URL + "app_api/user/login";
        } else {
            url = ApiConstant.BASE_CITY_LOCATION_URL + "app_api/user/loginFr";
        }

        Map<String, String> params = new HashMap<>();
        params.put("loginname", loginName);
        params.put("password", password);
        // Three device identifiers go with the credentials: the push device ID from the
        // application, the UUID from DeviceUuidFactory, and the client ID from the igexin
        // PushManager.
        params.put("aliDeviceId", ZhengwuwangApplication.deviceId);
        params.put("phoneDeviceId", String.valueOf(DeviceUuidFactory.uuid));
        params.put("personalDeviceId", PushManager.getInstance().getClientid(mBaseActivity));
        params.put("model", "2");
        params.put("areaCode", SharedPreferencesUtil.getString("city_code", ""));
        String taskId = "login";
        saveRequestParams(url, taskId, 1, 20, -20);
        VolleyRequestUtil.RequestPostJsonString(url, taskId, params, 20, -20);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -20:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            case 20:
                dismissDialog();
                setData(message);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        // Success in either branch only saves the token and binds tags when the owning activity is
        // a LoginActivity; under any other activity a successful reply does nothing.
        if (type == 0) {
            LoginInfo loginInfo = gson.fromJson(message.getmMessage(), LoginInfo.class);
            if (loginInfo.getResultCode() == 0) {
                if (mBaseActivity instanceof LoginActivity) {
                    ((LoginActivity) mBaseActivity).saveToken(loginInfo);
                    // The account's data type maps to a push kind: 4 stays 4, which binds the
                    // personal and civilServant tags, and any other value becomes 0, the personal
                    // tag only. For example, a data type of 2 gives 0.
                    bindTagForAliPush(loginInfo.getData().getType() == 4 ? 4 : 0);
                }
            } else {
                Tools.showToast(errInfo(loginInfo.getResultCode(), loginInfo.getErrorDetail()));
            }
        } else {
            LegalPersonInfo legalPersonInfo = gson.fromJson(message.getmMessage(), LegalPersonInfo.class);
            if (legalPersonInfo.getResultCode() == 0) {
                if (mBaseActivity instanceof LoginActivity) {
                    ((LoginActivity) mBaseActivity).saveToken(legalPersonInfo);
                    // A successful reply on the non-zero-type path always binds kind 1, the legal
                    // tag.
                    bindTagForAliPush(1);
                }

            } else if (21 == legalPersonInfo.getResultCode()) {
                // Result code 21 shows no toast; it asks LoginActivity to show its missing-agent
                // notice.
                if (mBaseActivity instanceof LoginActivity) {
                    ((LoginActivity) mBaseActivity).notifyMissingAgent();
                }
            } else {
                Tools.showToast(errInfo(legalPersonInfo.getResultCode(), legalPersonInfo.getErrorDetail()));
            }
        }
    }

    /**
     * 阿里推送绑定用户类型
     * @param authenId
     * 0.个人账号; 1.法人账号; 4.个人身份的公务员账号
     */
    private void bindTagForAliPush(int authenId) {
        // Saving the kind lets LoginOutController read "push_user_type" at logout and unbind the
        // same tag set.
        SharedPreferencesUtil.putInt("push_user_type", authenId);

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        String[] tags = {"personal"};
        // Kind 4 gives {"personal", "civilServant"} and kind 1 gives {"legal"}; any other value
        // keeps the default {"personal"}.
        if (authenId == 4) {
            tags = new String[]{"personal", "civilServant"};
        } else if (authenId == 1) {
            tags = new String[]{"legal"};
        }
        pushService.bindTag(1, tags, null, null);
    }
}
