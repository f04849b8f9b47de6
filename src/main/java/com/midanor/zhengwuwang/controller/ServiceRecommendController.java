/*
 * Fetches recommended services for a city and exhibition id, shows them in a ServiceFragment, and
 * keeps the last accepted reply in the local User table under the key "recommend". callback
 * handles codes 206 and -206. On 206 the reply is first handed to setData, then parsed again and
 * stored when isSuccess() is true or the result code is 0. getCacheData replays that stored JSON
 * through the same initData path, so a cached reply and a live reply are displayed the same way.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.framework.dao.User;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务页推荐服务相关
 */
public class ServiceRecommendController extends BaseController {

    public ServiceRecommendController(BaseFragment fragment) {
        super(fragment);
    }

    /**
     * 推荐服务
     */
    public void recommend(String cityId,int exhibitionId){
        // Both ids are appended to the query as is; the reply arrives later in callback with code
        // 206 or -206.
        VolleyRequestUtil.RequestGet(ApiConstant.BASE_URL +"app_api/selectService?cityId=" + cityId + "&exhibitionId=" + exhibitionId + "&token=" + AccountHelper.accessToken
                ,"recommend",206,-206);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message){
        switch (message.getmStatusCode()){
            //请求失败
            case -206:Tools.showToast(R.string.ask_fail);break;

            // The raw JSON of a successful reply is cached under the key "recommend" after parsing,
            // so getCacheData can replay the same payload later.
            case 206: {
                // The reply is displayed before it is cached, so the stored row changes only after
                // initData has run on the new data.
                setData(message);
                ApplicationInfo replyInfo = new Gson().fromJson(message.getmMessage(), ApplicationInfo.class);
                //缓存推荐数据
                if (replyInfo != null && (replyInfo.isSuccess() || 0 == replyInfo.getResultCode())) {
                    // insertOrReplace keeps one row per key, so each accepted reply overwrites the
                    // previously cached one.
                    ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User( "recommend", message.getmMessage()));
                }
                break;
            }
        }

    }

    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        ApplicationInfo serviceRecommendInfo = gson.fromJson(message.getmMessage(),ApplicationInfo.class);
        initData(serviceRecommendInfo);
    }


    public void getCacheData(){
        Gson gson = new Gson();
        // getCacheData("recommend") is called once to test and again to read; when nothing is
        // stored this method does nothing.
        if (getCacheData("recommend")!=null) {
            ApplicationInfo serviceRecommendInfo = gson.fromJson(getCacheData("recommend").getData(),ApplicationInfo.class);
            initData(serviceRecommendInfo);
        }
    }

    private void initData(ApplicationInfo serviceRecommendInfo) {
        // A reply counts as good when isSuccess() is true or the result code is 0, the same
        // condition callback uses before caching.
        if (serviceRecommendInfo.isSuccess() || 0 == serviceRecommendInfo.getResultCode()){
            if(mBaseFragment instanceof ServiceFragment){
                //初始化推荐列表
                ((ServiceFragment)mBaseFragment).initRecommendList(serviceRecommendInfo);
            }
        }else{
            //Token失效，被挤下线
            if (3 == serviceRecommendInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                // Result code 3 calls turnToActivityWithFinish with LoginActivity and
                // "tokenInvalid".
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            }else{
                // Any other failure only resets the fragment's refresh state.
                if(mBaseFragment instanceof ServiceFragment){
                    //重置刷新状态
                    ((ServiceFragment) mBaseFragment).stopRefreshStatus();
                }
            }
        }
    }
}
