/*
 * Process-wide static state and constants for the hybrid web container. It holds pending bridge
 * callbacks, media playback and recording objects, login URL lists, the share URL template, a menu
 * icon map and helpers for picture directories. Every field is static, so any activity that writes
 * a value overwrites it for all the others. The value also outlives the activity that set it,
 * until something resets it.
 */
package com.midanor.zhengwuwang.ddhybridengine;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import com.ali.zw.framework.ktx.StorageHelper;
import com.alibaba.jupiter.extension.R;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Hybrid {

    public static final String DEFAULT_SHARE_COVER = "";
    private static final String DIR_NAME = "hybrid";
    private static final String TEMP_DIR_NAME = "hybrid_temp";
    /**
     * Not final, so this key can be reassigned at runtime.
     */
    public static String SHREF_KEY_FORCE_REFRESH = "force refresh";
    public static String mediaId = "";
    public static String localAudioId = "";
    /**
     * Static fields like this one live beyond the activity that assigned them. A stored callback
     * keeps its captured objects reachable until the field is overwritten or cleared.
     */
    public static CallBackFunction sLoginCallBack;
    public static CallBackFunction sMenuCallback;
    public static CallBackFunction mCallBackFunction;
    public static boolean isNeedLogin;
    /**
     * The player, recorder, timer count and handler are single shared slots, so only one playback
     * or recording can be tracked at a time.
     */
    public static MediaPlayer mMediaPlayer;
    public static MediaRecorder recorder;
    public static int mTime;
    public static Handler mHandler;
    public static int LOADTIME = 0;
    /** Local broadcast of a page URL the container itself handles (sign-on and "openApp" links); extra "url". */
    public static final String INTENT_ACTION_OVERRIDE_URL = "com.midanor.zhengwuwang.ddhybridengine.OVERRIDE_URL";
    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws. The field itself
     * is not final and can be replaced with a whole new list.
     */
    public static List<String> PERSONAL_LOGIN_URLS = Arrays.asList(
            "http://personal.service-portal.example/sso/mobile.do?",
            "https://personal.service-portal.example/sso/mobile.do?",
            "https://app.service-portal.example/api/auth?needTitile=0",
            "http://personal.service-portal.example/sso/usp.do",
            "https://personal.service-portal.example/sso/usp.do",
            "http://203.0.113.10/sso/mobile.do?",
            "https://203.0.113.10/sso/mobile.do?",
            "http://203.0.113.11:8080/usp.do",
            "http://203.0.113.12/sso/mobile.do",
            "https://203.0.113.12/sso/mobile.do");
    public static List<String> SERVANT_LOGIN_OLD_URLS = Arrays.asList(
            "https://servant-old.service-portal.example/idm/servlet",
            "https://203.0.113.13/idm/servlet/auth/",
            "https://203.0.113.13/idm/webservice/authService?wsdl");
    public static List<String> SERVANT_LOGIN_URLS = Arrays.asList(
            "https://servant.service-portal.example/",
            "http://servant.service-portal.example/");
    public static List<String> LEGAL_LOGIN_URLS = Arrays.asList(
            "https://legal.service-portal.example/opensso/spsaehandler/metaAlias/sp",
            "http://legal.service-portal.example/opensso/spsaehandler/metaAlias/sp");
    /**
     * Four %s slots fill in order: title, descr, img and url. For example,
     * format(DOUBLE_SHARE_FORMAT, "T", "D", "I", "U") gives WORD_SHARE_URL +
     * "?title=T&descr=D&img=I&url=U". The values go in as given, with no encoding here.
     */
    public static final String DOUBLE_SHARE_FORMAT = BuildConfig.WORD_SHARE_URL + "?title=%s&descr=%s&img=%s&url=%s";
    /**
     * Double-brace initialisation creates an anonymous HashMap subclass. Two icons come from the
     * extension library's R and the rest from the app's R. Several keys share an icon:
     * "static_share" and "share" map to the same drawable, as do "static_star" and "unstar".
     */
    public static Map<String, Integer> MENU_ICON = new HashMap<String, Integer>() {
        {
            put("static_pingjia", R.drawable.ic_pingjia);
            put("static_subscibe", R.drawable.ic_weidingyue);
            put("static_share", com.eldero.android.zhejiang.activity.R.drawable.ic_share_kongxin);
            put("static_star", com.eldero.android.zhejiang.activity.R.drawable.ic_collection_kongxin);
            put("share", com.eldero.android.zhejiang.activity.R.drawable.ic_share_kongxin);
            put("star", com.eldero.android.zhejiang.activity.R.drawable.ic_collection_star);
            put("unstar", com.eldero.android.zhejiang.activity.R.drawable.ic_collection_kongxin);
        }
    };

    /**
     * Unlike getPictureDir, this does not create the directory, so callers must call mkdirs before
     * writing into it.
     */
    public static File getTempPictureDir(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), TEMP_DIR_NAME);
    }

    /**
     * hasRead is passed straight to StorageHelper. The directory is created on demand, but the
     * mkdirs result is ignored, so the returned File may still not exist.
     */
    public static File getPictureDir(Context context, boolean hasRead) {
        File picDir = StorageHelper.getAppPublicDir(context, Environment.DIRECTORY_PICTURES, true, hasRead);
        File file = new File(picDir, DIR_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

}
