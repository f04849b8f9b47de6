/*
 * Displays booth services as rows showing a name and a Glide-loaded image. Tapping a row logs a
 * "column" click event with the service name and opens the service through GotoUtil.
 * setExhibitionList replaces the whole list and redraws all rows.
 */
package com.alibaba.zjzwfw.me.meFragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.utils.GotoUtil;
import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class UserBoothAdapter extends RecyclerView.Adapter<UserBoothAdapter.UserBoothViewHolder> {

    private Context mContext;
    /**
     * Null until the first setExhibitionList call; getItemCount then reports 0, so
     * onBindViewHolder never reads it.
     */
    private List<ExhibitionServiceBean> mExhibitionList;

    public void setExhibitionList(List<ExhibitionServiceBean> list) {
        this.mExhibitionList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserBoothViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured from the parent on each holder creation; click handlers use whichever context
        // was stored last.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.hz_item_user_booth, parent, false);
        return new UserBoothViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserBoothViewHolder holder, int position) {
        // Final so the click lambda captures the item bound at this position.
        final ExhibitionServiceBean bean = mExhibitionList.get(position);
        holder.tvName.setText(bean.getServiceName());
        Glide.with(holder.itemView)
                .load(bean.getServiceImg())
                .into(holder.ivIcon);
        // The listener is replaced on every bind, so a recycled row opens its current service.
        holder.itemView.setOnClickListener(view -> {
            DataAnalysisHelper.logClickEvent("column", bean.getServiceName());
            GotoUtil.applicationTurnTo(mContext, bean);
        });
    }

    @Override
    public int getItemCount() {
        return mExhibitionList == null ? 0 : mExhibitionList.size();
    }

    static class UserBoothViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private ImageView ivIcon;

        UserBoothViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }

}
