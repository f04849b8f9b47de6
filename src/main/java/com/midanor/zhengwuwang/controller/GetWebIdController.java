/*
 * Looks up district information for a city code and passes it to a MainActivity owner. Both reply
 * codes end in MainActivity.setWebId: a 315 reply passes the parsed body, and a -315 failure
 * passes a new empty GetWebIdInfo. The activity therefore receives a value on either outcome,
 * while owners of other types receive nothing.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.GetWebIdInfo;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetWebIdController extends BaseController{

    public GetWebIdController(BaseFragment baseFragment){
        super(baseFragment);
    }

    public GetWebIdController(BaseActivity baseActivity){
        super(baseActivity);
    }

    public void getWebId(String cityId){
        String url = ApiConstant.BASE_CITY_LOCATION_URL + "city/getDistrictInfo?code="+cityId;
        VolleyRequestUtil.RequestGet(url,"getWebId",315,-315);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()){
            case 315:
                setData(message);
                break;
            case -315:
                setFailData(new GetWebIdInfo());
                break;
        }
    }

    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        // There is no success check here, so the parsed body is passed on as it is, whatever its
        // status.
        GetWebIdInfo getWebIdInfo = gson.fromJson(message.getmMessage(),GetWebIdInfo.class);
        if(mBaseActivity instanceof MainActivity){
            ((MainActivity) mBaseActivity).setWebId(getWebIdInfo);
        }
    }

    private void setFailData(GetWebIdInfo getWebIdInfo){
        if(mBaseActivity instanceof MainActivity){
            ((MainActivity) mBaseActivity).setWebId(getWebIdInfo);
        }
    }
}
