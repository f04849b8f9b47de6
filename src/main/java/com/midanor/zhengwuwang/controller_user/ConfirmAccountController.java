/*
 * Drives the account-confirmation step of password recovery. confirmAccount posts the account, the
 * image-code id and the typed code. EventBus runs callback on the main thread, and callback
 * handles the reply tagged with status 28 or -28. A loading dialog is shown before the request and
 * dismissed on either outcome. A result code of 0 is handed to the hosting ConfirmAccountActivity
 * to pick the next screen; any other result shows the server's error and refreshes that activity's
 * verification image.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.ConfirmAccountActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ConfirmAccountInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmAccountController extends BaseController {
    public ConfirmAccountController(BaseActivity activity) {
        super(activity);
    }

    public void confirmAccount(String account,String confirmAcAuto,String confirmAcAutoCode){
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("account",account);
        params.put("imgcodeid",confirmAcAuto);
        params.put("code",confirmAcAutoCode);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdUser";
        // Uses the codes 28 and -28 that callback's cases match on, so both places must change
        // together.
        saveRequestParams(url,"confirm_account", 1, 28, -28);
        VolleyRequestUtil.RequestPostJsonString(url, "confirm_account", params,28, -28);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Any other status code falls through the switch untouched and leaves the dialog open.
        switch (message.getmStatusCode()){

            case -28:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;

            case 28:
                dismissDialog();
                setData(message);
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        ConfirmAccountInfo confirmAccountInfo = gson.fromJson(message.getmMessage(),ConfirmAccountInfo.class);
        // Only result code 0 counts as success, and each activity call checks the cast first, so a
        // different host activity is simply left alone.
        if(confirmAccountInfo.getResultCode() == 0){
            if(mBaseActivity instanceof ConfirmAccountActivity){
                ((ConfirmAccountActivity) mBaseActivity).turnToWhich(confirmAccountInfo);
            }
        }else {
            Tools.showToast(errInfo(confirmAccountInfo.getResultCode(),confirmAccountInfo.getErrorDetail()));
            updateVcode();
        }
    }

    private void updateVcode() {
        if(mBaseActivity instanceof ConfirmAccountActivity){
            ((ConfirmAccountActivity) mBaseActivity).updateVcode();
        }
    }
}
