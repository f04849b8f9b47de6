package com.eldero.android.platform.utils;

public class AudioRecorder2Mp3Util {
}
