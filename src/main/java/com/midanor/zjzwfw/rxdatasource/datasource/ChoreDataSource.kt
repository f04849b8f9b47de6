/*
 * Declares the general app data calls: work items, regions, location, messages, splash, topics,
 * points, theme, version, config and image upload. Most return a Single, which gives one value or
 * an error. getMyMessages and getAppTheme return an Observable, which may emit several lists, so
 * callers must handle repeated updates. logSplashClick is a Completable and reports only success
 * or failure. The cache helpers are inherited from ApiCacheDataSource.
 */
package com.midanor.zjzwfw.rxdatasource.datasource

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
    /**
     * pageNo and pageSize select a page, and the result comes back wrapped in PageDataInfo, as
     * with the two filter calls below.
     */
    fun getRecommendWorkItems(userType: String, regionCode: String, pageNo: Int, pageSize: Int, gpsCode: String): Single<PageDataInfo<WorkItemBean>>
    fun getWorkCategoryInHotSpot(cityCode: String, forPerson: Boolean, eventId: String): Single<WorkCategoryBean>
    fun getHotSpots(cityCode: String, forPerson: Boolean): Single<List<WorkCategoryBean>>
    fun getDepartments(userType: String, cityCode: String): Single<List<DepartmentBean>>
    fun getAreaInfo(parentCode: String): Single<List<AreaBean>>
    fun getLocation(latlon: String): Single<LocationBean>
    /**
     * An Observable rather than a Single, so it may emit the message list more than once.
     */
    fun getMyMessages(token: String): Observable<List<PersonalMsgBean>>

    fun getSplashPic(): Single<SplashBean>
    fun logSplashClick(id: Int): Completable
    fun getTopics(userType: String, cityCode: String): Single<List<TopicBean>>
    fun filterWorkItemsByTopic(userType: String, cityCode: String, topicId: String, pageNo: Int, pageSize: Int): Single<PageDataInfo<WorkBean>>
    /**
     * departmentCode is nullable, unlike topicId in the topic filter, so implementations must
     * handle a null department.
     */
    fun filterWorkItemsByDepartment(userType: String, cityCode: String, departmentCode: String?, pageNo: Int, pageSize: Int): Single<PageDataInfo<WorkBean>>
    /**
     * The three point calls share one shape, token plus tid, and each returns a PointTaskBean.
     */
    fun addPointSign(token: String, tid: String): Single<PointTaskBean>
    fun addEntrySign(token: String, tid: String): Single<PointTaskBean>
    fun addPointApp(token: String, tid: String): Single<PointTaskBean>
    /**
     * Takes no arguments and may emit several theme lists; ApiCacheDataSource defines
     * KEY_APP_THEME for caching them.
     */
    fun getAppTheme(): Observable<List<ThemeBean>>
    fun getLinkUrl(qlInnerCode: String, department: String): Single<String>
    fun checkNewVersion(versionName: String): Single<VersionBean>
    fun getConfig(): Single<String>
    /**
     * markContent may be null, and the result is a single string.
     */
    fun uploadMarkImg(file: File, markContent: String?): Single<String>
}
