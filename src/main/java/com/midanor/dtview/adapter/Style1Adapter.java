/*
 * Binds exhibition services to the v1 grid cell: a status-tinted icon, the service name and an
 * optional tag image. On each bind the cell is sized to a quarter of the screen width. The tag is
 * shown only when the service has a tag image and its status is not 4. A click goes to an
 * OnStyle1ClickObserver when one is registered; otherwise GotoUtil navigates directly, with the
 * list name from construction passed in both cases.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.base.BaseExhibitionItemViewHolder;
import com.midanor.dtview.base.BaseExhibitionListAdapter;
import com.midanor.dtview.observer.OnStyle1ClickObserver;

import org.jetbrains.annotations.NotNull;

public class Style1Adapter extends BaseExhibitionListAdapter {

    public Style1Adapter(@NotNull Context context, @NotNull String name, int style) {
        super(context, name, style);
    }

    @NonNull
    @Override
    public Style1ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Style1ItemViewHolder(getItemView(R.layout.dtview_item_v1, viewGroup), getName());
    }

    static class Style1ItemViewHolder extends BaseExhibitionItemViewHolder {

        ImageView ivTag;
        ImageView ivService;
        TextView tvService;
        LinearLayout llService;

        Style1ItemViewHolder(View itemView, String name) {
            super(itemView, name);
            ivTag = itemView.findViewById(R.id.iv_tag);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
            llService = itemView.findViewById(R.id.ll_service);
        }

        @Override
        public void setData(@NonNull ExhibitionServiceBean bean) {
            super.setData(bean);


            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Cell height is the screen width divided by 4, e.g. a screen 720 px wide gives 180
            // px; it is set again on every bind.
            layoutParams.height = Tools.getScreenWidth() / 4;
            itemView.setLayoutParams(layoutParams);

            tvService.setText(bean.getServiceName());
            ColorFilterUtil.setImageViewColorFilter(ivService, bean.getStatus());
            Glide.with(getMContext()).load(bean.getServiceImg()).into(ivService);
            // The tag image is requested even when it will be hidden below; only the visibility
            // setting decides whether it is seen.
            Glide.with(getMContext()).load(bean.getTagImg()).into(ivTag);

            // The tag is hidden for status 4 or an empty tag image and shown otherwise; both
            // branches set visibility, so a recycled cell never keeps the previous cell's state.
            if (bean.getStatus() == 4 || Tools.isEmpty(bean.getTagImg())) {
                ivTag.setVisibility(View.GONE);
            } else {
                ivTag.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            OnStyle1ClickObserver observer = getObserver(OnStyle1ClickObserver.class);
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
