/*
 * Lays out a list item split into left and right blocks, each with a title and an intro text,
 * sized to the screen width. Bitmap targets and click listeners reach the left and right layouts
 * through the static accessors. The native initData binds the DataBean.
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

public class GroupExhibitionH2ViewHolder extends GroupBaseExhibitionViewHolder {
    /**
     * Outer container, resized in the constructor to a fixed aspect ratio.
     */
    private LinearLayout mLlItem;
    private LinearLayout mLlLeft;
    private TextView mTvLeft;
    private TextView mTvLeftIntro;
    private LinearLayout mLLRight;
    private TextView mTvRight;
    private TextView mTvRightIntro;

    static {
        // Class initialization runs this before any instance exists or any native method here is
        // called.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", GroupExhibitionH2ViewHolder.class);
    }

    // 供回调类访问左侧布局
    static LinearLayout access$000(GroupExhibitionH2ViewHolder holder) {
        return holder.mLlLeft;
    }

    // 供回调类访问右侧布局
    static LinearLayout access$100(GroupExhibitionH2ViewHolder holder) {
        return holder.mLLRight;
    }

    public GroupExhibitionH2ViewHolder(View itemView) {
        super(itemView);
        mLlItem = itemView.findViewById(R.id.ll_item);
        mLlLeft = itemView.findViewById(R.id.ll_left);
        mTvLeft = itemView.findViewById(R.id.tv_left);
        mTvLeftIntro = itemView.findViewById(R.id.tv_leftIntro);
        mLLRight = itemView.findViewById(R.id.ll_right);
        mTvRight = itemView.findViewById(R.id.tv_right);
        mTvRightIntro = itemView.findViewById(R.id.tv_rightIntro);
        // Width is the full screen width and height is 40% of it, truncated to int. For example,
        // 1080 gives 432, and 1081 gives 432.4, which truncates to 432.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.4));
        // Replacing the layout params sets the item size once per holder, whatever size the XML
        // declared.
        mLlItem.setLayoutParams(layoutParams);
    }

    @Override
    public native void initData(@NonNull ServiceInfo.DataBean dataBean, Context context);
}
