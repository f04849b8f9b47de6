package com.eldero.android.zhejiang.application.control.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter of three row kinds: mHeaderCount header rows, then the content rows, then
 * mBottomCount bottom rows. A subclass sets the counts, makes each kind's holder and binds them.
 */
public abstract class BaseMultipleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    protected LayoutInflater mLayoutInflater;
    protected int mHeaderCount;
    protected int mBottomCount;

    public BaseMultipleItemAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public abstract RecyclerView.ViewHolder onCreateHeaderView(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentView(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateBottomView(ViewGroup parent);

    public abstract int getContentItemCount();

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        }
        if (position >= mHeaderCount + getContentItemCount()) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            return onCreateHeaderView(parent);
        }
        if (viewType == ITEM_TYPE_BOTTOM) {
            return onCreateBottomView(parent);
        }
        return onCreateContentView(parent);
    }

    @Override
    public int getItemCount() {
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }
}
