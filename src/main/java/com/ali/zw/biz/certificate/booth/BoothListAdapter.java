/*
 * Binds exhibition services to rows showing city, service name, service image and tag image. A row
 * tap opens the service through GotoUtil, passing along the booth name. Data arrives through
 * setBoothList and setBooth, and the caller must call notifyDataSetChanged afterwards.
 */
package com.ali.zw.biz.certificate.booth;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.framework.utils.ColorFilterUtil;
import com.ali.zw.framework.utils.GotoUtil;
import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class BoothListAdapter extends RecyclerView.Adapter<BoothListAdapter.ManageSubscribeViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder; RecyclerView creates a holder before binding
     * it, so binds and clicks can use it.
     */
    private Context mContext;
    private List<ExhibitionServiceBean> mBoothList;
    private String mBooth;

    public void setBoothList(List<ExhibitionServiceBean> boothList) {
        mBoothList = boothList;
    }

    public void setBooth(String booth) {
        mBooth = booth;
    }

    @NonNull
    @Override
    public ManageSubscribeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View holder = LayoutInflater.from(mContext).inflate(R.layout.hz_item_booth_list, viewGroup, false);
        return new ManageSubscribeViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ManageSubscribeViewHolder holder, int i) {
        String ownerName;
        //"本级"字眼不能显示
        if (mBoothList.get(i).getOwnerCityName().contains("本级")) {
            ownerName = mBoothList.get(i).getOwnerCityName().replace("本级", "");
        } else {
            ownerName = mBoothList.get(i).getOwnerCityName();
        }
        holder.mTvCity.setText(ownerName);
        // The filter is set on mIvService from the item's status, and then Glide loads the service
        // image into that same view.
        ColorFilterUtil.setImageViewColorFilter(holder.mIvService, mBoothList.get(i).getStatus());
        holder.mTvService.setText(mBoothList.get(i).getServiceName());
        Glide.with(mContext).load(mBoothList.get(i).getServiceImg())
                .into(holder.mIvService);
        Glide.with(mContext).load(mBoothList.get(i).getTagImg())
                .into(holder.mIvTag);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up by the holder's position at click time rather than the bound
                // index i, so a row that has moved still opens its current item.
                GotoUtil.applicationTurnTo(mContext,mBoothList.get(holder.getAdapterPosition()),mBooth);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setBoothList is
        // called.
        return mBoothList == null ? 0 : mBoothList.size();
    }

    /**
     * Holds a row's views, looked up once per inflated row and reused on every rebind.
     */
    static class ManageSubscribeViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCity;
        private TextView mTvService;
        private TextView mTvDeleteSubscribe;

        private ImageView mIvService;
        private ImageView mIvTag;

        public ManageSubscribeViewHolder(View itemView) {
            super(itemView);
            mTvCity = itemView.findViewById(R.id.tv_city);
            mTvService = itemView.findViewById(R.id.tv_service);
            mIvService = itemView.findViewById(R.id.iv_service);
            mIvTag = itemView.findViewById(R.id.iv_tag);
            mTvDeleteSubscribe = itemView.findViewById(R.id.tv_deleteSubscribe);
        }
    }
}
