/*
 * Gives DiffUtil a comparison between two lists of SubscribeExhibitionInfo.DataBean entries. The
 * constructor stores both lists, and the four native callbacks report the list sizes and compare
 * entries by position. DiffUtil asks for contents only on pairs that areItemsTheSame matched.
 */
package com.midanor.dtview.utils;

import android.support.v7.util.DiffUtil;

import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.j2c.enhance.SoLoad371662184;

import java.util.List;

public class SubscribeDiffUtil extends DiffUtil.Callback {
    private List<SubscribeExhibitionInfo.DataBean> mOldList;
    private List<SubscribeExhibitionInfo.DataBean> mNewList;

    static {
        // Runs once when the class is initialized, which comes before any constructor, so it
        // always precedes the native callbacks.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", SubscribeDiffUtil.class);
    }

    /**
     * Stores the lists as passed, not copies, so changing either list before DiffUtil finishes
     * changes what is compared.
     */
    public SubscribeDiffUtil(List<SubscribeExhibitionInfo.DataBean> oldList, List<SubscribeExhibitionInfo.DataBean> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public native int getOldListSize();

    @Override
    public native int getNewListSize();

    @Override
    public native boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    @Override
    public native boolean areContentsTheSame(int oldItemPosition, int newItemPosition) ;
}
