/*
 * Renders certificate cards from each certificate's field map: name, description, department, a
 * status label, a rounded background colored from bgColor and an optional icon. The status text
 * depends on the map and on the authorized-person flag; the flag is read only at bind time and
 * setting it does not redraw, so rows already shown keep their label until rebound. setData
 * replaces the list but ignores empty input, so clearData is the way to empty it. Tapping a card
 * opens it through MiniAppUtil.openCardMiniApp.
 */
package com.ali.zw.biz.certificate.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.ali.zw.framework.tools.MiniAppUtil;
import com.ali.zw.framework.utils.Tools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShowCertificateAdapter extends RecyclerView.Adapter<ShowCertificateAdapter.ShowCertificateViewHolder> {

    private List<CertificateBean> mDataList = new ArrayList<>();

    private boolean isAuthorizedPerson; // 是否为被授权人

    public void setAuthorizedPerson(boolean b){
        isAuthorizedPerson = b;
    }

    public void setData(List<CertificateBean> list){
        if(list == null || list.isEmpty()){
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this empties the list unconditionally and redraws so no stale cards remain.
     */
    public void clearData(){
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ShowCertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShowCertificateViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_for_show_certificate_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(ShowCertificateViewHolder holder, int position) {
        CertificateBean certificateBean = mDataList.get(position);
        if(certificateBean != null && certificateBean.map != null){
            Map<String, String> map = certificateBean.map;
            holder.tvName.setText(map.get("cardName"));
            holder.tvDetail.setText(map.get("describes"));
            holder.tvDepartment.setText(map.get("department"));
            // A relation value of "0" hides the status label; any other value, a missing key
            // included, shows it.
            holder.tvStatus.setVisibility("0".equals(map.get("relation")) ? View.GONE : View.VISIBLE);
            // userOwn "0" gives the authorized label when isAuthorizedPerson is true and the
            // linked label otherwise; any other value, null included, gives the not-linked label.
            holder.tvStatus.setText("0".equals(map.get("userOwn")) ? isAuthorizedPerson ? "已授权" : "已关联" : "未关联");
            // A new drawable is built on every bind, so the 10dp corners and fill color never
            // carry over between recycled rows; without bgColor no fill color is set.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setCornerRadius(Tools.dp2px(10.0F));
            if (!TextUtils.isEmpty(map.get("bgColor"))) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so bgColor must be in a format it accepts, such as "#RRGGBB".
                drawable.setColor(Color.parseColor(map.get("bgColor")));
            }
            holder.llCard.setBackground(drawable);
            RequestOptions requestOptions = new RequestOptions().skipMemoryCache(false).dontAnimate();
            if(!TextUtils.isEmpty(map.get("icon"))){
                Glide.with(holder.itemView.getContext()).load(map.get("icon"))
                        .apply(requestOptions).into(holder.imgIcon);
            } else {
                // Clearing the pending Glide request and the drawable keeps a recycled row from
                // showing, or later receiving, the previous card's icon.
                Glide.with(holder.itemView.getContext()).clear(holder.imgIcon);
                holder.imgIcon.setImageDrawable(null);
            }
        }

        // Called outside the null check so every row gets a fresh listener; onClick repeats the
        // check and ignores taps on null entries.
        setListener(holder, certificateBean);
    }

    private void setListener(final RecyclerView.ViewHolder viewHolder, final CertificateBean certificateBean){
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(certificateBean == null || certificateBean.map == null){
                    return;
                }
                // The item view's context is cast to Activity, so the list must be hosted in one.
                MiniAppUtil.openCardMiniApp((Activity) viewHolder.itemView.getContext(),certificateBean.map);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ShowCertificateViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvDetail;
        private TextView tvStatus;
        private TextView tvDepartment;
        private ImageView imgIcon;
        private LinearLayout llCard;

        ShowCertificateViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvStatus = itemView.findViewById(R.id.tv_status);
            imgIcon = itemView.findViewById(R.id.iv_icon);
            llCard = itemView.findViewById(R.id.ll_card);
            tvDepartment = itemView.findViewById(R.id.tv_department);
        }
    }
}
