/*
 * Wraps ChoreRepo and SearchRepo queries for the work filter screen as RxJava Singles whose
 * results are delivered on the Android main thread. The account type becomes "1" for personal and
 * "2" otherwise, and region-scoped calls read the app region code when the Single is created.
 * getWorkList picks a topic or department query, unwraps the page, and flattens parents with their
 * sub-works into one list. WorkBean here is the imported model class, which the single-type import
 * makes take precedence over the empty WorkBean of this package.
 */
package com.ali.zw.biz.workservice.other;

import com.ali.zw.biz.rxdatasource.model.AreaBean;
import com.ali.zw.biz.rxdatasource.model.LocationBean;
import com.ali.zw.biz.rxdatasource.model.PageDataInfo;
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean;
import com.ali.zw.biz.rxdatasource.model.work.TopicBean;
import com.ali.zw.biz.rxdatasource.model.work.WorkBean;
import com.ali.zw.biz.search.activity.SearchWorkBean;
import com.ali.zw.framework.tools.RegionUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class WorkFilterPresenter {
    private ChoreRepo repo;
    private SearchRepo searchRepo;
    /**
     * searchRepo always comes from SearchRepo.getInstance(); only the chore repository is supplied
     * by the caller.
     */
    public WorkFilterPresenter(ChoreRepo repo) {
        searchRepo = SearchRepo.getInstance();
        this.repo = repo;
    }

    public Single<List<DepartmentBean>> getDepartmentList(String keyword, boolean isPersonal) {
        return repo.getDepartments(isPersonal ? "1" : "2", keyword)
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Single<List<TopicBean>> getTopicList(String keyword, boolean isPersonal) {
        return repo.getTopics(isPersonal ? "1" : "2", keyword)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<WorkCategoryBean>> getHotSpotList() {
        return repo.getHotSpots(RegionUtil.getAppRegionCode(), true)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * topicId is checked first, so when both ids are set the topic query wins; with both null the
     * department query runs with a null departmentId. The Integer is the number of top-level items
     * in the page, counted before flattening: a page of 3 items where one has 2 sub-works yields 3
     * and a 5-element list.
     */
    public Single<Pair<Integer, List<WorkBean>>> getWorkList(boolean isPersonal, String targetId, String topicId, String departmentId, int curPage, int pageSize) {
        Single<Pair<Integer, List<WorkBean>>> single = null;
        if (topicId != null) {
            single = getWorkListByTopic(isPersonal, targetId, topicId, curPage, pageSize).map(new Function<List<WorkBean>, Pair<Integer, List<WorkBean>>>() {
                @Override
                public Pair<Integer, List<WorkBean>> apply(List<WorkBean> workBeans) throws Exception {
                    return new Pair(workBeans.size(), flatList(workBeans));
                }
            });
        } else if (departmentId != null) {
            single = getWorkListByDepartment(isPersonal, targetId, departmentId, curPage, pageSize).map(new Function<List<WorkBean>, Pair<Integer, List<WorkBean>>>() {
                @Override
                public Pair<Integer, List<WorkBean>> apply(List<WorkBean> workBeans) throws Exception {
                    return new Pair(workBeans.size(), flatList(workBeans));
                }
            });
        } else {
            single = getWorkListByDepartment(isPersonal, targetId, departmentId, curPage, pageSize).map(new Function<List<WorkBean>, Pair<Integer, List<WorkBean>>>() {
                @Override
                public Pair<Integer, List<WorkBean>> apply(List<WorkBean> workBeans) throws Exception {
                    return new Pair(workBeans.size(), flatList(workBeans));
                }
            });
        }
        return single;
    }

    /**
     * observeOn comes before map, so the suggestion strings are wrapped on the main thread; a null
     * suggestion list gives an empty list, not an error.
     */
    public Single<List<SearchWorkBean>> searchWork(String keyword, String areaCode, int curPage, int pageSize) {
        return searchRepo.searchWork(keyword, areaCode, curPage, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<SearchWorkBean, List<SearchWorkBean>>() {
                    @Override
                    public List<SearchWorkBean> apply(SearchWorkBean workBean) {
                        List<SearchWorkBean> list = new ArrayList<>();
                        if (workBean == null || workBean.getSuggest() == null) return list;
                        for (String s : workBean.getSuggest()) {
                            list.add(new SearchWorkBean(s));
                        }
                        return list;
                    }
                });
    }

    /**
     * Sets level 1 on each top-level bean and appends its getSubWork entries right after it, only
     * when canHasSubItem is true and that list is non-empty. Entries of
     * getSubStructBasicInfoDTOList are marked level 2 but are not added here. The input beans are
     * changed in place.
     */
    private List<WorkBean> flatList(List<WorkBean> list) {
        List<WorkBean> result = new ArrayList<>();
        for (WorkBean bean : list) {
            bean.setLevel(1);
            result.add(bean);
            if (bean.getSubStructBasicInfoDTOList() != null) {
                for (WorkBean i : bean.getSubStructBasicInfoDTOList()) {
                    i.setLevel(2);
                }
            }
            if (bean.canHasSubItem() && !bean.getSubWork().isEmpty()) {
                result.addAll(bean.getSubWork());
            }
        }
        return result;
    }

    /**
     * Only the list of the page is kept; anything else in PageDataInfo is dropped before the
     * thread switch.
     */
    private Single<List<WorkBean>> getWorkListByTopic(boolean isPersonal, String targetId, String topicId, int curPage, int pageSize) {
        return repo.filterWorkItemsByTopic(isPersonal ? "1" : "2", targetId, topicId, curPage, pageSize)
                .map(new Function<PageDataInfo<WorkBean>, List<WorkBean>>() {
                    @Override
                    public List<WorkBean> apply(PageDataInfo<WorkBean> workBeanPageDataInfo) throws Exception {
                        return workBeanPageDataInfo.getList();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<WorkBean>> getWorkListByDepartment(boolean isPersonal, String targetId, String departmentId, int curPage, int pageSize) {
        return repo.filterWorkItemsByDepartment(isPersonal ? "1" : "2", targetId, departmentId, curPage, pageSize)
                .map(new Function<PageDataInfo<WorkBean>, List<WorkBean>>() {
                    @Override
                    public List<WorkBean> apply(PageDataInfo<WorkBean> workBeanPageDataInfo) throws Exception {
                        return workBeanPageDataInfo.getList();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<String> getLinkUrl(String key, String value) {
        return repo.getLinkUrl(key, value).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Region code and the true flag are passed as in getHotSpotList, with id selecting the
     * category.
     */
    public Single<WorkCategoryBean> getWorkCategories(String id) {
        return repo.getWorkCategoryInHotSpot(RegionUtil.getAppRegionCode(), true, id)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The repository gets one string with latitude first, so getLocation("120.1", "30.2") sends
     * "30.2,120.1".
     */
    public Single<LocationBean> getLocation(String longitude, String latitude) {
        return repo.getLocation(latitude +  "," + longitude)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<AreaBean>> getAreaInfo(String areaCode) {
        return repo.getAreaInfo(areaCode).observeOn(AndroidSchedulers.mainThread());
    }
}
