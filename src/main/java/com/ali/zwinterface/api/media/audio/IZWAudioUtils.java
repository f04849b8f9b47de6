/*
 * Declares queries for an audio file's type by path and for an audio length.
 */
package com.ali.zwinterface.api.media.audio;

public interface IZWAudioUtils {
    String getAudioType(String path);
    long getAudioLength();
}
