/*
 * Supplies one row per MenuItemBean for the menu list. Each row shows the item's text in the given
 * colour and an icon resolved through Hybrid.MENU_ICON. The adapter reads the caller's list
 * directly, so changes to that list appear after notifyDataSetChanged. Rows are recycled through a
 * ViewHolder kept in each view's tag, which avoids repeated findViewById lookups.
 */
package com.midanor.zhengwuwang.ddhybridengine.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.jupiter.R;
import com.bumptech.glide.Glide;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.bean.MenuItemBean;

import java.util.List;

public class RightMenuAdapter extends BaseAdapter {
    /**
     * This is a shared reference, not a copy, so the count and items always reflect the owner's
     * current list.
     */
    private List<MenuItemBean> mMenuItemBeanList;
    private Context mContext;
    private String mTextColor;

    public RightMenuAdapter(Context context, List<MenuItemBean> menuItemBeanList,String textColor) {
        mContext = context;
        mMenuItemBeanList = menuItemBeanList;
        mTextColor = textColor;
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
        // Item ids are just positions, so they do not stay stable when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated against the parent with attachToRoot false, so the ListView
        // attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTextView.setText(mMenuItemBeanList.get(position).text);
        // The colour string is parsed for each row, and Color.parseColor throws on an unparseable
        // value.
        holder.mTextView.setTextColor(Color.parseColor(mTextColor));
        // iconId is mapped to a drawable resource id, and Glide loads it into the possibly
        // recycled image view, replacing the icon a previous row set there.
        int drawableId = Hybrid.MENU_ICON.get(mMenuItemBeanList.get(position).iconId);
        Glide.with(mContext).load(drawableId).into(holder.mImageView);

        return convertView;
    }

    /**
     * A static nested holder keeps no reference to the adapter. It caches the two child views of a
     * single row.
     */
    static class ViewHolder {
        private TextView mTextView;
        private ImageView mImageView;

        public ViewHolder(View convertView) {
            mTextView = (TextView) convertView.findViewById(com.alibaba.jupiter.extension.R.id.tv_menu);
            mImageView = (ImageView) convertView.findViewById(com.alibaba.jupiter.extension.R.id.iv_menu);
        }
    }
}
