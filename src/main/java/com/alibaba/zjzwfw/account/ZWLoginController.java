/*
 * Signs a user in by phone and password, by a token, by face recognition with registration, or as
 * a legal entity, and exposes the identity-verification steps used before a face login. Each login
 * method builds a request from device identifiers, the push client id and the GPS city code, then
 * calls PersonalAccountRepo or LegalAccountRepo. On success the account is stored in
 * AccountManager, the analytics user id is recorded, the database is switched and push tags are
 * bound. Results are delivered on the Android main thread.
 */
package com.alibaba.zjzwfw.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.LegalAccountRepo;
import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.helper.ApiException;
import com.ali.zw.biz.account.model.LoginBody;
import com.ali.zw.biz.account.model.TokenSNOLoginBody;
import com.ali.zw.biz.account.model.auth.AuthInitByAliBean;
import com.ali.zw.biz.account.model.auth.LoginByAliResultBean;
import com.ali.zw.biz.account.model.legal.LegalInfoBean;
import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.ali.zw.biz.account.model.personal.RegisterByFaceBody;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.main.Constant;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.gov.external.cert.LegalCertHelper;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midanor.alibabalib.ZmCertHelper;
import com.midanor.alibabalib.util.ZmCertCallback;
import com.igexin.sdk.PushManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ZWLoginController {
  /**
   * Kept from the constructor and used to read the device UUID and the push client id for every
   * request body.
   */
  Context applicationContext;

  private ZWLoginController() { }

  public ZWLoginController(Context applicationContext) {
    this.applicationContext = applicationContext;
    // Fills the shared device id when it is still empty, so that every login body built later has
    // a value for aliUUId.
    if(TextUtils.isEmpty(ZhengwuwangApplication.deviceId)) {
      ZhengwuwangApplication.initDeviceId();
    }
    accountManager = AccountManager.getInstance(applicationContext);
  }

  final PersonalAccountRepo personalRepo = PersonalAccountRepo.getInstance();
  final LegalAccountRepo legalRepo = LegalAccountRepo.getInstance();
  private AccountManager accountManager;

  /**
   * Constant.sIsLogin is set as soon as this is called, before the Single is subscribed and
   * whatever the result. Personal logins send channel "1" and the caller's cardType; legalLogin
   * sends "2" and null.
   */
  public Single<PersonInfoBean> personLogin(String phone, String password, Integer cardType) {
    Constant.sIsLogin = true;
    String aliUUId = ZhengwuwangApplication.deviceId;
    String devUUId = DeviceUuidFactory.getUuid(applicationContext);
    String personalid = PushManager.getInstance().getClientid(applicationContext);
    String districtCode = RegionUtil.INSTANCE.getGpsCityCode();
    String sChannel = "1";
    String aliToken = "";
    LoginBody loginBody = new LoginBody(phone, password, aliUUId, devUUId, personalid, districtCode, sChannel, cardType, aliToken);
    // doOnSuccess sits upstream of observeOn, so updateDataAfterLoginSuccess runs on the thread
    // the repository emits on, and only the subscriber is moved to the main thread.
    return personalRepo
        .personLogin(loginBody)
        .doOnSuccess(it -> updateDataAfterLoginSuccess(it))
        .observeOn(AndroidSchedulers.mainThread());

  }

  /**
   * Passes the four values straight to the repository with no local state changes, so nothing is
   * stored until a login call succeeds.
   */
  public Single<AuthInitByAliBean> authByAliInit(String loginname, String username, String idtype, String metainfo) {
    return personalRepo
        .authByAliInit(loginname, username, idtype, metainfo)
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Single<LoginByAliResultBean> loginByAli(String bizno) {
    return personalRepo
        .loginByAli(bizno)
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Builds the same device, push and region fields as personLogin, but sends the given token in
   * place of a phone and password.
   */
  public Single<PersonInfoBean> loginByTokenSNO(String token){
    Constant.sIsLogin = true;
    String aliUUId = ZhengwuwangApplication.deviceId;
    String devUUId = DeviceUuidFactory.getUuid(applicationContext);
    String personalid = PushManager.getInstance().getClientid(applicationContext);
    String districtCode = RegionUtil.INSTANCE.getGpsCityCode();
    String sChannel = "1";
    TokenSNOLoginBody tokenSNOLoginBody = new TokenSNOLoginBody(aliUUId,devUUId,personalid,districtCode,sChannel,token);
    return personalRepo
        .loginByTokenSNO(tokenSNOLoginBody)
        .doOnSuccess(it -> updateDataAfterLoginSuccess(it))
        .observeOn(AndroidSchedulers.mainThread());

  }

  /**
   * Chains four steps: start a face-register session, run the ZmCert face check in the given
   * activity, register with the returned biz number, then fetch user info with the resulting
   * token. Any failing step ends the stream with that error.
   */
  public Observable<PersonInfoBean> loginByFaceRegisterOrLogin(Activity context, String
                                                                        idCardNumberStr, String userNameStr) {
    PersonalAccountRepo personalAccountRepo = PersonalAccountRepo.getInstance();
    // The inner lambda is a SingleSource: it emits the session's bizNo only when the check passes,
    // and raises an ApiException when it is cancelled or fails.
    return PersonalAccountRepo.getInstance().initFaceRegister("1", idCardNumberStr, userNameStr, "").flatMap(item ->
        observer -> ZmCertHelper.launch(context, item.getUrl(), item.getBizNo(), new ZmCertCallback() {
          @Override
          public void onResult(boolean isCancel, boolean isPassed, String errorMsg) {
            if(isCancel) {
              observer.onError(new ApiException("注册失败，人脸识别被取消"));
            } else if (isPassed) {
              observer.onSuccess(item.getBizNo());
            } else {
              observer.onError(new ApiException("人脸识别失败！"));
            }
          }
        })
    ).flatMap(bizNo -> {
      // Sends the meta info from ZmCertHelper and the same device and push ids as the other login
      // bodies, so the server can tie the face check to this device.
      RegisterByFaceBody registerByFaceBody =
          new RegisterByFaceBody("1", idCardNumberStr, userNameStr, bizNo.toString(),
              ZmCertHelper.getMetaInfo(applicationContext),
              ZhengwuwangApplication.deviceId,
              DeviceUuidFactory.getUuid(applicationContext),
              PushManager.getInstance().getClientid(applicationContext),
              "", "simple" );
      return personalAccountRepo.faceRegister(registerByFaceBody);
    }).flatMapObservable(new Function<String, ObservableSource<PersonInfoBean>>() {
      @Override
      public ObservableSource<PersonInfoBean> apply(String token) throws Exception {
        return personalAccountRepo.getUserInfo(token , true);
      }
    }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<PersonInfoBean>() {
      @Override
      public void accept(PersonInfoBean personInfoBean) throws Exception {
        updateDataAfterLoginSuccess(personInfoBean);
      }
    });
  }

  public Single<LegalInfoBean> legalLogin(String account, String password) {
    Constant.sIsLogin = true;
    String aliUUId = ZhengwuwangApplication.deviceId;
    String devUUId = DeviceUuidFactory.getUuid(applicationContext);
    String personalid = PushManager.getInstance().getClientid(applicationContext);
    String districtCode = RegionUtil.INSTANCE.getGpsCityCode();
    String sChannel = "2";
    String aliToken = "";
    LoginBody loginBody = new LoginBody(account, password, aliUUId, devUUId, personalid, districtCode, sChannel, null, aliToken);
    // Does the same steps as updateDataAfterLoginSuccess except the avatar save, and also hands
    // legal agent info to LegalCertHelper.
    return legalRepo
        .legalLogin(loginBody)
        .doOnSuccess(it -> {
          accountManager.updateAccountInfo(it);
          DataAnalysisHelper.INSTANCE.recordUserIdAfterLogin(it.getUserid());
          // Comes after updateAccountInfo, so generateLegalAgentInfo reads an AccountManager that
          // already holds the new legal account.
          LegalCertHelper.setInfo(AccountUtil.generateLegalAgentInfo(accountManager));
          ZhengwuwangApplication.getInstance().setDatabase();
          bindTagForAliPush();
        })
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Shared by every personal login path. It saves the avatar URL, stores the account, records the
   * user id, switches the database and binds push tags, in that order.
   */
  public void updateDataAfterLoginSuccess(PersonInfoBean it) {
    // The value stored is the avatar AccountManager shows: the audit picture when headStatus is
    // "1", otherwise the head picture.
    if (it != null && it.getHeadpicture() != null) {
      SharedPreferencesUtil
          .putString("last_login_success_avatar", "1".equals(it.getHeadStatus()) ? it.getAuditHeadpic() : it.getHeadpicture());
    }
    // This and the steps after it run even when the avatar block was skipped because of a missing
    // head picture.
    accountManager.updateAccountInfo(it);
    DataAnalysisHelper.INSTANCE.recordUserIdAfterLogin(it.getUserid());
    ZhengwuwangApplication.getInstance().setDatabase();
    bindTagForAliPush();
  }


  private void updateMvpUserInfo() {
  }

  /**
   * Chooses the tags from AccountHelper.accountType: 2 gives {"legal"}, 4 gives {"personal",
   * "civilServant"}, and any other value, for example 3, gives {"personal"}.
   */
  private void bindTagForAliPush() {
    CloudPushService pushService = PushServiceFactory.getCloudPushService();
    // Exceptions from the push SDK are logged and swallowed, so a tag failure never fails the
    // login stream.
    try {
      if (pushService != null) {
        String[] tags;
        switch (AccountHelper.accountType) {
          case 2:
            tags = new String[]{"legal"};
            break;
          case 4:
            tags = new String[]{"personal", "civilServant"};
            break;
          default:
            tags = new String[]{"personal"};
            break;
        }

        pushService.bindTag(1, tags, null, null);
      }
    } catch (Exception e) {
      LogUtil.w("unbindTagForAliPush fail", e);
    }
  }
}
