/*
 * Declares assorted app endpoints as a Retrofit interface: points, the splash image, the version
 * check, themes, locations, work guides, feedback and personal records. Where a token is needed it
 * goes in the query string rather than a header. Request styles vary: query-only GETs, JSON bodies
 * built from maps or typed body classes, one multipart upload and one form post. Some methods
 * return Observable instead of Single. That only changes the Rx type the caller subscribes to,
 * because Retrofit's adapter still emits one response per request.
 */
package com.midanor.zjzwfw.rxdatasource.service

import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.midanor.zjzwfw.rxdatasource.PagingApiResponse
import com.midanor.zjzwfw.rxdatasource.PointDataResponse
import com.midanor.zjzwfw.rxdatasource.SingleApiResponse
import com.midanor.zjzwfw.rxdatasource.VoidApiResponse
import com.ali.zw.biz.rxdatasource.model.AreaBean
import com.ali.zw.biz.rxdatasource.model.LocationBean
import com.midanor.zjzwfw.rxdatasource.model.OfficeRecordBean
import com.ali.zw.biz.rxdatasource.model.PersonalMsgBean
import com.ali.zw.biz.rxdatasource.model.SplashBean
import com.ali.zw.biz.rxdatasource.model.ThemeBean
import com.ali.zw.biz.rxdatasource.model.UserFeedbackBean
import com.ali.zw.biz.rxdatasource.model.VersionBean
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean
import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean
import com.ali.zw.biz.rxdatasource.model.work.RecommendWorkItemsBody
import com.ali.zw.biz.rxdatasource.model.work.TopicBean
import com.ali.zw.biz.rxdatasource.model.work.WorkBean
import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean
import com.ali.zw.biz.rxdatasource.model.work.WorkItemsByDepartOrTopicBody

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ChoreCenter{


    /**
     * The three point calls share the same token and tid query parameters and the
     * PointDataResponse reply type. They differ only in path.
     */
    @GET("pointRecord/addPointAPP")
    fun addPointApp(@Query("token") token: String, @Query("tid") tid: String): Single<PointDataResponse>

    @GET("app_api/home/addEntrySign")
    fun addEntrySign(@Query("token") token: String,@Query("tid") tid: String):Single<PointDataResponse>

    @GET("app_api/home/addPointSign")
    fun addPointSign(@Query("token") token: String,@Query("tid") tid: String):Single<PointDataResponse>

    @Multipart
    @POST("img/mark")
    fun uploadMarkImg(@Part file: MultipartBody.Part, @Part("content") description: RequestBody): Single<SingleApiResponse<String>>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL. The fixed platform=1 stays in the URL, and userVersion is appended after
     * it.
     */
    @GET("/verSetting/checkNewVersion?platform=1")
    fun checkNewVersion(@Query("userVersion") userVersion: String): Single<SingleApiResponse<VersionBean>>

    /**
     * Returns Observable rather than Single. The adapter emits one response and then completes.
     */
    @GET("/app_api/appStyle/all")
    fun appTheme(): Observable<ListingApiResponse<ThemeBean>>

    /**
     * The key is fixed in the URL, so this call takes no parameters.
     */
    @GET("/configure/value?key=csyjs_url")
    fun config(): Single<SingleApiResponse<String>>

    @GET("app_api/refinedDistrict/location")
    fun getLocationByLatLon(@Query("latlon") latlon:String): Single<SingleApiResponse<LocationBean>>

    @POST("app_api/refinedDistrict/getRefineDistrictInfo")
    fun getAreaInfo(@Body params: Map<String, String>): Single<ListingApiResponse<AreaBean>>

    @POST("app_api/workGuide/hotSearchCategory")
    fun getHotSpots(@Body params: Map<String, String>): Single<ListingApiResponse<WorkCategoryBean>>

    @POST("app_api/workGuide/hotSearchCategoryDetail")
    fun getWorkCategoriesInHotSpot(@Body params: Map<String, String>): Single<SingleApiResponse<WorkCategoryBean>>

    @POST("app_api/workGuide/departmentV2")
    fun getAllDepartments(@Body params: Map<String, String>): Single<ListingApiResponse<DepartmentBean>>

    @POST("app_api/workGuide/themeV2")
    fun getAllTopics(@Body params: Map<String, String>): Single<ListingApiResponse<TopicBean>>

    /**
     * The two paged searches use typed bodies and PagingApiResponse, unlike the map-based listings
     * above them.
     */
    @POST("app_api/workGuide/defaultItems")
    fun getRecommendWorkItems(@Body body: RecommendWorkItemsBody): Single<PagingApiResponse<WorkItemBean>>

    @POST("app_api/workGuide/itemSearchV2")
    fun getWorkItemsByDepartOrTopic(@Body body: WorkItemsByDepartOrTopicBody): Single<PagingApiResponse<WorkBean>>

    @GET("app_api/workGuide/detailLink")
    fun getLinkUrl(@Query("qlInnerCode") qlInnerCode:String,@Query("department") department:String): Single<SingleApiResponse<String>>


    @GET("appHome/selectStartPic")
    fun getSplashPic(): Single<SingleApiResponse<SplashBean>>

    /**
     * Form-encoded, so id is sent as a form field in the request body, not as JSON.
     */
    @FormUrlEncoded
    @POST("appHome/click")
    fun clickSplashPic(@Field("id") id: Int): Single<VoidApiResponse>

    @POST("app_api/personalMsg/queryList")
    fun consultationRecords(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ListingApiResponse<UserFeedbackBean>>

    @POST("app_api/personalMsg/complainList")
    fun complainRecords(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ListingApiResponse<UserFeedbackBean>>

    /**
     * Unlike the neighbouring record lists, this one takes a plain string map.
     */
    @POST("app_api/personalMsg/getPersonalMsgInfo")
    fun myMessages(@Body params: Map<String, String>): Observable<ListingApiResponse<PersonalMsgBean>>

    @POST("app_api/personalMsg/apasList")
    fun officeRecords(@Body params: Map<String, @JvmSuppressWildcards Any?>): Single<ListingApiResponse<OfficeRecordBean>>

    /**
     * Combines a query-string token with a JSON body built from the map.
     */
    @POST("app_api/feedback/addFeedback")
    fun putFeedback(@Query("token") token: String,@Body params:Map<String,String>):Single<VoidApiResponse>

}
