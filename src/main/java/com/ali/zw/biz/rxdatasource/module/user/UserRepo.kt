/*
 * Wraps a UserDataSource given at construction and forwards each network call to it unchanged. It
 * adds subscribeOn(Schedulers.io()) so the work a Single or Completable starts on subscription
 * runs on the IO scheduler. The three cache methods skip the wrapped source and run the
 * interface's own default bodies. One instance is kept in the companion object: the first
 * getInstance call fixes which data source is wrapped, later calls return that same object
 * whatever source they pass, and only destroyInstance lets a new one be built.
 */
package com.ali.zw.biz.rxdatasource.module.user

import com.ali.zw.biz.rxdatasource.model.CollectedNewsBean
import com.ali.zw.biz.rxdatasource.model.CollectedNewsBody
import com.ali.zw.biz.rxdatasource.model.InitPoliceCertAuthBody
import com.ali.zw.biz.rxdatasource.model.InitZmRealAuthenticationBody
import com.ali.zw.biz.rxdatasource.model.NetVoucherAuthBody
import com.ali.zw.biz.rxdatasource.model.NetVoucherResultBean
import com.ali.zw.biz.rxdatasource.model.PCFaceAuthBizDataBean
import com.ali.zw.biz.rxdatasource.model.PointTaskBean
import com.ali.zw.biz.rxdatasource.model.PoliceCertH5Bean
import com.ali.zw.biz.rxdatasource.model.PoliceZertifyResultBody
import com.ali.zw.biz.rxdatasource.model.ZmCertBizDataH5Bean
import com.ali.zw.biz.rxdatasource.model.ZmCertifyResultBody
import com.ali.zw.framework.tools.LogUtil

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlin.jvm.JvmStatic

/**
 * @description 用户模块数据仓库
 */
class UserRepo private constructor(private val remoteDataSource: UserDataSource) : UserDataSource {
    /**
     * super here resolves to the default body declared in UserDataSource, so cache reads and
     * writes never reach remoteDataSource even though the repo wraps it.
     */
    override fun getCacheFromDb(key: String): String? {
        return super.getCacheFromDb(key)
    }

    override fun saveCacheOnDb(key: String, value: String) {
        super.saveCacheOnDb(key, value)
    }

    override fun saveCacheOnSp(key: String, value: Any) {
        super.saveCacheOnSp(key, value)
    }

    /**
     * Building the Single does no work; subscribeOn only decides where the subscription, and so
     * the request, starts. No observeOn is added, so results reach subscribers on whatever thread
     * the source emits on, and callers that touch views must switch threads themselves.
     */
    override fun getAlipayMicroAppAuthCode(token: String, appId: String): Single<String> {
        return remoteDataSource.getAlipayMicroAppAuthCode(token, appId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns a Completable, so subscribers see only completion or an error, with no progress
     * values or file result.
     */
    override fun downloadFile(downloadUrl: String, dest: File): Completable {
        return remoteDataSource.downloadFile(downloadUrl, dest)
            .subscribeOn(Schedulers.io())
    }

    override fun uploadUsageLocation(token: String, areaCode: String): Completable {
        return remoteDataSource.uploadUsageLocation(token, areaCode)
            .subscribeOn(Schedulers.io())
    }

    override fun getTicketForPerson(token: String): Single<String> {
        return remoteDataSource.getTicketForPerson(token)
            .subscribeOn(Schedulers.io())
    }

    override fun getTicketForServant(token: String, code: String): Single<String> {
        return remoteDataSource.getTicketForServant(token, code)
            .subscribeOn(Schedulers.io())
    }

    override fun getTicketForLegalPerson(token: String): Single<String> {
        return remoteDataSource.getTicketForLegalPerson(token)
            .subscribeOn(Schedulers.io())
    }

    override fun getCollectedNewsList(type: String, token: String): Single<List<CollectedNewsBean>> {
        return remoteDataSource.getCollectedNewsList(type, token)
            .subscribeOn(Schedulers.io())
    }

    override fun addCollectedNews(body: CollectedNewsBody, token: String): Single<PointTaskBean> {
        return remoteDataSource.addCollectedNews(body, token)
            .subscribeOn(Schedulers.io())
    }

    override fun deleteCollectedNews(id: Int, token: String): Completable {
        return remoteDataSource.deleteCollectedNews(id, token)
            .subscribeOn(Schedulers.io())
    }

    override fun uploadAvatar(token: String, avatar: File): Single<PointTaskBean> {
        return remoteDataSource.uploadAvatar(token, avatar)
            .subscribeOn(Schedulers.io())
    }

    override fun addPointForReadAndShare(token: String, pointTaskId: String, url: String): Single<PointTaskBean> {
        return remoteDataSource.addPointForReadAndShare(token, pointTaskId, url)
            .subscribeOn(Schedulers.io())
    }

    override fun queryFaceImage(ticketId: String): Single<String> {
        return remoteDataSource.queryFaceImage(ticketId)
            .subscribeOn(Schedulers.io())
    }

    override fun getZmRealAuthBizData(body: InitZmRealAuthenticationBody): Single<ZmCertBizDataH5Bean> {
        return remoteDataSource.getZmRealAuthBizData(body)
            .subscribeOn(Schedulers.io())
    }

    override fun notifyZmResult(body: ZmCertifyResultBody): Completable {
        return remoteDataSource.notifyZmResult(body)
            .subscribeOn(Schedulers.io())
    }

    override fun getPoliceAuthDataForJsApi(body: InitPoliceCertAuthBody): Single<PoliceCertH5Bean> {
        return remoteDataSource.getPoliceAuthDataForJsApi(body)
            .subscribeOn(Schedulers.io())
    }

    override fun notifyPoliceAuthResultForJsApi(body: PoliceZertifyResultBody): Completable {
        // This log runs when the method is called, on the caller's thread, not when the returned
        // Completable is subscribed. Integer division truncates: a length of 2,500 logs 2, and
        // anything under 1,024 logs 0.
        LogUtil.d("图片大小：" + (body.picData.length / 1024))
        return remoteDataSource.notifyPoliceAuthResultForJsApi(body)
            .subscribeOn(Schedulers.io())
    }

    override fun netVoucherAuthForJsApi(body: NetVoucherAuthBody): Single<NetVoucherResultBean> {
        return remoteDataSource.netVoucherAuthForJsApi(body)
            .subscribeOn(Schedulers.io())
    }

    override fun getPCFaceAuthBizData(serialNum: String, metaInfo: String): Single<PCFaceAuthBizDataBean> {
        return remoteDataSource.getPCFaceAuthBizData(serialNum, metaInfo)
            .subscribeOn(Schedulers.io())
    }

    companion object {
        /**
         * 全局单例
         */
        private var instance: UserRepo? = null

        /**
         * 销毁单例
         */
        @JvmStatic
        fun destroyInstance() {
            // Only clears the reference; the next getInstance call builds a fresh repo, possibly
            // around a different data source.
            instance = null
        }

        /**
         * 获取用户模块数据仓库的单例
         * @return 用户模块数据仓库单例实例
         */
        @JvmStatic
        fun getInstance(): UserRepo {
            // UserRemoteDataSource.getInstance() is evaluated on every call, even when a repo
            // already exists and the fetched source is then ignored.
            return getInstance(UserRemoteDataSource.getInstance())
        }

        /**
         * @param remoteDataSource:[UserDataSource] 从网络获取数据的远端数据源，借用了[UserDataSource]的接口定义，通过remoteDataSource屏蔽了数据来源于网络的事实。
         */
        @JvmStatic
        fun getInstance(remoteDataSource: UserDataSource): UserRepo {
            // If instance is set it is returned and remoteDataSource is discarded; otherwise the
            // new repo is stored before being returned. For example, getInstance(a) then
            // getInstance(b) both yield the repo wrapping a.
            return instance
                ?: UserRepo(remoteDataSource).also { instance = it }
        }
    }
}
