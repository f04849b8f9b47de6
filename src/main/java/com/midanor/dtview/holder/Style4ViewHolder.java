/*
 * Binds an ExhibitionBean to a row with one left entry beside a right column of two stacked
 * entries. The constructors call init after the base constructor to collect the three container,
 * title and intro trios and size the row. setData then gives each trio to ServiceItemClickUtil:
 * left first, then upper right, then lower right.
 */
package com.midanor.dtview.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.R;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.dtview.utils.ServiceItemClickUtil;

public class Style4ViewHolder extends BaseExhibitionViewHolder<ExhibitionBean> {

    public Style4ViewHolder(View itemView, boolean isGroup) {
        super(itemView, isGroup);
        init(itemView);
    }

    public Style4ViewHolder(View itemView) {
        super(itemView, false);
        init(itemView);
    }
    private LinearLayout mLlLeft;
    private TextView mTvLeft;
    private TextView mTvLeftIntro;
    private LinearLayout mLlUpperRight;
    private TextView mTvUpperRight;
    private TextView mTvUpperRightIntro;
    private LinearLayout mLlLowerRight;
    private TextView mTvLowerRight;
    private TextView mTvLowerRightIntro;

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        // Selects the layout with one left cell and two stacked right cells; the ids read in init
        // must exist in it, since findViewById returns null for a missing id.
        setLayoutResourceContent(R.layout.dtview_group_exhibition_item_v1v2);
    }

    /**
     * This init is public; calling it again re-reads every view and replaces the row's layout
     * params.
     */
    public void init(View itemView) {
        LinearLayout llItem = itemView.findViewById(R.id.ll_item);
        mLlLeft = itemView.findViewById(R.id.ll_left);
        mTvLeft = itemView.findViewById(R.id.tv_left);
        mTvLeftIntro = itemView.findViewById(R.id.tv_leftIntro);
        mLlUpperRight = itemView.findViewById(R.id.ll_upperRight);
        mTvUpperRight = itemView.findViewById(R.id.tv_upperRight);
        mTvUpperRightIntro = itemView.findViewById(R.id.tv_upperRightIntro);
        mLlLowerRight = itemView.findViewById(R.id.ll_lowerRight);
        mTvLowerRight = itemView.findViewById(R.id.tv_lowerRight);
        mTvLowerRightIntro = itemView.findViewById(R.id.tv_lowerRightIntro);
        // Height is 40% of the screen width, truncated: a width of 720 gives 288 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.40));
        llItem.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(@NonNull ExhibitionBean exhibitionBean) {
        super.setData(exhibitionBean);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 0, mLlLeft, mTvLeft, mTvLeftIntro, 1);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 1, mLlUpperRight, mTvUpperRight, mTvUpperRightIntro, 6);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 2, mLlLowerRight, mTvLowerRight, mTvLowerRightIntro, 7);
    }
}
