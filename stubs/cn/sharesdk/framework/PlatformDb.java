/*
 * Stand-in for ShareSDK's PlatformDb (closed SDK, not served): the data of the account authorised on
 * a platform. None is ever authorised here, so there is no user name.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserName() {
        return null;
    }
}
