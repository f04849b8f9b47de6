/*
 * Fetches the exhibition block for the code "ZSBS" from the remote business repository and renders
 * it as one card. prepareData starts an asynchronous request using the app region code and the
 * current access token. The success callback keeps the response only if it has a payload and a
 * range object. Both callbacks set the inherited dataReady flag and notify the host through
 * mOnDataReadyCallback. The host should call getView after that signal, because getView builds a
 * view from the stored response.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.util.Log;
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

public class ZSBSCard extends BaseCard {

    /**
     * Holds the last accepted response. It is null before any fetch, and it is reset to null when
     * a successful response lacks a payload or range object.
     */
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo5;
    /**
     * Only onFetchSuccess sets this flag. Once set, later fetch calls send no request.
     */
    boolean isExhibitionWithTypeLoad5;
    private String mCityId;

    @Override
    public void prepareData() {
        fetchFixedExhibitionWithType5();
    }

    @Override
    public View getView() {
        // Stays null, so the host gets no view, unless the response lists at least one service. A
        // stored response with a range object but an empty service list still returns null here.
        View contentLayout = null;
        if (mExhibitionWithTypeInfo5 != null
                && mExhibitionWithTypeInfo5.getData() != null
                && mExhibitionWithTypeInfo5.getData().getServiceInfo() != null
                && mExhibitionWithTypeInfo5.getData().getServiceInfo().size() > 0) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            contentLayout = LayoutInflater.from(mContext).inflate(R.layout.dtview_exhibition_item, null);
            contentLayout.setLayoutParams(layoutParams);

            // The code is written onto the stored payload on every call, before the transform.
            // This way the bean built from it carries "ZSBS" whatever the server sent.
            mExhibitionWithTypeInfo5.getData().setCode("ZSBS");

            ExhibitionBean exhibitionBean = BeanUtils.transform(mExhibitionWithTypeInfo5.getData());

            // The bean's layout type decides which view holder binds the inflated item.
            BaseExhibitionViewHolder viewHolder = ViewHolderUtils.createViewHolder(exhibitionBean.getLayoutType(), contentLayout);
            viewHolder.exhibitionHeader.setData(exhibitionBean.getExhibitionName(), exhibitionBean.getColor(), false, null);

            // The header is always filled, but the body is bound only when the bean has exhibition
            // services.
            if (exhibitionBean.getExhibitionService() != null) {
                viewHolder.setData(exhibitionBean);
            }
            // The holder's itemView replaces the inflated reference as the value returned.
            contentLayout = viewHolder.itemView;
        }
        return contentLayout;
    }

    @Override
    public void onDestroy() {

    }


    void fetchFixedExhibitionWithType5() {
        // The loaded flag makes repeat calls to prepareData no-ops; nothing here resets it, so the
        // data is fetched successfully at most once per instance.
        if (!isExhibitionWithTypeLoad5) {
            // The region code is read again on each fetch attempt and kept for the request that
            // follows.
            mCityId = RegionUtil.getAppRegionCode();
            DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                    new ParamInfo<>(false, "ZSBS",new IRequestCallback<ExhibitionWithTypeInfo>() {
                        @Override
                        public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                            if (data != null && data.getData() != null
                                    && data.getData().getExhibitionRangeDo() != null) {
                                mExhibitionWithTypeInfo5 = data;
                                Log.d("CardDebug", "ZSBSCard, layoutType:" + data.getData().getExhibitionRangeDo().getLayoutType());
                            } else {
                                mExhibitionWithTypeInfo5 = null;
                            }
                            isExhibitionWithTypeLoad5 = true;
                            checkCardDataReady();
                        }

                        @Override
                        public void onFetchFail(ErrorMessage errorMessage) {
                            // A failed fetch leaves the flag unset so prepareData may try again,
                            // but still fires the ready callback so the host is not kept waiting.
                            dataReady = true;
                            mOnDataReadyCallback.onDataReady();
                        }
                    }), mCityId, "ZSBS", AccountHelper.accessToken);
        }
    }

    /**
     * The only caller is onFetchSuccess, right after it sets the flag, so this guard always passes
     * and the host is always notified.
     */
    private void checkCardDataReady() {
        if (isExhibitionWithTypeLoad5) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
