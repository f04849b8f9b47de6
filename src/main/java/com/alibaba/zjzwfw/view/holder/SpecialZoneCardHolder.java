/*
 * Builds the home-page card that shows an ExhibitionBean's featured services under a header;
 * tapping the header opens SpecialZoneListActivity and logs the event. The constructor wires the
 * header, looks up the views, and gives the gallery banner the exhibitionService list together
 * with a page factory. setData refills that list from the bean. Exactly one service is shown as a
 * static image in its own container. Any other count, zero included, shows the looping gallery
 * banner with its indicator hidden. In both modes a tap opens the service with the access token
 * appended to whitelisted links.
 */
package com.alibaba.zjzwfw.view.holder;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.zjzwfw.activity.SpecialZoneListActivity;
import com.alibaba.zjzwfw.logger.ZWLogger;
import com.alibaba.zjzwfw.view.SpecialRightGalleryBanner;
import com.alibaba.zjzwfw.view.SpecialZoneExhibitionHeader;
import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.transform.GalleryTransformer2;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.ali.zw.common.uikit.exhibition.base.ExhibitionHeader;
import com.midanor.dtview.observer.OnTitleClickObserver;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialZoneCardHolder extends BaseExhibitionViewHolder<ExhibitionBean> {

    /**
     * Header added above the card content; package-private, unlike the other fields.
     */
    ExhibitionHeader exhibitionHeader;
    private SpecialRightGalleryBanner mBanner;
    /**
     * This same instance is handed to setPages, so setData clears and refills it in place rather
     * than replacing it, then notifies the banner.
     */
    private List<ExhibitionServiceBean> exhibitionService = new ArrayList<>();
    private ConstraintLayout mConstraintLayout;
    private ImageView mImageView;

    public SpecialZoneCardHolder(View itemView) {
        super(itemView, false);
        setShowDivider(false);
        exhibitionHeader = new SpecialZoneExhibitionHeader(getMContext());
        exhibitionHeader.getOnItemClick().addObserver((OnTitleClickObserver) view -> {
            Intent intent = new Intent(getMContext(), SpecialZoneListActivity.class);
            getMContext().startActivity(intent);
            ZWLogger.loggerEvent("card_special_zone_clickAll", new HashMap<>());
        });
        addHeaderView(exhibitionHeader);
        // The banner id comes from another module's R class, while the other ids come from this
        // app's R.
        mBanner = itemView.findViewById(com.midanor.dtnews.R.id.banner);
        mConstraintLayout = itemView.findViewById(R.id.cl_feature_area);
        mImageView = itemView.findViewById(R.id.iv_featured_area);
        mBanner.setPages(new BannerHolderCreator<SpecialZoneBannerItemHolder>() {
            @Override
            public SpecialZoneBannerItemHolder createHolder() {
                // A null observer makes each page log the click and navigate on its own when
                // tapped.
                return new SpecialZoneBannerItemHolder(null);
            }
        }, exhibitionService);
        mBanner.setPageTransformer(new GalleryTransformer2());
    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.view_special_right_banner);
    }

    @Override
    public void setData(final @NonNull ExhibitionBean bean) {
        super.setData(bean);
        // The header gets a fixed title and action label, the bean's colour, and false for the
        // third flag.
        exhibitionHeader.setData("特色服务", bean.getColor(), false, "更多");
        exhibitionService.clear();
        // A null service list leaves exhibitionService empty, which falls through to the banner
        // branch with no pages.
        if (bean.getExhibitionService() != null) {
            exhibitionService.addAll(bean.getExhibitionService());
        }

        // Example: a bean with one service hides the banner and shows the single image; a bean
        // with three services shows the banner, scrollable and looping.
        if (exhibitionService.size() == 1) {
            mBanner.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            Glide.with(getMContext()).load(exhibitionService.get(0).getServiceImg()).into(mImageView);
            // The listener reads element 0 when tapped, not when bound, so it uses whatever the
            // list holds at click time; unlike the banner pages, it logs no event.
            mImageView.setOnClickListener(view -> {
                ExhibitionServiceBean data = exhibitionService.get(0);
                String originalUrl = data.getUrl();
                String url = WhiteListData.checkUrlMayGetToken(originalUrl) ? Uri.parse(data.getUrl()).buildUpon().appendQueryParameter("token", AccountHelper.accessToken).toString() : originalUrl;
                // Same temporary URL swap as in the banner page: navigate with the token-bearing
                // link, then restore the bean's original URL.
                data.setUrl(url);
                GotoUtil.applicationTurnTo(getMContext(), data, "");
                data.setUrl(originalUrl);
            });
        } else {
            mBanner.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
            mBanner.getViewPager().setCanScroll(true);
            mBanner.getViewPager().setCanLoop(true);
            mBanner.getIndicator().setVisibility(View.GONE);
        }
        // Called in both branches, so the banner's pages match the refilled list even while the
        // banner is hidden.
        mBanner.notifyDataSetChanged();
    }
}
