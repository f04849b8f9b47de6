/*
 * Implements ChoreDataSource over the network. Each query method builds its request arguments as a
 * map, a body object or a multipart upload, calls the ChoreCenter service that ServiceGenerator
 * creates, and composes the reply with the ApiTransformers operator that fits the declared Single,
 * Observable or Completable type. getInstance hands out one shared instance and destroyInstance
 * drops it, so mCenter lives as long as that instance. The three cache methods only defer to the
 * interface's default bodies.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.remote

import com.midanor.zjzwfw.rxdatasource.ApiTransformers
import com.midanor.zjzwfw.rxdatasource.datasource.ChoreDataSource
import com.ali.zw.biz.rxdatasource.model.PageDataInfo
import com.ali.zw.biz.rxdatasource.model.PersonalMsgBean
import com.ali.zw.biz.rxdatasource.model.PointTaskBean
import com.ali.zw.biz.rxdatasource.model.SplashBean
import com.ali.zw.biz.rxdatasource.model.ThemeBean
import com.ali.zw.biz.rxdatasource.model.VersionBean
import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean
import com.ali.zw.biz.rxdatasource.model.work.RecommendWorkItemsBody
import com.ali.zw.biz.rxdatasource.model.work.TopicBean
import com.ali.zw.biz.rxdatasource.model.work.WorkBean
import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean
import com.ali.zw.biz.rxdatasource.model.work.WorkItemsByDepartOrTopicBody
import com.midanor.zjzwfw.rxdatasource.service.ChoreCenter
import com.midanor.zjzwfw.rxdatasource.service.ServiceGenerator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ChoreRemoteDataSource private constructor() : ChoreDataSource {
    /**
     * Built when the instance is constructed, so each instance created after destroyInstance asks
     * ServiceGenerator for a new service.
     */
    val mCenter = ServiceGenerator.createChoreService(ChoreCenter::class.java)
    companion object {
        private var INSTANCE: ChoreRemoteDataSource? = null

        // Creates the instance on the first call and stores it, so later calls return the same
        // object until destroyInstance clears it; the private constructor makes this the only way
        // to obtain one.
        @JvmStatic
        fun getInstance() = INSTANCE
                    ?: ChoreRemoteDataSource()
                            .also { INSTANCE = it }
        @JvmStatic
        fun destroyInstance() {
            // Only drops the stored reference: callers still holding the old instance keep using
            // it, and the next getInstance builds a new one.
            INSTANCE = null
        }
    }
    /**
     * Each of the three cache overrides calls super, meaning the default body declared in
     * ChoreDataSource, so caching behaves exactly as that interface defines it.
     */
    override fun saveCacheOnDb(key: String, value: String) {
        super.saveCacheOnDb(key, value)
    }
    override fun getCacheFromDb(key: String) = super.getCacheFromDb(key)

    override fun saveCacheOnSp(key: String, value: Any) {
        super.saveCacheOnSp(key,value)
    }

    /**
     * Single-object calls go through toData(), lists through toListingData() or
     * toCacheListingData(), and calls with no payload through flatMapCompletable with toNoData().
     */
    override fun getSplashPic(): Single<SplashBean> = mCenter.getSplashPic().compose(ApiTransformers.toData())

    override fun logSplashClick(id: Int): Completable = mCenter.clickSplashPic(id).flatMapCompletable(ApiTransformers.toNoData())

    override fun checkNewVersion(versionName: String): Single<VersionBean> =
            mCenter.checkNewVersion(versionName).compose(ApiTransformers.toData())

    /**
     * Unlike the Single-returning listings, this and getMyMessages are typed Observable and
     * composed with toCacheListingData().
     */
    override fun getAppTheme(): Observable<List<ThemeBean>> = mCenter.appTheme().compose(ApiTransformers.toCacheListingData())

    override fun getConfig(): Single<String> = mCenter.config().compose(ApiTransformers.toData())

    /**
     * Sends the token together with a fixed pointTaskId value, passed as it stands.
     */
    override fun getMyMessages(token: String): Observable<List<PersonalMsgBean>> =
            mCenter.myMessages(mapOf("token" to token,
                    "pointTaskId" to " usePublicPayment,useOnlineService"))
                    .compose(ApiTransformers.toCacheListingData())


    /**
     * The three point-task calls share one shape: token and tid go straight to ChoreCenter and
     * toPointData() maps the reply; only addEntrySign states its type, Single<PointTaskBean>, the
     * other two leave it to inference.
     */
    override fun addPointApp(token: String, tid: String) = mCenter.addPointApp(token,tid).compose(ApiTransformers.toPointData())

    override fun addEntrySign(token: String, tid: String): Single<PointTaskBean> = mCenter
            .addEntrySign(token,tid).compose(ApiTransformers.toPointData())

    override fun addPointSign(token: String, tid: String) =
        mCenter.addPointSign(token,tid).compose(ApiTransformers.toPointData())

    /**
     * The body takes the arguments in a different order: userType, regionCode, gpsCode, then
     * pageNo and pageSize, so page 1 of 20 items near gpsCode g becomes (userType, regionCode, g,
     * 1, 20).
     */
    override fun getRecommendWorkItems(
        userType: String,
        regionCode: String,
        pageNo: Int,
        pageSize: Int,
        gpsCode: String,
    ) = mCenter.getRecommendWorkItems(
            RecommendWorkItemsBody(userType, regionCode, gpsCode, pageNo, pageSize)
        ).compose(ApiTransformers.toPageData<WorkItemBean>())

    override fun getDepartments(userType: String, cityCode: String): Single<List<DepartmentBean>> =
            mCenter.getAllDepartments(mapOf("cityCode" to cityCode,"userType" to userType)).compose(ApiTransformers.toListingData())

    override fun getTopics(userType: String, cityCode: String): Single<List<TopicBean>> =
            mCenter.getAllTopics(mapOf("userType" to userType,"cityCode" to cityCode)).compose(ApiTransformers.toListingData())

    /**
     * Topic and department filters call the same getWorkItemsByDepartOrTopic endpoint; this one
     * fills the topicId slot and sends null as departmentCode.
     */
    override fun filterWorkItemsByTopic(
        userType: String,
        cityCode: String,
        topicId: String,
        pageNo: Int,
        pageSize: Int
    ): Single<PageDataInfo<WorkBean>> =

            mCenter.getWorkItemsByDepartOrTopic(
                WorkItemsByDepartOrTopicBody(
                    userType, cityCode, topicId, null, pageNo, pageSize
                )
            ).compose(ApiTransformers.toPageData())


    /**
     * Mirrors filterWorkItemsByTopic: topicId is null, and departmentCode, which may itself be
     * null, fills the fourth slot.
     */
    override fun filterWorkItemsByDepartment(
        userType: String,
        cityCode: String,
        departmentCode: String?,
        pageNo: Int,
        pageSize: Int
    ): Single<PageDataInfo<WorkBean>> =

            mCenter. getWorkItemsByDepartOrTopic(
                WorkItemsByDepartOrTopicBody(
                    userType, cityCode, null, departmentCode, pageNo, pageSize
                )
            ).compose(ApiTransformers.toPageData<WorkBean>())

    /**
     * forPerson true sends userType "1" and false sends "2"; clientType is always "2".
     */
    override fun getHotSpots(cityCode: String, forPerson: Boolean) = mCenter.getHotSpots(mapOf("cityCode" to cityCode,
            "userType" to if (forPerson) "1" else "2","clientType" to "2")).compose(ApiTransformers.toListingData())

    /**
     * Uses the same userType mapping and clientType as getHotSpots, adds eventId, and maps the
     * reply to a single object with toData().
     */
    override fun getWorkCategoryInHotSpot(cityCode: String, forPerson: Boolean, eventId: String) =
            mCenter.getWorkCategoriesInHotSpot(mapOf("cityCode" to cityCode,
                    "userType" to if (forPerson) "1" else "2","eventId" to eventId,"clientType" to "2"))
                    .compose(ApiTransformers.toData())

    /**
     * Builds a two-part request: the file under form field imgsfile with its own file name, and
     * the mark text as a second part; a null markContent is sent as an empty text part.
     */
    override fun uploadMarkImg(file: File, markContent: String?): Single<String> {
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("imgsfile", file.name, requestFile)
        val description = RequestBody.create(MediaType.parse("multipart/form-data"), markContent ?: "")
        return mCenter.uploadMarkImg(file = body, description = description)
            .compose(ApiTransformers.toData())
    }

    override fun getLocation(latlon: String) = mCenter.getLocationByLatLon(latlon).compose(ApiTransformers.toData())
    override fun getAreaInfo(parentCode: String) =
        mCenter.getAreaInfo(mapOf("parentCode" to parentCode)).compose(ApiTransformers.toListingData())
    /**
     * The explicit toData<String>() fixes the result type, since the function declares none.
     */
    override fun getLinkUrl(qlInnerCode: String, department: String) =
        mCenter.getLinkUrl(qlInnerCode, department).compose(ApiTransformers.toData<String>())


}
