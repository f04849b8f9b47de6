/*
 * Holds one footer text string, null until set, with a plain getter and setter.
 */
package com.midanor.dtview.bean;

public class FooterInfo {
    private String tvFooterContent;

    public String getTvFooterContent() {
        return tvFooterContent;
    }

    public void setTvFooterContent(String tvFooterContent) {
        this.tvFooterContent = tvFooterContent;
    }
}
