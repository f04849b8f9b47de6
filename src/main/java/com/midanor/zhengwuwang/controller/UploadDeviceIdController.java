/*
 * Registers device identifiers with the user service, either on their own or tied to the signed-in
 * account, and can bind push tags chosen by account type. Both upload methods post to the same
 * endpoint with the same 313 and -313 codes, so callback cannot tell them apart and takes no
 * action for either.
 */
package com.midanor.zhengwuwang.controller;

import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.midanor.zhengwuwang.utils.DeviceUuidFactory;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadDeviceIdController extends BaseController {


    public UploadDeviceIdController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void UploadDeviceId() {
        String url = ApiConstant.BASE_USER_URL + "app_api/user/setBothUserDeviceidMaping";
        Map<String, String> params = new HashMap<>();
        // The device uuid is derived from the host activity, so mBaseActivity must be set when
        // this runs.
        params.put("phoneDeviceId", DeviceUuidFactory.getUuid(mBaseActivity));
        // Falls back to an empty string when no push device id has been stored yet.
        params.put("aliDeviceId", SharedPreferencesUtil.getString("ali_device_id", ""));
        VolleyRequestUtil.RequestPostJsonString(url, "UploadDeviceId", params, 313,
                -313);
    }

    public void UploadDeviceIdWithUser() {
        String url = ApiConstant.BASE_USER_URL + "app_api/user/setBothUserDeviceidMaping";
        Map<String, String> params = new HashMap<>();
        // Adds the token, a second push client id and a fixed model value of "2" on top of the
        // fields sent without an account.
        params.put("token", AccountHelper.accessToken);
        params.put("phoneDeviceId", DeviceUuidFactory.getUuid(mBaseActivity));
        params.put("aliDeviceId", SharedPreferencesUtil.getString("ali_device_id", ""));
        params.put("personalDeviceId", PushManager.getInstance().getClientid(mBaseActivity));
        params.put("model", "2");

        VolleyRequestUtil.RequestPostJsonString(url, "UploadDeviceId_with_user", params,
                313, -313);
    }

    private void bindTagForAliPush() {
        CloudPushService mPushService = PushServiceFactory.getCloudPushService();
        String[] tags = {"personal"};

        // Legal accounts are checked first, so they get only "legal" even if isServant also holds.
        // Servants get both tags, and every other account keeps the default "personal".
        if (AccountHelper.isLegal()) {
            tags = new String[]{"legal"};
        } else if (AccountHelper.isServant()) {
            tags = new String[]{"personal", "civilServant"};
        }
        // When the push service is unavailable, no tags are bound and only an error line is
        // logged.
        if (mPushService != null) {
            // target type 1: bind the tags to this device
            mPushService.bindTag(1, tags, null, null);
        } else {
            Log.e("bindTagForAliPush", "bindTagForAliPush------->service == null");
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 313: {
                break;
            }
            case -313: {
                break;
            }
        }
    }
}
