/*
 * Declares the chore-related data operations as RxJava types. One-shot lookups and posts return
 * Single, the splash click log returns Completable, and the message list and app theme return
 * Observable so an implementation can emit several values, such as a cached list followed by a
 * fresh one. It extends ApiCacheDataSource, whose key-based cache methods the implementation must
 * also provide.
 */
package com.ali.zw.biz.workservice.other;

import com.ali.zw.biz.rxdatasource.ApiCacheDataSource;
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

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

public interface ChoreDataSource extends ApiCacheDataSource {

    Single<SplashBean> getSplashPic();

    /**
     * Completes with no value, so callers only learn whether logging the click succeeded or
     * failed.
     */
    Completable logSplashClick(int advId);

    Single<VersionBean> checkNewVersion(String version);

    Single<String> getConfig();

    Single<PointTaskBean> addPointApp(String toEncryptString, String fromEncryptString);

    Single<PointTaskBean> addEntrySign(String toEncryptString, String fromEncryptString);

    Single<PointTaskBean> addPointSign(String toEncryptString, String fromEncryptString);

    /**
     * Can emit more than once, and each emission carries a whole list rather than a change to the
     * previous one.
     */
    Observable<List<PersonalMsgBean>> getMyMessages(String token);

    Single<PageDataInfo<WorkItemBean>> getRecommendWorkItems(String regionId, String regionType, int pageNo, int pageNum, String tdSearchWordId);

    Single<List<DepartmentBean>> getDepartments(String areaId, String regionType);

    Single<List<TopicBean>> getTopics(String areaId, String regionType);

    /**
     * Both filter queries take a page number and a page size and return a single page wrapped in
     * PageDataInfo.
     */
    Single<PageDataInfo<WorkBean>> filterWorkItemsByTopic(String topicId, String regionType, String keyword, int pageNum,
                                                          int pageSize);

    Single<PageDataInfo<WorkBean>> filterWorkItemsByDepartment(String departmentId, String regionType, String keyword, int pageNum,
                                                               int pageSize);

    /**
     * 查热点分类
     */
    public Single<List<WorkCategoryBean>> getHotSpots(String areaId, boolean includeNotWork);

    /**
     * 按热点分类查事项分类
     */
    public Single<WorkCategoryBean> getWorkCategoryInHotSpot(String areaId, boolean includeNotWork, String hotSpotId);

    Single<String> uploadMarkImg(File file, String tdWorkId);

    Single<LocationBean> getLocation(String siteId);

    Single<List<AreaBean>> getAreaInfo(String areaCode);

    Single<String> getLinkUrl(String linkId, String token);

    Observable<List<ThemeBean>> getAppTheme();
}
