/*
 * Loads the service list for a city and exhibition, passes it to a ZwfwExhibitionIdActivity host,
 * and keeps the raw reply in the local DAO under the key "zwfwExhibition". getCacheData replays
 * that stored reply into the host, so a screen can show the last list before a fresh request, or
 * without one.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.framework.dao.User;
import com.midanor.zhengwuwang.activity.ZwfwExhibitionIdActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZwfwExhibitionController extends BaseController {

    public ZwfwExhibitionController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void zwfwExhibition(String cityId, String exhibitionId) {
        // The token is read from AccountHelper.accessToken when the URL is built and is sent in
        // the query.
        String url = ApiConstant.BASE_URL + "app_api/selectService"
                + "?cityId=" + cityId
                + "&exhibitionId=" + exhibitionId
                + "&token=" + AccountHelper.accessToken;
        VolleyRequestUtil.RequestGet(url, "zwfwExhibition", 200, -200);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 200: {
                setData(message);
                // The raw JSON is stored after the view is fed, replacing any earlier entry with
                // the same key. If parsing in setData throws, this line is not reached and the old
                // cache entry stays.
                ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("zwfwExhibition", message.getmMessage()));
                break;
            }
            case -200: {
                Tools.showToast(R.string.ask_fail);
                break;
            }
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        // Unlike ZwfwAppIdController, the success flag is not checked here, so every parsed reply
        // goes to the host.
        ApplicationInfo zwfwExhibitionInfo = gson.fromJson(message.getmMessage(), ApplicationInfo.class);
        initData(zwfwExhibitionInfo);
    }

    public void getCacheData() {
        Gson gson = new Gson();
        // Nothing happens when no entry is stored; otherwise the entry is read a second time to
        // get its data.
        if (getCacheData("zwfwExhibition") != null) {
            ApplicationInfo zwfwExhibitionInfo = gson.fromJson(getCacheData("zwfwExhibition").getData(), ApplicationInfo.class);
            initData(zwfwExhibitionInfo);
        }
    }

    private void initData(ApplicationInfo zwfwExhibitionInfo) {
        if (mBaseActivity instanceof ZwfwExhibitionIdActivity) {
            ((ZwfwExhibitionIdActivity) mBaseActivity).initZwfuExhibition(zwfwExhibitionInfo);
        }
    }
}
