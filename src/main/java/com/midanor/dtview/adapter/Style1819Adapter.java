/*
 * Shows a grid of exhibition services for styles 18 and 19. When there are more services than fit,
 * the cell at the last allowed position becomes a '更多' (more) entry. The adapter stores the cap,
 * the full data count and an exhibition code, and copies all three into each holder when it
 * creates it. On bind, the holder sizes the cell to a quarter of the screen width and decides
 * whether it is the more cell. On click, it routes to a style-18 observer, else to a style-19
 * observer, else to built-in navigation chosen by the exhibition code.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.midanor.dtview.observer.OnStyle18ClickObserver;
import com.midanor.dtview.observer.OnStyle19ClickObserver;
import com.midanor.dtview.turn.TurnToUtil;

import org.jetbrains.annotations.NotNull;

/**
 * style 18 19
 */
public class Style1819Adapter extends BaseExhibitionListAdapter {

    /**
     * Number of cells shown; the cell at index maxSize - 1 becomes the more cell when mDataSize is
     * larger than maxSize.
     */
    private int maxSize;
    /**
     * Total number of services, compared against maxSize to decide whether a more cell is needed.
     */
    private int mDataSize;
    private String mExhibitionCode = "";

    public Style1819Adapter(@NotNull Context context, @NotNull String name, int style, int maxSize, int dataSize) {
        super(context, name, style);
        this.maxSize = maxSize;
        mDataSize = dataSize;
    }

    public void setExhibitionCode(String exhibitionCode) {
        // Holders copy the code when they are created, so call this before the list creates its
        // holders; holders that already exist keep the old value.
        mExhibitionCode = exhibitionCode;
    }

    @NonNull
    @Override
    public Style1819ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Style1819ItemViewHolder(getItemView(R.layout.dtview_item_v1, viewGroup), getName(), mExhibitionCode, maxSize, mDataSize);
    }

    static class Style1819ItemViewHolder extends BaseExhibitionItemViewHolder {

        ImageView ivTag;
        ImageView ivService;
        TextView tvService;
        LinearLayout llService;
        private int maxSize;
        private int mDataSize;
        private boolean isShowMore = false;
        private String mExhibitionCode;

        Style1819ItemViewHolder(View itemView, String name, String exhibitionCode, int maxSize, int dataSize) {
            super(itemView, name);
            this.maxSize = maxSize;
            mDataSize = dataSize;
            mExhibitionCode = exhibitionCode;
            ivTag = itemView.findViewById(R.id.iv_tag);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
            llService = itemView.findViewById(R.id.ll_service);
        }

        @Override
        public void setData(@NonNull ExhibitionServiceBean bean) {
            super.setData(bean);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Row height is a quarter of the screen width, e.g. a screen 1080 px wide gives 270 px
            // cells.
            layoutParams.height = Tools.getScreenWidth() / 4;
            itemView.setLayoutParams(layoutParams);

            // With maxSize 8 and mDataSize 12, position 7 shows '更多'; with mDataSize 8, no cell
            // does. Every position other than 7 binds normally.
            isShowMore = getAdapterPosition() == maxSize - 1 && mDataSize > maxSize;

            if (isShowMore) {
                tvService.setText("更多");
                // Clears any tint a recycled holder may still carry, so the more icon is drawn
                // without a status filter.
                ivService.clearColorFilter();
                Glide.with(getMContext()).load(R.drawable.dtview_img_more).into(ivService);
            } else {
                tvService.setText(bean.getServiceName());
                ColorFilterUtil.setImageViewColorFilter(ivService, bean.getStatus());
                Glide.with(getMContext()).load(bean.getServiceImg()).into(ivService);
            }
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            OnStyle18ClickObserver observer18 = getObserver(OnStyle18ClickObserver.class);
            OnStyle19ClickObserver observer19 = getObserver(OnStyle19ClickObserver.class);
            // The style-18 observer wins if both are registered; the style-19 one is checked only
            // when there is no style-18 observer.
            if (observer18 != null) {
                if (isShowMore) {
                    observer18.onMoreClick(mExhibitionCode);
                } else {
                    observer18.onExhibitionItemClick(getMContext(), getMT(), getName());
                }
            } else if (observer19 != null) {
                if (isShowMore) {
                    observer19.onMoreClick(mExhibitionCode);
                } else {
                    observer19.onExhibitionItemClick(getMContext(), getMT(), getName());
                }
            } else {
                if (isShowMore) {
                    // TextUtils.isEmpty also returns true for null, so the switch below never sees
                    // a null code.
                    if (TextUtils.isEmpty(mExhibitionCode)) {
                        TurnToUtil.turnToSomeWhere("Service");
                    } else {
                        // 'ZSBS' opens Work, 'ZSTS' and 'ZSZX' open List with the code, and any
                        // other code falls back to Service, the same as an empty one.
                        switch (mExhibitionCode) {
                            case "ZSBS":
                                TurnToUtil.turnToSomeWhere("Work");
                                break;
                            case "ZSTS":
                            case "ZSZX":
                                TurnToUtil.turnToSomeWhere("List", mExhibitionCode);
                                break;
                            default:
                                TurnToUtil.turnToSomeWhere("Service");
                                break;
                        }
                    }
                } else {
                    GotoUtil.applicationTurnTo(getMContext(), getMT(), getName());
                }
            }
        }
    }
}
