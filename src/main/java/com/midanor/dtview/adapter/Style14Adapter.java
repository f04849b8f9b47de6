/*
 * Binds exhibition services to a v1 layout that has an icon, a name, the owning city and a
 * separate go button. Binding removes '本级' from the city, tints the icon by status, and gives the
 * go button a grey background for status 4 and a blue one otherwise. Only clicks whose view is the
 * go button lead to navigation. Those go to an OnStyle14ClickObserver when one is registered, or
 * through GotoUtil otherwise.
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
import com.midanor.dtview.observer.OnStyle14ClickObserver;

import org.jetbrains.annotations.NotNull;

public class Style14Adapter extends BaseExhibitionListAdapter {

    public Style14Adapter(@NotNull Context context, @NotNull String name, int style) {
        super(context, name, style);
    }

    @NonNull
    @Override
    public Style14ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Style14ItemViewHolder(getItemView(R.layout.dtview_item_v1_zj2, viewGroup), getName());
    }

    static class Style14ItemViewHolder extends BaseExhibitionItemViewHolder {

        ImageView ivTag;
        TextView tvDistrict, tvService;
        ImageView ivService;
        TextView tvGo;

        Style14ItemViewHolder(View itemView, String name) {
            super(itemView, name);
            ivTag = itemView.findViewById(R.id.iv_tag);
            tvDistrict = itemView.findViewById(R.id.tv_district);
            tvService = itemView.findViewById(R.id.tv_service);
            ivService = itemView.findViewById(R.id.iv_service);
            tvGo = itemView.findViewById(R.id.tv_go);
        }

        @Override
        public void setData(ExhibitionServiceBean bean) {
            super.setData(bean);
            String city = bean.getOwnerCityName();
            // Removes every '本级' from the city name; the name must be non-null.
            if (bean.getOwnerCityName().contains("本级")) {
                city = bean.getOwnerCityName().replace("本级", "");
            }
            tvService.setText(bean.getServiceName());
            tvDistrict.setText(city);
            Glide.with(getMContext()).load(bean.getServiceImg()).into(ivService);

            ColorFilterUtil.setImageViewColorFilter(ivService, bean.getStatus());

            // Status 4 gets the grey button background and every other status gets the blue one;
            // the button stays clickable either way.
            if (bean.getStatus() == 4) {
                tvGo.setBackgroundResource(R.drawable.dtview_zj_text_grey);
            } else {
                tvGo.setBackgroundResource(R.drawable.dtview_zj_text_blue);
            }

            // Registers this holder as the go button's listener on each bind, so onClick receives
            // the button's id and can tell it apart from other clicks.
            tvGo.setOnClickListener(this);
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            // Clicks from any other view only reach the base handler above and do not navigate.
            if (v.getId() == R.id.tv_go) {
                OnStyle14ClickObserver observer = getObserver(OnStyle14ClickObserver.class);
                if (observer != null) {
                    observer.onExhibitionItemClick(getMContext(), getMT(), getName());
                } else {
                    GotoUtil.applicationTurnTo(getMContext(), getMT(), getName());
                }
            }
        }
    }
}
