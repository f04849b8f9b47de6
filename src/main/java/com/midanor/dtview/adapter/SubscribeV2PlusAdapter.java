/*
 * Displays a list of service tiles in a RecyclerView, each fixed at 80dp, and pads the list with
 * placeholder tiles so the cell count is always even. Bound items load their image with Glide and
 * open their target on tap. A long press by a logged-in user on a draggable item turns on a static
 * edit mode that reveals delete icons, and a later tap turns it off. Delete and placeholder clicks
 * are passed to listeners set from outside; the delete click carries the item's position as the
 * view's tag.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.SubscribeV2PlusViewHolder;

import java.util.List;

public class SubscribeV2PlusAdapter extends RecyclerView.Adapter<SubscribeV2PlusAdapter.ViewHolder> {
    /**
     * Static, so every instance of this adapter shares it. Each change made here is followed by
     * notifyDataSetChanged so that all delete icons redraw together.
     */
    public static boolean mIsV2SubscribeEdit = false;

    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    private SubscribeV2PlusViewHolder.OnExhibitionHeaderClickListener mOnPlaceholderClickListener;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;

    public SubscribeV2PlusAdapter(List<ExhibitionServiceBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    public List<ExhibitionServiceBean> getData() {
        return mData;
    }

    /**
     * Only swaps the reference and does not notify, so the caller must trigger a redraw
     * afterwards.
     */
    public void setData(List<ExhibitionServiceBean> data) {
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_subscribe_v1_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Reapplied on every bind, so each cell is 80dp by 80dp whatever size the layout file
        // declares.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dp2px(80), Tools.dp2px(80));
        holder.llService.setLayoutParams(layoutParams);

        // Positions past the end of the data are padding cells; with 3 items, position 3 is the
        // one placeholder.
        if (position + 1 > mData.size()) {
            holder.ivService.setVisibility(View.GONE);
            holder.tvService.setVisibility(View.GONE);
            holder.ivPlaceholder.setVisibility(View.VISIBLE);
            holder.ivOperate.setVisibility(View.GONE);
            // Clears listeners a recycled holder may still carry from a real item, so tapping a
            // placeholder neither navigates nor enters edit mode.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            holder.llService.setOnClickListener(new View.OnClickListener() {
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


            final ExhibitionServiceBean info = mData.get(position);

            holder.tvService.setText(info.getServiceName());
            ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());
            Glide.with(mContext).load(info.getServiceImg()).into(holder.ivService);
            // The delete icon appears only while edit mode is on and only for items that allow
            // dragging.
            holder.ivOperate.setVisibility(mIsV2SubscribeEdit && info.isCanDrag() ? View.VISIBLE : View.GONE);

            holder.ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position at click time rather than the bound position, so the index
                    // the listener reads from the tag stays correct after items move.
                    v.setTag(holder.getAdapterPosition());
                    if (mOnSubscribeDeleteListener != null) {
                        mOnSubscribeDeleteListener.onSubscribeDeleteClick(v);
                    }
                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode a tap only leaves edit mode and does not navigate.
                    if (mIsV2SubscribeEdit) {
                        mIsV2SubscribeEdit = false;
                        notifyDataSetChanged();
                    } else {
                        GotoUtil.applicationTurnTo(mContext, info);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true even when ignored, so the long press is consumed and no click
                    // fires after it.
                    if (!Tools.isLogin()) {
                        return true;
                    }
                    // Reads the item at its current adapter position, since the captured info may
                    // be stale after a reorder.
                    if (!mData.get(holder.getAdapterPosition()).isCanDrag()) {
                        return true;
                    }

                    Vibrator vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vib != null) {
                        vib.vibrate(70);
                    }
                    if (!mIsV2SubscribeEdit) {
                        mIsV2SubscribeEdit = true;
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });
        }
    }

    public void setOnExhibitionHeaderClickListener(SubscribeV2PlusViewHolder.OnExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnPlaceholderClickListener = onExhibitionHeaderClickListener;
    }

    public void setOnSubscribeDeleteListener(OnSubscribeDeleteListener onSubscribeDeleteListener) {
        mOnSubscribeDeleteListener = onSubscribeDeleteListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list. Otherwise an even size gets two padding cells and an
        // odd size gets one, so 4 items give 6 cells and 3 give 4, and at least one placeholder
        // always shows.
        return (mData != null && mData.size() != 0) ? isEvenNumber(mData.size()) ? mData.size() + 2 : mData.size() + 1 : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivService;
        TextView tvService;
        LinearLayout llService;
        ImageView ivPlaceholder;
        ImageView ivOperate;

        public ViewHolder(View itemView) {
            super(itemView);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            llService = (LinearLayout) itemView.findViewById(R.id.ll_service);
            ivPlaceholder = (ImageView) itemView.findViewById(R.id.iv_placeholder);
            ivOperate = (ImageView) itemView.findViewById(R.id.iv_operate);
        }
    }

    public interface OnSubscribeDeleteListener {
        void onSubscribeDeleteClick(View view);
    }

    /**
     * Tests parity with the remainder of division by 2; zero never reaches this because
     * getItemCount handles the empty list first.
     */
    private boolean isEvenNumber(int size) {
        if (size % 2 == 0) {
            return true;
        }
        return false;
    }
}
