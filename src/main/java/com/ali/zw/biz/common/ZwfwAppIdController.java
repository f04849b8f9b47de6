/*
 * Requests application info for a set of booth ids and hands a successful result to the screen
 * that asked. zwfwAppId shows a dialog and starts a Volley GET tagged 203 for success and -203 for
 * failure. The outcome returns through EventBus on the main thread, and the dialog is dismissed in
 * both cases. A 203 body is parsed with Gson and forwarded only when its success flag is set and
 * the owner is a ZwfwAppIdActivity.
 */
package com.ali.zw.biz.common;

import com.ali.zw.biz.common.activity.ZwfwAppIdActivity;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZwfwAppIdController extends BaseController {
    public ZwfwAppIdController(BaseActivity activity) {
        super(activity);
    }

    public void zwfwAppId(String idArray, int exhibitionId, String cityCode) {
        showDialog();
        // Values are appended as given. For example, idArray a,b with exhibitionId 5 and cityCode
        // c1 gives ?idArray=a,b&exhibitionId=5&cityCode=c1.
        VolleyRequestUtil.RequestGet(ApiConstant.HOT_BOOTH_ARRAY_INFO_URL+"?idArray="+idArray+"&exhibitionId="+exhibitionId+"&cityCode="+cityCode, "zwfwAppId", 203, -203);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Codes other than 203 and -203 fall through without any action.
        switch (message.getmStatusCode()) {
            case -203:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            case 203:
                dismissDialog();
                setData(message);
                break;
        }
    }
    private void setData(CallbackMessage message) {

        ApplicationInfo applicationInfo = new Gson().fromJson(message.getmMessage(), ApplicationInfo.class);

        if (applicationInfo.isSuccess()) {
          initData(applicationInfo);

        }

    }

    private void initData( ApplicationInfo applicationInfo) {
        if (mBaseActivity instanceof ZwfwAppIdActivity) {
            ((ZwfwAppIdActivity) mBaseActivity).enterAppWebview(applicationInfo);
        }
    }
}
