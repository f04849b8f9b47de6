/*
 * Runs a guide search for the town detail screen and delivers the parsed reply to a
 * TownGuideDetailActivity. searchGuide shows a dialog and posts the query. callback dismisses the
 * dialog on reply code 218 or -218, showing a toast on failure. On success it passes the reply to
 * setDetailData, which forwards it through setGuide.
 */
package com.midanor.zhengwuwang.controller;

import android.text.TextUtils;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.activity.TownGuideDetailActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SearchGuideInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class TownGuideDetailController extends BaseController {

    public TownGuideDetailController(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    public void searchGuide(String word, String regionCode) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("word", word);
        params.put("regionCode", regionCode);
        params.put("categoryCode", "02");
        // Unlike the guide search in RelatedGuideController, this request also carries self=true
        // and, when a city code is stored, a globalRegionCode.
        params.put("self", true);
        // Falls back to the device UUID when no user id is set.
        params.put("userId", AccountHelper.userId.isEmpty() ? DeviceUuidFactory.getUuid(mBaseActivity) : AccountHelper.userId);
        params.put("token", AccountHelper.accessToken);
        // The key is left out entirely when the stored city code is empty, rather than sent blank.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("city_code", ""))) {
            params.put("globalRegionCode", SharedPreferencesUtil.getString("city_code", ""));
        }
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SEARCH_APPLICATION_URL, "searchGuide", params, 218, -218);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void callback(CallbackMessage loadingReturnMessage) {
        switch (loadingReturnMessage.getmStatusCode()) {
            case -218:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            case 218:
                dismissDialog();
                setDetailData(loadingReturnMessage);
                break;
        }
    }

    private void setDetailData(CallbackMessage loadingReturnMessage) {
        Gson gson = new Gson();
        // Kept outside the try so the catch passes what was parsed: null when fromJson threw, the
        // parsed object when a later step threw.
        SearchGuideInfo info = null;
        try {

            info = gson.fromJson(loadingReturnMessage.getmMessage(), SearchGuideInfo.class);

            // A reply flagged unsuccessful is not passed on and shows no toast.
            if (info.isSuccess()) {
                setGuide(info);
            }
        } catch (Exception e) {
            setGuide(info);
        }
    }

    private void setGuide(SearchGuideInfo info) {
        // Other hosts get nothing.
        if (mBaseActivity instanceof TownGuideDetailActivity) {
            ((TownGuideDetailActivity) mBaseActivity).setGuide(info);
        }
    }


}
