/*
 * Requests the exhibition block for "ZSZX" and renders it as one card. prepareData issues an
 * asynchronous request carrying the app region code and access token. Either callback then marks
 * the card loaded and notifies the host through mOnDataReadyCallback. getView reads whatever
 * response was stored. It builds a view holder from it only when the response lists at least one
 * service; otherwise it returns null.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.uikit.BaseCard;
import com.alibaba.zjzwfw.uikit.utils.BeanUtils;
import com.alibaba.zjzwfw.uikit.utils.ViewHolderUtils;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtnews.R;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

public class ZSZXCard extends BaseCard {

    /**
     * The stored response. It stays null after a failure or after a successful reply lacking a
     * payload or range object.
     */
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo7;
    /**
     * Set by success and by failure alike, so at most one response is ever requested per instance.
     */
    boolean isExhibitionWithTypeLoad7;
    private String mCityId;

    @Override
    public void prepareData() {
        fetchFixedExhibitionWithType7();
    }

    @Override
    public View getView() {
        View contentLayout = null;
        // Returning null hides the card. A stored response whose service list is empty also ends
        // here, even though it passed the range-object check on arrival.
        if (mExhibitionWithTypeInfo7 != null
                && mExhibitionWithTypeInfo7.getData() != null
                && mExhibitionWithTypeInfo7.getData().getServiceInfo() != null
                && mExhibitionWithTypeInfo7.getData().getServiceInfo().size() > 0) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            contentLayout = LayoutInflater.from(mContext).inflate(R.layout.dtview_exhibition_item, null);
            contentLayout.setLayoutParams(layoutParams);

            // The code is set on the payload each time getView runs, before the bean is derived
            // from it.
            mExhibitionWithTypeInfo7.getData().setCode("ZSZX");

            ExhibitionBean exhibitionBean = BeanUtils.transform(mExhibitionWithTypeInfo7.getData());

            // The layout type carried by the bean selects the view holder implementation.
            BaseExhibitionViewHolder viewHolder = ViewHolderUtils.createViewHolder(exhibitionBean.getLayoutType(), contentLayout);
            viewHolder.exhibitionHeader.setData(exhibitionBean.getExhibitionName(), exhibitionBean.getColor(), false, null);

            // Only the header is filled when the bean has no exhibition services.
            if (exhibitionBean.getExhibitionService() != null) {
                viewHolder.setData(exhibitionBean);
            }
            // The holder's itemView is what the host receives.
            contentLayout = viewHolder.itemView;
        }
        return contentLayout;
    }

    @Override
    public void onDestroy() {

    }


    void fetchFixedExhibitionWithType7() {
        if (!isExhibitionWithTypeLoad7) {
            // The region code is read at request time and kept for the call.
            mCityId = RegionUtil.getAppRegionCode();
            DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                    new ParamInfo<>(false, "ZSZX", new IRequestCallback<ExhibitionWithTypeInfo>() {
                        @Override
                        public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                            if (data != null && data.getData() != null
                                    && data.getData().getExhibitionRangeDo() != null) {
                                mExhibitionWithTypeInfo7 = data;
                            } else {
                                mExhibitionWithTypeInfo7 = null;
                            }
                            isExhibitionWithTypeLoad7 = true;
                            checkCardDataReady();
                        }

                        @Override
                        public void onFetchFail(ErrorMessage errorMessage) {
                            // A failed fetch sets the flag and reports readiness, so the host
                            // still gets the ready callback.
                            isExhibitionWithTypeLoad7 = true;
                            checkCardDataReady();
                        }
                    }), mCityId, "ZSZX", AccountHelper.accessToken);
        }
    }

    /**
     * Both callbacks set the flag just before calling this, so the guard always passes and every
     * reply notifies the host.
     */
    private void checkCardDataReady() {
        if (isExhibitionWithTypeLoad7) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
