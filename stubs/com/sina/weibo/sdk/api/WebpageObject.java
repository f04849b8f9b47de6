// Stand-in for the closed Sina Weibo share SDK (com.sina.weibo.sdk): the members the app calls.
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public byte[] thumbData;
}
