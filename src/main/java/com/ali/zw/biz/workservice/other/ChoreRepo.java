/*
 * Implements ChoreDataSource as a process-wide singleton that mostly forwards each call to
 * ChoreRemoteDataSource and adds subscribeOn(Schedulers.io()), so the remote work starts on an IO
 * thread whatever thread subscribes. The message list works differently: it first emits a copy
 * cached in the local DAO table, then the remote result, and writes every remote list back to that
 * cache. Cache storage is split between SharedPreferences, used by saveCacheOnSp, and DAO rows of
 * key and data, used by saveCacheOnDb and getCacheFromDb.
 */
package com.ali.zw.biz.workservice.other;

import android.text.TextUtils;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.rxdatasource.ListingApiResponse;
import com.ali.zw.biz.rxdatasource.model.AreaBean;
import com.ali.zw.biz.rxdatasource.model.LocationBean;
import com.ali.zw.biz.rxdatasource.model.PageDataInfo;
import com.ali.zw.biz.rxdatasource.model.PersonalMsgBean;
import com.ali.zw.biz.rxdatasource.model.PointTaskBean;
import com.ali.zw.biz.rxdatasource.model.SplashBean;
import com.ali.zw.biz.rxdatasource.model.ThemeBean;
import com.ali.zw.biz.rxdatasource.model.VersionBean;
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean;
import com.ali.zw.biz.rxdatasource.model.work.TopicBean;
import com.ali.zw.biz.rxdatasource.model.work.WorkBean;
import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean;
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRemoteDataSource;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChoreRepo implements ChoreDataSource {

    /**
     * INSTANCE is created when getInstance first touches this holder class, and JVM class
     * initialization makes that creation happen once even under concurrent first calls.
     */
    private static class ChoreRepoHolder {
        private static final ChoreRepo INSTANCE = new ChoreRepo();
    }

    public static ChoreRepo getInstance() {
        return ChoreRepoHolder.INSTANCE;
    }

    /**
     * Shared remote source; every network call in this class goes through it.
     */
    private ChoreRemoteDataSource remoteDataSource = ChoreRemoteDataSource.getInstance();

    private String getCacheOrEmpty(String key) {
        return SharedPreferencesUtil.getString(key, "");
    }

    @Override
    @NotNull
    public Single<SplashBean> getSplashPic() {
        // Only the subscription is placed on the IO scheduler here; this class applies no
        // observeOn, so callers pick the thread they handle results on.
        return remoteDataSource.getSplashPic()
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Completable logSplashClick(final int advId) {
        return remoteDataSource.logSplashClick(advId)
                .subscribeOn(Schedulers.io());
    }

    @Deprecated
    @Override
    @NotNull
    public Single<VersionBean> checkNewVersion(@NotNull String version) {
        return remoteDataSource.checkNewVersion(version)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<String> getConfig() {
        return remoteDataSource.getConfig()
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Observable<List<PersonalMsgBean>> getMyMessages(@NotNull String accessToken) {
        final String key = "get_message_list";
        // Read synchronously when the Observable is built, not when it is subscribed, so the
        // cached copy used is the one present at call time.
        final String local = getCacheFromDb(key);
        // concat subscribes to the remote source only after the cached branch completes, so with a
        // cache entry the subscriber gets two lists in order, cached first and then fresh; with a
        // null or empty entry only the remote list arrives.
        return Observable.concat(!TextUtils.isEmpty(local) ?
                Observable.fromCallable(new Callable<List<PersonalMsgBean>>() {
                    @Override
                    public List<PersonalMsgBean> call() throws Exception {
                        // Parses the stored JSON back into the ListingApiResponse wrapper that the
                        // remote branch writes, then unwraps the list; this runs on the
                        // subscribing thread, because the subscribeOn below covers only the remote
                        // branch.
                        return new Gson().<ListingApiResponse<PersonalMsgBean>>fromJson(local,
                                new TypeToken<ListingApiResponse<PersonalMsgBean>>() {
                                }.getType()).getData();

                    }
                }) : Observable.<List<PersonalMsgBean>>empty(),
                remoteDataSource.getMyMessages(accessToken)
                        .doOnNext(new Consumer<List<PersonalMsgBean>>() {
                            @Override
                            public void accept(List<PersonalMsgBean> list) throws Exception {
                                // Wraps the list again before storing it so the saved JSON has the
                                // shape the cached branch parses; this runs for each remote
                                // emission, on the thread that emits it.
                                saveCacheOnDb(key, new ListingApiResponse(list).toJsonString());
                            }
                        })
                        .subscribeOn(Schedulers.io()));
    }

    @Override
    @NotNull
    public Single<PointTaskBean> addPointApp(@NotNull String classify, @NotNull String category) {
        return remoteDataSource.addPointApp(classify, category)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<PointTaskBean> addEntrySign(@NotNull String classify, @NotNull String category) {
        return remoteDataSource.addEntrySign(classify, category)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<PointTaskBean> addPointSign(@NotNull String classify, @NotNull String category) {
        return remoteDataSource.addPointSign(classify, category)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<PageDataInfo<WorkItemBean>> getRecommendWorkItems(@NotNull String areaId, @NotNull String regionType, int pageNo, int pageNum, @NotNull String keyword) {
        return remoteDataSource.getRecommendWorkItems(areaId, regionType, pageNo, pageNum, keyword)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<List<DepartmentBean>> getDepartments(@NotNull String areaId, @NotNull String regionType) {
        return remoteDataSource.getDepartments(areaId, regionType)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<List<TopicBean>> getTopics(@NotNull String areaId, @NotNull String regionType) {
        return remoteDataSource.getTopics(areaId, regionType)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<PageDataInfo<WorkBean>> filterWorkItemsByTopic(@NotNull String topicId, @NotNull String regionType, @NotNull String keyword, int pageNum, int pageSize) {
        return remoteDataSource.filterWorkItemsByTopic(topicId, regionType, keyword, pageNum, pageSize)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<PageDataInfo<WorkBean>> filterWorkItemsByDepartment(@NotNull String departmentId, @NotNull String regionType, @Nullable String keyword, int pageNum, int pageSize) {
        return remoteDataSource.filterWorkItemsByDepartment(departmentId, regionType, keyword, pageNum, pageSize)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<List<WorkCategoryBean>> getHotSpots(@NotNull String areaId, boolean includeNotWork) {
        return remoteDataSource.getHotSpots(areaId, includeNotWork)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<WorkCategoryBean> getWorkCategoryInHotSpot(@NotNull String areaId, boolean includeNotWork, @NotNull String hotSpotId) {
        return remoteDataSource.getWorkCategoryInHotSpot(areaId, includeNotWork, hotSpotId)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<String> uploadMarkImg(@NotNull File file, @Nullable String tdWorkId) {
        return remoteDataSource.uploadMarkImg(file, tdWorkId)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<LocationBean> getLocation(@NotNull String siteId) {
        return remoteDataSource.getLocation(siteId)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<List<AreaBean>> getAreaInfo(@NotNull String areaCode) {
        return remoteDataSource.getAreaInfo(areaCode)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @NotNull
    public Single<String> getLinkUrl(@NotNull String linkId, @NotNull String token) {
        return remoteDataSource.getLinkUrl(linkId, token)
                .subscribeOn(Schedulers.io());
    }

    @Override
    @Deprecated
    @NotNull
    public Observable<List<ThemeBean>> getAppTheme() {
        return null;
    }

    @Override
    public void saveCacheOnSp(@NotNull String key, @NotNull Object data) {
        // Strings are stored unchanged, and any other object is stored as its Gson JSON, so a
        // later read has to parse it with a matching type.
        if (data instanceof String) {
            SharedPreferencesUtil.putString(key, (String) data);
        } else {
            SharedPreferencesUtil.putString(key, new Gson().toJson(data));
        }
    }

    @Override
    public void saveCacheOnDb(@NotNull String key, @NotNull String data) {
        // insertOrReplace keeps one row per key, so saving under an existing key overwrites its
        // data.
        ZhengwuwangApplication.getDaoSession().getUserDao()
                .insertOrReplace(new User(key, data));
    }

    @Override
    @Nullable
    public String getCacheFromDb(@NotNull String key) {
        // Looks the key up in the Id column; when no row matches, unique() yields null and the
        // method returns null instead of data.
        User unique = ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Id.eq(key))
                .build().unique();
        return unique == null ? null : unique.getData();
    }
}
