/*
 * Loads the child regions of a parent code over Volley and hands the parsed CityLocationInfo to a
 * single DataLoadListener. getArea fires a GET tagged city_area_<code> with status codes 311 and
 * -311, and the reply comes back through the EventBus callback, which filters on those codes. A
 * successful reply goes to the listener and is stored as raw JSON in the User table under the
 * reply's status tag. initCacheData looks up cached data under city_area_<code>, the same string
 * getArea uses as its request tag. mParentCode is static, so the last code set by any instance is
 * the one kept.
 */
package com.ali.zw.biz.homepage.heper;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.CityLocationInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCityAreaController extends BaseController {
    private static String mParentCode = "";
    private DataLoadListener mDataLoadListener;

    public HomeCityAreaController(BaseActivity activity) {
        super(activity);
    }

    public HomeCityAreaController(BaseFragment fragment){
        super(fragment);
    }

    /**
     * 获取区域信息
     */
    public void getArea(String parentCode, boolean isUseCache) {
        // The progress dialog appears only when no cached data was shown, so a cache hit refreshes
        // silently.
        if (!isUseCache){
            showDialog();
        }
        VolleyRequestUtil.RequestGet(ApiConstant.LOCATION_URL + "?parentCode=" + parentCode, "city_area_" + parentCode,
                311, -311);
        HomeCityAreaController.mParentCode = parentCode;
    }


    /**
     * EventBus回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        // Only the two codes passed to RequestGet in getArea are handled; any other status code is
        // ignored.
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

    /**
     * 数据返回解析
     */
    private void setData(CallbackMessage callbackMessage) {
        Gson gson = new Gson();
        CityLocationInfo data = gson.fromJson(callbackMessage.getmMessage(), CityLocationInfo.class);

        // Only a reply reporting success is cached; a failed one shows its error detail and leaves
        // any earlier cached row untouched.
        if (data.isSuccess()) {
            initData(data);
            ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User(callbackMessage.getStatusTag(), callbackMessage.getmMessage()));
        } else {
            Tools.showToast(data.getErrorDetail());
        }
    }

    /**
     * 读取缓存数据
     *
     * @return 是否存在缓存
     */
    public boolean initCacheData(String code) {
        HomeCityAreaController.mParentCode = code;
        Gson gson = new Gson();
        if (null != getCacheData("city_area_" + mParentCode)) {
            initData(gson.fromJson(getCacheData("city_area_" + mParentCode).getData(), CityLocationInfo.class));
            return  true;
        }
        return false;
    }

    private void initData(CityLocationInfo data) {
        if (mDataLoadListener != null) {
            mDataLoadListener.onDataLoaded(data);
        }
    }

    public void setDataLoadListener(DataLoadListener mDataLoadListener) {
        this.mDataLoadListener = mDataLoadListener;
    }

    public interface DataLoadListener {
        void onDataLoaded(CityLocationInfo data);
    }
}
