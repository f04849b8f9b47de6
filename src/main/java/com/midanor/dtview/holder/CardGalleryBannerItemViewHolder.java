/*
 * Fills one card page of a banner from a map of string fields. createView inflates the layout and
 * keeps its child views in fields, and updateView, which relies on those fields and so must run
 * after it, writes one item's values into them and sets click handlers. A map holding the "isLast"
 * key becomes an add-card panel instead of a card. Both click handlers report to the observer
 * given to the constructor, and the card click logs an analytics event first.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midanor.dtbase.utils.Tools;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.dtview.R;
import com.midanor.dtview.observer.OnCredentialsClickObserver;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.analysis.DataAnalysisManager;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardGalleryBannerItemViewHolder implements BannerHolder<Map<String, String>> {

    private LinearLayout mLlCard;

    private TextView mTvName;

    private ImageView mIvIcon;

    private TextView mTvDetail;

    private TextView mTvStatus;

    private TextView mTvDepartment;

    private LinearLayout mLlCardAdd;

    /**
     * May be null; each click handler checks it before calling, so with a null observer a card
     * click only logs its event.
     */
    private OnCredentialsClickObserver mOnCardBannerClick;

    public CardGalleryBannerItemViewHolder(OnCredentialsClickObserver onCardBannerClick){
        this.mOnCardBannerClick = onCardBannerClick;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dtview_card_banner_item, null);
        mTvName = view.findViewById(R.id.tv_name);
        mIvIcon = view.findViewById(R.id.iv_icon);
        mLlCard = view.findViewById(R.id.ll_card);
        mLlCardAdd = view.findViewById(R.id.ll_card_add);
        mTvDetail = view.findViewById(R.id.tv_detail);
        mTvStatus = view.findViewById(R.id.tv_status);
        mTvDepartment = view.findViewById(R.id.tv_department);
        return view;
    }

    @Override
    public void updateView(Context context,final int position, final Map<String, String> data) {
        // Only the presence of the key counts, so "isLast" mapped to any value, even null, shows
        // the add panel; the card fields below are still filled while hidden.
        if(data.containsKey("isLast")) {
            mLlCardAdd.setVisibility(View.VISIBLE);
            mLlCard.setVisibility(View.GONE);
        }else {
            mLlCardAdd.setVisibility(View.GONE);
            mLlCard.setVisibility(View.VISIBLE);
        }
        mTvName.setText(data.get("cardName"));
        mTvDetail.setText(data.get("describes"));
        mTvDepartment.setText(data.get("department"));
        // The status view hides only when relation is exactly "0"; a missing relation shows it.
        mTvStatus.setVisibility("0".equals(data.get("relation"))?View.GONE:View.VISIBLE);
        // The first label needs userOwn equal to "0" and a logged-in account; any other case,
        // including a missing userOwn, gives the second label.
        mTvStatus.setText("0".equals(data.get("userOwn"))&& AccountHelper.isLoggedIn()? "已关联":"未关联");
        // A new drawable is built on each bind, so an item without bgColor gets an unfilled
        // background rather than the previous item's color.
        GradientDrawable huodongGrad = new GradientDrawable();
        huodongGrad.setShape(GradientDrawable.RECTANGLE);
        huodongGrad.setGradientType(GradientDrawable.RECTANGLE);
        huodongGrad.setCornerRadius(Tools.dp2px(10));
        // A value such as "#FF8800" is parsed into the fill, and a string Color.parseColor cannot
        // read makes it throw.
        if(!TextUtils.isEmpty(data.get("bgColor"))) {
            huodongGrad.setColor(Color.parseColor(data.get("bgColor")));
        }
        mLlCard.setBackground(huodongGrad);
        RequestOptions options = new RequestOptions().skipMemoryCache(false);
        // With no icon URL any pending load is cleared and the ImageView is emptied.
        if(!TextUtils.isEmpty(data.get("icon"))) {
            Glide.with(context).load(data.get("icon")).apply(options).into(mIvIcon);
        } else {
            Glide.with(context).clear(mIvIcon);
            mIvIcon.setImageDrawable(null);
        }

        // Listeners are replaced on every bind so each closure captures the current map.
        mLlCardAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCardBannerClick!=null){
                    mOnCardBannerClick.onAddCredentialsClick();
                }
            }
        });

        mLlCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries cardCode, cardName and whether userOwn is "0"; unlike the
                // status label it ignores login state. The function returns null in place of Unit.
                DataAnalysisManager.logCustomEvent("_myCardClick", new Function1<Bundle, Unit>() {
                    @Override
                    public Unit invoke(Bundle bundle) {
                        bundle.putString("_itemId", data.get("cardCode"));
                        bundle.putString("_itemName", data.get("cardName"));
                        bundle.putBoolean("_booleanValue", "0".equals(data.get("userOwn")));
                        return null;
                    }
                });
                if(mOnCardBannerClick!=null){
                    mOnCardBannerClick.onItemClick(data);
                }
            }
        });
    }
}
