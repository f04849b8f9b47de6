/*
 * Loads the services listed under exhibition code "SERVER_ZONE_TOPIC" through an RxJava request
 * and shows them in a OneThingCardHolder. prepareData subscribes on an IO thread and handles the
 * result on the main thread. Success and error both mark the card ready; after an error the list
 * stays null and getView returns null. The stored subscription lets onDestroy cancel a request
 * still in flight.
 */
package com.ali.zw.biz.homepage.cards.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.homepage.cards.BaseCard;
import com.ali.zw.biz.homepage.holder.OneThingCardHolder;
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

public class OneThingCard extends BaseCard {
    /**
     * Means the request has finished, not that it succeeded; an error sets it too.
     */
    boolean isFeaturedAreaOk = false;
    /**
     * Set only on success; stays null after an error.
     */
    List<ExhibitionServiceBean> featuredAreaList;
    private Disposable mDisposable;

    @Override
    public void prepareData() {
        fetchSpecialZoneData();
    }

    @Override
    public View getView() {
        View rootView = null;

        // A null or empty list yields no view, so callers can receive null.
        if(featuredAreaList != null && featuredAreaList.size() > 0){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rootView = LayoutInflater.from(mContext).inflate(R.layout.view_abstact_card_block, null);

            rootView.setLayoutParams(lp);
            OneThingCardHolder holder = new OneThingCardHolder(rootView);
            ExhibitionBean bean = new ExhibitionBean();
            bean.setExhibitionService(featuredAreaList);
            holder.setData(bean);
            // Sent on each getView call, so rebuilding the view reports another exposure.
            trackExposureEvent(featuredAreaList);
            rootView = holder.itemView;
        }
        return rootView;
    }

    /**
     * Names A and B give "A;B", with no trailing separator. This card shares its cardId and
     * cardName with GridLayoutCard and differs only in the event name.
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
            ZWMonitorUtils.traceExposureEvent("Page_Homepage", "home_service_hall_topic", map);
        }
    }

    @Override
    public void onDestroy() {
        // Prevents a late response from touching fields or the callback after destruction.
        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
    void fetchSpecialZoneData(){
        // Once finished, later calls skip the network entirely, even after a failure.
        if(isFeaturedAreaOk){
            return;
        }
        // Drops any earlier subscription so only the newest response can write the list.
        if(mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = ServiceRepo.getInstance().getExhibitionByCode(
                RegionUtil.getAppRegionCode(), "SERVER_ZONE_TOPIC", AccountHelper.accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beanList -> {
                    featuredAreaList = beanList;
                    isFeaturedAreaOk = true;
                    checkCardDataReady();
                }, throwable -> {
                    // The error is swallowed but still ends the wait for this card.
                    isFeaturedAreaOk = true;
                    checkCardDataReady();
                });
    }

    private void checkCardDataReady(){
        // The single flag decides readiness; this runs on the main thread because of observeOn.
        if(isFeaturedAreaOk){
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
