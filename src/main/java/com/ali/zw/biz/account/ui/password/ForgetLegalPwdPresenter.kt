/*
 * Starts password recovery for a legal account. Fetching an image captcha stores its id, which
 * checkCaptcha needs, so getImgCaptcha must succeed first. getCheckWays loads the verification
 * options for an account name.
 */
package com.ali.zw.biz.account.ui.password

import com.ali.zw.biz.account.LegalAccountRepo
import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.account.model.legal.CheckWayBean
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class ForgetLegalPwdPresenter {

    /**
     * Holds the first element of the last fetched captcha pair and stays null until a fetch
     * succeeds.
     */
    private var mCaptchaId: String? = null

    private val repo: LegalAccountRepo = LegalAccountRepo.getInstance()

    fun getImgCaptcha(): Single<String> {
        return repo.forgetPwdGetCaptcha()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { it -> mCaptchaId = it.first }
                .map { it.second }
    }

    fun checkCaptcha(captcha: String): Completable {
        val captchaId = mCaptchaId
        return if (captchaId == null) {
            // Without an id, the check fails at once with no repository call.
            Completable.error(ApiException("请先获取验证码"))
        } else {
            repo.forgetPasswordCheckCaptcha(captcha, captchaId).observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun getCheckWays(accountName: String): Single<CheckWayBean> {
        return repo.forgetPasswordCheckWayForFr(accountName)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
