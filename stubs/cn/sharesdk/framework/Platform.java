/*
 * Stand-in for ShareSDK's Platform (closed SDK, not served): a social platform (Weibo, ...) that a
 * share or third-party login runs on. No platform app or key is here: no account is ever authorised
 * on it, so isValid is false and authorize ends in the listener's onError.
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    /** Whether an account is authorised on this platform. */
    public boolean isValid() {
        return false;
    }

    /** Whether to authorise through the platform's own app (single sign-on) rather than a web page. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        if (listener != null) {
            listener.onError(this, ACTION_AUTHORIZING, new IllegalStateException("no " + name + " app key in this build"));
        }
    }

    /** The authorised account's data. */
    public PlatformDb getDb() {
        return db;
    }
}
