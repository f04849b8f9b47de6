/*
 * Searches service guides for a word within a region and passes the result to a
 * DistrictGuideDetailActivity. searchGuide shows a dialog and posts the query. callback dismisses
 * the dialog on either reply code and shows a toast on failure. On success, setDetailData parses
 * the body and hands it to setGuide.
 */
package com.midanor.zhengwuwang.controller;

import android.text.TextUtils;

import com.midanor.zhengwuwang.activity.DistrictGuideDetailActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SearchGuideInfo;
import com.midanor.zhengwuwang.utils.DeviceUuidFactory;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DistrictGuideDetailController extends BaseController {

    public DistrictGuideDetailController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void searchGuide(String word, String regionCode) {
        showDialog();
        String url = ApiConstant.BASE_SEARCH_URL + "api/v2/appSearch/searchAtgV2";
        Map<String, Object> map = new HashMap<>();
        map.put("word", word);
        map.put("regionCode", regionCode);
        // Category "02" and self=true are fixed for every search this controller sends.
        map.put("categoryCode", "02");
        map.put("self", true);
        // globalRegionCode is added only when a non-empty city_code preference is stored.
        if(!TextUtils.isEmpty(SharedPreferencesUtil.getString("city_code",""))){
           map.put("globalRegionCode", SharedPreferencesUtil.getString("city_code",""));
        }
        // A user with an empty userId is identified by the device UUID instead.
        map.put("userId", AccountHelper.userId.isEmpty() ? DeviceUuidFactory.getUuid(mBaseActivity) : AccountHelper.userId);
        map.put("token", AccountHelper.accessToken);
        VolleyRequestUtil.RequestPostJsonString(url, "searchGuide", map, 212, -212);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 212:
                dismissDialog();
                setDetailData(message);
                break;
            case -212:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setDetailData(CallbackMessage message) {
        Gson gson = new Gson();
        SearchGuideInfo searchGuideInfo = null;
        // If parsing or isSuccess throws, setGuide still runs with whatever was parsed, which is
        // null when parsing itself failed, so the activity must accept null. A parsed body whose
        // success flag is unset reaches nothing.
        try {
            searchGuideInfo = gson.fromJson(message.getmMessage(), SearchGuideInfo.class);
            if (searchGuideInfo.isSuccess()) {
                setGuide(searchGuideInfo);
            }
        } catch (Exception e) {
            setGuide(searchGuideInfo);
        }
    }

    private void setGuide(SearchGuideInfo searchGuideInfo) {
        if (mBaseActivity instanceof DistrictGuideDetailActivity) {
            ((DistrictGuideDetailActivity) mBaseActivity).setGuide(searchGuideInfo);
        }
    }
}
