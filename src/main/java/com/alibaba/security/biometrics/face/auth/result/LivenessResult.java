/*
 * Holds the outcome of one liveness session for serialization and logging: a result code from the
 * RESULT_* constants, the start and end times, identifiers, a quality image, an ordered list of
 * per-action results and a map of extensions. Callers fill it through the setters and can append
 * actions or bump the retry count as the session goes on. toString renders everything into one
 * multi-line report.
 */
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 活体检测结果
 *
 */
public class LivenessResult implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 成功
     */
    public static final int RESULT_SUCCESS = 0;
    /**
     * 中断
     */
    public static final int RESULT_INTERUPT = 100;
    /**
     * 相机初始化失败
     */
    public static final int RESULT_CAMERA_INIT_ERROR = 101;

    /**
     * 权限失败
     */
    public static final int RESULT_CAMERA_PERMISSION_DENIED = 102;
    /**
     * 硬件不支持
     */
    public static final int RESULT_DEVICE_UNSUPPORT = 103;
    /**
     * 上传失败
     */
    public static final int RESULT_UPLOAD_ERROR = 151;

    /**
     * 超时
     */
    public static final int RESULT_TIMEOUT = 150;

    /**
     * 算法错误
     */
    public static final int RESULT_ALG_SDK_ERROR = 152;

    /**
     * 像素不匹配
     */
    public static final int RESULT_CAMERA_NO_SUITABLE_PIXEL = 153;

    /**
     * cpu不支持
     */
    public static final int RESULT_UNSURPPORT_CPU = 154;
    /**
     * 系统版本过高
     */
    public static final int RESULT_OS_VERSION_HIGH = 155;
    /**
     * 系统版本过低
     */
    public static final int RESULT_OS_VERSION_LOW = 156;
    /**
     * 用户选择其他方式
     */
    public static final int RESULT_USER_SELECT_OTHER = 157;
    /**
     * 质量图不合格
     */
    public static final int RESULT_NO_QUALITY_IMAGE = 158;
    /**
     * 用户退出
     */
    public static final int RESULT_USER_EXIT = 159;
    /**
     * 未检测到脸
     */
    public static final int RESULT_NO_FACE = 160;
    /**
     * The RESULT_* codes use 0, 100–105, 150–163 and 200, and the ERROR_* constants below use 1–7.
     * The two sets share no value, so a caller has to know which set a given int comes from.
     */
    public static final int RESULT_MINE_TOO_MUCH = 161;
    /**
     * 多次重试多不通过
     */
    public static final int RESULT_RETRY_TOO_MUCH = 162;
    /**
     * 用户点击不重试
     */
    public static final int RESULT_USER_NOT_RETRY = 163;

    /**
     * 跳转到系统权限设置
     */
    public static final int RESULT_GOTO_SETTING = 105;

    /**
     * 未知错误
     */
    public static final int RESULT_UNKNOWN_ERROR = 200;

    /**
     * 没有前置摄像头
     */
    public static final int ERROR_INSPECT_NO_FRONT_CAMERA = 2;

    /**
     * 相机权限
     */
    public static final int ERROR_INSPECT_NO_PERMISSION_OF_CAMERA = 1;

    /**
     * 检测不到太好的尺寸
     */
    public static final int ERROR_INSPECT_NO_SUITABLE_RATIO = 3;

    /**
     * cpu不支持
     */
    public static final int ERROR_INSPECT_UNSURPPORT_CPU = 4;

    /**
     * Android系统版本过低
     */
    public static final int ERROR_ANDROID_VERSION_LOW = 6;

    /**
     * Android系统版本过高
     */
    public static final int ERROR_ANDROID_VERSION_HIGH = 5;


    /**
     * 跳转到密码页
     */
    public static final int ERROR_GO_PASSWORD_PAGE = 7;


    /**
     * 结果码
     */
    protected int r = 0;
    /**
     * Starts at "1.0" unless setV replaces it.
     */
    protected String v = "1.0"; //版本号
    /**
     * Starts at 0 and goes up by one for each increaseRetryTime call.
     */
    protected int rt = 0; //重拍次数
    /**
     * toString formats this through new Date(bt), so it is read as epoch milliseconds; if it is
     * never set, 0 prints as the epoch instant.
     */
    protected long bt; //开始时间戳
    protected long et; //结束时间戳
    protected String aid; //应用id
    protected String did; //设备号
    protected String isid;
    protected String uid; //用户身份id
    protected String sid; //活体检测的场景id
    protected ImageResult qi; //质量图
    /**
     * Starts as an empty list, so addActionResult works even when setAs is never called.
     */
    protected List<ActionResult> as = new ArrayList<ActionResult>();
    /**
     * May stay null; toString then prints "null" for the extensions.
     */
    protected HashMap<String, String> ex; //扩展结果
    protected String k;   //收集的结果加密的密钥
    protected String os; //操作系统标志
    protected String m; //手机型号

    public String getV() {
        return v;
    }

    public void setV(String version) {
        this.v = version;
    }

    public long getBt() {
        return bt;
    }

    public void setBt(long beginTime) {
        this.bt = beginTime;
    }

    public long getEt() {
        return et;
    }

    public void setEt(long endTime) {
        this.et = endTime;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String appId) {
        this.aid = appId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String deviceId) {
        this.did = deviceId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String userId) {
        this.uid = userId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sceneId) {
        this.sid = sceneId;
    }

    public ImageResult getQi() {
        return qi;
    }

    public void setQi(ImageResult qualityImage) {
        this.qi = qualityImage;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this result and in toString.
     */
    public List<ActionResult> getAs() {
        return as;
    }

    /**
     * Replaces the list by reference; after setAs(null), addActionResult throws
     * NullPointerException, while toString still copes.
     */
    public void setAs(List<ActionResult> actions) {
        this.as = actions;
    }

    public HashMap<String, String> getEx() {
        return ex;
    }

    public void setEx(HashMap<String, String> extensions) {
        this.ex = extensions;
    }

    public String getK() {
        return k;
    }

    public void setK(String encryptKey) {
        this.k = encryptKey;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getM() {
        return m;
    }

    public void setM(String model) {
        this.m = model;
    }

    public int getR() {
        return r;
    }

    /**
     * Expects one of the RESULT_* codes; the field starts at 0, which is RESULT_SUCCESS.
     */
    public void setR(int result) {
        this.r = result;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int retryTime) {
        this.rt = retryTime;
    }

    public void increaseRetryTime() {
        rt++;
    }

    /**
     * Appends to the end of the list, so actions keep the order in which they were recorded.
     */
    public void addActionResult(ActionResult actionResult) {
        as.add(actionResult);
    }

    @Override
    public String toString() {
        // A new formatter on every call means no SimpleDateFormat instance is shared between
        // threads. The pattern gives an 8-digit date, an underscore, then hours, minutes, seconds
        // and milliseconds in the device's default locale.
        DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss.SSS", Locale.getDefault());
        StringBuffer sb = new StringBuffer();
        // The legend inside the text only helps the reader; the code itself prints r as a plain
        // number.
        sb.append("LivenessResult [result=" + r + "(0:success,100:interupt,150:timeout,101:camera_init_fail," +
                "102:camera_no_permission,103:device_not_support,105:goto_setting, 200:unknown_error," +
                "153:pixel_not_suit,154:cpu_not_suit,155:os_too_high,156:os_too_low,157:user_choose_other," +
                "158:no_quality_image,159:user_exit),\n" +
                " version=" + v + ", retryTime=" + rt
                + " begintime=" + df.format(new Date(bt)) + ", endtime=" + df.format(new Date(et))
                + ",\n appID=" + aid + ", deviceid=" + did + ", userid=" + uid + ", sceneid=" + sid
                + ",\n qualityimage=" + qi + ",\n encryptKey=" + k + ",\n os=" + os + ", model=" + m);
        sb.append(",\n actions=[");
        // Guards against a list that setAs has set to null, so toString does not throw.
        if (as != null) {
            for (int i = 0; i < as.size(); i++) {
                // Each action goes on its own indented line and is printed through its own
                // toString.
                sb.append("\n          ").append(as.get(i));
            }
        }
        // Closes both the actions block and the outer bracket; the extensions map prints in
        // HashMap's own format.
        sb.append("\n          ],\n extensions=" + ex + "]");
        return sb.toString();
    }
}
