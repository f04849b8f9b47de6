/*
 * Declares a presenter whose four methods are external: their bodies come from the native library
 * loaded in the companion init, and each returns an RxJava Single or Completable.
 */
package com.midanor.zjzwfw.feature.account.legal.password

import com.midanor.zjzwfw.account.LegalAccountRepo
import com.ali.zw.biz.account.model.legal.CheckWayBean
import com.j2c.enhance.SoLoad371662184
import io.reactivex.Completable
import io.reactivex.Single

class ForgetLegalPwdPresenter {

    private val repo: LegalAccountRepo = LegalAccountRepo.instance

    /**
     * Starts null, and no Kotlin line here assigns it.
     */
    private var mCaptchaId: String? = null

    companion object {
        /**
         * Runs during class initialization, so the library loads before any instance can call an
         * external method.
         */
        init {
            // Loads the library that provides the external function bodies
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ForgetLegalPwdPresenter::class.java)
        }
    }

    external fun getCheckWays(accountName: String): Single<CheckWayBean>

    external fun getImgCaptcha(): Single<String>

    external fun checkCaptcha(captcha: String): Completable

    external fun checkWays(accountName: String): Completable
}
