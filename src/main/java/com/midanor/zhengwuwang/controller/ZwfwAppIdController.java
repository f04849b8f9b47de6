/*
 * Loads service entries for a list of ids with a GET request and hands the parsed result to a
 * ZwfwAppIdActivity host, which opens it through enterAppWebview. A progress dialog is shown when
 * the request starts, and callback dismisses it for both 203 and -203, so it closes however the
 * request ends.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.activity.ZwfwAppIdActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZwfwAppIdController extends BaseController {

    public ZwfwAppIdController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void zwfwAppId(String idArray, int exhibitionId, String cityCode) {
        showDialog();
        // Parameters are appended to the query as given, with exhibitionId written as a decimal
        // number.
        String url = ApiConstant.BASE_URL + "app_api/selectServiceInfoByIdArr"
                + "?idArray=" + idArray
                + "&exhibitionId=" + exhibitionId
                + "&cityCode=" + cityCode;
        VolleyRequestUtil.RequestGet(url, "zwfwAppId", 203, -203);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 203: {
                dismissDialog();
                setData(message);
                break;
            }
            case -203: {
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            }
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        // A new parser is made for each reply. A reply whose body reports failure is dropped with
        // no toast and no call to the host.
        ApplicationInfo hotBoothArrayInfo = gson.fromJson(message.getmMessage(), ApplicationInfo.class);
        if (hotBoothArrayInfo.isSuccess()) {
            initData(hotBoothArrayInfo);
        }
    }

    private void initData(ApplicationInfo hotBoothArrayInfo) {
        // A host of any other type gets nothing, even on success.
        if (mBaseActivity instanceof ZwfwAppIdActivity) {
            ((ZwfwAppIdActivity) mBaseActivity).enterAppWebview(hotBoothArrayInfo);
        }
    }
}
