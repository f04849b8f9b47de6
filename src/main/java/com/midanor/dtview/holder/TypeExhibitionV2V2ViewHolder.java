/*
 * View holder for an exhibition row made of four corner containers, each with a title text and an
 * intro text. The constructor looks up every child view once and sizes the row from the screen
 * width. initItemData takes a data item and a Context, initItemStyle takes a style object, and
 * both are native. The four access methods return the corner containers.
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

public class TypeExhibitionV2V2ViewHolder extends TypeExhibitionBaseViewHolder {

    /**
     * Root row whose size the constructor sets; if it is missing from the inflated layout,
     * setLayoutParams throws NullPointerException.
     */
    private LinearLayout mLlItem;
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

    // Binds the native method bodies from the bundled library
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionV2V2ViewHolder.class);
    }

    // Accessors called by name from the native code of the helper classes
    static LinearLayout access$000(TypeExhibitionV2V2ViewHolder holder) {
        // Returns the upper-left container; access$100 to access$300 return the upper-right,
        // lower-left and lower-right containers in that order.
        return holder.mLlUpperLeft;
    }

    static LinearLayout access$100(TypeExhibitionV2V2ViewHolder holder) {
        return holder.mLlUpperRight;
    }

    static LinearLayout access$200(TypeExhibitionV2V2ViewHolder holder) {
        return holder.mLlLowerLeft;
    }

    static LinearLayout access$300(TypeExhibitionV2V2ViewHolder holder) {
        return holder.mLlLowerRight;
    }

    public TypeExhibitionV2V2ViewHolder(View itemView) {
        super(itemView);

        // Every lookup must match an id in the inflated item layout, because a missing id leaves
        // that field null.
        mLlItem = itemView.findViewById(R.id.ll_item);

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

        //item高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.4));
        // Width is the full screen width and height is 0.4 of it, truncated to int: a 1080 px wide
        // screen gives 1080 by 432 px, and a 1081 px screen gives 432.4, which truncates to 432.
        mLlItem.setLayoutParams(layoutParams);
    }

    /**
     * Native; a call throws UnsatisfiedLinkError while no body is bound.
     */
    @Override
    public native void initItemData(@NonNull ExhibitionWithTypeInfo.DataBean dataBean, Context context);

    /**
     * Also native, with the same UnsatisfiedLinkError outcome if it is called before a body is
     * bound.
     */
    @Override
    public native void initItemStyle(ExhibitionTypeStyleInfo style);
}
