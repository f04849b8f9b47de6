/*
 * Confirms an email binding by posting the address, the code the user received and the stored
 * token. It then shows any points earned and moves the calling screen on. saveMail tags the
 * request with codes 24 and -24. The main-thread callback shows a toast on -24 and sends replies
 * with code 24 to setData. On success, setData copies the task name and points from the reply's
 * point data into fields, shows a custom toast, and then calls turnToAty on the activity if it is
 * a WriteMailVerificationActivity or an EditPhoneOrMailActivity.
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
import com.midanor.zhengwuwang.activityuser.WriteMailVerificationActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SaveEmailInfo;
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

public class MailSaveController extends BaseController {

    /**
     * Holds the task name from the latest successful reply until showToast reads it; null or empty
     * hides the title row.
     */
    private String title;
    /**
     * Holds the points from the same reply, shown as "积分+" followed by the number.
     */
    private int point;

    public MailSaveController(BaseActivity activity) {
        super(activity);
    }

    public void saveMail(String mail, String vCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", mail);
        params.put("code", vCode);
        params.put("token", SharedPreferencesUtil.getString("access_token", ""));
        // Tags the request with a point task ID; any point data in the reply is what showToast
        // displays.
        params.put("pointTaskId", "bindMailboxMobilephone");
        String url = ApiConstant.BASE_USER_URL + "app_api/user/bindemailSave";
        String taskID = "save_mail";
        saveRequestParams(url, taskID, 1, 24, -24);
        VolleyRequestUtil.RequestPostJsonString(url, taskID, params, 24, -24);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -24:
                Tools.showToast(R.string.ask_fail);
                break;
            case 24:
                setData(message);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        SaveEmailInfo phoneInfo = gson.fromJson(message.getmMessage(), SaveEmailInfo.class);
        // The failure path needs both a false success flag and a non-zero code, so success false
        // with code 0 still goes the success way.
        if (!phoneInfo.isSuccess() && phoneInfo.getResultCode() != 0) {
            if (3 == phoneInfo.getResultCode()) {
                Tools.tokenInvalid();
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else {
                Tools.showToast(errInfo(phoneInfo.getResultCode(), phoneInfo.getErrorDetail()));
            }
        } else {
            // With no point data the custom toast is skipped, but the activity is still told to
            // move on.
            if (phoneInfo.getPointData() != null) {
                title = phoneInfo.getPointData().getTaskName();
                point = phoneInfo.getPointData().getPoint();
                showToast();
            }
            if (mBaseActivity instanceof WriteMailVerificationActivity) {
                ((WriteMailVerificationActivity) mBaseActivity).turnToAty(phoneInfo);
            }
            if (mBaseActivity instanceof EditPhoneOrMailActivity) {
                ((EditPhoneOrMailActivity) mBaseActivity).turnToAty(phoneInfo);
            }
        }
    }
    private void showToast() {
        View layout = mBaseActivity.getLayoutInflater().inflate(
                R.layout.custom_toast, null);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_mission_success);
        TextView tvTitleToast = (TextView) layout.findViewById(R.id.tvTitleToast);
        // An empty or null title hides both the icon and the title view, leaving only the points
        // line; for example, a null title with 5 points shows just "积分+5".
        if (TextUtils.isEmpty(title)) {
            iv.setVisibility(View.GONE);
            tvTitleToast.setVisibility(View.GONE);
        }
        tvTitleToast.setText(title);
        TextView tvTextToast = (TextView) layout.findViewById(R.id.tvTextToast);
        tvTextToast.setText("积分+" + point);
        // A Toast built on the inflated custom layout, centred on screen with short duration, in
        // place of the default text toast.
        Toast toast = new Toast(mBaseActivity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
