/*
 * Loads a list for a city and exhibition id, shows it in a ServiceFragment host and caches the raw
 * reply. recommend sends GET request 206. The callback passes the parsed reply to initData. When
 * the reply succeeded or has result code 0, it also writes the raw JSON under the key recommend
 * through insertOrReplace, replacing any earlier copy. getCacheData feeds that stored JSON back
 * through initData.
 */
package com.ali.zw.biz.workservice.other;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceRecommendController extends BaseController {

    public ServiceRecommendController(BaseFragment fragment) {
        super(fragment);
    }

    public void recommend(String cityId, int exhibitionId) {
        int taskId = 206;
        // cityId and the token are appended to the query without URL encoding.
        VolleyRequestUtil.RequestGet(ApiConstant.RECOMMEND_BOOTH_URL + "?cityId=" + cityId + "&exhibitionId=" + exhibitionId + "&token=" + AccountHelper.accessToken, "recommend", taskId, -taskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -206:
                Tools.showToast(R.string.ask_fail);
                break;

            case 206:
                setData(message);
                // The reply is parsed a second time here only to decide caching; a failed reply
                // leaves the previous cached copy intact.
                ApplicationInfo replyInfo = new Gson().fromJson(message.getmMessage(), ApplicationInfo.class);
                if (replyInfo.isSuccess() || 0 == replyInfo.getResultCode()) {
                    //insert or replace
                    ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("recommend", message.getmMessage()));
                }
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        ApplicationInfo applicationInfo = gson.fromJson(message.getmMessage(), ApplicationInfo.class);
        initData(applicationInfo);
    }

    public void getCacheData(){
        Gson gson = new Gson();
        if (getCacheData("recommend") != null){
            ApplicationInfo applicationInfo = gson.fromJson(getCacheData("recommend").getData(), ApplicationInfo.class);
            initData(applicationInfo);
        }
    }

    private void initData(ApplicationInfo aInfo) {
        // Success or result code 0 fills the recommend list. Code 3 shows a toast saying the
        // account signed in on another device and routes to LoginActivity with tokenInvalid. Every
        // other code only stops the refresh indicator.
        if (aInfo.isSuccess() || 0 == aInfo.getResultCode()){
        if (mBaseFragment instanceof ServiceFragment){
            ((ServiceFragment)mBaseFragment).initRecommendList(aInfo);
        }
        }else if(3 == aInfo.getResultCode()){
            Tools.showToast("该账号已在另一台设备上登录");
            turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
        }else {
            if (mBaseFragment instanceof ServiceFragment) {
                ((ServiceFragment)mBaseFragment).stopRefreshStatus();
            }
        }
    }

}
