/*
 * Shows the subscribed services as a grid of items followed by one extra placeholder slot, and
 * lets the host screen react to clicks and drags. The host passes in the list with setData, and
 * the adapter keeps that same list rather than a copy. A long click hands the view holder to the
 * OnDragListener, and a drag helper calling itemMoved then reorders the list in place. A click
 * reports a cancel request through OnCancelSubscribeListener, but only for items whose delete icon
 * is showing.
 */
package com.midanor.dtsubscribe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtsubscribe.R;
import com.midanor.dtsubscribe.fragment.IItemHelper;
import com.midanor.dtview.bean.SubscribeInfo;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.AppViewHolder> implements IItemHelper{

    private Context mContext;

    /**
     * Shared with the caller through setData, so the moves made in itemMoved also change the
     * caller's list; null means the adapter shows no rows at all.
     */
    private List<SubscribeInfo> mData;

    private OnDragListener mOnDragListener;

    private OnCancelSubscribeListener mOnCancelSubscribeListener;

    public SubscribeAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SubscribeInfo> data) {
        mData = data;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(mContext).inflate(R.layout.dtsubscribe_item_app, parent, false));
    }

    /**
     * Position mData.size() is the extra placeholder slot that getItemCount adds; every smaller
     * position maps to a list item.
     */
    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        if (position != mData.size()) {
            holder.mIvOperate.setVisibility(View.VISIBLE);
            holder.mLlService.setVisibility(View.VISIBLE);
            holder.mIvPlaceholder.setVisibility(View.GONE);
        } else { //last item
            holder.mIvOperate.setVisibility(View.GONE);
            holder.mLlService.setVisibility(View.GONE);
            holder.mIvPlaceholder.setVisibility(View.VISIBLE);
        }

        if (position != mData.size()) {
            holder.mTvName.setText(mData.get(position).getName());
            holder.mIvOperate.setImageResource(R.drawable.dtsubscribe_ic_delete);
            // Overrides the VISIBLE set above, so a socked value of 1 hides the delete icon; the
            // click handler below checks this same visibility.
            holder.mIvOperate.setVisibility(mData.get(position).getSocked() == 1 ? View.GONE : View.VISIBLE);
            Glide.with(mContext).load(mData.get(position).getImgUrl()).into(holder.mIvService);
            holder.itemView.setTag(mData.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility stands in for the socked flag here, so an item with socked == 1
                    // never raises a cancel request.
                    if (holder.mIvOperate.getVisibility() == View.VISIBLE && mOnCancelSubscribeListener != null) {
                        mOnCancelSubscribeListener.onCancelSubscribeClick(v);
                    }
                }
            });

            //change position when long click this item.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnDragListener != null) {
                        mOnDragListener.onDragPosition(holder);
                    }
                    // Returning true consumes the long click, so no normal click follows the start
                    // of a drag.
                    return true;
                }
            });
        } else { //last item
            // Holders are recycled, so the placeholder gets listeners that do nothing in place of
            // any listeners left over from an earlier list item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing.
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;   //don't change position when long click this item.
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the placeholder; for example, 3 services give 4 rows,
        // and a null list gives 0 with no placeholder.
        return mData == null ? 0 : mData.size() + 1;
    }

    /**
     * Moves one entry by removing it and inserting it at the target; for example, [A,B,C] moved
     * from 0 to 2 becomes [B,C] and then [B,C,A].
     */
    @Override
    public void itemMoved(int fromPosition, int toPosition) {
        SubscribeInfo tag = mData.get(fromPosition);
        mData.remove(fromPosition);
        mData.add(toPosition, tag);
        // Tells the RecyclerView about the move so it animates the rows instead of rebinding the
        // whole list.
        SubscribeAdapter.this.notifyItemMoved(fromPosition, toPosition);
    }

    //drag listener.
    public interface OnDragListener {
        void onDragPosition(RecyclerView.ViewHolder viewHolder);
    }
    //cancel subscribe listener.
    public interface OnCancelSubscribeListener {
        void onCancelSubscribeClick(View v);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }

    public void setOnCancelSubscribeListener(OnCancelSubscribeListener onCancelSubscribeListener) {
        mOnCancelSubscribeListener = onCancelSubscribeListener;
    }

    /**
     * Holds a single layout that serves both kinds of row; onBindViewHolder switches between the
     * service views and the placeholder image by visibility.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvService;
        private TextView mTvName;
        private ImageView mIvOperate;
        private LinearLayout mLlService;
        private ImageView mIvPlaceholder;

        private AppViewHolder(View itemView) {
            super(itemView);
            mIvService = itemView.findViewById(R.id.iv_service);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvOperate = itemView.findViewById(R.id.iv_operate);
            mLlService = itemView.findViewById(R.id.ll_service);
            mIvPlaceholder = itemView.findViewById(R.id.iv_placeholder);
        }
    }
}
