/*
 * View holder for one typed exhibition section with a header and a footer. The constructor finds
 * its views, inserting a header view into mFl and a footer view into mFlFooter, both made by
 * ItemStyleUtil from the item's Context. Binding through initItemData, styling through
 * initItemStyle and registering the header click callback are native. Two nested click listeners
 * keep this holder and can read that callback through access$000.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.ExhibitionTypeStyleInfo;
import com.midanor.dtview.utils.ItemStyleUtil;
import com.j2c.enhance.SoLoad371662184;

public class TypeExhibitionBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public constant with value 1; nothing in this class reads it.
     */
    public static final int SERVICE = 1;
    /**
     * Starts null; access$000 returns it as it stands, null included.
     */
    private onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;

    private boolean mIsShowMore;
    /**
     * Starts true, whereas mIsShowMore and mIsShowTitle start false and mImgResId starts at 0.
     */
    private boolean mIsTitleLeft = true;
    private FrameLayout mFl;
    private TextView mTvIntro;
    private View mVLeft;
    private View mLineLeft;
    private View mLineRight;
    private ImageView mIvIcon;
    private TextView mTvMore;
    private TextView mTvCenter;
    private boolean mIsShowTitle;
    private ImageView mIvMore;
    private LinearLayout mLlMore;
    private LinearLayout mLlItemHeader;
    private FrameLayout mFlFooter;
    private int mImgResId;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionBaseViewHolder.class);
    }

    // Accessor looked up by the natively implemented click listeners.
    static onExhibitionHeaderClickListener access$000(TypeExhibitionBaseViewHolder holder) {
        return holder.mOnExhibitionHeaderClickListener;
    }

    public TypeExhibitionBaseViewHolder(View itemView) {
        super(itemView);
        mFl = (FrameLayout) itemView.findViewById(R.id.fl);
        // The header is added before the lookups below, so any of their IDs that live inside the
        // header view can be found.
        mFl.addView(ItemStyleUtil.getItemHeaderView(itemView.getContext()));
        mTvIntro = (TextView) itemView.findViewById(R.id.tv_intro);
        mVLeft = itemView.findViewById(R.id.v_left);
        mLineLeft = itemView.findViewById(R.id.line_left);
        mLineRight = itemView.findViewById(R.id.line_right);
        mIvIcon = (ImageView) itemView.findViewById(R.id.iv_service);
        mTvMore = (TextView) itemView.findViewById(R.id.tv_more);
        mTvCenter = (TextView) itemView.findViewById(R.id.tv_center);
        mIvMore = (ImageView) itemView.findViewById(R.id.iv_more);
        mLlMore = (LinearLayout) itemView.findViewById(R.id.ll_more);
        mLlItemHeader = (LinearLayout) itemView.findViewById(R.id.ll_itemHeader);
        mFlFooter = (FrameLayout) itemView.findViewById(R.id.fl_footer);
        // Added after every lookup, so no field above refers to a view inside the footer.
        mFlFooter.addView(ItemStyleUtil.getItemFooterView(itemView.getContext()));

    }

    /**
     * Native binding of one ExhibitionWithTypeInfo.DataBean; the Java side only guarantees the
     * views above are found.
     */
    public native void initItemData(@NonNull final ExhibitionWithTypeInfo.DataBean dataBean, Context context);
    public native void initItemStyle(ExhibitionTypeStyleInfo style);
    /**
     * Callback for header clicks; a holder keeps at most one in mOnExhibitionHeaderClickListener.
     */
    public interface onExhibitionHeaderClickListener {
        void onExhibitionHeaderClick(View v);
    }
    /**
     * Native registration of the header click callback.
     */
    public native void setOnExhibitionHeaderClickListener(onExhibitionHeaderClickListener onExhibitionHeaderClickListener);
}
