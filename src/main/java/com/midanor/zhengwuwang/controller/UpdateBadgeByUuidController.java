/*
 * Posts the current access token with a badge value of 0 to the user service; the reply is matched
 * by code but never read.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateBadgeByUuidController extends BaseController {

    public UpdateBadgeByUuidController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public UpdateBadgeByUuidController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void updateBadgeByUuid() {
        String url = ApiConstant.BASE_USER_URL + "app_api/user/updateBadgeByUuid";
        // Values are typed Object so the badge can be sent as the number 0 while the token is sent
        // as text.
        Map<String, Object> params = new HashMap<>();
        params.put("token", AccountHelper.accessToken);
        params.put("badge", 0);
        // 69 and -69 tag the success and failure replies that callback matches.
        VolleyRequestUtil.RequestPostJsonString(url, "updateBadgeByUuid", params,
                69, -69);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Both codes end in a plain break, so neither success nor failure changes any state or
        // view.
        switch (message.getmStatusCode()) {
            case 69: {
                break;
            }
            case -69: {
                break;
            }
        }
    }
}
