/*
 * Declares a presenter built with an application Context whose eight external methods return
 * RxJava Completables, except initZhima, which emits a ZmCertBizDataBean; the native library
 * loaded in the companion init supplies every body.
 */
package com.midanor.zjzwfw.feature.account.personal.password

import android.content.Context
import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.j2c.enhance.SoLoad371662184
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.jvm.JvmOverloads

class ForgetPwdRetrievePresenter constructor(private val appContext: Context) {

    private val repo: PersonalAccountRepo = PersonalAccountRepo.instance

    companion object {
        init {
            // Loads the library that provides the external function bodies
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ForgetPwdRetrievePresenter::class.java)
        }
    }

    /**
     * Takes no phone argument, so the caller does not choose the recipient.
     */
    external  fun sendSmsCaptcha(): Completable

    /**
     * JvmOverloads also gives Java callers a one-argument form, and checkSmsCaptcha("123456")
     * passes idCard as null.
     */
    @JvmOverloads
    external  fun checkSmsCaptcha(captcha: String, idCard: String? = null): Completable

    external  fun sendEmailCaptcha(): Completable

    @JvmOverloads
    external  fun checkEmailCaptcha(captcha: String, idCard: String? = null): Completable

    external fun initZhima(): Single<ZmCertBizDataBean>

    external fun validateByZhima(bizNo: String): Completable

    external fun validateByAlipay(authCode: String): Completable

    external fun setNewPwd(password: String): Completable
}
