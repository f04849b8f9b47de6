/*
 * Shows a BannerInfo2 as a turning gallery banner whose pages come from one list owned by the
 * binder, holding an optional message entry followed by the banner entries. Each bind rebuilds
 * that list in place, passes the binder's observer to the holder's single page holder, refreshes
 * the banner and remembers it. startTurning and stopTurning then act on the banner from the last
 * bind, so outside code can pause and resume it. setObserver should be called before a bind,
 * because the observer is passed to the holder only during binding.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.view.GalleryBanner;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.BannerAndMsgInfo;
import com.midanor.dtview.holder.HeaderGalleryBannerItemViewHolder3;
import com.midanor.dtview.observer.HeaderBannerItemClickObserver;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HeaderGalleryBannerViewBinder3 extends ItemViewBinder<BannerInfo2, HeaderGalleryBannerViewBinder3.HeaderBannerViewHolder> {

    /**
     * Null until the first bind; after that it always points to the banner of the most recently
     * bound holder.
     */
    private GalleryBanner mGalleryBanner;
    private HeaderBannerItemClickObserver mObserver;

    /**
     * One list per binder, handed to every holder this binder creates, so all of its holders read
     * the same entries.
     */
    private List<BannerAndMsgInfo> mBannerAndMsgInfoList = new ArrayList<>();

    public void setObserver(HeaderBannerItemClickObserver observer) {
        this.mObserver = observer;
    }

    @NonNull
    @Override
    protected HeaderBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dtview_header_gallery_banner, parent, false);
        return new HeaderBannerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull HeaderBannerViewHolder holder, @NonNull BannerInfo2 item) {

        // Data counts as present when there is a non-empty banner list or a message content
        // object. For example, a message with an empty banner list goes to mergeData and yields
        // one entry, while null data goes to the else branch.
        if ((item.getData() != null && item.getData().getBannerContentList() != null && item.getData().getBannerContentList().size() > 0) || (item.getData() != null && item.getData().getMessageContent() != null)) {
            mergeData(item);

            // The binder's observer may still be null here, and it is passed on in that state.
            holder.setObserver(mObserver);
            // The point indicator is hidden on both branches.
            holder.mGalleryBanner.setPointViewVisible(false);
            holder.mGalleryBanner.notifyDataSetChanged();
            this.mGalleryBanner = holder.mGalleryBanner;
        } else {
            BannerAndMsgInfo bannerAndMsgInfo = new BannerAndMsgInfo();
            // This branch clears the list first, so each such bind leaves a single blank entry.
            mBannerAndMsgInfoList.clear();
            mBannerAndMsgInfoList.add(bannerAndMsgInfo);
            holder.mGalleryBanner.setPointViewVisible(false);
            holder.mGalleryBanner.notifyDataSetChanged();
            this.mGalleryBanner = holder.mGalleryBanner;
        }
    }

    /**
     * Inner (non-static) class, so its constructor can hand the binder's mBannerAndMsgInfoList to
     * setPages.
     */
    class HeaderBannerViewHolder extends RecyclerView.ViewHolder {

        private GalleryBanner mGalleryBanner;

        /**
         * A single page holder instance per view holder; setObserver updates this instance only.
         */
        private HeaderGalleryBannerItemViewHolder3 mHolder3 = new HeaderGalleryBannerItemViewHolder3();

        HeaderBannerViewHolder(View itemView) {
            super(itemView);
            mGalleryBanner = itemView.findViewById(R.id.banner);

            // createHolder returns the same mHolder3 on every call instead of a new holder per
            // page.
            mGalleryBanner.setPages(new BannerHolderCreator() {


                @Override
                public HeaderGalleryBannerItemViewHolder3 createHolder() {
                    return mHolder3;
                }
            }, mBannerAndMsgInfoList);

            // Turning begins when the holder is built, before any bind has put data into the list.
            mGalleryBanner.startTurning(3000);
            // A negative page margin of 10dp pulls neighbouring pages in so they overlap by that
            // amount.
            mGalleryBanner.getViewPager().setPageMargin(Tools.dp2px(-10));
        }

        public void setObserver(HeaderBannerItemClickObserver observer) {
            mHolder3.setObserver(observer);
        }


    }

    /**
     * Rebuilds the shared list, with the message entry first when it exists and then each banner
     * entry in order; for example, a message plus three banners gives four entries, with the
     * message at index 0.
     */
    private void mergeData(BannerInfo2 bannerInfo2) {
        mBannerAndMsgInfoList.clear();

        // Only the message fields are copied here; banner-only fields such as url and urlType stay
        // unset on this entry.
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
        // Unlike the bind condition, this loop does not check the size, so an empty list simply
        // adds nothing.
        if (bannerInfo2.getData() != null && bannerInfo2.getData().getBannerContentList() != null) {
            List<BannerInfo2.DataBean.BannerContentListBean> bannerContentListBean = bannerInfo2.getData().getBannerContentList();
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

    /**
     * The isTurning check keeps an already running banner from being restarted, and before the
     * first bind this call does nothing.
     */
    public void startTurning(long time) {
        if (mGalleryBanner != null && !mGalleryBanner.isTurning()) {
            mGalleryBanner.startTurning(time);
        }
    }

    /**
     * Does nothing until a bind has stored a banner, and it affects only the banner from the last
     * bind.
     */
    public void stopTurning() {
        if (mGalleryBanner != null) {
            mGalleryBanner.stopTurning();
        }
    }

}
