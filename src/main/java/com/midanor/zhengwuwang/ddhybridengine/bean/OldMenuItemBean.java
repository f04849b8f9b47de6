/*
 * Holds flags for showing the collection and share actions, plus a type and a url, as plain public
 * fields.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean;

@Deprecated
public class OldMenuItemBean {
    public boolean isShowCollection;
    public boolean isShowShare;
    public String type;
    public String url;
}
