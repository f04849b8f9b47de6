/*
 * Binds an ExhibitionBean to a row of three entries, left, center and right, inside the base
 * exhibition holder. The constructors pass isGroup (false when omitted) to the base class and then
 * call init, which finds the nine child views and fixes the row size. setData then hands each
 * container with its title and intro views to ServiceItemClickUtil in left-to-right order.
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

public class Style3ViewHolder extends BaseExhibitionViewHolder<ExhibitionBean> {


    public Style3ViewHolder(View itemView,boolean isGroup) {
        super(itemView,isGroup);
        init(itemView);
    }

    public Style3ViewHolder(View itemView) {
        super(itemView,false);
        init(itemView);
    }
    /**
     * These fields have no initializers and stay null until init assigns them from itemView after
     * the base constructor returns.
     */
    private LinearLayout mLlLeft;
    private TextView mTvLeft;
    private TextView mTvLeftIntro;
    private LinearLayout mLlCenter;
    private TextView mTvCenterName;
    private TextView mTvCenterIntro;
    private LinearLayout mLLRight;
    private TextView mTvRight;
    private TextView mTvRightIntro;

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.dtview_group_exhibition_item_h3);
    }

    private void init(View itemView) {
        LinearLayout llItem = itemView.findViewById(R.id.ll_item);
        mLlLeft = itemView.findViewById(R.id.ll_left);
        mTvLeft = itemView.findViewById(R.id.tv_left);
        mTvLeftIntro = itemView.findViewById(R.id.tv_leftIntro);
        mLlCenter = itemView.findViewById(R.id.ll_center);
        mTvCenterName = itemView.findViewById(R.id.tv_centerName);
        mTvCenterIntro = itemView.findViewById(R.id.tv_centerIntro);
        mLLRight = itemView.findViewById(R.id.ll_right);
        mTvRight = itemView.findViewById(R.id.tv_right);
        mTvRightIntro = itemView.findViewById(R.id.tv_rightIntro);
        // Sized like the two-entry row whatever the entry count: a 1080-wide screen gives a 1080
        // by 432 pixel row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.40));
        llItem.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(@NonNull ExhibitionBean exhibitionBean) {
        super.setData(exhibitionBean);
        // The third argument counts 0, 1, 2 in left, center, right order.
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 0, mLlLeft, mTvLeft, mTvLeftIntro, 1);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 1, mLlCenter, mTvCenterName, mTvCenterIntro, 5);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 2, mLLRight, mTvRight, mTvRightIntro, 4);
    }
}
