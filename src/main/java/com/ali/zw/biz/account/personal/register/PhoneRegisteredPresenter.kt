/*
 * Runs phone-based password recovery as a series of repository calls in this order: check the
 * phone number, send an SMS using a serial number, check the code, check the user's identity, then
 * set a new password. The setupnum values for each step are passed through unchanged. The last two
 * steps do not take the serial number as a parameter. They read it from SharedPreferences under
 * "serialnum", and if nothing is stored there the empty default is sent. The final step also adds
 * the stored "city_location", which likewise defaults to empty.
 */
package com.ali.zw.biz.account.personal.register

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.personal.RetrievePhoneValidBean
import com.ali.zw.biz.account.model.personal.SetPwdBody
import com.ali.zw.biz.account.model.personal.ValidateSmsCaptchaResultBean
import com.ali.zw.biz.account.model.personal.ValidateUserToFoundPhoneBody
import com.ali.zw.framework.tools.SharedPreferencesUtil

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Holds no state apart from the repository. Any state between the steps is carried by the values
 * the caller passes and by what is stored in SharedPreferences.
 */
class PhoneRegisteredPresenter {
    /**
     * This is the same repository instance that the registration presenter gets from getInstance.
     */
    private val repo: PersonalAccountRepo = PersonalAccountRepo.getInstance()
    //查询号码是否合法和有效
    fun retrievePhoneValid(phone: String): Single<RetrievePhoneValidBean> = repo.retrievePhoneValid(phone).observeOn(AndroidSchedulers.mainThread())

    //找回密码发送短信
    fun sendCaptcha(serialNum: String): Completable = repo.retrievePhoneSendSmsCaptcha(serialNum).observeOn(AndroidSchedulers.mainThread())

    //找回密码核对手机
    fun validateCaptcha(serialNum: String, setupnum1: String, code: String): Single<ValidateSmsCaptchaResultBean> = repo.retrievePhoneValidateSmsCaptcha(serialNum,setupnum1,code).observeOn(AndroidSchedulers.mainThread())

    //找回密码核对信息
    fun validateUserInfo(setupnum2: String, username: String, idnum: String, sex: String, nation: String): Single<String> = repo.retrievePhoneValidateUserInfo(ValidateUserToFoundPhoneBody(SharedPreferencesUtil.getString("serialnum", ""),
                setupnum2, username, idnum, sex, nation))
                .observeOn(AndroidSchedulers.mainThread())
    //找回密码设置新密码
    fun setPwd(setupnum3: String, password: String, username: String, idnum: String, sex: String, nation: String): Completable = repo.retrievePhoneSetPwd(SetPwdBody(SharedPreferencesUtil.getString("serialnum", ""),
                setupnum3, password, username, idnum, sex, nation, SharedPreferencesUtil.getString("city_location", "")))
                .observeOn(AndroidSchedulers.mainThread())

}
