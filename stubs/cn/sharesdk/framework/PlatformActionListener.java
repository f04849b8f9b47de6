/*
 * Stand-in for ShareSDK's PlatformActionListener (closed SDK, not served): how a platform action
 * (share, authorise, user info) ends: done with its result, failed, or cancelled.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
