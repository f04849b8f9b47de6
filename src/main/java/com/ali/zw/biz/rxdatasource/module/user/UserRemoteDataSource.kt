/*
 * Implements the user data source by turning each call into a request on a generated UserCenter
 * service and reshaping the reply with ApiTransformers. Most methods build a request body or a
 * string map from their arguments and call the matching service method. They then either compose a
 * transformer that unwraps the payload into a Single, or flat-map a no-data transformer into a
 * Completable. The companion holds one lazily built instance; destroyInstance drops it, so the
 * next getInstance builds a fresh one with a new service. downloadFile also does local work,
 * streaming the response body into a file.
 */
package com.ali.zw.biz.rxdatasource.module.user

import com.ali.zw.biz.rxdatasource.ApiTransformers
import com.ali.zw.biz.rxdatasource.ServiceGenerator
import com.ali.zw.biz.rxdatasource.model.CollectedNewsBean
import com.ali.zw.biz.rxdatasource.model.CollectedNewsBody
import com.ali.zw.biz.rxdatasource.model.InitPoliceCertAuthBody
import com.ali.zw.biz.rxdatasource.model.InitZmRealAuthenticationBody
import com.ali.zw.biz.rxdatasource.model.MicroAppAuthCodeBody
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
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class UserRemoteDataSource private constructor() : UserDataSource {
    companion object {
        private var instance: UserRemoteDataSource? = null

        @JvmStatic
        fun getInstance(): UserRemoteDataSource {
            // Returns the cached instance, or builds one and stores it through apply so later
            // calls reuse it.
            return instance ?: UserRemoteDataSource().apply { instance = this }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }

    /**
     * The service proxy is created once per instance, at construction, and shared by every method
     * below.
     */
    private val mCenter: UserCenter = ServiceGenerator.createUserService(UserCenter::class.java)

    override fun getAlipayMicroAppAuthCode(token: String, appId: String): Single<String> {
        return mCenter.getAlipayMicroAppAuthCode(MicroAppAuthCodeBody(token, appId)).compose(ApiTransformers.toData())
    }

    override fun downloadFile(downloadUrl: String, dest: File): Completable {
        // Writing to dest happens as a side effect in doOnSuccess; ignoreElement then discards the
        // ResponseBody, so subscribers see only completion or the error.
        return mCenter.downloadFile(downloadUrl).doOnSuccess { body: ResponseBody ->
            val fileReader = ByteArray(4096)
            // OkHttp reports -1 when the length is unknown; the value feeds only the progress log,
            // so the copy does not depend on it.
            val fileSize = body.contentLength()
            var fileSizeDownloaded = 0L
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                inputStream = body.byteStream()
                outputStream = FileOutputStream(dest)
                // Reads up to 4096 bytes per pass until read returns -1; a 10000-byte body takes
                // writes of 4096, 4096 and 1808 bytes.
                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    LogUtil.d("file download: ${fileSizeDownloaded} of $fileSize")
                }
                outputStream.flush()
            } catch (e: IOException) {
                // Rethrowing lets the IOException escape doOnSuccess, so the returned Completable
                // terminates with that error.
                throw e
            } finally {
                // Both streams are closed whether the copy finishes or throws; after a failure,
                // dest may hold a partial file.
                inputStream?.close()
                outputStream?.close()
            }
        }.ignoreElement()
    }

    override fun uploadUsageLocation(token: String, areaCode: String): Completable {
        // Map keys become the request's parameter names, so they must match the names the service
        // method sends.
        return mCenter.uploadUsageLocation(mapOf("token" to token, "areaCode" to areaCode))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun getTicketForPerson(token: String): Single<String> {
        return mCenter.getTicketForPerson(mapOf("token" to token)).compose(ApiTransformers.toData())
    }

    override fun getTicketForServant(token: String, code: String): Single<String> {
        return mCenter.getTicketForServant(mapOf("token" to token, "code" to code))
                .compose(ApiTransformers.toData())
    }

    override fun getTicketForLegalPerson(token: String): Single<String> {
        return mCenter.getTicketForLegalPerson(mapOf("token" to token)).compose(ApiTransformers.toData())
    }

    override fun getCollectedNewsList(type: String, token: String): Single<List<CollectedNewsBean>> {
        // Here the token is passed as its own argument beside the map, unlike the ticket methods,
        // and toListingData unwraps a list payload.
        return mCenter.getCollectedNewsList(token, mapOf("type" to type)).compose(ApiTransformers.toListingData())
    }

    override fun addCollectedNews(body: CollectedNewsBody, token: String): Single<PointTaskBean> {
        return mCenter.addCollectedNews(token, body).compose(ApiTransformers.toData())
    }

    override fun deleteCollectedNews(id: Int, token: String): Completable {
        return mCenter.deleteCollectedNews(token, mapOf("id" to id)).flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun uploadAvatar(token: String, avatar: File): Single<PointTaskBean> {
        return mCenter.uploadAvatar(token, MultipartBody.Part.createFormData("headpicture", avatar.name,
                RequestBody.create(MediaType.parse("image/*"), avatar)), RequestBody.create(null, "uploadHeadPortrait"))
                .compose(ApiTransformers.toData())
    }

    override fun addPointForReadAndShare(token: String, pointTaskId: String, url: String): Single<PointTaskBean> {
        // Uses toPointData instead of toData, so this reply is unwrapped by the point-specific
        // transformer.
        return mCenter.addPointForReadAndShare(mapOf("token" to token, "pointTaskId" to pointTaskId, "url" to url))
                .compose(ApiTransformers.toPointData())
    }

    override fun queryFaceImage(ticketId: String): Single<String> {
        return mCenter.queryFaceImage(mapOf("ticketId" to ticketId)).compose(ApiTransformers.toData())
    }

    override fun getZmRealAuthBizData(body: InitZmRealAuthenticationBody): Single<ZmCertBizDataH5Bean> {
        return mCenter.getZmRealAuthBizData(body).compose(ApiTransformers.toData())
    }

    override fun notifyZmResult(body: ZmCertifyResultBody): Completable {
        return mCenter.notifyZmResult(body).flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun getPoliceAuthDataForJsApi(body: InitPoliceCertAuthBody): Single<PoliceCertH5Bean> {
        // The JsApi-named methods call service methods under shorter names; their bodies are
        // passed through unchanged.
        return mCenter.getPoliceAuthData(body).compose(ApiTransformers.toData())
    }

    override fun notifyPoliceAuthResultForJsApi(body: PoliceZertifyResultBody): Completable {
        return mCenter.notifyPoliceAuthResult(body).flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun netVoucherAuthForJsApi(body: NetVoucherAuthBody): Single<NetVoucherResultBean> {
        return mCenter.netVoucherAuth(body).compose(ApiTransformers.toData())
    }

    override fun getPCFaceAuthBizData(serialNum: String, metaInfo: String): Single<PCFaceAuthBizDataBean> {
        // Keys are sent exactly as written, including the lowercase serialnum, and type is fixed
        // to pc for every call.
        val params = mapOf(
            "serialnum" to serialNum,
            "metaInfo" to metaInfo,
            "type" to "pc"
        )
        return mCenter.getPCFaceAuthBizData(params).compose(ApiTransformers.toData())
    }
}
