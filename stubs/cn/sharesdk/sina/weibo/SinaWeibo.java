/*
 * Stand-in for ShareSDK's Sina Weibo platform (closed SDK, not served): its name, by which
 * ShareSDK.getPlatform finds it.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
