/*
 * Tells the server to set the badge count for the current token to zero. The reply comes back as a
 * CallbackMessage with status 69 or -69, and neither outcome triggers any action.
 */
package com.ali.zw.biz.account;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 红点
 * @Package：com.ali.zw.biz.account
 */
public class UpdateBadgeByUuidController extends BaseController
{
    public UpdateBadgeByUuidController( BaseFragment fragment)
    {
        super(fragment);
    }

    public UpdateBadgeByUuidController( BaseActivity activity)
    {
        super(activity);
    }

    public void updateBadgeByUuid(){
        Map<String, Object> params = new HashMap<>();
        params.put("token",AccountHelper.accessToken);
        // The badge value sent is always 0.
        params.put("badge",0);
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.UPDATE_BADGE_BY_UUID_URL,"updateBadgeByUuid", params, 69, -69);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message)
    {
        // Every CallbackMessage reaches this handler; -69 is matched but does nothing, and all
        // other codes fall through as well.
        switch (message.getmStatusCode())
        {
            case -69:
                break;
        }
    }
}
