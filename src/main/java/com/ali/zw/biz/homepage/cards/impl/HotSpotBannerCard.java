/*
 * Combines two independent requests into one banner card: a notice list, fetched with the region
 * code and a stored web id, and the exhibition with code "CSJ_ENTER". Each request sets its own
 * completion flag in both its success and failure callbacks. checkCardDataReady reports readiness
 * only when both flags are true, so the callback fires after whichever request finishes last.
 * getView builds the banner only if the exhibition has at least one service and attaches the
 * notice list, which may be null.
 */
package com.ali.zw.biz.homepage.cards.impl;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.homepage.cards.BaseCard;
import com.ali.zw.biz.homepage.holder.HotSpotBannerHolder;
import com.ali.zw.biz.homepage.holder.bean.HomeMsgInfo;
import com.ali.zw.biz.homepage.holder.bean.HotSpotBannerBean;
import com.ali.zw.biz.homepage.utils.BeanUtils;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.midanor.dtdataengine.body.Notice;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSpotBannerCard extends BaseCard{
    /**
     * True after the notice request completes, whether it succeeded or failed.
     */
    private boolean isNoticeDataReady;
    /**
     * Holds the notice list for getView; set to null when the request fails.
     */
    HomeMsgInfo mHomeMsgInfo = new HomeMsgInfo();
    /**
     * True after the exhibition request completes, whether it succeeded or failed; like the notice
     * flag, it stops a repeated request.
     */
    boolean isTurningBannerDataFetched;
    /**
     * Null when the request returned no data or no exhibition range; left untouched on failure.
     */
    ExhibitionWithTypeInfo mTurningBannerData;
    @Override
    public void prepareData() {
        //系统消息
        fetchNoticeInfo();
        //子区域-CSJ
        fetchFixedExhibitionWithTypeCSJ();

    }

    @Override
    public View getView() {
        View rootView = null;

        // Each level is checked because a successful fetch only requires the exhibition range, not
        // a service list; any null or an empty list gives a null view.
        if(mTurningBannerData != null && mTurningBannerData.getData() != null && mTurningBannerData.getData().getServiceInfo() != null && mTurningBannerData.getData().getServiceInfo().size() > 0){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rootView = LayoutInflater.from(mContext).inflate(R.layout.view_abstact_card_block, null);
            HotSpotBannerHolder holder = new HotSpotBannerHolder(rootView);

            rootView.setLayoutParams(lp);
            //给banner数据补上code
            mTurningBannerData.getData().setCode("CSJ_ENTER");
            HotSpotBannerBean bean = new HotSpotBannerBean();
            bean.setBannnerExhibitionBean(BeanUtils.transform(mTurningBannerData.getData()));
            bean.setNoticeInfoList(mHomeMsgInfo.getNoticeInfoList());
            holder.setData(bean);
            trackExposureEvent(mTurningBannerData.getData().getServiceInfo());
            rootView = holder.itemView;
        }
        return rootView;
    }

    /**
     * Uses the same joining as the other cards, so names A and B give "A;B", but reports under the
     * hot-focus ids.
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
            map.put("cardId", "home_hot_focus");
            map.put("cardName", "热点关注");
            map.put("itemTitles", builder.toString());
            ZWMonitorUtils.traceExposureEvent("Page_Homepage", "home_hot_focus", map);
        }
    }

    @Override
    public void onDestroy() {

    }

    //系统消息
    void fetchNoticeInfo(){
        if(isNoticeDataReady){
            return;
        }
        String cityCode = RegionUtil.getAppRegionCode();
        // Falls back to "1" when nothing is stored under that key.
        String webId = SharedPreferencesUtil.getString("isvwebis", "1");
        Notice notice = new Notice(cityCode, webId);
        DataRepository.sRemoteBusinessDataRepository.fetchNoticeInfo(AccountHelper.accessToken, notice, new IRequestCallback<NoticeInfo>() {
            @Override
            public void onFetchSuccess(NoticeInfo data) {
                Log.d("devlog","onFetchSuccess, fetchNoticeInfo");
                mHomeMsgInfo.setNoticeInfoList(data.getData());
                Log.d("devlog",mHomeMsgInfo.toString());
                isNoticeDataReady = true;
                checkCardDataReady();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                Log.d("devlog","onFetchFail, fetchNoticeInfo");
                // On failure the list is cleared, so the banner can still show without notices.
                mHomeMsgInfo.setNoticeInfoList(null);
                isNoticeDataReady = true;
                checkCardDataReady();
            }
        });
    }

    //子区域-CSJ
    void fetchFixedExhibitionWithTypeCSJ(){
        // Once a response has arrived, calling prepareData again sends no second request.
        if(isTurningBannerDataFetched){
            return;
        }
        // The first ParamInfo argument is the inverse of dataReady, so it is true on the first
        // load and false once this card has been marked ready.
        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<ExhibitionWithTypeInfo>(!dataReady,
                        "CSJ_ENTER", new IRequestCallback<ExhibitionWithTypeInfo>() {
                    @Override
                    public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                        // A response missing data or an exhibition range is treated as having no
                        // banner.
                        if(data != null && data.getData()!= null && data.getData().getExhibitionRangeDo() != null){
                            mTurningBannerData = data;
                        } else {
                            mTurningBannerData = null;
                        }

                        isTurningBannerDataFetched = true;
                        checkCardDataReady();
                    }

                    @Override
                    public void onFetchFail(ErrorMessage errorMessage) {
                        // A failure still marks the request done, so the card can become ready
                        // with whatever it has.
                        isTurningBannerDataFetched = true;
                        checkCardDataReady();
                    }
                }), RegionUtil.getAppRegionCode(), "CSJ_ENTER", AccountHelper.accessToken);
    }

    private void checkCardDataReady(){
        // Both requests must have finished. If the notices arrive first, nothing happens until the
        // exhibition callback calls this again.
        if(isTurningBannerDataFetched && isNoticeDataReady){
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }

}
