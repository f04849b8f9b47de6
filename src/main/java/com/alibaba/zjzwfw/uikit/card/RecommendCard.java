/*
 * Loads the "TJ" exhibition and shows it through ExhibitionRecyclerViewViewHolder. prepareData
 * sends a single request unless one has already finished. The success callback keeps only
 * responses that have data and an exhibition range. Both callbacks set isExhibitionWithTypeLoad20
 * and report readiness. getView returns null unless the stored data has at least one service
 * entry.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.uikit.BaseCard;
import com.alibaba.zjzwfw.uikit.utils.BeanUtils;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtnews.R;
import com.midanor.dtview.holder.ExhibitionRecyclerViewViewHolder;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

/**
 * 精品应用
 */
public class RecommendCard extends BaseCard implements View.OnClickListener {
    /**
     * Set by either callback and never cleared in this class, so prepareData fetches at most one
     * time.
     */
    boolean isExhibitionWithTypeLoad20;
    /**
     * Null after a success that lacks data or an exhibition range. A failure keeps the earlier
     * value.
     */
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo20;
    private String mCityId;

    /**
     * Clicks delivered here are ignored.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void prepareData() {
        fetchFixedExhibitionWithType20();
    }

    @Override
    public View getView() {
        View cardView = null;
        // This check also covers the null left by a rejected response, and a non-empty service
        // list is required before any view is built.
        if(mExhibitionWithTypeInfo20 != null && mExhibitionWithTypeInfo20.getData() != null && mExhibitionWithTypeInfo20.getData().getServiceInfo() != null &&
                mExhibitionWithTypeInfo20.getData().getServiceInfo().size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            View root = LayoutInflater.from(mContext).inflate(R.layout.dtview_exhibition_item, null);
            root.setLayoutParams(params);
            ExhibitionRecyclerViewViewHolder viewHolder = new ExhibitionRecyclerViewViewHolder(root);
            // The code is changed to "TJ" on the stored data before transform, so every getView
            // call converts the same altered object.
            mExhibitionWithTypeInfo20.getData().setCode("TJ");
            viewHolder.setData(BeanUtils.transform(mExhibitionWithTypeInfo20.getData()));
            cardView = viewHolder.itemView;
        }
        return cardView;
    }

    @Override
    public void onDestroy() {
    }

    void fetchFixedExhibitionWithType20() {
        if(!isExhibitionWithTypeLoad20) {
            // The region code is captured when the request is built, so a region change afterwards
            // does not affect this fetch.
            mCityId = RegionUtil.getAppRegionCode();
            DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                    new ParamInfo<>(false, "TJ", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if(data != null && data.getData() != null && data.getData().getExhibitionRangeDo() != null) {
                        mExhibitionWithTypeInfo20 = data;
                    } else {
                        mExhibitionWithTypeInfo20 = null;
                    }
                    isExhibitionWithTypeLoad20 = true;
                    checkCardDataReady();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    // A failure sets the loaded flag and reports readiness, so the host still
                    // gets the ready callback.
                    isExhibitionWithTypeLoad20 = true;
                    checkCardDataReady();
                }
            }), mCityId, "TJ", AccountHelper.accessToken);
        }
    }

    private void checkCardDataReady() {
        // There is only one request, so the first callback sets dataReady and notifies the host.
        if(isExhibitionWithTypeLoad20) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
