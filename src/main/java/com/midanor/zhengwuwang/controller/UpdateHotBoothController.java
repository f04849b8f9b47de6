/*
 * Sends a GET request that updates the hot exhibition service sort, passing the service ID list
 * and stored access token in the query string, then shows a failure toast on the main thread when
 * a result message carries status -229.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateHotBoothController extends BaseController{

    public UpdateHotBoothController(BaseFragment fragment) {
        super(fragment);
    }

    public UpdateHotBoothController(BaseActivity activity) {
        super(activity);
    }

    public void updateHotBooth(String serviceIdList){
        // With no stored token, an empty string is sent, so the request still goes out.
        String url = ApiConstant.BASE_URL + "app_api/updateHotExhibitionServiceSort" + "?" + "serviceIdList=" + serviceIdList + "&token=" +
                SharedPreferencesUtil.getString("access_token", "");
        // The tag and codes 229 and -229 match the request below.
        saveRequestParams(url,"update_application", 0,229,-229);
        VolleyRequestUtil.RequestGet(url, "update_application", 229, -229);
    }

    /**
     *
     * @param message 请求返回后的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Only -229 is handled; 229 and any other code do nothing here.
        switch (message.getmStatusCode()) {
            case -229:
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }
    }

}
