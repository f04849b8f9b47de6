/*
 * Binds one two-column exhibition row. The constructor looks up the left and right panels and
 * their text views and fixes the row's size. The native initItemStyle and initItemData then apply
 * the style info and the data item. The package-level static getters let other classes in this
 * package reach the private left and right panels without widening the fields' access.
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

public class TypeExhibitionH2ViewHolder extends TypeExhibitionBaseViewHolder {
    private LinearLayout mLlItem;
    private LinearLayout mLlLeft;
    private TextView mTvLeft;
    private TextView mTvLeftIntro;
    private LinearLayout mLLRight;
    private TextView mTvRight;
    private TextView mTvRightIntro;

    // native method implementations live in the bundled library
    static {
        // Runs at class initialization, so the native style and data methods can be resolved
        // before any holder is bound.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", TypeExhibitionH2ViewHolder.class);
    }

    static LinearLayout getLlLeft(TypeExhibitionH2ViewHolder holder) {
        return holder.mLlLeft;
    }

    static LinearLayout getLlRight(TypeExhibitionH2ViewHolder holder) {
        return holder.mLLRight;
    }

    public TypeExhibitionH2ViewHolder(View itemView) {
        super(itemView);
        // Each lookup casts to its widget type: a view of another type throws ClassCastException
        // here, and a missing id leaves the field null.
        mLlItem = ((LinearLayout) itemView.findViewById(R.id.ll_item));
        mLlLeft = ((LinearLayout) itemView.findViewById(R.id.ll_left));
        mTvLeft = ((TextView) itemView.findViewById(R.id.tv_left));
        mTvLeftIntro = ((TextView) itemView.findViewById(R.id.tv_leftIntro));
        mLLRight = ((LinearLayout) itemView.findViewById(R.id.ll_right));
        mTvRight = ((TextView) itemView.findViewById(R.id.tv_right));
        mTvRightIntro = ((TextView) itemView.findViewById(R.id.tv_rightIntro));

        // Width is the full screen width and height is 40% of it, truncated to int: a 1080-pixel
        // screen gives 1080 by 432, and a 1081-pixel one also gives 432 because 432.4 is cut down.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.4));
        // Set once in the constructor, so a reused holder keeps this size across binds.
        mLlItem.setLayoutParams(layoutParams);
    }

    @Override
    public native void initItemStyle(ExhibitionTypeStyleInfo styleInfo);

    @Override
    public native void initItemData(@NonNull ExhibitionWithTypeInfo.DataBean dataBean, Context context);
}
