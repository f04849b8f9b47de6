/*
 * Phone-number binding for a personal account through native RxJava calls. sendSmsCaptcha takes a
 * phone number, and bind takes that number with a captcha and may yield an AccountPointTaskBean.
 */
package com.midanor.zjzwfw.feature.account.personal.phone

import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.j2c.enhance.SoLoad371662184

import io.reactivex.Completable
import io.reactivex.Maybe

class EditPhonePresenter {

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", EditPhonePresenter::class.java)
        }
    }

    private val repo = PersonalAccountRepo.getInstance()

    /**
     * 绑定手机号码
     */
    external fun bind(phone: String, captcha: String): Maybe<AccountPointTaskBean>

    /**
     * Returns a Completable, which signals only completion or error and carries no value.
     */
    external fun sendSmsCaptcha(phone: String): Completable
}
