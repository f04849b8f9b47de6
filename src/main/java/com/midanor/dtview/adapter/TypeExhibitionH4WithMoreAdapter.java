/*
 * Shows at most four exhibition-service tiles. When the list holds more than four services, the
 * fourth slot becomes a "更多" entry. getItemCount caps the row count, and onBindViewHolder then
 * chooses, per position, between that entry and a normal service tile. Tapping a normal tile
 * reports the booth and index to DataApiUtil, then passes the service to itemClick. Tapping the
 * extra entry asks DataApiUtil for the exhibition menu using the code from setExhibitionCode. That
 * code is read only at click time, so it must be set before the user can tap.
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

public class TypeExhibitionH4WithMoreAdapter extends RecyclerView.Adapter<TypeExhibitionH4WithMoreAdapter.ViewHolder> {

    private List<ExhibitionServiceBean> mData;
    /**
     * Null until setExhibitionCode is called; only the extra entry's click reads it.
     */
    private String mExhibitionCode; //展会信息
    private Context mContext;
    private String mBooth;

    public TypeExhibitionH4WithMoreAdapter(List<ExhibitionServiceBean> data, Context context, String booth) {
        this.mData = data;
        this.mContext = context;
        this.mBooth = booth;
    }

    public void setExhibitionCode(String mExhibitionCode) {
        this.mExhibitionCode = mExhibitionCode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_item_v1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Tile side is the screen width minus dp2px(71), divided by 4 with integer division. For
        // example, with a width of 1080 and dp2px(71) returning 213, (1080 - 213) / 4 = 216. The
        // 6.5 dp left and right margins add 13 dp beside each tile.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((Tools.getScreenWidth() - Tools.dp2px(71)) / 4,
                (Tools.getScreenWidth() - Tools.dp2px(71)) / 4);
        layoutParams.topMargin = Tools.dp2px(8f);
        layoutParams.leftMargin = Tools.dp2px(6.5f);
        layoutParams.rightMargin = Tools.dp2px(6.5f);
        holder.itemView.setLayoutParams(layoutParams);

        // With 5 or more services, index 3 shows the extra entry. With exactly 4, index 3 shows
        // the fourth service, because size > 4 fails.
        if (position == 3 && mData.size() > 4) {//如果这是第4个位置并且还有更多的数据
            holder.tvService.setText("更多");
            Glide.with(mContext).load(R.drawable.dtview_img_more).into(holder.ivService);
            // This branch listens on itemView, while the service branch listens on llService.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The literal "3" equals the index of this slot.
                    DataApiUtil.getInstance().initData4ExhibitionMenu(mContext, Constants.EXHIBITION_SERVICE_MENU_REQUEST_CODE, mExhibitionCode, "3", "");
                }
            });
        } else {
            // Always reached for indices 0 to 2, and for index 3 only when the list has exactly 4
            // items. getItemCount keeps position below the list size.
            final ExhibitionServiceBean info = mData.get(position);
            holder.tvService.setText(info.getServiceName());
            ColorFilterUtil.setImageViewColorFilter(holder.ivService,info.getStatus());
            Glide.with(mContext).load(info.getServiceImg()).into(holder.ivService);
            holder.llService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the booth, the literal "1" and the index as a string before itemClick
                    // runs.
                    DataApiUtil.getInstance().initData4Item(mContext, Constants.EXHIBITION_H4WITHMORE_ITEM_REQUEST_CODE, mBooth, "1", position + "", "");
                    DataApiUtil.getInstance().itemClick(info.getServiceName(), info.getServiceId(), DetailFrom.NULL, info.getPhase());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at 4. Sizes 0 to 3 show as they are, and any size of 4 or more yields 4,
        // so items past index 3 are never bound as tiles.
        return mData.size() > 3 ? 4 : mData.size();
    }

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
