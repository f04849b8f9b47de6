/*
 * Runs the network calls for ManageSubscribeActivity. fetchSubscribeService loads the user's
 * subscriptions for the app region and hands them to initSubscribeData; deleteSubscribeService
 * cancels one subscription by id and then calls updateData. Results reach the screen only when the
 * held activity is a ManageSubscribeActivity. A lazily created loading dialog covers only the
 * delete request. Failures in either call show the server's error detail as a toast.
 */
package com.midanor.hzzwfw.subscribe;

import android.app.Dialog;

import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.ali.zw.framework.widget.LoadingDialog;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

public class ManageSubscribeController {
    private BaseActivity mBaseActivity;
    private Dialog loadingDialog;

    public ManageSubscribeController(BaseActivity baseActivity){
        mBaseActivity=baseActivity;
    }

    protected void fetchSubscribeService(){
        final String cityId=RegionUtil.getAppRegionCode();
        // The list request uses AccountUtil's token, while the delete request uses
        // AccountHelper.accessToken.
        String token = AccountUtil.getTokenOrEmpty();
        DataRepository.sRemoteSubscribeDataRepository.getSubscribeService(token,cityId, new IRequestCallback<SubscribeExhibitionInfo>() {
            @Override
            public void onFetchSuccess(SubscribeExhibitionInfo data) {
                // The guarded cast means a controller built for another BaseActivity ignores the
                // result.
                if(mBaseActivity instanceof ManageSubscribeActivity){
                    ((ManageSubscribeActivity)mBaseActivity).initSubscribeData(data);
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                Tools.showToast(errorMessage.getErrorDetail());
            }
        });
    }

    public void deleteSubscribeService(final int serviceId){
        showDialog();
        // Sends the id as a string; for example, 1024 is sent as "1024".
        DataRepository.sRemoteSubscribeDataRepository.deleteSubscribeService(AccountHelper.accessToken, serviceId + "", new IRequestCallback<CommonInfo>() {
            @Override
            public void onFetchSuccess(CommonInfo data) {
                dismissDialog();
                Tools.showToast("取消订阅成功");
                // The local record is cleared only after the server confirms, and before the row
                // is removed from the screen.
                MicroServiceUtil.unsubscribeLocal(serviceId);
                if(mBaseActivity instanceof ManageSubscribeActivity){
                    ((ManageSubscribeActivity)mBaseActivity).updateData();
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                // Dismissed in both outcomes, so the dialog does not stay up after the request
                // ends.
                dismissDialog();
                Tools.showToast(errorMessage.getErrorDetail());
            }
        });
    }

    private void showDialog(){
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(mBaseActivity);
        }
        loadingDialog.show();
    }

    private void dismissDialog(){
        // The guard lets dismissDialog run before any showDialog without a null dereference.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

}
