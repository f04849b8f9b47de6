/*
 * Runs the police real-name checks through UserRepo in two flows, and this instance keeps state
 * between the steps of each flow. In the first flow, prepareAuth stores the name and id card and
 * returns a ticket, and uploadResult sends that ticket back with the face picture. In the second
 * flow, prepareNetVoucherAuth stores a ticket that netVoucherAuth later sends. Each result is
 * delivered on the Android main thread.
 */
package com.midanor.zhengwuwang.ddhybridengine.controller

import android.graphics.Bitmap
import com.ali.zw.biz.rxdatasource.model.InitPoliceCertAuthBody
import com.ali.zw.biz.rxdatasource.model.NetVoucherAuthBody
import com.ali.zw.biz.rxdatasource.model.NetVoucherResultBean
import com.ali.zw.biz.rxdatasource.model.PoliceZertifyResultBody
import com.ali.zw.biz.rxdatasource.module.user.UserRepo
import com.ali.zw.framework.tools.AccountUtil
import com.sensetime.liveness.auth.PoliceAuthManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 公安实名认证页面的 Presenter。
 */
class SilentLivenessPresenter(private val repo: UserRepo) {

    /**
     * Set by prepareAuth and sent again by uploadResult, so uploadResult must follow prepareAuth
     * on the same instance; otherwise both go as null.
     */
    private var mName: String? = null
    private var mIdCard: String? = null

    /**
     * Set only when prepareNetVoucherAuth succeeds; outside code can read it but not write it.
     */
    var netVoucherTicketId: String? = null
        private set

    /**
     * Sends null name and id card; the Completable finishes once the ticket is stored, and the
     * rest of the response is dropped.
     */
    fun prepareNetVoucherAuth(): Completable {
        // 获取实名认证初始化数据。
        return repo.getPoliceAuthDataForJsApi(InitPoliceCertAuthBody(AccountUtil.getTokenOrEmpty(), null, null, "")).doOnSuccess {
            netVoucherTicketId = it.ticketId
        }.ignoreElement().observeOn(AndroidSchedulers.mainThread())
    }

    fun prepareAuth(name: String, idCard: String): Single<String> {
        mName = name
        mIdCard = idCard
        // The ticket is returned rather than stored; the caller hands it back to uploadResult.
        return repo.getPoliceAuthDataForJsApi(InitPoliceCertAuthBody(AccountUtil.getTokenOrEmpty(), name, idCard, "")).map {
            it.ticketId
        }.observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadResult(ticketId: String, bitmap: Bitmap): Completable {
        return UserRepo.getInstance().notifyPoliceAuthResultForJsApi(
            PoliceZertifyResultBody(
                AccountUtil.getTokenOrEmpty(),
                ticketId,
                mName,
                mIdCard,
                PoliceAuthManager.convertPicToString(bitmap)
            )
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The network-voucher check by face: the face picture goes with the ticket that
     * prepareNetVoucherAuth got and the page's business number (no voucher password on this path).
     */
    fun netVoucherAuth(bizNo: String, bitmap: Bitmap): Single<NetVoucherResultBean> {
        // If prepareNetVoucherAuth has not succeeded, the ticket goes as an empty string rather
        // than null.
        return repo.netVoucherAuthForJsApi(
            NetVoucherAuthBody(
                AccountUtil.getTokenOrEmpty(),
                netVoucherTicketId ?: "",
                bizNo,
                "",
                PoliceAuthManager.convertPicToString(bitmap)
            )
        ).observeOn(AndroidSchedulers.mainThread())
    }
}
