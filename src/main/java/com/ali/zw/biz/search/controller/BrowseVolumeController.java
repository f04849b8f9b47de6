/*
 * Counts a view of a special topic: addBrowseVolume sends a GET with the topic id, and the reply
 * later arrives through EventBus on the main thread, where neither outcome changes anything.
 */
package com.ali.zw.biz.search.controller;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowseVolumeController extends BaseController {
    public BrowseVolumeController(BaseFragment fragment) {
        super(fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage){
        int statusCode = callbackMessage.getmStatusCode();
        switch (statusCode) {
            case -221:
                break;
        }

    }

    //增加专题浏览量
    public void addBrowseVolume(int specialId){
        // The id is appended as the specialId query parameter; 221 marks success and -221 failure
        // in the resulting CallbackMessage.
        VolleyRequestUtil.RequestGet(ApiConstant.ADD_BROWSE_VOLUME + "?specialId=" + specialId, "addBrowseVolume", 221, -221);
    }

}
