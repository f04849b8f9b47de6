/*
 * Shows at most eight subscribed services as square tiles a quarter of the screen wide. Binding
 * and delete handling match the other subscribe adapters: the delete icon shows for draggable
 * beans while the static flag mIsH4SubscribeEdit is on, and its tag carries the tapped row's
 * position for the OnSubscribeDeleteListener. No long press handler exists here, and a row tap
 * only ever clears the flag. itemMoved reorders the backing list.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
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

import java.util.List;

public class SubscribeH8Adapter extends RecyclerView.Adapter<SubscribeH8Adapter.ViewHolder> implements ISubscribeItemHelper {
    /**
     * This class's own static flag, separate from the like-named field of SubscribeH4PlusAdapter;
     * nothing in this class sets it true.
     */
    public static boolean mIsH4SubscribeEdit;
    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    private ExhibitionHeaderClickObserver mOnPlaceholderClickListener;
    private OnDragListener mOnDragListener;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;

    /**
     * Leaves mData null, so getItemCount reports zero until setData supplies a list and the
     * adapter is refreshed.
     */
    public SubscribeH8Adapter(Context context) {
        this.mContext = context;
    }

    public SubscribeH8Adapter(List<ExhibitionServiceBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    public List<ExhibitionServiceBean> getData() {
        return mData;
    }

    public void setData(List<ExhibitionServiceBean> mData) {
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_subscribe_v1_item_a_b, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A position past the end of the list shows just the placeholder and forwards taps to the
        // header click observer if one is set.
        if (position + 1 > mData.size()) {
            holder.ivService.setVisibility(View.GONE);
            holder.tvService.setVisibility(View.GONE);
            holder.ivPlaceholder.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPlaceholderClickListener != null) {
                        mOnPlaceholderClickListener.onExhibitionHeaderClick(v);
                    }
                }
            });

        } else {
            holder.ivService.setVisibility(View.VISIBLE);
            holder.tvService.setVisibility(View.VISIBLE);
            holder.ivPlaceholder.setVisibility(View.GONE);

            // The icon is shown or hidden explicitly on every bind because holders are recycled.
            if (mIsH4SubscribeEdit && mData.get(position).isCanDrag()) {
                holder.ivOperate.setVisibility(View.VISIBLE);
            } else {
                holder.ivOperate.setVisibility(View.GONE);
            }
            final ExhibitionServiceBean info = mData.get(position);
            holder.tvService.setText(info.getServiceName());
            ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());
            Glide.with(mContext).load(info.getServiceImg()).into(holder.ivService);
            Glide.with(mContext).load(info.getTagImg()).into(holder.ivTag);
            holder.ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read when tapped, so the stored index reflects any
                    // moves since this row was bound.
                    v.setTag(holder.getAdapterPosition());
                    if (mOnSubscribeDeleteListener != null) {
                        mOnSubscribeDeleteListener.onSubscribeDeleteClick(v);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap in edit mode only turns the mode off and rebinds all rows; otherwise
                    // it opens the bean's service through GotoUtil.
                    if (mIsH4SubscribeEdit) {
                        mIsH4SubscribeEdit = false;
                        notifyDataSetChanged();
                    } else {
                        GotoUtil.applicationTurnTo(mContext, info);
                    }
                }
            });
        }
    }

    public void setOnExhibitionHeaderClickListener(ExhibitionHeaderClickObserver listener) {
        this.mOnPlaceholderClickListener = listener;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.mOnDragListener = onDragListener;
    }

    public void setOnSubscribeDeleteListener(OnSubscribeDeleteListener onSubscribeDeleteListener) {
        this.mOnSubscribeDeleteListener = onSubscribeDeleteListener;
    }

    @Override
    public int getItemCount() {
        int count;
        if (mData != null && mData.size() != 0) {
            // Caps the count at eight, e.g. eleven beans show positions 0 to 7 only, and the rest
            // stay in mData but are never bound.
            if (mData.size() > 8){
                count = 8;
            }else {
                count = mData.size();
            }
        }else {
            count = 0;
        }
        return count;
    }

    private boolean isEvenNumber(int size) {
        return size % 2 == 0;
    }

    @Override
    public void itemMoved(int fromPosition, int toPosition) {
        // Positions are indices into the full list; the shown rows are its first eight entries, so
        // a row's position equals its list index. For [A, B, C] moving 2 to 0, removal leaves [A,
        // B] and insertion gives [C, A, B].
        ExhibitionServiceBean exhibition = mData.get(fromPosition);
        mData.remove(fromPosition);
        mData.add(toPosition, exhibition);
        notifyItemMoved(fromPosition, toPosition);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTag;
        ImageView ivService;
        TextView tvService;
        ImageView ivPlaceholder;
        ImageView ivOperate;

        public ViewHolder(View itemView) {
            super(itemView);
            // Reuses the params the inflater built from the parent and sets both width and height
            // to a quarter of the screen width, giving square tiles, e.g. 1080 gives 270 by 270.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = Tools.getScreenWidth() / 4;
            layoutParams.height = Tools.getScreenWidth() / 4;
            itemView.setLayoutParams(layoutParams);
            ivTag = itemView.findViewById(R.id.iv_tag);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
            ivPlaceholder = itemView.findViewById(R.id.iv_placeholder);
            ivOperate = itemView.findViewById(R.id.iv_operate);
        }
    }
}
