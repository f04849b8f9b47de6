/*
 * Builds the featured-zone card from the ZONE_ENTRANCE exhibition list fetched through ServiceRepo
 * as an Rx stream. The request runs on the io scheduler and results arrive on the main thread. On
 * success the list is stored, on failure it stays unset, and both paths mark the load done and
 * signal readiness. getView shows the holder only for a non-empty list, and onDestroy disposes the
 * pending subscription.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.uikit.BaseCard;
import com.alibaba.zjzwfw.view.holder.TestSpecialZoneCardHolder;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.rxdatasource.repository.ServiceRepo;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 首页：特色专区卡片
 */
public class SpecialZoneCard extends BaseCard {

    List<ExhibitionServiceBean> featuredAreaList;
    /**
     * Set by both the success and error handlers; once true, fetchSpecialZoneData sends no further
     * request.
     */
    boolean isFeaturedAreaOk = false;

    private Disposable mDisposable;

    @Override
    public void prepareData() {
        fetchSpecialZoneData();
    }

    @Override
    public View getView() {
        View view = null;

        if(featuredAreaList !=null && featuredAreaList.size() > 0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.view_abstact_card_block,null);
            contentLayout.setLayoutParams(params);
            TestSpecialZoneCardHolder holder = new TestSpecialZoneCardHolder(contentLayout);

            ExhibitionBean exhibitionBean = new ExhibitionBean();
            exhibitionBean.setExhibitionService(featuredAreaList);
            holder.setData(exhibitionBean);
            view = holder.itemView;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    /**
     * 请求特色专区数据（ZONE_ENTRANCE）
     */
    void fetchSpecialZoneData(){
        if(!isFeaturedAreaOk){
            // Disposes any earlier subscription before starting a new one, so a repeated call
            // while a request is pending does not deliver two results.
            if(mDisposable != null){
                mDisposable.dispose();
            }
            mDisposable = ServiceRepo.getInstance().getExhibitionByCode(RegionUtil.getAppRegionCode(), "ZONE_ENTRANCE", AccountHelper.accessToken)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                                isFeaturedAreaOk = true;
                                featuredAreaList = item;
                                checkCardDataReady();
                            },ignore -> {
                            isFeaturedAreaOk = true;
                            checkCardDataReady();
                    });
        }
    }

    /**
     * 判断卡片是准备就绪
     */
    private void checkCardDataReady(){
        if(isFeaturedAreaOk){
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
