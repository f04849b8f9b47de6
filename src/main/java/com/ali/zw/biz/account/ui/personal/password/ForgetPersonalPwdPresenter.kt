/*
 * Runs the forgotten-password flow by forwarding each step to the repository and delivering
 * results on the main thread. Every call carries the serial number of the session. The
 * verification calls also take a step argument and return a Single<String>. The identity can be
 * proven by SMS or email captcha, security questions, Alipay, Zhima or the Kx check. setNewPwd
 * then completes without a value.
 */
package com.ali.zw.biz.account.ui.personal.password

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Description: 忘记密码presenter
 */
class ForgetPersonalPwdPresenter {

    private val repo = PersonalAccountRepo.getInstance()

    //发送短信验证码
    fun sendSmsCaptcha(serialNum: String): Completable {
        return repo.forgetPwdSendSmsCaptcha(serialNum)
            .observeOn(AndroidSchedulers.mainThread())
    }

    //校验短信验证码
    fun checkSmsCaptcha(
        serialNum: String,
        stepNum: String,
        captcha: String,
        idCard: String?,
        cardType: String?
    ): Single<String> {
        // idCard and cardType may be null and are passed through unchanged.
        return repo.forgetPwdValidSmsCode(serialNum, stepNum, captcha, idCard, cardType)
            .observeOn(AndroidSchedulers.mainThread())
    }

    //发送邮件验证码
    fun sendEmailCaptcha(serialNum: String): Completable {
        return repo.forgetPwdSendEmailCaptcha(serialNum)
            .observeOn(AndroidSchedulers.mainThread())
    }

    //校验邮件验证码
    fun checkEmailCaptcha(
        serialNum: String,
        stepNum: String,
        captcha: String,
        idCard: String?,
        cardType: String?
    ): Single<String> {
        return repo.forgetPwdValidEmailCode(serialNum, stepNum, captcha, idCard, cardType)
            .observeOn(AndroidSchedulers.mainThread())
    }

    //校验互留问题
    fun checkQAndA(
        serialNum: String,
        stepNum: String,
        question: String,
        answer: String,
        idNum: String? = null,
        cardType: String?
    ): Single<String> {
        // idNum defaults to null but cardType has no default, so a caller that omits idNum must
        // pass cardType by name, e.g. checkQAndA(s, n, q, a, cardType = t).
        return repo.forgetPwdValidateQA(serialNum, stepNum, question, answer, idNum, cardType)
            .observeOn(AndroidSchedulers.mainThread())
    }

    //校验支付宝
    fun validateByAlipay(
        serialNum: String,
        stepNum: String,
        authCode: String
    ): Single<String> {
        return repo.forgetPwdValidateByAlipay(serialNum, stepNum, authCode)
            .observeOn(AndroidSchedulers.mainThread())

    }

    //初始化芝麻认证
    fun initZhima(serialNum: String): Single<ZmCertBizDataBean> {
        // Only the serial number is taken from the caller, and the Single yields the bean that
        // validateByZhima's bizNo is then checked against.
        return repo.forgetPwdZhimaInit(serialNum, "")
            .observeOn(AndroidSchedulers.mainThread())
    }

    //校验芝麻
    fun validateByZhima(
        serialNum: String,
        stepNum: String,
        bizNo: String
    ): Single<String> {
        return repo.forgetPwdValidateByZhima(serialNum, stepNum, bizNo)
            .observeOn(AndroidSchedulers.mainThread())
    }

    //校验可信密度
    fun validateByKx(
        serialNum: String,
        setupNum1: String,
        picStr: String,
        fromMainland: Boolean
    ): Single<String> {
        // Unlike the other verifiers, this one names its step argument setupNum1 and also takes a
        // fromMainland flag and a picture string.
        return repo.forgetPwdValidateByKx(serialNum, setupNum1, picStr, fromMainland)
            .observeOn(AndroidSchedulers.mainThread())
    }

    //校验通过，设置新密码
    fun setNewPwd(
        serialNum: String,
        stepNum: String,
        password: String
    ): Completable {
        // Completable reports only success or the error, with no value.
        return repo.forgetPwdSetNewPwd(serialNum, stepNum, password)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
