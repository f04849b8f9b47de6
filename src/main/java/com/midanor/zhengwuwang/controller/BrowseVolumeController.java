/*
 * Reports one view of a special page to the server with a GET request. The reply comes back
 * through the event bus, and the subscriber takes no action on it.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowseVolumeController extends BaseController{
    public  BrowseVolumeController(BaseFragment baseFragment){
        super(baseFragment);
    }

    public void addBrowseVolume(int speciallD){
        String url = ApiConstant.BASE_URL + "app_api/addSpecialPageView?specialId="+speciallD;

        // 221 is the only code callback matches, and its case is empty; -221 has no case at all.
        VolleyRequestUtil.RequestGet(url,"addBrowseVolume",221,-221);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()){
            case 221:
                break;
        }
    }

}
