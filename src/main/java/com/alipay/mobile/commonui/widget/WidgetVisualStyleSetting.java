/*
 * Holds one application-wide line-group visual style and pushes changes into an activity's
 * existing view tree. setVisualStyle walks every descendant of the window's root view and calls
 * setVisualStyle on each APLineGroupItemInterface it finds. It then stores the new value, which
 * getVisualStyle returns.
 */
package com.alipay.mobile.commonui.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 控件属性配置类。
 * 
 * <br>注意：需要在activity的oncreate函数中，super.oncreate语句以后或setContentView语句以后调用。否则无效;
 * <br>TODO:该类功能需要单测
 */
public class WidgetVisualStyleSetting {
    /**
     * Starts as round-corner style; only a setVisualStyle call with a non-null activity and a
     * different value changes it.
     */
    private static int visualStyle = APLineGroupItemInterface.VISUAL_STYLE_ROUND_CORNER;
    
    /**
     * 获取整个应用APLineGroupView相关控件的风格。
     * @return  1）{@link APLineGroupItemInterface#VISUAL_STYLE_ROUND_CORNER}：圆角风格
     *          2）{@link APLineGroupItemInterface#VISUAL_STYLE_LIST_ITEM}：直角风格
     */
    public static int getVisualStyle(){
        return visualStyle;
    }
    
    /**
     * 设置整个应用APLineGroupView相关控件的风格。<br> 注意：需要在activity的oncreate函数中，super.oncreate语句以后或setContentView
     * 语句以后调用。否则无效;
     * 
     * @param activity
     * @param visualStyle
     *            1）{@link APLineGroupItemInterface#VISUAL_STYLE_ROUND_CORNER}：圆角风格
     *            2）{@link APLineGroupItemInterface#VISUAL_STYLE_LIST_ITEM}：直角风格
     */
    public static void setVisualStyle(Activity activity, int visualStyle){
        if (null == activity) {
            return;
        }
        
        // Repeating the stored style returns early, so the tree is walked only on an actual
        // change.
        if (WidgetVisualStyleSetting.visualStyle == visualStyle) {
            return;
        }
        
        View rootView = activity.getWindow().getDecorView().getRootView();
        if (null != rootView) {
            if (rootView instanceof ViewGroup) {
                applyVisualStyle((ViewGroup) rootView, visualStyle);
            }
            
            // Stored only after the walk and only when a root view exists; a null activity leaves
            // the old value in place.
            WidgetVisualStyleSetting.visualStyle = visualStyle;
        }
    }
    
    /**
     * 层次遍历，为各元素设置VisualStyle
     * @param rootViewGroup
     * @param visualStyle
     */
    private static void applyVisualStyle(ViewGroup rootViewGroup, int visualStyle) {
        // Depth-first recursion: a line-group item that is also a ViewGroup is styled first and
        // then descended into.
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View view = rootViewGroup.getChildAt(i);
            if (view instanceof APLineGroupItemInterface) {
                ((APLineGroupItemInterface) view).setVisualStyle(visualStyle);
            }
            if (view instanceof ViewGroup) {
                applyVisualStyle((ViewGroup) view, visualStyle);
            }
        }
    }
}
