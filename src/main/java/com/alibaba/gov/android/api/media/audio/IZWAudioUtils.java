package com.alibaba.gov.android.api.media.audio;

/**
 * getAudioLength takes no path, so it refers to state kept by the implementation, not the file
 * passed to getAudioType.
 */
public interface IZWAudioUtils {

    /**
     * 获取音频文件的格式
     *
     * @param filePath 音频文件
     * @return 音频格式
     */
    String getAudioType(String filePath);

    /**
     * 获取音频长度
     * @return 音频长度
     * */
    long getAudioLength();
}
