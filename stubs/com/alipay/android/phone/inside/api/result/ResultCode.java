// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.result.ResultCode):
// a result code value with its memo; two codes are equal when their values are.
package com.alipay.android.phone.inside.api.result;

public abstract class ResultCode {
    private final String value;
    private final String memo;

    protected ResultCode(String value, String memo) {
        this.value = value;
        this.memo = memo;
    }

    public String getValue() {
        return value;
    }

    public String getMemo() {
        return memo;
    }

    /** The memo of a code value by its ending: 9000 success, 8000 service unreachable. */
    protected static String memoOf(String value) {
        if (value != null && value.endsWith("_9000")) {
            return "成功";
        }
        if (value != null && value.endsWith("_8000")) {
            return "支付宝服务不可用";
        }
        return "";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResultCode && value != null && value.equals(((ResultCode) o).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
