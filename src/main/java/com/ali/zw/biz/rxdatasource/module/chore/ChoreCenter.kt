/*
 * Declares the HTTP endpoints of a Retrofit service for version checks, messages, location,
 * work-guide listings, points, splash, config, themes and image upload. Retrofit generates the
 * implementation from the annotations. Each method therefore only builds a request and returns a
 * cold RxJava Single or Observable, which sends that request when it is subscribed to. Replies
 * arrive wrapped in envelope types such as SingleApiResponse, ListingApiResponse or
 * PagingApiResponse, which callers unwrap. Arguments travel as query parameters, @Body objects
 * serialized by the Retrofit converter, a form field, or multipart parts.
 */
package com.ali.zw.biz.rxdatasource.module.chore

import com.ali.zw.biz.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.PagingApiResponse
import com.ali.zw.biz.rxdatasource.PointDataResponse
import com.ali.zw.biz.rxdatasource.SingleApiResponse
import com.ali.zw.biz.rxdatasource.VoidApiResponse
import com.ali.zw.biz.rxdatasource.model.AreaBean
import com.ali.zw.biz.rxdatasource.model.LocationBean
import com.ali.zw.biz.rxdatasource.model.PersonalMsgBean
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

interface ChoreCenter {


    /**
     * 版本号检测
     */
    @GET("/verSetting/checkNewVersion?platform=1")
    fun checkNewVersion(@Query("userVersion") versionName: String): Single<SingleApiResponse<VersionBean>>


    /**
     * 获取「我的消息」
     */
    @POST("app_api/personalMsg/getPersonalMsgInfo")
    fun myMessages(@Body params: Map<String, String>): Observable<ListingApiResponse<PersonalMsgBean>>

    /**
     *  搜索定位
     */
    @GET("app_api/refinedDistrict/location")
    fun getLocationByLatLon(@Query("latlon") latLon: String): Single<SingleApiResponse<LocationBean>>

    /**
     * 推荐办件事项
     */
    @POST("app_api/workGuide/defaultItems")
    fun getRecommendWorkItems(@Body body: RecommendWorkItemsBody): Single<PagingApiResponse<WorkItemBean>>

    /**
     * 依据部门或主题搜索办件事项
     */
    @POST("app_api/workGuide/itemSearchV2")
    fun getWorkItemsByDepartOrTopic(@Body body: WorkItemsByDepartOrTopicBody): Single<PagingApiResponse<WorkBean>>

    /**
     * 获取区域数据
     */
    @POST("app_api/refinedDistrict/getRefineDistrictInfo")
    fun getAreaInfo(@Body params: Map<String, String>): Single<ListingApiResponse<AreaBean>>

    /**
     * 获取办事列表中所有部门
     */
    @POST("app_api/workGuide/departmentV2")
    fun getAllDepartments(@Body params: Map<String, String>): Single<ListingApiResponse<DepartmentBean>>

    /**
     *  获取办事列表中所有主题
     */
    @POST("app_api/workGuide/themeV2")
    fun getAllTopics(@Body params: Map<String, String>): Single<ListingApiResponse<TopicBean>>

    /**
     * 获取热点事项
     */
    @POST("app_api/workGuide/hotSearchCategory")
    fun getHotSpots(@Body params: Map<String, String>): Single<ListingApiResponse<WorkCategoryBean>>

    /**
     * 获取指定热点的事项
     */
    @POST("app_api/workGuide/hotSearchCategoryDetail")
    fun getWorkCategoriesInHotSpot(@Body params: Map<String, String>): Single<SingleApiResponse<WorkCategoryBean>>

    /**
     * 获取办件详情的办事链接
     */
    @GET("app_api/workGuide/detailLink")
    fun getLinkUrl(@Query("qlInnerCode") innerCode: String, @Query("department") department: String): Single<SingleApiResponse<String>>

    /**
     * 首页上传积分token
     */
    @GET("app_api/home/addEntrySign")
    fun addEntrySign(@Query("token") token: String, @Query("tid") tid: String): Single<PointDataResponse>

    /**
     * 首页提示积分
     */
    @GET("app_api/home/addPointSign")
    fun addPointSign(@Query("token") token: String, @Query("tid") tid: String): Single<PointDataResponse>

    /**
     * 页面上传积分任务
     */
    @GET("pointRecord/addPointAPP")
    fun addPointApp(@Query("token") token: String, @Query("tid") tid: String): Single<PointDataResponse>


    /**
     * 获取启动页
     */
    @GET("appHome/selectStartPic")
    fun getSplashPic(): Single<SingleApiResponse<SplashBean>>

    @FormUrlEncoded
    @POST("appHome/click")
    fun clickSplashPic(@Field("id") id: Int): Single<VoidApiResponse>

    /**
     * The config key is fixed in the URL and the method takes no arguments. Every call therefore
     * issues the identical GET and returns the configured value as a bare string inside the
     * SingleApiResponse envelope.
     */
    @GET("/configure/value?key=csyjs_url")
    fun config(): Single<SingleApiResponse<String>>


    /**
     * 皮肤主题切换
     */
    @GET("/app_api/appStyle/all")
    fun appTheme(): Observable<ListingApiResponse<ThemeBean>>

    /**
     * 上传标记图片
     */
    @Multipart
    @POST("img/mark")
    fun uploadMarkImg(@Part file: MultipartBody.Part, @Part("content") description: RequestBody): Single<SingleApiResponse<String>>
}
