/*
 * Wraps a ChoreDataSource, by default the remote one, as a single shared repo and moves every
 * request onto the RxJava io scheduler through subscribeOn. Most methods pass their arguments
 * straight to the wrapped source. getAppTheme and getMyMessages first emit a locally cached copy,
 * then the remote result. The theme list comes from shared preferences and the message list from
 * the database cache. Each remote emission is written back, so the next call can show it first.
 * Both cached paths parse JSON through the Callable helper classes of this package.
 */
package com.ali.zw.biz.rxdatasource.module.chore

import com.ali.zw.biz.rxdatasource.ApiCacheDataSource
import com.ali.zw.biz.rxdatasource.ListingApiResponse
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
import com.ali.zw.framework.tools.SharedPreferencesUtil
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File

class ChoreRepo private constructor(private val remoteDataSource: ChoreDataSource) : ChoreDataSource {

    companion object {
        /**
         * Shared single instance. It is null until the first getInstance call, and again after
         * destroyInstance.
         */
        private var instance: ChoreRepo? = null

        @JvmStatic
        fun getInstance(): ChoreRepo {
            // Defaults to the remote source. If an instance already exists, it is returned as is.
            return getInstance(ChoreRemoteDataSource.getInstance())
        }

        @JvmStatic
        fun getInstance(remoteDataSource: ChoreDataSource): ChoreRepo {
            // Only the first call, or the first after destroyInstance, uses remoteDataSource.
            // Later calls return the stored repo and ignore the argument, so a substitute source
            // must be passed before any other caller gets the repo.
            return instance ?: ChoreRepo(remoteDataSource).also { instance = it }
        }

        @JvmStatic
        fun destroyInstance() {
            // Drops the stored repo, so the next getInstance builds a new one around whatever
            // source it is given.
            instance = null
        }
    }

    private fun getCacheOrEmpty(key: String): String {
        // A missing key comes back as the empty default, which getAppTheme treats as no cache.
        return SharedPreferencesUtil.getString(key, "")
    }

    override fun getSplashPic(): Single<SplashBean> {
        // subscribeOn(Schedulers.io()) moves the subscription, and so the request, to an io
        // thread. Results arrive on that thread unless the caller adds observeOn. The pass-through
        // methods below follow the same pattern.
        return remoteDataSource.getSplashPic()
            .subscribeOn(Schedulers.io())
    }

    override fun logSplashClick(id: Int): Completable {
        return remoteDataSource.logSplashClick(id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * DeprecationLevel.HIDDEN hides this override from Kotlin callers while it still satisfies the
     * interface.
     */
    @Deprecated(message = "使用 mPaaS 来代替", level = DeprecationLevel.HIDDEN)
    override fun checkNewVersion(versionName: String): Single<VersionBean> {
        return remoteDataSource.checkNewVersion(versionName)
            .subscribeOn(Schedulers.io())
    }

    @Deprecated(message = "首页模板样式调整后,原有的主题样式也不再用到")
    override fun getAppTheme(): Observable<List<ThemeBean>> {
        val cached = getCacheOrEmpty(ApiCacheDataSource.KEY_APP_THEME)
        val cacheSource =
            if (cached.isEmpty()) {
                Observable.empty<List<ThemeBean>>()
            } else {
                // fromCallable defers the Gson parse until subscription, so it runs on the io
                // thread set below. A parse error ends the whole stream before the remote request
                // starts.
                Observable.fromCallable(ChoreRepoAppThemeLocalSource(cached))
            }
        val insertCache = Consumer<List<ThemeBean>> {
            // Stores the remote list before the mapper runs. The cache therefore holds unmapped
            // data, which is mapped again on the next read.
            saveCacheOnSp(ApiCacheDataSource.KEY_APP_THEME, it)
        }
        val remoteSource = remoteDataSource.getAppTheme()
            .doOnNext(insertCache)
        // concat subscribes to the remote source only after the cache source completes, so a
        // subscriber may see two lists: the cached one, then the fresh one. The mapper sits after
        // concat, so both pass through it.
        return Observable.concat(cacheSource, remoteSource)
            .subscribeOn(Schedulers.io())
            .map(ChoreRepoAppThemeMapper)
    }

    override fun getConfig(): Single<String> {
        return remoteDataSource.getConfig()
            .subscribeOn(Schedulers.io())
    }

    override fun getMyMessages(token: String): Observable<List<PersonalMsgBean>> {
        // A null result from the database cache means no entry and becomes an empty source. The
        // key must match the one used in insertCache below.
        val cacheObservable = getCacheFromDb("get_message_list")
            ?.let { Observable.fromCallable(ChoreRepoMyMessagesLocalSource(it)) }
            ?: Observable.empty<List<PersonalMsgBean>>()

        val insertCache = Consumer<List<PersonalMsgBean>> {
            // Wraps the list in ListingApiResponse before storing, because
            // ChoreRepoMyMessagesLocalSource reads the JSON back as that wrapper and takes its
            // data field.
            saveCacheOnDb(
                "get_message_list",
                ListingApiResponse(it).toJsonString()
            )
        }
        // Emits the cached messages first, if any, then each remote list. Unlike getAppTheme,
        // there is no mapping step.
        return Observable.concat(
            cacheObservable,
            remoteDataSource.getMyMessages(token).doOnNext(insertCache)
        ).subscribeOn(Schedulers.io())
    }

    override fun addPointApp(token: String, tid: String): Single<PointTaskBean> {
        return remoteDataSource.addPointApp(token, tid)
            .subscribeOn(Schedulers.io())
    }

    override fun addEntrySign(token: String, tid: String): Single<PointTaskBean> {
        return remoteDataSource.addEntrySign(token, tid)
            .subscribeOn(Schedulers.io())
    }

    override fun addPointSign(token: String, tid: String): Single<PointTaskBean> {
        return remoteDataSource.addPointSign(token, tid)
            .subscribeOn(Schedulers.io())
    }

    override fun getRecommendWorkItems(
        userType: String,
        regionCode: String,
        pageNo: Int,
        pageSize: Int,
        gpsCode: String
    ): Single<PageDataInfo<WorkItemBean>> {
        return remoteDataSource.getRecommendWorkItems(userType, regionCode, pageNo, pageSize, gpsCode)
            .subscribeOn(Schedulers.io())
    }

    override fun getDepartments(userType: String, cityCode: String): Single<List<DepartmentBean>> {
        return remoteDataSource.getDepartments(userType, cityCode)
            .subscribeOn(Schedulers.io())
    }

    override fun getTopics(userType: String, cityCode: String): Single<List<TopicBean>> {
        return remoteDataSource.getTopics(userType, cityCode)
            .subscribeOn(Schedulers.io())
    }

    override fun filterWorkItemsByTopic(
        userType: String,
        cityCode: String,
        topicId: String,
        pageNo: Int,
        pageSize: Int
    ): Single<PageDataInfo<WorkBean>> {
        return remoteDataSource.filterWorkItemsByTopic(userType, cityCode, topicId, pageNo, pageSize)
            .subscribeOn(Schedulers.io())
    }

    override fun filterWorkItemsByDepartment(
        userType: String,
        cityCode: String,
        departmentCode: String?,
        pageNo: Int,
        pageSize: Int
    ): Single<PageDataInfo<WorkBean>> {
        // departmentCode may be null and is passed on unchanged.
        return remoteDataSource.filterWorkItemsByDepartment(
            userType,
            cityCode,
            departmentCode,
            pageNo,
            pageSize
        ).subscribeOn(Schedulers.io())
    }

    override fun getHotSpots(cityCode: String, forPerson: Boolean): Single<List<WorkCategoryBean>> {
        return remoteDataSource.getHotSpots(cityCode, forPerson)
            .subscribeOn(Schedulers.io())
    }

    override fun getWorkCategoryInHotSpot(
        cityCode: String,
        forPerson: Boolean,
        eventId: String
    ): Single<WorkCategoryBean> {
        return remoteDataSource.getWorkCategoryInHotSpot(cityCode, forPerson, eventId)
            .subscribeOn(Schedulers.io())
    }

    override fun uploadMarkImg(file: File, markContent: String?): Single<String> {
        // markContent may be null and is passed on unchanged.
        return remoteDataSource.uploadMarkImg(file, markContent)
            .subscribeOn(Schedulers.io())
    }

    override fun getLocation(latlon: String): Single<LocationBean> {
        return remoteDataSource.getLocation(latlon)
            .subscribeOn(Schedulers.io())
    }

    override fun getAreaInfo(parentCode: String): Single<List<AreaBean>> {
        return remoteDataSource.getAreaInfo(parentCode)
            .subscribeOn(Schedulers.io())
    }

    override fun getLinkUrl(qlInnerCode: String, department: String): Single<String> {
        return remoteDataSource.getLinkUrl(qlInnerCode, department)
            .subscribeOn(Schedulers.io())
    }
}
