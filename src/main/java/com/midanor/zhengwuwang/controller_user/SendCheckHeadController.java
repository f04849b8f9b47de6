/*
 * Uploads an image file as the user's head picture and handles the server's reply. sendCheckHead
 * shows a dialog and starts a single-file request tagged with codes 19 and -19. The main-thread
 * callback closes the dialog for both codes, and only for 19 passes the JSON body to setData.
 * setData then either refreshes the host screen's icon or, when the result code marks the token or
 * the login as invalid, sends the user to login.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.hzzwfw.home.MeFragment;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.activityuser.UserPersonalActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SendCheckHeadInfo;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendCheckHeadController extends BaseController {

    private String title;
    private int point;

    public SendCheckHeadController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public SendCheckHeadController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public void sendCheckHead(File imgsfile) {
        showDialog();
        // The token is read from shared preferences and appended to the query string; if none is
        // stored, an empty value is sent.
        String url = ApiConstant.BASE_USER_URL + "app_api/user/auditHeadPicture" + "?token=" + SharedPreferencesUtil.getString("access_token", "");
        Map<String, String> headers = new HashMap<>();
        headers.put("pointTaskId", "uploadHeadPortrait");
        // The file is sent under the form field name headpicture. The codes 19 and -19 must match
        // the cases in callback, so change them together.
        VolleyRequestUtil.RequestSingle(url, "send_check_head", "headpicture", imgsfile, headers, 19, -19);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Codes other than 19 and -19 fall through with no action, since there is no default
        // branch.
        switch (message.getmStatusCode()) {
            case 19:
                dismissDialog();
                setData(message);
                break;
            case -19:
                dismissDialog();
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        SendCheckHeadInfo info = gson.fromJson(message.getmMessage(), SendCheckHeadInfo.class);

        if (info.isSuccess()) {
            Tools.showToast("头像审核中..");

            // Only one host is refreshed. The fragment is checked only when the activity is not a
            // UserPersonalActivity.
            if (mBaseActivity instanceof UserPersonalActivity) {
                ((UserPersonalActivity) mBaseActivity).updateIcon();
            } else if (mBaseFragment instanceof MeFragment) {
                ((MeFragment) mBaseFragment).updateIcon();
            }
        } else if (3 == info.getResultCode()) {
            // For result code 3, token state is cleared first. A MeFragment host then does its own
            // navigation to login, and any other host opens LoginActivity and finishes.
            Tools.tokenInvalid();

            if (mBaseFragment instanceof MeFragment) {
                ((MeFragment) mBaseFragment).turnToLogin("tokenInvalid");
            } else {
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            }
        } else if (20 == info.getResultCode()) {
            // Code 20 takes the same route as code 3, but it shows the server's error text first
            // and reports the reason as loginInvalid.
            Tools.showToast(errInfo(info.getResultCode(), info.getErrorDetail()));
            Tools.loginInvalid();

            if (mBaseFragment instanceof MeFragment) {
                ((MeFragment) mBaseFragment).turnToLogin("loginInvalid");
            } else {
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            }
        } else {
            Tools.showToast(errInfo(info.getResultCode(), info.getErrorDetail()));
        }
    }
}
