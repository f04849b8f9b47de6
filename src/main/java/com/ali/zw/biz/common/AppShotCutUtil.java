package com.ali.zw.biz.common;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The unread-count badge on the app's launcher icon.
 */
public class AppShotCutUtil {

    /** Clears the badge (the app starts with no unread count shown). */
    public static void removeCount(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
