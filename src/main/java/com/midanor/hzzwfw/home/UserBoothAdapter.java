/*
 * Binds a list of exhibition services to tiles showing the service name and an icon loaded with
 * Glide. A click logs a "column" analytics event with the service name, then passes the whole bean
 * to GotoUtil.applicationTurnTo for navigation. setExhibitionList swaps the list and redraws
 * everything, and a null list shows no items.
 */
package com.midanor.hzzwfw.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.zjzwfw.DataAnalysisHelper;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class UserBoothAdapter extends RecyclerView.Adapter<UserBoothAdapter.UserBoothViewHolder> {
    private List<ExhibitionServiceBean> mExhibitionList;

    private Context mContext;

    /**
     * The given list object itself is kept, so later changes made by the caller need another
     * notify to appear.
     */
    public void setExhibitionList(List<ExhibitionServiceBean> exhibitionList) {
        mExhibitionList = exhibitionList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserBoothViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the parent view and is used later by the click handler; it is set
        // before any binding can happen.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.hz_item_user_booth, parent, false);
        return new UserBoothViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserBoothViewHolder holder, int position) {
        ExhibitionServiceBean exhibition = mExhibitionList.get(position);
        holder.tvName.setText(exhibition.getServiceName());
        // Glide.with(holder.itemView) ties the image request to the item view's lifetime.
        Glide.with(holder.itemView).load(exhibition.getServiceImg()).into(holder.ivIcon);

        // The listener captures this position's bean, so it is set again on every bind, and a
        // recycled row opens the right service.
        holder.itemView.setOnClickListener(v -> {
            DataAnalysisHelper.logClickEvent("column",exhibition.getServiceName());
            GotoUtil.applicationTurnTo(mContext, exhibition);
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before any setExhibitionList call or after passing null, gives zero items
        // instead of throwing.
        return mExhibitionList == null ? 0 : mExhibitionList.size();
    }

    static class UserBoothViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;

        UserBoothViewHolder(View itemView) {
            super(itemView);

            // Ids come from the com.midanor.dtnews R class, so hz_item_user_booth must use ids
            // with these names.
            tvName = itemView.findViewById(com.midanor.dtnews.R.id.tv_name);
            ivIcon = itemView.findViewById(com.midanor.dtnews.R.id.iv_icon);
        }
    }
}
