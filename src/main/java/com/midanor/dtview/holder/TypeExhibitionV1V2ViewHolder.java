/*
 * Binds a row built from ten views found by id: an outer mLlItem and three groups, each a
 * LinearLayout with a title TextView and an intro TextView. The constructor looks them up and
 * sizes mLlItem, and unlike the Plus holders it takes no header click listener. The native
 * initItemData binds a DataBean, and the six companion classes, three Glide Bitmap targets and
 * three click listeners, each hold this holder as this$0.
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
import com.j2c.enhance.SoLoad371662184;

public class TypeExhibitionV1V2ViewHolder extends TypeExhibitionBaseViewHolder {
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
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", TypeExhibitionV1V2ViewHolder.class);
    }

    // 供 native 代码按名称调用的访问方法
    static LinearLayout access$000(TypeExhibitionV1V2ViewHolder x0) {
        return x0.mLlLeft;
    }

    /**
     * Each accessor is static and package-private because the $-named companion classes are
     * separate top-level classes in this package and cannot read these private fields themselves;
     * no accessor exists for the TextViews or for mLlItem.
     */
    static LinearLayout access$100(TypeExhibitionV1V2ViewHolder x0) {
        return x0.mLlUpperRight;
    }

    static LinearLayout access$200(TypeExhibitionV1V2ViewHolder x0) {
        return x0.mLlLowerRight;
    }

    public TypeExhibitionV1V2ViewHolder(View itemView) {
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

        // 根据屏幕宽度修改列表项高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.4));
        // Width is the full screen width and height is 40% of it, truncated by the int cast: a
        // 1080 px screen gives 1080 × 0.4 = 432, and a 1079 px screen gives 431.6, which is stored
        // as 431. This runs once per holder, so a reused holder keeps the size it got at creation.
        mLlItem.setLayoutParams(layoutParams);
    }

    @Override
    public native void initItemData(@NonNull ExhibitionWithTypeInfo.DataBean dataBean, Context context);


}
