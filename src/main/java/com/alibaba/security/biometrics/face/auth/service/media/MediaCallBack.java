package com.alibaba.security.biometrics.face.auth.service.media;

/**
 * 播放完毕监听器
 */
public interface MediaCallBack {
    /**
     * 播放完毕
     */
    void onComplete();
}
