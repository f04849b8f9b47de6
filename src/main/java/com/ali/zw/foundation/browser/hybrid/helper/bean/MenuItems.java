/*
 * Wraps the list of MenuItemBean entries for a menu and exposes that list and its size. The nested
 * MenuBean pairs an icon name with its display text.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean;

import android.support.annotation.DrawableRes;

import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class MenuItems {

    private List<MenuItemBean> items;

    /**
     * Reads items directly, so items must be set before this is called.
     */
    public int getCount(){
        return items.size();
    }

    public List<MenuItemBean> getMenuList() {
        return items;
    }

    /**
     * Static nested class, so a MenuBean can be created without a MenuItems instance.
     */
    public static class MenuBean{
        private String icon;
        private String text;

        public String getIcon() {
            return icon;
        }

        public @DrawableRes Integer getIconRes() {
            // TODO: 根据icon 映射资源id，点击事件类型
            return R.mipmap.ic_normal_question;
        }

        public String getText() {
            return text;
        }
    }
}
