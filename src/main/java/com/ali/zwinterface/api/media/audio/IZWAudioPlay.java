/*
 * Declares audio playback control: start playing a path, optionally with a listener and looping,
 * then pause, stop or seek.
 */
package com.ali.zwinterface.api.media.audio;

public interface IZWAudioPlay {
    void play(String path);
    void play(String path, ZWAudioPlayListener playListener);
    void play(String path, ZWAudioPlayListener playListener, boolean isLoop);
    void pause();
    void stop();
    void seek(long seekPosition);
}
