/*
 * Builds GET requests for a page layout, either by numeric page id or by the fixed page code
 * BANSHI, and handles their replies. Each request carries the access token and a pair of status
 * codes: 210/-210 for the id lookup and 2100/-2100 for the code lookup. callback receives every
 * CallbackMessage on the EventBus main thread and acts only on those four codes. A successful
 * reply is parsed and passed to SpecialDetailsActivity when that is the owning activity, and a
 * result code of 3 sends the user to LoginActivity.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.activity.SpecialDetailsActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SelectPageExInfo;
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
 * 页面布局查询
 */
public class SelectPageExhibitionController extends BaseController {

    public SelectPageExhibitionController(BaseActivity activity) {
        super(activity);
    }

    public SelectPageExhibitionController(BaseFragment fragment){
        super(fragment);
    }

    //查询页面布局
    public void selectPageExhibition(int pageId, String cityCode) {

        // The id-based lookup uses 210 for success and -210 for failure; callback matches on these
        // values, so changing them means changing its cases too.
        VolleyRequestUtil.RequestGet(
                ApiConstant.BASE_URL +
                "app_api/selectPageExhibition?" +
                        "pageId=" + pageId + "&cityCode=" + cityCode + "&token=" + AccountHelper.accessToken,
                "selectPageExhibition",
                210,
                -210
                );
    }

    public void getSingleSpecialPage(String cityCode){
        // Same endpoint and tag as selectPageExhibition, but selects by pageCode instead of pageId
        // and uses its own codes 2100/-2100, which callback handles the same way as 210/-210.
        VolleyRequestUtil.RequestGet(
                ApiConstant.BASE_URL +
                        "app_api/selectPageExhibition?" +
                        "pageCode=BANSHI&cityCode=" + cityCode + "&token=" + AccountHelper.accessToken,
                "selectPageExhibition",
                2100,
                -2100
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {

            //请求失败
            case -210:
            case -2100:
                // A failure toast appears only when isCurrentResumed() returns true; otherwise the
                // failure is dropped.
                if(isCurrentResumed()) {
                    Tools.showToast(R.string.ask_fail);
                }
                break;

            //查询页面布局
            case 210:
            case 2100:
                if (isCurrentResumed()) {
                    setData(message);
                }
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        SelectPageExInfo selectPageExInfo = gson.fromJson(message.getmMessage(), SelectPageExInfo.class);
        if (selectPageExInfo.isSuccess()) {
            // Only a SpecialDetailsActivity owner receives the layout; for any other owner a
            // successful reply has no effect.
            if(mBaseActivity instanceof SpecialDetailsActivity) {
                //获取页面布局成功，开始初始化页面
                ((SpecialDetailsActivity)mBaseActivity).initPageExhibition(selectPageExInfo);
            }
        } else {
            //Token失效，被挤下线
            if (3 == selectPageExInfo.getResultCode()) {
                // Reached only for result code 3; every other failure code does nothing.
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            }
        }
    }

}
