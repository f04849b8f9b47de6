/*
 * Holds one menu entry as five public final fields (id, icon id, text, type and url), each set
 * once by the constructor.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean;

public class MenuItemBean {
    final public String id;
    final public String iconId;
    final public String text;
    final public String type;
    final public String url;

    public MenuItemBean(String id, String iconId, String text, String type, String url) {
        this.id = id;
        this.iconId = iconId;
        this.text = text;
        this.type = type;
        this.url = url;
    }
}
