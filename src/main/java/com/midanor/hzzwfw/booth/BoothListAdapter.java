/*
 * Binds a booth's services into rows showing city, service name, service image and tag image, and
 * opens the service when a row is tapped. The activity supplies the list and booth name through
 * the setters, then calls notifyDataSetChanged. The adapter keeps the exact list reference it is
 * given.
 */
package com.midanor.hzzwfw.booth;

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
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class BoothListAdapter extends RecyclerView.Adapter<BoothListAdapter.ManageSubscribeViewHolder> {

    private List<ExhibitionServiceBean> mBoothList;
    private Context mContext;
    private String mBooth;

    public void setBoothList(List<ExhibitionServiceBean> boothList) {
        mBoothList = boothList;
    }

    public void setBooth(String booth) {
        mBooth = booth;
    }

    @NonNull
    @Override
    public ManageSubscribeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here because onBindViewHolder needs it for Glide and the click
        // handler, and it exists only after a holder has been created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.hz_item_booth_list, parent, false);
        return new ManageSubscribeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ManageSubscribeViewHolder holder, int position) {
        String ownerCityName;
        // The owner city name must be non-null; every occurrence of 本级 is removed, so a name
        // ending in it is shown without it.
        if (mBoothList.get(position).getOwnerCityName().contains("本级")) {
            ownerCityName = mBoothList.get(position).getOwnerCityName().replace("本级", "");
        } else {
            ownerCityName = mBoothList.get(position).getOwnerCityName();
        }
        holder.mTvCity.setText(ownerCityName);

        // The color filter is set from the item's status on the same ImageView that Glide then
        // loads the service image into.
        ColorFilterUtil.setImageViewColorFilter(holder.mIvService , mBoothList.get(position).getStatus());
        holder.mTvService.setText(mBoothList.get(position).getServiceName());
        Glide.with(mContext)
                .load(mBoothList.get(position).getServiceImg())
                .into(holder.mIvService);
        Glide.with(mContext).load(mBoothList.get(position).getTagImg())
                .into(holder.mIvTag);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so a row
                // that moved since binding still opens its current item, together with the booth
                // name.
                GotoUtil.applicationTurnTo(mContext, mBoothList.get(holder.getAdapterPosition()),mBooth);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Until setBoothList is called the list is null and the adapter shows no rows.
        return mBoothList == null ? 0 : mBoothList.size();
    }

    static class ManageSubscribeViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvCity;
        private ImageView mIvService;
        private TextView mTvService;
        private ImageView mIvTag;
        private TextView mTvDeleteSubscribe;

        public ManageSubscribeViewHolder(View itemView) {
            super(itemView);

            mTvCity = (TextView) itemView.findViewById(com.midanor.dtbase.R.id.tv_city);
            mTvService = (TextView) itemView.findViewById(com.midanor.dtnews.R.id.tv_service);
            mIvService = (ImageView) itemView.findViewById(com.midanor.dtnews.R.id.iv_service);
            mIvTag = (ImageView) itemView.findViewById(com.midanor.dtnews.R.id.iv_tag);
            mTvDeleteSubscribe = (TextView) itemView.findViewById(R.id.tv_deleteSubscribe);
        }
    }
}
