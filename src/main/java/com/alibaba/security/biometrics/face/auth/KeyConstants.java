/*
 * Names the string keys for configuration values, plus the int codes that a few of those keys
 * take. A key's identity is its string value, not the constant's name, and several differ:
 * KEY_MINE_THRESHOLD maps to a differently spelled string and KEY_NOFACE_THRSHOLD to a short one.
 * Changing any string therefore breaks values written under the old key.
 */
package com.alibaba.security.biometrics.face.auth;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers written below
 * add nothing, and implementing classes can use the names unqualified.
 */
public interface KeyConstants {

    public static final String KEY_TOKENID = "KEY_TOKENID";
    public static final String KEY_UID = "KEY_UID";
    public static final String KEY_USERNAME = "KEY_USERNAME";
    public static final String KEY_UPDATE_CONFIG = "KEY_UPDATE_CONFIG";
    public static final String KEY_APP_ID = "KEY_APP_ID";
    public static final String KEY_SUPPORT_X86 = "KEY_SUPPORT_X86";


    /**
     * From here some values switch to a K_ prefix while the names keep KEY_, so code matching on
     * the raw string must use the value.
     */
    public static final String KEY_MOTION_BLUR = "K_MOTION_BLUR";
    public static final String KEY_PREVIEW_WIDTH = "K_PREVIEW_WIDTH";
    public static final String KEY_PREVIEW_HEIGHT = "K_PREVIEW_HEIGHT";
    public static final String KEY_GUASSIAN_BLUR = "K_GUASSIAN_BLUR";
    public static final String KEY_ACTIVE_ACTION_THRESHOLD =
            "KEY_ACTIVE_ACTION_THRESHOLD";
    public static final String KEY_ACTION_COUNT = "KEY_ACTION_COUNT";
    public static final String KEY_PITCH_THRESHOLD = "KEY_PITCH_THRESHOLD";
    public static final String KEY_REQUEST_MSG = "KEY_REQUEST_MSG";
    public static final String KEY_MINE_THRESHOLD = "KEY_MINE_THRESHHOLD";
    public static final String KEY_NOTACTIVE_ACTION_THRESHOLD =
            "KEY_NOTACTIVE_ACTION_THRESHOLD";
    public static final String KEY_YAW_THRESHOLD = "KEY_YAW_THRESHOLD";
    public static final String KEY_DEVICEID = "KEY_DEVICEID";
    public static final String KEY_COMPRESS_QUALITY = "KEY_COMPRESS_QUALITY";
    public static final String KEY_LOG_IMAGES = "KEY_LOG_IMAGES";
    public static final String KEY_STRATEGY = "K_STRATEGY";
    public static final String KEY_NOFACE_THRSHOLD = "K_NF_T";
    public static final String KEY_RETRY_THRESHOLD = "K_RT_THRESHOLD";
    public static final String KEY_TIMEOUT = "K_TIMEOUT";
    public static final String KEY_SCENEID = "KEY_SCENEID";
    public static final String KEY_MIN_QUALITY = "KEY_MIN_QUALITY";
    // 是否提示
    public static final String KEY_SHOW_CHECK_DIALOG = "SHOW_CHECK_DIALOG";
    // 是否上传图片
    public static final String KEY_UPLOAD_IMG = "KEY_UPLOAD_IMG";
    // 角度
    public static final String KEY_ANGLE = "K_ANGLE";
    // 是否开启声音
    public static final String KEY_SOUNDON = "K_SOUNDON";
    // 选取图片的策略
    public static final String KEY_IMAGE_STRATEGY = "K_IMAGE_STRATEGY";
    // 单个动作的重试次数
    public static final String KEY_SINGLEACTION_RETRY_THRESHOLD = "K_SA_RETRY";
    // 总共的活体动作数目
    public static final String KEY_LIVE_ACTION_COUNT = "KEY_LIVE_ACTION_COUNT";
    /** 传感器采集数据间隔*/
    public static final String KEY_SENSORDATA_INTERVALS = "KEY_SENSORDATA_INTERVALS";
    // 导航相关
    public static final String KEY_STEP_NAV = "STEP_NAV";
    /**
     * Codes for the KEY_IMAGE_STRATEGY setting, numbered from 0.
     */
    public static final int IMAGE_STRATEGY_ALL = 0;
    public static final int IMAGE_STRATEGY_MIRROR = 1;
    public static final int IMAGE_STRATEGY_ATCTION = 2;
    
    public static final String KEY_BACK_CAMERA_CFG = "K_BACK_CAMERA_CFG";
    public static final String KEY_ROTATION_ANGLE_CFG = "K_ROTATION_ANGLE_CFG";
  //KEY for SDK TYPE Changeble
    public static final String KEY_SDK_TYPE= "SDK_TYPE";
    
    /**
     * Codes for the KEY_SDK_TYPE setting; only 0 and 1 are defined.
     */
    public static final int SDK_TYPE_MEGVII= 0;
    public static final int SDK_TYPE_DRAVELIN= 1;
    
    //TYPE for input: liveness or captcha
    public static final String KEY_ACTION_TYPE = "K_ACTION_T";
    /**
     * Codes for KEY_ACTION_TYPE, telling liveness apart from captcha input.
     */
    public static final int  ACTION_TYPE_LIVENESS = 0;
    public static final int  ACTION_TYPE_CAPTCHA = 1;

}
