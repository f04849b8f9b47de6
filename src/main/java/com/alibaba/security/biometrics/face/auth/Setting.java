/*
 * Holds the process-wide defaults for the face check: the version string, thresholds, timeouts and
 * counts. Most fields are public static and not final, so any code can overwrite them at run time
 * and every later reader sees the new value.
 */
package com.alibaba.security.biometrics.face.auth;

public class Setting {
    // 版本号
    public static final String VERSION =
            "1.4.0.15" + " 20161114";

    // debug模式
    public static boolean DEBUG = false;
    // 是否显示错误码
    public static boolean SHOW_ERROR_ONDIALOG = false;
    // 动作活动的阈值
    public static float DEFAULT_ACTIVE_ACTION_THRESHOLD = 1.1f;
    // 不动的阈值
    public static float DEFAULT_NOTACTIVE_ACTION_THRESHOLD = 1.5f;
    // 没有人脸的容忍数
    public static int DEFAULT_NOTFACE_THRESHOLD = 5;
    // 默认的左右角度偏离中心点偏幅度
    public static float DEFAULT_YAW_THRESHOLD = 0.10f;
    // 默认的俯仰角度偏离中心点偏幅度
    public static float DEFAULT_PITCH_THRESHOLD = 0.10f;
    // 默认可以重试的次数
    public static int DEFAULT_RETRY_TIMES_THRESHOLD = 4;
    // 默认的mine阈值
    public static int DEFAULT_MINES_THRESHOLD = 1;
    // 默认的超时时间
    public static int DEFAULT_TIMEOUT = 30;
    /**
     * static final boolean constants are inlined at compile time into the classes that read them,
     * so changing this requires rebuilding those classes as well.
     */
    public static final boolean FACE_CAPTURE_REGION = false;
    // 默认的可以开始活体识别的最小人脸尺寸
    public static int DEFAULT_MINFACE = 100;
    // 默认的质量阈值
    public static int DEFAULT_QUALITY_THRESHOLD = 25;
    // 默认轻度模糊度阈值
    public static float DEFAULT_GUASSIAN_BLUR_THRESHOLD = 0.8f;
    // 默认中度模糊度阈值
    public static float DEFAULT_MOTION_BLUR_THRESHOLD = 1.0f;
    // 默认的光线阈值
    public static float DEFAULT_BRIGHTNESS_THRESHOLD = 40.0f;
    // 默认的输出图片品质
    public static int DEFAULT_COMRESS_QUALITY = 80;
    // 默认的降级时间
    public static int DEFAULT_DEGRADE_TIME = 15000;
    // 设备的默认角度
    public static final int DEVICE_ANGLE = 35;
    public static final boolean FACE_REGION = false;
    // 太近、太远的判断阈值
    public static float TOO_CLOSE_THRESHOLD = 0.6f;
    public static float TOO_FAR_THRESHOLD = 0.3f;

    // 默认的传感器采集数据间隔
    public static int DEFAULT_SENSORDATA_INTERVALS = 0;

    // 人脸检测速度阈值
    public static final int DETECT_FACE_SPEED_SHRESHOLD = 1000;
    // 加密用的种子
    public static final String DETECT_FACE_DES_SEED = "uftwdboQGqE=";
    // 检测策略的数目
    public static final int DETECT_STRATEGY_COUNT = 5;
    // 默认动作的个数
    public static final int DEFAULT_DETECT_ACTION_COUNT = 2;

    // 保留的历史图片数
    public static final int DETECT_IMAGE_HISTORY_COUNT = 30;
    //屏幕外提醒对话框倒计时
	public static int DEFAULT_NAV_DIALOG_TIMEOUT =3;
	//结束的广播
	public static final String BROADCAST_FLAG_AUTOCLOSE = "android.broad.autoclose";
}
