/*
 * Shows a grid of subscribed services in at most eight cells. The cell after the shown items, or
 * the eighth cell once there are eight or more items, becomes a fixed "more" entry. getItemCount
 * decides how many cells exist, and onBindViewHolder uses the same thresholds to choose between a
 * service cell and the more cell, so the two must change together. The static edit flag is shared
 * by every instance: while it is set, draggable items show their operate icon, and tapping any
 * service cell clears it and rebinds everything. itemMoved reorders the backing list in place for
 * dragging, and delete clicks reach the listener with the cell's position stored in the clicked
 * view's tag.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.ISubscribeItemHelper;
import com.midanor.dtview.observer.OnDragListener;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;
import com.midanor.dtview.turn.TurnToUtil;

import java.util.List;

public class SubscribeH8WithMoreAdapter extends RecyclerView.Adapter<SubscribeH8WithMoreAdapter.ViewHolder>
        implements ISubscribeItemHelper {

    /**
     * Static, so turning edit mode on or off in one adapter affects every instance on its next
     * bind; nothing here notifies other adapters when it changes.
     */
    public static boolean mIsH4SubscribeEdit = false;
    /**
     * Held by reference: itemMoved mutates this list, and getData hands out the same object.
     */
    private List<ExhibitionServiceBean> mData;
    private OnDragListener mOnDragListener;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;
    private ExhibitionHeaderClickObserver mOnPlaceholderClickListener;
    private Context mContext;

    public SubscribeH8WithMoreAdapter(List<ExhibitionServiceBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    public List<ExhibitionServiceBean> getData() {
        return mData;
    }

    /**
     * Only swaps the reference; the caller must call a notify method for the grid to redraw.
     */
    public void setData(List<ExhibitionServiceBean> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dtview_subscribe_v1_item_a_b, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Binds a service cell unless this is the more cell. That is either the position equal to
        // the list size (3 items, position 3) or position 7 when there are 8 or more items, where
        // the eighth item is hidden behind the more cell.
        if (mData.size() != position && !(position == 7 && mData.size() >= 8)) {
            holder.ivOperate.setVisibility((mIsH4SubscribeEdit && mData.get(position).isCanDrag())
                    ? View.VISIBLE : View.GONE);
            final ExhibitionServiceBean info = mData.get(position);
            holder.tvService.setText(info.getServiceName());
            ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());
            Glide.with(mContext)
                    .load(info.getServiceImg())
                    .into(holder.ivService);

            Glide.with(mContext)
                    .load(info.getTagImg())
                    .into(holder.ivTag);

            holder.ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after drags; the listener reads it back from the view's tag.
                    v.setTag(holder.getAdapterPosition());
                    if (mOnSubscribeDeleteListener != null) {
                        mOnSubscribeDeleteListener.onSubscribeDeleteClick(v);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode a tap leaves edit mode and rebinds all cells to hide the
                    // operate icons, instead of opening the service.
                    if (mIsH4SubscribeEdit) {
                        mIsH4SubscribeEdit = false;
                        notifyDataSetChanged();
                    } else {
                        GotoUtil.applicationTurnTo(mContext, info);
                    }
                }
            });
            return;
        }

        // last cell: "more" entry
        holder.ivOperate.setVisibility(View.GONE);
        // The holder may be recycled from a service cell, so its color filter and tag image are
        // reset here.
        holder.ivService.clearColorFilter();
        Glide.with(mContext).load((String) null).into(holder.ivTag);
        Glide.with(mContext).load(R.drawable.dtview_img_more).into(holder.ivService);
        holder.tvService.setText("更多");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With exactly 7 items the more cell still appears (position 7 equals the size)
                // but takes the "Service" route; "Subscribe" needs 8 or more items.
                if (mData.size() >= 8) {
                    TurnToUtil.turnToSomeWhere("Subscribe");
                } else {
                    TurnToUtil.turnToSomeWhere("Service");
                }
            }
        });
    }

    public void setOnExhibitionHeaderClickListener(ExhibitionHeaderClickObserver onExhibitionHeaderClickListener) {
        mOnPlaceholderClickListener = onExhibitionHeaderClickListener;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }

    public void setOnSubscribeDeleteListener(OnSubscribeDeleteListener onSubscribeDeleteListener) {
        mOnSubscribeDeleteListener = onSubscribeDeleteListener;
    }

    @Override
    public int getItemCount() {
        // Caps the grid at 8 cells: 3 items give 4 cells (3 plus more), 7 give 8, and 20 still
        // give 8 with only the first 7 shown. An empty or null list shows nothing, not even the
        // more cell.
        if (mData == null || mData.size() == 0) {
            return 0;
        } else if (mData.size() >= 7) {
            return 8;
        } else {
            return mData.size() + 1;
        }
    }

    private boolean isEvenNumber(int size) {
        return size % 2 == 0;
    }

    @Override
    public void itemMoved(int oldPosition, int newPosition) {
        // Removes the item, then inserts it at the target index: moving 0 to 2 in [A,B,C] gives
        // [B,C], then [B,C,A]. Both indexes must lie within the list, so the more cell's position
        // cannot be used as a target.
        ExhibitionServiceBean exhibition = mData.get(oldPosition);
        mData.remove(oldPosition);
        mData.add(newPosition, exhibition);
        notifyItemMoved(oldPosition, newPosition);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTag;
        ImageView ivService;
        TextView tvService;
        ImageView ivPlaceholder;
        ImageView ivOperate;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Each cell is a quarter of the screen width tall, for example 270 px on a 1080 px
            // screen. This relies on the inflated view already having layout params, which
            // inflating against the parent supplies.
            layoutParams.height = Tools.getScreenWidth() / 4;
            itemView.setLayoutParams(layoutParams);

            ivTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            ivPlaceholder = (ImageView) itemView.findViewById(R.id.iv_placeholder);
            ivOperate = (ImageView) itemView.findViewById(R.id.iv_operate);
        }
    }
}
