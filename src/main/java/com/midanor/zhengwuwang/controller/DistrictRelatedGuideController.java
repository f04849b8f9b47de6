/*
 * Loads guide statistics for a word across regions, then the names of the child regions those
 * statistics refer to, and delivers both to a DistrictRelatedGuideActivity. The two requests run
 * in order. setData builds a comma-separated code list in mStringBuilder from a successful
 * statistics reply, stores that reply and calls getGuideName. setNameData then pairs the stored
 * statistics with the parsed names.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.activity.DistrictRelatedGuideActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.GuideInfo;
import com.midanor.zhengwuwang.bean.PartitionInfo;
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

@Deprecated
public class DistrictRelatedGuideController extends BaseController{

    /**
     * Cleared before each list of codes is built from a statistics reply.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Set only after a successful statistics reply, and read when the name reply arrives.
     */
    private GuideInfo guideInfo;
    /**
     * Holds the last name reply. The statistics failure paths pass it on as well, so there it may
     * be null or left over from an earlier lookup.
     */
    private PartitionInfo partitionInfo;

    public DistrictRelatedGuideController(BaseActivity baseActivity){
        super(baseActivity);
    }

    public void getGuide(String word,String originRegionCode,String currentRegionCode){
        showDialog();
        String url = ApiConstant.BASE_SEARCH_URL + "api/v2/appSearch/statistics";
        Map<String,String> map = new HashMap<>();
        map.put("word",word);
        map.put("originRegionCode",originRegionCode);
        map.put("currentRegionCode",currentRegionCode);
        map.put("categoryCode", "02");
        map.put("userId", AccountHelper.userId);

        VolleyRequestUtil.RequestPostJsonString(url,"getGuide",map, 214,-214);
    }

    public void getGuideName(){
        // Sends whatever list the last successful statistics reply built; before any such reply
        // the list is empty.
        String url = ApiConstant.BASE_CITY_LOCATION_URL + "app_api/refinedDistrict/getRefineDistrictInfoByUniqueCodeList?uniqueCodeList="+mStringBuilder.toString();
        VolleyRequestUtil.RequestGet(url,"getGuideName",216,-216);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()){
            case 214:
                dismissDialog();
                setData(message);
                break;
            // A failed statistics or name request dismisses the dialog and shows the toast.
            case -214:
            case -216:
            case -212:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            case 216:
                setNameData(message);
                break;
        }
    }

    private void setNameData(CallbackMessage message){
        Gson gson = new Gson();
        // A name reply whose success flag is unset delivers nothing to the activity.
        partitionInfo = gson.fromJson(message.getmMessage(),PartitionInfo.class);
        if(partitionInfo.isSuccess()){
            setResult(guideInfo,partitionInfo);
        }
    }

    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        try {
            GuideInfo guideInfo = gson.fromJson(message.getmMessage(),GuideInfo.class);
            if(guideInfo.isSuccess()){
                mStringBuilder.setLength(0);
                // For example, statistics whose child codes are x, y and z produce "x,y,z".
                for(int i=0;i<guideInfo.getData().getStatistics().size();i++){
                    // Only the first code lacks a leading comma.
                    if(i==0){
                        mStringBuilder.append(guideInfo.getData().getStatistics().get(i).getChildrenRegionCode());
                    }else {
                        mStringBuilder.append(","+guideInfo.getData().getStatistics().get(i).getChildrenRegionCode());
                    }
                }
                // The name request is sent before this.guideInfo is stored. callback runs on the
                // main thread, as this method does, so the field already holds the new value when
                // setNameData reads it.
                getGuideName();
                this.guideInfo = guideInfo;
            }else{
                // An unsuccessful reply passes the new object to the activity together with the
                // earlier partitionInfo.
                setResult(guideInfo,partitionInfo);
            }
        }catch (Exception e){
            // The catch passes the field rather than the local, because the local is out of scope
            // here. That field holds the statistics from an earlier successful reply, or null.
            setResult(guideInfo,partitionInfo);
        }

    }

    private void setResult(GuideInfo guideInfo,PartitionInfo partitionInfo){
        if(mBaseActivity instanceof DistrictRelatedGuideActivity){
            ((DistrictRelatedGuideActivity) mBaseActivity).setResult(guideInfo,partitionInfo);
        }
    }
}
