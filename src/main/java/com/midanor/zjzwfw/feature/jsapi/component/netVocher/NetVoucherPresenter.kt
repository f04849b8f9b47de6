/*
 * Sends the net voucher authorization request: commit packs the ticket, business number, password
 * and picture data with the current account token into one body for UserRepo.
 */
package com.midanor.zjzwfw.feature.jsapi.component.netVocher

import com.ali.zw.biz.rxdatasource.model.NetVoucherAuthBody
import com.ali.zw.biz.rxdatasource.model.NetVoucherResultBean
import com.ali.zw.biz.rxdatasource.module.user.UserRepo
import com.ali.zw.framework.tools.AccountUtil

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class NetVoucherPresenter(private val repo: UserRepo) {


    /**
     * Results are delivered on the Android main thread, so subscribers may update views directly.
     */
    fun commit(ticketId: String, bizNo: String, pwd: String,picData: String): Single<NetVoucherResultBean> =
        repo.netVoucherAuthForJsApi(NetVoucherAuthBody(AccountUtil.getTokenOrEmpty(), ticketId, bizNo, pwd,picData))
            .observeOn(AndroidSchedulers.mainThread())

}
