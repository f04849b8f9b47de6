/*
 * Stand-in for the MP3 recorder library (com.czt.mp3recorder, on JitPack, which this build does not
 * reach). The voice plugin only holds one; its recording goes through the app's own
 * AudioRecorder2Mp3Util.
 */
package com.czt.mp3recorder;

public class MP3Recorder {
}
