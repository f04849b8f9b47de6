/*
 * List adapter over a fixed list of views. The count and items come straight from the list, and
 * each item's id is its position. getView hands back the stored view itself after padding it.
 */
package com.ali.zw.jupiter.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.jupiter.plugin.tools.NavMenuTools;

import java.util.List;

public class RightMenuAdapter extends BaseAdapter {
    private List<View> mMenuItemBeanList;
    private Context mContext;
    private String mTextColor;

    public RightMenuAdapter(Context context, List<View> menuItemBeanList, String textColor) {
        this.mContext = context;
        this.mMenuItemBeanList = menuItemBeanList;
        this.mTextColor = textColor;
    }

    @Override
    public int getCount() {
        return mMenuItemBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored. The padding centres the view in an 88x40dp cell: at density 2, a
        // 48x32px view gets (176-48)/2 = 64px on each side and (80-32)/2 = 24px at the top and
        // bottom.
        ImageView item = (ImageView) mMenuItemBeanList.get(position);
        int leftPadding = (dp2px(88) - item.getWidth()) / 2;
        int topPadding = (dp2px(40) - item.getHeight()) / 2;
        item.setPadding(leftPadding, topPadding, leftPadding, topPadding);
        return item;
    }

    static class ViewHolder {
        public LinearLayout parent;
        public ImageView imageView;

        /**
         * Adds the image view to the parent only if it is not already a child, so building a
         * holder twice does not add the view twice.
         */
        public ViewHolder(View parent, ImageView imageView) {
            this.parent = (LinearLayout) parent;
            this.imageView = imageView;
            if (this.parent.indexOfChild(this.imageView) < 0) {
                this.parent.addView(this.imageView);
            }
        }

    }

    private int dp2px(int value) {
        return NavMenuTools.dp2px(mContext, value);
    }
}
