/*
 * Binds one exhibition row made of two upper cells (left and right) and three lower cells (left,
 * center and right). Each cell is a LinearLayout with a name TextView and an intro TextView. The
 * constructor resolves all fifteen views once per holder, and the native initItemData fills them
 * from a DataBean. The numbered listener and Glide target classes keep a reference to this holder
 * and reach the five cell layouts through the static access methods.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.R;
import com.j2c.enhance.SoLoad371662184;

//2H+3H
public class TypeExhibitionH2H3ViewHolder extends TypeExhibitionBaseViewHolder{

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

    static {
        // Runs once when the class is initialized, so it has run before the constructor or
        // initItemData can be reached.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionH2H3ViewHolder.class);
    }

    // Accessors used by the native listener and target classes
    static LinearLayout access$000(TypeExhibitionH2H3ViewHolder holder) {
        return holder.mLlH2Left;
    }

    static LinearLayout access$100(TypeExhibitionH2H3ViewHolder holder) {
        return holder.mLlH2Right;
    }

    static LinearLayout access$200(TypeExhibitionH2H3ViewHolder holder) {
        return holder.mLlH3Left;
    }

    static LinearLayout access$300(TypeExhibitionH2H3ViewHolder holder) {
        return holder.mLlH3Center;
    }

    static LinearLayout access$400(TypeExhibitionH2H3ViewHolder holder) {
        return holder.mLlH3Right;
    }

    /**
     * The item layout must define every id looked up here. findViewById returns null for a missing
     * id, and the cast lets that null through until a later use of the field fails.
     */
    public TypeExhibitionH2H3ViewHolder(View itemView) {
        super(itemView);
        mLlH2Left = (LinearLayout) itemView.findViewById(R.id.ll_h2_left);
        mTvH2LeftName = (TextView) itemView.findViewById(R.id.tv_h2_left);
        mTvH2LeftIntro = (TextView) itemView.findViewById(R.id.tv_h2_left_intro);

        mLlH2Right = (LinearLayout) itemView.findViewById(R.id.ll_h2_right);
        mTvH2RightName = (TextView) itemView.findViewById(R.id.tv_h2_right);
        mTvH2RightIntro = (TextView) itemView.findViewById(R.id.tv_h2_right_intro);

        mLlH3Left = (LinearLayout) itemView.findViewById(R.id.ll_h3_left);
        mTvH3LeftName = (TextView) itemView.findViewById(R.id.tv_h3_left);
        mTvH3LeftIntro = (TextView) itemView.findViewById(R.id.tv_h3_left_intro);

        mLlH3Center = (LinearLayout) itemView.findViewById(R.id.ll_h3_center);
        mTvH3CenterName = (TextView) itemView.findViewById(R.id.tv_h3_center);
        mTvH3CenterIntro = (TextView) itemView.findViewById(R.id.tv_h3_center_intro);

        mLlH3Right = (LinearLayout) itemView.findViewById(R.id.ll_h3_right);
        mTvH3RightName = (TextView) itemView.findViewById(R.id.tv_h3_right);
        mTvH3RightIntro = (TextView) itemView.findViewById(R.id.tv_h3_right_intro);
    }

    /**
     * Native, so its name and parameters must stay as declared for the binding to resolve;
     * dataBean is required to be non-null.
     */
    @Override
    public native void initItemData(@NonNull ExhibitionWithTypeInfo.DataBean dataBean, Context context);
}
