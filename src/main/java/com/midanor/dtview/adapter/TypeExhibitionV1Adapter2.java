/*
 * Lists exhibition services as rows, using the dtview_item_v1_img_text layout. Each row shows a
 * name, a district label and an image. onBindViewHolder strips 本级 from the owner city name for the
 * label, loads the service image with Glide and tints it through ColorFilterUtil by status. It
 * also attaches a click to the whole row that reports the booth and index to DataApiUtil before
 * passing the service to itemClick. A null list shows as empty.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.common.Constants;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.utils.DataApiUtil;
import com.midanor.dtview.utils.DetailFrom;

import java.util.List;

public class TypeExhibitionV1Adapter2 extends RecyclerView.Adapter<TypeExhibitionV1Adapter2.ViewHolder> {

    /**
     * May be null; getItemCount then returns 0, so onBindViewHolder is never called.
     */
    private List<ExhibitionServiceBean> mData;
    private String mBooth;
    private Context mContext;

    public TypeExhibitionV1Adapter2(List<ExhibitionServiceBean> data, Context context, String booth) {
        this.mData = data;
        this.mBooth = booth;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_item_v1_img_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ExhibitionServiceBean info = mData.get(position);
        String ownerCity;
        // replace removes every occurrence of 本级 from the name, so "X本级" becomes "X". Other names
        // pass through unchanged.
        if (info.getOwnerCityName().contains("本级")) {
            ownerCity = info.getOwnerCityName().replace("本级", "");
        }else {
            ownerCity = info.getOwnerCityName();
        }
        holder.tvService.setText(info.getServiceName());
        holder.tvDistrict.setText(ownerCity);
        Glide.with(mContext).load(info.getServiceImg()).into(holder.ivService);
        // Here the status filter is applied after the Glide load is started, the reverse of the
        // order in the tile adapters.
        ColorFilterUtil.setImageViewColorFilter(holder.ivService,info.getStatus());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same report code and arguments as the text-only list: booth, empty string, then
                // the index as a string.
                DataApiUtil.getInstance().initData4Item(mContext, Constants.EXHIBITION_V1_ALI_REOPRT_CODE, mBooth, "", position + "", "");
                DataApiUtil.getInstance().itemClick(info.getServiceName(),info.getServiceId(),DetailFrom.NULL,info.getPhase());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the row's child views. ivService must exist in the layout, because Glide and the
     * filter both target it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTag;
        TextView tvDistrict;
        TextView tvService;
        ImageView ivService;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            tvDistrict = (TextView) itemView.findViewById(R.id.tv_district);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
        }
    }

}
