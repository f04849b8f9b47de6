/*
 * Loads recommended work items for a personal or legal-person account from ChoreRepo and hands
 * back the unwrapped page list on the Android main thread. getWorkList picks the account type, and
 * both helpers send the GPS city code read at call time.
 */
package com.ali.zw.biz.workservice.other;

import com.ali.zw.biz.rxdatasource.model.PageDataInfo;
import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean;
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo;
import com.ali.zw.framework.tools.RegionUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

public class WorkServicePresenter {
    private ChoreRepo mChoreRepo;

    public WorkServicePresenter(ChoreRepo repo) {
        mChoreRepo = repo;
    }

    public Single<List<WorkItemBean>> getWorkList(Boolean isPersonalAccount, String matter, int curPage, int pageSize) {
        Single<List<WorkItemBean>> single;
        // isPersonalAccount is a Boolean and is unboxed here, so null throws a
        // NullPointerException before any request is made.
        if (isPersonalAccount) {
            single = getPersonalServices(matter, curPage, pageSize);
        } else {
            single = getLegalServices(matter, curPage, pageSize);
        }
        // The thread switch is applied once here, after the helpers' map, so the unwrapping runs
        // on whatever thread the repository emits on.
        return single.observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<WorkItemBean>> getPersonalServices(String matter, int curPage, int pageSize) {
        // Account type "1" marks the personal request; getLegalServices sends "2" with otherwise
        // identical arguments.
        return mChoreRepo.getRecommendWorkItems("1", matter, curPage, pageSize, RegionUtil.getGpsCityCode())
                .map(new Function<PageDataInfo<WorkItemBean>, List<WorkItemBean>>() {
                    @Override
                    public List<WorkItemBean> apply(PageDataInfo<WorkItemBean> workItemBeanPageDataInfo) throws Exception {
                        return workItemBeanPageDataInfo.getList();
                    }
                });
    }

    private Single<List<WorkItemBean>> getLegalServices(String matter, int curPage, int pageSize) {
        return mChoreRepo.getRecommendWorkItems("2", matter, curPage, pageSize, RegionUtil.getGpsCityCode())
                .map(new Function<PageDataInfo<WorkItemBean>, List<WorkItemBean>>() {
                    @Override
                    public List<WorkItemBean> apply(PageDataInfo<WorkItemBean> workItemBeanPageDataInfo) throws Exception {
                        return workItemBeanPageDataInfo.getList();
                    }
                });
    }

}
