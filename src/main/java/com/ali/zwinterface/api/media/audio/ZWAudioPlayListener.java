/*
 * Callbacks for playback events, covering start, progress, pause, stop and completion.
 */
package com.ali.zwinterface.api.media.audio;

public interface ZWAudioPlayListener {
    void progress();            //播放中
    void stop();               //停止
    void pause();                   //暂停
    void completed();               //播放完毕
    void start();                   //开始播放
}
