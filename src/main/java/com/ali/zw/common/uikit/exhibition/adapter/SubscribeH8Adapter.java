/*
 * Shows subscribed services as square grid cells, each a quarter of the screen width, and never
 * shows more than eight cells whatever the list holds. Each bind chooses between a placeholder
 * cell and a service cell. The static edit flag is shared by every instance of this adapter. While
 * it is set, draggable services show an operate icon whose clicks go to the delete listener.
 * Tapping a cell while editing clears the flag and rebinds everything; otherwise it opens the
 * service. itemMoved reorders the backing list during drags.
 */
package com.ali.zw.common.uikit.exhibition.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.common.uikit.exhibition.observer.ExhibitionHeaderClickObserver;
import com.ali.zw.common.uikit.exhibition.observer.ISubscribeItemHelper;
import com.ali.zw.common.uikit.exhibition.observer.OnDragListener;
import com.ali.zw.common.uikit.exhibition.observer.OnSubscribeDeleteListener;
import com.ali.zw.framework.utils.ColorFilterUtil;
import com.ali.zw.framework.utils.GotoUtil;
import com.ali.zw.framework.utils.Tools;
import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

/**
 * 首页订阅
 */
public class SubscribeH8Adapter extends RecyclerView.Adapter<SubscribeH8Adapter.ViewHolder> implements ISubscribeItemHelper {

    private Context mContext;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;
    private ExhibitionHeaderClickObserver mOnPlaceholderClickListener;
    /**
     * Static, so turning edit mode on or off here affects every instance of this adapter and can
     * be changed from outside the class.
     */
    public static boolean mIsH4SubscribeEdit;
    private OnDragListener mOnDragListener;

    private List<ExhibitionServiceBean> mData;

    /**
     * Leaves mData null, so getItemCount reports zero until setData supplies a list.
     */
    public SubscribeH8Adapter(Context context) {
        mContext = context;
    }

    public SubscribeH8Adapter(List<ExhibitionServiceBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    public List<ExhibitionServiceBean> getData() {
        return mData;
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for the grid to refresh.
     */
    public void setData(List<ExhibitionServiceBean> data) {
        mData = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so that the inflated view gets layout
        // params, which the ViewHolder constructor resizes; without a parent those params could be
        // null.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_subscribe_v1_item_a_b, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions at or beyond the end of mData get the placeholder image, and its click is
        // forwarded to the header-click observer.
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
            // The operate icon appears only when edit mode is on and this item allows dragging.
            if (mIsH4SubscribeEdit && mData.get(position).isCanDrag()) {
                holder.ivOperate.setVisibility(View.VISIBLE);
            } else {
                holder.ivOperate.setVisibility(View.GONE);
            }
            // Held final so the click handlers below refer to this bound item.
            final ExhibitionServiceBean info = mData.get(position);
            holder.tvService.setText(info.getServiceName());
            // ivService color change(灰度状态)
            ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());
            Glide.with(mContext).load(info.getServiceImg()).into(holder.ivService);
            Glide.with(mContext).load(info.getTagImg()).into(holder.ivTag);
            holder.ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's tag holds the holder's position at click time, not the bound
                    // position, so the listener gets the current index even after drags have moved
                    // the item.
                    v.setTag(holder.getAdapterPosition());
                    if (mOnSubscribeDeleteListener != null) {
                        mOnSubscribeDeleteListener.onSubscribeDeleteClick(v);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while editing ends edit mode and rebinds all cells so that every
                    // operate icon hides. The tap does not open the service.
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
        mOnPlaceholderClickListener = listener;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.mOnDragListener = onDragListener;
    }


    public void setOnSubscribeDeleteListener(OnSubscribeDeleteListener onSubscribeDeleteListener) {
        this.mOnSubscribeDeleteListener = onSubscribeDeleteListener;
    }


    @Override
    public int getItemCount() {
        // With 12 items the count is 8, with 5 items it is 5, and with a null or empty list it is
        // 0.
        int count;
        if (mData == null || mData.size() == 0) {
            count = 0;
        } else if (mData.size() <= 8) {
            count = mData.size();
        } else {
            count = 8;
        }
        return count;
    }

    private boolean isEvenNumber(int number) {
        return number % 2 == 0;
    }

    @Override
    public void itemMoved(int fromPosition, int toPosition) {
        // Removing before inserting shifts the later indexes, so toPosition is read against the
        // shortened list. For example, moving index 1 to 3 in [A,B,C,D,E] gives [A,C,D,B,E].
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
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Width and height both use a quarter of the screen width, so a 1080-pixel screen
            // gives 270-pixel square cells.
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
