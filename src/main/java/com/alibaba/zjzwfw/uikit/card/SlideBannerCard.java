/*
 * Builds the CSJ_ENTER fixed-entrance banner card from one exhibition request made through the
 * shared remote business repository. The callback keeps the response only if it has a range
 * object, marks the load done on success or failure and signals readiness. getView renders a
 * banner only when the kept response also lists at least one service, converting it with
 * BeanUtils.transform.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.uikit.BaseCard;
import com.alibaba.zjzwfw.uikit.utils.BeanUtils;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtnews.R;
import com.midanor.dtview.component.TypeExhibitionBannerViewBinder;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

/**
 * 首页：CSJ_ENTER 固定入口卡片
 */
public class SlideBannerCard extends BaseCard {

    ExhibitionWithTypeInfo mExhibitionWithTypeInfoCSJ;
    /**
     * Guards fetchFixedExhibitionWithTypeCSJ; once true, later calls send no request.
     */
    boolean isExhibitionWithTypeLoadCSJ;

    @Override
    public void prepareData() {
        fetchFixedExhibitionWithTypeCSJ();
    }

    @Override
    public View getView() {
        View view = null;

        // A failed or rejected fetch leaves the info null, so this returns null and the card
        // contributes no view.
        if(mExhibitionWithTypeInfoCSJ != null && mExhibitionWithTypeInfoCSJ.getData() != null
                && mExhibitionWithTypeInfoCSJ.getData().getServiceInfo() != null
                && mExhibitionWithTypeInfoCSJ.getData().getServiceInfo().size() > 0
                ){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.dtview_exhibition_item,null);
            TypeExhibitionBannerViewBinder.ExhibitionBannerViewHolder holder = new TypeExhibitionBannerViewBinder.ExhibitionBannerViewHolder(contentLayout);
            contentLayout.setLayoutParams(params);
            // Sets the code on the stored bean itself before transforming, so the holder sees
            // CSJ_ENTER whatever code the response carried; repeating this on each getView call
            // changes nothing further.
            mExhibitionWithTypeInfoCSJ.getData().setCode("CSJ_ENTER");
            holder.setData(BeanUtils.transform(mExhibitionWithTypeInfoCSJ.getData()));
            view = holder.itemView;
        }
        return view;
    }

    @Override
    public void onDestroy() {
    }

    //------------------------------------------------------ 请求CSJ数据 --------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * 固定入口，CSJ_ENTER
     */
    void fetchFixedExhibitionWithTypeCSJ(){
        if(!isExhibitionWithTypeLoadCSJ){
            DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                    new ParamInfo<>(!dataReady,"CSJ_ENTER", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if(data != null && data.getData() != null && data.getData().getExhibitionRangeDo() != null){
                        mExhibitionWithTypeInfoCSJ = data;
                    }else {
                        mExhibitionWithTypeInfoCSJ = null;
                    }

                    isExhibitionWithTypeLoadCSJ = true;
                    checkCardDataReady();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionWithTypeLoadCSJ = true;
                    checkCardDataReady();
                }
            }), RegionUtil.getAppRegionCode(), "CSJ_ENTER", AccountHelper.accessToken);
        }
    }

    /**
     * 判断卡片是准备就绪
     */
    private void checkCardDataReady(){
        // Reached only from the two callbacks, both of which set the flag first, so every call
        // signals readiness.
        if(isExhibitionWithTypeLoadCSJ){
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
