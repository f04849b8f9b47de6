/*
 * Binds exhibition service beans to items inflated from the dtview_item_h1 layout. The adapter
 * creates the holders, and each holder fills an icon, a title and an intro line from its bean. On
 * a tap the holder first runs the base class click handling, then passes the click to a registered
 * OnStyle7ClickObserver, or navigates through GotoUtil when no such observer is registered.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.midanor.dtview.observer.OnStyle7ClickObserver;

import org.jetbrains.annotations.NotNull;

public class Style7Adapter extends BaseExhibitionListAdapter {
    public Style7Adapter(@NotNull Context context, @NotNull String name, int styleCode) {
        super(context, name, styleCode);
    }

    @NonNull
    @Override
    public Style7ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The adapter's own name is handed to every holder as its serviceCode argument.
        return new Style7ItemViewHolder(getItemView(R.layout.dtview_item_h1, viewGroup), getName());
    }

    static class Style7ItemViewHolder extends BaseExhibitionItemViewHolder {
        ImageView ivService;
        TextView tvService;
        TextView tvIntro;

        Style7ItemViewHolder(View itemView, String serviceCode) {
            super(itemView, serviceCode);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
            tvIntro = itemView.findViewById(R.id.tv_intro);
        }

        @Override
        public void setData(ExhibitionServiceBean bean) {
            super.setData(bean);
            tvService.setText(bean.getServiceName());
            // The colour filter follows the bean's status and is set on the view before Glide
            // starts loading the image into it.
            ColorFilterUtil.setImageViewColorFilter(ivService, bean.getStatus());
            Glide.with(getMContext()).load(bean.getServiceImg()).into(ivService);
            // The intro stays visible even when empty; an empty intro clears the text left by the
            // previous item of a recycled holder.
            tvIntro.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getIntro()))
                tvIntro.setText(bean.getIntro());
            else
                tvIntro.setText("");
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            // A null lookup means no observer of this type is registered, so the else branch opens
            // the target itself; both paths pass the same context, getMT() and getName() values.
            OnStyle7ClickObserver observer = getObserver(OnStyle7ClickObserver.class);
            if (observer != null) {
                observer.onExhibitionItemClick(getMContext(), getMT(), getName());
            } else {
                GotoUtil.applicationTurnTo(getMContext(), getMT(), getName());
            }
        }
    }


}
