/*
 * Binds exhibition services to the v1 image-and-text layout: the service name, the owning city
 * with '本级' removed, and a status-tinted service icon. Each holder is created with the list name.
 * On click it forwards that name, with the bound bean, to an OnStyle13ClickObserver if one is
 * registered, or otherwise to GotoUtil for direct navigation.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.base.BaseExhibitionItemViewHolder;
import com.midanor.dtview.base.BaseExhibitionListAdapter;
import com.midanor.dtview.observer.OnStyle13ClickObserver;

import org.jetbrains.annotations.NotNull;

public class Style13Adapter extends BaseExhibitionListAdapter {

    public Style13Adapter(@NotNull Context context, @NotNull String name, int style) {
        super(context, name, style);
    }

    @NonNull
    @Override
    public Style13ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Style13ItemViewHolder(getItemView(R.layout.dtview_item_v1_img_text, viewGroup), getName());
    }

    static class Style13ItemViewHolder extends BaseExhibitionItemViewHolder {

        ImageView ivTag;
        TextView tvDistrict, tvService;
        ImageView ivService;

        Style13ItemViewHolder(View itemView, String name) {
            super(itemView, name);
            ivTag = itemView.findViewById(R.id.iv_tag);
            tvDistrict = itemView.findViewById(R.id.tv_district);
            tvService = itemView.findViewById(R.id.tv_service);
            ivService = itemView.findViewById(R.id.iv_service);
        }

        @Override
        public void setData(ExhibitionServiceBean bean) {
            super.setData(bean);
            String city = bean.getOwnerCityName();
            // Removes each '本级' occurrence, e.g. 'X区本级' becomes 'X区'; a null city name would throw
            // here.
            if (bean.getOwnerCityName().contains("本级")) {
                city = bean.getOwnerCityName().replace("本级", "");
            }
            tvService.setText(bean.getServiceName());
            tvDistrict.setText(city);
            Glide.with(getMContext()).load(bean.getServiceImg()).into(ivService);

            // The tint is chosen from the service status on every bind, after the icon load
            // request has been issued.
            ColorFilterUtil.setImageViewColorFilter(ivService, bean.getStatus());
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            OnStyle13ClickObserver observer = getObserver(OnStyle13ClickObserver.class);
            if (observer != null) {
                // A registered observer takes the click instead of GotoUtil; either one gets the
                // list name given at construction.
                observer.onExhibitionItemClick(getMContext(), getMT(), getName());
            } else {
                GotoUtil.applicationTurnTo(getMContext(), getMT(), getName());
            }
        }
    }
}
