package com.midanor.zhengwuwang.utils.swipemenulistview;

import android.content.Context;

/**
 * One button of a row's swipe menu: its title, title size (sp) and colour, background (a colour or
 * drawable resource) and width in pixels.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private String title;
    private int titleSize = 15;
    private int titleColor;
    private int background;
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() { return mContext; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getTitleSize() { return titleSize; }
    public void setTitleSize(int titleSize) { this.titleSize = titleSize; }
    public int getTitleColor() { return titleColor; }
    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }
    public int getBackground() { return background; }
    public void setBackground(int resId) { this.background = resId; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
}
