/*
 * Sends edits of the signed-in user's profile to the shared account repository and delivers each
 * result on the Android main thread. Each document edit starts from getOrigin, which rebuilds a
 * full UserInfoBody from locally stored values and the current token. It then overwrites only the
 * edited field and sets a pointTaskId string naming that field. The nickname change takes a
 * separate repository call with just the name and token.
 */
package com.ali.zw.biz.account.personal.information

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.ali.zw.biz.account.model.personal.UserInfoBody
import com.ali.zw.framework.tools.AccountUtil
import com.ali.zw.framework.tools.SharedPreferencesUtil

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

class EditPersonInfoPresenter {

    private val repo = PersonalAccountRepo.getInstance()


    // Current document values from local storage, so one field can be changed without clearing the others
    private fun getOrigin() = UserInfoBody(
        passport = SharedPreferencesUtil.getString(("passport"), ""),
        officerlicense = SharedPreferencesUtil.getString("officerlicense", ""),
        permitlicense = SharedPreferencesUtil.getString("permitlicense", ""),
        driverlicense = SharedPreferencesUtil.getString("driverlicense", ""),
        pointTaskId = "",
        token=AccountUtil.getTokenOrEmpty()
    )


    /**
     * Unlike the document edits, this call sends only the name and token, so the stored document
     * fields play no part in it.
     */
    fun modifyNickName(nickName: String) =
        repo.modifyNickName(nickName,AccountUtil.getTokenOrEmpty())
            .observeOn(AndroidSchedulers.mainThread())

    fun modifyPassport(newPassport: String): Maybe<AccountPointTaskBean> {
        // A new body is built on every call, so nothing from an earlier edit carries over. Fields
        // that are not edited take their values from storage.
        val body = getOrigin()
        body.passport = newPassport
        // getOrigin leaves pointTaskId empty, so each modify method must set its own task id. Each
        // of the four document fields uses a different id.
        body.pointTaskId = "writePassport"

        return repo.modifyUserInfo(body)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun modifyMilitaryRank(militaryRank: String): Maybe<AccountPointTaskBean> {
        val body = getOrigin()
        body.officerlicense = militaryRank
        body.pointTaskId = "writeOfficerlicense"

        return repo.modifyUserInfo(body)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun modifyTrafficPermit(trafficPermit: String): Maybe<AccountPointTaskBean> {
        val body = getOrigin()
        body.permitlicense = trafficPermit
        body.pointTaskId = "writePermitlicense"
        return repo.modifyUserInfo(body)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun modifyDriverLicense(driverLicense: String): Maybe<AccountPointTaskBean> {
        val body = getOrigin()
        body.driverlicense = driverLicense
        body.pointTaskId = "writeDriverlicense"
        return repo.modifyUserInfo(body)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
