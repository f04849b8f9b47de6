/*
 * Shows at most the first four services of a list as square cells, each a quarter of the screen
 * width, with a name, an image tinted by status, an optional tag image and a tap that opens the
 * service.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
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

import java.util.List;

public class ExhibitionH4Adapter extends RecyclerView.Adapter<ExhibitionH4Adapter.ViewHolder> {
    private List<ExhibitionServiceBean> mData;
    private Context mContext;

    public ExhibitionH4Adapter(List<ExhibitionServiceBean> data, Context context){
        this.mData = data;
        this.mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dtview_item_v1_48, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ExhibitionServiceBean info = mData.get(position);
        // Width and height are both the screen width divided by four, so four cells fill one row;
        // for example, a screen 1080 px wide gives cells of 270 by 270 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth()/4,Tools.getScreenWidth()/4);
        holder.itemView.setLayoutParams(layoutParams);
        holder.tvService.setText(info.getServiceName());
        ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());
        Glide.with(mContext).load(info.getServiceImg()).into(holder.ivService);

        // The tag image is loaded on every bind, including when the check below hides it.
        Glide.with(mContext).load(info.getTagImg()).into(holder.ivTag);

        // The tag shows only when the status is not 4 and a tag image is present; both branches
        // set the visibility, so a recycled cell never keeps its previous state.
        if (info.getStatus() != 4 && !Tools.isEmpty(info.getTagImg())){
            holder.ivTag.setVisibility(View.VISIBLE);
        } else {
            holder.ivTag.setVisibility(View.GONE);
        }

        holder.llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoUtil.applicationTurnTo(mContext, info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0; otherwise the size is capped at 4, so seven services give four
        // cells and three services give three.
        return mData == null ? 0 : mData.size() > 4 ? 4 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivService;
        TextView tvService;
        LinearLayout llService;
        ImageView ivTag;
        public ViewHolder(View itemView) {
            super(itemView);
            ivTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            llService = (LinearLayout) itemView.findViewById(R.id.ll_service);
        }
    }
}
