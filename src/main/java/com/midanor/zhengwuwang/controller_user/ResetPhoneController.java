/*
 * Rebinds the account's mobile phone to a new number, using a verification code and the stored
 * token. callback routes status 25 to setData and status -25 to a network-error toast, and no
 * progress dialog is shown. On success inside EditPhoneOrMailActivity, any point data is copied
 * into the title and point fields and shown in a centred custom toast, and the parsed reply is
 * then handed to that activity's turnToAty. Result codes 3 and 20 send the user to login, and
 * other codes show an error toast.
 */
package com.midanor.zhengwuwang.controller_user;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.EditPhoneOrMailActivity;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ResetPhoneInfo;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPhoneController extends BaseController {

    /**
     * These fields hold the reward task name and point count from the last successful reply.
     * setData writes them just before showToast reads them.
     */
    private String title;
    private int point;

    public ResetPhoneController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void resetPhone(String phone, String vCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobilephone", phone);
        params.put("code", vCode);
        params.put("token", SharedPreferencesUtil.getString("access_token", ""));
        // A fixed task id is sent with each request, and a success reply may come back with
        // pointData for it.
        params.put("pointTaskId", "bindMailboxMobilephone");
        String url = ApiConstant.BASE_USER_URL + "app_api/user/rebindmobileSave";
        // 25 and -25 pair this request with its callback. A network failure (-25) shows a toast.
        saveRequestParams(url, "rebindmobileSave", 1, 25, -25);
        VolleyRequestUtil.RequestPostJsonString(url, "rebindmobileSave", params, 25,
                -25);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Status codes other than 25 and -25 are ignored.
        switch (message.getmStatusCode()) {
            case 25:
                setData(message);
                break;
            case -25:
                Tools.showToast("网络异常，请稍后重试");
                break;
            default:
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        ResetPhoneInfo resetPhoneInfo = gson.fromJson(message.getmMessage(), ResetPhoneInfo
                .class);
        if (resetPhoneInfo.isSuccess() || resetPhoneInfo.getResultCode() == 0) {
            // If the host is any other activity, a successful reply causes no visible change.
            if (mBaseActivity instanceof EditPhoneOrMailActivity) {
                // When pointData is null, no toast is shown, but turnToAty still runs.
                if (resetPhoneInfo.getPointData() != null) {
                    title = resetPhoneInfo.getPointData().getTaskName();
                    point = resetPhoneInfo.getPointData().getPoint();
                    showToast();
                }
                ((EditPhoneOrMailActivity) mBaseActivity).turnToAty(resetPhoneInfo);
            }
        } else {
            // 3: token invalid, 20: login invalid
            if (3 == resetPhoneInfo.getResultCode()) {
                Tools.tokenInvalid();
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == resetPhoneInfo.getResultCode()) {
                Tools.showToast(errInfo(resetPhoneInfo.getResultCode(), resetPhoneInfo
                        .getErrorDetail()));
                Tools.loginInvalid();
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            } else {
                Tools.showToast(errInfo(resetPhoneInfo.getResultCode(), resetPhoneInfo
                        .getErrorDetail()));
            }
        }
    }

    private void showToast() {
        // The layout is inflated with no parent, because the Toast owns the view it displays.
        View layout = mBaseActivity.getLayoutInflater().inflate(R.layout.custom_toast, null);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_mission_success);
        // This local variable shadows the field, so the field is reached as this.title.
        TextView title = (TextView) layout.findViewById(R.id.tvTitleToast);
        // An empty or null title hides both the icon and the title, but the points line below is
        // still shown.
        if (TextUtils.isEmpty(this.title)) {
            iv.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
        title.setText(this.title);
        TextView text = (TextView) layout.findViewById(R.id.tvTextToast);
        // The point count is appended to the fixed prefix, so a point value of 5 ends the text
        // with "+5".
        text.setText("积分+" + point);
        Toast toast = new Toast(mBaseActivity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
