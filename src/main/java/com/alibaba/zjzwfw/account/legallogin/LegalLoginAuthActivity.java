/*
 * Drives legal-person login by face verification for an account passed in through the intent, with
 * an action sheet to switch to password or SMS code login. A face-button click sends an init
 * request to LegalLoginPresenter. Its faceInitSuccess callback picks one of two capture flows from
 * the "use_kexin_face_recognition" config, and a passed capture calls doLogin. legalLoginSuccessV3
 * then fetches user info, and getUserInfoSuccess refreshes the psid, either finishes or opens
 * MainActivity, and posts LEGAL_LOGIN_SUCCESS on EventBus. The activity is subscribed to EventBus
 * from initViews to onDestroy, so a LEGAL_REQUEST_FAIL post can close the loading dialog shown
 * before login.
 */
package com.alibaba.zjzwfw.account.legallogin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.foundation.utils.Picture2StringUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.external.cert.LegalCertHelper;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.alibaba.zjzwfw.account.legallogin.data.LoginPrepareResult;
import com.alibaba.zjzwfw.account.legallogin.helper.MobileCheckUtil;
import com.alibaba.zjzwfw.account.legallogin.mvp.LegalLoginContract;
import com.alibaba.zjzwfw.account.legallogin.mvp.LegalLoginPresenter;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.midanor.alibabalib.ZmCertHelper;
import com.midanor.alibabalib.util.ZmCertCallback;
import com.midanor.zhengwuwang.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TracePage(name = "Page_Login_V4")
public class LegalLoginAuthActivity extends BaseActivity implements LegalLoginContract.ILegalLoginView {
  private TextView mAccountTv;
  private Button mFaceLoginBtn;
  private TextView mChangeLoginWayTv;
  String mAccountNumber;
  String mUserId;
  private String mCertNo;
  private String mName;
  private String mBizKey;
  private LegalLoginPresenter mLegalLoginPresenter;
  private TextView mCompanyTv;
  private String mCompanyName;
  /**
   * Posted here once user info has loaded. Because it is a plain String event, this activity's own
   * String subscriber also receives it and ignores it.
   */
  public static final String LEGAL_LOGIN_SUCCESS = "LegalLoginAuthActivity_legal_login_success";
  /**
   * The one String event that makes dismissAllLoadingDialog close the loading dialog; this class
   * only listens for it and never posts it.
   */
  public static final String LEGAL_REQUEST_FAIL = "LegalLoginAuthActivity_legal_request_fail";
  /**
   * Passed on unchanged, to MainActivity as "showLegalAuthTip" and to the SMS page as
   * "fromRegister".
   */
  boolean fromRegister;
  /**
   * When true, a successful login only finishes this page instead of opening MainActivity.
   */
  private boolean mJustFinishAfterLogin;

  @Override public int initLayout() {
    return com.eldero.android.zhejiang.activity.R.layout.activity_legal_login_auth;
  }

  /**
   * Creates the presenter and reads every extra. It also writes to mCompanyTv, so findViews must
   * already have run or that view is still null.
   */
  @Override public void getIntentData() {
    mLegalLoginPresenter = new LegalLoginPresenter(this);
    mCertNo = getIntent().getStringExtra("certNo");
    mName = getIntent().getStringExtra("name");
    mAccountNumber = getIntent().getStringExtra("number");
    mBizKey = getIntent().getStringExtra("bizKey");
    mCompanyName = getIntent().getStringExtra("companyName");
    fromRegister = getIntent().getBooleanExtra("fromRegister", false);
    mUserId = getIntent().getStringExtra("userId");
    mJustFinishAfterLogin = getIntent().getBooleanExtra("justFinishAfterLogin", false);
    mCompanyTv.setText(mCompanyName);
  }

  @Override public void findViews() {
    mChangeLoginWayTv = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_change_login_way);
    mFaceLoginBtn = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.btn_face_login);
    mAccountTv = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_account);
    mCompanyTv = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_company_name);
  }

  @Override public void initViews() {
    mAccountTv.setText(mAccountNumber);
    // This registration pairs with the isRegistered-guarded unregister in onDestroy.
    EventBus.getDefault().register(this);
  }

  @Override public void addListeners() {
    mChangeLoginWayTv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String[] list;
        // SMS code login is offered only when the account number passes MobileCheckUtil's phone
        // check; otherwise the sheet has a single entry and position 1 cannot be chosen.
        if (MobileCheckUtil.isChinaPhoneLegal(mAccountNumber)) {
          list = new String[] { "密码登录", "短信验证码登录" };
        } else {
          list = new String[] { "密码登录" };
        }
        AlertView mAlertViewExt =
            new AlertView.Builder().setContext(LegalLoginAuthActivity.this).setStyle(AlertView.Style.ActionSheet)
                .setCancelText("取消").setOthers(list).setOnItemClickListener(new OnItemClickListener() {
              @Override public void onItemClick(Object o, int position) {
                Intent intent = new Intent();
                // Positions index into list: 0 is password login, 1 is SMS code login, and both
                // replace this page by finishing it. Any other position is only logged.
                switch (position) {
                  case 0:
                    intent.putExtra("legalPwdLogin", true);
                    intent.setClass(LegalLoginAuthActivity.this, ZWLoginActivityV3.class);
                    startActivity(intent);
                    finish();
                    break;
                  case 1:
                    Tools.showToast("短信验证码登录");
                    intent.putExtra("phone", mAccountNumber);
                    intent.putExtra("userId", mUserId);
                    intent.putExtra("fromRegister", fromRegister);
                    intent.setClass(LegalLoginAuthActivity.this, LegalLoginSendCodeActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                  default:
                    LogUtil.w("未处理第 " + position + " 个的回调");
                    break;
                }
              }
            }).build();
        mAlertViewExt.show();
      }
    });
    mFaceLoginBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Map<String, Object> faceInitReqMap = new HashMap<>();
        // A non-empty bizKey is sent on its own; otherwise certNo, name and certType "1" identify
        // the person.
        if (!TextUtils.isEmpty(mBizKey)) {
          faceInitReqMap.put("bizKey", mBizKey);
        } else {
          faceInitReqMap.put("certNo", mCertNo);
          faceInitReqMap.put("name", mName);
          faceInitReqMap.put("certType", "1");
        }
        IConfigService configService =
            (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        // If the config service is null, or the value is anything other than exactly "true", the
        // default channel is kept and no verifyChannel is sent.
        boolean useKexinFaceRecognition =
            configService != null && "true".equals(configService.getConfig("use_kexin_face_recognition"));
        if (useKexinFaceRecognition) {
          faceInitReqMap.put("verifyChannel", "kexin");
        }
        mLegalLoginPresenter.faceInit(faceInitReqMap);
      }
    });
    findViewById(com.ali.zw.router.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Required by the view contract; this page has no prepare step to handle.
   */
  @Override public void loginPrepareSuccess(LoginPrepareResult result) {

  }

  /**
   * Reads the config again, separately from the click handler that decided whether verifyChannel
   * was sent. Both reads must agree so the capture flow matches the init request.
   */
  @Override public void faceInitSuccess(String outerOrderNo, String bizNo) {
    IConfigService configService =
        (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
    boolean useKexinFaceRecognition =
        configService != null && "true".equals(configService.getConfig("use_kexin_face_recognition"));
    if (!useKexinFaceRecognition) {
      zmFaceRecognition(outerOrderNo, bizNo);
    } else {
      ctidFaceRecognition(outerOrderNo);
    }
  }

  /**
   * certifyId receives the bizNo from faceInit, while outerOrderNo is reused as the credential's
   * bizNo for login. A result that is neither canceled nor passed does nothing: no toast and no
   * login.
   */
  private void zmFaceRecognition(String outerOrderNo, String certifyId) {
    ZmCertHelper.launch(this, certifyId, outerOrderNo, new ZmCertCallback() {
      @Override public void onResult(boolean canceled, boolean passed, String message) {
        if (canceled) {
          ToastUtil.showToast("您取消了人脸识别~");
          return;
        }
        if (passed) {
          Map<String, Object> loginMap = new HashMap<>();
          loginMap.put("loginType", "face");
          loginMap.put("identifier", mAccountNumber);
          Map<String, String> credentialMap = new HashMap<>();
          credentialMap.put("bizNo", outerOrderNo);
          credentialMap.put("loginType", "1");
          credentialMap.put("userId", mUserId);
          loginMap.put("credential", credentialMap);
          // The dialog stays up until getUserInfoSuccess runs or a LEGAL_REQUEST_FAIL event
          // arrives.
          showDialog();
          mLegalLoginPresenter.doLogin(loginMap);
        }
      }
    });
  }

  /**
   * Unlike the other path, this one sends loginType "faceLogin" with an areaCode and the captured
   * "bitmap" encoded as a string. Its credential carries no loginType. The capture is started with
   * null as its second argument.
   */
  private void ctidFaceRecognition(String outerOrderNo) {
    IEPFaceRecognitionFactoryService faceRecognitionFactoryService =
        (IEPFaceRecognitionFactoryService) ServiceManager.getInstance()
            .getService(IEPFaceRecognitionFactoryService.class.getName());
    faceRecognitionFactoryService.getRecognitionService("CtidRecognition").faceCapture(LegalLoginAuthActivity.this,
        null, new IEPFaceCaptureCallback() {
          @Override public void onSuccess(Map<String, Object> result) {
            Map<String, Object> loginMap = new HashMap<>();
            loginMap.put("loginType", "faceLogin");
            loginMap.put("identifier", mAccountNumber);
            // Uses "330000" when nothing is stored under "city_location".
            loginMap.put("areaCode", SharedPreferencesUtil.getString("city_location", "330000"));
            Map<String, String> credentialMap = new HashMap<>();
            credentialMap.put("bizNo", outerOrderNo);
            credentialMap.put("faceData", Picture2StringUtil.convertBitmap2String((Bitmap) result.get("bitmap")));
            credentialMap.put("userId", mUserId);
            loginMap.put("credential", credentialMap);
            showDialog();
            mLegalLoginPresenter.doLogin(loginMap);
          }

          @Override public void onFail(Map<String, Object> result) {
            ToastUtil.showToast(String.valueOf(result.get("failMessage")));
          }

          @Override public void onCancel(Map<String, Object> result) {
            ToastUtil.showToast("人脸认证已取消");
          }
        });
  }

  /**
   * Tracks the success event, then passes both tokens to the presenter. The presenter reports back
   * through getUserInfoSuccess.
   */
  @Override public void legalLoginSuccessV3(String accessToken, String ssoToken) {
    trackFaceLoginSuccessEvent();
    mLegalLoginPresenter.getUserInfo(accessToken, ssoToken);
  }

  @Override public void getUserInfoSuccess() {
    dismissDialog();
    AccountPsidHelper.getInstance().refreshPsid();
    //只需关闭本页时直接结束，否则进入首页
    if(mJustFinishAfterLogin){
      finish();
    }else {
      Intent intent = new Intent(LegalLoginAuthActivity.this, MainActivity.class);
      intent.putExtra("showLegalAuthTip", fromRegister);
      startActivity(intent);
    }
    // Posted in both branches, after navigation has started.
    EventBus.getDefault().post(LEGAL_LOGIN_SUCCESS);
    // Builds agent info from the current AccountManager state, so it must run after user info has
    // loaded.
    LegalCertHelper.setInfo(AccountUtil.generateLegalAgentInfo(AccountManager.getInstance(getApplicationContext())));
  }

  private void trackFaceLoginSuccessEvent() {
    Map<String, String> props = new HashMap<>();
    props.put("action", "success");
    ZWMonitorUtils.traceClickEvent("Page_Legal_Auth", "login_v4_event_legal", props);
  }

  /**
   * Receives every String posted on the default EventBus, on the main thread; only
   * LEGAL_REQUEST_FAIL triggers any action.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void dismissAllLoadingDialog(String result) {
    if (LEGAL_REQUEST_FAIL.equals(result)) {
      dismissDialog();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (mLegalLoginPresenter != null) {
      mLegalLoginPresenter.onDestroy();
    }
    // The guard keeps unregister from failing if the activity is destroyed before initViews
    // registered it.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
