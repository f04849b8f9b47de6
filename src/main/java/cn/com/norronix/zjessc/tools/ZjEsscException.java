/*
 * Unchecked exception that pairs its message with a string status code; the constants name the
 * codes for success, an expired session, a required version upgrade and a service error.
 */
package cn.com.norronix.zjessc.tools;

public class ZjEsscException extends RuntimeException {

    public static final String CODE_SUCCESS = "200";//成功

    public static final String CODE_SESSION_INVALID = "401";//会话失效

    public static final String CODE_ERROR_VERSION_UPGRADE = "505";//版本升级

    public static final String CODE_ERROR_SERVICE = "500";//服务异常

    /**
     * Public and mutable, and set from the constructor argument without any check against the
     * constants.
     */
    public String code;

    public ZjEsscException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ZjEsscException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
