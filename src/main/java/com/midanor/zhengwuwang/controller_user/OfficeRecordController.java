/*
 * Fetches one page of the user's office case records and also exposes a config lookup.
 * officeRecord posts the access token as uuid, page, page size and the channel android, with
 * status codes 43 and -43. callback runs on the main thread and shows a failure toast for -43. For
 * 43 it parses the body into OfficeInfo. Only a successful result reaches a RecordOfficeActivity,
 * through initData.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.OfficeInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.record.RecordOfficeActivity;
import com.midanor.zjzwfw.rxdatasource.repository.ChoreRepo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfficeRecordController extends BaseController {

    public OfficeRecordController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public Single<String> getConfig(){
        // The config comes from the shared ChoreRepo instance and is observed on the Android main
        // thread, so subscribers can update views directly.
        return ChoreRepo.getInstance().getConfig().observeOn(AndroidSchedulers.mainThread());
    }

    //获取办件记录
    public void officeRecord(int pageIndex, int pageSize){
        Map<String,Object> param = new HashMap<>();
        param.put("uuid", AccountHelper.accessToken);
        param.put("page", pageIndex);
        param.put("pageSize", pageSize);
        // Unlike the complaint and consultation requests, this one also names the client channel.
        param.put("channel", "android");

        String params = ApiConstant.BASE_CITY_LOCATION_URL + "app_api/personalMsg/apasList";
        VolleyRequestUtil.RequestPostJsonString(params, "office_record",
                param, 43, -43);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message){
        switch (message.getmStatusCode()){
            case 43:
                setData(message);
                break;
            case -43:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        OfficeInfo officeInfo = gson.fromJson(message.getmMessage(),OfficeInfo.class);
        // An unsuccessful reply is dropped without any message.
        if (officeInfo.isSuccess()){
            if (mBaseActivity instanceof RecordOfficeActivity){
                ((RecordOfficeActivity)mBaseActivity).initData(officeInfo);
            }
        }
    }
}
