/*
 * Subscribes the user to a service with GET request 227. On success it records the subscription
 * locally, broadcasts a BrowserEvent and tells the host screen. The service id is kept in a static
 * field between sending and the reply, where the success handler reads it. The controller can be
 * built for an activity or a fragment, and the matching host is found by instanceof checks when
 * the reply comes back.
 */
package com.ali.zw.biz.workservice.other;

import android.net.Uri;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.activity.ZwfwExhibitionIdActivity;
import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.biz.search.activity.SearchResultDetailActivity;
import com.ali.zw.biz.search.activity.SpecialDetailsActivity;
import com.ali.zw.biz.workservice.fragment.ServiceSMFragment;
import com.ali.zw.foundation.browser.BrowserEvent;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeApplicationController extends BaseController {

    /**
     * Static, so every instance shares one value: if two subscriptions are in flight, both replies
     * act on the id of the later call.
     */
    private static int mServiceId;

    public SubscribeApplicationController(BaseActivity activity) {
        super(activity);
    }

    public SubscribeApplicationController(BaseFragment fragment) {
        super(fragment);
    }

    public void subscribeApplication(int serviceId, String img) {
        int taskId = 227;
        // img is URL encoded; the token is put in the query without URL encoding.
        VolleyRequestUtil.RequestGet(ApiConstant.ADD_APPLICATION_URL + "?serviceId=" + serviceId + "&img=" + Uri.encode(img) + "&token=" + AccountHelper.accessToken, "subscribe_application", taskId, -taskId);
        // The id is stored only after the request is queued; only the success path reads it.
        mServiceId = serviceId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -227:
                Tools.showToast(R.string.ask_fail);
                break;

            case 227:
                setData(message);
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo noDataReturnInfo = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        if (noDataReturnInfo.isSuccess()) {
            // Marks the service as subscribed locally with 0 as the second argument. It then posts
            // BrowserEvent(1) to the default bus for any other subscribers.
            MicroServiceUtil.subscribeLocal(mServiceId, 0);
            EventBus.getDefault().post(new BrowserEvent(1));
            // Fragment hosts are checked first, then the activity hosts in this fixed order; the
            // first match is notified and the rest are skipped.
            if (mBaseFragment instanceof ServiceFragment){
               ((ServiceFragment)mBaseFragment).subscribeSuccess();
            }else if (mBaseFragment instanceof ServiceSMFragment){
                ((ServiceSMFragment)mBaseFragment).subscribeStateChange();
            }else if (mBaseActivity instanceof SpecialDetailsActivity){
               ((SpecialDetailsActivity)mBaseActivity).subscribeSuccess();
            } else if (mBaseActivity instanceof ZwfwExhibitionIdActivity){
                ((ZwfwExhibitionIdActivity)mBaseActivity).subscribeSuccess();
            }else if (mBaseActivity instanceof SearchActivity){
                ((SearchActivity)mBaseActivity).subscribeSuccess();
            }else if (mBaseActivity instanceof SearchResultDetailActivity){
             ((SearchResultDetailActivity)mBaseActivity).subscribeSuccess();
            }else if (mBaseActivity instanceof BridgeActivity){
                // A BridgeActivity is told only while it is the resumed screen; otherwise the
                // success goes unreported to it.
                if (isCurrentResumed()){
                    ((BridgeActivity)mBaseActivity).subscribeSuccess();
                }
            }
        } else if (3 == noDataReturnInfo.getResultCode()) {
            Tools.showToast("该账号已在另一台设备上登录");
            turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
        }
    }
}
