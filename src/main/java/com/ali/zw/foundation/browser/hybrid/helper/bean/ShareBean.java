/*
 * Carries a share request from a page. It holds the button's text, its visible and clickable
 * flags, the URL, title, content and image to share, and the IJSCallback used to reply.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean;

import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

public class ShareBean {
    public String text;
    public boolean visible;
    public boolean clickable;
    public String shareUrl;
    public String titleStr;
    public String contentStr;
    public String imageStr;
    public IJSCallback callBackFunction;
    /**
     * Takes eight positional arguments, with four Strings in a row after the two booleans. The
     * order is text, visible, clickable, shareUrl, titleStr, contentStr, imageStr, callback.
     */
    public ShareBean(String text,boolean visible,boolean clickable,String shareUrl,String titleStr,String contentStr,String imageStr,IJSCallback callBackFunction){
        this.text = text;
        this.visible = visible;
        this.clickable = clickable;
        this.shareUrl = shareUrl;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
        this.imageStr = imageStr;
        this.callBackFunction = callBackFunction;

    }
}
