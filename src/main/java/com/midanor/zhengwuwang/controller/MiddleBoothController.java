/*
 * Fetches the home page's middle booth of service items and hands it to a MainAppFragment host.
 * mainBooth sends a GET tagged "mainBooths" with status codes 201 and -201. callback runs on the
 * main thread and passes a 201 reply to setData, which shows a successful reply and stores its raw
 * JSON under "mainBooths". getCacheData reads that key back and shows it, again only when the
 * stored reply reports success.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.framework.dao.User;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.MainBoothInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.fragment.MainAppFragment;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页中间的事项摊位
 */

public class MiddleBoothController extends BaseController {

    public  MiddleBoothController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public MiddleBoothController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * Same endpoint and query as the hot booth request. Only the tag and the 201/-201 codes
     * differ, which lets each controller's callback pick out its own reply.
     */
    public void mainBooth(String cityId, int exhibitionId) {
        String url = ApiConstant.BASE_URL + "app_api/selectService?cityId=" + cityId + "&exhibitionId=" + exhibitionId + "&token=" + SharedPreferencesUtil.getString("access_token", "");
        saveRequestParams(url, "mainBooths", 0, 201, -201);
        VolleyRequestUtil.RequestGet(url, "mainBooths", 201, -201);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            // Only 201 is handled. A -201 failure leaves the booth unchanged and makes no
            // empty-data call to the fragment.
            case 201:
                setData(message);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        MainBoothInfo mainBoothInfo = gson.fromJson(message.getmMessage(), MainBoothInfo.class);
        if (mainBoothInfo.isSuccess()) {
            initData(mainBoothInfo);
            // The whole reply string is stored, so a later getCacheData parses it again as
            // MainBoothInfo. insertOrReplace means each successful reply overwrites the previous
            // entry under "mainBooths".
            ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("mainBooths", message.getmMessage()));

        }
    }

    public void getCacheData() {
        Gson gson = new Gson();
        if (getCacheData("mainBooths") != null) {
            MainBoothInfo mainBoothInfo = gson.fromJson(getCacheData("mainBooths").getData(), MainBoothInfo.class);
            if(mainBoothInfo.isSuccess()){
                initData(mainBoothInfo);
            }
        }
    }

    private void initData(MainBoothInfo mainBoothInfo) {
        if(mBaseFragment instanceof MainAppFragment) {
            ((MainAppFragment) mBaseFragment).initMiddleBooth(mainBoothInfo);
        }
    }
}
