/*
 * Asks the server to remove a service subscription and handles the reply, which arrives as an
 * EventBus CallbackMessage. deleteApplication sends a GET with the service id and access token,
 * tagged with status code 228 for a response and -228 for a failed request, and callback switches
 * on that code on the main thread. On success the service is unsubscribed locally, a BrowserEvent
 * is posted, and the first matching fragment or activity host is told. A failed result shows an
 * error, or for result code 3 sends the user to login.
 */
package com.ali.zw.biz.workservice.other;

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

public class DeleteApplicationController extends BaseController{

    private boolean isRunning;
    /**
     * Static, so every instance shares it; it holds the id from the latest delete request and is
     * the id that setData unsubscribes locally.
     */
    private static int mServiceId;

    public DeleteApplicationController(BaseActivity activity) {
        super(activity);
    }

    public DeleteApplicationController(BaseFragment fragment) {
        super(fragment);
    }

    public void deleteApplication(int id){
        VolleyRequestUtil.RequestGet(ApiConstant.DELETE_APPLICATION_URL + "?serviceId=" + id +
                "&token=" +  AccountHelper.accessToken, "delete_application", 228, -228);
        mServiceId = id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message){
        // Status codes other than the two passed by deleteApplication match no case and are
        // ignored.
        switch (message.getmStatusCode()){
            case 228:
                setData(message);
                isRunning = false;
                break;
            case -228:
                Tools.showToast(R.string.ask_fail);
                isRunning = false;
                break;
        }
    }

    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        NoDataReturnInfo info = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        if(info.isSuccess()){
            //取消订阅成功
            MicroServiceUtil.unsubscribeLocal(mServiceId);
            EventBus.getDefault().post(new BrowserEvent(2));
            // The host checks run in order and stop at the first match: fragments are checked
            // before activities, and only one host is notified.
            if(mBaseFragment instanceof ServiceFragment){
                ((ServiceFragment)mBaseFragment).deleteSuccess();
            } else if(mBaseFragment instanceof ServiceSMFragment) {
                ((ServiceSMFragment)mBaseFragment).subscribeStateChange();
            }else if (mBaseActivity instanceof SpecialDetailsActivity) {
                ((SpecialDetailsActivity) mBaseActivity).deleteSuccess();
            }else if (mBaseActivity instanceof ZwfwExhibitionIdActivity) {
                ((ZwfwExhibitionIdActivity) mBaseActivity).deleteSuccess();
            } else if (mBaseActivity instanceof SearchActivity){
                ((SearchActivity)mBaseActivity).deleteSuccess();
            } else if (mBaseActivity instanceof SearchResultDetailActivity){
                ((SearchResultDetailActivity)mBaseActivity).deleteSuccess();
            }else if (mBaseActivity instanceof BridgeActivity) {
                // BridgeActivity is notified only while it is the resumed screen; otherwise only
                // the local unsubscribe and the posted event take effect.
                if(isCurrentResumed()){
                    ((BridgeActivity) mBaseActivity).deleteSuccess();
                }
            }
        } else {
            // Result code 3 shows the message that the account is signed in on another device and
            // calls turnToActivityWithFinish with LoginActivity and "tokenInvalid"; any other code
            // shows the text built by errInfo from the code and error detail.
            if (3 == (info.getResultCode())){
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class,"tokenInvalid");
            }else{
                Tools.showToast(errInfo(info.getResultCode(),info.getErrorDetail()));
            }
        }
    }

}
