package com.alibaba.security.biometrics.face.auth.service.media;

/**
 * 服务接口类
 */

public interface IMediaService {

    /**
     * 播放语音
     *
     * @param meidaResourceId
     * @return 语音播放时长
     */
    int play(int meidaResourceId);

    /**
     * 播放语音
     *
     * @param meidaResourceId
     * @param callback        播放完毕监听器
     * @return 语音播放时长
     */
    int play(int meidaResourceId, MediaCallBack callback);

    /**
     * 销毁
     */
    void destroy();

    /**
     * 停止
     */
    void stop();

    /**
     * 语音静音
     *
     * @param state true:静音 false:不静音
     */
    void setMute(boolean state);


    /**
     * 是否静音
     *
     * @return 是否处于静音状态
     */
    boolean isMute();

    /**
     * 返回是否正在播放
     */
    boolean isPlaying();

}
