/*
 * Sends a guide search for a keyword and region as a JSON POST, then hands the parsed result to
 * the host activity. searchGuide shows a spinner and fires request 212. The reply comes back as a
 * CallbackMessage to the EventBus subscriber, which hides the spinner and either shows a failure
 * toast or parses the JSON. Parsed results reach the screen only when the host is a
 * DistrictGuideDetailActivity.
 */
package com.ali.zw.biz.workservice.other;

import android.text.TextUtils;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.activity.DistrictGuideDetailActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SearchGuideInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DistrictGuideDetailController extends BaseController {

    public DistrictGuideDetailController(BaseActivity activity) {
        super(activity);
    }

    public void searchGuide(String key,String globalRegionCode ){
        showDialog();
        // The positive id marks success and its negative marks failure; callback switches on these
        // same two values, so both must change together.
        int taskId = 212;
        HashMap<String,Object> params = new HashMap<>();
        params.put("word",key);
        params.put("regionCode",globalRegionCode);
        params.put("categoryCode","02");
        params.put("self",true);

        // The stored city code is sent as globalRegionCode only when it is non-empty; the method's
        // own globalRegionCode argument goes out as regionCode.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("city_code",""))){
            params.put("globalRegionCode",SharedPreferencesUtil.getString("city_code",""));
        }
        // fall back to the device id when no user is logged in
        params.put("userId", AccountHelper.userId.isEmpty()? DeviceUuidFactory.getUuid(mBaseActivity):AccountHelper.userId);
        params.put("token",AccountHelper.accessToken);
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SEARCH_APPLICATION_URL, "searchGuide", params, taskId, -taskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -212:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;

            case 212:
                dismissDialog();
                setDetailData(message);
                break;
        }
    }

    /**
     * A reply whose success flag is false is dropped without reaching the activity. Any exception
     * passes the activity whatever guideInfo holds, which is null when parsing failed. This
     * includes Gson returning null for an empty body, which makes isSuccess throw.
     */
    private void setDetailData(CallbackMessage message) {
        Gson gson = new Gson();
        SearchGuideInfo guideInfo = null;
        try {
            guideInfo = gson.fromJson(message.getmMessage(), SearchGuideInfo.class);
            if (guideInfo.isSuccess()){
                setGuide(guideInfo);
            }
        }catch (Exception e){
            setGuide(guideInfo);
        }
    }

    private void setGuide(SearchGuideInfo guideInfo){
        // Hosts other than DistrictGuideDetailActivity get nothing, so the result is discarded.
        if (mBaseActivity instanceof DistrictGuideDetailActivity){
            ((DistrictGuideDetailActivity)mBaseActivity).setGuide(guideInfo);
        }
    }
}
