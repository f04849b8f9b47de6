/*
 * Builds the hot-focus card: a header, a ViewFlipper that cycles one-line notices, and a gallery
 * banner of up to seven service images. The constructor wires the header, finds both views and
 * hands the banner the exhibitionService list, which setData later refills in place. setData reads
 * notices and banner items from one HotSpotBannerBean, rebuilds the flipper's children and
 * refreshes the banner. Notice taps open a web page through OpenH5Util, and banner taps go through
 * HotSpotBannerBarHolder.
 */
package com.ali.zw.biz.homepage.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ali.zw.biz.homepage.holder.bean.HotSpotBannerBean;
import com.ali.zw.biz.homepage.widget.BigFontHeader;
import com.ali.zw.biz.homepage.widget.HotSpotGalleryBanner;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.indicator.animation.AnimationType;
import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.ali.zw.common.uikit.banner.transform.GalleryTransformer2;
import com.ali.zw.common.uikit.exhibition.base.BaseExhibitionViewHolder;
import com.ali.zw.common.uikit.exhibition.observer.OnStyle10ClickObserver;
import com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.utils.Tools;
import com.alibaba.zjzwfw.messageCenter.NotificationCenterActivity;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热点关注
 */
public class HotSpotBannerHolder extends BaseExhibitionViewHolder<HotSpotBannerBean> {
    public static final String CARD_TITLE = "热点关注";
    private HotSpotGalleryBanner mBanner;
    private Context mContext;
    private List<ExhibitionServiceBean> exhibitionService = new ArrayList<>();
    //轮播的布局
    private ViewFlipper mVfMessage;

    public HotSpotBannerHolder(View itemView) {
        super(itemView, false);
        // The header stays hidden until setData runs, which turns it on after filling in the
        // title.
        setShowHeader(false);
        setShowDivider(false);
        mContext = getMContext();
        exhibitionHeader = new BigFontHeader(getMContext());
        // Tapping the header title opens the notification center with argument 1 and logs a click
        // trace with no extra parameters.
        exhibitionHeader.getOnItemClick().addObserver((OnTitleClickObserver) view -> {
            mContext.startActivity(NotificationCenterActivity.intentFor(mContext, 1));
            ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_hot_focus_more", null);
        });
        addHeaderView(exhibitionHeader);
        mVfMessage = itemView.findViewById(R.id.vf_message);
        mBanner = itemView.findViewById(R.id.banner);
        //设置轮播数据
        mBanner.setPages(new BannerHolderCreator<HotSpotBannerBarHolder>() {
            @Override
            public HotSpotBannerBarHolder createHolder() {
                OnStyle10ClickObserver style10ClickObserver = getObserver(OnStyle10ClickObserver.class);
                // Each page holder gets the OnStyle10ClickObserver registered on this holder, or
                // null, in which case the page holder opens items itself.
                return new HotSpotBannerBarHolder(style10ClickObserver);
            }
        }, exhibitionService);
        //设置动画
        mBanner.setPageTransformer(new GalleryTransformer2());
        mBanner.getIndicator().setAnimationType(AnimationType.NONE);
        mBanner.getIndicator().setIndicatorShape(PageIndicatorView.IndicatorShape.CIRCLE);


        ViewGroup.LayoutParams layoutParams = mBanner.getViewPager().getLayoutParams();
        layoutParams.width = Tools.getScreenWidth() - Tools.dp2px(16);
        // Same sizing as the other gallery banner: screen width minus 16 dp wide and (screen width
        // − 32 dp) × 0.263 + 4 dp high.
        layoutParams.height = (int) ((Tools.getScreenWidth() - Tools.dp2px(32)) * 0.263 + Tools.dp2px(4));
        mBanner.getViewPager().setLayoutParams(layoutParams);
    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.card_hot_spot_banner);
    }

    @Override
    public void setData(@NonNull HotSpotBannerBean hotSpotBannerBean) {
        super.setData(hotSpotBannerBean);
        exhibitionHeader.setData(CARD_TITLE, null, true, "更多");
        setShowHeader(true);
        // Old notice views are removed first, so calling setData again replaces the flipper
        // contents instead of appending to them.
        mVfMessage.removeAllViews();
        if (hotSpotBannerBean.getNoticeInfoList() != null && hotSpotBannerBean.getNoticeInfoList().size() > 0) {
            for (NoticeInfo.DataBean dataBean : hotSpotBannerBean.getNoticeInfoList()) {
                View view = createItemView(dataBean);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps on notices without a URL do nothing: no trace is logged and no page
                        // opens.
                        if (!TextUtils.isEmpty(dataBean.getUrl())) {
                            Map<String, String> map = new HashMap<>();
                            map.put("cardId", "home_hot_focus");
                            map.put("cardName", "热点关注");
                            map.put("itemId", dataBean.getUrl());
                            map.put("itemTitle", dataBean.getTitle());
                            map.put("itemType", dataBean.getType());
                            ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_hot_focus_news", map);
                            OpenH5Util.openH5(mContext, dataBean.getUrl(), dataBean.getTitle(), "search_news");
                        }

                    }
                });
                mVfMessage.addView(view);
            }
        }
        // Flipping starts on every call with a 3000 ms interval, even when the notice list is null
        // or empty and the flipper has no children.
        mVfMessage.setFlipInterval(3000);
        mVfMessage.startFlipping();

        ExhibitionBean exhibitionBean = hotSpotBannerBean.getBannnerExhibitionBean();
        exhibitionService.clear();
        // A null banner bean or a null service list leaves the banner list empty. Otherwise at
        // most the first seven items are copied; for example, ten items give positions 0 to 6.
        if (exhibitionBean != null && exhibitionBean.getExhibitionService() != null) {
            //最多取7个
            exhibitionService.addAll(exhibitionBean.getExhibitionService().subList(0, Math.min(7, exhibitionBean.getExhibitionService().size())));
        }
        // One item shows a static page with no swiping, looping or indicator. Zero items, or two
        // to seven, start the 5000 ms auto turn if it is not already running and show the
        // indicator.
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


    /**
     * 滚动的列表中创建itemview
     */
    private View createItemView(NoticeInfo.DataBean dataBean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_message_scroll, null);
        ImageView imageView = view.findViewById(R.id.iv_type);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(dataBean.getTitle());
        //根据类型设置样式
        switch (dataBean.getType()) {
            case "message":
                imageView.setImageResource(R.drawable.ic_message);
                break;
            case "news":
                imageView.setImageResource(R.drawable.ic_news);
                break;
            case "announce":
                imageView.setImageResource(R.drawable.ic_announce);
                break;
        }

        return view;
    }

}
