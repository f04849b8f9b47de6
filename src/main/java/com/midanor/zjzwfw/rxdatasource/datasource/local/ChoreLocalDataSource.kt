/*
 * Implements ChoreDataSource with every member native. It covers version checks, image upload, hot
 * spots, point tasks, topics, departments, recommendations, splash, theme, messages, area and
 * location lookups, links, config, and key-value caches in shared preferences and a database.
 * Results come back as RxJava Single, Completable or Observable, except the cache methods, which
 * return directly. The constructor is private, so other classes obtain an instance through the
 * companion's native getInstance, with destroyInstance beside it and INSTANCE as the slot.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.midanor.zjzwfw.rxdatasource.datasource.ChoreDataSource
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
import com.j2c.enhance.SoLoad371662184
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

class ChoreLocalDataSource private constructor() : ChoreDataSource {

    /**
     * Declared to return a non-null String, whereas getCacheFromDb returns String? for a key, so
     * callers of this helper need no null check.
     */
    private external fun getCacheOrEmpty(key: String): String

    external override fun checkNewVersion(versionCode: String): Single<VersionBean>

    /**
     * imgName may be null, and the upload result arrives as a single String.
     */
    external override fun uploadMarkImg(file: File, imgName: String?): Single<String>

    /**
     * value is typed Any, so the Kotlin signature places no limit on what kind of object is passed
     * in.
     */
    external override fun saveCacheOnSp(key: String, value: Any)

    external override fun getHotSpots(cityCode: String, forPerson: Boolean): Single<List<WorkCategoryBean>>

    external override fun addEntrySign(tid: String, sid: String): Single<PointTaskBean>

    external override fun filterWorkItemsByTopic(userType: String, regionCode: String, topicId: String, page: Int, size: Int): Single<PageDataInfo<WorkBean>>

    external override fun getWorkCategoryInHotSpot(cityCode: String, forPerson: Boolean, eventId: String): Single<WorkCategoryBean>

    external override fun getRecommendWorkItems(userType: String, regionCode: String, page: Int, size: Int, columnId: String): Single<PageDataInfo<WorkItemBean>>

    external override fun getTopics(userType: String, regionCode: String): Single<List<TopicBean>>

    external override fun logSplashClick(splashId: Int): Completable

    external override fun addPointApp(tid: String, appId: String): Single<PointTaskBean>

    /**
     * Unlike the Single-returning calls, this method and getMyMessages return Observable, so a
     * subscriber may receive more than one list.
     */
    external override fun getAppTheme(): Observable<List<ThemeBean>>

    external override fun getSplashPic(): Single<SplashBean>

    /**
     * departmentTag is nullable here, while topicId in filterWorkItemsByTopic is not.
     */
    external override fun filterWorkItemsByDepartment(userType: String, regionCode: String, departmentTag: String?, page: Int, size: Int): Single<PageDataInfo<WorkBean>>

    external override fun addPointSign(tid: String, sid: String): Single<PointTaskBean>

    external override fun getMyMessages(token: String): Observable<List<PersonalMsgBean>>

    external override fun getCacheFromDb(key: String): String?

    external override fun getDepartments(userType: String, regionCode: String): Single<List<DepartmentBean>>

    external override fun saveCacheOnDb(key: String, cache: String)

    external override fun getAreaInfo(parentCode: String): Single<List<AreaBean>>

    external override fun getLocation(latlon: String): Single<LocationBean>

    external override fun getLinkUrl(qlInnerCode: String, department: String): Single<String>

    external override fun getConfig(): Single<String>

    companion object {
        // Nullable slot for the one instance. The private constructor means that, among the Kotlin
        // code, only this class and its companion can create it.
        private var INSTANCE: ChoreLocalDataSource? = null

        // @JvmStatic also exposes this as a static method on ChoreLocalDataSource, so Java callers
        // can write ChoreLocalDataSource.getInstance().
        @JvmStatic
        external fun getInstance(): ChoreLocalDataSource


        @JvmStatic
        external fun destroyInstance()

        // Kotlin moves this block into ChoreLocalDataSource's static initializer to register the
        // outer class's natives. The next block registers the Companion class's own natives,
        // getInstance and destroyInstance.
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ChoreLocalDataSource::class.java)
        }

        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", Companion::class.java)
        }

    }



}
