/*
 * Holds the views of one list row split into four panels named upper-left, lower-left, upper-right
 * and lower-right, each a LinearLayout with a title TextView and an intro TextView. The
 * constructor looks up all thirteen views once and sizes the row; the native initData then binds a
 * ServiceInfo.DataBean with a Context. Eight nested classes take this holder as this$0: four Glide
 * bitmap targets built with the bean and four click listeners built with the Context and the bean.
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

public class GroupExhibitionV2V2ViewHolder extends GroupBaseExhibitionViewHolder {
    /**
     * Outer row container, the only view the constructor resizes.
     */
    private LinearLayout mLlItem;
    /**
     * Only the four panel LinearLayouts are exposed, through access$000 to access$300; the
     * TextViews stay private.
     */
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

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                GroupExhibitionV2V2ViewHolder.class);
    }

    // Accessors looked up by the natively implemented image targets.
    static LinearLayout access$000(GroupExhibitionV2V2ViewHolder holder) {
        return holder.mLlUpperLeft;
    }

    static LinearLayout access$100(GroupExhibitionV2V2ViewHolder holder) {
        return holder.mLlUpperRight;
    }

    static LinearLayout access$200(GroupExhibitionV2V2ViewHolder holder) {
        return holder.mLlLowerLeft;
    }

    static LinearLayout access$300(GroupExhibitionV2V2ViewHolder holder) {
        return holder.mLlLowerRight;
    }

    public GroupExhibitionV2V2ViewHolder(View itemView) {
        super(itemView);
        // Each lookup is cast, so the layout must hold these IDs with these view types; a missing
        // ll_item would fail at setLayoutParams below.
        mLlItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        mLlUpperLeft = (LinearLayout) itemView.findViewById(R.id.ll_upperLeft);
        mTvUpperLeft =  (TextView) itemView.findViewById(R.id.tv_upperLeft);
        mTvUpperLeftIntro = (TextView) itemView.findViewById(R.id.tv_tv_upperLeftIntro);
        mLlLowerLeft = (LinearLayout) itemView.findViewById(R.id.ll_lowerLeft);
        mTvLowerLeft  = (TextView) itemView.findViewById(R.id.tv_lowerLeft);
        mTvLowerLeftIntro = (TextView) itemView.findViewById(R.id.tv_lowerLeftIntro);
        mLlUpperRight = (LinearLayout) itemView.findViewById(R.id.ll_upperRight);
        mTvUpperRight = (TextView) itemView.findViewById(R.id.tv_upperRight);
        mTvUpperRightIntro = (TextView) itemView.findViewById(R.id.tv_upperRightIntro);
        mLlLowerRight = (LinearLayout) itemView.findViewById(R.id.ll_lowerRight);
        mTvLowerRight = (TextView) itemView.findViewById(R.id.tv_lowerRight);
        mTvLowerRightIntro = (TextView) itemView.findViewById(R.id.tv_lowerRightIntro);
         // Height is screen width times 0.4, truncated by the int cast: a 1080-pixel screen gives
         // 1080 by 432, and 1079 gives 431.6, cut to 431.
         LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth(), (int) (Tools.getScreenWidth() * 0.4));
        mLlItem.setLayoutParams(layoutParams);
    }

    /**
     * Being an instance method, it can only run after the constructor, so every field above is
     * already set.
     */
    @Override
    public native void initData(@NonNull ServiceInfo.DataBean dataBean, Context context);
}
