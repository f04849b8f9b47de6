/*
 * Binds an ExhibitionBean to a two-by-two block of entries, two stacked on the left and two
 * stacked on the right. Both constructors call init once to collect the four container, title and
 * intro trios and to size the whole block. setData then gives each trio to ServiceItemClickUtil.
 * The fields are grouped by column, but positions are handed out row by row.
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

public class Style5ViewHolder extends BaseExhibitionViewHolder<ExhibitionBean> {

    private LinearLayout mLlUpperLeft;
    private TextView mTvUpperLeft;
    private TextView mTvUpperLeftIntro;
    private LinearLayout mLlLowerLeft;
    private TextView mTvLowerLeft;
    private TextView mTvLowerLeftIntro;
    private LinearLayout mLlUpperRight;
    private TextView mTvUpperRight;
    private TextView mTvUpperRightIntro;
    private LinearLayout mLlLowerRight;
    private TextView mTvLowerRight;
    private TextView mTvLowerRightIntro;

    public Style5ViewHolder(View itemView, boolean isGroup) {
        super(itemView,isGroup);
        init(itemView);
    }

    public Style5ViewHolder(View itemView) {
        super(itemView,false);
        init(itemView);
    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        // Calls super first to keep the base setup, then picks the layout holding the four cells.
        setLayoutResourceContent(R.layout.dtview_group_exhibition_item_v2v2);
    }

    private void init(View itemView) {
        LinearLayout llItem = itemView.findViewById(R.id.ll_item);
        mLlUpperLeft = itemView.findViewById(R.id.ll_upperLeft);
        mTvUpperLeft = itemView.findViewById(R.id.tv_upperLeft);
        mTvUpperLeftIntro = itemView.findViewById(R.id.tv_tv_upperLeftIntro);
        mLlLowerLeft = itemView.findViewById(R.id.ll_lowerLeft);
        mTvLowerLeft = itemView.findViewById(R.id.tv_lowerLeft);
        mTvLowerLeftIntro = itemView.findViewById(R.id.tv_lowerLeftIntro);
        mLlUpperRight = itemView.findViewById(R.id.ll_upperRight);
        mTvUpperRight = itemView.findViewById(R.id.tv_upperRight);
        mTvUpperRightIntro = itemView.findViewById(R.id.tv_upperRightIntro);
        mLlLowerRight = itemView.findViewById(R.id.ll_lowerRight);
        mTvLowerRight = itemView.findViewById(R.id.tv_lowerRight);
        mTvLowerRightIntro = itemView.findViewById(R.id.tv_lowerRightIntro);
        // One size covers all four cells together: a 1080-wide screen gives a block 1080 wide and
        // 432 high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.40));
        llItem.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(@NonNull ExhibitionBean exhibitionBean) {
        super.setData(exhibitionBean);
        // Positions run across rows: 0 upper left, 1 upper right, 2 lower left, 3 lower right, so
        // reordering these arguments changes which cell receives which position.
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 0, mLlUpperLeft, mTvUpperLeft, mTvUpperLeftIntro, 2);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 1, mLlUpperRight, mTvUpperRight, mTvUpperRightIntro, 6);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 2, mLlLowerLeft, mTvLowerLeft, mTvLowerLeftIntro, 3);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 3, mLlLowerRight, mTvLowerRight, mTvLowerRightIntro, 7);

    }
}
