package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.midanor.zjzwfw.rxdatasource.datasource.UserDataSource
import com.midanor.zjzwfw.rxdatasource.model.CollectedNewsBean
import com.midanor.zjzwfw.rxdatasource.model.CollectedNewsBody
import com.midanor.zjzwfw.rxdatasource.model.InitPoliceCertAuthBody
import com.midanor.zjzwfw.rxdatasource.model.InitZmRealAuthTicationBody
import com.midanor.zjzwfw.rxdatasource.model.NetVoucherAuthBody
import com.midanor.zjzwfw.rxdatasource.model.NetVoucherResultBean
import com.midanor.zjzwfw.rxdatasource.model.PCFaceAuthBizDataBean
import com.midanor.zjzwfw.rxdatasource.model.PointTaskBean
import com.midanor.zjzwfw.rxdatasource.model.PoliceCertH5Bean
import com.midanor.zjzwfw.rxdatasource.model.PoliceZertifyResultBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataH5Bean
import com.midanor.zjzwfw.rxdatasource.model.ZmCertifyResultBody

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File

import kotlin.jvm.JvmStatic

/**
 * Local user source that stores nothing; every method returns a fixed value or a fixed error.
 */
class UserLocalDataSource private constructor() :
    UserDataSource {

    companion object {
        private var instance: UserLocalDataSource? = null

        @JvmStatic
        fun getInstance(): UserLocalDataSource {
            if (instance == null) {
                instance =
                    UserLocalDataSource()
            }
            // The assertion holds because the check above assigns the field whenever it is null.
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            // Clearing lets the next getInstance build a fresh instance.
            instance = null
        }
    }

    override fun saveCacheOnDb(key: String, value: String) {
    }

    override fun saveCacheOnSp(key: String, value: Any) {
    }

    override fun getCacheFromDb(key: String): String? {
        // Always null, since saveCacheOnDb keeps nothing.
        return null
    }

    override fun getCollectedNewsList(type: String, token: String): Single<List<CollectedNewsBean>> {
        // Emits an empty list, so the caller sees no collected news rather than an error.
        return Single.just(mutableListOf())
    }

    override fun uploadAvatar(token: String, avatar: File): Single<PointTaskBean> {
        // Always fails with UnknownError; the avatar file is never read.
        return Single.error(UnknownError())
    }

    override fun addCollectedNews(body: CollectedNewsBody, token: String): Single<PointTaskBean> {
        // Succeeds with a default PointTaskBean, although nothing is recorded.
        return Single.just(PointTaskBean())
    }

    override fun deleteCollectedNews(id: Int, token: String): Completable {
        // Deleting always errors with UnknownError, so callers must handle onError.
        return Completable.error(UnknownError())
    }

    override fun addPointForReadAndShare(token: String, pointTaskId: String, url: String): Single<PointTaskBean> {
        return Single.just(PointTaskBean())
    }

    override fun getAlipayMicroAppAuthCode(token: String, appId: String): Single<String> {
        // Emits an empty string, not an error, so callers that need a code must check for empty.
        return Single.just("")
    }

    override fun uploadUsageLocation(token: String, areaCode: String): Completable {
        return Completable.error(UnknownError())
    }

    override fun getZmRealAuthBizData(body: InitZmRealAuthTicationBody): Single<ZmCertBizDataH5Bean> {
        return Single.just(ZmCertBizDataH5Bean())
    }

    override fun notifyZmResult(body: ZmCertifyResultBody): Completable {
        return Completable.error(UnknownError())
    }

    override fun getPCFaceAuthBizData(serialNum: String, metaInfo: String): Single<PCFaceAuthBizDataBean> {
        return Single.just(PCFaceAuthBizDataBean())
    }

    override fun getTicketForLegalPerson(token: String): Single<String> {
        // The ticket getters all emit an empty string, whatever token or code is passed.
        return Single.just("")
    }

    override fun getTicketForPerson(token: String): Single<String> {
        return Single.just("")
    }

    override fun getTicketForServant(token: String, code: String): Single<String> {
        return Single.just("")
    }

    override fun getPoliceAuthDataForJsApi(body: InitPoliceCertAuthBody): Single<PoliceCertH5Bean> {
        // Emits a default PoliceCertH5Bean; the body is ignored.
        return Single.just(PoliceCertH5Bean())
    }

    override fun notifyPoliceAuthResultForJsApi(body: PoliceZertifyResultBody): Completable {
        return Completable.error(UnknownError())
    }

    override fun netVoucherAuthForJsApi(body: NetVoucherAuthBody): Single<NetVoucherResultBean> {
        return Single.just(NetVoucherResultBean())
    }

    override fun downloadFile(downloadUrl: String, dest: File): Completable {
        // Always errors; nothing is written to dest.
        return Completable.error(UnknownError())
    }
}
