/*
 * Stand-in for the closed CTID identity library (cn.galtatix.verification.lib_identify): the
 * answer of each library call, a code (0 success) with its value or a message.
 */
package cn.galtatix.verification.lib_identify.third;

public class Result<T> {
    public int code;
    public T value;
    public String msg;

    public Result(int code, T value, String msg) {
        this.code = code;
        this.value = value;
        this.msg = msg;
    }
}
