/*
 * Builds the home-page frequently-used-services card by requesting two sources at once, the user's
 * subscribed services and the fixed WNTJ exhibition, and merging them into one list. prepareData
 * fires both requests, and each callback stores its result, sets its own load flag and calls
 * checkCardDataReady. That method merges and signals the inherited ready callback only once both
 * flags are true. A failed request still sets its flag, so one failing source leaves the card
 * built from the other. getView wraps the merged list in an ExhibitionBean for the holder.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.uikit.BaseCard;
import com.alibaba.zjzwfw.view.holder.RegularServiceCardHolder;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.remote.RemoteSubscribeDataRepository;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 常用服务 卡片。该卡片将接口一、二的数据合并展示。
 */
public class RegularServiceCard extends BaseCard {
    private RemoteSubscribeDataRepository mRemoteSubscribeDataRepository;
    @SuppressWarnings("FieldCanBeLocal")
    private String mCityId;
    /**
     * Set on success and on failure alike; once true, later calls to fetchSubscribeService2 send
     * no request.
     */
    public boolean isSubscribeLoad;
    boolean isExhibitionWithTypeLoad20;
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo20;
    SubscribeExhibitionInfo mSubscribeExhibitionInfo2;
    /**
     * Built only by doDataMerge; null until both requests have finished, and otherwise at most 7
     * services followed by a blank placeholder bean.
     */
    List<ExhibitionServiceBean> mServiceDataList;

    @Override
    public void prepareData() {
        fetchSubscribeService2();
        fetchFixedExhibitionWithType20();
    }

    @Override
    public View getView() {
        View view = null;
        // A size above 1 means at least one real service besides the trailing placeholder that
        // doDataMerge always appends; with no services the list is just the placeholder and no
        // view is returned.
        if (mServiceDataList != null && mServiceDataList.size() > 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.view_abstact_card_block, null);
            contentLayout.setLayoutParams(params);
            RegularServiceCardHolder holder = new RegularServiceCardHolder(contentLayout);
            ExhibitionBean exhibitionBean = new ExhibitionBean();
            exhibitionBean.setExhibitionService(mServiceDataList);
            holder.setData(exhibitionBean);
            view = holder.itemView;
        }
        return view;
    }

    @Override
    public void onDestroy() {

    }

//-------------------------------------------------------- 接口请求 ------------------------------------------------------------------------
    /**
     * 接口二：我的常用服务，来自用户已订阅服务
     */
    void fetchSubscribeService2() {
        if(!isSubscribeLoad) {
            if (mRemoteSubscribeDataRepository == null) {
                mRemoteSubscribeDataRepository = new RemoteSubscribeDataRepository();
            }

            mCityId = RegionUtil.getAppRegionCode();
            mRemoteSubscribeDataRepository.getSubscribeService(AccountHelper.accessToken, mCityId, new IRequestCallback<SubscribeExhibitionInfo>() {
                @Override
                public void onFetchSuccess(SubscribeExhibitionInfo data) {
                    if (data.getData() != null) {
                        // Reverses the response list in place, so [A, B, C] from the server is
                        // stored as [C, B, A]; since subscribed items go first in the merge, this
                        // order decides which of them survive the cap of 7.
                        Collections.reverse(data.getData());
                    }

                    mSubscribeExhibitionInfo2 = data;
                    isSubscribeLoad = true;
                    checkCardDataReady();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isSubscribeLoad = true;
                    checkCardDataReady();
                }
            });
        }
    }


    /**
     * 接口一：固定入口，WNTJ
     */
    void fetchFixedExhibitionWithType20() {
        if (!isExhibitionWithTypeLoad20) {
            mCityId = RegionUtil.getAppRegionCode();
            DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(false, "WNTJ", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    // Keeps the response only when its range object is present; doDataMerge
                    // separately checks the service list, so a kept response can still add no
                    // services.
                    if (data != null && data.getData() != null && data.getData().getExhibitionRangeDo() != null) {
                        mExhibitionWithTypeInfo20 = data;
                    } else {
                        mExhibitionWithTypeInfo20 = null;
                    }
                    isExhibitionWithTypeLoad20 = true;
                    checkCardDataReady();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionWithTypeLoad20 = true;
                    checkCardDataReady();
                }
            }), mCityId, "WNTJ", AccountHelper.accessToken);
        }
    }



    /**
     * 合并接口1，2数据
     * 去重，保留前7个，最后增加一个查看全部
     */
    private void doDataMerge() {
        List<ExhibitionServiceBean> tempList = new ArrayList<>();
        // Subscribed services are used only if the user is logged in at merge time, even when the
        // request itself returned data.
        if (AccountHelper.isLoggedIn()) {
            if (mSubscribeExhibitionInfo2 != null && mSubscribeExhibitionInfo2.getData() != null && mSubscribeExhibitionInfo2.getData().size() > 0) {
                tempList.addAll(mSubscribeExhibitionInfo2.getData());
            }
        }

        if (mExhibitionWithTypeInfo20 != null && mExhibitionWithTypeInfo20.getData() != null
            && mExhibitionWithTypeInfo20.getData().getServiceInfo() != null && mExhibitionWithTypeInfo20.getData().getServiceInfo().size() > 0) {
            tempList.addAll(mExhibitionWithTypeInfo20.getData().getServiceInfo());
        }


        mServiceDataList = new ArrayList<>();
        // Subscribed items are added before WNTJ ones, so when both carry the same service id the
        // subscribed entry is kept; e.g. subscribed [3, 5] and WNTJ [5, 8] merge to [3, 5, 8] plus
        // the placeholder.
        for(ExhibitionServiceBean item : tempList){
            if(isContained(mServiceDataList, item.getServiceId())){
                continue;
            }

            mServiceDataList.add(item);

            // Stops as soon as 7 distinct services are collected; the placeholder added next makes
            // 8 entries.
            if(mServiceDataList.size() == 7){
                break;
            }
        }
        mServiceDataList.add(new ExhibitionServiceBean());
    }

    /**
     * Linear scan by service id, cheap because the list being checked holds at most 7 items.
     */
    private boolean isContained(List<ExhibitionServiceBean> list,int serviceId){
        boolean ret = false;
        for(ExhibitionServiceBean item : list ){
            if(item.getServiceId() == serviceId){
                ret = true;
                break;
            }
        }
        return ret;
    }


     /**
     * 判断卡片数据是否就绪
     */
    private void checkCardDataReady(){
        // Each callback sets its own flag before calling here, so the merge and notification run
        // when the second of the two requests finishes, in either arrival order.
        if(isSubscribeLoad && isExhibitionWithTypeLoad20){
            doDataMerge();
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }

}
