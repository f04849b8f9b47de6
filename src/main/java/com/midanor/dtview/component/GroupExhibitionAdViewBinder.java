/*
 * Shows one advertisement image for a group data bean. The holder loads the image of the first
 * exhibition service into an ImageView through Glide, and the binder only supplies the layout and
 * the holder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midanor.binder.binder.BaseViewBinder;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;

public class GroupExhibitionAdViewBinder extends BaseViewBinder<ServiceInfo.DataBean, GroupExhibitionAdViewBinder.ExhibitionAdViewHolder> {

    @NonNull
    @Override
    protected ExhibitionAdViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExhibitionAdViewHolder(getItemView(inflater, parent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_group_exhibition_ad;
    }

    public static class ExhibitionAdViewHolder extends BaseViewHolderWrapper<ServiceInfo.DataBean> {

        private ImageView mIvAd;

        public ExhibitionAdViewHolder(View itemView) {
            super(itemView);
            mIvAd = itemView.findViewById(R.id.iv_ad);
        }

        @Override
        public void setData(@NonNull ServiceInfo.DataBean dataBean) {
            super.setData(dataBean);

            // With a null or empty service list the method returns without loading anything, so a
            // recycled holder keeps its previous image.
            if (dataBean.getExhibitionService() == null || dataBean.getExhibitionService().size() <= 0) {
                return;
            }

            // Only the first service's image is shown.
            Glide.with(getMContext()).load(dataBean.getExhibitionService().get(0).getServiceImg()).into(mIvAd);
        }
    }
}
