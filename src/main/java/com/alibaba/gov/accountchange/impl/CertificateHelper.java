/*
 * Runs the flow that certifies the person and then switches to the legal account, all inside
 * AccountChangeActivity. certificate() shows a tip dialog. On confirm, the name and ID come either
 * from the account API, when both saved values exist, or from ZWInputUserInfoActivity, whose
 * result returns through processResult. They start a ZmCert session whose bizNo and url drive face
 * recognition; a passed result is synced, and then ChangeToLegalAccountHelper switches the
 * account. An ID-card conflict becomes an offer to recover the old account through
 * FoundAccountActivity, and failed verification, sync or retry steps toast and call destroy(),
 * which finishes the activity.
 */
package com.alibaba.gov.accountchange.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ali.zw.biz.account.api.IdCardConflictException;
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean;
import com.ali.zw.biz.account.model.personal.FoundAccountZMValidBean;
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountActivity;
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountPresenter;
import com.ali.zw.biz.certificate.util.AppDialog;
import com.ali.zw.biz.rxdatasource.model.account.FoundAccountOldAccountBean;
import com.ali.zw.biz.user.verify.ZWAuthLevelUpgradePresenter;
import com.ali.zw.biz.user.verify.ZWInputUserInfoActivity;
import com.ali.zw.framework.tools.SpUtilKT;
import com.ali.zw.framework.widget.BaseLoadingDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.accountchange.api.AccountApiInfo;
import com.alibaba.gov.accountchange.dialog.AccountChangeTipDialog;
import com.alibaba.gov.accountchange.dialog.LoadingDialogHelper;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.zim.IZimRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.google.gson.Gson;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class CertificateHelper {

    /**
     * Static state shared by all calls, set by certificate() and processResult, because
     * initZmCert and startZMCert read this presenter.
     */
    private static ZWAuthLevelUpgradePresenter mZWAuthUpgradePresenter;
    /**
     * Created once when the class loads and shared by every call; it is built without an activity,
     * so retryZhimaVerify passes the activity to initZm on each call.
     */
    private static FoundAccountPresenter mFoundAccountPresenter = new FoundAccountPresenter();

    /**
     * 个人认证
     * */
    public static void certificate(FragmentActivity activity) {
        // Replaced on each run, so the presenter is built with the activity that is now showing
        // the flow.
        mZWAuthUpgradePresenter = new ZWAuthLevelUpgradePresenter(activity);

        AccountChangeTipDialog dialog = new AccountChangeTipDialog();
        dialog.setTitle("当前服务仅支持法人");
        dialog.setConfirmText("去登录");
        dialog.setContent("您需要先进行身份验证。系统将为您查询可登录的法人组织，若没有，则需您手动注册");
        dialog.show(activity.getSupportFragmentManager(), "changeToLegalAccount");
        // Confirm goes on to identity input; onDismiss ends the activity through destroy().
        dialog.setDialogBtnClickListener(new AccountChangeTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirm() {
                gotoRealName(activity);
            }

            @Override
            public void onDismiss() {
                destroy(activity);
            }
        });
    }

    /***************************   认证流程   ******************************/

    private static void gotoRealName(FragmentActivity activity) {
        // 保存的用户信息
        String originName = SpUtilKT.INSTANCE.getString("original_name", "");
        // The saved values only choose the branch: both must be non-empty, so a saved name with an
        // empty saved ID still opens the input screen. getUserInfo then takes the name and ID from
        // the server response, not from these values.
        String originId = SpUtilKT.INSTANCE.getString("original_id_num", "");
        if(!originName.isEmpty() && !originId.isEmpty()) {
            //存在保存的用户信息，不跳转到输入页面
            getUserInfo(activity);
        } else {
            //没有保存的用户信息，跳转到输入页面进行身份验证
            Intent intent = ZWInputUserInfoActivity.Companion.intentForZhima(activity);
            // The result comes back to AccountChangeActivity.onActivityResult, which passes
            // REQUEST_CODE_INIT_ZMCERT results on to processResult.
            activity.startActivityForResult(intent, AccountChangeActivity.REQUEST_CODE_INIT_ZMCERT);
        }
    }

    /**
     * Fetches the current account through AccountApiInfo and starts ZmCert with the userName and
     * idNo found under data.userInfo.personInfo. If the HTTP service is not registered, nothing
     * happens and no loading dialog appears; if data, userInfo or personInfo is missing, the
     * loading dialog closes and the flow goes no further.
     */
    private static void getUserInfo(FragmentActivity activity) {
        IZWHttpService service = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (service != null) {

            // Shown before the request and hidden in both the success and the error consumer.
            BaseLoadingDialog loadingDialog = LoadingDialogHelper.showLoading(activity);
            service.execute(new AccountApiInfo()).subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> zwResponse) throws Exception {
                    LoadingDialogHelper.hideLoading(loadingDialog);
                    // The response result is turned back into text and parsed with fastjson to
                    // walk the nested objects.
                    String res = zwResponse.getResult().toString();
                    JSONObject object = JSON.parseObject(res);
                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {
                        JSONObject userInfo = data.getJSONObject("userInfo");
                        if (userInfo != null) {
                            JSONObject personInfo = userInfo.getJSONObject("personInfo");
                            if (personInfo != null) {
                                String loginName = personInfo.getString("phone");
                                String realName = personInfo.getString("userName");
                                String idNo = personInfo.getString("idNo");

                                //身份认证
                                initZmCert(activity, realName, idNo);
                            }
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A request failure only toasts and hides the loading dialog; unlike the later
                    // steps it does not call destroy().
                    ToastUtil.showToast(throwable.getLocalizedMessage());
                    LoadingDialogHelper.hideLoading(loadingDialog);
                }
            });
        }
    }

    /**
     * 个人认证接口
     *
     * @param realName 个人实名
     * @param idNo     身份证号
     */
    private static void initZmCert(FragmentActivity activity, String realName, String idNo) {

        // Reads mZWAuthUpgradePresenter, which certificate() or processResult has set before this
        // is reached; initZhima yields the bizNo and url that startZMCert needs.
        mZWAuthUpgradePresenter.initZhima(realName, idNo).subscribe(new Consumer<ZmCertBizDataBean>() {
            @Override
            public void accept(final ZmCertBizDataBean zmCertBizDataBean) throws Exception {
                startZMCert(activity, zmCertBizDataBean.getBizNo(), zmCertBizDataBean.getUrl(), realName, idNo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The conflict exception carries the old account as JSON in its message, which
                // Gson maps onto FoundAccountOldAccountBean. The offer is made with hasTested
                // false, so accepting it starts a fresh verification through retryZhimaVerify.
                if (throwable instanceof IdCardConflictException) {
                    //处理身份证冲突问题，这里直接使用找回老账号的逻辑来处理
                    String conflictInfo = throwable.getLocalizedMessage();
                    Gson gson = new Gson();
                    FoundAccountOldAccountBean foundAccountOldAccountBean =
                            gson.fromJson(conflictInfo, FoundAccountOldAccountBean.class);
                    resolveIdCardConflict(activity, foundAccountOldAccountBean, false);
                } else {
                    ToastUtil.showToast(throwable.getLocalizedMessage());
                    destroy(activity);
                }
            }
        });
    }

    /***************************   身份证冲突的处理逻辑   ******************************/

    /**
     * 处理身份证冲突问题
     *
     * @param activity
     * @param foundAccountOldAccountBean
     */
    private static void resolveIdCardConflict(final Activity activity, final FoundAccountOldAccountBean foundAccountOldAccountBean, final Boolean hasTested) {
        // The dialog text lists the old account's user name, login name, registered phone and ID
        // card, taken from the bean as given.
        String message = foundAccountOldAccountBean.getUsername()
                + "，您已有注册账号：" + foundAccountOldAccountBean.getLoginname()
                + "注册手机号：" + foundAccountOldAccountBean.getMobilephone()
                + "注册身份证：" + foundAccountOldAccountBean.getIdcard()
                + "您应使用原账号直接登录,请重置密码取回账号。";
        AppDialog.getInstance().confirm(activity, "", message, "取回账号", new AppDialog.OnPositiveBtnClickedListener() {
            @Override
            public void onClicked() {
                // With hasTested true, FoundAccountActivity opens at once using the bean's own
                // setupnum1. With false, as both callers here pass, a new verification against the
                // old account's serialnum must first produce setupnum1. REQUEST_CODE_NONE means
                // the returning result only finishes AccountChangeActivity.
                if (hasTested) {
                    //如果hasTested为true的话那么携带身份证号、手机号跳转到赋码页
                    activity.startActivityForResult(FoundAccountActivity.intentForSkipAuth(activity, foundAccountOldAccountBean.getIdcard(),
                            foundAccountOldAccountBean.getUsername(),
                            foundAccountOldAccountBean.getMobilephone(),
                            foundAccountOldAccountBean.getSerialnum(),
                            foundAccountOldAccountBean.getSetupnum1()), AccountChangeActivity.REQUEST_CODE_NONE);

                } else {
                    retryZhimaVerify(activity, foundAccountOldAccountBean);
                }
            }
        }, "", new AppDialog.OnNegativeBtnClickedListener() {
            @Override
            public void onClicked() {
                destroy(activity);
            }
        }).show();
    }

    /**
     * 身份证冲突，重新进行芝麻认证
     * @param activity
     */
    public static void retryZhimaVerify(final Activity activity, final FoundAccountOldAccountBean accountOldAccountBean) {

        // Verifies the person again for the old account. initZm with the old serialnum yields
        // bizNo and url, face recognition runs on them, and a passed result is reported with
        // notifyZm, whose response opens FoundAccountActivity. The first loading dialog is hidden
        // before recognition starts, and a second one covers notifyZm.
        BaseLoadingDialog loadingDialog = LoadingDialogHelper.showLoading(activity);
        mFoundAccountPresenter.initZm(accountOldAccountBean.getSerialnum(), activity).subscribe(
                new Consumer<ZmCertBizDataBean>() {
                    @Override
                    public void accept(final ZmCertBizDataBean zmCertBizDataBean) throws Exception {
                        LoadingDialogHelper.hideLoading(loadingDialog);
                        IZimRecognitionService service = (IZimRecognitionService) ServiceManager.getInstance().getService(IZimRecognitionService.class.getName());
                        // Without a registered recognition service the flow stops here with no
                        // message.
                        if (service != null) {
                            service.verifyDirectly(activity, zmCertBizDataBean.getUrl(), zmCertBizDataBean.getBizNo(), new IFaceRecognitionCallback() {
                                @Override
                                public void onRecognitionResult(Map<String, String> resultMap) {
                                    String code = resultMap.get("resultCode");
                                    if ("200".equals(code)) {
                                        final BaseLoadingDialog zmLoadingDialog = LoadingDialogHelper.showLoading(activity);
                                        mFoundAccountPresenter.notifyZm(zmCertBizDataBean.getBizNo(),accountOldAccountBean.getSerialnum()).
                                                subscribe(new Consumer<FoundAccountZMValidBean>() {
                                                              @Override
                                                              public void accept(final FoundAccountZMValidBean foundAccountZMValidBean) throws Exception {
                                                                  LoadingDialogHelper.hideLoading(zmLoadingDialog);
                                                                  // setupnum1 comes from the notifyZm response, not
                                                                  // from the conflict bean as in the hasTested branch
                                                                  // of resolveIdCardConflict.
                                                                  activity.startActivityForResult(FoundAccountActivity.intentForSkipAuth(activity, accountOldAccountBean.getIdcard(),
                                                                          accountOldAccountBean.getUsername(),
                                                                          accountOldAccountBean.getMobilephone(),
                                                                          accountOldAccountBean.getSerialnum(), foundAccountZMValidBean.getSetupnum1()), AccountChangeActivity.REQUEST_CODE_NONE);
                                                              }
                                                          },
                                                        new Consumer<Throwable>() {
                                                            @Override
                                                            public void accept(Throwable throwable) throws Exception {
                                                                LoadingDialogHelper.hideLoading(zmLoadingDialog);
                                                                ToastUtil.showToast(throwable.getLocalizedMessage());
                                                                destroy(activity);
                                                            }
                                                        });
                                    } else {
                                        ToastUtil.showToast("认证失败, 请重试");
                                        destroy(activity);
                                    }
                                }
                            });
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialogHelper.hideLoading(loadingDialog);
                        ToastUtil.showToast(throwable.getLocalizedMessage());
                        destroy(activity);
                    }
                });
    }

    /***************************   身份证冲突处理逻辑结束   ******************************/


    /**
     * 启动芝麻验证
     *
     * @param bizNo   芝麻验证的业务代号
     * @param url     芝麻验证的地址
     * @param realName 个人实名
     * @param idNo     身份证号
     */
    public static void startZMCert(final FragmentActivity activity, final String bizNo, String url, final String realName, final String idNo) {
        // Runs face recognition for a ZmCert session. When it passes, syncZmCertifyResult reports
        // name, ID and bizNo through mZWAuthUpgradePresenter, and only after that completes is the
        // legal account switch started. Without a registered recognition service nothing happens.
        IZimRecognitionService service = (IZimRecognitionService) ServiceManager.getInstance().getService(IZimRecognitionService.class.getName());
        if (service != null) {
            service.verifyDirectly(activity, url, bizNo, new IFaceRecognitionCallback() {
                @Override
                public void onRecognitionResult(Map<String, String> resultMap) {
                    String text = resultMap.get("resultCode");
                    // Only the exact string "200" counts as a pass; a missing resultCode is null
                    // here and takes the failure branch.
                    if ("200".equals(text)) {
                        //上报验证结果
                        final BaseLoadingDialog loadingDialog = LoadingDialogHelper.showLoading(activity);
                        // The sync signals completion without a value, so success is an Action and
                        // failure a Throwable consumer.
                        mZWAuthUpgradePresenter.syncZmCertifyResult(realName, idNo, bizNo).subscribe(new Action() {

                            @Override
                            public void run() throws Exception {
                                LoadingDialogHelper.hideLoading(loadingDialog);

                                //认证通过，进行法人账号切换
                                ChangeToLegalAccountHelper.changeToLegalAccount(activity);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingDialogHelper.hideLoading(loadingDialog);
                                ToastUtil.showToast(throwable.getLocalizedMessage());
                                destroy(activity);
                            }
                        });
                    } else {
                        ToastUtil.showToast("认证失败，请重新尝试");
                        destroy(activity);
                    }
                }
            });
        }
    }

    public static void processResult(FragmentActivity activity, int resultCode, Intent data) {
        // A recreated activity does not run certificate() again, so the presenter that
        // startZMCert reads is made here too.
        mZWAuthUpgradePresenter = new ZWAuthLevelUpgradePresenter(activity);
        // Any result other than RESULT_OK, such as backing out of the input screen, counts as a
        // cancel and ends the activity; RESULT_OK with no data does nothing further.
        if(resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The returned data carries either an ID-card conflict, as JSON in conflictInfo,
                // handled as in initZmCert, or a started ZmCert session given by the bizNo, url,
                // name and idCard extras.
                if (data.getBooleanExtra("conflict", false)) {
                    String conflictInfo = data.getStringExtra("conflictInfo");
                    Gson gson = new Gson();
                    FoundAccountOldAccountBean foundAccountOldAccountBean
                            = gson.fromJson(conflictInfo, FoundAccountOldAccountBean.class);
                    resolveIdCardConflict(activity, foundAccountOldAccountBean, false);
                } else {
                    //添加验证
                    String bizNo = data.getStringExtra("bizNo");
                    String url = data.getStringExtra("url");
                    String realname = data.getStringExtra("name");
                    String idCard = data.getStringExtra("idCard");
                    startZMCert(activity, bizNo, url, realname, idCard);
                }
            }
        } else {
            ToastUtil.showToast("认证已取消");
            destroy(activity);
        }
    }

    /**
     * Null-checked; finishing AccountChangeActivity is how the cancel and failure paths here close
     * the flow.
     */
    private static void destroy(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
