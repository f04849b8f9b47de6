/*
 * Fetches the region tree below a parent code over HTTP, caches each successful JSON reply in the
 * local user table under its request tag, and hands the parsed CityLocationInfo to whichever of
 * two known activities owns the controller. getArea starts a request whose result arrives on the
 * main thread through callback, which passes it to setData. initCacheData reads the cache for a
 * code instead and reports whether a row was found. Both paths end in initData.
 */
package com.ali.zw.biz.account.personal.address;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.CityLocationInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityAreaController extends BaseController {
    /**
     * Static, so every instance shares one value. getArea and initCacheData set it; a response is
     * cached under its request's tag, so overlapping requests keep their own codes.
     */
    private static String mParentCode = "";

    public CityAreaController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * When silent is true no progress dialog is shown, yet callback still calls dismissDialog on
     * either outcome.
     */
    public void getArea(String parentCode, boolean silent) {
        if (!silent) {
            showDialog();
        }
        // 311 and -311 must match the success and failure cases in callback. The tag is the cache key.
        VolleyRequestUtil.RequestGet(ApiConstant.LOCATION_URL + "?parentCode=" + parentCode, "city_area_" + parentCode, 311, -311);
        mParentCode = parentCode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        // Any status code other than 311 or -311 falls through to default and is ignored.
        switch (callbackMessage.getmStatusCode()) {
            case 311:
                dismissDialog();
                setData(callbackMessage);
                break;
            case -311:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage callbackMessage) {
        Gson gson = new Gson();
        // Parsing happens before the success check, so a reply that is not valid JSON makes Gson
        // throw here instead of reaching the toast branch.
        CityLocationInfo cityInfo = gson.fromJson(callbackMessage.getmMessage(), CityLocationInfo.class);
        if (cityInfo.isSuccess()) {
            initData(cityInfo);
            // The tag, "city_area_" + the requested parent code, is the key initCacheData reads.
            ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User(callbackMessage.getStatusTag(), callbackMessage.getmMessage()));
        } else {
            Tools.showToast(cityInfo.getErrorDetail());
        }
    }

    public boolean initCacheData(String parentCode) {
        mParentCode = parentCode;
        Gson gson = new Gson();
        // getCacheData runs twice with the same key, once to test for a row and once to read its
        // data. A miss returns false so the caller can decide to fetch from the network.
        if (getCacheData("city_area_" + mParentCode) != null) {
            CityLocationInfo cityData = gson.fromJson(getCacheData("city_area_" + mParentCode).getData(), CityLocationInfo.class);
            initData(cityData);
            return true;
        }
        return false;
    }

    private void initData(CityLocationInfo data) {
        // The two instanceof checks are independent; an owner of any other type receives nothing
        // and the data is dropped.
        if (mBaseActivity instanceof CityLocationActivity) {
            ((CityLocationActivity) mBaseActivity).initCityLocation(data);
        }
        if (mBaseActivity instanceof EditAddressActivity) {
            ((EditAddressActivity) mBaseActivity).initCity(data);
        }
    }

}
