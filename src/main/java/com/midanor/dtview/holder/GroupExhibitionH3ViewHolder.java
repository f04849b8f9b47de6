/*
 * Lays out a list item split into left, center and right blocks, each with a title and intro text,
 * sized from the screen width. Bitmap targets and click listeners reach the three layouts through
 * the static accessors. The native initData binds the DataBean.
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

public class GroupExhibitionH3ViewHolder extends GroupBaseExhibitionViewHolder {
    static {
        // Runs at class initialization, ahead of any constructor or native initData call.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", GroupExhibitionH3ViewHolder.class);
    }

    /**
     * Outer container whose size the constructor replaces with a screen-based width and height.
     */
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

    // 供回调类访问左侧布局
    static LinearLayout access$000(GroupExhibitionH3ViewHolder holder) {
        return holder.mLlLeft;
    }

    // 供回调类访问中间布局
    static LinearLayout access$100(GroupExhibitionH3ViewHolder holder) {
        return holder.mLlCenter;
    }

    // 供回调类访问右侧布局
    static LinearLayout access$200(GroupExhibitionH3ViewHolder holder) {
        return holder.mLLRight;
    }

    public GroupExhibitionH3ViewHolder(View itemView) {
        super(itemView);
        mLlItem = itemView.findViewById(R.id.ll_item);
        mLlLeft = itemView.findViewById(R.id.ll_left);
        mTvLeft = itemView.findViewById(R.id.tv_left);
        mTvLeftIntro = itemView.findViewById(R.id.tv_leftIntro);
        mLlCenter = itemView.findViewById(R.id.ll_center);
        mTvCenterName = itemView.findViewById(R.id.tv_centerName);
        mTvCenterIntro = itemView.findViewById(R.id.tv_centerIntro);
        mLLRight = itemView.findViewById(R.id.ll_right);
        mTvRight = itemView.findViewById(R.id.tv_right);
        mTvRightIntro = itemView.findViewById(R.id.tv_rightIntro);
        // Height is 40% of the full screen width, truncated. A 720 px screen gives 288, and a 1440
        // px screen gives 576. All three columns share this single height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.4));
        // Setting params here fixes the item size once per holder, overriding whatever size the
        // XML declared.
        mLlItem.setLayoutParams(layoutParams);
    }

    @Override
    public native void initData(@NonNull ServiceInfo.DataBean dataBean, Context context);
}
