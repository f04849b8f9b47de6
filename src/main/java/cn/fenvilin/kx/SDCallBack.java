package cn.fenvilin.kx;

/**
 * SDKCallback
 */

public interface SDCallBack {

    /**
     * status 1 open success, 2 open failed
     * @param status 状态码
     */
    void openStatus(int status);

}
