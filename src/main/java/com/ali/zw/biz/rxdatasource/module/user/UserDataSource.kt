/*
 * Declares the user data operations that mirror the UserCenter endpoints, with the response
 * envelopes removed from the signatures. Calls that return data give a Single of the bean itself,
 * and calls with no payload return a Completable. Callers pass plain values such as tokens, ids
 * and files instead of map or multipart bodies, so building those request bodies is left to the
 * implementation. It extends ApiCacheDataSource.
 */
package com.ali.zw.biz.rxdatasource.module.user

import com.ali.zw.biz.rxdatasource.ApiCacheDataSource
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

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File

/**
 * 用户信息数据源接口
 */
interface UserDataSource : ApiCacheDataSource {

    /**
     * 添加省厅收藏
     */
    fun addCollectedNews(collectedNewsBody: CollectedNewsBody, token: String): Single<PointTaskBean>

    /**
     * Takes the three values as separate strings, where the endpoint expects them in one map;
     * token comes first here but last in the two favorites calls around it.
     */
    fun addPointForReadAndShare(token: String, pointTaskId: String, url: String): Single<PointTaskBean>

    /**
     * 删除指定省厅收藏
     */
    fun deleteCollectedNews(favoriteId: Int, token: String): Completable

    /**
     * 下载文件，用于公共下载
     */
    fun downloadFile(downloadUrl: String, targetFile: File): Completable

    /**
     * 获取省厅收藏列表
     */
    fun getCollectedNewsList(type: String, token: String): Single<List<CollectedNewsBean>>

    fun getTicketForPerson(token: String): Single<String>

    fun getTicketForLegalPerson(token: String): Single<String>

    /**
     * Unlike getTicketForPerson, this one also needs an authorization code along with the token.
     */
    fun getTicketForServant(token: String, code: String): Single<String>

    fun getAlipayMicroAppAuthCode(token: String, appId: String): Single<String>

    fun uploadUsageLocation(token: String, areaCode: String): Completable

    /**
     * Takes a plain File, while the endpoint needs a multipart part plus a pointTaskId part, which
     * this signature does not supply.
     */
    fun uploadAvatar(token: String, avatarFile: File): Single<PointTaskBean>

    fun getZmRealAuthBizData(bizData: InitZmRealAuthenticationBody): Single<ZmCertBizDataH5Bean>

    fun getPoliceAuthDataForJsApi(bizData: InitPoliceCertAuthBody): Single<PoliceCertH5Bean>

    fun notifyZmResult(zertifyResultBody: ZmCertifyResultBody): Completable

    /**
     * Returns a Completable because the endpoint replies with a VoidApiResponse.
     */
    fun notifyPoliceAuthResultForJsApi(zertifyResultBody: PoliceZertifyResultBody): Completable

    fun netVoucherAuthForJsApi(authInfo: NetVoucherAuthBody): Single<NetVoucherResultBean>

    fun queryFaceImage(ticketId: String): Single<String>

    fun getPCFaceAuthBizData(serialNum: String, metaInfo: String): Single<PCFaceAuthBizDataBean>

}
