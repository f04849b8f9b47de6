/*
 * Ends the current session. All local account data, caches, cookies, site info and legal cert info
 * are cleared synchronously when logout() is called, and only then is the server logout request
 * returned as a Completable. Push tags are unbound after the server call completes.
 */
package com.alibaba.zjzwfw.account;

import android.content.Context;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.common.site.manager.SiteInfoSharedPreferences;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.gov.external.cert.LegalCertHelper;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ZWLogoutController {
  Context applicationContext;

  private ZWLogoutController() { }

  public ZWLogoutController(Context applicationContext) {
    this.applicationContext = applicationContext;
  }

  final PersonalAccountRepo repo = PersonalAccountRepo.getInstance();

  public Completable logout() {
    // Read first, before clearAccountInfo runs below, so the server request is sent with the token
    // as it was when logout began.
    String tokenOrEmpty = AccountUtil.getTokenOrEmpty();
    com.midanor.dtbase.utils.Tools.removeCookies(Tools.getContext());
    //数据清除
    ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("select_hot_booth");
    ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("get_message_list");
    ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("user_personal_setting");
    ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("legal_personal_setting");
    ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("system_message");
    ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("receiving_address");

    DataAnalysisHelper.INSTANCE.clearUserIdAfterLogout();
    // These steps run when logout() is called, not when the Completable is subscribed, so local
    // state is cleared even if the server call never runs or fails.
    AccountManager.getInstance(applicationContext).clearAccountInfo();
    ZhengwuwangApplication.getInstance().setDatabase();
    LegalCertHelper.setInfo(null);
    SiteInfoSharedPreferences.getInstance().clearSiteInfo();
    return repo.logout(tokenOrEmpty, ZhengwuwangApplication.deviceId, DeviceUuidFactory.getUuid(applicationContext))
            .doOnComplete(()-> unbindTagForAliPush())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Picks tags from AccountHelper.accountType at the time the call completes, using the same
   * mapping as the login binding (2 gives legal, 4 gives personal and civilServant, otherwise
   * personal). Exceptions are logged and swallowed.
   */
  private void unbindTagForAliPush() {
    CloudPushService pushService = PushServiceFactory.getCloudPushService();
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
        pushService.unbindTag(1, tags, null, null);
      }
    } catch (Exception e) {
      LogUtil.w("unbindTagForAliPush fail", e);
    }
  }
}
