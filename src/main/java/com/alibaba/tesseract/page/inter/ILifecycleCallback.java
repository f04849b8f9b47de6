package com.alibaba.tesseract.page.inter;

/**
 * 生命周期相关接口
 *
 */

public interface ILifecycleCallback {

    /**
     * 登录态失效回调
     * @return 返回值，true表示自己处理鉴权，false表示走默认流程
     */
    boolean onLoginInvaliad();

    /**
     * 自定义页面onresume事件
     */
    void onResume();
}
