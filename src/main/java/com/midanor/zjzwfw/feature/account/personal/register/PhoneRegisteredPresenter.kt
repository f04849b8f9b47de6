/*
 * Drives recovering an account by phone as a chain of repository calls: check the phone, send and
 * check an SMS code, check the user's identity details, then set a new password. Each step takes
 * the setup number for its stage. The last two steps read the serial number from shared
 * preferences, so it must be stored there before they run. Results are observed on the main
 * thread.
 */
package com.midanor.zjzwfw.feature.account.personal.register

import com.midanor.zhengwuwang.utils.SharedPreferencesUtil
import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.personal.RetrievePhoneValidBean
import com.ali.zw.biz.account.model.personal.SetPwdBody
import com.ali.zw.biz.account.model.personal.ValidateSmsCaptchaResultBean
import com.ali.zw.biz.account.model.personal.ValidateUserToFoundPhoneBody
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class PhoneRegisteredPresenter {
    private val repo = PersonalAccountRepo.getInstance()

    /**
     * 找回手机号是否可用
     */
    fun retrievePhoneValid(phone: String): Single<RetrievePhoneValidBean> {
        return repo.retrievePhoneValid(phone).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 根据serialNum找回手机号发送短信验证码
     */
    fun sendCaptcha(serialNum: String): Completable {
        // Unlike the later steps, this one takes the serial number from the caller.
        return repo.retrievePhoneSendSmsCaptcha(serialNum).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 根据验证码验证
     */
    fun validateCaptcha(serialNum: String, setupnum1: String, code: String): Single<ValidateSmsCaptchaResultBean> {
        return repo.retrievePhoneValidateSmsCaptcha(serialNum, setupnum1, code).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 验证用户信息
     */
    fun validateUserInfo(setupnum2: String, username: String, idnum: String, sex: String, nation: String): Single<String> {
        // A missing entry falls back to an empty string, which is then sent unchanged.
        val serialnum = SharedPreferencesUtil.getString("serialnum", "")
        return repo.retrievePhoneValidateUserInfo(ValidateUserToFoundPhoneBody(serialnum, setupnum2, username, idnum, sex, nation)).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 设置新密码
     */
    fun setPwd(setupnum3: String, password: String, username: String, idnum: String, sex: String, nation: String): Completable {
        val serialnum = SharedPreferencesUtil.getString("serialnum", "")
        // city_location likewise defaults to empty when it is not stored.
        val city_location = SharedPreferencesUtil.getString("city_location", "")
        return repo.retrievePhoneSetPwd(SetPwdBody(serialnum, setupnum3, password, username, idnum, sex, nation, city_location)).observeOn(AndroidSchedulers.mainThread())
    }
}
