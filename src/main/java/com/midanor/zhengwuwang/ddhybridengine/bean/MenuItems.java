/*
 * Wraps a list of MenuItemBean entries and returns that same list, not a copy; getCount throws if
 * items was never set.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean;

import android.support.annotation.DrawableRes;

import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class MenuItems {
    private List<MenuItemBean> items;

    public int getCount() {
        return items.size();
    }

    public List<MenuItemBean> getMenuList() {
        return items;
    }

    public static class MenuBean {
        private String icon;
        private String text;

        public String getIcon() {
            return icon;
        }

        /**
         * Returns the same drawable whatever the icon field holds.
         */
        @DrawableRes
        public Integer getIconRes() {
            return R.mipmap.ic_normal_question;
        }

        public String getText() {
            return text;
        }
    }
}
