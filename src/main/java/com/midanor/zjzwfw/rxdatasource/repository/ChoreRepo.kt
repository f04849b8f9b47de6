/*
 * Implements ChoreDataSource by handing each call to a wrapped remote ChoreDataSource and
 * subscribing on the RxJava io scheduler, so the work starts off the caller's thread. One instance
 * lives in the companion object: it is created on the first getInstance call and cleared by
 * destroyInstance. getAppTheme and getMyMessages put a cached copy ahead of the remote result
 * through Observable.concat, and they write each remote emission back to the cache so the next
 * call can emit it first. The remaining methods pass their arguments through unchanged.
 */
package com.midanor.zjzwfw.rxdatasource.repository

import com.midanor.zhengwuwang.utils.SharedPreferencesUtil
import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.midanor.zjzwfw.rxdatasource.datasource.ApiCacheDataSource
import com.midanor.zjzwfw.rxdatasource.datasource.ChoreDataSource
import com.midanor.zjzwfw.rxdatasource.datasource.remote.ChoreRemoteDataSource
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

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlin.DeprecationLevel

/**
 * The constructor is private, so instances come only from getInstance; remoteDataSource supplies
 * every result this class returns.
 */
class ChoreRepo private constructor(
        private val remoteDataSource: ChoreDataSource
) : ChoreDataSource {

    companion object {
        /**
         * Once this is set, every getInstance call returns it, whatever data source the call
         * passes; only destroyInstance clears it.
         */
        private var INSTANCE: ChoreRepo? = null

        @JvmStatic
        fun getInstance(): ChoreRepo {
            // The default wiring uses the ChoreRemoteDataSource instance as the source.
            return getInstance(ChoreRemoteDataSource.getInstance())
        }

        @JvmStatic
        fun getInstance(remoteDataSource: ChoreDataSource): ChoreRepo {
            // The argument is used only when no instance exists yet. If a fake source is passed
            // after the real instance was built, the caller still gets the real one unless
            // destroyInstance runs first.
            return INSTANCE ?:
            ChoreRepo(remoteDataSource).also { INSTANCE = it }
        }


        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }

    private fun getCacheOrEmpty(key: String): String {
        // The empty default lets callers test isEmpty to tell "nothing cached" apart from a stored
        // value.
        return SharedPreferencesUtil.getString(key, "")
    }

    override fun getSplashPic(): Single<SplashBean> {
        // Only subscribeOn is applied here; observeOn is left to the caller, so results arrive on
        // an io thread.
        return remoteDataSource.getSplashPic()
                .subscribeOn(Schedulers.io())
    }

    override fun logSplashClick(id: Int): Completable {
        return remoteDataSource.logSplashClick(id)
                .subscribeOn(Schedulers.io())
    }

    /**
     * HIDDEN makes this unusable from Kotlin source, but it still overrides the interface method.
     */
    @Deprecated("使用 mPaaS 来代替", level = DeprecationLevel.HIDDEN)
    override fun checkNewVersion(versionName: String): Single<VersionBean> {
        return remoteDataSource.checkNewVersion(versionName)
                .subscribeOn(Schedulers.io())
    }

    // Emits the cached themes first (if any), then the remote ones, which also refresh the cache.
    @Deprecated("首页模板样式调整后,原有的主题样式也不再用到")
    override fun getAppTheme(): Observable<List<ThemeBean>> {
        // The cache is read when the method is called, not when the stream is subscribed, so a
        // later subscription emits the value read at call time.
        val cache = getCacheOrEmpty(ApiCacheDataSource.KEY_APP_THEME)
        // concat subscribes to the remote source only after the cache source completes, so a
        // subscriber can get two lists, cached first.
        return Observable.concat(
                if (cache.isEmpty()) Observable.empty<List<ThemeBean>>()
                    else Observable.fromCallable {
                                // The anonymous TypeToken subclass keeps the generic type at
                                // runtime so Gson builds a List<ThemeBean>. A parse failure here
                                // errors the stream before the remote request starts.
                                Gson().fromJson<List<ThemeBean>>(cache, object : TypeToken<List<ThemeBean>>() {}.type)
                            },
                remoteDataSource.getAppTheme().doOnNext{
                    // The raw remote list is saved before the map below runs, so the cache holds
                    // unmodified beans and modifyDefaults is applied again when the cache is read.
                    saveCacheOnSp(ApiCacheDataSource.KEY_APP_THEME, it)
                })
                .subscribeOn(Schedulers.io())
                .map { beanList ->
                    ThemeBean.Helper().also { th ->
                        th.modifyDefaults(beanList)
                    }.toThemeList()
                }
    }

    override fun getConfig(): Single<String> {
        return remoteDataSource.getConfig()
                .subscribeOn(Schedulers.io())
    }


    // Emits the messages cached in the database first (if any), then the remote ones, which also refresh the cache.
    override fun getMyMessages(token: String): Observable<List<PersonalMsgBean>> {
        // The key is fixed and does not depend on token, so every token reads and overwrites the
        // same cached entry.
        val key = "get_message_list"
        // A null result means nothing is cached, and the stream then goes straight to the remote
        // source.
        val cache = getCacheFromDb(key)
        return Observable.concat(
                (cache?.let {
                    Observable.fromCallable {
                        // The cache stores the list wrapped in ListingApiResponse, so it is parsed
                        // as that wrapper and unwrapped through data.
                        Gson().fromJson<ListingApiResponse<PersonalMsgBean>>(it, object : TypeToken<ListingApiResponse<PersonalMsgBean>>() {}.type).data
                    }
                }?:run {
                    Observable.empty<List<PersonalMsgBean>>()
                }),
                remoteDataSource.getMyMessages(token).doOnNext {
                    // The list is wrapped before it is serialized so the stored JSON has the shape
                    // that the parse above expects.
                    saveCacheOnDb(key, ListingApiResponse(it).toJsonString())
                }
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

    override fun getRecommendWorkItems(userType: String, regionCode: String , pageNo: Int, pageSize: Int, gpsCode: String): Single<PageDataInfo<WorkItemBean>> {
        return remoteDataSource.getRecommendWorkItems(userType, regionCode, pageNo, pageSize ,gpsCode)
                .subscribeOn(Schedulers.io())
    }

    override fun getDepartments(userType: String, cityCode: String): Single<List<DepartmentBean>> {
        return remoteDataSource.getDepartments(userType, cityCode)
                .subscribeOn(Schedulers.io())
    }


    override fun getTopics(userType: String , cityCode: String): Single<List<TopicBean>> {
        return remoteDataSource.getTopics(userType , cityCode)
                .subscribeOn(Schedulers.io())
    }

    override fun filterWorkItemsByTopic(userType: String, cityCode: String, topicId: String, pageNo: Int, pageSize: Int): Single<PageDataInfo<WorkBean>> {
        return remoteDataSource.filterWorkItemsByTopic(userType, cityCode, topicId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
    }

    /**
     * departmentCode may be null and is passed to the remote source as is.
     */
    override fun filterWorkItemsByDepartment(userType: String, cityCode: String, departmentCode: String?, pageNo: Int, pageSize: Int): Single<PageDataInfo<WorkBean>> {
        return remoteDataSource.filterWorkItemsByDepartment(userType, cityCode, departmentCode, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
    }

    override fun getHotSpots(cityCode: String, forPerson: Boolean): Single<List<WorkCategoryBean>> {
        return remoteDataSource.getHotSpots(cityCode, forPerson)
                .subscribeOn(Schedulers.io())
    }

    override fun getWorkCategoryInHotSpot(cityCode: String, forPerson: Boolean, eventId: String): Single<WorkCategoryBean> {
        return remoteDataSource.getWorkCategoryInHotSpot(cityCode, forPerson, eventId)
                .subscribeOn(Schedulers.io())

    }

    /**
     * The file upload is subscribed on io like the other calls, so it does not run on the caller's
     * thread.
     */
    override fun uploadMarkImg(file: File, markContent: String?): Single<String> {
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

    /**
     * This expression-bodied form behaves the same as the other delegating methods.
     */
    override fun getLinkUrl(qlInnerCode: String, department: String): Single<String> =
            remoteDataSource.getLinkUrl(qlInnerCode, department)
                    .subscribeOn(Schedulers.io())
}
