/*
 * Moves the user toward a legal-entity account. It asks the backend for the enterprise accounts
 * the user may select. With none, a tip dialog leads to legal registration. Otherwise a picker
 * dialog leads to legal login, creating the account first when the chosen entry has no account ID.
 * Each network step resolves the HTTP service from ServiceManager, shows a loading dialog and
 * handles the reply in RxJava consumers. The lookup and account-creation steps finish the passed
 * activity on errors and cancellations, so the check has to start over.
 */
package com.alibaba.gov.accountchange.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ali.zw.framework.widget.BaseLoadingDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.accountchange.api.AccountApiInfo;
import com.alibaba.gov.accountchange.api.CreateLegalAccountApi;
import com.alibaba.gov.accountchange.api.GetChangeAccountApi;
import com.alibaba.gov.accountchange.data.AccountChangeInfo;
import com.alibaba.gov.accountchange.dialog.AccountChangeTipDialog;
import com.alibaba.gov.accountchange.dialog.EnterpriseSelectedDialog;
import com.alibaba.gov.accountchange.dialog.LoadingDialogHelper;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.legallogin.LegalLoginAuthActivity;
import com.alibaba.zjzwfw.account.legallogin.LegalRegisterActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state: every member is static, and each flow is driven only by the activity passed in
 * and the callbacks it sets up.
 */
public class ChangeToLegalAccountHelper {

    private static final String TAG = "ChangeToLegalAccountHelper";

    /**
     * Public entry point that delegates unchanged to the internal flow, so the caller sees only
     * the dialogs and screens that follow, never the lookup result.
     */
    public static void changeToLegalAccount(FragmentActivity activity) {
        changeToLegalAccountInternal(activity);
    }


    /**
     * 1. 调用后台获取可用户账户, 如果登录后的个人账户是实人, 按如下流程处理
     * 1. 获取可用法人账户, 如果无可用法人账户 {@link #alreadyRealNameAndNoEnterprise(FragmentActivity)}
     * 2. 获取可用法人账户, 成功后会传递法人账户列表 {@link #alreadyRealNameAndHasEnterprise(FragmentActivity, JSONArray)}
     *
     * @param activity activity
     */
    private static void changeToLegalAccountInternal(final FragmentActivity activity) {
        // Looked up by interface name on every call; when no implementation is registered, the
        // method returns without showing anything or finishing the activity.
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (zwHttpService != null) {
            // The success consumer hides this dialog in its finally block and the error consumer
            // hides it first, so it is dismissed whichever way the request ends.
            final BaseLoadingDialog loadingDialog = LoadingDialogHelper.showLoading(activity);
            // Requests accounts of type "legal"; both consumers close over the activity and the
            // loading dialog, and they run once the service delivers the response.
            zwHttpService.execute(new GetChangeAccountApi("legal"))
                    .subscribe(new Consumer<ZWResponse<?>>() {
                                   @Override
                                   public void accept(ZWResponse<?> response) throws Exception {
                                       try {
                                           // The result is turned back into a string and reparsed
                                           // with fastjson; a null result or non-JSON text throws
                                           // here, reaching the catch that finishes the activity.
                                           JSONObject resultJson = JSON.parseObject(response.getResult().toString());
                                           Boolean success = resultJson.getBoolean("success");
                                           // A reply without a success field makes getBoolean
                                           // return null, and unboxing it throws, which the catch
                                           // below handles like any other parse error.
                                           if (success) {
                                               // 成功情况下, 用户已经是实人, 会返回可选的企业账户信息
                                               final JSONArray dataJsonArray = resultJson.getJSONArray("data");
                                               // A null array and an empty one take the same
                                               // branch, so both lead to the registration prompt
                                               // rather than the picker.
                                               if (dataJsonArray == null || dataJsonArray.size() <= 0) {
                                                   // 登录账户是实人, 无可用企业
                                                   alreadyRealNameAndNoEnterprise(activity);
                                               } else {
                                                   // 登录账户是实人, 有可用企业
                                                   alreadyRealNameAndHasEnterprise(activity, dataJsonArray);
                                               }
                                           } else {
                                               // 异常情况 (无登录状态; 或者其他未知情况)
                                               int resultCode = resultJson.getIntValue("resultCode");
                                               // Result code 3 starts the login service with a null
                                               // second argument and finishes this activity; any
                                               // other code toasts the server's errorMsg before
                                               // finishing.
                                               if (resultCode == 3){
                                                   ILoginService service = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                                                   if (service != null){
                                                       service.login(activity, null);
                                                   }
                                                   destroy(activity);
                                               }else{
                                                   ToastUtil.showToast(resultJson.getString("errorMsg"));
                                                   destroy(activity);
                                               }
                                           }
                                       } catch (Exception e) {
                                           GLog.e(TAG, e.getLocalizedMessage(), e);
                                           // 抛出异常, 需要强杀当前Activity, 无论发生错误都需要重新校验
                                           destroy(activity);
                                       } finally {
                                           LoadingDialogHelper.hideLoading(loadingDialog);
                                       }
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    GLog.e(TAG, throwable.getLocalizedMessage(), throwable);
                                    LoadingDialogHelper.hideLoading(loadingDialog);
                                    // Unlike a non-success reply, a transport error toasts the
                                    // throwable's own message, then logs nothing more and finishes
                                    // the activity.
                                    ToastUtil.showToast(throwable.getLocalizedMessage());
                                    // 抛出异常, 需要强杀当前Activity, 无论发生错误都需要重新校验
                                    destroy(activity);
                                }
                            });
        }
    }

    /**
     * 当前用户已实名且无可用法人账户, 提醒去注册法人
     * 1. 已实名, 无可用法人账户, 确认后跳转到法人注册 {@link #gotoLegalRegister(Activity)}
     *
     * @param activity activity
     */
    private static void alreadyRealNameAndNoEnterprise(final FragmentActivity activity) {
        // Tip dialog for the no-enterprise case: confirming leads to the registration lookup, and
        // any dismissal finishes the activity.
        final AccountChangeTipDialog dialog = new AccountChangeTipDialog();
        dialog.setTitle(null); // 无标题
        dialog.setConfirmText("\u53bb\u767b\u5f55");
        dialog.setContent("\u5f53\u524d\u670d\u52a1\u4ec5\u652f\u6301\u6cd5\u4eba\uff0c\u8bf7\u5148\u767b\u5f55\u6cd5\u4eba\u8d26\u6237"); // 法人账户提醒
        dialog.setDialogBtnClickListener(new AccountChangeTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirm() {
                // dismissAllowingStateLoss lets the dismiss go through even if the activity's
                // state is already saved, instead of throwing as a plain dismiss would.
                dialog.dismissAllowingStateLoss();
                gotoLegalRegister(activity);
            }

            @Override
            public void onDismiss() {
                // 需要强杀当前activity, 需要重新校验法人实名状态
                destroy(activity);
            }
        });
        // The tag names this dialog in the activity's support fragment manager.
        dialog.show(activity.getSupportFragmentManager(), "alreadyRealNameAndNoEnterprise");
    }

    /**
     * 当前用户已实名且有可用法人账户, 调整到法人登录页面后, 执行登录的回调处理
     * 1. 已实名, 有可用法人账户, 提醒去登录法人, 展示可用法人账户供用户选择.
     * 2. 选中的法人账户尚无账户ID时先创建账户, 之后去登录该法人账户.
     * 3. 调整到登录页面, 登录成功后回调到当前页面.
     *
     * @param activity  activity
     * @param jsonArray jsonArray
     */
    private static void alreadyRealNameAndHasEnterprise(final FragmentActivity activity, @NonNull JSONArray jsonArray) {
        final EnterpriseSelectedDialog dialog = new EnterpriseSelectedDialog();
        // 解析数组, 转化为明确意义的企业实体类
        List<AccountChangeInfo> accountChangeInfoList = new ArrayList<>();
        // Each element is cast to JSONObject, so a non-object element throws; this runs inside the
        // lookup consumer's try block, so that ends with the activity finished.
        for (Object obj : jsonArray) {
            AccountChangeInfo info = new AccountChangeInfo();
            JSONObject itemJson = (JSONObject) obj;
            info.accountId = itemJson.getString("accountId");
            info.account = itemJson.getString("account");

            // bizKey is later used to log in and businessNo to create an account; a missing
            // attributes object leaves both null.
            JSONObject itemAttributes = itemJson.getJSONObject("attributes");
            if (itemAttributes != null) {
                info.bizKey = itemAttributes.getString("bizKey");
                info.businessNo = itemAttributes.getString("businessNo");
            }

            // personInfo and legalPersonInfo are read independently. Of their fields, only
            // personUserId, legalCompanyName and unifiedSocialId are used by this class, and the
            // whole entry goes to the picker dialog.
            JSONObject itemUserInfo = itemJson.getJSONObject("userInfo");
            if (itemUserInfo != null) {
                JSONObject personInfo = itemUserInfo.getJSONObject("personInfo");
                if (personInfo != null) {
                    info.personIdType = personInfo.getString("idType");
                    info.personIdNo = personInfo.getString("idNo");
                    info.personUserName = personInfo.getString("userName");
                    info.personPhone = personInfo.getString("phone");
                    info.personUserId = personInfo.getString("userId");
                }

                JSONObject legalPersonInfo = itemUserInfo.getJSONObject("legalPersonInfo");
                if (legalPersonInfo != null) {
                    info.legalCompanyName = legalPersonInfo.getString("name");
                    info.unifiedSocialId = legalPersonInfo.getString("unifiedSocialId");
                }
            }
            accountChangeInfoList.add(info);
        }

        // The caller passes only non-empty arrays, and each loop pass adds exactly one entry or
        // throws, so the list is never empty here. An empty list would show no dialog and leave
        // the activity open.
        if (!accountChangeInfoList.isEmpty()) {
            dialog.setData(accountChangeInfoList);
            dialog.setDialogBtnClickListener(new EnterpriseSelectedDialog.OnDialogBtnClickListener() {
                @Override
                public void onConfirm(AccountChangeInfo accountChangeInfo) {
                    // A null selection is treated like cancelling: the activity is finished and
                    // nothing else runs.
                    if (accountChangeInfo == null) {
                        // 未选中任何账户
                        destroy(activity);
                        return;
                    }

                    // An entry with a null or empty accountId goes through createAccount, which
                    // logs in with fields from its own reply. Any other entry logs in directly
                    // with the values parsed above.
                    if (TextUtils.isEmpty(accountChangeInfo.accountId)){
                        createAccount(activity, accountChangeInfo);
                    }else{
                        // 去执行法人实名登录的方法
                        gotoLegalLogin(activity, accountChangeInfo.bizKey, accountChangeInfo.legalCompanyName
                                , accountChangeInfo.account, accountChangeInfo.personUserId);
                    }
                }

                @Override
                public void onDismiss() {
                    // 需要强杀当前activity(等同于点击取消), 需要重新校验法人实名状态
                    destroy(activity);
                }
            });
            // The tag names the picker dialog in the support fragment manager.
            dialog.show(activity.getSupportFragmentManager(), "alreadyRealNameAndHasEnterprise");
        }

    }

    /**
     * 创建一个无app账户的法人账户
     */
    private static void createAccount(final FragmentActivity activity, AccountChangeInfo accountChangeInfo){
        // Same pattern as the lookup: with no HTTP service registered, nothing happens and the
        // activity stays open.
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (zwHttpService != null) {
            final BaseLoadingDialog loadingDialog = LoadingDialogHelper.showLoading(activity);
            // Creation is keyed by the unified social ID and business number from the picker
            // entry; either may be null if the source JSON lacked it.
            zwHttpService.execute(new CreateLegalAccountApi(accountChangeInfo.unifiedSocialId, accountChangeInfo.businessNo))
                    .subscribe(new Consumer<ZWResponse<?>>() {
                                   @Override
                                   public void accept(ZWResponse<?> response) throws Exception {
                                       try {
                                           JSONObject resultJson = JSON.parseObject(response.getResult().toString());
                                           Boolean success = resultJson.getBoolean("success");

                                           // On success the login values come from the creation
                                           // reply, not from the picker entry. A non-success reply
                                           // finishes the activity without any toast, unlike the
                                           // lookup's errorMsg path.
                                           if (success) {
                                               final JSONObject dataJsonObject = resultJson.getJSONObject("data");
                                               String bizKey = dataJsonObject.getString("bizKey");
                                               String account = dataJsonObject.getString("account");
                                               // These start as null so login still launches when
                                               // userInfo or its parts are absent; the matching
                                               // intent extras are then null.
                                               String personUserId = null;
                                               String legalCompanyName = null;
                                               JSONObject userInfo = dataJsonObject.getJSONObject("userInfo");
                                               if (userInfo != null) {
                                                   JSONObject personInfo = userInfo.getJSONObject("personInfo");
                                                   if (personInfo != null) {
                                                       personUserId = personInfo.getString("userId");
                                                   }

                                                   JSONObject legalPersonInfo = userInfo.getJSONObject("legalPersonInfo");
                                                   if (legalPersonInfo != null) {
                                                       legalCompanyName = legalPersonInfo.getString("name");
                                                   }

                                               }

                                               // 去执行法人实名登录的方法
                                               gotoLegalLogin(activity, bizKey,legalCompanyName
                                                       , account, personUserId);
                                           } else {
                                               // 需要强杀当前activity(等同于点击取消), 需要重新校验法人实名状态
                                               destroy(activity);
                                           }
                                       } catch (Exception e) {
                                           // Parse failures toast the exception message first,
                                           // then log and finish.
                                           ToastUtil.showToast(e.getLocalizedMessage());
                                           GLog.e(TAG, e.getLocalizedMessage(), e);
                                           // 抛出异常, 需要强杀当前Activity, 无论发生错误都需要重新校验
                                           destroy(activity);
                                       } finally {
                                           LoadingDialogHelper.hideLoading(loadingDialog);
                                       }
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Hidden first, so the loading dialog is gone before the toast
                                    // and the finish.
                                    LoadingDialogHelper.hideLoading(loadingDialog);
                                    GLog.e(TAG, throwable.getLocalizedMessage(), throwable);
                                    ToastUtil.showToast(throwable.getLocalizedMessage());
                                    // 抛出异常, 需要强杀当前Activity, 无论发生错误都需要重新校验
                                    destroy(activity);
                                }
                            });
        }
    }

    /**
     * 登录法人
     */
    private static void gotoLegalLogin(Activity activity, String bizKey, String companyName, String account, String userId) {
        // 对于存在法人账户的用户, 执行法人登录
        Intent intent = new Intent(activity, LegalLoginAuthActivity.class);
        intent.putExtra("justFinishAfterLogin", true);// 登录完成后直接结束登录页
        intent.putExtra("bizKey", bizKey);
        intent.putExtra("companyName", companyName);
        // The account string travels under the key "number", and the user ID comes from
        // personInfo.
        intent.putExtra("number", account);
        intent.putExtra("userId", userId);
        // Started for a result with REQUEST_CODE_NONE, and this helper does not finish the current
        // activity here, so it stays beneath the login screen.
        activity.startActivityForResult(intent, AccountChangeActivity.REQUEST_CODE_NONE);
    }

    /**
     * 已实名(非强制实名), 无法人账户, 展示跳转法人注册入口
     */
    private static void gotoLegalRegister(Activity activity) {
        // 重新获取一次实名用户信息, 用于预填法人注册页面
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // Without an HTTP service no registration screen opens, even though the tip dialog was
        // already dismissed.
        if (zwHttpService != null) {
            final BaseLoadingDialog loadingDialog = LoadingDialogHelper.showLoading(activity);
            // Fetches the current account details only to prefill the registration form.
            zwHttpService.execute(new AccountApiInfo()).subscribe(new Consumer<ZWResponse<?>>() {
                                   @Override
                                   public void accept(ZWResponse<?> response) throws Exception {
                                       String personName = null;
                                       String personIdNo = null;
                                       String phone = null;

                                       JSONObject jsonObject = JSON.parseObject(response.getResult().toString());
                                       JSONObject accountDataJson = jsonObject.getJSONObject("data");
                                       // Each nested level is null-checked, so a partial reply
                                       // opens registration with some or all prefill values null.
                                       if (accountDataJson != null) {
                                           JSONObject userInfoJson = accountDataJson.getJSONObject("userInfo");
                                           if (userInfoJson != null) {
                                               JSONObject personInfoJson = userInfoJson.getJSONObject("personInfo");
                                               if (personInfoJson != null) {
                                                   phone = personInfoJson.getString("phone");
                                                   personName = personInfoJson.getString("userName");
                                                   personIdNo = personInfoJson.getString("idNo");
                                               }
                                           }
                                       }

                                       // The loading dialog is hidden before the registration
                                       // screen is started.
                                       LoadingDialogHelper.hideLoading(loadingDialog);
                                       startRegisterActivity(activity, personName, personIdNo, phone);
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    LoadingDialogHelper.hideLoading(loadingDialog);
                                    ToastUtil.showToast(throwable.getLocalizedMessage());
                                    // On a network failure registration still opens after a toast,
                                    // with empty strings instead of nulls as prefill.
                                    startRegisterActivity(activity, "", "", "");
                                }
                            });
        }
    }

    /**
     * 跳转到法人注册页面的逻辑
     */
    private static void startRegisterActivity(Activity activity, String personName, String personIdNo, String phone) {
        // The prefill values may be null after a partial reply or empty after a failed lookup, and
        // they are passed through unchanged.
        Intent itt = new Intent(activity, LegalRegisterActivity.class);
        itt.putExtra("attnName", personName);
        itt.putExtra("attnPhone", phone);
        itt.putExtra("attnIdNo", personIdNo);
        // As with login, the current activity is not finished here.
        activity.startActivityForResult(itt, AccountChangeActivity.REQUEST_CODE_NONE);
    }

    /**
     * Shared finish step for cancellations and errors; a null activity is ignored.
     */
    private static void destroy(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
