/*
 * Sends a favorite entry to the user service and handles the reply, which arrives on the main
 * thread as a CallbackMessage. collectionNews posts the request with status codes 55 and -55.
 * callback picks replies by those codes, and setData parses the body into CollectionNewsInfo. On
 * success, a point reward, when present, is shown in a custom centered toast in place of the
 * activity's default toast. Result codes 3 and 20 send the user to the login screen.
 */
package com.midanor.zhengwuwang.controller_user;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.CollectionNewsInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏新闻/政策/办事指南
 */

public class CollectionNewsController extends BaseController{
    /**
     * Reward text and points copied from the last successful reply. showCustomToast reads them, so
     * setData sets them before calling it.
     */
    private String title;
    private int  point;

    public CollectionNewsController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * The token goes into the query string, and the other arguments go into the JSON body
     * unchanged.
     */
    public void collectionNews(String token,String url,String title,String type
            ,String origin,String pointTaskId){
        Map<String,String> param = new HashMap<>();
        param.put("url", url);
        param.put("title", title);
        param.put("type", type);
        param.put("origin", origin);
        param.put("pointTaskId", pointTaskId);
        String params = ApiConstant.BASE_USER_URL + "app_api/favorites/insert?token="+token;

       VolleyRequestUtil.RequestPostJsonString(params, "collection_news",
                param, 55, -55);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message){
        // Replies with other status codes belong to other requests and are ignored here.
        switch (message.getmStatusCode()){
            case 55:
                setData(message);
                break;
            case -55:
                Tools.showToast("服务器或网络异常，收藏失败");
                break;
        }
    }

    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        CollectionNewsInfo collectionNewsInfo =
                gson.fromJson(message.getmMessage(),CollectionNewsInfo.class);
        if(collectionNewsInfo.isSuccess()){
            //如果有积分任务
            if (collectionNewsInfo.getPointData() != null){
                 // Point data marks a reward, and the bridge activity is told to suppress its
                 // default toast so only the custom one appears.
                 title = collectionNewsInfo.getPointData().getDisplayText();
                 point = collectionNewsInfo.getPointData().getPoint();
                ((BridgeActivity)mBaseActivity).setUseToast(false);
                showCustomToast();
            }
            else {
                ((BridgeActivity)mBaseActivity).setUseToast(true);//没有积分任务，显示的就是默认的Toast
            }


            // The activity hears of the success only if it is a BridgeActivity and
            // isCurrentResumed() returns true.
            if ((mBaseActivity instanceof BridgeActivity)&&isCurrentResumed()){
                ((BridgeActivity)mBaseActivity).collectionSuccess();
            }
        }
        else {
            // Codes 3 and 20 both open the login screen, tagged tokenInvalid or loginInvalid. Any
            // other failure shows the server's error detail as a short toast.
            if (3 == collectionNewsInfo.getResultCode()){
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class,"tokenInvalid");
            }else if(20 == collectionNewsInfo.getResultCode()){
                Tools.showToast(errInfo(collectionNewsInfo.getResultCode(), collectionNewsInfo.getErrorDetail()));
                turnToActivityWithFinish(LoginActivity.class,"loginInvalid");
            }
            else {
                Toast.makeText(mBaseActivity, collectionNewsInfo.getErrorDetail(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    //自定义Toast
    private void showCustomToast(){
        //填充布局文件--自定义布局--Toast加载自定义的布局文件--
        LayoutInflater inflater = mBaseActivity.getLayoutInflater();
        // No parent is given because the view becomes the Toast's own view through setView.
        View layout = inflater.inflate(R.layout.custom_toast, null);
        //绑定数据
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_mission_success);
        TextView title = (TextView) layout.findViewById(R.id.tvTitleToast);
        // Empty reward text hides the icon and title, leaving just the points line, e.g. 积分+5 for
        // a point of 5.
        if (TextUtils.isEmpty(this.title)){
            iv.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
        title.setText((this.title));
        TextView pointValue = (TextView) layout.findViewById(R.id.tvTextToast);
        pointValue.setText("积分+"+point);
        //获得对象--context
        Toast toast = new Toast(mBaseActivity);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

    }
}
