/*
 * Reports this device's identifiers to the server with Volley POST requests and binds push tags
 * according to the account type. Every upload sends the device UUID and the stored push device id,
 * which is an empty string until one has been saved. The other variants add the access token, the
 * client id from the second push SDK, a fixed model value and the user id. Each request passes a
 * tag and a pair of codes to VolleyRequestUtil, and the EventBus callback returns for every status
 * code.
 */
package com.ali.zw.biz.common;

import android.text.TextUtils;
import android.util.Log;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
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
        Map<String, String> params = new HashMap<>();
        params.put("phoneDeviceId", DeviceUuidFactory.getUuid(mBaseActivity));
        params.put("aliDeviceId", SharedPreferencesUtil.getString("ali_device_id", ""));
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.UPLOAD_DEVICE_ID_URL,"UploadDeviceId",params, 313,-313 );
    }

    /**
     * 用户登录后主动往服务器上报设备信息
     */
    public void UploadDeviceIdWithUser() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.accessToken);
        params.put("phoneDeviceId", DeviceUuidFactory.getUuid(mBaseActivity));
        params.put("aliDeviceId", SharedPreferencesUtil.getString("ali_device_id", ""));
        params.put("personalDeviceId", PushManager.getInstance().getClientid(mBaseActivity));
        params.put("model", "2");
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.UPLOAD_DEVICE_ID_URL,"UploadDeviceId_with_user",params, 313,-313);
    }

    public void uploadDeviceInfoV2() {
        Map<String, String> params = new HashMap<>();
        params.put("phoneDeviceId", DeviceUuidFactory.getUuid(mBaseActivity));
        params.put("aliDeviceId", SharedPreferencesUtil.getString("ali_device_id", ""));
        params.put("model", "2");
        params.put("personalDeviceId", PushManager.getInstance().getClientid(mBaseActivity));
        // userId is sent only when it is set, so a device with no signed-in user still reports,
        // just without that field.
        if (!TextUtils.isEmpty(AccountHelper.userId)) {
            params.put("userId", AccountHelper.userId);
        }

        VolleyRequestUtil.RequestPostJsonString(ApiConstant.UPLOAD_DEVICE_INFO_V2,"uploadDeviceInfoV2",params, 508,-508);
    }

    private void bindTagForAliPush() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        String[] tags = {"personal"};
        // isLegal is checked first, so an account that is both gets only the legal tag. Otherwise
        // a servant gets both personal and civilServant, and anyone else gets just personal.
        if (AccountHelper.isLegal()) {
            tags = new String[] {"legal"};
        } else if (AccountHelper.isServant()) {
            tags = new String[] {"personal", "civilServant"};
        }
        if(pushService != null){
            // Tags are bound to this device with no callback passed, so the result is not seen
            // here.
            pushService.bindTag(CloudPushService.DEVICE_TARGET, tags, null, null);
        }else{
            Log.e("bindTagForAliPush", "bindTagForAliPush------->service == null");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            default:
                return;
        }
    }
}
