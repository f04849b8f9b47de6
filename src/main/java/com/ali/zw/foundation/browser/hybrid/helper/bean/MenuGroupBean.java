/*
 * Holds one menu group from a page: its background and text colours, the list of items, and the
 * IJSCallback kept for answering the page.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean;

import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

import java.util.ArrayList;

public class MenuGroupBean {
    public String backgroundColor;
    public String textColor;
    /**
     * The items use the MenuItemBean from the ddhybridengine package, not the one in this package.
     */
    public ArrayList<com.midanor.zhengwuwang.ddhybridengine.bean.MenuItemBean> itemList;
    public IJSCallback callback;
    public MenuGroupBean(String backgroundColor,String textColor,ArrayList<com.midanor.zhengwuwang.ddhybridengine.bean.MenuItemBean> itemList,IJSCallback callback){
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.itemList = itemList;
        this.callback = callback;
    }
}
