/*
 * Holds the display settings for one main tab: the page URI it opens, whether it needs login, and
 * selected and unselected versions of its icon, text and text color. Icons can be supplied as
 * drawable names, drawable resource IDs or image URLs, and text colors as color resource IDs or
 * strings; the class only stores these and leaves the choice between them to whoever reads it.
 * Each getter and setter pair reads or writes one field with no validation.
 */
package com.alibaba.gov.android.api.tab;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

public class TabConfig {

    /**
     * Whether opening this tab requires login; false until setNeedLogin(true) is called.
     */
    private boolean needLogin;
    // 选中状态的 图标
    private String mSelectedDrawableName;
    // 未选中状态的图标
    private String mUnSelectedDrawableName;
    // 选中状态的 图标
    @DrawableRes
    private int mSelectedDrawableResId;
    // 未选中状态的图标
    @DrawableRes
    private int mUnSelectedDrawableResId;
    // tab 对应的页面
    private String mPageUri;
    // 选中状态的文字
    private String mSelectedText;
    // 未选中状态的文字
    private String mUnSelectedText;

    // 选中状态的文字颜色
    @ColorRes
    private int mSelectedTextColor;
    // 未选中状态的文字颜色
    @ColorRes
    private int mUnSelectedTextColor;


    private String mSelectedTextColorStr;
    private String mUnSelectedTextColorStr;


    /**
     * Icon image URLs, a third way to supply icons besides drawable names and resource IDs; null
     * until set.
     */
    private String mUnSelectedIconUrl;
    private String mSelectedIconUrl;


    public String getSelectedIconUrl() {
        return mSelectedIconUrl;
    }

    public void setSelectedIconUrl(String selectedIconUrl) {
        mSelectedIconUrl = selectedIconUrl;
    }

    public String getSelectedText() {
        return mSelectedText;
    }

    public void setSelectedText(String selectedText) {
        this.mSelectedText = selectedText;
    }

    public String getUnSelectedText() {
        return mUnSelectedText;
    }

    public void setUnSelectedText(String unSelectedText) {
        this.mUnSelectedText = unSelectedText;
    }

    public String getUnSelectedIconUrl() {
        return mUnSelectedIconUrl;
    }

    public void setUnSelectedIconUrl(String unSelectedIconUrl) {
        this.mUnSelectedIconUrl = unSelectedIconUrl;
    }

    /**
     * The resource-ID getters return 0 when nothing was set, because int fields default to zero.
     */
    public int getSelectedDrawableResId() {
        return mSelectedDrawableResId;
    }

    public void setSelectedDrawableResId(int selectedDrawableResId) {
        this.mSelectedDrawableResId = selectedDrawableResId;
    }

    public int getUnSelectedDrawableResId() {
        return mUnSelectedDrawableResId;
    }

    public void setUnSelectedDrawableResId(int unSelectedDrawableResId) {
        this.mUnSelectedDrawableResId = unSelectedDrawableResId;
    }

    public int getSelectedTextColor() {
        return mSelectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.mSelectedTextColor = selectedTextColor;
    }

    public int getUnSelectedTextColor() {
        return mUnSelectedTextColor;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.mUnSelectedTextColor = unSelectedTextColor;
    }

    public void setSelectedTextColorStr(String textColorStr) {
        this.mSelectedTextColorStr = textColorStr;
    }

    public void setUnSelectedTextColorStr(String textColorStr) {
        this.mUnSelectedTextColorStr = textColorStr;
    }

    public String getSelectedTextColorStr() {
        return mSelectedTextColorStr;
    }

    public String getUnSelectedTextColorStr() {
        return mUnSelectedTextColorStr;
    }

    public String getSelectedDrawableName() {
        return mSelectedDrawableName;
    }

    public void setSelectedDrawableName(String selectedDrawableName) {
        this.mSelectedDrawableName = selectedDrawableName;
    }

    public String getUnSelectedDrawableName() {
        return mUnSelectedDrawableName;
    }

    public void setUnSelectedDrawableName(String unSelectedDrawableName) {
        this.mUnSelectedDrawableName = unSelectedDrawableName;
    }

    /**
     * URI of the page this tab opens, stored exactly as given without parsing.
     */
    public String getPageUri() {
        return mPageUri;
    }

    public void setPageUri(String pageUri) {
        this.mPageUri = pageUri;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

}
