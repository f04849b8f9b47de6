/*
 * Fetches one service's details by id from the shared ServiceRepo and delivers its result or error
 * on the Android main thread; it holds no state.
 */
package com.ali.zw.biz.workservice.other;

import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class QueryServicePresenter {
    public QueryServicePresenter() {
    }

    public Maybe<MicroServiceBean> query(int serviceId){
        return ServiceRepo.getInstance()
                .queryServiceInfo(serviceId)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
