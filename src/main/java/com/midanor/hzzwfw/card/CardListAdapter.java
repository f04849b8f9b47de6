/*
 * Shows card-bag entries in a RecyclerView, with each entry a map of string fields delivered
 * through the FetchCredentialsCallback methods. CardListController passes bags to onResponse,
 * which hands the first bag's card list to onSuccess. onSuccess replaces the whole list and
 * redraws every row. Each bound row gets its text, a rounded background tinted from the map's
 * colour, a circular icon, and a click that notifies the optional observer and logs an analytics
 * event. Until onSuccess runs, the list is null and the adapter reports no rows.
 */
package com.midanor.hzzwfw.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midanor.dtbase.utils.GlideCircleTransform;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtview.observer.OnCredentialsClickObserver;
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;
import java.util.Map;

/**
 * 卡包列表 Adapter
 */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> implements FetchCredentialsCallback {
    private List<Map<String,String>> mCardList;
    private Context mContext;
    private OnCredentialsClickObserver mOnCardBannerClick;

    public void onSuccess(List<Map<String,String>> cbvoListBeans) {
      mCardList = cbvoListBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onResponse(List<ZJCardBannerInfo.DataBean.CardBagVOListBean> cbvoListBeans) {
        // Only the first bag's cards are shown. The controller calls this only with a bag list
        // that has at least one entry, so get(0) has something to return.
        onSuccess(cbvoListBeans.get(0).getCardComList());

    }

    /**
     * An empty or failed fetch leaves the rows already shown unchanged.
     */
    @Override
    public void onEmpty() {

    }


    void setOnCardBannerClick(OnCredentialsClickObserver onCardBannerClick) {
        this.mOnCardBannerClick = onCardBannerClick;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context taken from the parent here is what Glide uses later in onBindViewHolder.
        // Binding always follows holder creation, so it is set by then.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.hz_item_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        Map<String,String> data = mCardList.get(position);
        holder.mTvName.setText(data.get("cardName"));
        holder.mTvDetail.setText(data.get("describes"));
        holder.mTvDepartment.setText(data.get("department"));
        // The status label is hidden when "relation" is "0" and shown for any other value,
        // including a missing key.
        holder.mTvStatus.setVisibility("0".equals(data.get("relation")) ? View.GONE : View.VISIBLE);
        // A "userOwn" of "0" shows "已关联"; any other value, or no value, shows "未关联".
        holder.mTvStatus.setText("0".equals(data.get("userOwn")) ?"已关联":"未关联");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(Tools.dp2px(10));
        // Without a "bgColor" the rounded drawable has no fill. A present value must be in a form
        // Color.parseColor accepts, such as "#RRGGBB", or binding throws IllegalArgumentException.
        if (!TextUtils.isEmpty(data.get("bgColor"))) {
            drawable.setColor(Color.parseColor(data.get("bgColor")));
        }
        holder.mLlCard.setBackground(drawable);
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .transform(new GlideCircleTransform(mContext))
                .dontAnimate();
        // With no icon any pending load is cleared and the ImageView emptied, so a recycled row
        // does not show the previous card's icon.
        if (!TextUtils.isEmpty(data.get("icon"))) {
            Glide.with(mContext).load(data.get("icon")).apply(requestOptions).into(holder.mIvIcon);
        } else {
            Glide.with(mContext).clear(holder.mIvIcon);
            holder.mIvIcon.setImageDrawable(null);
        }
        // The listener captures this bind's map, so rebinding a recycled holder replaces it with
        // the new row's data.
        holder.mLlCard.setOnClickListener(v->{
            if (mOnCardBannerClick != null) {
                mOnCardBannerClick.onItemClick(data);
            }

            DataAnalysisManager.logCustomEvent("_myCardInAllCardsClick", bundle -> {
                bundle.putString("_itemId", data.get("cardCode"));
                bundle.putString("_itemName", data.get("cardName"));
                // True exactly when "userOwn" is "0", the same test that shows "已关联" on the row.
                bundle.putBoolean("_booleanValue", "0".equals(data.get("userOwn")));
                return null;
            });

        });
    }

    @Override
    public int getItemCount() {
        // Zero rows before the first onSuccess, while the list is still null.
        return mCardList == null ? 0 : mCardList.size();
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private ImageView mIvIcon;
        private LinearLayout mLlCard;
        private TextView mTvDetail;
        private TextView mTvStatus;
        private TextView mTvDepartment;

        CardViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(com.midanor.dtnews.R.id.tv_name);
            mIvIcon = itemView.findViewById(com.midanor.dtnews.R.id.iv_icon);
            mLlCard = itemView.findViewById(com.midanor.dtnews.R.id.ll_card);
            mTvDetail = itemView.findViewById(com.midanor.dtnews.R.id.tv_detail);
            mTvStatus = itemView.findViewById(com.midanor.dtnews.R.id.tv_status);
            mTvDepartment = itemView.findViewById(com.midanor.dtnews.R.id.tv_department);
        }
    }
}
