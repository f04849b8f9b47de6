/*
 * Shows a BannerInfo2 as one banner whose pages mix an optional message card with image banners.
 * On bind, mergeData rebuilds the shared mBannerAndMsgInfoList, putting the message entry first
 * and then one entry per banner item, and the banner is told its data changed. The holder gives
 * that same list object to the banner when it is constructed, and later binds refill it in place
 * rather than calling setPages again, so the field must be cleared and refilled, never reassigned.
 * The banner starts turning with the default transformer as soon as the holder is created.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.BannerInfo2;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.view.TransformerType;
import com.ali.zw.common.uikit.banner.view.UniversalBanner;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.BannerAndMsgInfo;
import com.midanor.dtview.holder.HeaderBannerItemViewHolder3;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HeaderBannerViewBinder3 extends ItemViewBinder<BannerInfo2, HeaderBannerViewBinder3.HeaderBannerViewHolder> {


    /**
     * An inner, non-static class, so its constructor can read the binder's mBannerAndMsgInfoList.
     */
    class HeaderBannerViewHolder extends RecyclerView.ViewHolder {

        //view pager in header
        private UniversalBanner mUniversalBanner;
        /**
         * Holds the page holder the creator produced most recently; each new request from the
         * banner overwrites it.
         */
        private HeaderBannerItemViewHolder3 mHeaderBannerItemViewHolder3;

        HeaderBannerViewHolder(View itemView) {
            super(itemView);
            mUniversalBanner = (UniversalBanner) itemView.findViewById(R.id.banner);
            // Pages are set once, from the binder's list while it is still empty or still holds an
            // earlier merge. Later binds refill this same list and call notifyDataSetChanged.
            mUniversalBanner.setPages(new BannerHolderCreator() {
                @Override
                public HeaderBannerItemViewHolder3 createHolder() {
                    mHeaderBannerItemViewHolder3 = new HeaderBannerItemViewHolder3();

                    return mHeaderBannerItemViewHolder3;
                }
            }, mBannerAndMsgInfoList, TransformerType.DEFAULT);
            // Turning begins at construction with a 3000 interval, before any data of this bind
            // has been merged.
            mUniversalBanner.startTurning(3000);
        }
    }

    /**
     * This field is initialised when the binder is constructed, before any holder exists, so the
     * holder constructor never sees null here.
     */
    private List<BannerAndMsgInfo> mBannerAndMsgInfoList = new ArrayList<>();

    @NonNull
    @Override
    protected HeaderBannerViewBinder3.HeaderBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Reuses the same layout as HeaderBannerViewBinder and finds the banner by the same id.
        View root = inflater.inflate(R.layout.dtview_header_banner, parent, false);
        return new HeaderBannerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull HeaderBannerViewHolder holder, @NonNull BannerInfo2 item) {
        // When the item has no data, the list and banner are left as the previous bind set them.
        if (item.getData() != null) {
            mergeData(item);
            // The indicator and change notification run only after the list has been refilled.
            holder.mUniversalBanner.setPageIndicator();
            holder.mUniversalBanner.notifyDataSetChanged();
        }
    }

    /**
     * 合并banner m结构 相关数据和消息相关数据
     * @param bannerInfo2
     */
    private void mergeData(BannerInfo2 bannerInfo2) {
        // Clearing first means each bind replaces the entries instead of appending to them. With a
        // message and three banner items, the list ends with four entries and the message at index
        // 0.
        mBannerAndMsgInfoList.clear();
        // The message entry copies every message field, including the image url, message type and
        // creation time that banner entries also carry.
        if (bannerInfo2.getData() != null && bannerInfo2.getData().getMessageContent() != null) {
            BannerAndMsgInfo bannerAndMsgInfo = new BannerAndMsgInfo();
            BannerInfo2.DataBean.MessageContentBean messageContentBean = bannerInfo2.getData().getMessageContent();
            bannerAndMsgInfo.setActionName1(messageContentBean.getActionName1());
            bannerAndMsgInfo.setActionName2(messageContentBean.getActionName2());
            bannerAndMsgInfo.setActionUrl1(messageContentBean.getActionUrl1());
            bannerAndMsgInfo.setActionUrl2(messageContentBean.getActionUrl2());
            bannerAndMsgInfo.setAppIcon(messageContentBean.getAppIcon());
            bannerAndMsgInfo.setAppIconBack(messageContentBean.getAppIconBack());
            bannerAndMsgInfo.setAppId(messageContentBean.getAppId());
            bannerAndMsgInfo.setAppIdBack(messageContentBean.getAppIdBack());
            bannerAndMsgInfo.setAppName(messageContentBean.getAppName());
            bannerAndMsgInfo.setAppNameBack(messageContentBean.getAppNameBack());
            bannerAndMsgInfo.setContentUrl(messageContentBean.getContentUrl());
            bannerAndMsgInfo.setCurrentProcess(messageContentBean.getCurrentProcess());
            bannerAndMsgInfo.setFolder(messageContentBean.getFolder());
            bannerAndMsgInfo.setOrigin(messageContentBean.getOrigin());
            bannerAndMsgInfo.setPaymentExplain(messageContentBean.getPaymentExplain());
            bannerAndMsgInfo.setPaymentMoney(messageContentBean.getPaymentMoney());
            bannerAndMsgInfo.setPaymentObject(messageContentBean.getPaymentObject());
            bannerAndMsgInfo.setPaymentTime(messageContentBean.getPaymentTime());
            bannerAndMsgInfo.setPaymentType(messageContentBean.getPaymentType());
            bannerAndMsgInfo.setProcess(messageContentBean.getProcess());
            bannerAndMsgInfo.setSerialNumber(messageContentBean.getSerialNumber());
            bannerAndMsgInfo.setText(messageContentBean.getText());
            bannerAndMsgInfo.setTimePoint(messageContentBean.getTimePoint());
            bannerAndMsgInfo.setTitle(messageContentBean.getTitle());
            bannerAndMsgInfo.setProcessList(messageContentBean.getProcessList());
            bannerAndMsgInfo.setMessageType(messageContentBean.getMessageType());
            bannerAndMsgInfo.setCreateTime(messageContentBean.getCreateTime());
            bannerAndMsgInfo.setImgUrl(messageContentBean.getImgUrl());
            mBannerAndMsgInfoList.add(bannerAndMsgInfo);
        }
        // Each banner item becomes its own entry with only banner-side fields set; the message
        // fields stay unset on these entries.
        if (bannerInfo2.getData() != null && bannerInfo2.getData().getBannerContentList() != null) {
            List<BannerInfo2.DataBean.BannerContentListBean> bannerContentListBean = bannerInfo2.getData().getBannerContentList();
            // An empty banner list adds nothing, so with a message present the result is a single
            // entry, and with neither present the list stays empty.
            for (int i = 0; i < bannerContentListBean.size(); i++) {
                BannerAndMsgInfo bannerAndMsgInfo = new BannerAndMsgInfo();
                bannerAndMsgInfo.setImgUrl(bannerContentListBean.get(i).getImgUrl());
                bannerAndMsgInfo.setMessageType(bannerContentListBean.get(i).getMessageType());
                bannerAndMsgInfo.setCreateTime(bannerContentListBean.get(i).getCreateTime());
                bannerAndMsgInfo.setBannerType(bannerContentListBean.get(i).getBannerType());
                bannerAndMsgInfo.setContentTitle(bannerContentListBean.get(i).getContentTitle());
                bannerAndMsgInfo.setDeleted(bannerContentListBean.get(i).getDeleted());
                bannerAndMsgInfo.setId(bannerContentListBean.get(i).getId());
                bannerAndMsgInfo.setModifyTime(bannerContentListBean.get(i).getModifyTime());
                bannerAndMsgInfo.setPageInfoId(bannerContentListBean.get(i).getPageInfoId());
                bannerAndMsgInfo.setProvinceLevel(bannerContentListBean.get(i).getProvinceLevel());
                bannerAndMsgInfo.setRemark(bannerContentListBean.get(i).getRemark());
                bannerAndMsgInfo.setUrl(bannerContentListBean.get(i).getUrl());
                bannerAndMsgInfo.setUrlType(bannerContentListBean.get(i).getUrlType());
                mBannerAndMsgInfoList.add(bannerAndMsgInfo);
            }
        }
    }
}
