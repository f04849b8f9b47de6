/*
 * Binds a row with three panels: a left one and upper-right and lower-right ones, each with a
 * title and an intro TextView. The constructor caches every view and sizes the row to the screen
 * width. The native initData fills the row from a ServiceInfo.DataBean. Each of the six helper
 * classes $1 to $6 takes this holder and a bean: three are Glide bitmap targets and three are
 * click listeners.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;
import com.j2c.enhance.SoLoad371662184;

public class GroupExhibitionV1V2ViewHolder extends GroupBaseExhibitionViewHolder {


    /**
     * This is the outer row container, and its size is fixed in the constructor.
     */
    private LinearLayout mLlItem;
    private LinearLayout mLlLeft;
    private TextView mTvLeft;
    private TextView mTvLeftIntro;
    private LinearLayout mLlUpperRight;
    private TextView mTvUpperRight;
    private TextView mTvUpperRightIntro;
    private LinearLayout mLlLowerRight;
    private TextView mTvLowerRight;
    private TextView mTvLowerRightIntro;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                GroupExhibitionV1V2ViewHolder.class);
    }

    // Accessors called by name from the native target and listener classes
    static LinearLayout access$000(GroupExhibitionV1V2ViewHolder holder) {
        // This package-private static getter hands out the private left layout to the helper
        // classes. Its name and signature must not change.
        return holder.mLlLeft;
    }

    static LinearLayout access$100(GroupExhibitionV1V2ViewHolder holder) {
        // This getter returns the upper-right panel layout in the same way.
        return holder.mLlUpperRight;
    }

    static LinearLayout access$200(GroupExhibitionV1V2ViewHolder holder) {
        // This getter returns the lower-right panel layout in the same way.
        return holder.mLlLowerRight;
    }

    public GroupExhibitionV1V2ViewHolder(View itemView) {
        super(itemView);

        mLlItem = itemView.findViewById(R.id.ll_item);
        mLlLeft = itemView.findViewById(R.id.ll_left);
        mTvLeft = itemView.findViewById(R.id.tv_left);
        mTvLeftIntro = itemView.findViewById(R.id.tv_leftIntro);
        mLlUpperRight = itemView.findViewById(R.id.ll_upperRight);
        mTvUpperRight = itemView.findViewById(R.id.tv_upperRight);
        mTvUpperRightIntro = itemView.findViewById(R.id.tv_upperRightIntro);
        mLlLowerRight = itemView.findViewById(R.id.ll_lowerRight);
        mTvLowerRight = itemView.findViewById(R.id.tv_lowerRight);
        mTvLowerRightIntro = itemView.findViewById(R.id.tv_lowerRightIntro);

        // The width is the full screen width and the height is 40 percent of it, truncated by the
        // int cast. For example, a 1080 px wide screen gives a 1080 by 432 row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.4));
        mLlItem.setLayoutParams(params);
    }

    /**
     * The body of this method is native and is bound through the library loaded in the static
     * block above.
     */
    @Override
    native public void initData(@NonNull ServiceInfo.DataBean dataBean, Context context);
}
