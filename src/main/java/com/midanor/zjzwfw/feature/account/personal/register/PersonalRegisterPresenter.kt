/*
 * Wraps the personal-registration calls of the shared account repository: sending and checking SMS
 * captchas, phone registration, registration by identity card and the nationality list. Each call
 * only adds a main-thread observeOn, so results reach the UI thread, and the order of the calls is
 * left to the caller.
 */
package com.midanor.zjzwfw.feature.account.personal.register

import android.content.Context
import com.ali.zw.biz.common.ZhengwuwangApplication
import com.midanor.zhengwuwang.utils.DeviceUuidFactory
import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.ali.zw.biz.account.model.personal.RegisterBody
import com.ali.zw.biz.account.model.personal.RegisterByCardBody
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * appContext is used only to read the device UUID for registration.
 */
class PersonalRegisterPresenter(private val appContext: Context) {
    private val repo = PersonalAccountRepo.getInstance()

    fun sendCaptcha(phone: String): Completable {
        return repo.sendRegSmsCaptcha(phone).observeOn(AndroidSchedulers.mainThread())
    }

    fun validateCaptcha(phone: String, code: String): Completable {
        return repo.validRegisterCode(phone, code).observeOn(AndroidSchedulers.mainThread())
    }

    fun register(
        phone: String,
        password: String,
        captcha: String,
        registerZgzwfw: Boolean
    ): Single<AccountPointTaskBean> {
        // The body adds the app's device id and the device UUID, and registerZgzwfw becomes "1"
        // when true, else "0".
        return repo.personRegister(
            RegisterBody(
                phone,
                password,
                captcha,
                ZhengwuwangApplication.deviceId,
                DeviceUuidFactory.getUuid(appContext),
                if (registerZgzwfw) "1" else "0"
            )
        ).observeOn(AndroidSchedulers.mainThread())
    }

    fun personRegisterByCard(body: RegisterByCardBody): Completable {
        return repo.personRegisterByCard(body).observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchNationalityList(): Single<List<String>> {
        return repo.fetchNationalityList().observeOn(AndroidSchedulers.mainThread())
    }
}
