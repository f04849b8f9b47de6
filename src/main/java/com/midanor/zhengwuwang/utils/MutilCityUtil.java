/*
 * Sends the user to a home screen chosen by the integer stored under "CityTemplate", which
 * saveTemplateInfo writes from a fetched CityTemplateInfo and the turnTo and switch methods read
 * or receive. turnToIndexLoading and turnToIndexWelcome first look in the disk LRU cache for an
 * entry keyed by the hashed WXContant.sWeexUrl. On a hit they open WXMainActivity; otherwise they
 * set a location flag in com.midanor.hzzwfw.home.Constant and fall back to a native home. Template
 * 0, and any value outside 1–4, maps to this package's MainActivity, while 1–4 map to
 * com.midanor.hzzwfw.main.MainActivity. saveTemplateInfo must run before these calls for a new
 * template to take effect.
 */
package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtweex.activity.WXContant;
import com.midanor.dtweex.activity.WXMainActivity;
import com.ali.zw.foundation.weex.util.ZipFileUtil;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;

public class MutilCityUtil {

    /**
     * Reads the saved template, or 0 when none was ever saved, so a first run opens this package's
     * MainActivity; no location flag is set on this path.
     */
    public static void turnToIndex(Context context) {
        final int template = SharedPreferencesUtil.getInt("CityTemplate", 0);
        switchTemplate(context, template);
    }

    public static void turnToIndexLoading(Context context) {
        DiskLruCache.Snapshot snapshot = null;
        try {
            // Cache entries are keyed by the hashed Weex URL rather than the raw URL, so the
            // lookup must hash it the same way.
            String key = ZipFileUtil.hashKeyForDisk(WXContant.sWeexUrl);
            // A null cache leaves snapshot null, which sends control to the native fallback below;
            // openDiskLruCache is called once for the check and again for the lookup.
            if (ZipFileUtil.openDiskLruCache(context) != null) {
                snapshot = ZipFileUtil.openDiskLruCache(context).get(key);
            }
        } catch (IOException e) {
            // A read failure is only printed; snapshot stays null, so the user still reaches a
            // native home screen.
            e.printStackTrace();
        }
        // A non-null snapshot means a cached entry exists for the Weex URL; only its presence is
        // used, not its contents.
        if (snapshot != null ) {
            // Set before startActivity so the flag is already true when the Weex screen starts.
            WXContant.sWXShowLocation = true;
            Intent intent = new Intent(context, WXMainActivity.class);
            intent.putExtra("url", WXContant.sWeexUrl);
            intent.putExtra("mainFile", WXContant.sWeexMainFile);
            // Closed right after the existence check because nothing below reads the snapshot.
            snapshot.close();
            context.startActivity(intent);
        } else {
            // Same template read as turnToIndex, but each case also sets a location flag before
            // launching.
            final int template = SharedPreferencesUtil.getInt("CityTemplate", 0);
            switch (template) {
                case 0:
                    // Template 0 sets the default-home flag, while 1–4 set the new-home flag for
                    // the other MainActivity.
                    com.midanor.hzzwfw.home.Constant.sIsDefaultShowLocation = true;
                    context.startActivity(new Intent(context, MainActivity.class));
                    break;
                case 1:
                    com.midanor.hzzwfw.home.Constant.sIsNewShowLocation = true;
                    context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                    break;
                case 2:
                    com.midanor.hzzwfw.home.Constant.sIsNewShowLocation = true;
                    context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                    break;
                case 3:
                    com.midanor.hzzwfw.home.Constant.sIsNewShowLocation = true;
                    context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                    break;
                case 4:
                    com.midanor.hzzwfw.home.Constant.sIsNewShowLocation = true;
                    context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                    break;
                // Any unknown value, for example -1 or 7, is handled exactly like template 0.
                default:
                    com.midanor.hzzwfw.home.Constant.sIsDefaultShowLocation = true;
                    context.startActivity(new Intent(context, MainActivity.class));
                    break;
            }
        }
    }

    /**
     * Runs the same steps as turnToIndexLoading, so a change to one path must be copied to the
     * other to keep both entry points consistent.
     */
    public static void turnToIndexWelcome(Context context) {
        DiskLruCache.Snapshot snapshot = null;
        try {
            String key = ZipFileUtil.hashKeyForDisk(WXContant.sWeexUrl);
            if(ZipFileUtil.openDiskLruCache(context) != null) {
                snapshot = ZipFileUtil.openDiskLruCache(context).get(key);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (snapshot != null ) {
            WXContant.sWXShowLocation = true;
            Intent intent = new Intent(context, WXMainActivity.class);
            intent.putExtra("url", WXContant.sWeexUrl);
            intent.putExtra("mainFile",WXContant.sWeexMainFile);
            snapshot.close();
            context.startActivity(intent);
        } else {
            final int template = SharedPreferencesUtil.getInt("CityTemplate", 0);
            switch (template) {
                case 0:
                    com.midanor.hzzwfw.home.Constant.sIsDefaultShowLocation = true;
                    context.startActivity(new Intent(context, MainActivity.class));
                    break;
                case 1:
                    com.midanor.hzzwfw.home.Constant.sIsNewShowLocation = true;
                    context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                    break;
                case 2:
                    com.midanor.hzzwfw.home.Constant.sIsNewShowLocation = true;
                    context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                    break;
                case 3:
                    com.midanor.hzzwfw.home.Constant.sIsNewShowLocation = true;
                    context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                    break;
                case 4:
                    com.midanor.hzzwfw.home.Constant.sIsNewShowLocation = true;
                    context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                    break;
                default:
                    com.midanor.hzzwfw.home.Constant.sIsDefaultShowLocation = true;
                    context.startActivity(new Intent(context, MainActivity.class));
                    break;
            }
        }


    }

    /**
     * Both data and data.getData() must be non-null, since each of the three writes dereferences
     * them; the keys must match the ones read at the top of this class.
     */
    public static void saveTemplateInfo(CityTemplateInfo data) {
        SharedPreferencesUtil.putString("CityTitle", data.getData().getTitle4());
        SharedPreferencesUtil.putInt("CityTemplate", data.getData().getTemplate());
        SharedPreferencesUtil.putString("CityNews", data.getData().getNewsExtendFor());
    }

    /**
     * Same template-to-activity mapping as the fallback above, but without setting any location
     * flag and without checking the Weex cache.
     */
    public static void switchTemplate(Context context, int template) {
        switch (template) {
            case 0:
                context.startActivity(new Intent(context, MainActivity.class));
                break;
            case 1:
                context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                break;
            case 2:
                context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                break;
            case 3:
                context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                break;
            case 4:
                context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                break;
            default:
                context.startActivity(new Intent(context, MainActivity.class));
                break;
        }
    }

    /**
     * The bundle travels only to this package's MainActivity, for template 0 and unknown values;
     * templates 1–4 start the other MainActivity with no extras.
     */
    public static void switchTemplate(Context context, int template, Bundle bundle) {
        switch (template) {
            case 0:
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.putExtras(bundle);
                context.startActivity(intent1);
                break;
            case 1:
                context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                break;
            case 2:
                context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                break;
            case 3:
                context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                break;
            case 4:
                context.startActivity(new Intent(context, com.midanor.hzzwfw.main.MainActivity.class));
                break;
            default:
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * For 0 and unknown values this starts MainActivity through the fragment's activity field. For
     * 1–4 it starts nothing and instead asks the parent fragment to refresh its view. With no
     * parent the call does nothing. The parent must be a BaseFragment, or the cast throws
     * ClassCastException.
     */
    public static void switchTemplate(BaseFragment baseFragment, int template) {
        switch (template) {
            case 0:
                Intent intent = new Intent(baseFragment.activity, MainActivity.class);
                baseFragment.activity.startActivity(intent);
                break;
            case 1:
                if (baseFragment.getParentFragment() != null) {
                    ((BaseFragment) baseFragment.getParentFragment()).updateView();
                }
                break;
            case 2:
                if (baseFragment.getParentFragment() != null) {
                    ((BaseFragment) baseFragment.getParentFragment()).updateView();
                }
                break;
            case 3:
                if (baseFragment.getParentFragment() != null) {
                    ((BaseFragment) baseFragment.getParentFragment()).updateView();
                }
                break;
            case 4:
                if (baseFragment.getParentFragment() != null) {
                    ((BaseFragment) baseFragment.getParentFragment()).updateView();
                }
                break;
            default:
                Intent intent1 = new Intent(baseFragment.activity, MainActivity.class);
                baseFragment.activity.startActivity(intent1);
                break;
        }
    }

    /**
     * Only templates 1–4 start an activity; 0 and every other value fall through to default and do
     * nothing.
     */
    public static void switchDefaultTemplate(Context context, int template) {
        switch (template) {
            case 1:
                Intent intent = new Intent(context, com.midanor.hzzwfw.main.MainActivity.class);
                context.startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent(context, com.midanor.hzzwfw.main.MainActivity.class);
                context.startActivity(intent2);
                break;
            case 3:
                Intent intent1 = new Intent(context, com.midanor.hzzwfw.main.MainActivity.class);
                context.startActivity(intent1);
                break;
            case 4:
                Intent intent3 = new Intent(context, com.midanor.hzzwfw.main.MainActivity.class);
                context.startActivity(intent3);
                break;
            default:
                break;
        }
    }

}
