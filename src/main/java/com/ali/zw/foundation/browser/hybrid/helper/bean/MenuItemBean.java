/*
 * An immutable menu entry; the constructor sets all five fields once.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean;

public class MenuItemBean {
    // ID
    public final String id;
    // ICON ID
    public final String iconId;
    // 标题
    public final String text;
    // 类型
    public final String type;
    // 地址
    public final String url;
    /**
     * All five parameters are Strings, so swapped arguments still compile; keep the order id,
     * iconId, text, type, url.
     */
    public MenuItemBean(String id, String iconId, String text, String type, String url) {
        this.id = id;
        this.iconId = iconId;
        this.text = text;
        this.type = type;
        this.url = url;
    }
}
