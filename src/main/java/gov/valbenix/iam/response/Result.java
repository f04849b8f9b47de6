package gov.valbenix.iam.response;

import java.io.Serializable;

/**
 * A gateway reply: its code and message, the service serial number, and the data as JSON text,
 * which the typed results (AuthResult, UserResult, ...) parse in their deal methods.
 */
public class Result implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String code;
    protected String msg;
    protected String serviceSn;
    protected String resultData;

    public Result() {
    }

    public Result(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getServiceSn() {
        return serviceSn;
    }

    public void setServiceSn(String serviceSn) {
        this.serviceSn = serviceSn;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
