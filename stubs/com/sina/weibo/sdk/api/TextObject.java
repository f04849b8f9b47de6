// Stand-in for the closed Sina Weibo share SDK (com.sina.weibo.sdk): the members the app calls.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
