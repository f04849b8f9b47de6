/*
 * Loads the "SERVER_ZONE_TOPIC" exhibition services through an RxJava stream and shows them with
 * OneThingCardHolder. The request runs on the io scheduler, and results arrive on the main thread,
 * so the fields and the ready callback are only touched there. Success and error both set
 * isFeaturedAreaOk and report ready. getView returns null when the list is null or empty, and
 * onDestroy disposes the running subscription.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.uikit.BaseCard;
import com.alibaba.zjzwfw.view.holder.OneThingCardHolder;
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
 * 一件事申请Card
 */
public class OneThingCard extends BaseCard {
    private Disposable mDisposable;

    /**
     * Null until a successful emission. An error leaves any earlier list in place.
     */
    List<ExhibitionServiceBean> featuredAreaList;
    boolean isFeaturedAreaOk = false;

    @Override
    public void prepareData() {
        fetchSpecialZoneData();
    }

    @Override
    public View getView() {
        View cardView = null;
        if(featuredAreaList != null && featuredAreaList.size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            View root = LayoutInflater.from(mContext).inflate(R.layout.view_abstact_card_block, null);
            root.setLayoutParams(params);
            OneThingCardHolder holder = new OneThingCardHolder(root);
            // A fresh bean is made on each getView call, and only its service list is filled in
            // from the fetched data.
            ExhibitionBean exhibitionBean = new ExhibitionBean();
            exhibitionBean.setExhibitionService(featuredAreaList);
            holder.setData(exhibitionBean);
            cardView = holder.itemView;
        }
        return cardView;
    }

    @Override
    public void onDestroy() {
        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    void fetchSpecialZoneData() {
        if(!isFeaturedAreaOk) {
            // Any earlier subscription is disposed before the new one replaces it, so an older
            // request cannot deliver late.
            if (mDisposable != null) mDisposable.dispose();
            mDisposable = ServiceRepo.getInstance().getExhibitionByCode(RegionUtil.getAppRegionCode()
                    , "SERVER_ZONE_TOPIC", AccountHelper.accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                        featuredAreaList = item;
                        isFeaturedAreaOk = true;
                        checkCardDataReady();
                    }, ignore -> {
                        isFeaturedAreaOk = true;
                        checkCardDataReady();
                    });
        }
    }

    private void checkCardDataReady() {
        if(isFeaturedAreaOk) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
