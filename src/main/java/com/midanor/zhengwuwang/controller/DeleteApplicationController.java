/*
 * Removes a subscribed application on the server, and after a successful reply also from the local
 * subscriptions, then tells the screen that owns the controller. deleteApplicationBySync uses
 * isRunning to keep deletes from overlapping, and callback clears the flag on both reply codes.
 * deleteApplication sends the GET with the service id and access token and records the id for
 * setData. An unsuccessful reply with result code 3 sends the user to login, and any other code
 * shows the server's error text.
 */
package com.midanor.zhengwuwang.controller;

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

/*
 * 类描述：删除应用
 */
public class DeleteApplicationController extends BaseController{

    /**
     * True from the send in deleteApplicationBySync until callback sees 228 or -228. Calling
     * deleteApplication directly neither checks nor sets it.
     */
    private boolean isRunning;
    /**
     * Static, so all instances share the id of the most recently sent delete; setData unsubscribes
     * that id locally on success.
     */
    private static int mServiceId;

    public DeleteApplicationController(BaseActivity baseActivity){
        super(baseActivity);
    }

    public DeleteApplicationController(BaseFragment baseFragment){
        super(baseFragment);
    }

    public void deleteApplication(int serviceId){
        String url = ApiConstant.BASE_URL + "app_api/deleteHotExhibitionService?serviceId="+serviceId
                +"&token="+AccountHelper.accessToken;
        VolleyRequestUtil.RequestGet(url,"delete_application", 228, -228);
        mServiceId = serviceId;
    }

    /**
     * Deletes the tapped application unless a delete is still waiting for its reply (a second tap
     * meanwhile is ignored).
     */
    public void deleteApplicationBySync(com.midanor.zhengwuwang.bean.SelectApplicationInfo.DataBean application) {
        if (isRunning) {
            return;
        }
        isRunning = true;
        deleteApplication(application.getServiceId());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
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
        NoDataReturnInfo deleteApplicationInfo = gson.fromJson(message.getmMessage(),NoDataReturnInfo.class);
        if(deleteApplicationInfo.isSuccess()){
            // The local unsubscribe happens before any owner is told, whatever the owner type. The
            // fragment is checked before the activities, and a BridgeActivity is told only while
            // isCurrentResumed holds.
            MicroServiceUtil.unsubscribeLocal(mServiceId);
            if(mBaseFragment instanceof ServiceFragment){
                ((ServiceFragment)mBaseFragment).deleteSuccess();
            }else if(mBaseActivity instanceof SpecialDetailsActivity){
                ((SpecialDetailsActivity) mBaseActivity).deleteSuccess();
            }else if(mBaseActivity instanceof ZwfwExhibitionIdActivity){
                ((ZwfwExhibitionIdActivity) mBaseActivity).deleteSuccess();
            }else if(mBaseActivity instanceof SearchActivity){
                ((SearchActivity) mBaseActivity).deleteSuccess();
            }else if(mBaseActivity instanceof SearchResultDetailActivity){
                ((SearchResultDetailActivity) mBaseActivity).deleteSuccess();
            } else if(mBaseActivity instanceof BridgeActivity && isCurrentResumed()){
                ((BridgeActivity) mBaseActivity).deleteSuccess();
            }
        }else {
            // Result code 3 shows a fixed message and then finishes this screen, opening
            // LoginActivity with "tokenInvalid".
            if(3== deleteApplicationInfo.getResultCode()){
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class,"tokenInvalid");
            }else {
                // Any other code shows the text that errInfo builds from the code and the server's
                // detail.
                Tools.showToast(errInfo(deleteApplicationInfo.getResultCode(), deleteApplicationInfo.getErrorDetail()));
            }
        }
    }

}
