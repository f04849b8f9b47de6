/*
 * RecyclerView adapter showing at most one row of four exhibition-service tiles, using the last
 * tile as a "更多" button when there are more services than fit. getItemCount caps the row at four,
 * and onBindViewHolder turns position 3 into the more tile only when the list holds more than four
 * items. Every other position shows the service at the same index, with the name, a status-tinted
 * icon and a tag image that is shown unless status is 4 or the tag is empty. Both kinds of tile
 * get click listeners whose onClick is native, with mContext and mBooth reachable through the
 * static accessors.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.j2c.enhance.SoLoad371662184;

import java.lang.invoke.MethodHandles;
import java.util.List;

/**
 * 每行4个
 */
public class GroupExhibitionH4WithMoreAdapter extends RecyclerView.Adapter<GroupExhibitionH4WithMoreAdapter.ViewHolder> {

    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    /**
     * Not drawn on any tile; in Java it is read only through access$100.
     */
    private String mBooth;

    // Accessors used by the natively compiled click listeners
    static Context access$000(GroupExhibitionH4WithMoreAdapter adapter) {
        return adapter.mContext;
    }

    static String access$100(GroupExhibitionH4WithMoreAdapter adapter) {
        return adapter.mBooth;
    }

    public GroupExhibitionH4WithMoreAdapter(List<ExhibitionServiceBean> mData, Context context, String mBooth) {
        this.mData = mData;
        this.mContext = context;
        this.mBooth = mBooth;
    }

    @Override
    public GroupExhibitionH4WithMoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_item_v1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Tiles are square, sized as (screen width minus dp2px(71)) divided by four; if dp2px(71)
        // returns 213 on a 1080-pixel screen, each side is 867 / 4 = 216 pixels after integer
        // division.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((Tools.getScreenWidth() - Tools.dp2px(71)) / 4, (Tools.getScreenWidth() - Tools.dp2px(71)) / 4);
        layoutParams.topMargin = Tools.dp2px(8);
        // Left and right margins add 13dp per tile, 52dp across the four tiles, which is within
        // the 71dp taken off before dividing.
        layoutParams.leftMargin = Tools.dp2px(6.5f);
        layoutParams.rightMargin = Tools.dp2px(6.5f);
        holder.itemView.setLayoutParams(layoutParams);
        // With five or more items, position 3 becomes the more tile, so the row shows items 0 to 2
        // plus "更多". With exactly four items, position 3 shows the fourth real item.
        if (position == 3 && mData.size() > 4) {
            holder.tvService.setText("更多");
            // The tag is hidden explicitly because a recycled holder may still show a tag from a
            // service tile.
            holder.ivTag.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(R.drawable.dtview_img_more)
                    .into(holder.ivService);
            // The more tile's listener goes on itemView, while service tiles use llService below.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                static {
                    SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                            MethodHandles.lookup().lookupClass());
                }

                @Override
                public native void onClick(View view);
            });
        } else {
            // Safe to index here because getItemCount never exceeds the list size, and position 3
            // reaches this branch only when the list has exactly four items.
            final ExhibitionServiceBean info = mData.get(position);
            holder.tvService.setText(info.getServiceName());
            ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());
            Glide.with(mContext)
                    .load(info.getServiceImg())
                    .into(holder.ivService);
            Glide.with(mContext)
                    .load(info.getTagImg())
                    .into(holder.ivTag);
            // Tag shows only for a non-empty tag image on an item whose status is not 4; otherwise
            // it is hidden, even though the image was loaded above.
            if (info.getStatus() != 4 && !Tools.isEmpty(info.getTagImg())) {
                holder.ivTag.setVisibility(View.VISIBLE);
            } else {
                holder.ivTag.setVisibility(View.GONE);
            }

            // Bound on llService, so only taps inside that layout reach it; each bind replaces the
            // previous listener.
            holder.llService.setOnClickListener(new View.OnClickListener() {
                static {
                    SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                            MethodHandles.lookup().lookupClass());
                }

                @Override
                public native void onClick(View view);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at four: lists of 0 to 3 items show that many tiles, and any longer list
        // shows four. For example, 2 items give 2 tiles and 9 items give 4.
        return mData.size() > 3 ? 4 : mData.size();
    }

    /**
     * Caches the four child views of each tile, found once per inflated item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivTag;
        ImageView ivService;
        TextView tvService;
        LinearLayout llService;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            llService = (LinearLayout) itemView.findViewById(R.id.ll_service);
        }
    }

}
