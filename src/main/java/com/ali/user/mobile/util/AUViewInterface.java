/*
 * Two int constants, one for the flat visual style and one for the card style.
 */
package com.ali.user.mobile.util;

public interface AUViewInterface {
    //平铺式
    public static final int VISUAL_STYLE_FLAT = 17;
    //卡片式
    public static final int VISUAL_STYLE_NORMAL = 16;
}
