/*
 * Queries the top-level categories for a city with a GET that carries the stored access token; the
 * class is marked deprecated. A reply with status 207 arrives on the main thread, is parsed into
 * ServiceClassificationInfo and is written to the User table under the name selectCategory. Status
 * -207 shows the ask_fail toast. getCacheData reads that stored row back and parses it the same
 * way, so the cached reply and the live reply take one path into initData.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.framework.dao.User;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.ServiceClassificationInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 废弃的接口
 */
@Deprecated
public class ServiceClassificationController extends BaseController {

    public ServiceClassificationController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    /**
     * 一级栏目
     */
    public void serviceClassification(String cityId) {
        // An empty string is sent as the token when none is stored in shared preferences.
        String url = ApiConstant.BASE_URL + "app_api/selectCategory?cityId=" + cityId
                + "&token=" + SharedPreferencesUtil.getString("access_token", "");
        saveRequestParams(url, "selectCategory", 0, 207,
                -207);
        VolleyRequestUtil.RequestGet(url, "selectCategory", 207,
                -207);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage event) {
        switch (event.getmStatusCode()) {
            case 207:
                //数据存进数据库
                setData(event);
                // Unlike the booth controller, every 207 reply is stored without checking
                // isSuccess. A reply that reports failure can therefore replace the cached one and
                // be read back later by getCacheData.
                ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User
                        ("selectCategory", event.getmMessage()));
                break;

            case -207:
                // Only -207 is reported to the user; other codes reaching this subscriber fall
                // through to default.
                Tools.showToast(R.string.ask_fail);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage event) {
        Gson gson = new Gson();
        ServiceClassificationInfo serviceClassificationInfo = gson.fromJson(event.getmMessage(), ServiceClassificationInfo.class);
        initData(serviceClassificationInfo);
    }

    public void getCacheData() {
        Gson gson = new Gson();
        // When no row named selectCategory exists, the method returns without parsing anything.
        if (getCacheData("selectCategory") != null) {
            ServiceClassificationInfo serviceClassificationInfo = gson.fromJson(getCacheData("selectCategory").getData(), ServiceClassificationInfo.class);
            initData(serviceClassificationInfo);
        }
    }

    private void initData(ServiceClassificationInfo serviceClassificationInfo) {
    }
}
