/*
 * Adds a service to the server's hot service list and, on a successful reply, records it locally
 * and notifies the screen that owns this controller. subscribeApplication sends the request with
 * codes 227/-227 and keeps the service id in a static field. setData reads that field after the
 * 227 reply and passes it to MicroServiceUtil.subscribeLocal. The owner checks test the fragment
 * first and then the activity types in a fixed order, so only the first matching type is notified.
 * Result code 3 sends the user to LoginActivity.
 */
package com.midanor.zhengwuwang.controller;

import android.net.Uri;

import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.activity.SearchResultDetailActivity;
import com.midanor.zhengwuwang.activity.SpecialDetailsActivity;
import com.midanor.zhengwuwang.activity.ZwfwExhibitionIdActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅应用
 */
public class SubscribeApplicationController extends BaseController {

    public SubscribeApplicationController(BaseActivity activity) {
        super(activity);
    }

    public SubscribeApplicationController(BaseFragment fragment){
        super(fragment);
    }

    /**
     * Static, so all instances share it: a reply uses the id from the most recent
     * subscribeApplication call made on any instance.
     */
    private static int mServiceId;
    //添加热门事项
    public void subscribeApplication(int serviceId,String img) {
        // The image string goes through Uri.encode so its reserved characters cannot split the
        // query; serviceId and the token are appended as is.
        VolleyRequestUtil.RequestGet(
                ApiConstant.BASE_URL + "app_api/addHotExhibitionService?" +
                        "serviceId=" + serviceId + "&img=" + Uri.encode(img) + "&token=" + AccountHelper.accessToken,
                "subscribe_application",
                227,
                -227
        );

        // Stored after the request is queued; setData relies on this value being set before the
        // 227 reply is handled.
        mServiceId = serviceId;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {

            //请求失败
            case -227:
                Tools.showToast(R.string.ask_fail);
                break;

            case 227:
                setData(message);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo subscribeAppInfo = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        if (subscribeAppInfo.isSuccess()) {
            // The local record is written for every successful reply, whether or not any owner
            // type below matches.
            MicroServiceUtil.subscribeLocal(mServiceId,0);
            if(mBaseFragment instanceof ServiceFragment) {
                ((ServiceFragment)mBaseFragment).subscribeSuccess();
            }else if(mBaseActivity instanceof SpecialDetailsActivity){
                ((SpecialDetailsActivity)mBaseActivity).subscribeSuccess();
            }
            else if (mBaseActivity instanceof ZwfwExhibitionIdActivity){
                ((ZwfwExhibitionIdActivity) mBaseActivity).subscribeSuccess();
            }else if(mBaseActivity instanceof SearchActivity){
                ((SearchActivity)mBaseActivity).subscribeSuccess();
            }else if(mBaseActivity instanceof SearchResultDetailActivity){
                ((SearchResultDetailActivity)mBaseActivity).subscribeSuccess();
            }else if(mBaseActivity instanceof BridgeActivity){
                // BridgeActivity is the only owner whose notification depends on
                // isCurrentResumed().
                if(isCurrentResumed()) {
                    ((BridgeActivity) mBaseActivity).subscribeSuccess();
                }
            }
        } else {
            //Token失效，被挤下线
            if (3 == subscribeAppInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            }
        }
    }
}
