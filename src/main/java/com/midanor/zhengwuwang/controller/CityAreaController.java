/*
 * Loads the child regions of a region code, either from the server or from the local database, and
 * passes them to a CityLocationActivity or an EditAddressActivity. getArea sends the request
 * tagged with the code. On a successful reply, setData passes the result on and stores the raw
 * body in the database under that tag, and initCacheData later reads the same key back. A failed
 * request or an unsuccessful body shows a toast and stores nothing.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.framework.dao.User;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.CityLocationInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.personal.address.EditAddressActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityAreaController extends BaseController {
    /**
     * Static, so it is shared by every instance. Responses are cached under their request's tag,
     * so a second getArea call before the first response arrives changes no cache key.
     */
    private static String mParentCode = "";

    public CityAreaController(BaseActivity baseActivity){
        super(baseActivity);
    }

    public void getArea(String parentCode, boolean isiRefresh){
        // When isiRefresh is true no progress dialog is shown, but callback still calls
        // dismissDialog on either reply code.
        if (!isiRefresh) showDialog();
        String url = ApiConstant.BASE_CITY_LOCATION_URL + "city/listChildren?parentCode=" + parentCode;
        // The tag is the cache key of the response.
        VolleyRequestUtil.RequestGet(url,"city_area_"+parentCode,311,-311);
        mParentCode = parentCode;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()){
            case 311:
                dismissDialog();
                setData(message);
                break;
            case -311:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        CityLocationInfo cityLocationInfo = gson.fromJson(message.getmMessage(), CityLocationInfo.class);
        if(cityLocationInfo.isSuccess()){
            initData(cityLocationInfo);
            // Cache key example: parentCode "33" is tagged and stored "city_area_33", the key
            // initCacheData reads. Only successful responses are cached.
            ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User(message.getStatusTag(),message.getmMessage()));
        }else{
            Tools.showToast(cityLocationInfo.getErrorDetail());
        }
    }

    /**
     * Returns true and passes on the cached list when a body was stored for this code; otherwise
     * it returns false so the caller can fetch the list. For example, after a successful
     * getArea("33"), initCacheData("33") returns true.
     */
    public boolean initCacheData(String parentCode){
        mParentCode = parentCode;
        Gson gson = new Gson();
        if(getCacheData("city_area_"+mParentCode)!=null) {
            CityLocationInfo cityLocationInfo = gson.fromJson(getCacheData("city_area_"+mParentCode).getData(), CityLocationInfo.class);
            initData(cityLocationInfo);
            return true;
        }else {
            return false;
        }
    }

    /**
     * The two checks are separate ifs, not else-if. An owner of neither type receives nothing.
     */
    private void initData(CityLocationInfo cityLocationInfo){
        if(mBaseActivity instanceof CityLocationActivity){
            ((CityLocationActivity) mBaseActivity).initCityLocation(cityLocationInfo);
        }
        if(mBaseActivity instanceof EditAddressActivity){
            ((EditAddressActivity) mBaseActivity).initCity(cityLocationInfo);
        }
    }
}
