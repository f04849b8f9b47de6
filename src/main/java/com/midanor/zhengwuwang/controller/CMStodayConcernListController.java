/*
 * Loads the today's-concern list for a webid with a JSON POST, shows it in the main app fragment
 * and keeps the raw reply as a local cache. todayConcern records and sends the request tagged 52
 * for success and -52 for failure. callback runs on the main thread through EventBus, parses a 52
 * reply and does nothing for -52. Only a reply whose isSuccess is true is shown and stored, under
 * the key "todayConcern" through insertOrReplace, so each new success overwrites the previous
 * copy. getCacheData looks up the entry for that key through the base controller and, when one
 * exists, parses and shows it, so a caller can show a list without waiting for the network.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.framework.dao.User;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.CMStodayConcernInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.fragment.MainAppFragment;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 今日关注--列表数据
 */

public class CMStodayConcernListController extends BaseController {
    public CMStodayConcernListController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public CMStodayConcernListController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void todayConcern(String webid) {
        Map<String, String> map = new HashMap<>();
        map.put("webid", webid);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/getLocalInfo";
        saveRequestParams(url, "todayConcern", 1, 52,
                -52);
        VolleyRequestUtil.RequestPostJsonString(url, "todayConcern", map, 52,
                -52);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage msg) {
        switch (msg.getmStatusCode()) {
            case 52:
                setData(msg);

                break;
            // A failed request leaves the screen unchanged, so a list shown earlier from the cache
            // or from a previous reply stays visible.
            case -52:
                break;
        }
    }

    private void setData(CallbackMessage msg) {
        Gson gson = new Gson();
        CMStodayConcernInfo cmStodayConcernInfo = gson.fromJson(msg.getmMessage(), CMStodayConcernInfo.class);
        if (cmStodayConcernInfo.isSuccess()) {
            initData(cmStodayConcernInfo);
            // The unparsed JSON is stored rather than the object, and getCacheData below parses it
            // again with the same class.
            ZhengwuwangApplication.getDaoSession().
                    getUserDao().insertOrReplace(new User("todayConcern", msg.getmMessage()));
        }
    }

    public void getCacheData() {
        Gson gson = new Gson();
        if (getCacheData("todayConcern") != null) {
            CMStodayConcernInfo cmStodayConcernInfo = gson.fromJson(getCacheData("todayConcern").getData(), CMStodayConcernInfo.class);
            initData(cmStodayConcernInfo);
        }
    }

    private void initData(CMStodayConcernInfo cmStodayConcernInfo) {
        if (mBaseFragment instanceof MainAppFragment) {
            ((MainAppFragment) mBaseFragment).cmStodayConcern(cmStodayConcernInfo);
        }
    }
}
