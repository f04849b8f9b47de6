/*
 * Fetches one page of today's-concern detail items for a web id and passes the parsed result to
 * the owner that built the controller, either a TodayConcernActivity or a TodayConcernFragment.
 * todayConcernDetail posts the page request, and the bus callback parses a 53 reply through
 * setData. Both a -53 failure and a body whose success flag is unset reach the owner's failure
 * method. getCacheData replays the body stored under the request tag through the same initData
 * path, so cached and live results reach the owner the same way.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.activity.TodayConcernActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.CMStodayConcernInfo;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.zjzwfw.messageCenter.todayFocus.TodayConcernFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CMStodayConcernDetailController extends BaseController {


    public CMStodayConcernDetailController(BaseFragment baseFragment){
        super(baseFragment);
    }

    public CMStodayConcernDetailController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * startpage and pagesize are sent as decimal strings, so 1 and 10 become "1" and "10". The tag
     * "todayConcernDetail" is the same string getCacheData later looks up.
     */
    public void todayConcernDetail(String webid, int startpage, int pagesize){
        String url = ApiConstant.CMS_TODAY_CONCERN_DETAIL_URL;
        Map<String,String> map = new HashMap<>();
        map.put("webid",webid);
        map.put("startpage",String.valueOf(startpage));
        map.put("pagesize",String.valueOf(pagesize));

        VolleyRequestUtil.RequestPostJsonString(url,"todayConcernDetail",map,53,-53);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()){
            case 53:
                setData(message);
                break;
            // A network failure reaches the same failure method that initData uses for
            // unsuccessful bodies, and the activity is checked before the fragment here as well.
            case -53:
                if(mBaseActivity instanceof TodayConcernActivity){
                    ((TodayConcernActivity) mBaseActivity).cmStodayConcernDetailFail();
                }else if(mBaseFragment instanceof TodayConcernFragment){
                    ((TodayConcernFragment) mBaseFragment).cmStodayConcernDetailFail();
                }
                break;

        }
    }

    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        // Gson maps the JSON body onto CMStodayConcernInfo, and initData then chooses the success
        // or failure path from its flag.
        CMStodayConcernInfo cmStodayConcernInfo = gson.fromJson(message.getmMessage(),CMStodayConcernInfo.class);
        initData(cmStodayConcernInfo);
    }

    public void getCacheData(){
        Gson gson = new Gson();
        // The cache entry is looked up twice, once to test for null and once to read its data.
        // With no entry the owner is told nothing, neither data nor failure.
        if(getCacheData("todayConcernDetail")!=null) {
            CMStodayConcernInfo cmStodayConcernInfo = gson.fromJson(getCacheData("todayConcernDetail").getData(), CMStodayConcernInfo.class);
            initData(cmStodayConcernInfo);
        }
    }

    /**
     * Results marked unsuccessful go to the owner as a failed request. The activity is checked
     * before the fragment, so an owner that is an activity never reaches the fragment branch.
     */
    private void initData(CMStodayConcernInfo cmStodayConcernInfo){
        if(cmStodayConcernInfo.isSuccess()){
            if(mBaseActivity instanceof TodayConcernActivity){
                ((TodayConcernActivity) mBaseActivity).cmStodayConcernDetail(cmStodayConcernInfo);
            }else if(mBaseFragment instanceof TodayConcernFragment){
                ((TodayConcernFragment) mBaseFragment).cmStodayConcernDetail(cmStodayConcernInfo);
            }
        }else if(mBaseActivity instanceof TodayConcernActivity){
            ((TodayConcernActivity) mBaseActivity).cmStodayConcernDetailFail();
        }else if(mBaseFragment instanceof TodayConcernFragment){
            ((TodayConcernFragment) mBaseFragment).cmStodayConcernDetailFail();
        }

    }
}
