package com.midanor.zhengwuwang.utils.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows swipe left to show the buttons the menu creator gives each row. A row
 * snaps open when dragged past half its menu, else closed; a tap on the row is the list's item
 * click, a tap on a button the menu item click.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnMovingListener {
        void isMoving();

        void notMoving();
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnMovingListener mOnMovingListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnMovingLitener(OnMovingListener listener) {
        mOnMovingListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Wraps each row of the given adapter in a horizontal scroller: the row, then its menu. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HorizontalScrollView row = convertView instanceof HorizontalScrollView ? (HorizontalScrollView) convertView : null;
            View old = row == null ? null : ((ViewGroup) row.getChildAt(0)).getChildAt(0);
            View content = mAdapter.getView(position, old, parent);
            LinearLayout inner = new LinearLayout(getContext());
            inner.setOrientation(LinearLayout.HORIZONTAL);
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            int width = getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
            inner.addView(content, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            content.setOnClickListener(v -> performItemClick(v, position, mAdapter.getItemId(position)));
            final SwipeMenu menu = new SwipeMenu(getContext());
            menu.setViewType(mAdapter.getItemViewType(position));
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            int menuWidth = 0;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItem(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                if (item.getBackground() != 0) {
                    button.setBackgroundResource(item.getBackground());
                }
                button.setOnClickListener(v -> {
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                    ((HorizontalScrollView) v.getParent().getParent()).smoothScrollTo(0, 0);
                });
                inner.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
            // a row given back is used again, so the list does not hand it out once more without its content
            HorizontalScrollView scroller = row != null ? row : new HorizontalScrollView(getContext());
            scroller.removeAllViews();
            scroller.scrollTo(0, 0);
            scroller.setHorizontalScrollBarEnabled(false);
            scroller.addView(inner);
            final int openWidth = menuWidth;
            scroller.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (mOnMovingListener != null) {
                            mOnMovingListener.isMoving();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        HorizontalScrollView s = (HorizontalScrollView) v;
                        s.smoothScrollTo(s.getScrollX() > openWidth / 2 ? openWidth : 0, 0);
                        if (mOnMovingListener != null) {
                            mOnMovingListener.notMoving();
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            });
            return scroller;
        }

        @Override public boolean areAllItemsEnabled() { return mAdapter.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return mAdapter.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { mAdapter.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { mAdapter.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return mAdapter.getCount(); }
        @Override public Object getItem(int position) { return mAdapter.getItem(position); }
        @Override public long getItemId(int position) { return mAdapter.getItemId(position); }
        @Override public boolean hasStableIds() { return mAdapter.hasStableIds(); }
        @Override public int getItemViewType(int position) { return mAdapter.getItemViewType(position); }
        @Override public int getViewTypeCount() { return mAdapter.getViewTypeCount(); }
        @Override public boolean isEmpty() { return mAdapter.isEmpty(); }
    }
}
