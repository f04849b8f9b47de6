/*
 * Shows a screen that asks the user to grant authorization, runs one of two verification paths,
 * and reports the outcome through the callback held by SSOServiceManager. The intent extras read
 * in initData decide the path. Mode "2" verifies with the passed ID number and name. Any other
 * mode first posts AuthCheckApi and turns the returned login types into the parameters for the
 * third-party verify service. Success, failure and cancel each go through one helper, so the
 * callback sees code 1001 for a failure and 1002 for a cancel. Success and cancel close the
 * screen, and failure leaves it open.
 */
package com.alibaba.jupiter.extension.sso.auth;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback;
import com.alibaba.gov.android.api.login.IThirdPartVerifyService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.R;
import com.alibaba.jupiter.extension.provider.MultiportVerifyAPI;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;
import com.alibaba.jupiter.extension.sso.api.AuthCheckApi;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AuthConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only MODE_ID_AND_NAME is compared in onClick; MODE_DEFAULT, a missing extra or any other
     * value all take the default path.
     */
    public static final String MODE_KEY = "auth_mode";
    public static final String MODE_DEFAULT = "1";
    public static final String MODE_ID_AND_NAME = "2";

    public static final String IDCARD_KEY = "auth_idcard";
    public static final String NAME_KEY = "auth_name";

    RelativeLayout rlGoBack;
    TextView tvConfirm;
    TextView tvReject;
    TextView tvAgreement;
    TextView tvTitle;

    /**
     * Copied from the intent extras in initData; each is null when its extra was not supplied.
     */
    private String mode;
    private String idCard;
    private String name;

    @Override
    protected void initData(Intent data) {
        super.initData(data);
        mode = data.getStringExtra(MODE_KEY);
        idCard = data.getStringExtra(IDCARD_KEY);
        name = data.getStringExtra(NAME_KEY);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auth_confirm;
    }

    @Override
    protected void findViews() {
        rlGoBack = findViewById(R.id.rl_back);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvReject = findViewById(R.id.tv_reject);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    public void initViews() {
        rlGoBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvReject.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);

        tvTitle.setText("申请授权");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow and the reject button both count as a user cancel; the confirm button
        // picks the path by mode.
        if (R.id.rl_back == id || R.id.tv_reject == id) {
            onAuthCancel();
        } else if (R.id.tv_confirm == id) {
            if (TextUtils.equals(mode, MODE_ID_AND_NAME)) {
                authViaIDAndName();
            } else {
                authDefault();
            }
        } else if (R.id.tv_agreement == id) {
            openAgreementPage();
        }
    }

    @Override
    public void onBackPressed() {
        onAuthCancel();
        super.onBackPressed();
    }

    /**
     * Starts from a built-in portal page and switches to the privacyUrl of the "Jupiter" config
     * entry when that value is non-empty; the page opens only if a router service is registered.
     */
    private void openAgreementPage() {
        JSONObject jupiter = (JSONObject) AppConfig.getConfig("Jupiter");
        String privacyUrl = BuildConfig.PORTAL_HOST + "portal/page/athena-view.html?preview=true&sceneCode=PRIVACY_AUTHORIZATION&_tesseract_=true";
        String tempUrl = jupiter.getString("privacyUrl");
        if (!TextUtils.isEmpty(tempUrl)) privacyUrl = tempUrl;

        IRouterService routerService = ServiceManager.getInstance().getService(IRouterService.class.getName());
        if (routerService != null) routerService.goToUri(this, privacyUrl);
    }

    /**
     * Both extras must be non-empty before the verify service is asked; if either is missing, or
     * there is no service, this fails at once with a short message.
     */
    private void authViaIDAndName() {
        if (TextUtils.isEmpty(idCard) || TextUtils.isEmpty(name)) {
            onAuthFailed("param is null");
            return;
        }
        IThirdPartVerifyService service = ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName());
        if (service == null) {
            onAuthFailed("service is null");
            return;
        }

        service.verify(this, idCard, name, new MultiportVerifyAPI(name, idCard), new IThirdPartVerifyCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                onAuthSuccess(jsonObject);
            }

            @Override
            public void onError(String code, String msg) {
                onAuthFailed("授权失败，code:" + code + ", msg:" + msg);
            }
        });
    }

    /**
     * When no http service is registered this fails at once; otherwise the check request's answer
     * decides whether doAuthVerify runs.
     */
    private void authDefault() {
        IZWHttpService service = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (service == null) {
            onAuthFailed("服务获取失败");
        } else {
            // The request runs on the io scheduler; the http service hands its answer or error back
            // on the main thread, where the consumers below run.
            service.execute(new AuthCheckApi())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(ZWResponse<?> r) throws Exception {
                            try {
                                JSONObject jsonObject = JSON.parseObject(r.getResult());
                                // A response without a "success" field gives null, and unboxing it
                                // throws; the catch below reports that as a network error, like
                                // any parse failure.
                                if (jsonObject != null && jsonObject.getBoolean("success")) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    doAuthVerify(data);
                                } else {
                                    onAuthFailed("授权失败");
                                }
                            } catch (Exception e) {
                                onAuthFailed("网络错误：" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onAuthFailed("网络错误：" + throwable.getMessage());
                            GLog.e("Auth", throwable.getMessage(), throwable);
                        }
                    });
        }
    }

    /**
     * The verify service is asked only when it is registered; its success and error callbacks feed
     * the same helpers as the ID-and-name path.
     */
    private void doAuthVerify(JSONArray data) {
        IThirdPartVerifyService verifyService = ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName());
        if (verifyService != null)
            verifyService.verify(this, getAuthParam(data), new IThirdPartVerifyCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    onAuthSuccess(jsonObject);
                }

                @Override
                public void onError(String code, String msg) {
                    onAuthFailed("授权失败，code:" + code + ", msg:" + msg);
                }
            });
    }

    /**
     * Builds supportTypes from every entry with a non-empty loginType, and takes identityId and
     * bizKey from a faceLogin entry, with a later one overwriting an earlier one. For data
     * [{loginType:"faceLogin",accountLabel:"L",bizKey:"K"},{loginType:""}] the result is
     * {identityId:"L", bizKey:"K", supportTypes:[{verifyType:"faceLogin"}]}. A null array throws
     * inside the caller's try and is reported as a network error.
     */
    private JSONObject getAuthParam(JSONArray data) {
        JSONObject object = new JSONObject();
        JSONArray supportTypes = new JSONArray();
        for (int i = 0; i < data.size(); i++) {
            String loginType = data.getJSONObject(i).getString("loginType");
            if (!TextUtils.isEmpty(loginType)) {
                JSONObject s = new JSONObject();
                s.put("verifyType", loginType);
                supportTypes.add(s);
                if ("faceLogin".equals(loginType)) {
                    object.put("identityId", data.getJSONObject(i).getString("accountLabel"));
                    object.put("bizKey", data.getJSONObject(i).getString("bizKey"));
                }
            }
        }
        object.put("supportTypes", supportTypes);
        return object;
    }

    /**
     * The callback is told before the screen closes; with no callback set, the screen just closes.
     */
    private void onAuthSuccess(JSONObject data) {
        if (SSOServiceManager.getInstance().getAuthCallback() != null) {
            SSOServiceManager.getInstance().getAuthCallback().onSuccess(data);
        }
        finish();
    }

    /**
     * Shows the message and sends code 1001 but keeps the screen open, so the user can confirm
     * again or cancel.
     */
    private void onAuthFailed(String errorMsg) {
        ToastUtil.showToast(errorMsg);
        if (SSOServiceManager.getInstance().getAuthCallback() != null) {
            SSOServiceManager.getInstance().getAuthCallback().onFail(1001, errorMsg);
        }
    }

    /**
     * Closes the screen and sends code 1002; finish only schedules the close, so the callback
     * still runs.
     */
    private void onAuthCancel() {
        finish();
        if (SSOServiceManager.getInstance().getAuthCallback() != null) {
            SSOServiceManager.getInstance().getAuthCallback().onFail(1002, "用户取消授权");
        }
    }
}
