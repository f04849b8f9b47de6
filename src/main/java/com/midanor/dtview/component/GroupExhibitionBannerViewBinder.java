/*
 * Shows a group's exhibition services as an auto-turning banner. Each bind hands the full service
 * list to a UniversalBanner whose page holders look up an OnStyle10ClickObserver when they are
 * created. Turning starts only if the banner is not already turning, and the page indicator is
 * refreshed after the pages are set.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.binder.binder.BaseViewBinder;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.view.TransformerType;
import com.ali.zw.common.uikit.banner.view.UniversalBanner;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.TypeExhibitionBannerItemViewHolder;
import com.midanor.dtview.observer.OnStyle10ClickObserver;

public class GroupExhibitionBannerViewBinder extends BaseViewBinder<ServiceInfo.DataBean, GroupExhibitionBannerViewBinder.ExhibitionBannerViewHolder> {

    @NonNull
    @Override
    protected ExhibitionBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExhibitionBannerViewHolder(getItemView(inflater, parent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_group_exhibition_banner;
    }

    public static class ExhibitionBannerViewHolder extends BaseViewHolderWrapper<ServiceInfo.DataBean> {

        private UniversalBanner<ExhibitionServiceBean> mBanner;

        public ExhibitionBannerViewHolder(View itemView) {
            super(itemView);
            mBanner = itemView.findViewById(R.id.banner);
        }

        @Override
        public void setData(@NonNull ServiceInfo.DataBean dataBean) {
            super.setData(dataBean);

            // Pages are set again on every bind, using the service list exactly as returned.
            mBanner.setPages(new BannerHolderCreator() {
                @Override
                public TypeExhibitionBannerItemViewHolder createHolder() {
                    // The lookup happens when each page holder is created, so a page can receive
                    // null if no such observer is registered.
                    OnStyle10ClickObserver observer = getObserver(OnStyle10ClickObserver.class);
                    return new TypeExhibitionBannerItemViewHolder(observer);
                }
            }, dataBean.getExhibitionService(), TransformerType.DEFAULT);

            // The check stops a rebind from restarting the timer. Turning advances every 5000 ms.
            if (!mBanner.isTurning()) {
                mBanner.startTurning(5000);
            }

            // This runs after setPages, so the indicator reflects the new page count.
            mBanner.setPageIndicator();
        }
    }
}
