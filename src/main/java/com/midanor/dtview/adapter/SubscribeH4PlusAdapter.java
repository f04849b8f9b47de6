/*
 * Lists subscribed services as items a quarter of the screen wide, with an edit mode held by this
 * class's static flag mIsH4SubscribeEdit. A long press on a draggable row enters the mode when an
 * account is logged in, and a row tap leaves it. Each change rebinds every row so the delete icons
 * show or hide together. Deleting goes to the registered OnSubscribeDeleteListener through the
 * position stored in the icon's tag, and itemMoved keeps the backing list in step with dragged
 * rows.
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
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.ISubscribeItemHelper;
import com.midanor.dtview.observer.OnDragListener;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;
import com.ali.zw.biz.account.helper.AccountHelper;

import java.util.List;

public class SubscribeH4PlusAdapter extends RecyclerView.Adapter<SubscribeH4PlusAdapter.ViewHolder> implements ISubscribeItemHelper {

    /**
     * Public and static, so one edit state is shared by every instance of this class and by
     * outside code that reads or sets it.
     */
    public static boolean mIsH4SubscribeEdit;
    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    private ExhibitionHeaderClickObserver mOnPlaceholderClickListener;
    private OnDragListener mOnDragListener;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;

    public SubscribeH4PlusAdapter(List<ExhibitionServiceBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    public List<ExhibitionServiceBean> getData() {
        return mData;
    }

    public void setData(List<ExhibitionServiceBean> mData) {
        // Replaces the list reference without notifying, so a refresh call must follow before the
        // rows change.
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_subscribe_v1_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rows at or beyond the list size show only the placeholder, e.g. four beans and position
        // 4 gives 5 > 4; a tap there goes to the header click observer when one is set.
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

            // Both branches set visibility because holders are recycled; a row bound in edit mode
            // would otherwise keep its delete icon later.
            if (mIsH4SubscribeEdit && mData.get(position).isCanDrag()) {
                holder.ivOperate.setVisibility(View.VISIBLE);
            } else {
                holder.ivOperate.setVisibility(View.GONE);
            }
            final ExhibitionServiceBean info = mData.get(position);
            holder.tvService.setText(info.getServiceName());
            ColorFilterUtil.setImageViewColorFilter(holder.ivService,info.getStatus());
            Glide.with(mContext).load(info.getServiceImg()).into(holder.ivService);
            Glide.with(mContext).load(info.getTagImg()).into(holder.ivTag);
            holder.ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current adapter position is stored at tap time, so the listener gets the
                    // right index even after drags have moved this row.
                    v.setTag(holder.getAdapterPosition());
                    if (mOnSubscribeDeleteListener != null) {
                        mOnSubscribeDeleteListener.onSubscribeDeleteClick(v);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While editing, a tap ends edit mode and redraws every row instead of opening
                    // the service.
                    if (mIsH4SubscribeEdit) {
                        mIsH4SubscribeEdit = false;
                        notifyDataSetChanged();
                    }else {
                        GotoUtil.applicationTurnTo(mContext,info);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The bean is fetched again by the current adapter position because rows may
                    // have moved since binding; edit mode needs a logged-in account and a
                    // draggable bean.
                    if (AccountHelper.isLoggedIn() && mData.get(holder.getAdapterPosition()).isCanDrag()) {
                        Vibrator vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);//震动70毫秒
                        if (vib != null) {
                            vib.vibrate(70);
                        }
                        // Vibration happens on every qualifying press, but the full rebind only
                        // when the mode actually switches on.
                        if (!mIsH4SubscribeEdit) {
                            mIsH4SubscribeEdit = true;
                            notifyDataSetChanged();
                        }
                    }
                    // Always true, so the long press is consumed and no click follows it, even
                    // when nothing was done.
                    return true;
                }
            });
        }
    }

    public void setOnExhibitionHeaderClickListener(ExhibitionHeaderClickObserver onExhibitionHeaderClickListener) {
        this.mOnPlaceholderClickListener = onExhibitionHeaderClickListener;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.mOnDragListener = onDragListener;
    }

    public void setOnSubscribeDeleteListener(OnSubscribeDeleteListener onSubscribeDeleteListener) {
        this.mOnSubscribeDeleteListener = onSubscribeDeleteListener;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows, which keeps onBindViewHolder from touching a
        // null mData.
        return mData != null && mData.size() != 0 ? mData.size() : 0;
    }

    private boolean isEvenNumber(int size) {
        return size % 2 == 0;
    }

    @Override
    public void itemMoved(int fromPosition, int toPosition) {
        // Remove-then-insert shifts the rows in between: in [A, B, C, D] moving 3 to 1 removes D,
        // then inserting at 1 gives [A, D, B, C].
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
            // New LinearLayout params replace those from inflation: width is a quarter of
            // Tools.getScreenWidth() by integer division, e.g. 1080 gives 270, so four items span
            // that width, and height wraps the content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth() / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            ivTag = itemView.findViewById(R.id.iv_tag);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
            ivPlaceholder = itemView.findViewById(R.id.iv_placeholder);
            ivOperate = itemView.findViewById(R.id.iv_operate);
        }
    }
}
