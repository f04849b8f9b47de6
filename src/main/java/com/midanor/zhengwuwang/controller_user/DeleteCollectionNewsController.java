package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.record.RecordCollectionActivity;
import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeleteCollectionNewsController extends BaseController {
    /**
     * Static, so it is shared by every instance; the reply handler sets it to the URL of the
     * oldest delete request of this instance still waiting for its reply.
     */
    private static String mUrl;

    /**
     * URLs of this instance's delete requests still waiting for a reply, in the order they were
     * sent. Every registered instance receives each reply, so each keeps its own queue.
     */
    private final Queue<String> mPendingUrls = new ArrayDeque<>();
    public DeleteCollectionNewsController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * id is the server-side favorite id; url is kept only to build the local cache key once the
     * delete succeeds.
     */
    public void deleteCollectionNews(int id,String url){
        Map<String,String> param = new HashMap<>();
        String token = AccountHelper.accessToken;
        param.put("id", String.valueOf(id));
        String params = ApiConstant.BASE_USER_URL + "app_api/favorites/delete?token="+token;
        VolleyRequestUtil.RequestPostJsonString(params, "deleteCollectionNews",
                param, 56, -56);
        // Queued after the request; this works because the reply is delivered later on the main
        // thread.
        mPendingUrls.offer(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message){
        switch (message.getmStatusCode()){
            case 56:
                mUrl = mPendingUrls.poll();
                setData(message);
                break;
            case -56:
                mPendingUrls.poll();
                Tools.showToast("网络或服务器异常，取消失败");
                break;
        }
    }
    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        DeleteCollectionNewsInfo deleteCollectionNewsInfo =
                gson.fromJson(message.getmMessage(),DeleteCollectionNewsInfo.class);

        // The local cache entry is removed only when the server confirms the delete and the page
        // is RecordCollectionActivity.
        if (deleteCollectionNewsInfo.isSuccess()){
            if(mBaseActivity instanceof RecordCollectionActivity){
               // The key is "收藏列表" + userId + url, the same form GetCollectionNewsListController
               // uses when it stores entries.
               ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("收藏列表"+AccountHelper.userId+mUrl);

                ((RecordCollectionActivity)mBaseActivity).deleteRightCollectionSuccess();
            }

        }
        else {
            // Other failure codes are ignored without any message.
            if (3 == deleteCollectionNewsInfo.getResultCode()){
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class,"tokenInvalid");
            }else if(20 == deleteCollectionNewsInfo.getResultCode()){
                Tools.showToast("用户登录失效，请重新登录");
                turnToActivityWithFinish(LoginActivity.class,"loginInvalid");
            }
        }
    }
}
