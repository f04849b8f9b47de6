/*
 * Status part shared by responses, holding a message and a nullable code; subclasses add their own
 * payload field on top of it.
 */
package cn.fenvilin.kx.bean;

import java.io.Serializable;

/**
 * 请求响应实体类
 **/
public class SDBaseHttpResponse implements Serializable {

    /** 请求失败 */
    public static final String ERROR_MSG = "请求失败";

    private static final int ERROR_CODE = -1;

    /** 请求消息 */
    private String message;

    /** 请求状态标识 */
    private Integer code;

    /**
     * Exposes the message field under the name msg, both here and in the setter.
     */
    public String getMsg() {
        return message;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public Integer getCode() {
        // A missing code reads as -1 here, while toString still prints the raw null.
        return code == null ? ERROR_CODE : code ;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "BaseHttpResponse{" +
                "msg='" + message + '\'' +
                ", code=" + code +
                '}';
    }

    /**
     * Only an explicit 200 counts as success; a null code returns false before any unboxing
     * happens.
     */
    public boolean checkSuccess() {
        return code != null && (200==code);
    }

}
