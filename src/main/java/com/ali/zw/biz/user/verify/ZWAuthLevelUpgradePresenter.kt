/*
 * Wraps AccountAuthRepo calls for three verification routes: an Alipay auth code, a police
 * identity check with a picture, and Zhima credit certification. Each method returns an Rx
 * Completable or Single whose results are delivered on the Android main thread. Every request body
 * carries the token from AccountUtil.getTokenOrEmpty(), read at the moment the method is called.
 * For Zhima, initZhima returns a ZmCertBizDataBean whose bizNo ZWInputUserInfoActivity passes back
 * to its caller. syncZmCertifyResult takes such a bizNo together with the name and ID number.
 */
package com.ali.zw.biz.user.verify

import android.content.Context

import com.ali.zw.biz.account.AccountAuthRepo
import com.ali.zw.biz.account.model.auth.PoliceAuthBody
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBody
import com.ali.zw.biz.account.model.auth.ZmCertSyncBody
import com.ali.zw.framework.tools.AccountUtil
import com.midanor.alibabalib.ZmCertHelper

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 账号认证升级Presenter
 */
class ZWAuthLevelUpgradePresenter(private val appContext: Context) {

  private val mRepo: AccountAuthRepo = AccountAuthRepo.getInstance()

  /**
   * 向服务器更新支付宝授权码
   *
   * @param authCode 支付宝认证时获取到的授权码
   */
  fun notifyApipayAuthCode(authCode: String): Completable {
    // observeOn only moves the downstream callbacks to the main thread; the thread the request
    // itself runs on is decided inside the repo.
    return mRepo
      .authByAlipay(token = AccountUtil.getTokenOrEmpty(), authCode = authCode)
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * 警务云认证
   *
   * @param idNum 用户身份证号
   * @param idName 用户姓名
   * @param picData 图片数据
   */
  fun authByPolice(idNum: String, idName: String, picData: String): Completable {
    val body = PoliceAuthBody(
      token = AccountUtil.getTokenOrEmpty(),
      idCard = idNum,
      idName = idName,
      picData = picData)
    return mRepo
      .authByPolice(body)
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * 认证芝麻信用
   *
   * @param name 用户姓名
   * @param cardNumber 用户身份证号
   */
  fun initZhima(name: String, cardNumber: String): Single<ZmCertBizDataBean> {
    // The body is built from positional arguments, so their order must match ZmCertBizDataBody's
    // constructor. The metadata comes from ZmCertHelper, using the context held by the presenter.
    val body = ZmCertBizDataBody(
        name,
        cardNumber,
        1,
        AccountUtil.getTokenOrEmpty(),
        ZmCertHelper.getMetaInfo(appContext),
        1)
    return mRepo
      .initZhima(body)
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * 同步芝麻信用认证结果
   *
   * @param name 用户姓名
   * @param cardNumber 用户身份证号
   * @param bizNo 芝麻认证标识
   */
  fun syncZmCertifyResult(name: String, cardNumber: String, bizNo: String): Completable {
    return mRepo
      .syncAuthResultOfZhima(ZmCertSyncBody(
        bizNo = bizNo,
        idCard = cardNumber,
        name = name,
        token = AccountUtil.getTokenOrEmpty()))
      .observeOn(AndroidSchedulers.mainThread())
  }

}
