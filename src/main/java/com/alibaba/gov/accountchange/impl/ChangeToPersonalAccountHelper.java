/*
 * Asks the user to sign in with a personal account. It fetches the current account details and
 * takes the person's ID number if present. It then shows a tip dialog whose confirm button stores
 * that value for login prefill, opens the login activity and finishes the current one. The dialog
 * appears after a successful lookup, a parse failure or a transport error alike, with a null value
 * in the failing cases; dismissing it only finishes the activity.
 */
package com.alibaba.gov.accountchange.impl;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.widget.BaseLoadingDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.accountchange.api.AccountApiInfo;
import com.alibaba.gov.accountchange.dialog.AccountChangeTipDialog;
import com.alibaba.gov.accountchange.dialog.LoadingDialogHelper;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;

import io.reactivex.functions.Consumer;

public class ChangeToPersonalAccountHelper {

    private static final String TAG = "ChangeToPersonalAccountHelper";

    public static void changeToPersonalAccount(FragmentActivity activity) {
        // Without a registered HTTP service no dialog is shown and the activity stays open.
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (zwHttpService != null) {
            final BaseLoadingDialog loadingDialog = LoadingDialogHelper.showLoading(activity);
            zwHttpService.execute(new AccountApiInfo())
                    .subscribe(new Consumer<ZWResponse<?>>() {
                                   @Override
                                   public void accept(ZWResponse<?> response) throws Exception {
                                       String idNo = null;
                                       // Parsing sits in a try block so that even a malformed
                                       // reply reaches the dialog, with idNo left null.
                                       try {
                                           JSONObject jsonObject = JSON.parseObject(response.getResult().toString());
                                           JSONObject accountDataJson = jsonObject.getJSONObject("data");
                                           if (accountDataJson != null) {
                                               JSONObject userInfoJson = accountDataJson.getJSONObject("userInfo");
                                               if (userInfoJson != null) {
                                                   JSONObject personInfoJson = userInfoJson.getJSONObject("personInfo");
                                                   if (personInfoJson != null) {
                                                       idNo = personInfoJson.getString("idNo");
                                                   }
                                               }
                                           }
                                       } catch (Exception e) {
                                           GLog.e(TAG, e.getLocalizedMessage(), e);
                                           idNo = null;
                                       } finally {
                                           // Running in finally hides the loading dialog and shows
                                           // the prompt on both paths; idNo stays null unless
                                           // data, userInfo and personInfo are all present.
                                           LoadingDialogHelper.hideLoading(loadingDialog);
                                           showDialog(activity, idNo);
                                       }
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    GLog.e(TAG, throwable.getLocalizedMessage(), throwable);
                                    LoadingDialogHelper.hideLoading(loadingDialog);
                                    // A transport error also shows the prompt, only without a
                                    // value to prefill.
                                    showDialog(activity, null);
                                }
                            });
        }
    }

    /**
     * 展示dialog
     */
    private static void showDialog(final FragmentActivity activity, final String account) {
        final AccountChangeTipDialog tipDialog = new AccountChangeTipDialog();
        tipDialog.setTitle(null); // 不需要标题
        tipDialog.setContent("\u5f53\u524d\u670d\u52a1\u4ec5\u652f\u6301\u4e2a\u4eba\u8d26\u6237");
        tipDialog.setConfirmText("\u53bb\u767b\u5f55");
        tipDialog.setDialogBtnClickListener(new AccountChangeTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirm() {
                // The parameter holds the ID number fetched above, and it is stored under
                // user_account even when null.
                SharedPreferencesUtil.putString("user_account", account); // 用于登录页预填账号
                activity.startActivity(ZWLoginActivityV3.intentFor(activity));
                // Finished right after the login screen starts, so leaving login does not return
                // to this screen.
                destroy(activity);
            }

            @Override
            public void onDismiss() {
                // 销毁此activity, 需要重新进入
                destroy(activity);
            }
        });
        tipDialog.show(activity.getSupportFragmentManager(), "changeToPersonAccount");
    }

    private static void destroy(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
