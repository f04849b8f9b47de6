/*
 * Requests the selectUndergroundScreen endpoint with a GET and receives the reply on the main
 * thread through callback. A reply with status 232 is parsed with Gson into UndergroundScreenInfo
 * and, if it reports success, passed to the host's initWebView. The tag undergroundScreen and the
 * codes 232 and -232 are given to both saveRequestParams and RequestGet, and callback switches on
 * 232, so these values must be changed together.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.UndergroundScreenInfo;
import com.midanor.zhengwuwang.fragment.MainAppFragment;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectUndergroundScreenController extends BaseController {

    public SelectUndergroundScreenController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public SelectUndergroundScreenController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void undergroundScreen() {
        // No query parameters or token are added; the URL is the base address plus this fixed
        // path.
        String url = ApiConstant.BASE_URL + "app_api/selectUndergroundScreen";
        // 简单缓存
        saveRequestParams(url, "undergroundScreen", 0, 232,
                -232);
        VolleyRequestUtil.RequestGet(url, "undergroundScreen", 232,
                -232);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage event) {
        switch (event.getmStatusCode()) {
            case 232:
                setData(event);
                break;

            // Codes other than 232 fall here, including the -232 failure code passed with the
            // request, so a failed request gets no handling in this controller.
            default:
                break;
        }
    }

    private void setData(CallbackMessage event) {
        Gson gson = new Gson();
        UndergroundScreenInfo screenInfo = gson.fromJson(event.getmMessage(), UndergroundScreenInfo.class);
        initData(screenInfo);
    }

    private void initData(UndergroundScreenInfo screenInfo) {
        if (screenInfo.isSuccess()) {
            // The activity host is checked first. A fragment host is used only when the activity
            // is not a MainActivity, and nothing happens when neither type matches.
            if (mBaseActivity instanceof MainActivity) {
                ((MainActivity) mBaseActivity).initWebView(screenInfo);
            }else if (mBaseFragment instanceof MainAppFragment){
                ((MainAppFragment)mBaseFragment).initWebView(screenInfo);
            }
        }
    }
}
