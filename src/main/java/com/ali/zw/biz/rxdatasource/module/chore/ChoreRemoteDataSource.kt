/*
 * Serves the app's miscellaneous remote calls for ChoreDataSource by forwarding each one to a
 * ChoreCenter service built by ServiceGenerator. Each method turns its arguments into a query map,
 * a request body or multipart parts, calls the matching ChoreCenter method, and passes the
 * response through the ApiTransformers transformer that fits its return shape: single value, list,
 * cached list, page or point task. The only state is mCenter, and the one instance is handed out
 * by the companion object.
 */
package com.ali.zw.biz.rxdatasource.module.chore

import com.ali.zw.biz.rxdatasource.ApiTransformers
import com.ali.zw.biz.rxdatasource.ServiceGenerator
import com.ali.zw.biz.rxdatasource.model.AreaBean
import com.ali.zw.biz.rxdatasource.model.LocationBean
import com.ali.zw.biz.rxdatasource.model.PageDataInfo
import com.ali.zw.biz.rxdatasource.model.PersonalMsgBean
import com.ali.zw.biz.rxdatasource.model.PointTaskBean
import com.ali.zw.biz.rxdatasource.model.SplashBean
import com.ali.zw.biz.rxdatasource.model.ThemeBean
import com.ali.zw.biz.rxdatasource.model.VersionBean
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean
import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean
import com.ali.zw.biz.rxdatasource.model.work.RecommendWorkItemsBody
import com.ali.zw.biz.rxdatasource.model.work.TopicBean
import com.ali.zw.biz.rxdatasource.model.work.WorkBean
import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean
import com.ali.zw.biz.rxdatasource.model.work.WorkItemsByDepartOrTopicBody
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ChoreRemoteDataSource private constructor() : ChoreDataSource {

    /**
     * Built once per instance when it is constructed, so every call made through that instance
     * shares the same service object.
     */
    val mCenter: ChoreCenter = ServiceGenerator.createChoreService(ChoreCenter::class.java)

    override fun getSplashPic(): Single<SplashBean> {
        return mCenter.getSplashPic().compose(ApiTransformers.toData())
    }

    override fun logSplashClick(id: Int): Completable {
        // flatMapCompletable turns the response into a Completable, so callers see only success or
        // an error, never a payload.
        return mCenter.clickSplashPic(id).flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun checkNewVersion(versionName: String): Single<VersionBean> {
        return mCenter.checkNewVersion(versionName).compose(ApiTransformers.toData())
    }

    override fun getAppTheme(): Observable<List<ThemeBean>> {
        return mCenter.appTheme().compose(ApiTransformers.toCacheListingData())
    }

    override fun getConfig(): Single<String> {
        return mCenter.config().compose<String>(ApiTransformers.toData())
    }

    override fun getMyMessages(token: String): Observable<List<PersonalMsgBean>> {
        // pointTaskId is a fixed comma-separated literal rather than a caller argument, so only
        // the token changes from one request to the next.
        val params = mapOf(
            Pair("token", token),
            Pair("pointTaskId", " usePublicPayment,useOnlineService"))

        return mCenter.myMessages(params).compose(ApiTransformers.toCacheListingData())
    }

    override fun addPointApp(token: String, tid: String): Single<PointTaskBean> {
        return mCenter.addPointApp(token, tid).compose(ApiTransformers.toPointData())
    }

    override fun addEntrySign(token: String, tid: String): Single<PointTaskBean> {
        return mCenter.addEntrySign(token, tid).compose(ApiTransformers.toPointData())
    }

    override fun addPointSign(token: String, tid: String): Single<PointTaskBean> {
        return mCenter.addPointSign(token, tid).compose(ApiTransformers.toPointData())
    }

    override fun getRecommendWorkItems(userType:String,regionCode:String,pageNo:Int,pageSize:Int,gpsCode:String): Single<PageDataInfo<WorkItemBean>> {

        // RecommendWorkItemsBody takes gpsCode before pageNo and pageSize, which differs from this
        // method's parameter order, so keep the arguments in this order if either signature
        // changes.
        return mCenter.getRecommendWorkItems(RecommendWorkItemsBody(userType,regionCode,gpsCode,pageNo,pageSize)).compose(ApiTransformers.toPageData())
    }

    override fun getDepartments(userType:String,cityCode:String): Single<List<DepartmentBean>> {
        val params = mapOf(
            Pair("cityCode",cityCode),
            Pair("userType",userType))
        return mCenter.getAllDepartments(params).compose(ApiTransformers.toListingData())
    }

    override fun getTopics(userType:String,cityCode:String): Single<List<TopicBean>> {
        val params = mapOf(
            Pair("userType",userType),
            Pair("cityCode",cityCode))
        return mCenter.getAllTopics(params).compose(ApiTransformers.toListingData())
    }

    override fun filterWorkItemsByTopic(userType:String,cityCode:String,topicId:String, pageNo:Int, pageSize:Int): Single<PageDataInfo<WorkBean>> {

        // Shares its body type and endpoint with filterWorkItemsByDepartment; only topicId is set
        // here and the department code is null.
        return mCenter.getWorkItemsByDepartOrTopic(WorkItemsByDepartOrTopicBody(userType,cityCode,topicId,null,pageNo,pageSize)).compose(ApiTransformers.toPageData())

    }

    override fun filterWorkItemsByDepartment(userType:String,cityCode:String,departmentCode: String?, pageNo: Int, pageSize: Int): Single<PageDataInfo<WorkBean>> {
        // Mirrors filterWorkItemsByTopic with the topic left null; departmentCode may also be
        // null, so both filters can be absent from the body.
        return mCenter.getWorkItemsByDepartOrTopic(WorkItemsByDepartOrTopicBody(userType,cityCode,null,departmentCode,pageNo,pageSize)).compose(ApiTransformers.toPageData())
    }

    override fun getHotSpots(cityCode: String, forPerson: Boolean): Single<List<WorkCategoryBean>> {
        // userType is "1" for personal users, "2" otherwise
        val params = mapOf(
            Pair("cityCode",cityCode),
            Pair("userType",if(forPerson) "1" else "2"),
            Pair("clientType","2"))
        // The result is passed through toListingData, so the declared return type is a list of
        // categories rather than a single category.
        return mCenter.getHotSpots(params).compose(ApiTransformers.toListingData())
    }

    override fun getWorkCategoryInHotSpot(cityCode:String,forPerson: Boolean,eventId: String): Single<WorkCategoryBean> {
        // Sends the same keys as getHotSpots, including the fixed clientType "2", plus eventId to
        // pick one hot spot.
        val params = mapOf(
            Pair("cityCode",cityCode),
            Pair("userType",if(forPerson) "1" else "2"),
            Pair("eventId",eventId),
            Pair("clientType","2"))
        return mCenter.getWorkCategoriesInHotSpot(params).compose(ApiTransformers.toData())
    }

    override fun uploadMarkImg(file: File, markContent: String?): Single<String> {
        // The whole file becomes the body of the image part, tagged with the "multipart/form-data"
        // media type.
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The part goes out under the form field "imgsfile" and keeps the file's own name as its
        // filename.
        val imgsFile = MultipartBody.Part.createFormData("imgsfile", file.name, requestBody)

        // A null markContent is sent as an empty string; both parts go out under the same
        // "multipart/form-data" media type as the image.
        val addrBody = RequestBody.create(MediaType.parse("multipart/form-data"), markContent ?: "")
        return mCenter.uploadMarkImg(imgsFile, addrBody).compose(ApiTransformers.toData())
    }

    override fun getLocation(latlon: String): Single<LocationBean> {
        return mCenter.getLocationByLatLon(latlon).compose(ApiTransformers.toData())
    }

    override fun getAreaInfo(parentCode: String): Single<List<AreaBean>> {
        // Only parentCode is sent, so each call fetches a single level of areas under that parent
        // code.
        val params = HashMap<String,String>()
        params["parentCode"] = parentCode
        return mCenter.getAreaInfo(params).compose(ApiTransformers.toListingData())
    }

    override fun getLinkUrl(qlInnerCode: String, department: String): Single<String> {
        return mCenter.getLinkUrl(qlInnerCode, department).compose(ApiTransformers.toData())
    }


    companion object {

        /**
         * Holds the single instance; it stays null until getInstance is first called and again
         * after destroyInstance.
         */
        private var instance: ChoreRemoteDataSource? = null

        @JvmStatic
        fun getInstance(): ChoreRemoteDataSource {
            if (instance == null) {
                instance = ChoreRemoteDataSource()
            }
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }

}
