package cn.fenvilin.kx.bean;

/**
 * The kx-api answer: a numeric code (200 success, 500 a business refusal whose data says why), the
 * server's message and the payload.
 */
public class SDBaseResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
