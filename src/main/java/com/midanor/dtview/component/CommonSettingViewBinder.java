/*
 * Binds CommonSettingInfo rows to CommonSettingViewHolder views inflated from the common setting
 * layout. On every bind it applies a left margin and a click listener that are held on the binder,
 * so a setter call takes effect on the next bind of each row.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtview.R;
import com.midanor.dtview.bean.CommonSettingInfo;
import com.midanor.dtview.holder.CommonSettingViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class CommonSettingViewBinder extends ItemViewBinder<CommonSettingInfo, CommonSettingViewHolder> {

    /**
     * Overwritten by each onCreateViewHolder call and passed to initData on every bind.
     */
    private Context                                    mContext;
    private CommonSettingViewHolder.onSettingClickListener mOnSettingClickListener;

    /**
     * Stays 0 unless setMarginLeft is called, and is applied before initData on each bind.
     */
    private int mMarginLeft;

    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }

    public void setOnSettingClickListener(CommonSettingViewHolder.onSettingClickListener onSettingClickListener) {
        mOnSettingClickListener = onSettingClickListener;
    }

    @NonNull
    @Override
    protected CommonSettingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_common_setting_item, parent, false);
        mContext = root.getContext();
        return new CommonSettingViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonSettingViewHolder holder, @NonNull CommonSettingInfo commonSettingInfo) {
        holder.setMarginLeft(mMarginLeft);
        holder.initData(commonSettingInfo, mContext);
        // A null listener is skipped, so a rebound holder keeps whatever listener it was given
        // before.
        if (mOnSettingClickListener != null) {
            holder.setOnSettingClickListener(mOnSettingClickListener);
        }
    }
}
