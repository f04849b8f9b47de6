/*
 * Fills a grid of service tiles from a list of ExhibitionServiceBean. Each tile shows the item's
 * name, loads its image through the shared Glide RequestManager and passes its status with the
 * icon to ColorFilterUtil. A tap hands the bean to GotoUtil for navigation, and a null list gives
 * an empty grid.
 */
package com.midanor.dtrxuser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtrxuser.R;

import java.util.List;

/**
 * description ：个人中心栏目
 */
public class UserServiceAdapter extends RecyclerView.Adapter<UserServiceAdapter.UserServiceViewHolder> {

    /**
     * Kept as the caller's reference, not a copy, so changes the caller makes show on the next
     * bind.
     */
    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    private RequestManager mRequestManager;

    public UserServiceAdapter(RequestManager requestManager, Context context, List<ExhibitionServiceBean> data) {
        mData = data;
        mContext = context;
        this.mRequestManager = requestManager;
    }

    @Override
    public UserServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dtuser_item_user_service, parent, false);
        UserServiceViewHolder viewHolder = new UserServiceViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final UserServiceViewHolder holder, int position) {
        holder.mTvService.setText(mData.get(position).getServiceName());
        // Glide loads the image asynchronously into the icon and replaces any earlier request on a
        // recycled view.
        mRequestManager.load(mData.get(position).getServiceImg()).into(holder.mIvService);
        ColorFilterUtil.setImageViewColorFilter(holder.mIvService,mData.get(position).getStatus());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tile is tapped, so the bean matches the
                // tile's current place even if the list shifted after binding.
                GotoUtil.applicationTurnTo(mContext, mData.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid renders nothing until a list is supplied.
        return mData == null? 0 : mData.size();
    }

    static class UserServiceViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvService;
        private TextView mTvService;

        public UserServiceViewHolder(View itemView) {
            super(itemView);
            mIvService = (ImageView) itemView.findViewById(R.id.iv_service);
            mTvService = (TextView) itemView.findViewById(R.id.tv_service);
        }
    }
}
