/*
 * Shows exhibition services as a grid of square tiles, each with the service name, an icon tinted
 * by the service status and an optional tag badge. The adapter only creates holders, while the
 * holder binds one ExhibitionServiceBean and handles its tap. A tap goes to an
 * H4PlusItemClickObserver when one can be found, and otherwise opens the service through GotoUtil.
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
import com.midanor.binder.adapter.BaseListAdapter;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.observer.H4PlusItemClickObserver;

import org.jetbrains.annotations.NotNull;

public class ExhibitionH4PlusAdapter extends BaseListAdapter<ExhibitionServiceBean> {

    public ExhibitionH4PlusAdapter(Context mContent) {
        super(mContent, new ExhibitionServiceDiffCallback());
    }

    @NonNull
    @Override
    public BaseViewHolderWrapper<ExhibitionServiceBean> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row inflates the same layout.
        return new H4PlusViewHolder(getItemView(R.layout.dtview_item_v1_48, viewGroup));
    }

    static class H4PlusViewHolder extends BaseViewHolderWrapper<ExhibitionServiceBean> {
        ImageView ivTag;
        ImageView ivService;
        TextView tvService;
        LinearLayout llService;

        H4PlusViewHolder(View itemView) {
            super(itemView);
            ivTag = itemView.findViewById(R.id.iv_tag);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
            llService = itemView.findViewById(R.id.ll_service);

        }

        @Override
        public void setData(ExhibitionServiceBean bean) {
            super.setData(bean);

            // Each tile is made square at a quarter of the screen width using integer division; on
            // a 1080 px wide screen that is 270 x 270 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth() / 4, Tools.getScreenWidth() / 4);
            itemView.setLayoutParams(layoutParams);

            tvService.setText(bean.getServiceName());
            // The tint is chosen from the bean's status, separately from the image load that
            // follows.
            ColorFilterUtil.setImageViewColorFilter(ivService, bean.getStatus());

            Glide.with(getMContext()).load(bean.getServiceImg()).into(ivService);
            Glide.with(getMContext()).load(bean.getTagImg()).into(ivTag);

            // The tag image is still requested above, but the badge is hidden when the status is 4
            // or the tag URL is empty.
            if (bean.getStatus() == 4 || Tools.isEmpty(bean.getTagImg())) {
                ivTag.setVisibility(View.GONE);
            } else {
                ivTag.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            // A registered observer takes over the tap; without one, the holder navigates itself
            // using the bound bean.
            H4PlusItemClickObserver observer = getObserver(H4PlusItemClickObserver.class);
            if(observer != null){
                observer.onH4PlusItemClick(getMT());
            }else{
                GotoUtil.applicationTurnTo(getMContext(), getMT());
            }

        }
    }
}
