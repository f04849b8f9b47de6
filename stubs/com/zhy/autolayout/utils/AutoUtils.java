// Stand-in for AutoLayout's com.zhy.autolayout.utils.AutoUtils (not served by any registry):
// autoSize scales a view's pixel width, height and padding by screen width / design width, where the
// design width is the manifest meta-data "design_width"; without it views keep their sizes.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {

    private static int sDesignWidth = -1;

    public static void autoSize(View view) {
        int designWidth = designWidth(view.getContext());
        if (designWidth <= 0) {
            return;
        }
        float scale = view.getResources().getDisplayMetrics().widthPixels / (float) designWidth;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = Math.round(lp.width * scale);
            }
            if (lp.height > 0) {
                lp.height = Math.round(lp.height * scale);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
    }

    private static int designWidth(Context context) {
        if (sDesignWidth < 0) {
            sDesignWidth = 0;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    sDesignWidth = info.metaData.getInt("design_width", 0);
                }
            } catch (PackageManager.NameNotFoundException e) {
                sDesignWidth = 0;
            }
        }
        return sDesignWidth;
    }
}
