package com.midanor.dtview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.observer.ISubscribeItemHelper;

import java.util.List;

/**
 * Drag-to-sort for the subscribed-services grid: while dragging is on, a long press picks up a
 * service marked draggable and drops it on another draggable one; the adapter moves the item
 * (ISubscribeItemHelper.itemMoved). There is no swipe.
 */
public class SubscribeTouchHelper extends ItemTouchHelper.Callback {

    private final ISubscribeItemHelper mItemHelper;
    private final List<ExhibitionServiceBean> mData;
    private boolean mCanDrag = true;

    public SubscribeTouchHelper(ISubscribeItemHelper itemHelper, List<ExhibitionServiceBean> data) {
        mItemHelper = itemHelper;
        mData = data;
    }

    public void setCanDrag(boolean canDrag) {
        mCanDrag = canDrag;
    }

    private boolean isDraggable(int position) {
        return mData != null && position >= 0 && position < mData.size() && mData.get(position).isCanDrag();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!mCanDrag || !isDraggable(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (!isDraggable(from) || !isDraggable(to)) {
            return false;
        }
        mItemHelper.itemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
