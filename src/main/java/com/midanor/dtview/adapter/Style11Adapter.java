/*
 * Lists exhibition services as plain text rows that show the service name and the owning city,
 * using the v1 text layout. The adapter gives each holder the list name when it creates it. On
 * click, the holder passes that name and the clicked bean to an OnStyle11ClickObserver if one is
 * registered, or to GotoUtil for direct navigation otherwise.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.base.BaseExhibitionItemViewHolder;
import com.midanor.dtview.base.BaseExhibitionListAdapter;
import com.midanor.dtview.observer.OnStyle11ClickObserver;

import org.jetbrains.annotations.NotNull;

public class Style11Adapter extends BaseExhibitionListAdapter {

    public Style11Adapter(@NotNull Context context, @NotNull String name, int style) {
        super(context, name, style);
    }

    @NonNull
    @Override
    public Style11ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Style11ItemViewHolder(getItemView(R.layout.dtview_item_v1_text, viewGroup), getName());
    }

    static class Style11ItemViewHolder extends BaseExhibitionItemViewHolder {

        TextView tvDistrict, tvService;

        Style11ItemViewHolder(View itemView, String name) {
            super(itemView, name);
            tvDistrict = itemView.findViewById(R.id.tv_district);
            tvService = itemView.findViewById(R.id.tv_service);
        }

        @Override
        public void setData(ExhibitionServiceBean bean) {
            super.setData(bean);
            String city = bean.getOwnerCityName();
            // Removes every '本级' from the city name, e.g. 'X市本级' shows as 'X市'; getOwnerCityName
            // must not return null, or this call throws.
            if (bean.getOwnerCityName().contains("本级")) {
                city = bean.getOwnerCityName().replace("本级", "");
            }
            tvService.setText(bean.getServiceName());
            tvDistrict.setText(city);
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            OnStyle11ClickObserver observer = getObserver(OnStyle11ClickObserver.class);
            // The observer replaces the default GotoUtil navigation rather than running in
            // addition to it.
            if (observer != null) {
                observer.onExhibitionItemClick(getMContext(), getMT(), getName());
            } else {
                GotoUtil.applicationTurnTo(getMContext(), getMT(), getName());
            }
        }
    }
}
