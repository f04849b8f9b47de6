/*
 * Adds a page to the user's collection and reports the outcome. collectionNews posts the page
 * details with the access token appended as a query parameter. callback is an EventBus subscriber
 * on the main thread: it passes status 55 to setData and shows a network-failure toast for -55. On
 * success, setData re-posts the parsed CollectionNewsInfo on the default EventBus, shows a points
 * toast when the reply carries point data, and notifies a BridgeActivity host if it is resumed.
 * Result codes 3 and 20 send the user to LoginActivity.
 */
package com.ali.zw.biz.account.controller_user;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.CollectionNewsInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionNewsController extends BaseController {

    /**
     * title and point are copied from the reply's point data in setData just before
     * showCustomToast reads them. They keep their last values between calls.
     */
    private String title;
    private int point;

    public CollectionNewsController(BaseActivity activity) {
        super(activity);
    }


    /**
     * accessToken goes in the URL as "?token=..." rather than in the form body. The other five
     * values are sent as form fields.
     */
    public void collectionNews(String accessToken, String url, String title, String type, String origin, String pointTaskId) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("title", title);
        params.put("type", type);
        params.put("origin", origin);
        params.put("pointTaskId", pointTaskId);
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.CONLLECTION_NEWS_URL + "?token=" + accessToken, "collection_news", params, 55, -55);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 55:
                setData(message);
                break;
            case -55:
                Tools.showToast("服务器或网络异常，收藏失败");
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        CollectionNewsInfo userInfo = new Gson().fromJson(message.getmMessage(), CollectionNewsInfo.class);
        if (userInfo.isSuccess()) {
            // The reply is posted before any UI work, so other subscribers to CollectionNewsInfo
            // see the success whichever activity hosts this controller.
            EventBus.getDefault().post(userInfo);
            // On a bridge host, setUseToast is false exactly when the points toast is shown here, and
            // true when the reply has no point data.
            if (userInfo.getPointData() != null) {
                title = userInfo.getPointData().getDisplayText();
                point = userInfo.getPointData().getPoint();
                if (mBaseActivity instanceof BridgeActivity) {
                    ((BridgeActivity) mBaseActivity).setUseToast(false);
                }
                showCustomToast();
            } else {
                if (mBaseActivity instanceof BridgeActivity) {
                    ((BridgeActivity) mBaseActivity).setUseToast(true);
                }
            }
            // collectionSuccess runs only while isCurrentResumed() reports true, so a host in the
            // background is not called back.
            if (mBaseActivity instanceof BridgeActivity) {
                if (isCurrentResumed()) {
                    ((BridgeActivity) mBaseActivity).collectionSuccess();
                }
            }
        } else {
            // Codes 3 and 20 both lead to LoginActivity; they differ in the toast and in the tag
            // passed, "tokenInvalid" or "loginInvalid". Any other failure shows the server's error
            // detail as a plain short toast.
            if (3 == userInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == userInfo.getResultCode()) {
                Tools.showToast(errInfo(userInfo.getResultCode(), userInfo.getErrorDetail()));
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            } else {
                Toast.makeText(mBaseActivity, userInfo.getErrorDetail(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showCustomToast() {
        View customToast = mBaseActivity.getLayoutInflater().inflate(R.layout.custom_toast, null);
        final ImageView ivMissionSuccess = (ImageView) customToast.findViewById(R.id.iv_mission_success);
        final TextView tvTitle = (TextView) customToast.findViewById(R.id.tvTitleToast);
        // An empty or null title hides the icon and the title view but still shows the points
        // line. For example, a null title and point 5 give a toast that reads only "积分+5".
        if (TextUtils.isEmpty(title)) {
            ivMissionSuccess.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        final TextView tvContent = (TextView) customToast.findViewById(R.id.tvTextToast);
        tvContent.setText("积分+" + point);
        // This Toast is given the inflated layout as its view, centred with no offset, instead of
        // plain text.
        Toast toast = new Toast(mBaseActivity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(customToast);
        toast.show();
    }
}
