/*
 * Changes the password of a personal account through a native method that returns a Completable.
 * repo holds the instance from PersonalAccountRepo.getInstance(), taken when the presenter is
 * built.
 */
package com.midanor.zjzwfw.feature.account.personal.password

import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.j2c.enhance.SoLoad371662184

import io.reactivex.Completable

class ResetPwdPresenter {

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ResetPwdPresenter::class.java)
        }
    }

    external fun resetPassword(oldPwd: String, newPwd: String): Completable

    private val repo: PersonalAccountRepo = PersonalAccountRepo.getInstance()

}
