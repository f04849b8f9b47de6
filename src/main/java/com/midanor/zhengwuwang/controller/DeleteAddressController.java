/*
 * Deletes one receiving address of a user on the server and refreshes the address list on success.
 * deleteAddress sends userId and the address id, turned into a string, as a JSON POST tagged 46
 * for success and -46 for failure. callback runs on the main thread through EventBus and
 * dispatches on that code. A -46 reply shows the request-failed toast, while a 46 reply is parsed
 * and only a result code of 0 triggers a refresh, and only when the controller was built for a
 * ReceivingAddressActivity.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.ReceivingAddressActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 删除地址
 *
 */

public class DeleteAddressController extends BaseController {
    public DeleteAddressController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void deleteAddress(String userId, int id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("id", String.valueOf(id));
        String url = ApiConstant.BASE_USER_URL + "app_api/user/deleteAddr";
        saveRequestParams(url, "delete_address", 1, 46,
                -46);
        VolleyRequestUtil.RequestPostJsonString(url, "delete_address", map, 46,
                -46);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage msg) {
        switch (msg.getmStatusCode()) {
            case 46:
                setData(msg);

                break;
            case -46:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage msg) {
        Gson gson = new Gson();
        NoDataReturnInfo deleteAddressInfo = gson.fromJson(msg.getmMessage(), NoDataReturnInfo.class);
        // Result code 0 is the only value treated as success; any other value leaves the list as
        // it was and shows no toast.
        if (deleteAddressInfo.getResultCode() == 0) {
            if (mBaseActivity instanceof ReceivingAddressActivity) {
                ((ReceivingAddressActivity) mBaseActivity).refreshList();
            }
        }
    }
}
