package com.alipay.mobile.commonui.widget;

/**
 * <p><b>This class is only for apuiview.jar or pure sdk view control, not for app base controls.</b></p>
 * 
 */
public interface APViewInterface {
    
    /**
     * visual style, default value is {@link #VISUAL_STYLE_NORMAL}
     * @see #VISUAL_STYLE_FLAT
     * @see #VISUAL_STYLE_NORMAL
     */
	
	//正常view的样式
    public static final int VISUAL_STYLE_NORMAL = 0x00000010;
    //平级view的样式
    public static final int VISUAL_STYLE_FLAT = 0x00000011;
}
