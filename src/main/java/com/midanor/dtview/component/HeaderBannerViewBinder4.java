/*
 * Shows a BannerInfo2 as a rotating banner in which each page is a HeaderBannerItemViewHolder3.
 * The holder turns the item's banner content list into BannerAndMsgInfo entries inside a list it
 * has already handed to the banner, then refreshes the indicator and the pages. The click observer
 * is fetched on each setData, stored before the refresh so page holders created during the rebuild
 * receive it, and then set again on the most recently created page holder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.binder.binder.BaseViewBinder;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.view.TransformerType;
import com.ali.zw.common.uikit.banner.view.UniversalBanner;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.BannerAndMsgInfo;
import com.midanor.dtview.holder.HeaderBannerItemViewHolder3;
import com.midanor.dtview.observer.HeaderBannerItemClickObserver;
import com.ali.zw.framework.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The view binds through BaseViewHolderWrapper.setData instead of an onBindViewHolder override
 * here; getLayoutId names the layout resource for this binder.
 */
public class HeaderBannerViewBinder4 extends BaseViewBinder<BannerInfo2, HeaderBannerViewBinder4.HeaderBannerViewHolder> {

    @NonNull
    @Override
    protected HeaderBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HeaderBannerViewHolder(getItemView(inflater,parent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_header_banner4;
    }

    class HeaderBannerViewHolder extends BaseViewHolderWrapper<BannerInfo2> {

        private UniversalBanner mUniversalBanner;
        /**
         * Replaced each time the banner calls createHolder, so afterwards it refers only to the
         * last page holder that was created.
         */
        private HeaderBannerItemViewHolder3 mHeaderBannerItemViewHolder3 = new HeaderBannerItemViewHolder3();
        private HeaderBannerItemClickObserver mObserver;
        /**
         * The same list object is given to setPages in the constructor, and mergeData clears and
         * refills it in place instead of assigning a new list.
         */
        private List<BannerAndMsgInfo> mBannerAndMsgInfoList = new ArrayList<>();

        HeaderBannerViewHolder(View itemView) {
            super(itemView);

            mUniversalBanner = itemView.findViewById(R.id.banner);
            // Every page holder is made through this creator, which reads mObserver when each page
            // is created rather than when the creator is built.
            mUniversalBanner.setPages(new BannerHolderCreator() {


                @Override
                public HeaderBannerItemViewHolder3 createHolder() {
                    // Each page holder takes the observer that setData fetched before the
                    // pages were rebuilt.
                    mHeaderBannerItemViewHolder3 = new HeaderBannerItemViewHolder3();
                    if (mObserver != null) {
                        mHeaderBannerItemViewHolder3.setObserver(mObserver);
                    }
                    return mHeaderBannerItemViewHolder3;
                }
            },mBannerAndMsgInfoList, TransformerType.DEFAULT);
            // Turning starts as soon as the holder is built, before any data has been merged into
            // the list.
            mUniversalBanner.startTurning(3000);

            // The indicator dots use a radius of 3, white at 40 percent for unselected pages and
            // blue for the selected one.
            mUniversalBanner.setIndicationRadius(3);
            mUniversalBanner.setIndicatorUnselectedColor(ContextCompat.getColor(itemView.getContext(),R.color._40white));
            mUniversalBanner.setIndicatorSelectedColor(ContextCompat.getColor(itemView.getContext(),R.color.blue_1492ff));
        }

        @Override
        public void setData(final BannerInfo2 bannerInfo2) {
            super.setData(bannerInfo2);
            HeaderBannerItemClickObserver observer = getObserver(HeaderBannerItemClickObserver.class);
            mObserver = observer;
            mergeData(bannerInfo2);
            // The indicator is set up again after mergeData so that it follows the new page count.
            mUniversalBanner.setPageIndicator();
            mUniversalBanner.notifyDataSetChanged();
            LogUtil.d("mBannerAndMsgInfoList = "+mBannerAndMsgInfoList.size());

            // This also covers a page holder created before the observer was known, but it reaches
            // only the last holder the creator produced.
            mHeaderBannerItemViewHolder3.setObserver(observer);

        }

        /**
         * Rebuilds the shared list from the item's banner content list, one entry per element in
         * its original order; for example, three content entries give three pages.
         */
        private void mergeData(BannerInfo2 bannerInfo2){
            mBannerAndMsgInfoList.clear();
            // A null data object, a null list or an empty list all lead to the else branch.
            if (bannerInfo2.getData() != null && bannerInfo2.getData().getBannerContentList() != null && bannerInfo2.getData().getBannerContentList().size() > 0) {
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
            } else {
                // A single blank entry keeps the banner at one page when there is no content,
                // rather than leaving it empty.
                BannerAndMsgInfo bannerAndMsgInfo = new BannerAndMsgInfo();
                mBannerAndMsgInfoList.add(bannerAndMsgInfo);
            }
        }
    }
}
