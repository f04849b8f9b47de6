/*
 * Supplies the rows of the navigation bar's right-hand menu from a list of MenuItemBean. Each row
 * shows the item's text in one shared colour, plus an icon whose resource id is found in
 * Hybrid.MENU_ICON by the item's iconId and loaded with Glide. Row views are recycled, and a
 * ViewHolder is kept in each view's tag so the child lookups run only once per view.
 */
package com.ali.zw.foundation.browser.hybrid.helper.widget;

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

/**
 * 描述：导航栏的右菜单数据适配器
 *
 */
public class RightMenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<MenuItemBean> mMenuItemBeanList;
    /**
     * This must be a string Color.parseColor accepts, such as "#333333". Otherwise getView throws
     * IllegalArgumentException for every row.
     */
    private String mTextColor;

    public RightMenuAdapter(Context context, List<MenuItemBean> menuItemBeanList, String textColor) {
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
        // The position doubles as the id, so ids stay tied to items only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates item_menu and stores its holder in the tag. A recycled row reads the
        // holder back instead of searching its children again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_menu, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTextView.setText(mMenuItemBeanList.get(position).text);
        viewHolder.mTextView.setTextColor(Color.parseColor(mTextColor));
        // The drawable resource id is looked up by the item's iconId and then loaded
        // asynchronously by Glide into the row's ImageView.
        int id = Hybrid.MENU_ICON.get(mMenuItemBeanList.get(position).iconId);
        Glide.with(mContext).load(id).into(viewHolder.mImageView);
        return convertView;
    }

    static class ViewHolder {
        private TextView mTextView;
        private ImageView mImageView;

        public ViewHolder(View view) {
            mTextView = view.findViewById(com.alibaba.jupiter.extension.R.id.tv_menu);
            mImageView = view.findViewById(com.alibaba.jupiter.extension.R.id.iv_menu);
        }
    }

}
