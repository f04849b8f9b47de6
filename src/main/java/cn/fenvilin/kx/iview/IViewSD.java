package cn.fenvilin.kx.iview;

/**
 * Describe: view 接口
 */
public interface IViewSD<T> {
    /**
     * 数据请求成功
     *
     * @param obj
     */
    void onSuccess(T obj);

    /**
     * 数据错误
     *
     * @param msg
     */
    void onError(String msg);
}
