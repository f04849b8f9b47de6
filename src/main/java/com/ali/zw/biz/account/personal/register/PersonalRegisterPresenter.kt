/*
 * Wraps the shared account repository's calls for personal-account sign-up: sending and checking
 * SMS captchas, logging in by code, registering by phone or by card, loading the nationality list
 * and fetching user info. Every method hands its repository stream back with results re-delivered
 * on the Android main thread, so subscribers can update views directly. The repository decides
 * where the work runs, because observeOn only moves what happens downstream.
 */
package com.ali.zw.biz.account.personal.register

import android.content.Context

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.ali.zw.biz.account.model.auth.LoginByAliResultBean
import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.ali.zw.biz.account.model.personal.RegisterBody
import com.ali.zw.biz.account.model.personal.RegisterByCardBody
import com.ali.zw.biz.common.ZhengwuwangApplication
import com.ali.zw.framework.tools.DeviceUuidFactory
import com.alibaba.zjzwfw.account.ZWLoginController

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The application context goes to the login controller and is also used when registering to read
 * the device UUID.
 */
class PersonalRegisterPresenter(private val appContext: Context):ZWLoginController(appContext) {
    /**
     * Taken from getInstance rather than created here, so this presenter works with the same
     * repository object as the other account presenters.
     */
    private val repo: PersonalAccountRepo = PersonalAccountRepo.getInstance()

    fun sendCaptcha(phone: String): Completable = repo.sendRegSmsCaptcha(phone).observeOn(AndroidSchedulers.mainThread())

    fun validateCaptcha(phone: String, code: String): Completable = repo.validRegisterCode(phone, code).observeOn(AndroidSchedulers.mainThread())

    fun authByCode(phone: String, code: String): Single<LoginByAliResultBean>? = repo.authByCode(phone,code).observeOn(AndroidSchedulers.mainThread())

    fun register(phone: String, password: String, captcha: String, registerZgzwfw: Boolean): Single<AccountPointTaskBean> {
        // Adds the application's device id and a UUID from DeviceUuidFactory to the form values.
        // The boolean is sent as text: true becomes "1", false becomes "0".
        return repo.personRegister(RegisterBody(phone, password, captcha, ZhengwuwangApplication.deviceId, DeviceUuidFactory.getUuid(appContext), if (registerZgzwfw) "1" else "0"))
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun personRegisterByCard(body: RegisterByCardBody): Completable =
            repo.personRegisterByCard(body)
                .observeOn(AndroidSchedulers.mainThread())

    fun fetchNationalityList(): Single<List<String>> = repo.fetchNationalityList().observeOn(AndroidSchedulers.mainThread())

    fun sendSmsCode(phone: String): Completable = repo.sendSmsCode(phone)
            .observeOn(AndroidSchedulers.mainThread())

    //get用户信息

    fun getUserInfo(uuid: String, skipCache: Boolean): Observable<PersonInfoBean>? = repo.getUserInfo(uuid,skipCache).observeOn(AndroidSchedulers.mainThread())

}
