package cn.com.norronix.zjmpay.thirdparty.dsbridge;

/**
 * Hands a native method's answer back to the page that called it through DWebView: a() is the
 * final answer (the page's callback is then dropped), b() an intermediate one (it stays).
 */
public interface CompletionHandler<T> {
    void a(T result);

    void b(T result);
}
