/*
 * Fetches the home page's hot service booth for a city and exhibition and shows it on a
 * MainAppFragment host. hotHeadBooth records and sends a GET tagged "hotHeadBooth" with status
 * codes 202 and -202. callback runs on the main thread: 202 goes to setData, and -202 tells the
 * fragment there is no data. getCacheData replays a stored reply through the same initData path
 * but does not ask for a database update.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.fragment.MainAppFragment;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页热门
 */

public class HotHeadBoothController extends BaseController {

    public HotHeadBoothController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public HotHeadBoothController(BaseActivity baseActivity){
        super(baseActivity);
    }

    /**
     * The token is read again on each call and is empty when no access_token is stored. 202 marks
     * a reply and -202 a failure, matching the cases in callback.
     */
    public void hotHeadBooth(String cityId, int exhibitionId) {
        String url = ApiConstant.BASE_URL + "app_api/selectService?cityId=" + cityId + "&exhibitionId=" + exhibitionId + "&token=" + SharedPreferencesUtil.getString("access_token", "");
        saveRequestParams(url, "hotHeadBooth", 0, 202, -202);
        VolleyRequestUtil.RequestGet(url, "hotHeadBooth", 202, -202);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 202:
                setData(message);
                break;
            // Other status codes fall through, so replies tagged for other controllers, such as
            // 201, are ignored here.
            case -202:
                if (mBaseFragment instanceof MainAppFragment) {
                    ((MainAppFragment) mBaseFragment).noHotHeadData();
                }
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        ApplicationInfo hotHeadBoothInfo = gson.fromJson(message.getmMessage(), ApplicationInfo.class);
        // A reply with resultCode 0 but null data is handled the same as a failed resultCode: the
        // fragment is told there is no hot data.
        if (hotHeadBoothInfo.getResultCode() == 0) {
            if (hotHeadBoothInfo.getData() != null) {
                initData(hotHeadBoothInfo,true);
                // the service cache takes the same reply read as an exhibition (the same fields)
                MicroServiceUtil.updateHotHeadService(gson.fromJson(message.getmMessage(), com.midanor.dtdataengine.bean.ExhibitionInfo.class));
            } else if (mBaseFragment instanceof MainAppFragment) {
                ((MainAppFragment) mBaseFragment).noHotHeadData();
            }
        } else if (mBaseFragment instanceof MainAppFragment) {
            ((MainAppFragment) mBaseFragment).noHotHeadData();
        }
    }

    public void getCacheData() {
        Gson gson = new Gson();
        if (getCacheData("hotHeadBooth") != null) {
            // The cached entry is looked up a second time here for its data. On this path initData
            // passes false, so the fragment is not asked to update its database.
            ApplicationInfo hotHeadBoothInfo = gson.fromJson(getCacheData("hotHeadBooth").getData(), ApplicationInfo.class);
            initData(hotHeadBoothInfo,false);
        }
    }

    private void initData(ApplicationInfo hotHeadBoothInfo,boolean needUpdateDb) {
        if(mBaseFragment instanceof MainAppFragment) {
            ((MainAppFragment) mBaseFragment).initHotHeadBooth(hotHeadBoothInfo,needUpdateDb);
        }
    }
}
