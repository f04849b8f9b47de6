/*
 * Binds a list of service apps into rows that work in two modes switched by setShowSubscribe. In
 * normal mode a row tap opens the service through GotoUtil. In subscribe mode each row shows an
 * add or added icon, found by matching its serviceId against the list given to
 * setSubscribeInfoList, and a tap on a row not yet added is passed to the
 * OnSubscribeClickListener. Both setters only store their value, so rows already on screen change
 * only when they are bound again.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ServiceAppInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.SubscribeInfo;

import java.util.List;

public class AllAppH2PlusAdapter extends RecyclerView.Adapter<AllAppH2PlusAdapter.ViewHolder> {
    private List<ServiceAppInfo.ServiceAppInfoBean.ServiceAppBean> mData;
    private Context mContext;
    /**
     * When true, rows get the grey background and the operate icon, and taps go to the subscribe
     * listener instead of opening the service.
     */
    private boolean mIsShowSubscribe;
    private OnSubscribeClickListener mOnSubscribeClickListener;
    /**
     * Services already subscribed; may stay null, in which case every row counts as not added.
     */
    private List<SubscribeInfo> mSubscribeInfoList;

    public AllAppH2PlusAdapter(List<ServiceAppInfo.ServiceAppInfoBean.ServiceAppBean> data,
                               Context context) {
        mData = data;
        mContext = context;
    }

    public void setShowSubscribe(boolean showSubscribe) {
        this.mIsShowSubscribe = showSubscribe;
    }

    public void setSubscribeInfoList(List<SubscribeInfo> subscribeInfoList) {
        this.mSubscribeInfoList = subscribeInfoList;
    }

    @Override
    public AllAppH2PlusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllAppH2PlusAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_item_h1, parent, false));
    }

    @Override
    public void onBindViewHolder(AllAppH2PlusAdapter.ViewHolder holder, final int position) {
        // Computed once per bind and captured by the click listener below, so a row keeps this
        // answer until it is bound again, even if the subscribe list changes in between.
        final boolean isAdded = isAdded(mData.get(position));
        final ServiceAppInfo.ServiceAppInfoBean.ServiceAppBean info = mData.get(position);
        holder.tvService.setText(info.getServiceName());

        ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());
        Glide.with(mContext).load(info.getImg()).into(holder.ivService);

        // A new SubscribeInfo with this row's image, name and service id is stored as the row's
        // tag, so the subscribe listener can read it back from the clicked view.
        final SubscribeInfo subscribeInfo = new SubscribeInfo();
        subscribeInfo.setImgUrl(mData.get(position).getImg());
        subscribeInfo.setName(mData.get(position).getServiceName());
        subscribeInfo.setServiceId(mData.get(position).getServiceId());

        holder.rlService.setBackgroundResource(mIsShowSubscribe ? R.color.grey_f2 : R.color.white);
        if (mIsShowSubscribe) {
            holder.ivOperate.setVisibility(View.VISIBLE);
            holder.ivOperate.setImageResource(isAdded ? R.drawable.dtview_ic_added : R.drawable.dtview_ic_add);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row keeps the same layout
            // in both modes.
            holder.ivOperate.setVisibility(View.INVISIBLE);
        }
        holder.rlService.setTag(subscribeInfo);
        holder.rlService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsShowSubscribe) {
                    // Rows already added ignore taps in subscribe mode, and nothing happens if no
                    // listener has been set.
                    if (!isAdded && mOnSubscribeClickListener != null) {
                        mOnSubscribeClickListener.onSubscribeClick(v);
                    }
                } else {
                    GotoUtil.applicationTurnTo(mContext, info);
                }
            }
        });

    }

    /**
     * Linear scan comparing service ids that stops at the first match; a null list or no match
     * gives false, and duplicate entries change nothing.
     */
    private boolean isAdded(ServiceAppInfo.ServiceAppInfoBean.ServiceAppBean data) {
        boolean isAdded = false;
        if (mSubscribeInfoList != null) {
            for (int i = 0; i < mSubscribeInfoList.size(); i++) {
                if (mSubscribeInfoList.get(i).getServiceId() == data.getServiceId()) {
                    isAdded = true;
                    break;
                }
            }
        }
        return isAdded;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnSubscribeClickListener(OnSubscribeClickListener onSubscribeClickListener) {
        mOnSubscribeClickListener = onSubscribeClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivOperate;
        ImageView ivService;
        TextView tvService;
        RelativeLayout rlService;

        public ViewHolder(View itemView) {
            super(itemView);
            ivOperate = (ImageView) itemView.findViewById(R.id.iv_operate);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            rlService = (RelativeLayout) itemView.findViewById(R.id.item);
        }
    }

    /**
     * Receives the tapped row view, whose tag holds the SubscribeInfo built for that row.
     */
    public interface OnSubscribeClickListener {
        void onSubscribeClick(View view);
    }
}
