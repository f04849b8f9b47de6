/*
 * Fetches the services of one category in a city with a GET that carries the stored access token,
 * and hands the parsed ServiceChildrenBoothInfo to a ServiceChildrenClassificationActivity host.
 * Replies arrive through callback on the main thread. Status 208 is parsed and shown, and a
 * successful reply is saved in the User table under the name service_children. Status -208 shows
 * the ask_fail toast. getCacheData reads the saved row and sends it down the same initData path,
 * so the last good reply can be shown again.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.framework.dao.User;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.ServiceChildrenClassificationActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ServiceChildrenBoothInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceChildrenBoothController extends BaseController {

    public ServiceChildrenBoothController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * 按分类查询服务列表
     */
    public void serviceChildrenBooth(String cityId, String categoryId) {
        // cityId and categoryId are appended exactly as given. When no token is stored, the token
        // parameter is sent as an empty string.
        String url = ApiConstant.BASE_URL + "app_api/selectServiceBycategoryId?cityId=" + cityId
                + "&categoryId=" + categoryId + "&token=" + SharedPreferencesUtil.getString("access_token", "");
        saveRequestParams(url, "service_children", 0, 208,
                -208);
        VolleyRequestUtil.RequestGet(url, "service_children", 208,
                -208);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage event) {
        switch (event.getmStatusCode()) {
            case 208:
                //数据存进数据库
                setData(event);
                // The reply is stored after parsing only when isSuccess holds; getCacheData
                // re-parses whatever was stored.
                if (new Gson().fromJson(event.getmMessage(), ServiceChildrenBoothInfo.class).isSuccess()) {
                    // The reply is parsed a second time here to test isSuccess. The row is written
                    // under the same service_children name that getCacheData reads back.
                    ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User
                            ("service_children", event.getmMessage()));
                }
                break;

            case -208:
                // Only the -208 failure code is reported to the user; any other unmatched code is
                // ignored.
                Tools.showToast(R.string.ask_fail);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage event) {
        Gson gson = new Gson();
        ServiceChildrenBoothInfo childrenBoothInfo = gson.fromJson(event.getmMessage(), ServiceChildrenBoothInfo.class);
        initData(childrenBoothInfo);
    }

    public void getCacheData() {
        Gson gson = new Gson();
        // The cache lookup runs twice with the same key. When nothing is stored under
        // service_children, the method returns without touching the UI.
        if (getCacheData("service_children") != null) {
            ServiceChildrenBoothInfo childrenBoothInfo = gson.fromJson(getCacheData("service_children").getData(), ServiceChildrenBoothInfo.class);
            initData(childrenBoothInfo);
        }
    }

    private void initData(ServiceChildrenBoothInfo childrenBoothInfo) {
        if (childrenBoothInfo.isSuccess()) {
            // Only a ServiceChildrenClassificationActivity host receives the list. A reply whose
            // isSuccess is false, or a host of another type, leaves the screen unchanged.
            if (mBaseActivity instanceof ServiceChildrenClassificationActivity) {
                ((ServiceChildrenClassificationActivity)mBaseActivity).initChildrenList(childrenBoothInfo);
            }
        }
    }

}
