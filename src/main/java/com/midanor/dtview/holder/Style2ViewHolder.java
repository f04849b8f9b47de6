/*
 * Binds an ExhibitionBean to a row of two side-by-side entries inside the base exhibition holder.
 * Both constructors look up the left and right views once in init, and each later setData call
 * hands every container, title and intro trio to ServiceItemClickUtil.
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

public class Style2ViewHolder extends BaseExhibitionViewHolder<ExhibitionBean> {

    private LinearLayout mLlLeft;
    private TextView mTvLeft;
    private TextView mTvLeftIntro;
    private LinearLayout mLLRight;
    private TextView mTvRight;
    private TextView mTvRightIntro;

    public Style2ViewHolder(View itemView, boolean isGroup) {
        super(itemView, isGroup);
        init();
    }

    public Style2ViewHolder(View itemView) {
        super(itemView, false);
        init();
    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        // Super runs first so the base setup is kept, then the content layout with the two entries
        // is chosen.
        setLayoutResourceContent(R.layout.dtview_group_exhibition_item_h2);
    }

    private void init() {
        LinearLayout llItem = itemView.findViewById(R.id.ll_item);
        mLlLeft = itemView.findViewById(R.id.ll_left);
        mTvLeft = itemView.findViewById(R.id.tv_left);
        mTvLeftIntro = itemView.findViewById(R.id.tv_leftIntro);
        mLLRight = itemView.findViewById(R.id.ll_right);
        mTvRight = itemView.findViewById(R.id.tv_right);
        mTvRightIntro = itemView.findViewById(R.id.tv_rightIntro);
        // The row is as wide as Tools.getScreenWidth() and 40% as tall, cast to int: a width of
        // 1079 gives 431.6, so 431 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.40));
        llItem.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(@NonNull ExhibitionBean exhibitionBean) {
        super.setData(exhibitionBean);
        // The third argument is 0 for the left entry and 1 for the right; the last argument
        // differs per entry.
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 0, mLlLeft, mTvLeft, mTvLeftIntro, 1);
        ServiceItemClickUtil.applyServiceItem(this, exhibitionBean, 1, mLLRight, mTvRight, mTvRightIntro, 4);

    }

}
