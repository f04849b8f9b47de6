/*
 * Declares a presenter with two external methods, both RxJava Singles backed by the native
 * library: one emits an ImageCaptchaBean, and the other takes an account and a captcha and emits a
 * ConfirmAccountBean.
 */
package com.midanor.zjzwfw.feature.account.personal.password

import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.personal.ConfirmAccountBean
import com.ali.zw.biz.account.model.personal.ImageCaptchaBean
import com.j2c.enhance.SoLoad371662184
import io.reactivex.Single

class ForgetPwdPresenter {

    private val repo: PersonalAccountRepo = PersonalAccountRepo.instance

    /**
     * Starts null, and no Kotlin line here assigns it.
     */
    private var mCaptchaId: String? = null

    companion object {
        init {
            // Loads the library that provides the external function bodies
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ForgetPwdPresenter::class.java)
        }
    }

    external fun checkCaptcha(account: String, captcha: String): Single<ConfirmAccountBean>

    external fun getImgCaptcha(): Single<ImageCaptchaBean>
}
