/*
 * Shows a confirmation screen asking the user to approve a sign-in request identified by the
 * authCode extra, and sends the approval. The authCode is read from the launching Intent,
 * requestOnCreate fetches the confirmation content through ZWLoginAuthController, and dataBind
 * fills the texts, logo and link tags from it. Tapping the auth button requires the agreement
 * checkbox, then calls requestAuth, closing the screen on a true result and showing a toast
 * otherwise. Returning from another activity refetches the content only while AccountHelper
 * reports a logged-in user; otherwise the screen closes.
 */
package com.alibaba.zjzwfw.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.gov.android.api.picLoader.IZWPicLoader;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.api.model.GetConfirmListEntity;
import com.midanor.zhengwuwang.base.BaseActivity;

@TracePage(name = "Page_Login_Auth")
public class ZWLoginAuthActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_zlb_login_auth;
    }

    /**
     * Created in initViews; auth and requestOnCreate dereference it, so initViews must run before
     * either of them.
     */
    ZWLoginAuthController controller;

    @BindView(com.eldero.android.zhejiang.activity.R.id.checkbox_agree)
    CheckBox agreeCB;
    @BindView(com.eldero.android.zhejiang.activity.R.id.logo)
    ImageView logoIV;
    @BindView(com.eldero.android.zhejiang.activity.R.id.head)
    TextView titleTV;
    @BindView(com.mpaas.R.id.title)
    TextView enterpriseNameTV;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tip)
    TextView tipTV;
    @BindView(com.eldero.android.zhejiang.activity.R.id.privateTip)
    TextView privateTipTV;
    @BindView(com.eldero.android.zhejiang.activity.R.id.publicTip)
    TextView publicTipTV;
    @BindView(com.eldero.android.zhejiang.activity.R.id.protocalUrl)
    TextView protocalTV;
    @BindView(com.eldero.android.zhejiang.activity.R.id.privateProtectUrl)
    TextView privateProtecTV;
    @BindView(com.eldero.android.zhejiang.activity.R.id.btn_auth)
    View authBTN;
    private IZWPicLoader izwPicLoader;


    /**
     * Stays null when the Intent has no authCode extra; it is passed unchanged to both controller
     * requests.
     */
    String authCode = null;

    @Override
    public void getIntentData() {
        authCode = getIntent().getStringExtra("authCode");
    }

    @Override
    public void initViews() {
        controller = new ZWLoginAuthController(this);
    }

    @Override
    public void addListeners() {

    }

    @OnClick(com.eldero.android.zhejiang.activity.R.id.btn_auth)
    @SuppressLint("CheckResult")
    void auth() {
        // When the box is unchecked, the checkbox gets an error mark and a toast is shown, and no
        // request is made.
        if (!agreeCB.isChecked()) {
            agreeCB.setError("需要阅读并同意");
            ToastUtil.showToast("请认真阅读并同意《用户服务协议》及《隐私政策》");
        } else {
            // The Disposable returned by subscribe is not stored, which the CheckResult
            // suppression covers; a false result and an error both end in the same failure toast.
            controller.requestAuth(authCode, "1").subscribe((Boolean aBoolean) -> {
                if (aBoolean) {
                    finish();
                } else {
                    ToastUtil.showToast("登录授权失败");
                }
            }, (Throwable throwable) -> ToastUtil.showToast("登录授权失败"));
        }
    }

    @OnClick(com.eldero.android.zhejiang.activity.R.id.back)
    void back() {
        finish();
    }

    @OnClick(com.eldero.android.zhejiang.activity.R.id.protocalUrl)
    void openProtocalUrl() {
        // The tag is set only by dataBind, so a tap before the content loads does nothing.
        if (protocalTV.getTag() == null) {
            return;
        }
        OpenH5Util.openH5(this, String.valueOf(protocalTV.getTag()));
    }

    @OnClick(com.eldero.android.zhejiang.activity.R.id.privateProtectUrl)
    void openPrivateUrl() {
        if (privateProtecTV.getTag() == null) {
            return;
        }
        OpenH5Util.openH5(this, String.valueOf(privateProtecTV.getTag()));
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestOnCreate() {
        controller.requestConfirmList(authCode).subscribe((GetConfirmListEntity.ConfirmListEntity confirmListEntity) -> {
            try {
                // checkLogin runs first with the server's needReLogin flag and tip; when it
                // returns false, the handler stops without binding data or showing a toast.
                if (!controller.checkLogin(confirmListEntity.needReLogin, confirmListEntity.reLoginTip)) {
                    return;
                }
                if (confirmListEntity == null || !(confirmListEntity instanceof GetConfirmListEntity.ConfirmListEntity)
                        || TextUtils.isEmpty(confirmListEntity.title)) {
                    ToastUtil.showToast("获取授权信息失败，请重试");
                } else {
                   dataBind(confirmListEntity);
                }
            } catch (Exception e) {
               e.printStackTrace();
                LogUtil.e(e.getMessage());
            }
        }, (Throwable throwable) -> ToastUtil.showToast("获取授权信息失败，请重试"));
    }

    void dataBind(GetConfirmListEntity.ConfirmListEntity confirmListEntity) {
        titleTV.setText(confirmListEntity.head);
        izwPicLoader = (IZWPicLoader) ServiceManager.getInstance().getService(IZWPicLoader.class.getName());
        izwPicLoader.load(this,confirmListEntity.logoUrl).into(logoIV);
        enterpriseNameTV.setText(confirmListEntity.title);
        // The {0} placeholder in tip is filled with appName; for example, tip "Allow {0}" with
        // appName "Demo" becomes "Allow Demo". String.replace throws if tip or appName is null.
        tipTV.setText(confirmListEntity.tip.replace("{0}", confirmListEntity.appName));
        publicTipTV.setText(confirmListEntity.publicTip);
        privateTipTV.setText(confirmListEntity.privateTip);
        protocalTV.setTag(confirmListEntity.protocalUrl);
        privateProtecTV.setTag(confirmListEntity.privateProtectUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no logged-in user, the activity finishes and skips super.onActivityResult;
        // otherwise the confirmation content is fetched again.
        if (!AccountHelper.isLoggedIn()) {
            this.finish();
            return;
        }
        requestOnCreate();
        super.onActivityResult(requestCode, resultCode, data);
    }


}
