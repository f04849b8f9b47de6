/*
 * Binds exhibition services to the h1 layout as an icon plus the service name. Each bind tints the
 * icon according to the service status and loads the service image with Glide. A click goes to an
 * OnStyle12ClickObserver when one is registered; otherwise GotoUtil navigates straight to the
 * service. The list name given at construction is passed along in both cases.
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
import com.midanor.dtview.observer.OnStyle12ClickObserver;

import org.jetbrains.annotations.NotNull;

public class Style12Adapter extends BaseExhibitionListAdapter {

    public Style12Adapter(@NotNull Context context, @NotNull String name, int style) {
        super(context, name, style);
    }

    @NonNull
    @Override
    public Style12ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        return new Style12ItemViewHolder(getItemView(R.layout.dtview_item_h1_zj, viewGroup), getName());
    }

    static class Style12ItemViewHolder extends BaseExhibitionItemViewHolder {

        ImageView ivService;
        TextView tvService;

        Style12ItemViewHolder(View itemView, String name) {
            super(itemView, name);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
        }

        @Override
        public void setData(ExhibitionServiceBean bean) {
            super.setData(bean);
            tvService.setText(bean.getServiceName());
            // Called on every bind with the current status, before Glide starts loading the icon
            // into the same view.
            ColorFilterUtil.setImageViewColorFilter(ivService, bean.getStatus());
            Glide.with(getMContext()).load(bean.getServiceImg()).into(ivService);
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            OnStyle12ClickObserver observer = getObserver(OnStyle12ClickObserver.class);
            if (observer != null) {
                // A registered observer takes the click instead of the default GotoUtil
                // navigation.
                observer.onExhibitionItemClick(getMContext(), getMT(), getName());
            } else {
                GotoUtil.applicationTurnTo(getMContext(), getMT(), getName());
            }
        }
    }
}
