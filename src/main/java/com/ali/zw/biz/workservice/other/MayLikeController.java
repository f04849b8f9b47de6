/*
 * Loads a list of applications for a city, shows it in a ServiceFragment host, and caches the raw
 * reply. mayLike sends GET request 205. On success the callback parses the reply and passes it to
 * initData. It then parses the reply again and, when it succeeded or has result code 0, stores the
 * raw JSON under the key maylike in the local user table. getCacheData replays that stored JSON
 * through the same initData path, so cached and live data render alike.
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

public class MayLikeController extends BaseController {

    public MayLikeController(BaseFragment fragment) {
        super(fragment);
    }

    public void mayLike(String cityId) {
        int taskId = 205;
        VolleyRequestUtil.RequestGet(ApiConstant.MAY_LIKE_BOOTH_URL + "?cityId=" + cityId + "&exhibitionCode=WNTJ&token=" + AccountHelper.accessToken, "maylike", taskId, -taskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -205:
                Tools.showToast(R.string.ask_fail);
                break;

            case 205:
                setData(message);
                // This second parse only decides caching. A failed reply is not stored, so it
                // never replaces the last good copy.
                ApplicationInfo replyInfo = new Gson().fromJson(message.getmMessage(), ApplicationInfo.class);
                if (replyInfo.isSuccess() || 0 == replyInfo.getResultCode()) {
                    //insert or replace
                    ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("maylike", message.getmMessage()));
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
        // Nothing happens when no reply has been cached yet; otherwise the cache is looked up a
        // second time to read its data.
        if (getCacheData("maylike") != null){
            ApplicationInfo applicationInfo = gson.fromJson(getCacheData("maylike").getData(), ApplicationInfo.class);
            initData(applicationInfo);
        }
    }

    private void initData(ApplicationInfo applicationInfo) {
        // Result code 3 is treated as a lost session: the toast says the account is signed in on
        // another device, and the user is sent to LoginActivity with tokenInvalid. Any other
        // failure only stops the fragment's refresh indicator.
        if (applicationInfo.isSuccess() || 0 == applicationInfo.getResultCode()){
            if (mBaseFragment instanceof ServiceFragment){
                ((ServiceFragment)mBaseFragment).initMayLikeList(applicationInfo);
            }
        }else if (3 == applicationInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
        }else {
            if (mBaseFragment instanceof ServiceFragment) {
                ((ServiceFragment)mBaseFragment).stopRefreshStatus();
            }
        }
    }
}
