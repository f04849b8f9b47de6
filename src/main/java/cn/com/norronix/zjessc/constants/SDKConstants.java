/*
 * Shared constants: the SDK version string, user-facing Chinese error and prompt messages, and
 * integer codes for fingerprint operations and fingerprint status. Operation codes use the values
 * 1 to 4 and status codes use 5 to 8, so the two sets never share a value.
 */
package cn.com.norronix.zjessc.constants;

public class SDKConstants {


    public static final String VERSION_CODE = "2.0.6";

    /**
     * User-facing error messages kept as ready-to-show Chinese text.
     */
    public static final String ERROR_NOT_AREA = "您没有所属统筹区";
    public static final String ERROR_SERVICE = "服务异常，请稍后重试";
    public static final String ERROR_SESSION_INVALID = "会话已过期，请重试";
    public static final String ERROR_PLEASE_INIT_SDK = "请先初始化电子社保卡服务";

    public static final String PROMPT_PLEASE_INSTALL_ALIPAY = "请先安装支付宝";

    public static final String CANCLE_SET_FINGERPRINT = "取消了设置指纹支付";
    public static final String SUCCESS_SET_FINGERPRINT = "指纹支付设置成功";


    public static final String FINGERPRINT = "fingerprint";


    /**
     * 指纹操作类型
     */
    public final static int FINGERPRINT_STATUS_IS_HAS = 4;
    /**
     * Operation codes run from PRINT_FINGERPRINT at 1 up to 4.
     */
    public final static int VERIFYING_FINGERPRINT = 3;
    public final static int CLOSE_FINGERPRINT = 2;//关闭指纹支付
    public final static int PRINT_FINGERPRINT = 1;

    /**
     * 指纹状态
     */
    public final static int FINGERPRINT_STATUS_NO = 5;
    /**
     * Status codes continue upward from 5 without overlapping the operation codes.
     */
    public final static int FINGERPRINT_STATUS_TO = 6;
    public final static int FINGERPRINT_STATUS_HAS = 7;
    public final static int FINGERPRINT_STATUS_HAS_NOT = 8;

}
