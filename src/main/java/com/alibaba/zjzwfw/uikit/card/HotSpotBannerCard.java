/*
 * Builds a home card that joins a "CSJ_ENTER" exhibition banner with the notice list. prepareData
 * starts two separate remote requests, for notices and for the banner exhibition, and they may
 * finish in either order. Each callback stores its result, sets its own done flag and calls
 * checkCardDataReady. That method reports readiness only when both flags are set. A failed request
 * also counts as done, so one failure cannot hold the card back. getView then builds the banner
 * from the stored data, or returns null when the banner has no service entries.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.holder.HotSpotBannerHolder;
import com.alibaba.zjzwfw.holder.bean.HotSpotBannerBean;
import com.alibaba.zjzwfw.uikit.BaseCard;
import com.alibaba.zjzwfw.uikit.utils.BeanUtils;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.midanor.dtdataengine.body.Notice;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.eldero.android.zhejiang.activity.R;

/**
 * 热点通知Card
 * data format: ExhibitionWithType.code = CSJ_ENTER
 */
public class HotSpotBannerCard extends BaseCard {
    /**
     * Holds a response only when it has data and an exhibition range. A bad success response sets
     * it to null, and a failure leaves the earlier value in place.
     */
    ExhibitionWithTypeInfo mTurningBannerData;
    HomeMsgInfo mHomeMsgInfo = new HomeMsgInfo();
    /**
     * The two done flags are kept apart so that checkCardDataReady can wait for both requests,
     * whichever one returns last.
     */
    boolean isTurningBannerDataFetched;
    private boolean isNoticeDataReady;

    @Override
    public void prepareData() {
        // Both requests are sent back to back without waiting. Readiness comes from whichever
        // callback finishes second.
        fetchNoticeInfo();
        fetchFixedExhibitionWithTypeCSJ();
    }

    @Override
    public View getView() {
        View cardView = null;
        // The callback only checks for the exhibition range. Service info is checked here, so data
        // with an empty service list gives no view at all.
        if (mTurningBannerData != null && mTurningBannerData.getData() != null && mTurningBannerData.getData().getServiceInfo() != null &&
                mTurningBannerData.getData().getServiceInfo().size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            View root = LayoutInflater.from(mContext).inflate(R.layout.view_abstact_card_block, null);
            HotSpotBannerHolder holder = new HotSpotBannerHolder(root);
            root.setLayoutParams(params);
            // This sets the code on the stored response object itself, before the bean is
            // transformed.
            mTurningBannerData.getData().setCode("CSJ_ENTER");
            HotSpotBannerBean bannerBean = new HotSpotBannerBean();
            bannerBean.setBannnerExhibitionBean(BeanUtils.transform(mTurningBannerData.getData()));
            // This list is null when the notice fetch failed, and the holder gets it as it is.
            bannerBean.setNoticeInfoList(mHomeMsgInfo.getNoticeInfoList());
            holder.setData(bannerBean);
            cardView = holder.itemView;
        }
        return cardView;
    }

    @Override
    public void onDestroy() {
    }

    void fetchNoticeInfo() {
        // Once a fetch has finished, later prepareData calls skip the request. Nothing in this
        // class clears the flag.
        if (!isNoticeDataReady) {
            String cityCode = RegionUtil.getAppRegionCode();
            // The web id comes from shared preferences and falls back to "1" when it is not
            // stored.
            String webId = SharedPreferencesUtil.getString("isvwebis", "1");
            Notice notice = new Notice(cityCode, webId);
            DataRepository.sRemoteBusinessDataRepository.fetchNoticeInfo(AccountHelper.accessToken, notice, new IRequestCallback<NoticeInfo>() {
                @Override
                public void onFetchSuccess(NoticeInfo data) {
                    Log.d("CardDebug", "onFetchSuccess, fetchNoticeInfo");
                    mHomeMsgInfo.setNoticeInfoList(data.getData());
                    Log.d("CardDebug", mHomeMsgInfo.toString());
                    isNoticeDataReady = true;
                    checkCardDataReady();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    Log.d("CardDebug", "onFetchFail, fetchNoticeInfo");
                    // A failure clears any earlier notices, so getView does not pass on stale
                    // ones.
                    mHomeMsgInfo.setNoticeInfoList(null);
                    isNoticeDataReady = true;
                    checkCardDataReady();
                }
            });
        }
    }

    void fetchFixedExhibitionWithTypeCSJ() {// "CSJ_ENTER"
        if (!isTurningBannerDataFetched) {
            DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                    new ParamInfo<>(!dataReady, "CSJ_ENTER", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if(data != null && data.getData() != null && data.getData().getExhibitionRangeDo() != null) {
                        mTurningBannerData = data;
                    } else {
                        mTurningBannerData = null;
                    }
                    isTurningBannerDataFetched = true;
                    checkCardDataReady();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    // A failure keeps whatever mTurningBannerData held before, which is null on
                    // the first load.
                    isTurningBannerDataFetched = true;
                    checkCardDataReady();
                }
            }), RegionUtil.getAppRegionCode(), "CSJ_ENTER", AccountHelper.accessToken);
        }

    }

    private void checkCardDataReady() {
        // With two sources, the first callback to finish returns here without doing anything. Only
        // the second one sets dataReady and notifies the host.
        if(isTurningBannerDataFetched && isNoticeDataReady) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
