/*
 * Loads the "RDYY" exhibition and shows it with a view holder chosen by the exhibition's layout
 * type. prepareData sends one request. Both callbacks set isExhibitionWithTypeLoad4 and report
 * readiness through checkCardDataReady. getView converts the stored data with BeanUtils.transform,
 * fills the header and then the body, and returns null when there are no service entries.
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

/**
 * 热点应用
 */
public class RDYYCard extends BaseCard {
    /**
     * Once set, this flag stops further fetches. This class never clears it.
     */
    boolean isExhibitionWithTypeLoad4;
    /**
     * Holds only responses that have data and an exhibition range, and is null after a success
     * that lacks them.
     */
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo4;
    /**
     * The region code is read when the request is built and sent with it.
     */
    private String mCityId;

    @Override
    public void prepareData() {
        fetchFixedExhibitionWithType4();
    }

    @Override
    public View getView() {
        View cardView = null;
        if(mExhibitionWithTypeInfo4 != null && mExhibitionWithTypeInfo4.getData() != null && mExhibitionWithTypeInfo4.getData().getServiceInfo() != null &&
                mExhibitionWithTypeInfo4.getData().getServiceInfo().size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            View root = LayoutInflater.from(mContext).inflate(R.layout.dtview_exhibition_item, null);
            root.setLayoutParams(params);
            // The code is set on the stored response before transform, so the bean carries "RDYY".
            mExhibitionWithTypeInfo4.getData().setCode("RDYY");
            ExhibitionBean bean = BeanUtils.transform(mExhibitionWithTypeInfo4.getData());
            // The transformed bean's layout type decides which holder class ViewHolderUtils builds
            // for this root view.
            BaseExhibitionViewHolder holder = ViewHolderUtils.createViewHolder(bean.getLayoutType(), root);
            // The header is filled even when the service list turns out to be null. Only the body
            // below depends on it.
            holder.exhibitionHeader.setData(bean.getExhibitionName(), bean.getColor(), false, null);
            // The body is only bound when the transformed bean has a service list. Otherwise the
            // holder shows just the header.
            if(bean.getExhibitionService() != null) {
                holder.setData(bean);
            }
            cardView = holder.itemView;
        }
        return cardView;
    }

    @Override
    public void onDestroy() {
    }

    void fetchFixedExhibitionWithType4() {
        if(!isExhibitionWithTypeLoad4) {
            mCityId = RegionUtil.getAppRegionCode();
            DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                    new ParamInfo<>(false, "RDYY", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if(data != null && data.getData() != null && data.getData().getExhibitionRangeDo() != null) {
                        mExhibitionWithTypeInfo4 = data;
                    } else {
                        mExhibitionWithTypeInfo4 = null;
                    }
                    // The log runs only when the response was accepted, so the chain through
                    // data.getData() cannot be null here.
                    if (mExhibitionWithTypeInfo4 != null) {
                        Log.d("CardDebug", "RDYYCard, layoutType:" + data.getData().getExhibitionRangeDo().getLayoutType());
                    }
                    isExhibitionWithTypeLoad4 = true;
                    checkCardDataReady();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    // A failure sets the loaded flag and reports readiness, so the host still
                    // gets the ready callback.
                    isExhibitionWithTypeLoad4 = true;
                    checkCardDataReady();
                }
            }), mCityId, "RDYY", AccountHelper.accessToken);
        }

    }

    private void checkCardDataReady() {
        // The only request decides readiness, so this runs in full on the first callback, whether
        // it succeeded or failed.
        if(isExhibitionWithTypeLoad4) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
