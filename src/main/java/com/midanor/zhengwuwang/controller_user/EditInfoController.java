/*
 * Saves one edited profile field. editInfo posts either one of four document numbers or the
 * nickname under status codes 36 and -36, and EventBus runs callback on the main thread to turn
 * the reply into feedback. On success, setData shows a points-award toast built from the title and
 * point fields it has just filled, or a plain saved message, and then finishes the activity.
 * Result codes 3 and 20 invalidate the session through Tools and route to LoginActivity; any other
 * failure only shows the server's error.
 */
package com.midanor.zhengwuwang.controller_user;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SaveInfo;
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

public class EditInfoController extends BaseController {
    public EditInfoController(BaseActivity activity) {
        super(activity);
    }

    /**
     * setData fills these from the reply's point data and showToast reads them, so they only hold
     * meaningful values right after a successful save.
     */
    private String title;
    private int point;

    /**
     * tag selects the field name that carries name, and it must be non-null because equals is
     * called on it.
     */
    public void editInfo(String name,String tag,String pointTaskId){
        Map<String, String> params = new HashMap<>();
        String url = ApiConstant.BASE_USER_URL + "app_api/user/saveUserinfo";
        // For the four document tags, all four values are sent every time: the edited one comes
        // from name and the other three from SharedPreferences, with an empty string when none is
        // stored. Example: tag "passport" sends name as passport, plus the stored officerlicense,
        // permitlicense and driverlicense.
        if(tag.equals("passport")){
            params.put("passport",name);
            params.put("officerlicense",SharedPreferencesUtil.getString("officerlicense",""));
            params.put("permitlicense",SharedPreferencesUtil.getString("permitlicense",""));
            params.put("driverlicense",SharedPreferencesUtil.getString("driverlicense",""));
            params.put("token",SharedPreferencesUtil.getString("access_token",""));
            params.put("pointTaskId",pointTaskId);
        }else if(tag.equals("officerlicense")){
            params.put("officerlicense",name);
            params.put("passport",SharedPreferencesUtil.getString("passport",""));
            params.put("permitlicense",SharedPreferencesUtil.getString("permitlicense",""));
            params.put("driverlicense",SharedPreferencesUtil.getString("driverlicense",""));
            params.put("token",SharedPreferencesUtil.getString("access_token",""));
            params.put("pointTaskId",pointTaskId);
        }else if(tag.equals("permitlicense")){
            params.put("permitlicense",name);
            params.put("passport",SharedPreferencesUtil.getString("passport",""));
            params.put("officerlicense",SharedPreferencesUtil.getString("officerlicense",""));
            params.put("driverlicense",SharedPreferencesUtil.getString("driverlicense",""));
            params.put("token",SharedPreferencesUtil.getString("access_token",""));
            params.put("pointTaskId",pointTaskId);
        }else if(tag.equals("driverlicense")){
            params.put("driverlicense",name);
            params.put("passport",SharedPreferencesUtil.getString("passport",""));
            params.put("permitlicense",SharedPreferencesUtil.getString("permitlicense",""));
            params.put("officerlicense",SharedPreferencesUtil.getString("officerlicense",""));
            params.put("token",SharedPreferencesUtil.getString("access_token",""));
            params.put("pointTaskId",pointTaskId);
        }else if(tag.equals("nicheng")){
            params.put("nickName",name);
            params.put("token",SharedPreferencesUtil.getString("access_token",""));
            params.put("pointTaskId",pointTaskId);
        }
        // An unrecognised tag leaves params empty, yet the request is still posted.
        saveRequestParams(url,"edit_info", 1, 36, -36);
        VolleyRequestUtil.RequestPostJsonString(url, "edit_info", params,36, -36);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()){

            case -36:
                Tools.showToast(R.string.ask_fail);
                break;

            case 36:
                setData(message);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        SaveInfo saveInfo = gson.fromJson(message.getmMessage(),SaveInfo.class);
        if(saveInfo.isSuccess()){
            if (saveInfo.getPointData() != null) {
                title = saveInfo.getPointData().getDisplayText();
                point = saveInfo.getPointData().getPoint();
                showToast();
            } else {
                Tools.showToast("保存成功");
            }
            // The activity finishes after either toast, so the user leaves the screen whether or
            // not points were awarded.
            mBaseActivity.finish();
        }else if(3 == saveInfo.getResultCode()){
            Tools.tokenInvalid();
            turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
        }else if (20 == saveInfo.getResultCode()){
            Tools.showToast(errInfo(saveInfo.getResultCode(),saveInfo.getErrorDetail()));
            Tools.loginInvalid();
            turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
        } else {
            Tools.showToast(errInfo(saveInfo.getResultCode(),saveInfo.getErrorDetail()));
        }
    }

    private void showToast() {
        View view = mBaseActivity.getLayoutInflater().inflate(R.layout.custom_toast, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_mission_success);
        // This local TextView shadows the title field, so the display text is read as this.title.
        TextView title = (TextView) view.findViewById(R.id.tvTitleToast);
        // With no display text, the success icon and the title view are both hidden, leaving only
        // the points line.
        if (TextUtils.isEmpty(this.title)) {
            iv.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
        title.setText(this.title);
        TextView text = (TextView) view.findViewById(R.id.tvTextToast);
        // Example: a point value of 5 shows "积分+5".
        text.setText("积分+" + point);
        // The inflated custom_toast view replaces the default toast body and is centred on the
        // screen.
        Toast toastStart = new Toast(mBaseActivity);
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(view);
        toastStart.show();
    }
}
