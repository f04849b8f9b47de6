/*
 * Loads the services listed under exhibition code "SPECIAL_SERVICE_AREA" through an RxJava request
 * and shows them in a GridLayoutCardHolder. prepareData subscribes on an IO thread and the result
 * arrives on the main thread, where it is stored and the card is marked ready. Readiness is
 * reported after an error too; the list then stays null and getView returns null. The subscription
 * is kept so onDestroy can cancel a pending request.
 */
package com.ali.zw.biz.homepage.cards.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.homepage.cards.BaseCard;
import com.ali.zw.biz.homepage.holder.GridLayoutCardHolder;
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.ali.zw.framework.tools.RegionUtil;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridLayoutCard extends BaseCard {
    /**
     * Set only by a successful response; stays null after an error.
     */
    List<ExhibitionServiceBean> mDataList;
    /**
     * True once the request has finished, whether it succeeded or failed.
     */
    boolean isDataListReady = false;
    private Disposable mDisposable;

    @Override
    public void prepareData() {
        fetchCardData();
    }

    @Override
    public View getView() {
        View rootView = null;

        // A null or empty list produces no view, so callers can receive null.
        if(mDataList != null && mDataList.size() > 0){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rootView = LayoutInflater.from(mContext).inflate(R.layout.view_abstact_card_block, null);

            rootView.setLayoutParams(lp);
            GridLayoutCardHolder holder = new GridLayoutCardHolder(rootView);
            ExhibitionBean bean = new ExhibitionBean();
            bean.setExhibitionService(mDataList);
            holder.setData(bean);
            // An exposure event is sent every time a view is built, not once per load.
            trackExposureEvent(mDataList);
            rootView = holder.itemView;
        }
        return rootView;
    }

    /**
     * Joins service names with ";" and skips the separator after the last item, so names A, B and
     * C give "A;B;C". The result is reported under this card's ids.
     */
    private void trackExposureEvent(List<ExhibitionServiceBean> beanList){
        if(beanList != null){
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < beanList.size(); i++){
                builder.append(beanList.get(i).getServiceName());
                if (i != beanList.size() - 1){
                    builder.append(";");
                }
            }
            Map<String, String> map = new HashMap<>();
            map.put("cardId", "home_service_hall");
            map.put("cardName", "服务大厅");
            map.put("itemTitles", builder.toString());
            ZWMonitorUtils.traceExposureEvent("Page_Homepage", "home_service_hall_spec", map);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops a late response from updating fields or calling the callback after the
        // owner is destroyed.
        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    void fetchCardData(){
        // After one completed request, successful or not, further calls do not refetch.
        if(isDataListReady){
            return;
        }
        // Disposes any earlier subscription so two responses cannot both write the list.
        if(mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = ServiceRepo.getInstance().getExhibitionByCode(
                RegionUtil.getAppRegionCode(), "SPECIAL_SERVICE_AREA", AccountHelper.accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beanList -> {
                    mDataList = beanList;
                    isDataListReady = true;
                    checkCardDataReady();
                }, throwable -> {
                    // The error is swallowed but still counts as finished, so the page is not left
                    // waiting on this card.
                    isDataListReady = true;
                    checkCardDataReady();
                });
    }

    private void checkCardDataReady(){
        // This card has one source, so this flag alone decides readiness; here it runs on the main
        // thread.
        if(isDataListReady){
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
