/*
 * Asks the server to award points for app tasks, for reading or sharing, and for daily sign-in,
 * then may show a custom toast with the award text and amount. Each request method first stores
 * its show flag in the static isShow and then sends. callback() dispatches replies by status code:
 * 226, used by both addPointAPP and addEntrySign, goes to setData; 317 goes to setReadData; 2261
 * goes to updateSignStatus. The parsed displayText and point are kept in the title and point
 * fields, which showToast() reads, so both must be set before it runs. The negative failure codes
 * have no case in callback().
 */
package com.midanor.zhengwuwang.controller;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midanor.zhengwuwang.activityuser.UserPersonalActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.PointInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zjzwfw.AccountUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.rxdatasource.VoidApiResponse;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointController extends BaseController {
    private String title;
    private int point;
    /**
     * Static, so every instance shares it. The flag from the most recent request of any instance
     * is the one the next reply sees, so with two requests in flight the later call's flag applies
     * to both replies.
     */
    private static boolean isShow;

    public PointController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public PointController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public void addPointAPP(boolean show, String tid) {
        isShow = show;
        VolleyRequestUtil.RequestGet(ApiConstant.BASE_CITY_LOCATION_URL + "pointRecord/addPointAPP?tid=" + tid + "&token="
                + AccountHelper.accessToken, "addPointAPP", 226, -226);
    }

    public void readAndShare(boolean show, String tid, String url) {
        isShow = show;
        // Unlike the other two requests, this one posts a JSON body with token, pointTaskId and
        // url. It reuses the tag "addPointAPP", but its reply arrives on code 317 rather than 226.
        String finalUrl = ApiConstant.BASE_USER_URL + "app_api/favorites/addPointForReadAndShare";
        Map<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.accessToken);
        params.put("pointTaskId", tid);
        params.put("url", url);
        VolleyRequestUtil.RequestPostJsonString(finalUrl, "addPointAPP", params, 317, -317);
    }

    public void addEntrySign(boolean show, String tid) {
        isShow = show;
        VolleyRequestUtil.RequestGet(ApiConstant.BASE_CITY_LOCATION_URL + "app_api/home/addEntrySign?tid=" + tid
                + "&token=" + AccountHelper.accessToken, "addEntrySign", 226, -226);
    }

    /**
     * 判断是否已经签过到
     */
    public void checkSignStatus() {
        // Sends AccountUtil.getTokenOrEmpty() rather than AccountHelper.accessToken. Replies
        // arrive on 2261, which is separate from 226, so they never reach setData.
        VolleyRequestUtil.RequestGet(ApiConstant.BASE_CITY_LOCATION_URL + "app_api/home/checkIfSign?token="
                + AccountUtil.getTokenOrEmpty(), "checkSign", 2261, -2261);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 226:
                setData(message.getmMessage());
                break;
            case 317:
                setReadData(message.getmMessage());
                break;
            case 2261:
                updateSignStatus(message.getmMessage());
                break;
        }
    }

    private void updateSignStatus(String message) {
        Gson gson = new Gson();
        VoidApiResponse record = gson.fromJson(message, VoidApiResponse.class);
        if (record.getSuccess()) {

        } else {

        }
    }

    private void setReadData(String message) {
        // Unless the host is resumed, according to isCurrentResumed(), the reply is neither parsed
        // nor shown. Both success and non-null pointData are needed for the points toast.
        // Otherwise result code 3 sends the user to login, and any other failure shows a plain
        // share toast only when isShow is true.
        if (isCurrentResumed()) {
            Gson gson = new Gson();
            PointInfo pointInfo = gson.fromJson(message, PointInfo.class);
            if (pointInfo.isSuccess() && pointInfo.getPointData() != null) {
                title = pointInfo.getPointData().getDisplayText();
                point = pointInfo.getPointData().getPoint();
                showToast();
            }else {
                if (3 == pointInfo.getResultCode()) {
                    Tools.showToast("该账号已在另一台设备上登录");
                    turnToActivityWithFinish(LoginActivity.class, "normalLoginOut");
                }else {
                    if (isShow) {
                        Toast.makeText(mBaseActivity, "分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                }
            }

        }

    }

    private void setData(String message) {
        Gson gson = new Gson();
        PointInfo pointInfo = gson.fromJson(message, PointInfo.class);
        if (pointInfo.isSuccess()) {
            // A success without pointData shows nothing; title and point are kept in fields for
            // showToast().
            if (pointInfo.getPointData() == null) {
                return;
            }
            title = pointInfo.getPointData().getDisplayText();
            point = pointInfo.getPointData().getPoint();
            // Both conditions are needed before showing. For example, a success with displayText
            // "" and point 5 updates both fields but shows no toast.
            if (isShow && !TextUtils.isEmpty(title)) {
                showToast();
            }
        } else {

            if (3 == pointInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "normalLoginOut");
            }else {
                // The server's errorDetail is shown only when the host activity is
                // UserPersonalActivity; on any other host the failure shows nothing.
                if (mBaseActivity instanceof UserPersonalActivity) {
                    Tools.showToast(pointInfo.getErrorDetail());
                }
            }
        }
    }

    private void showToast() {
        // Uses mBaseActivity for both the inflater and the Toast context, and inflates
        // custom_toast with a null parent. tvText joins the fixed prefix with the count, so point
        // 10 gives "积分+10".
        LayoutInflater inflater = mBaseActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, null);
        ImageView toastImg = (ImageView) layout.findViewById(R.id.iv_mission_success);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitleToast);
        tvTitle.setText(title);
        TextView tvText = (TextView) layout.findViewById(R.id.tvTextToast);
        tvText.setText("积分+" + point);
        Toast toast = new Toast(mBaseActivity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

}
