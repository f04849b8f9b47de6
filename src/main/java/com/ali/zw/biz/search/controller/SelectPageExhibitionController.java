/*
 * Loads special-page exhibition content for SpecialDetailsActivity, either by page id or for the
 * fixed page code BANSHI, with the city code and current access token in the query. Both replies
 * return through the EventBus callback, and each case acts only while the owning screen is
 * resumed. Success hands the Gson-parsed SelectPageExInfo to the activity; result code 3 shows a
 * toast, then goes to LoginActivity with tokenInvalid and finishes the current screen.
 */
package com.ali.zw.biz.search.controller;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.search.activity.SpecialDetailsActivity;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SelectPageExInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPageExhibitionController extends BaseController {
    public SelectPageExhibitionController(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    public SelectPageExhibitionController(BaseFragment mBaseFragment) {
        super(mBaseFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        int statusCode = callbackMessage.getmStatusCode();
        switch (statusCode) {
            case 210:
                // 210 and 2100 both go to setData; the code only tells which request produced the
                // reply.
                if (isCurrentResumed()) {
                    setData(callbackMessage);
                }
                break;
            case 2100:
                if (isCurrentResumed()) {
                    setData(callbackMessage);
                }
                break;
            case -210:
                // Failures toast only while the screen is resumed, the same guard as success.
                if (isCurrentResumed()) {
                    Tools.showToast(R.string.ask_fail);
                }
                break;
            case -2100:
                if (isCurrentResumed()) {
                    Tools.showToast(R.string.ask_fail);
                }
                break;

        }
    }

    public void selectPageExhibition(int pageId, String cityCode) {
        // Values are concatenated without URL encoding, and the token is read at call time.
        VolleyRequestUtil.RequestGet(ApiConstant.SPECIAL_EX_CONTENT_URL + "?pageId=" + pageId + "&cityCode=" + cityCode + "&token=" + AccountHelper.accessToken, "selectPageExhibition", 210, -210);
    }

    public void getSingleSpecialPage(String cityCode) {
        // Uses 2100/-2100 so its reply can be told apart from selectPageExhibition's, though both
        // are handled the same.
        VolleyRequestUtil.RequestGet(ApiConstant.SPECIAL_EX_CONTENT_URL + "?pageCode=BANSHI&cityCode=" + cityCode + "&token=" + AccountHelper.accessToken, "selectPageExhibition", 2100, -2100);
    }

    private void setData(CallbackMessage callbackMessage) {
        Gson gson = new Gson();
        SelectPageExInfo selectPageExInfo = gson.fromJson(callbackMessage.getmMessage(), SelectPageExInfo.class);
        if (selectPageExInfo.isSuccess()) {
            if (mBaseActivity instanceof SpecialDetailsActivity) {
                ((SpecialDetailsActivity) mBaseActivity).initPageExhibition(selectPageExInfo);
            }
        } else {
            int result = selectPageExInfo.getResultCode();
            // Only result code 3 is acted on; other failures are ignored.
            if (3 == result) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            }
        }
    }
}
