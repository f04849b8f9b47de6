/*
 * Signs a user in, or registers them, by face capture, using the account, name and mode passed in
 * the launching intent. The account, mode (1 register, 2 login) and cached avatar are read from
 * the intent and preferences, then the presenter and controller are built. The button's click
 * handler picks one of four flows from a remote config flag and the mode. The Kexin flows call an
 * init API for a bizNo, capture a face, then doLogin exchanges bizNo and image for an access token
 * and user info. The other flows go through ZWLoginController or ZmCertHelper plus
 * FaceLoginPresenter, and every RxJava subscription made here is disposed in onDestroy.
 */
package com.alibaba.zjzwfw.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.model.auth.AuthInitByAliBean;
import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.ali.zw.biz.account.personal.information.InitInfoActivity;
import com.ali.zw.biz.account.personal.login.FaceLoginPresenter;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.Picture2StringUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.kexin.FaceInitApi;
import com.alibaba.zjzwfw.account.kexin.KexinLoginApi;
import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.midanor.alibabalib.ZmCertHelper;
import com.midanor.alibabalib.util.ZmCertCallback;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FaceLoginTmpActivity extends BaseActivity {

    private static final String TAG = "FaceLoginTmpActivity";
    /**
     * The view fields are assigned by the generated FaceLoginTmpActivity_ViewBinding, so they must
     * stay non-private for that class to write them.
     */
    @BindView(R.id.btn_face_login)
    Button faceLoginButton;

    @BindView(R.id.tv_change_login_way)
    TextView changeWayTextView;

    @BindView(R.id.tv_account)
    TextView accountTextView;

    @BindView(R.id.iv_default_avatar)
    ImageView defaultAvatarImageView;

    /**
     * Built in initViews and used only by faceLogin, to confirm a successful ZmCertHelper capture
     * with the same bizno.
     */
    FaceLoginPresenter faceLoginPresenter;

    /**
     * Comes from the "account" extra; it is shown on screen, compared with the cached account to
     * pick the avatar, and saved as last_login_success_account by faceLogin and doLogin.
     */
    String accountStr;

    /**
     * Filled from the "item" extra only when the non-Kexin login flow is chosen; it supplies the
     * auth URL and bizno for ZmCertHelper.
     */
    AuthInitByAliBean authInitByAliBean;

    /**
     * Used only by faceRegister, the non-Kexin registration flow.
     */
    private ZWLoginController zwLoginController;

    // 1：注册，2：登录
    private int type = 0;

    /**
     * 登录信息用户中心是否有未填，此标签会在调完人脸认证之后被com.alibaba.zjzwfw.account.FaceLoginTmpActivity.doLogin 赋值
     */
    private boolean infoIncomplete;

    private Disposable loginByFaceRegisterOrLoginDisposable;

    /**
     * Holds the Kexin and presenter subscriptions; once onDestroy disposes it, RxJava disposes
     * anything added later straight away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int initLayout() {
        return R.layout.activity_face_login_tmp;
    }

    @Override
    public void getIntentData() {

        accountStr = getIntent().getStringExtra("account");

        // With the default 0, neither branch of the click handler starts a flow; only 1 and 2 do.
        type = getIntent().getIntExtra("type", 0);

        String lastLoginSuccessAccount = SharedPreferencesUtil.getString("last_login_success_account", "");
        String lastLoginSuccessAvatar = SharedPreferencesUtil.getString("last_login_success_avatar", "");

        // The avatar is loaded only when this account equals the last successful one and a
        // non-empty URL was stored; for example account "A" with stored account "A" and a URL
        // loads it, while any other account keeps the layout's default image.
        if (Objects.equals(accountStr, lastLoginSuccessAccount) && lastLoginSuccessAvatar != null && !lastLoginSuccessAvatar.equals("")) {
            Glide.with(this)
                    .load(lastLoginSuccessAvatar)
                    .into(defaultAvatarImageView);
        }
    }

    @Override
    public void initViews() {

        // Reset here so doLogin's value from an earlier attempt does not carry over.
        infoIncomplete = false;

        faceLoginPresenter = new FaceLoginPresenter(this);

        zwLoginController = new ZWLoginController(this);

        accountTextView.setText(accountStr);

        // Only login mode offers switching to password or SMS login; registration hides that link.
        if (type == 1) {
            changeWayTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void addListeners() {
        faceLoginButton.setOnClickListener(v -> {
            // The dialog is shown before any flow starts, and each flow's success, failure and
            // cancel callbacks call dismissDialog.
            showDialog();
            IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
            // Kexin capture is used only when the config service exists and the value is exactly
            // "true"; a missing service, a null value or any other text falls back to the other
            // flows.
            boolean useKexin = false;
            if (configService != null) {
                String useKexinValue = configService.getConfig("use_kexin_face_recognition");
                useKexin = "true".equals(useKexinValue);
            }
            // 可信人脸认证
            if (useKexin) {
                if (type == 1) {
                    faceRegisterWithKexin();
                } else if (type == 2) {
                    faceLoginWithKexin();
                }
            } else {
                if (type == 1) {
                    faceRegister();
                } else if (type == 2) {
                    // The login item is read at click time; when it is absent the screen closes
                    // without starting capture.
                    authInitByAliBean = (AuthInitByAliBean) getIntent().getSerializableExtra("item");
                    if (authInitByAliBean == null) {
                        finish();
                        return;
                    }
                    faceLogin();
                }
            }
        });

        changeWayTextView.setOnClickListener(v -> {

            String[] itemsString;

            // The SMS option is offered only for accounts that pass the phone-number check, so
            // position 1 can be chosen only for such accounts.
            if (ZWLoginActivityV3.isChinaPhoneLegal(accountStr)) {
                itemsString = new String[]{"密码登录", "短信验证码登录"};
            } else {
                itemsString = new String[]{"密码登录"};
            }

            AlertView alertView = new AlertView.Builder()
                    .setContext(this)
                    .setStyle(AlertView.Style.ActionSheet)
                    .setCancelText("取消")
                    .setOthers(itemsString)
                    .setOnItemClickListener((o, position) -> {

                        switch (position) {

                            case 0:
                                //账号密码登录
                                setResult(Activity.RESULT_OK);
                                // This second call replaces the RESULT_OK just set, so the caller
                                // receives 333 when password login is chosen.
                                setResult(333);
                                finish();
                                break;
                            case 1:
                                Tools.showToast("短信验证码登录");

                                // Opens SMS login for the same account and closes this screen with
                                // RESULT_OK.
                                ZWMobileAuthCodeLoginActivityV3.intentToZWMobileAuthCodeLoginActivity(this, accountStr, false);
                                setResult(Activity.RESULT_OK);
                                finish();
                                break;
                            default:
                                LogUtil.w("未处理第 " + position + " 个的回调");
                        }

                    }).build();
            alertView.show();
        });

        // The close button lives in the router module's layout ids, not in this app's R.
        findViewById(com.ali.zw.router.R.id.iv_close).setOnClickListener(v -> finish());
    }

    private void faceRegister() {
        // Both the "account" and "name" extras must be present, since they are trimmed without a
        // null check; the ID number is uppercased before it is sent.
        String certNo = getIntent().getStringExtra("account").trim().toUpperCase();
        String name = getIntent().getStringExtra("name").trim();
        // This subscription is kept in its own field for disposal in onDestroy. The other flows'
        // subscriptions are tracked in disposables.
        loginByFaceRegisterOrLoginDisposable = zwLoginController.loginByFaceRegisterOrLogin(this, certNo, name).subscribe(aBoolean -> {
            SharedPreferencesUtil.putString("last_login_success_account", certNo);
            dismissDialog();
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            Intent intent = ZWLoginActivityV3.intentFor(this);
            startActivity(intent);
            finish();
        }, throwable -> {
            dismissDialog();
            // Prefixing with an empty string turns a null message into the text "null" rather than
            // passing null to the toast.
            Tools.showToast("" + throwable.getMessage());
        });
    }

    private void faceLogin() {

        // ZmCertHelper runs the capture with the item's auth URL and bizno and reports back
        // through onResult with cancel and success flags.
        ZmCertHelper.launch(this,
                authInitByAliBean.getAuthurl(),
                authInitByAliBean.getBizno(),
                new ZmCertCallback() {
                    @Override
                    public void onResult(boolean isCancel, boolean isSuccess, String msg) {

                        if (isCancel) {

                            dismissDialog();
                            Tools.showToast("您取消了人脸识别认证");

                        } else if (!isSuccess) {
                            try {
                                dismissDialog();
                                Tools.showToast("人脸识别出错");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            // After a successful capture the server is asked to confirm the same
                            // bizno; the Boolean this emits is the lambda parameter
                            // infoIncomplete, which hides the field of that name, and it alone
                            // decides whether InitInfoActivity opens.
                            disposables.add(faceLoginPresenter
                                    .faceLoginV3(authInitByAliBean.getBizno())
                                    .subscribe(infoIncomplete -> {

                                        SharedPreferencesUtil.putString("last_login_success_account", accountStr);
                                        dismissDialog();
                                        // The result is set before finish so the caller sees
                                        // RESULT_OK; InitInfoActivity is still started after
                                        // finish.
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                        if (infoIncomplete) {
                                            Intent intent = new Intent();
                                            intent.setClass(FaceLoginTmpActivity.this, InitInfoActivity.class);
                                            startActivity(intent);
                                        }

                                    }, throwable -> {
                                        try {
                                            dismissDialog();
                                            Tools.showToast("获取用户信息失败");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }));
                        }
                    }
                });
    }

    // 用可信人脸认证替换的人脸注册
    private void faceRegisterWithKexin() {
        // The init request for registration carries the uppercased ID number, trimmed name and
        // certType "1"; the login variant sends only bizKey.
        Map<String, Object> body = new HashMap<>();
        String certNo = getIntent().getStringExtra("account").trim().toUpperCase();
        String name = getIntent().getStringExtra("name").trim();
        body.put("certNo", certNo);
        body.put("name", name);
        body.put("certType", "1");
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        disposables.add(zwHttpService.execute(new FaceInitApi(body)).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> zwResponse) throws Exception {
                // The dialog is dismissed as soon as the init response arrives, before capture
                // starts, so doLogin in this flow runs without it.
                dismissDialog();
                // The response result is turned into text and parsed again; a missing "data"
                // object ends the flow with a toast.
                JSONObject json = JSONObject.parseObject(zwResponse.getResult().toString());
                JSONObject data = json.getJSONObject("data");
                if (data == null) {
                    dismissDialog();
                    ToastUtil.showToast("可信人脸认证失败");
                    return;
                }
                // This bizNo links the capture to the later KexinLoginApi call made by doLogin.
                String bizNo = data.getString("bizNo");

                IEPFaceRecognitionFactoryService recognitionFactoryService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
                // The "CtidRecognition" service runs the capture with a null second argument and
                // reports through exactly one of the three callbacks below.
                recognitionFactoryService.getRecognitionService("CtidRecognition").faceCapture(FaceLoginTmpActivity.this, null, new IEPFaceCaptureCallback() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        // The captured image comes under the "bitmap" key; the ID number is read
                        // again from the intent, uppercased the same way as for the init request.
                        Bitmap bitmap = (Bitmap) map.get("bitmap");
                        String certNo = getIntent().getStringExtra("account").trim().toUpperCase();
                        doLogin(bizNo, certNo, bitmap);

                    }

                    @Override
                    public void onFail(Map<String, Object> map) {
                        dismissDialog();
                        // The failure text comes from "failMessage"; String.valueOf shows "null"
                        // when that key is missing.
                        ToastUtil.showToast(String.valueOf(map.get("failMessage")));
                    }

                    @Override
                    public void onCancel(Map<String, Object> map) {
                        dismissDialog();
                        ToastUtil.showToast("人脸认证已取消");
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissDialog();
                // Init failures are only logged and dismiss the dialog; no toast is shown.
                GLog.e(TAG, throwable.getLocalizedMessage(), throwable);
            }
        }));

    }

    // 可信人脸认证，调用登录接口
    private void faceLoginWithKexin() {
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        Map<String, Object> body = new HashMap<>();
        // Login init sends only the bizKey extra; the same FaceInitApi endpoint as registration
        // returns the bizNo.
        body.put("bizKey", getIntent().getStringExtra("bizKey"));
        disposables.add(zwHttpService.execute(new FaceInitApi(body)).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> zwResponse) throws Exception {
                // Unlike registration, the dialog stays up here until capture fails, is cancelled,
                // or doLogin finishes.
                JSONObject json = JSONObject.parseObject(zwResponse.getResult().toString());
                JSONObject data = json.getJSONObject("data");
                if (data == null) {
                    dismissDialog();
                    ToastUtil.showToast("可信人脸认证失败");
                    return;
                }
                String bizNo = data.getString("bizNo");
                IEPFaceRecognitionFactoryService recognitionFactoryService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
                recognitionFactoryService.getRecognitionService("CtidRecognition").faceCapture(FaceLoginTmpActivity.this, null, new IEPFaceCaptureCallback() {

                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        Bitmap bitmap = (Bitmap) map.get("bitmap");
                        String certNo = getIntent().getStringExtra("account").trim().toUpperCase();
                        doLogin(bizNo, certNo, bitmap);
                    }

                    @Override
                    public void onFail(Map<String, Object> map) {
                        dismissDialog();
                        ToastUtil.showToast(String.valueOf(map.get("failMessage")));
                    }

                    @Override
                    public void onCancel(Map<String, Object> map) {
                        dismissDialog();
                        ToastUtil.showToast("人脸认证已取消");
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissDialog();
                GLog.e(TAG, throwable.getLocalizedMessage(), throwable);
            }
        }));

    }

    /**
     * Sends bizNo, the image as a string, the "faceLogin" action and the ID number through
     * KexinLoginApi, then uses flatMap to turn a successful reply's access token into a user-info
     * request. Results are moved to the main thread before any UI work, and a failure at any step
     * reaches the error consumer.
     */
    private void doLogin(String bizNo, String certNo, Bitmap bitmap) {
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        disposables.add(zwHttpService.execute(new KexinLoginApi(bizNo, Picture2StringUtil.convertBitmap2String(bitmap), "faceLogin", certNo))
                .flatMap(new Function<ZWResponse<?>, Observable<PersonInfoBean>>() {
                    @Override
                    public Observable<PersonInfoBean> apply(ZWResponse<?> zwResponse) throws Exception {
                        JSONObject result = JSONObject.parseObject(zwResponse.getResult().toString());
                        // Only a true "success" leads on to the user-info request; otherwise
                        // errorMsg is logged.
                        if (result.getBoolean("success")) {
                            JSONObject data = result.getJSONObject("data");
                            // The field is written here, before user info is fetched, and read in
                            // the success consumer below to decide whether InitInfoActivity opens.
                            infoIncomplete = data.getBoolean("infoIncomplete");
                            return PersonalAccountRepo.getInstance().getUserInfo(data.getString("accessToken"), true);
                        } else {
                            GLog.i(TAG, result.getString("errorMsg"));
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PersonInfoBean>() {
            @Override
            public void accept(PersonInfoBean personInfoBean) throws Exception {
                dismissDialog();
                // A null user object is handled here with a toast, and the account is not updated.
                if (personInfoBean == null) {
                    // TODO: 获取失败，如何处理，退到登录页？
                    ToastUtil.showToast("获取用户信息失败");
                    return;
                }
                // The account is updated before the result is set and the screen closes.
                AccountManager.getInstance(ApplicationAgent.getApplication()).updateAccountInfo(personInfoBean);
                // The saved account is accountStr from the intent, not the uppercased ID number
                // sent to the server.
                SharedPreferencesUtil.putString("last_login_success_account", accountStr);
                setResult(Activity.RESULT_OK);
                finish();
                if (infoIncomplete) {
                    Intent intent = new Intent();
                    intent.setClass(FaceLoginTmpActivity.this, InitInfoActivity.class);
                    startActivity(intent);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissDialog();
                // Network, parsing and user-info failures from anywhere in the chain end here with
                // the same toast.
                ToastUtil.showToast("获取用户信息失败");
                GLog.e(TAG, throwable.getLocalizedMessage(), throwable);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only faceRegister sets this field, so it is null when another flow ran or no flow ran.
        if (loginByFaceRegisterOrLoginDisposable != null) {
            loginByFaceRegisterOrLoginDisposable.dispose();
        }
        // Disposing cancels pending Kexin and presenter requests so their callbacks do not run
        // against the destroyed screen.
        disposables.dispose();
    }
}
