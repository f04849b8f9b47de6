/*
 * Fetches legal-person info from the account repository and caches each emitted item's fields in
 * preferences before subscribers receive it.
 */
package com.midanor.zjzwfw.feature.account.legal.information

import com.midanor.zjzwfw.account.LegalAccountRepo
import com.midanor.zjzwfw.account.ktx.update
import com.ali.zw.biz.account.model.legal.LegalInfoBean
import io.reactivex.Observable

class LegalInfoPresenter {
    private val repo = LegalAccountRepo.getInstance()

    fun getInfo(): Observable<LegalInfoBean> = repo.legalInfo()
        .doOnNext { item ->
            SharedPreferenceExt.getLegal(ContextExt.get()).update {
                putString(SP_LEGAL_NAME, item.enterpriseName)
                putString(SP_LEGAL_PHONE, item.phone)
                putString(SP_LEGAL_SOCIAL, item.socialCreditCode)
                putString(SP_LEGAL_OPERATOR_NAME, item.operatorName)
                putString(SP_LEGAL_OPERATOR_CARD, item.operatorCardNo)
                // A missing auth level is stored as 0 and a missing half status as false.
                putInt(SP_LEGAL_AUTH_LEVEL, item.authLevel ?: 0)
                putBoolean(SP_LEGAL_HALF, item.halfStatus ?: false)
            }
        }
}
