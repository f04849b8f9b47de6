/*
 * RecyclerView adapter listing exhibition services as rows built from dtview_item_h1. Each bind
 * shows the service name, tints the icon by the item's status, loads the icon with Glide and fills
 * the intro text. It also attaches a new click listener whose onClick is native; mContext and
 * mBooth are exposed to it through the static access$000 and access$100. The data list is kept by
 * reference and read on every bind and count.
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

public class GroupExhibitionH2PlusAdapter extends RecyclerView.Adapter<GroupExhibitionH2PlusAdapter.ViewHolder> {

    /**
     * Read on each bind and count, so the caller must notify the adapter after changing this list.
     */
    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    /**
     * Not shown in any row; in Java it is read only through access$100.
     */
    private String mBooth;

    // Accessors used by the natively compiled click listener
    static Context access$000(GroupExhibitionH2PlusAdapter adapter) {
        return adapter.mContext;
    }

    static String access$100(GroupExhibitionH2PlusAdapter adapter) {
        return adapter.mBooth;
    }

    public GroupExhibitionH2PlusAdapter(List<ExhibitionServiceBean> mData, Context context, String mBooth) {
        this.mData = mData;
        this.mContext = context;
        this.mBooth = mBooth;
    }

    @Override
    public GroupExhibitionH2PlusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_item_h1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ExhibitionServiceBean info = mData.get(position);
        holder.tvService.setText(info.getServiceName());
        // Applied on every bind so a recycled holder gets this item's status filter, not the one
        // from its previous item.
        ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());
        Glide.with(mContext)
                .load(info.getServiceImg())
                .into(holder.ivService);
        // Visibility is forced on and the else branch clears the text, so a recycled row never
        // keeps an earlier item's intro; an item with a null intro shown after one with text gets
        // an empty line.
        holder.tvIntro.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.getIntro())) {
            holder.tvIntro.setText(info.getIntro());
        } else {
            holder.tvIntro.setText("");
        }
        // A fresh listener replaces whatever an earlier bind attached; its static block runs once,
        // when this anonymous class is first loaded.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        // mData is not null-checked, so a null list fails here.
        return mData.size();
    }

    /**
     * Looks up the child views once per inflated item, so binds do not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvService;
        TextView tvIntro;
        ImageView ivService;

        public ViewHolder(View itemView) {
            super(itemView);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            tvIntro = (TextView) itemView.findViewById(R.id.tv_intro);
        }
    }

}
