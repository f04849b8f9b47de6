package ph.d;

/**
 * h5接收接口回调回写地址回调接口
 */
public interface CallbackHandle {
    /**
     * js交互后的路由地址
     * @param URL
     */
    void receivedURL(String URL);
}
