/*
 * Lists subscribed services in a RecyclerView whose rows can be reordered and removed in an edit
 * mode held by the static flag mIsH2SubscribeEdit. A long press on a draggable row turns the mode
 * on when AccountHelper reports a login. Any row tap while it is on turns it off. Each change
 * rebinds every row, so the delete icons appear or vanish together. Deleting is left to the
 * registered OnSubscribeDeleteListener, which reads the row position from the tapped view's tag,
 * while itemMoved reorders the backing list in place.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.os.Vibrator;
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
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.ISubscribeItemHelper;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;
import com.ali.zw.biz.account.helper.AccountHelper;

import java.util.List;

public class SubscribeH2PlusAdapter extends RecyclerView.Adapter<SubscribeH2PlusAdapter.ViewHolder> implements ISubscribeItemHelper {
    /**
     * Static and public, so all instances of this adapter and any outside code share one edit
     * state; it stays set until a row tap clears it.
     */
    public static boolean mIsH2SubscribeEdit;
    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    private ExhibitionHeaderClickObserver mOnPlaceholderClickListener;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;

    public SubscribeH2PlusAdapter(List<ExhibitionServiceBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    public List<ExhibitionServiceBean> getData() {
        return mData;
    }

    /**
     * Only swaps the list reference and calls no notify method, so the caller must refresh the
     * adapter before the new list shows.
     */
    public void setData(List<ExhibitionServiceBean> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_subscribe_h1_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A position at or past the end of mData shows only the placeholder image, e.g. size 3 and
        // position 3 gives 4 > 3; its tap goes to the header click observer if one is set.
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

            // The delete icon shows only when edit mode is on and the bean allows dragging; the
            // explicit GONE branch clears it from recycled holders.
            if (mIsH2SubscribeEdit && mData.get(position).isCanDrag()) {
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

                    // getAdapterPosition() is read at tap time rather than using the bound
                    // position, so the tag stays right after itemMoved shifts rows without
                    // rebinding them.
                    v.setTag(holder.getAdapterPosition());
                    if (mOnSubscribeDeleteListener != null) {
                        mOnSubscribeDeleteListener.onSubscribeDeleteClick(v);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode a tap only leaves edit mode and rebinds all rows to hide the
                    // delete icons; the service opens only when edit mode is off.
                    if (mIsH2SubscribeEdit) {
                        mIsH2SubscribeEdit = false;
                        notifyDataSetChanged();
                    } else {
                        GotoUtil.applicationTurnTo(mContext, info);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The bean is looked up again at press time because rows may have moved; a
                    // long press does nothing when no account is logged in or the bean is not
                    // draggable.
                    if (AccountHelper.isLoggedIn() && mData.get(holder.getAdapterPosition()).isCanDrag()) {
                        Vibrator vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);//震动70毫秒
                        if (vib != null) {
                            vib.vibrate(70);
                        }
                        // The full rebind is skipped when edit mode is already on, so repeated
                        // long presses only vibrate.
                        if (!mIsH2SubscribeEdit) {
                            mIsH2SubscribeEdit = true;
                            notifyDataSetChanged();
                        }
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for it.
                    return true;
                }
            });
        }
    }

    public void setOnExhibitionHeaderClickListener(ExhibitionHeaderClickObserver onExhibitionHeaderClickListener) {
        this.mOnPlaceholderClickListener = onExhibitionHeaderClickListener;
    }

    public void setOnSubscribeDeleteListener(OnSubscribeDeleteListener onSubscribeDeleteListener) {
        this.mOnSubscribeDeleteListener = onSubscribeDeleteListener;
    }

    @Override
    public int getItemCount() {
        return mData != null && mData.size() != 0 ? mData.size() : 0;
    }

    @Override
    public void itemMoved(int fromPosition, int toPosition) {
        // Removes, then reinserts at toPosition: for [A, B, C] moving 0 to 2, removal leaves [B,
        // C] and insertion gives [B, C, A]; notifyItemMoved then moves the row without a full
        // rebind.
        ExhibitionServiceBean exhibition = mData.get(fromPosition);
        mData.remove(fromPosition);
        mData.add(toPosition, exhibition);
        notifyItemMoved(fromPosition, toPosition);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivService;
        ImageView ivTag;
        TextView tvService;
        ImageView ivPlaceholder;
        ImageView ivOperate;

        public ViewHolder(View itemView) {
            super(itemView);

            ivTag = itemView.findViewById(R.id.iv_tag);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
            ivPlaceholder = itemView.findViewById(R.id.iv_placeholder);
            ivOperate = itemView.findViewById(R.id.iv_operate);
        }
    }
}
