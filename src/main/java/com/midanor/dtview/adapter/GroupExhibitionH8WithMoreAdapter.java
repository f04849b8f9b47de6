/*
 * Shows up to eight exhibition services as square grid cells, and turns the eighth cell into a
 * "more" entry when the list holds nine or more. getItemCount caps the count at eight.
 * onBindViewHolder then decides, for each position, whether to draw the "more" cell or a normal
 * service cell, and it sizes every cell from the screen width. Both kinds of cell get a click
 * listener whose onClick is native, and the static access methods pass the adapter's context and
 * booth string to that code. Binding expects mData to be non-null and not to shrink between
 * counting and binding.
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

public class GroupExhibitionH8WithMoreAdapter extends RecyclerView.Adapter<GroupExhibitionH8WithMoreAdapter.ViewHolder> {
    /**
     * Supplied by the caller and read on every count and bind; the constructor stores the
     * reference as given.
     */
    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    private String mBooth;

    // accessors used by the native click handlers
    static Context access$000(GroupExhibitionH8WithMoreAdapter x0) {
        return x0.mContext;
    }

    static String access$100(GroupExhibitionH8WithMoreAdapter x0) {
        return x0.mBooth;
    }

    public GroupExhibitionH8WithMoreAdapter(List<ExhibitionServiceBean> data, Context context, String booth) {
        mData = data;
        mContext = context;
        mBooth = booth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dtview_item_v1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each cell is a square whose side is a quarter of the screen width minus 71dp. For
        // example, on a 1080 px screen where dp2px(71) gives 213 px, the side is (1080 - 213) / 4
        // = 216 px, because integer division drops the remainder.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((Tools.getScreenWidth()- Tools.dp2px(71))/4, (Tools.getScreenWidth()- Tools.dp2px(71))/4);
        layoutParams.topMargin = Tools.dp2px(8);
        layoutParams.leftMargin = Tools.dp2px(6.5f);
        layoutParams.rightMargin = Tools.dp2px(6.5f);
        holder.itemView.setLayoutParams(layoutParams);

        // the eighth cell becomes a "more" entry when there are more than eight services
        if (position == 7 && mData.size() > 8) {
            holder.tvService.setText("更多");
            // Hidden here because a recycled holder may still show the tag of a service it was
            // bound to earlier.
            holder.ivTag.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(R.drawable.dtview_img_more)
                    .into(holder.ivService);
            // In this branch the listener goes on the whole item view, while service cells attach
            // theirs to llService.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                static {
                    SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                            MethodHandles.lookup().lookupClass());
                }

                @Override
                public native void onClick(View v);
            });
        } else {
            final ExhibitionServiceBean info = mData.get(position);
            holder.tvService.setText(info.getServiceName());
            ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());
            Glide.with(mContext)
                    .load(info.getServiceImg())
                    .into(holder.ivService);
            Glide.with(mContext)
                    .load(info.getTagImg())
                    .into(holder.ivTag);

            // Visibility is set in both branches on every bind, so a reused holder never keeps an
            // earlier cell's tag state. The tag is hidden for status 4, or when Tools.isEmpty
            // reports no tag image.
            if (info.getStatus() == 4 || Tools.isEmpty(info.getTagImg())) {
                holder.ivTag.setVisibility(View.GONE);
            } else {
                holder.ivTag.setVisibility(View.VISIBLE);
            }

            holder.llService.setOnClickListener(new View.OnClickListener() {
                static {
                    SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                            MethodHandles.lookup().lookupClass());
                }

                @Override
                public native void onClick(View v);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the grid at eight cells: 3 services give 3, 8 give 8, and 20 give 8.
        return mData.size() > 7 ? 8 : mData.size();
    }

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
