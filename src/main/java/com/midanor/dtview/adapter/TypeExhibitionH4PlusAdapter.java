/*
 * Shows a list of exhibition services as square tiles, each with a name and an image.
 * onCreateViewHolder inflates the dtview_item_v1 row and the ViewHolder caches its child views.
 * onBindViewHolder fills those views from the bean at that position and sets a click listener. A
 * click first sends DataApiUtil a report with this adapter's booth and the row index, then passes
 * the service to itemClick. Every entry of the list becomes one tile, and there is no cap on the
 * count.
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
import com.midanor.dtbase.common.Constants;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.utils.DataApiUtil;
import com.midanor.dtview.utils.DetailFrom;

import java.util.List;

public class TypeExhibitionH4PlusAdapter extends RecyclerView.Adapter<TypeExhibitionH4PlusAdapter.ViewHolder> {

    /**
     * Backing list, kept by reference. getItemCount reads its size directly, so it must not be
     * null here.
     */
    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    /**
     * Booth value, forwarded unchanged to every click report.
     */
    private String mBooth;

    public TypeExhibitionH4PlusAdapter(List<ExhibitionServiceBean> data, Context context, String booth) {
        this.mData = data;
        this.mContext = context;
        this.mBooth = booth;
    }

    @Override
    public TypeExhibitionH4PlusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_item_v1, parent, false);
        return new TypeExhibitionH4PlusAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TypeExhibitionH4PlusAdapter.ViewHolder holder, final int position) {
        final ExhibitionServiceBean info = mData.get(position);
        // Width and height both use integer division of the screen width by 4, so four tiles span
        // the screen. For example, 1080 gives 270 by 270, and any remainder pixels are dropped.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth() / 4, Tools.getScreenWidth() / 4);
        holder.itemView.setLayoutParams(layoutParams);
        holder.tvService.setText(info.getServiceName());
        // The status-based filter is applied before Glide starts loading into the same view.
        ColorFilterUtil.setImageViewColorFilter(holder.ivService,info.getStatus());
        Glide.with(mContext).load(info.getServiceImg()).into(holder.ivService);
        // Only llService gets a listener here; itemView itself gets none from this adapter.
        holder.llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the bind-time index captured by the closure and sent as a decimal
                // string, so 2 becomes "2". This report goes out before itemClick runs.
                DataApiUtil.getInstance().initData4AliReport(mContext, Constants.EXHIBITION_H4PLUS_ITEM_ALI_REOPRT_CODE, mBooth, position + "", "", "0");
                DataApiUtil.getInstance().itemClick(info.getServiceName(), info.getServiceId(), DetailFrom.NULL, info.getPhase());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the child views of one inflated row. findViewById returns null for any id the layout
     * lacks, which would fail at the first use of that field.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTag;
        ImageView ivService;
        TextView tvService;
        LinearLayout llService;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            llService = (LinearLayout) itemView.findViewById(R.id.ll_service);
        }
    }
}
