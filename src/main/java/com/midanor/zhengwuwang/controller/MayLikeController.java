/*
 * Fetches a recommended-services list for a city, shows it on a ServiceFragment, and caches the
 * raw JSON under the key "maylike" so that getCacheData() can show the last good reply again
 * later. mayLike() sends a GET request, and the reply comes back as an EventBus CallbackMessage.
 * callback() picks out code 205 or -205, and setData parses the body. initData then sends a good
 * reply to the fragment, sends result code 3 to the login screen, and for any other failure only
 * stops the fragment's refresh.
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

public class MayLikeController extends BaseController {

    public MayLikeController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public void mayLike(String cityId) {
        String url;
        url = ApiConstant.BASE_URL + "app_api/selectService?cityId=" + cityId + "&exhibitionCode=WNTJ&token=" + AccountHelper.accessToken;
        // 205 and -205 are the success and failure codes that callback() matches. Other
        // controllers on the same bus ignore them because each one filters by its own codes.
        VolleyRequestUtil.RequestGet(url, "maylike", 205, -205);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 205:
                ApplicationInfo replyInfo = setData(message);
                // The raw response text is stored after setData, so getCacheData() can replay it
                // later; only a response that initData would show is cached.
                if (replyInfo.isSuccess() || replyInfo.getResultCode() == 0) {
                    ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("maylike", message.getmMessage()));
                }
                break;
            case -205:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private ApplicationInfo setData(CallbackMessage message) {
        Gson gson = new Gson();
        ApplicationInfo mayLikeInfo = gson.fromJson(message.getmMessage(), ApplicationInfo.class);
        initData(mayLikeInfo);
        return mayLikeInfo;
    }

    public void getCacheData() {
        Gson gson = new Gson();
        // getCacheData(String) from BaseController is called twice, once for the null test and
        // once to read the data. When no reply has ever been cached, nothing is parsed or shown.
        if (getCacheData("maylike") != null) {
            ApplicationInfo mayLikeInfo = gson.fromJson(getCacheData("maylike").getData(), ApplicationInfo.class);
            initData(mayLikeInfo);
        }
    }

    private void initData(ApplicationInfo mayLikeInfo) {
        // A reply counts as good when isSuccess() is true or resultCode is 0, which is the same
        // test callback() applies before caching. Result code 3 shows a toast and goes to
        // LoginActivity with the flag "tokenInvalid" through turnToActivityWithFinish. Any other
        // failure only stops the ServiceFragment refresh.
        if (mayLikeInfo.isSuccess() || mayLikeInfo.getResultCode() == 0) {
            if (mBaseFragment instanceof ServiceFragment) {
                ((ServiceFragment) mBaseFragment).initMayLikeList(mayLikeInfo);
            }
        } else {
            if (3 == mayLikeInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            }else {
                if (mBaseFragment instanceof ServiceFragment) {
                    ((ServiceFragment) mBaseFragment).stopRefreshStatus();
                }
            }

        }
    }
}
