/*
 * Fetches a hot-booth list for the current user and city over HTTP, stores the raw JSON reply in
 * the local database under the key "select_hot_booth", and hands parsed results to the main app
 * fragment. selectHotBooth starts a GET request, and the reply comes back as an event on the main
 * thread in callback. getCacheData replays the stored JSON instead. Both paths meet in initData,
 * whose flag is true for network data and false for cached data.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.framework.dao.User;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SelectApplicationInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.fragment.MainAppFragment;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectApplicationController extends BaseController {

    public SelectApplicationController(BaseFragment fragment) {
        super(fragment);
    }

    public SelectApplicationController(BaseActivity activity) {
        super(activity);
    }

    public void selectHotBooth() {
        // Token and city code come from shared preferences and become empty strings if they were
        // never saved.
        String url = ApiConstant.BASE_URL + "app_api/selectExhibitionServiceByUserId"
                + "?token=" + SharedPreferencesUtil.getString("access_token", "")
                + "&cityCode=" + SharedPreferencesUtil.getString("city_location", "")
                + "&exhibitionIdArr=6";
        saveRequestParams(url,
                "select_hot_booth",
                0,
                230,
                -230);
        // The tag and the code 230 must match the case in callback, or replies go unhandled.
        VolleyRequestUtil.RequestGet(url,
                "select_hot_booth",
                230,
                -230);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Only code 230 is handled; any other code is ignored.
        switch (message.getmStatusCode()) {
            case 230:
                setData(message);
                // The reply is cached even when it reports failure, and insertOrReplace keeps one
                // row per key by overwriting it.
                User cacheData = new User("select_hot_booth", message.getmMessage());
                ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(cacheData);
                break;
        }
    }

    public void getCacheData(){
        Gson gson = new Gson();
        // A cached reply that reports failure shows nothing.
        if (getCacheData("select_hot_booth") != null) {
            SelectApplicationInfo selectApplicationInfo = gson.fromJson(getCacheData("select_hot_booth").getData(), SelectApplicationInfo.class);
            if (selectApplicationInfo.isSuccess()) {
                initData(selectApplicationInfo,false);
            }
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        SelectApplicationInfo selectApplicationInfo = gson.fromJson(message.getmMessage(), SelectApplicationInfo.class);
        if (selectApplicationInfo.isSuccess()) {
            initData(selectApplicationInfo,true);
        }

    }

    private void initData(SelectApplicationInfo selectApplicationInfo,boolean needUpdateDb) {
        // A controller built with an activity or another fragment type passes nothing on.
        if (mBaseFragment instanceof MainAppFragment) {
            ((MainAppFragment) mBaseFragment).initHotBoothList(selectApplicationInfo, needUpdateDb);
        }

    }
}
