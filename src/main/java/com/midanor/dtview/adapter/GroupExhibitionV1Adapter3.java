/*
 * Lists exhibition services as rows with an icon, the service name, the owning city with the "本级"
 * marker removed, and a "go" button. The button's background depends on the service status, and
 * the button is the only view given a click listener. Its onClick is native and reads the context
 * and booth string through the static access methods. A null list counts as empty.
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
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.j2c.enhance.SoLoad371662184;

import java.lang.invoke.MethodHandles;
import java.util.List;

public class GroupExhibitionV1Adapter3 extends RecyclerView.Adapter<GroupExhibitionV1Adapter3.ViewHolder> {
    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    private String mBooth;

    // accessors used by the native click handler
    static Context access$000(GroupExhibitionV1Adapter3 x0) {
        return x0.mContext;
    }

    static String access$100(GroupExhibitionV1Adapter3 x0) {
        return x0.mBooth;
    }

    public GroupExhibitionV1Adapter3(List<ExhibitionServiceBean> data, Context context, String booth) {
        mData = data;
        mContext = context;
        mBooth = booth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dtview_item_v1_zj2, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Relies on position being below getItemCount, which is the list size when the list is
        // non-null.
        final ExhibitionServiceBean info = mData.get(position);
        // strip the "本级" marker from the city name
        String districtName = info.getOwnerCityName();
        if (districtName.contains("本级")) {
            // Strips every occurrence of the marker; a name without it is left unchanged.
            districtName = info.getOwnerCityName().replace("本级", "");
        } else {
            districtName = info.getOwnerCityName();
        }
        holder.tvService.setText(info.getServiceName());
        holder.tvDistrict.setText(districtName);
        // Glide fills ivService asynchronously; the colour filter below is set on the same view
        // for the current status.
        Glide.with(mContext)
                .load(info.getServiceImg())
                .into(holder.ivService);

        ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());

        // Status 4 gives the grey background and any other status the blue one. Setting it in both
        // branches keeps a recycled row from carrying over the previous colour.
        if (info.getStatus() == 4) {
            holder.tvGo.setBackgroundResource(R.drawable.dtview_zj_text_grey);
        } else {
            holder.tvGo.setBackgroundResource(R.drawable.dtview_zj_text_blue);
        }

        // Only tvGo gets the listener, so tapping elsewhere in the row does not reach the native
        // onClick.
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            static {
                SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                        MethodHandles.lookup().lookupClass());
            }

            @Override
            public native void onClick(View view);
        });

    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list instead of failing.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGo;
        ImageView ivTag;
        TextView tvDistrict;
        TextView tvService;
        ImageView ivService;

        /**
         * Each view is looked up once when the row is inflated and then reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvGo = (TextView) itemView.findViewById(R.id.tv_go);
            ivTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            tvDistrict = (TextView) itemView.findViewById(R.id.tv_district);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
        }
    }
}
