/*
 * Declares a data-source contract that mirrors the ChoreCenter endpoints but exposes payloads
 * instead of response envelopes. SingleApiResponse<VersionBean> becomes VersionBean, listing
 * responses become List, paging responses become PageDataInfo, and the void click response becomes
 * a Completable. Arguments are plain values such as tokens, codes, booleans and a File, rather
 * than request maps, bodies or multipart parts. The interface also inherits the contract of
 * ApiCacheDataSource.
 */
package com.ali.zw.biz.rxdatasource.module.chore

import com.ali.zw.biz.rxdatasource.ApiCacheDataSource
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
import com.ali.zw.biz.rxdatasource.model.work.TopicBean
import com.ali.zw.biz.rxdatasource.model.work.WorkBean
import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

interface ChoreDataSource : ApiCacheDataSource {


    fun checkNewVersion(versionName: String): Single<VersionBean>

    fun getMyMessages(token: String): Observable<List<PersonalMsgBean>>

    fun getLocation(latlon: String): Single<LocationBean>

    fun getRecommendWorkItems(userType: String, regionCode: String, pageNo: Int, pageSize: Int,
                              gpsCode: String): Single<PageDataInfo<WorkItemBean>>


    /**
     * Only this filter accepts a null code; filterWorkItemsByTopic requires a non-null topicId.
     */
    fun filterWorkItemsByDepartment(userType: String, cityCode: String,
                                    departmentCode: String?, pageNo: Int, pageSize: Int): Single<PageDataInfo<WorkBean>>


    fun filterWorkItemsByTopic(userType: String, cityCode: String,
                               topicId: String, pageNo: Int, pageSize: Int): Single<PageDataInfo<WorkBean>>


    fun getAreaInfo(parentCode: String): Single<List<AreaBean>>

    fun getDepartments(userType: String, cityCode: String): Single<List<DepartmentBean>>


    fun getTopics(userType: String, cityCode: String): Single<List<TopicBean>>


    /**
     * forPerson is a Boolean here, while the matching ChoreCenter endpoints take Map<String,
     * String> bodies, so it has to become a string value before it can be sent.
     */
    fun getHotSpots(cityCode: String, forPerson: Boolean): Single<List<WorkCategoryBean>>

    fun getWorkCategoryInHotSpot(cityCode: String, forPerson: Boolean, eventId: String): Single<WorkCategoryBean>


    fun getLinkUrl(qlInnerCode: String, department: String): Single<String>


    fun addEntrySign(token: String, tid: String): Single<PointTaskBean>

    fun addPointSign(token: String, tid: String): Single<PointTaskBean>

    fun addPointApp(token: String, tid: String): Single<PointTaskBean>

    fun getSplashPic(): Single<SplashBean>

    /**
     * The Completable signals only success or failure of logging the click and carries no value.
     */
    fun logSplashClick(id: Int): Completable

    fun getConfig(): Single<String>

    fun getAppTheme(): Observable<List<ThemeBean>>

    /**
     * Takes a raw File and optional text, whereas ChoreCenter.uploadMarkImg needs a
     * MultipartBody.Part and a RequestBody. It returns the String payload of the reply.
     */
    fun uploadMarkImg(file: File, markContent: String?): Single<String>

}
