/*
 * Shows up to seven service images in an auto-scrolling gallery banner with no header or divider.
 * The constructor hands the banner a page-holder creator plus the exhibitionService list itself,
 * so setData only has to refill that list in place and call notifyDataSetChanged. Each page is a
 * HotSpotBannerBarHolder given the OnStyle10ClickObserver registered on this holder, if any.
 * setData switches the banner between a fixed single page and a looping, timed carousel.
 */
package com.ali.zw.biz.homepage.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.biz.homepage.widget.HotSpotGalleryBanner;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.indicator.animation.AnimationType;
import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.ali.zw.common.uikit.banner.transform.GalleryTransformer2;
import com.ali.zw.common.uikit.exhibition.base.BaseExhibitionViewHolder;
import com.ali.zw.common.uikit.exhibition.observer.OnStyle10ClickObserver;
import com.ali.zw.framework.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAutoScrollBannerHolder extends BaseExhibitionViewHolder<List<ExhibitionServiceBean>> {
    private HotSpotGalleryBanner mBanner;
    private Context mContext;
    private List<ExhibitionServiceBean> exhibitionService = new ArrayList<>();

    public HorizontalAutoScrollBannerHolder(View itemView) {
        super(itemView, false);
        setShowHeader(false);
        setShowDivider(false);
        mContext = getMContext();
        mBanner = itemView.findViewById(R.id.banner);
        //设置轮播数据
        mBanner.setPages(new BannerHolderCreator<HotSpotBannerBarHolder>() {
            @Override
            public HotSpotBannerBarHolder createHolder() {
                OnStyle10ClickObserver style10ClickObserver = getObserver(OnStyle10ClickObserver.class);
                return new HotSpotBannerBarHolder(style10ClickObserver);
            }
        }, exhibitionService);
        //设置动画
        mBanner.setPageTransformer(new GalleryTransformer2());
        mBanner.getIndicator().setAnimationType(AnimationType.NONE);
        mBanner.getIndicator().setIndicatorShape(PageIndicatorView.IndicatorShape.CIRCLE);


        ViewGroup.LayoutParams layoutParams = mBanner.getViewPager().getLayoutParams();
        // The pager is the screen width minus 16 dp wide, and its height is 0.263 of the width
        // minus 32 dp, plus 4 dp. With a 1080 screen and dp2px(32) and dp2px(4) returning 96 and
        // 12, the height is (int)(984 × 0.263 + 12) = 270.
        layoutParams.width = Tools.getScreenWidth() - Tools.dp2px(16);
        layoutParams.height = (int) ((Tools.getScreenWidth() - Tools.dp2px(32)) * 0.263 + Tools.dp2px(4));
        mBanner.getViewPager().setLayoutParams(layoutParams);
    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.holder_horizontal_scroll_banner);

    }


    @Override
    public void setData(@NonNull List<ExhibitionServiceBean> exhibitionServiceBeans) {
        super.setData(exhibitionServiceBeans);
        setShowHeader(false);
        exhibitionService.clear();
        if (exhibitionServiceBeans != null && exhibitionServiceBeans.size() > 0) {
            //最多取7个
            exhibitionService.addAll(exhibitionServiceBeans.subList(0, Math.min(7, exhibitionServiceBeans.size())));
        }
        // A single page stops the timer and turns off swiping, looping and the indicator. Any
        // other count, including zero, takes the else branch. That branch starts a 5000 ms turn
        // only if the banner is not already turning, so repeated setData calls don't restart the
        // timer.
        if (exhibitionService.size() == 1) {
            mBanner.stopTurning();
            mBanner.getViewPager().setCanScroll(false);
            mBanner.getViewPager().setCanLoop(false);
            mBanner.getIndicator().setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
            if (!mBanner.isTurning()) {
                mBanner.startTurning(5000);
            }
            mBanner.getViewPager().setCanScroll(true);
            mBanner.getViewPager().setCanLoop(true);
            mBanner.getIndicator().setVisibility(View.VISIBLE);
            mBanner.setPageIndicator();
        }
        mBanner.notifyDataSetChanged();
    }
}
