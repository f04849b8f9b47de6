/*
 * Loads one page of office records for RecordOfficeActivity and also offers a config lookup.
 * officeRecord posts the paging request, and callback runs on the main thread. It toasts on -43
 * and passes 43 to setData, which parses an OfficeInfo and hands it on only when the reply
 * succeeded and the host is RecordOfficeActivity.
 */
package com.ali.zw.biz.account.controller_user;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.OfficeInfo;
import com.midanor.zjzwfw.feature.record.RecordOfficeActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfficeRecordController extends BaseController {

    public OfficeRecordController(BaseActivity activity) {
        super(activity);
    }

    /**
     * observeOn the main thread, so subscribers can update views directly.
     */
    public Single<String> getConfig(){
        return ChoreRepo.getInstance().getConfig()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void officeRecord(int page, int pivot) {
        Map<String, Object> mStringMap = new HashMap<String, Object>();
        // The access token is sent under the key uuid, and pivot is used as the page size.
        mStringMap.put("uuid", AccountHelper.accessToken);
        mStringMap.put("page", page);
        mStringMap.put("pageSize", pivot);
        mStringMap.put("channel", "android");
        // 43 and -43 must match the cases in callback.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.OFFICE_RECORD_URL, "office_record", mStringMap,
                43,
                -43);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        int statusCode = message.getmStatusCode();
        switch (statusCode) {

            case -43:
                Tools.showToast(R.string.ask_fail);
                break;
            case 43:
                setData(message);
                break;

        }
    }

    private void setData(CallbackMessage message) {

        Gson gson = new Gson();
        OfficeInfo officeInfo = gson.fromJson(message.getmMessage(), OfficeInfo.class);

        // Unsuccessful replies and other hosts are ignored, with no message and no redirect.
        if (officeInfo.isSuccess()
                && mBaseActivity instanceof RecordOfficeActivity) {

            ((RecordOfficeActivity) mBaseActivity).initData(officeInfo);
        }

    }
}
