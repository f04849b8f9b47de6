/*
 * Shows an exhibition bean's services as a horizontally paging carousel whose pages are rendered
 * by TypeExhibitionBannerItemViewHolder. The binder inflates the item view and wraps it in the
 * nested holder, which configures the carousel once in its constructor and refills it on each
 * setData call. The holder hands one list to the carousel through setPages and afterwards only
 * mutates that list in place, so new pages appear only after notifyDataSetChanged. A single page
 * turns off autoplay, swiping, looping and the indicator, and any other count turns them back on.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.indicator.animation.AnimationType;
import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.ali.zw.common.uikit.banner.transform.GalleryTransformer2;
import com.ali.zw.common.uikit.banner.view.RightGalleryBanner2;
import com.midanor.dtview.R;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.dtview.holder.TypeExhibitionBannerItemViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.OnStyle10ClickObserver;

import java.util.ArrayList;
import java.util.List;

public class TypeExhibitionBannerViewBinder extends TypeExhibitionBaseViewBinder<TypeExhibitionBannerViewBinder.ExhibitionBannerViewHolder> {

    public TypeExhibitionBannerViewBinder() {
    }

    public TypeExhibitionBannerViewBinder(ExhibitionHeaderClickObserver listener) {
        super(listener);
    }

    @Override
    @NonNull
    protected ExhibitionBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExhibitionBannerViewHolder(getItemView(inflater,parent));
    }


    public static class ExhibitionBannerViewHolder extends BaseExhibitionViewHolder<ExhibitionBean> {

        private RightGalleryBanner2<ExhibitionServiceBean> mBanner;
        /**
         * The same instance is given to setPages, so it must be cleared and refilled rather than
         * reassigned, or the carousel would keep showing the old list.
         */
        private List<ExhibitionServiceBean> exhibitionService = new ArrayList<>();

        public ExhibitionBannerViewHolder(View itemView) {
            super(itemView,false);
            setShowHeader(false);
            mBanner = (RightGalleryBanner2) itemView.findViewById(R.id.banner);
            mBanner.setPages(new BannerHolderCreator(){

                @Override
                public TypeExhibitionBannerItemViewHolder createHolder() {
                    // The observer is looked up each time a page holder is created, not when data
                    // is bound.
                    OnStyle10ClickObserver observer = getObserver(OnStyle10ClickObserver.class);
                    return new TypeExhibitionBannerItemViewHolder(observer);
                }
            }, exhibitionService);
            mBanner.setPageTransformer(new GalleryTransformer2());
            mBanner.getIndicator().setAnimationType(AnimationType.NONE);
            mBanner.getIndicator().setIndicatorShape(PageIndicatorView.IndicatorShape.RECTANGLE);
            ViewGroup.LayoutParams layoutParams = mBanner.getViewPager().getLayoutParams();
            layoutParams.width = Tools.getScreenWidth();
            // Height is 0.231 of the screen width, truncated to int: a 1080 px wide screen gives a
            // 249 px tall pager.
            layoutParams.height = (int) (Tools.getScreenWidth() * 0.231);
            mBanner.getViewPager().setLayoutParams(layoutParams);
        }

        @Override
        public void setupLayoutResId() {
            super.setupLayoutResId();
            setLayoutResourceContent(R.layout.dtview_group_exhibition_banner);
        }

        @Override
        public void setData(@NonNull ExhibitionBean bean) {
            super.setData(bean);
            exhibitionService.clear();
            if (bean.getExhibitionService() != null){
                // At most the first seven services are kept: ten services yield seven, three yield
                // all three. addAll copies the elements, so the holder's list does not follow
                // later structural changes to the bean's list.
                exhibitionService.addAll(bean.getExhibitionService().subList(0,Math.min(7,bean.getExhibitionService().size())));
            }
            // When the bean has no service list the banner is emptied, and an empty list falls
            // into the branch for several pages.
            if (exhibitionService.size() == 1){
                mBanner.stopTurning();
                mBanner.getViewPager().setCanScroll(false);
                mBanner.getViewPager().setCanLoop(false);
                mBanner.getIndicator().setVisibility(View.GONE);
            } else {
                // Autoplay is started only if it is not already running, so rebinding does not
                // restart the timer.
                if (!mBanner.isTurning()){
                    mBanner.startTurning(5000);
                }
                mBanner.getViewPager().setCanScroll(true);
                mBanner.getViewPager().setCanLoop(true);
                mBanner.getIndicator().setVisibility(View.VISIBLE);
                mBanner.setPageIndicator();
            }
            // Runs after the paging flags are set, so the carousel redraws from the refilled list.
            mBanner.notifyDataSetChanged();
        }


    }
}
