/*
 * Loads the child areas under a parent region code, from a cache or the server, and passes them to
 * a SelectAreaActivity. getLocation posts the request tagged with the parent's cache key. A
 * successful reply (225) is shown through initData, and its raw JSON is stored under that tag,
 * which is the same key initCacheData looks up. Callers can try initCacheData first and fall back
 * to getLocation when it returns false.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.activity.SelectAreaActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.PartitionInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class SelectAreaController extends BaseController {

    /**
     * This is static, so all instances share it. Holds the code from the most recent getLocation
     * or initCacheData call.
     */
    private static String mParentCode = "";

    public SelectAreaController(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    public void getLocation(String parentId, boolean isCache) {

        // A cache-backed load skips the dialog; callback still dismisses it on either reply.
        if (!isCache) {
            showDialog();
        }

        String url = ApiConstant.PARTITION_URL;

        Map<String, Object> params = new HashMap<>();
        params.put("parentCode", parentId);
        // The tag is this parent's cache key, so each reply is cached under its own code.
        VolleyRequestUtil.RequestPostJsonString(url, "city_location_" + parentId, params, 225, -225);

        mParentCode = parentId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void callback(CallbackMessage loadingReturnMessage) {
        switch (loadingReturnMessage.getmStatusCode()) {
            case -225:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            case 225:
                dismissDialog();
                setData(loadingReturnMessage);
                break;
        }
    }

    private void setData(CallbackMessage loadingReturnMessage) {
        Gson gson = new Gson();

        PartitionInfo info = gson.fromJson(loadingReturnMessage.getmMessage(), PartitionInfo.class);

        if (info.isSuccess()) {

            initData(info);

            // Stored under the reply's status tag, the same key form initCacheData builds: parent
            // "330000" gives "city_location_330000".
            setCacheData(loadingReturnMessage.getStatusTag(), loadingReturnMessage.getmMessage());

        } else {
            // A parsed reply flagged unsuccessful is neither shown nor cached.
            Tools.showToast(R.string.ask_fail);
        }
    }

    private void initData(PartitionInfo info) {
        ((SelectAreaActivity) mBaseActivity).initCityLocation(info);
    }

    public boolean initCacheData(String mParentCode) {

        SelectAreaController.mParentCode = mParentCode;

        Gson gson = new Gson();

        // Returns false without touching the screen when nothing is cached for this code, so the
        // caller must request it.
        if (getCacheData("city_location_" + SelectAreaController.mParentCode) != null) {

            String cacheData = getCacheData("city_location_" + SelectAreaController.mParentCode).getData();

            initData(gson.fromJson(cacheData, PartitionInfo.class));

            return true;

        } else {
            return false;
        }

    }

}
