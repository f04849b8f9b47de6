package com.alibaba.gov.android.api.media.audio;

/**
 * Overloads add options step by step: a listener, then looping; pause, stop and seek act on the
 * current playback.
 */
public interface IZWAudioPlay {

    /**
     * 播放音频：
     *
     * @param path 音频文件路径
     */
    void play(String path);

    /***
     * 播放音频，可以设置监听
     * @param path 音频文件路径
     * */
    void play(String path, ZWAudioPlayListener listener);

    /**
     * 播放音频，可以设置监听和是否重复播放
     * @param path     音频文件路径
     * @param listener 回调接口
     * @param looping  是否重复播放
     */
    void play(String path, ZWAudioPlayListener listener, boolean looping);

    /**
     * 暂停音频
     */
    void pause();

    /**
     * 停止音频
     * */
    void stop();

    /**
     * seek音频
     * @param millis  指定seek的毫秒
     */
    void seek(long millis);
}
