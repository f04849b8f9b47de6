/*
 * Runs the image-captcha check of password recovery. getImgCaptcha fetches a captcha and remembers
 * its id. checkCaptcha then sends that id with the account and the typed answer, so getImgCaptcha
 * has to succeed first.
 */
package com.ali.zw.biz.account.ui.password

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.account.model.personal.ConfirmAccountBean
import com.ali.zw.biz.account.model.personal.ImageCaptchaBean

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class ForgetPwdPresenter {
    private val repo = PersonalAccountRepo.getInstance()
    /**
     * Set only by a successful getImgCaptcha. A failed fetch leaves any earlier id in place.
     */
    private var mCaptchaId: String? = null

    fun getImgCaptcha(): Single<ImageCaptchaBean> {
        return repo.forgetPwdGetCaptcha()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { t -> this.mCaptchaId = t.imgcodeid }
    }

    fun checkCaptcha(account: String, captcha: String, cardType: Int? = null): Single<ConfirmAccountBean> {
        // With no stored id the repo is never called, and the Single fails at once with an
        // ApiException that asks the user to get the captcha first.
        return if (mCaptchaId != null)
            repo.forgetPasswordCheckCaptcha(account, captcha, mCaptchaId!!, cardType)
                .observeOn(AndroidSchedulers.mainThread())
        else
            Single.error<ConfirmAccountBean>(ApiException("请先获取验证码"))
    }

}
