/*
 * Runs the two subscription requests for the page through the remote subscribe repository: it
 * fetches the list and deletes single entries, then reports back to the activity. Results go on
 * only when the held activity is a ManageSubscribeActivity; failures show the error detail as a
 * toast. A delete shows a shared loading dialog, which both of its callbacks dismiss first.
 */
package com.alibaba.zjzwfw.me.subscribe;

import android.app.Dialog;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.framework.widget.LoadingDialog;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.zhengwuwang.base.BaseActivity;

public class ManageSubscribeController {
    private BaseActivity mBaseActivity;
    /**
     * Created on the first delete and reused for later ones.
     */
    private Dialog loadingDialog;

    public ManageSubscribeController(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    /**
     * Uses the app region code and the token from AccountUtil.getTokenOrEmpty. A failed fetch
     * shows its error, and the page keeps what it showed.
     */
    protected void fetchSubscribeService() {

        String currentRegion = RegionUtil.getAppRegionCode();
        String accessToken = AccountUtil.getTokenOrEmpty();
        DataRepository.sRemoteSubscribeDataRepository.getSubscribeService(accessToken, currentRegion, new IRequestCallback<SubscribeExhibitionInfo>() {
            @Override
            public void onFetchSuccess(SubscribeExhibitionInfo subscribeExhibitionInfo) {
                // Any other activity passed to the constructor gets no update.
                if(mBaseActivity instanceof ManageSubscribeActivity) {
                    ((ManageSubscribeActivity)mBaseActivity).initSubscribeData(subscribeExhibitionInfo);
                }
            }
            @Override
            public void onFetchFail(ErrorMessage message) {
                Tools.showToast(message.getErrorDetail());
            }
        });
    }

    public void deleteSubscribeService(int serviceId) {
        showDialog();
        // The int id is sent as text, e.g. 1024 becomes "1024". Unlike the fetch, the token here
        // is read from AccountHelper.accessToken.
        DataRepository.sRemoteSubscribeDataRepository.deleteSubscribeService(AccountHelper.accessToken, serviceId +"", new IRequestCallback<CommonInfo>() {
            @Override
            public void onFetchSuccess(CommonInfo commonInfo) {
                dismissDialog();
                Tools.showToast("取消订阅成功");
                //取消订阅微服务
                MicroServiceUtil.unsubscribeLocal(serviceId);
                // The row is removed only after the server confirms, so a failed delete leaves the
                // list unchanged.
                if(mBaseActivity instanceof ManageSubscribeActivity) {
                    ((ManageSubscribeActivity)mBaseActivity).updateData();
                }
            }

            @Override
            public void onFetchFail(ErrorMessage message) {
                dismissDialog();
                Tools.showToast(message.getErrorDetail());
            }
        });
    }

    private void showDialog() {
        if(loadingDialog == null)
            loadingDialog = new LoadingDialog(mBaseActivity);
        loadingDialog.show();
    }

    private void dismissDialog() {
        if(loadingDialog != null)
            loadingDialog.dismiss();
    }

}
