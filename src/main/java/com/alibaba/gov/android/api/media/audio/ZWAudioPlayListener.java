/*
 * Callback for audio playback events, with one no-argument method each for start, pause, stop,
 * progress and completion.
 */
package com.alibaba.gov.android.api.media.audio;

/**
 * Progress is signalled without a position or duration, so a listener needing them must query the
 * player itself.
 */
public interface ZWAudioPlayListener {
    /**
     * 音频开始播放
     */
    void start();

    /**
     * 音频状态发生改变时调用
     */
    void pause();

    /**
     * 音频状态发生改变时调用
     */
    void stop();

    /**
     * 音频状态发生改变时调用
     */
    void progress();

    /**
     * 音状播放结束时调用
     */
    void completed();
}
