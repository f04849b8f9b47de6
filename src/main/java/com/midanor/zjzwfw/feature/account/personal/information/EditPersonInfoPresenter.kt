/*
 * Builds user-info update requests for the personal account and sends them through the shared
 * PersonalAccountRepo, with results delivered on the Android main thread. Each license-style edit
 * starts from the values saved in SharedPreferences, replaces only the field being edited, tags
 * the body with its own pointTaskId and sends the whole body, so the other fields go out as they
 * are stored locally. The nickname edit skips this body and passes just the new name with the
 * current token.
 */
package com.midanor.zjzwfw.feature.account.personal.information

import com.midanor.zhengwuwang.utils.SharedPreferencesUtil
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.ali.zw.biz.account.model.personal.UserInfoBody

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

class EditPersonInfoPresenter {
    private val repo = PersonalAccountRepo.getInstance()

    /**
     * Builds a fresh body on every call from the stored passport, officer, permit and driver
     * license values plus the current token, so a change made for one request is never carried
     * into the next.
     */
    private fun getOrigin(): UserInfoBody {
        return UserInfoBody(
                SharedPreferencesUtil.getString("passport", ""),
                SharedPreferencesUtil.getString("officerlicense", ""),
                SharedPreferencesUtil.getString("permitlicense", ""),
                SharedPreferencesUtil.getString("driverlicense", ""),
                "",
                AccountUtil.getTokenOrEmpty())
    }

    fun modifyNickName(nickName: String): Maybe<AccountPointTaskBean> {
        return repo.modifyNickName(nickName, AccountUtil.getTokenOrEmpty()).observeOn(AndroidSchedulers.mainThread())
    }

    fun modifyPassport(newPassport: String): Maybe<AccountPointTaskBean> {
        val origin = getOrigin()
        origin.passport = newPassport
        // Each modify method sets a different pointTaskId alongside its field, and every one
        // returns the repo reply as an AccountPointTaskBean.
        origin.pointTaskId = "writePassport"
        return repo.modifyUserInfo(origin).observeOn(AndroidSchedulers.mainThread())
    }

    fun modifyMilitaryRank(militaryRank: String): Maybe<AccountPointTaskBean> {
        val origin = getOrigin()
        origin.officerlicense = militaryRank
        origin.pointTaskId = "writeOfficerlicense"
        return repo.modifyUserInfo(origin).observeOn(AndroidSchedulers.mainThread())
    }

    fun modifyTrafficPermit(trafficPermit: String): Maybe<AccountPointTaskBean> {
        val origin = getOrigin()
        origin.permitlicense = trafficPermit
        origin.pointTaskId = "writePermitlicense"
        return repo.modifyUserInfo(origin).observeOn(AndroidSchedulers.mainThread())
    }

    fun modifyDriverLicense(driverLicense: String): Maybe<AccountPointTaskBean> {
        val origin = getOrigin()
        origin.driverlicense = driverLicense
        origin.pointTaskId = "writeDriverlicense"
        return repo.modifyUserInfo(origin).observeOn(AndroidSchedulers.mainThread())
    }

}
