/*
 * Shows certificates grouped under headings, one RecyclerView row per group, with each group's
 * certificates inflated as child views into that row's LinearLayout. setData replaces the group
 * list and appendData extends it; both redraw the whole list and ignore null or empty input, so
 * neither can empty the adapter. Tapping a certificate passes its field map to
 * MiniAppUtil.openCardMiniApp.
 */
package com.ali.zw.biz.certificate.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.biz.certificate.data.CertificateBean;
import com.ali.zw.biz.certificate.data.CertificateGroupBean;
import com.ali.zw.framework.tools.MiniAppUtil;
import com.bumptech.glide.Glide;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllCertificateAdapter extends RecyclerView.Adapter<AllCertificateAdapter.AllCertificateHolder> {

    /**
     * Positions map one-to-one onto these groups, so getItemCount is simply the list size.
     */
    private List<CertificateGroupBean> mDataList = new ArrayList<>();

    public void setData(List<CertificateGroupBean> groupData){
        if(groupData == null || groupData.isEmpty()){
            return;
        }
        // Clearing before addAll makes this a replace; because the early return runs first,
        // passing an empty list leaves the old groups on screen.
        mDataList.clear();
        this.mDataList.addAll(groupData);
        this.notifyDataSetChanged();
    }

    public void appendData(List<CertificateGroupBean> appendData){
        if(appendData == null || appendData.isEmpty()){
            return;
        }
        // Groups are added after the existing ones with no duplicate check, so appending the same
        // group twice shows it twice.
        this.mDataList.addAll(appendData);
        this.notifyDataSetChanged();
    }

    @Override
    public AllCertificateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_certificate_with_group,parent,false);
        return new AllCertificateHolder(view);
    }

    @Override
    public void onBindViewHolder(AllCertificateHolder holder, int position) {
        CertificateGroupBean groupBean = mDataList.get(position);
        // Null groups and groups without certificates leave the row empty.
        if(groupBean == null || groupBean.itemList == null || groupBean.itemList.isEmpty()){
            holder.groupNameTv.setText(null);
            // Children must be removed here as well, since a recycled holder may still hold the
            // certificate views of an earlier group.
            holder.itemContainer.removeAllViews();
            return;
        }
        holder.groupNameTv.setText(groupBean.groupName);
        List<CertificateBean> itemList = groupBean.itemList;
        // Clearing before the loop keeps a recycled row from keeping the previous group's
        // certificate views; a group of 3 certificates ends with exactly 3 children.
        holder.itemContainer.removeAllViews();
        for(final CertificateBean certificateBean : itemList){
            View itemView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_certifacite,holder.itemContainer,false);
            ImageView imageView = itemView.findViewById(R.id.iv_credentials_add);
            TextView addTv = itemView.findViewById(R.id.tv_credentials_add);
            // Each certificate's map must be non-null, since bigIcon and cardName are read from it
            // without a check.
            final Map<String, String> map = certificateBean.map;
            String bigIcon = map.get("bigIcon");
            String cardName = map.get("cardName");
            Object iconModel = bigIcon;
            // Without a bigIcon URL an empty GradientDrawable is loaded instead, so the icon area
            // is left blank.
            if (TextUtils.isEmpty(bigIcon)) {
                iconModel = new GradientDrawable();
            }
            Glide.with(holder.itemView.getContext()).load(iconModel).into(imageView);
            addTv.setText(cardName);
            holder.itemContainer.addView(itemView);
            // The click handler casts this context to Activity, so the list must be hosted in an
            // Activity context.
            final Context context = holder.itemView.getContext();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MiniAppUtil.openCardMiniApp((Activity) context, map);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class AllCertificateHolder extends RecyclerView.ViewHolder{

        private LinearLayout itemContainer;
        private TextView groupNameTv;

        AllCertificateHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.ll_item_container);
            groupNameTv = itemView.findViewById(R.id.tv_group_name);
        }
    }
}
