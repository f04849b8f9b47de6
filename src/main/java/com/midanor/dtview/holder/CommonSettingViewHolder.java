/*
 * Binds one settings row from a CommonSettingInfo: four optional parts (left and right image and
 * text) are each shown or hidden and given their resources, colors, text and sizes, with the left
 * text stretched to fill the row. Each bind also tags the item view with its adapter position and
 * installs a click handler that refreshes that tag before calling the settings listener, so the
 * receiver can read the position from the clicked view.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtbase.utils.Tools;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.CommonSettingInfo;

public class CommonSettingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Left margin in dp, converted to pixels at bind time; zero until setMarginLeft is called,
     * which must happen before initData to take effect.
     */
    private int mMarginLeft;

    private ImageView mIvLeft;
    private TextView mTvLeft;
    private ImageView mIvRight;
    private TextView mTvRight;

    private onSettingClickListener mOnSettingClickListener;


    public CommonSettingViewHolder(View itemView) {
        super(itemView);

        mIvLeft = itemView.findViewById(R.id.iv_left);
        mTvLeft = itemView.findViewById(R.id.tv_left);
        mIvRight = itemView.findViewById(R.id.iv_right);
        mTvRight = itemView.findViewById(R.id.tv_right);
    }

    public void initData(CommonSettingInfo commonSettingInfo, Context context) {
        mIvLeft.setVisibility(commonSettingInfo.isLeftImgShow() ? View.VISIBLE : View.GONE);
        mTvLeft.setVisibility(commonSettingInfo.isLeftTextShow() ? View.VISIBLE : View.GONE);
        mIvRight.setVisibility(commonSettingInfo.isRightImgShow() ? View.VISIBLE : View.GONE);
        mTvRight.setVisibility(commonSettingInfo.isRightTextShow() ? View.VISIBLE : View.GONE);
        // A missing resource stops this block where it occurs: for example, if the left image id
        // is not found, the right image and both text colors keep their previous values and the
        // error is only printed.
        try {
            mIvLeft.setImageResource(commonSettingInfo.getIvLeftResId());
            mIvRight.setImageResource(commonSettingInfo.getIvRightResId());

            mTvLeft.setTextColor(ContextCompat.getColor(context,commonSettingInfo.getTvLeftColorId()));
            mTvRight.setTextColor(ContextCompat.getColor(context,commonSettingInfo.getTvRightColorId()));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivlp.setMargins(Tools.dp2px(mMarginLeft), 0, 0, 0);

        // Width 0 with weight 1 makes the left text take all the width the other children leave,
        // pushing the right parts to the end of the row.
        LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvlp.setMargins(Tools.dp2px(mMarginLeft), 0, 0, 0);
        tvlp.weight = 1;

        mTvLeft.setLayoutParams(tvlp);

        mTvLeft.setText(commonSettingInfo.getTvLeft());
        mTvRight.setText(commonSettingInfo.getTvRight());
        mTvLeft.setTextSize(commonSettingInfo.getTvLeftTextSize());
        mTvRight.setTextSize(commonSettingInfo.getTvRightTextSize());
        // Set at bind time and refreshed on click; it may be NO_POSITION if the holder is not
        // yet attached to an adapter.
        itemView.setTag(getAdapterPosition());
        // A new handler replaces the old one on every bind; whether a listener exists is checked
        // only at click time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSettingClickListener != null) {
                    // Re-read on click because the position may have changed since binding.
                    v.setTag(getAdapterPosition());
                    mOnSettingClickListener.onSettingClick(v);
                }
            }
        });

    }

    public void setMarginLeft(int marginLeft) {
        this.mMarginLeft = marginLeft;
    }

    public void setOnSettingClickListener(onSettingClickListener onSettingClickListener) {
        mOnSettingClickListener = onSettingClickListener;
    }

    public interface onSettingClickListener {
        void onSettingClick(View view);
    }
}
