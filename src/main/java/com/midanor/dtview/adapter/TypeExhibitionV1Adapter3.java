/*
 * Lists exhibition services as rows with a name, a district label, an image and a tvGo button,
 * using the dtview_item_v1_zj2 layout. onBindViewHolder strips 本级 from the owner city name and
 * loads and tints the image by status. It picks the tvGo background from the status and attaches
 * the click only to tvGo. That click reports the booth and index to DataApiUtil, then passes the
 * service to itemClick. A null list shows as empty.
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

public class TypeExhibitionV1Adapter3 extends RecyclerView.Adapter<TypeExhibitionV1Adapter3.ViewHolder> {

    /**
     * May be null; getItemCount then returns 0, so onBindViewHolder is never called.
     */
    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    private String mBooth;

    public TypeExhibitionV1Adapter3(List<ExhibitionServiceBean> data, Context context, String booth) {
        this.mData = data;
        this.mContext = context;
        this.mBooth = booth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_item_v1_zj2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ExhibitionServiceBean info = mData.get(position);
        String ownerCity;
        // Every occurrence of 本级 is removed, so "X本级" becomes "X". Other names are shown as is.
        if (info.getOwnerCityName().contains("本级")) {
            ownerCity = info.getOwnerCityName().replace("本级", "");
        } else {
            ownerCity = info.getOwnerCityName();
        }
        holder.tvService.setText(info.getServiceName());
        holder.tvDistrict.setText(ownerCity);
        Glide.with(mContext).load(info.getServiceImg()).into(holder.ivService);
        ColorFilterUtil.setImageViewColorFilter(holder.ivService,info.getStatus());

        // Status 4 gives tvGo the grey background, and every other status gets the blue one. Both
        // branches set a background, so a recycled row never keeps the previous row's choice.
        if (info.getStatus() == 4 ){
            holder.tvGo.setBackgroundResource(R.drawable.dtview_zj_text_grey);
        } else {
            holder.tvGo.setBackgroundResource(R.drawable.dtview_zj_text_blue);
        }

        // Only tvGo gets a listener here; the rest of the row has none from this adapter.
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same report code as the other list adapters, with the booth, an empty
                // string and the index as a string.
                DataApiUtil.getInstance().initData4Item(mContext, Constants.EXHIBITION_V1_ALI_REOPRT_CODE, mBooth, "", position + "", "");
                DataApiUtil.getInstance().itemClick(info.getServiceName(), info.getServiceId(), DetailFrom.NULL, info.getPhase());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the row's child views, including tvGo. A missing id leaves its field null and fails
     * when bound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTag;
        TextView tvDistrict;
        TextView tvService;
        ImageView ivService;
        TextView tvGo;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            tvDistrict = (TextView) itemView.findViewById(R.id.tv_district);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
            tvGo = (TextView) itemView.findViewById(R.id.tv_go);
        }
    }

}
