/*
 * Shows a flat list of certificates, one icon-and-name row each, read from each certificate's
 * field map under the keys bigIcon and cardName. setData replaces the list and redraws everything,
 * but ignores null or empty input. Tapping a row passes that certificate's map to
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
import android.widget.TextView;

import com.ali.zw.biz.certificate.data.CertificateBean;
import com.ali.zw.framework.tools.MiniAppUtil;
import com.bumptech.glide.Glide;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonCertificateAdapter extends RecyclerView.Adapter<CommonCertificateAdapter.CommonCertificateHolder> {

    private List<CertificateBean> mDataList = new ArrayList<>();

    public void setData(List<CertificateBean> groupData){
        if(groupData == null || groupData.isEmpty()){
            return;
        }
        mDataList.clear();
        this.mDataList.addAll(groupData);
        this.notifyDataSetChanged();
    }

    @Override
    public CommonCertificateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_certifacite,parent,false);
        return new CommonCertificateHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonCertificateHolder holder, int position) {
        CertificateBean certificateBean = mDataList.get(position);
        // A null certificate or map returns early, leaving the icon, name and click handler from
        // the holder's earlier binding in place.
        if(certificateBean == null || certificateBean.map == null){
            return;
        }
        final Map<String, String> map = certificateBean.map;
        String bigIcon = map.get("bigIcon");
        String cardName = map.get("cardName");
        final Context context = holder.itemView.getContext();
        // Loading an empty GradientDrawable when bigIcon is missing makes Glide replace any icon
        // left on a recycled ImageView instead of skipping the load.
        Glide.with(context).load(TextUtils.isEmpty(bigIcon) ? new GradientDrawable():bigIcon)
                .into(holder.imageView);
        holder.mEvidenceTv.setText(cardName);
        // The listener is reset on every bind so it always refers to the map of the certificate
        // now at this position; the context must be an Activity for the cast in onClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiniAppUtil.openCardMiniApp((Activity) context, map);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class CommonCertificateHolder extends RecyclerView.ViewHolder{

        private ImageView imageView;
        private TextView mEvidenceTv;

        CommonCertificateHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_credentials_add);
            mEvidenceTv = itemView.findViewById(R.id.tv_credentials_add);
        }
    }
}
