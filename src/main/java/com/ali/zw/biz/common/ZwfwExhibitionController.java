/*
 * Loads exhibition data for a city, shows it on a ZwfwExhibitionIdActivity and keeps the raw JSON
 * as a local copy. zwfwExhibition sends a Volley GET that carries the current access token, tagged
 * 200 for success and -200 for failure, and the reply arrives through the EventBus callback on the
 * main thread. A success is parsed and shown, then stored as a User row with the fixed id
 * zwfwExhibition. getCacheData reads that row back, so saved data can be shown without a request.
 */
package com.ali.zw.biz.common;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.activity.ZwfwExhibitionIdActivity;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZwfwExhibitionController extends BaseController {
    public ZwfwExhibitionController(BaseActivity activity) {
        super(activity);
    }

    public void zwfwExhibition(String cityId,String exhibitionId) {

        String url =ApiConstant.ZWFW_EXHIBITION_URL+"?cityId="+cityId+"&exhibitionId="+exhibitionId+"&token="+ AccountHelper.accessToken;
        VolleyRequestUtil.RequestGet(url, "zwfwExhibition", 200, -200);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -200:
                Tools.showToast(R.string.ask_fail);
                break;
            case 200:

                // Parsing runs before the row is saved, so a body that Gson cannot parse throws
                // before anything is cached. getDaoSession() must already be set, which requires
                // setDatabase to have run.
                setData(message);
                User user = new User("zwfwExhibition", message.getmMessage());
                ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(user);
                break;
        }
    }
    private void setData(CallbackMessage message) {

        ApplicationInfo applicationInfo = new Gson().fromJson(message.getmMessage(), ApplicationInfo.class);
        initData(applicationInfo);
    }

    public void getCacheData(){
        Gson gson = new Gson();
        // The keyed lookup runs twice, once to test for null and once to read the stored JSON.
        if(getCacheData("zwfwExhibition") != null){
            ApplicationInfo applicationInfo = gson.fromJson(getCacheData("zwfwExhibition").getData(), ApplicationInfo.class);
            initData(applicationInfo);
        }
    }

    private void initData(ApplicationInfo applicationInfo) {
        if (mBaseActivity instanceof ZwfwExhibitionIdActivity) {
            ((ZwfwExhibitionIdActivity) mBaseActivity).initZwfuExhibition(applicationInfo);
        }
    }
}
