/*
 * Sends point-earning and sign-check requests through VolleyRequestUtil and handles their replies
 * in an EventBus callback on the main thread. Each request passes a status code that callback
 * switches on to pick a handler: 226 for task and entry points, 317 for read-and-share, and 2261
 * for the sign check. A successful reply sets title and point and shows a custom centred toast.
 * Result code 3 shows a signed-in-elsewhere message and goes to LoginActivity. A static flag set
 * by the request methods decides whether toasts appear.
 */
package com.alibaba.zjzwfw.me;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.rxdatasource.VoidApiResponse;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.PointInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointController extends BaseController {
    /**
     * Static, so it is shared by all instances. Each reply reads the value left by the latest
     * request call from any instance.
     */
    private static boolean isShow;
    /**
     * Set from a successful reply and read by showToast.
     */
    private String title;
    private int point;

    public PointController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public PointController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    /**
     * 积分APP
     *
     * @param tid 任务信息
     */
    public void addPointAPP(boolean isShow, String tid) {
        PointController.isShow = isShow;
        // The reply is handled by setData through the 226 case in callback.
        VolleyRequestUtil.RequestGet(ApiConstant.POINT_URL + "?tid=" + tid + "&token=" + AccountHelper.accessToken, "addPointAPP", 226, -226);
    }

    /**
     * 积分阅读与分享
     *
     * @param pointTaskId
     *            分享的任务信息
     * @param url
     *            文章的url
     */
    public  void readAndShare(boolean isShow, String pointTaskId,String url){
        PointController.isShow = isShow;
        String readShareUrl = ApiConstant.READ_SHARE_URL;
        Map<String,String> paras = new HashMap<String,String>();
        paras.put("token",AccountHelper.accessToken);
        paras.put("pointTaskId",pointTaskId);
        paras.put("url",url);
        // Posts a JSON body of token, pointTaskId and url. Code 317 routes the reply to
        // setReadData.
        VolleyRequestUtil.RequestPostJsonString(readShareUrl, "addPointAPP",paras, 317, -317);
    }


    /**
     * tid 任务信息
     * isShow 是否显示积分弹窗
     */
    public void addEntrySign(boolean isShow, String tid) {
        PointController.isShow = isShow;
        VolleyRequestUtil.RequestGet(ApiConstant.LOGIN_POINT_URL+"?tid="+tid+"&token="+ AccountHelper.accessToken, "addEntrySign", 226, -226);
    }


    /**
     * 检查签到
     */
    public void checkSignStatus() {
        // Uses AccountUtil.getTokenOrEmpty rather than AccountHelper.accessToken. Code 2261 routes
        // the reply to updateSignStatus.
        VolleyRequestUtil.RequestGet(ApiConstant.CHECK_SIGN_URL+"?token="+AccountUtil.getTokenOrEmpty(), "checkSign", 2261, -2261);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        int statusCode = message.getmStatusCode();
        String url = message.getmMessage();

        // Codes not listed, including the negative ones passed to the requests, are ignored here.
        switch (statusCode) {
            case 226:
                setData(url);
                break;
            case 317:
                setReadData(url);
                break;
            case 2261:
                updateSignStatus(url);
                break;

            default:
                break;
        }
    }


    /**
     * 检查签到
     */
    private void updateSignStatus(String url) {
        Gson gson = new Gson();
        VoidApiResponse response = gson.fromJson(url, VoidApiResponse.class);
        response.getSuccess();
    }


    /**
     * 文章分享的积分
     */
    private void setReadData(String url) {
        // Replies that arrive while this controller's screen is not resumed are dropped. setData
        // has no such check.
        if (!isCurrentResumed()) {
            return;
        }
        Gson gson = new Gson();
        PointInfo pointInfo = gson.fromJson(url, PointInfo.class);
        // Unlike setData, this toast shows regardless of isShow or an empty title. isShow only
        // gates the fallback share message.
        if (pointInfo.isSuccess() && pointInfo.getPointData() != null) {
            title = pointInfo.getPointData().getDisplayText();
            point = pointInfo.getPointData().getPoint();
            showToast();
        } else if (3 == pointInfo.getResultCode()) {
            Tools.showToast("该账号已在另一台设备上登录");
            turnToActivityWithFinish(LoginActivity.class, "normalLoginOut");
        } else {
            if (isShow) {
                Toast.makeText(mBaseActivity, "分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void setData(String url) {
        Gson gson = new Gson();
        PointInfo pointInfo = gson.fromJson(url, PointInfo.class);
        if (pointInfo.isSuccess()) {
            // A success without point data shows nothing.
            if (pointInfo.getPointData() == null) {
                return;
            }
            title = pointInfo.getPointData().getDisplayText();
            point = pointInfo.getPointData().getPoint();
            // For example, with isShow true, a displayText of "Daily sign" and point 5, the toast
            // shows that title and a +5 points line. An empty title suppresses it.
            if (isShow && !TextUtils.isEmpty(title)) {
                showToast();
            }
        } else if (3 == pointInfo.getResultCode()) {
            Tools.showToast("该账号已在另一台设备上登录");
            turnToActivityWithFinish(LoginActivity.class, "normalLoginOut");
        } else {
            // Other failures show the server's errorDetail only when hosted in
            // UserPersonalActivity.
            if (mBaseActivity instanceof UserPersonalActivity) {
                Tools.showToast(pointInfo.getErrorDetail());
            }
        }
    }

    private void showToast() {
        View toastView = mBaseActivity.getLayoutInflater().inflate(R.layout.custom_toast, null);
        ImageView text_iv = (ImageView) toastView.findViewById(R.id.iv_mission_success);
        TextView text = (TextView) toastView.findViewById(R.id.tvTitleToast);
        text.setText(title);//任务名称动态设置
        // This local TextView shadows the title field, which was already written to the view
        // above. It holds the points line.
        TextView title = (TextView) toastView.findViewById(R.id.tvTextToast);
        title.setText("积分" + "+" + point);//分数动态设置
        Toast toast = new Toast(mBaseActivity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }
}
