package com.alipay.mobile.commonui.widget;

public interface APLineGroupItemInterface extends APViewInterface {
    
    /**
     * item position style.
     * NORMAL and LINE are defalut style, because them are defalut line and lineGroup
     * style respectively
     */
    public static final int NORMAL = 0x00000010;   //normal style
    /**
     * Position styles run in sequence after NORMAL (0x10), from 0x11 to 0x14.
     */
    public static final int TOP = 0x00000011;
    public static final int BOTTOM = 0x00000012;
    public static final int CENTER = 0x00000013;
    /**
     * LINE is the default style of a line group, as NORMAL is the default of a line.
     */
    public static final int LINE = 0x00000014;  //just a divider line
    
    /**
     * set position style, default value is NORMAL
     * @param position {@link #NORMAL}
     * @see #NORMAL
     * @see #TOP
     * @see #BOTTOM
     * @see #CENTER
     * @see #LINE
     */
    void setItemPositionStyle(int position);
    
    /**
     * line group item visual style, default value is {@link #VISUAL_STYLE_ROUND_CORNER}
     * @param visualStyle
     * @see #VISUAL_STYLE_ROUND_CORNER
     * @see #VISUAL_STYLE_LIST_ITEM
     */
    void setVisualStyle(int visualStyle);
    
    /**
     * get visibility of the item
     * @return visibility
     * @see android.view.View#VISIBLE
     * @see android.view.View#GONE
     * @see android.view.View#INVISIBLE
     */
    int getVisibility();
    
    /**
     * for line group corner
     */
    int VISUAL_STYLE_ROUND_CORNER = 0x00000010;
    /**
     * These share their numbers with NORMAL and TOP and with APViewInterface styles, so a value's
     * meaning depends on which setter gets it.
     */
    int VISUAL_STYLE_LIST_ITEM = 0x00000011;
}
