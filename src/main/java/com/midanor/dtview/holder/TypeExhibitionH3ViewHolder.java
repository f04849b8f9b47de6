/*
 * Binds one three-column exhibition row. The constructor looks up the left, center and right
 * panels with their name and intro text views and fixes the row's size. The native initItemStyle
 * and initItemData then apply the style info and the data item. Three package-level static getters
 * expose the private panels to other classes in this package, which receive the holder itself
 * rather than the views.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.ExhibitionTypeStyleInfo;
import com.j2c.enhance.SoLoad371662184;

public class TypeExhibitionH3ViewHolder extends TypeExhibitionBaseViewHolder {
    private LinearLayout mLlItem;
    private LinearLayout mLlLeft;
    private TextView mTvLeft;
    private TextView mTvLeftIntro;
    private LinearLayout mLlCenter;
    private TextView mTvCenterName;
    private TextView mTvCenterIntro;
    private LinearLayout mLLRight;
    private TextView mTvRight;
    private TextView mTvRightIntro;

    // native method implementations live in the bundled library
    static {
        // Runs at class initialization, so the native style and data methods can be resolved
        // before any holder is bound.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", TypeExhibitionH3ViewHolder.class);
    }

    /**
     * Static with an explicit holder argument; it returns whatever the ll_left lookup found, which
     * is null if the inflated layout lacks that id.
     */
    static LinearLayout getLlLeft(TypeExhibitionH3ViewHolder holder) {
        return holder.mLlLeft;
    }

    static LinearLayout getLlCenter(TypeExhibitionH3ViewHolder holder) {
        return holder.mLlCenter;
    }

    static LinearLayout getLlRight(TypeExhibitionH3ViewHolder holder) {
        return holder.mLLRight;
    }

    public TypeExhibitionH3ViewHolder(View itemView) {
        super(itemView);
        // Each lookup casts to its widget type: a view of another type throws ClassCastException
        // here, and a missing id leaves the field null.
        mLlItem = ((LinearLayout) itemView.findViewById(R.id.ll_item));
        mLlLeft = ((LinearLayout) itemView.findViewById(R.id.ll_left));
        mTvLeft = ((TextView) itemView.findViewById(R.id.tv_left));
        mTvLeftIntro = ((TextView) itemView.findViewById(R.id.tv_leftIntro));
        mLlCenter = ((LinearLayout) itemView.findViewById(R.id.ll_center));
        mTvCenterName = ((TextView) itemView.findViewById(R.id.tv_centerName));
        mTvCenterIntro = ((TextView) itemView.findViewById(R.id.tv_centerIntro));
        mLLRight = ((LinearLayout) itemView.findViewById(R.id.ll_right));
        mTvRight = ((TextView) itemView.findViewById(R.id.tv_right));
        mTvRightIntro = ((TextView) itemView.findViewById(R.id.tv_rightIntro));

        // The row takes the full screen width with a height of 40% of it, truncated: a 720-pixel
        // screen gives 720 by 288, and a 1080-pixel one gives 1080 by 432.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.4));
        // A null ll_item lookup would fail here with NullPointerException, so the layout must
        // contain it.
        mLlItem.setLayoutParams(layoutParams);
    }

    @Override
    public native void initItemStyle(ExhibitionTypeStyleInfo styleInfo);

    @Override
    public native void initItemData(@NonNull ExhibitionWithTypeInfo.DataBean dataBean, Context context);
}
