/*
 * Carries a card header's title and its optional "more" link settings. HeadTitleWithMore fills it
 * from component JSON through fastjson and hides the header when the title is empty.
 */
package com.ali.zw.biz.homepage.holder.bean;

public class HeadTitleBean {

    /**
     * 标题名称
     */
    private String title;

    /**
     * 更多名称
     */
    private String moreText;

    /**
     * 更多跳转
     */
    private String moreAction;

    /**
     * 是否显示更多
     */
    private boolean moreVisible;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    /**
     * Parsed as a URI and opened through an ACTION_VIEW intent when the more text is tapped.
     */
    public String getMoreAction() {
        return moreAction;
    }

    public void setMoreAction(String moreAction) {
        this.moreAction = moreAction;
    }

    public boolean isMoreVisible() {
        return moreVisible;
    }

    public void setMoreVisible(boolean moreVisible) {
        this.moreVisible = moreVisible;
    }
}
