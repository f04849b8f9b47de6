/*
 * Shows exhibition services as rows with an icon, the service name and an introduction line. Each
 * bind fills these views from the service at that position, applies a status-based colour filter,
 * loads the icon through Glide and attaches a click listener whose onClick is native. That native
 * code reads the context and booth string through the static access methods. getItemCount calls
 * size() directly, so the adapter needs a non-null list.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class TypeExhibitionH2PlusAdapter extends RecyclerView.Adapter<TypeExhibitionH2PlusAdapter.ViewHolder> {
    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    private String mBooth;

    // accessors used by the native click handler
    static Context access$000(TypeExhibitionH2PlusAdapter x0) {
        return x0.mContext;
    }

    static String access$100(TypeExhibitionH2PlusAdapter x0) {
        return x0.mBooth;
    }

    public TypeExhibitionH2PlusAdapter(List<ExhibitionServiceBean> data, Context context, String booth) {
        mData = data;
        mContext = context;
        mBooth = booth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dtview_item_h1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Relies on position being below mData.size(), which getItemCount reports.
        final ExhibitionServiceBean info = mData.get(position);
        holder.tvService.setText(info.getServiceName());
        // Always shown. The text is cleared when the introduction is empty.
        holder.tvIntro.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty is true for both null and "". Writing "" in that case clears any
        // introduction left from the holder's previous binding.
        if (!TextUtils.isEmpty(info.getIntro())){
            holder.tvIntro.setText(info.getIntro());
        } else {
            holder.tvIntro.setText("");
        }


        // The filter depends only on the status and is set on every bind, so a reused row does not
        // keep the previous service's tint.
        ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());
        Glide.with(mContext)
                .load(info.getServiceImg())
                .into(holder.ivService);
        // Replaces the listener from any earlier binding of this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            static {
                SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                        MethodHandles.lookup().lookupClass());
            }

            @Override
            public native void onClick(View v);
        });
    }

    @Override
    public int getItemCount() {
        // Calling size() directly means a null list throws here rather than showing nothing.
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivService;
        TextView tvService;
        TextView tvIntro;

        /**
         * Finds the icon, name and introduction views once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            tvIntro = (TextView) itemView.findViewById(R.id.tv_intro);
        }
    }

}
