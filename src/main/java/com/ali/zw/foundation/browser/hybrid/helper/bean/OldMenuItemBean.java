/*
 * A plain mutable holder for a menu item's type and url, plus flags for showing share and
 * collection.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean;

/**
 * 弃用的条目bean
 */
@Deprecated
public class OldMenuItemBean {
    public String type;
    public String url;
    // show share
    public boolean isShowShare;
    // show collection
    public boolean isShowCollection;
}
