/*
 * Stand-in for ShareSDK's Platform (closed SDK, not served): a social platform (Weibo, ...) that a
 * share or third-party login runs on. The built callers only pass it to their
 * PlatformActionListener.
 */
package cn.sharesdk.framework;

public class Platform {
}
