/*
 * Binds an ExhibitionBean to two stacked rows, a two-entry row above a three-entry row, five
 * entries in all. The constructors call init once to find the five container, name and intro
 * trios. No layout params are set in this class, so the block's size comes from the layout file
 * alone. setData hands each trio to ServiceItemClickUtil with positions 0 to 4.
 */
package com.midanor.dtview.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.R;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.dtview.utils.ServiceItemClickUtil;

public class Style6ViewHolder extends BaseExhibitionViewHolder<ExhibitionBean> {

    /**
     * Views of the upper, two-entry row; the H3 fields below belong to the lower, three-entry row.
     */
    private LinearLayout mLlH2Left;
    private TextView mTvH2LeftName;
    private TextView mTvH2LeftIntro;
    private LinearLayout mLlH2Right;
    private TextView mTvH2RightName;
    private TextView mTvH2RightIntro;
    private LinearLayout mLlH3Left;
    private TextView mTvH3LeftName;
    private TextView mTvH3LeftIntro;
    private LinearLayout mLlH3Center;
    private TextView mTvH3CenterName;
    private TextView mTvH3CenterIntro;
    private LinearLayout mLlH3Right;
    private TextView mTvH3RightName;
    private TextView mTvH3RightIntro;

    public Style6ViewHolder(View itemView,boolean isGroup) {
        super(itemView,isGroup);
        init(itemView);
    }

    public Style6ViewHolder(View itemView) {
        super(itemView,false);
        init(itemView);
    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        // Calls super first to keep the base setup before choosing the combined two-row layout.
        setLayoutResourceContent(R.layout.dtview_group_exhibition_item_h2h3);
    }

    /**
     * All fifteen lookups must match ids in the layout chosen in setupLayoutResId; a missing id
     * leaves its field null.
     */
    private void init(View itemView) {
        mLlH2Left = itemView.findViewById(R.id.ll_h2_left);
        mTvH2LeftName = itemView.findViewById(R.id.tv_h2_left);
        mTvH2LeftIntro = itemView.findViewById(R.id.tv_h2_left_intro);
        mLlH2Right = itemView.findViewById(R.id.ll_h2_right);
        mTvH2RightName = itemView.findViewById(R.id.tv_h2_right);
        mTvH2RightIntro = itemView.findViewById(R.id.tv_h2_right_intro);
        mLlH3Left = itemView.findViewById(R.id.ll_h3_left);
        mTvH3LeftName = itemView.findViewById(R.id.tv_h3_left);
        mTvH3LeftIntro = itemView.findViewById(R.id.tv_h3_left_intro);
        mLlH3Center = itemView.findViewById(R.id.ll_h3_center);
        mTvH3CenterName = itemView.findViewById(R.id.tv_h3_center);
        mTvH3CenterIntro = itemView.findViewById(R.id.tv_h3_center_intro);
        mLlH3Right = itemView.findViewById(R.id.ll_h3_right);
        mTvH3RightName = itemView.findViewById(R.id.tv_h3_right);
        mTvH3RightIntro = itemView.findViewById(R.id.tv_h3_right_intro);
    }

    @Override
    public void setData(@NonNull ExhibitionBean exhibitionBean) {
        super.setData(exhibitionBean);
        // Positions 0 and 1 fill the upper row left to right, 2 to 4 the lower row left, center,
        // right; the final argument is different in each of the five calls.
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 0, mLlH2Left, mTvH2LeftName, mTvH2LeftIntro, 9);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 1, mLlH2Right, mTvH2RightName, mTvH2RightIntro, 8);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 2, mLlH3Left, mTvH3LeftName, mTvH3LeftIntro, 12);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 3, mLlH3Center, mTvH3CenterName, mTvH3CenterIntro, 11);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 4, mLlH3Right, mTvH3RightName, mTvH3RightIntro, 10);
    }
}
