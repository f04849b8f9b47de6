/*
 * Fetches a web id for a given code over HTTP and hands it to MainActivity. getWebId sends a
 * Volley GET whose outcome is reported with status code 315 for success or -315 for failure. The
 * reply arrives as a CallbackMessage on the main thread through the EventBus subscriber, which
 * routes it by status code. On success the message JSON is parsed into GetWebIdInfo; on failure an
 * empty one is built. Either result reaches the host only when it is a MainActivity.
 */
package com.ali.zw.biz.main;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.GetWebIdInfo;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetWebIdController extends BaseController {

    public GetWebIdController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public GetWebIdController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void getWebId(String code) {
        String url = ApiConstant.GET_WEBID_URL + "?code=" + code;
        // The code is appended as a query parameter, and 315 and -315 are the status codes that
        // callback later switches on.
        VolleyRequestUtil.RequestGet(url, "getWebId", 315, -315);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        // Messages with any other status code are ignored.
        switch (callbackMessage.getmStatusCode()) {
            case 315:
                setData(callbackMessage);
                break;
            case -315:
                // Failure still passes a non-null, empty bean, so MainActivity receives an object
                // either way.
                GetWebIdInfo bean=new GetWebIdInfo();
                setFailData(bean);
                break;
        }
    }
    private void setData(CallbackMessage callbackMessage) {
        Gson gson = new Gson();
        GetWebIdInfo getWebIdInfo = gson.fromJson(callbackMessage.getmMessage(), GetWebIdInfo.class);

        if (mBaseActivity instanceof MainActivity) {
            ((MainActivity)mBaseActivity).setWebId(getWebIdInfo);

        }
    }
    private void setFailData(GetWebIdInfo getWebIdInfo) {

        if (mBaseActivity instanceof MainActivity) {
            ((MainActivity)mBaseActivity).setWebId(getWebIdInfo);
        }
    }
}
