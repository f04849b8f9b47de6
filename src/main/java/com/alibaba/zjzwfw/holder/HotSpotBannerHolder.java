/*
 * Renders a card with a header, a rotating strip of notices and a paged banner of service entries.
 * The constructor hides the header and divider, adds a large-font header whose title click opens
 * the notification center with argument 1, finds the notice ViewFlipper and the banner, and binds
 * the banner to the exhibitionService list. setData fills both parts from a HotSpotBannerBean.
 * Each notice becomes an inflated row that opens its URL as an H5 page when tapped, and the
 * flipper cycles every 3 seconds. The banner list is refilled in place with at most the first
 * seven services, and the page count then decides whether auto-turning, swiping, looping and the
 * indicator are switched on or off.
 */
package com.alibaba.zjzwfw.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.zjzwfw.holder.bean.HotSpotBannerBean;
import com.alibaba.zjzwfw.view.BigFontHeader;
import com.alibaba.zjzwfw.view.HotSpotGalleryBanner;
import com.alibaba.zjzwfw.view.holder.HotSpotBannerBarHolder;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.indicator.animation.AnimationType;
import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.ali.zw.common.uikit.banner.transform.GalleryTransformer2;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.dtview.observer.OnStyle10ClickObserver;
import com.midanor.dtview.observer.OnTitleClickObserver;
import com.midanor.zjzwfw.OpenH5Util;
import com.midanor.zjzwfw.feature.notification.NotificationCenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部公告和banner
 */
public class HotSpotBannerHolder extends BaseExhibitionViewHolder<HotSpotBannerBean> {

    private ViewFlipper mVfMessage;
    private HotSpotGalleryBanner mBanner;


    /**
     * The banner receives this list in the constructor, and setData refills this same list object
     * before notifying the banner rather than assigning a new one.
     */
    private List<ExhibitionServiceBean> exhibitionService = new ArrayList<>();

    private Context mContext;

    public HotSpotBannerHolder(View itemView) {
        super(itemView, false);
        setShowHeader(false);
        setShowDivider(false);
        mContext = getMContext();
        // Replaces the inherited header with a big-font one; it stays hidden until setData calls
        // setShowHeader(true).
        exhibitionHeader = new BigFontHeader(getMContext());
        exhibitionHeader.getOnItemClick().addObserver((OnTitleClickObserver) view -> {
            mContext.startActivity(NotificationCenterActivity.intentFor(mContext, 1));
        });
        addHeaderView(exhibitionHeader);
        mVfMessage = itemView.findViewById(com.eldero.android.zhejiang.activity.R.id.vf_message);

        mBanner = itemView.findViewById(com.midanor.dtnews.R.id.banner);
        mBanner.setPages(new BannerHolderCreator<HotSpotBannerBarHolder>() {
            @Override
            public HotSpotBannerBarHolder createHolder() {
                // The observer is looked up each time a page holder is created, so pages use
                // whichever OnStyle10ClickObserver is registered at that moment.
                OnStyle10ClickObserver observer = getObserver(OnStyle10ClickObserver.class);

                return new HotSpotBannerBarHolder(observer);
            }
        }, exhibitionService);
        mBanner.setPageTransformer(new GalleryTransformer2());
        //setting preference for Indicator
        mBanner.getIndicator().setAnimationType(AnimationType.NONE);
        mBanner.getIndicator().setIndicatorShape(PageIndicatorView.IndicatorShape.CIRCLE);
    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        // Sets the card content to card_hot_spot_banner after the inherited layout setup.
        setLayoutResourceContent(com.eldero.android.zhejiang.activity.R.layout.card_hot_spot_banner);
    }

    @Override
    public void setData(@NonNull HotSpotBannerBean bean) {
        super.setData(bean);
        exhibitionHeader.setData("热点关注",null , true, "更多");
        setShowHeader(true);
        // Old notice rows are removed first, so binding a new bean does not stack rows; a null or
        // empty notice list leaves the flipper empty.
        mVfMessage.removeAllViews();
        if (bean.getNoticeInfoList() != null && bean.getNoticeInfoList().size() > 0) {
            for(NoticeInfo.DataBean data: bean.getNoticeInfoList()) {
                View innerView = createItemView(data);
                innerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows without a URL are still shown but do nothing when tapped.
                        if(!TextUtils.isEmpty(data.getUrl())) {
                            OpenH5Util.openH5(mContext, data.getUrl(), data.getTitle(), "search_news");
                        }
                    }
                });
                mVfMessage.addView(innerView);
            }
        }
        // Each notice stays 3000 ms; flipping is started even when no rows were added.
        mVfMessage.setFlipInterval(3000);
        mVfMessage.startFlipping();
        ExhibitionBean exhibitionBean = bean.getBannnerExhibitionBean();
        exhibitionService.clear();
        if(exhibitionBean != null && exhibitionBean.getExhibitionService() != null) {
            // Caps the banner at seven pages: with 10 services, subList(0, min(7, 10)) copies
            // indices 0 to 6; with 4, all four are copied.
            exhibitionService.addAll(exhibitionBean.getExhibitionService().subList(0, Math.min(7, exhibitionBean.getExhibitionService().size())));
        }
        // A single page is shown still, with no auto-turn, swipe or loop and no indicator; zero or
        // two or more services take the else branch.
        if(exhibitionService.size() == 1) {
            mBanner.stopTurning();
            mBanner.getViewPager().setCanScroll(false);
            mBanner.getViewPager().setCanLoop(false);
            mBanner.getIndicator().setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
            // A banner that is already turning is left as it is on rebind; otherwise it starts
            // turning every 5000 ms.
            if(!mBanner.isTurning()) {
                mBanner.startTurning(5000);
            }
            mBanner.getViewPager().setCanScroll(true);
            mBanner.getViewPager().setCanLoop(true);
            mBanner.getIndicator().setVisibility(View.VISIBLE);
            mBanner.setPageIndicator();

        }
        // Runs in both branches, after the list has been refilled, so the banner picks up the new
        // pages.
        mBanner.notifyDataSetChanged();

    }

    /**
     * Inflates one notice row with no parent, sets its title and picks an icon by type (message,
     * news or announce); any other type leaves the icon untouched.
     */
    private View createItemView(NoticeInfo.DataBean dataBean) {
        View view = LayoutInflater.from(mContext).inflate(com.eldero.android.zhejiang.activity.R.layout.item_view_message_scroll, null);
        ImageView ivType = view.findViewById(com.midanor.dtnews.R.id.iv_type);
        TextView tvContent = view.findViewById(com.midanor.dtnews.R.id.tv_content);
        tvContent.setText(dataBean.getTitle());
        switch (dataBean.getType()) {
            case "message":
                ivType.setImageResource(com.eldero.android.zhejiang.activity.R.drawable.ic_message);
                break;
            case "news":
                ivType.setImageResource(com.eldero.android.zhejiang.activity.R.drawable.ic_news);
                break;
            case "announce":
                ivType.setImageResource(com.eldero.android.zhejiang.activity.R.drawable.ic_announce);
                break;
        }
        return view;
    }
}
