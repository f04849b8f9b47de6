package com.eldero.android.platform.thirdgit.audioRecoder;

import android.os.Environment;

import java.io.File;

/** Where a recording is kept: its raw sound and its playable file, in the app's audio folder. */
public class AudioFileUtils {

	private static String folder() {
		File dir = new File(Environment.getExternalStorageDirectory(), "zhejiang/audio");
		dir.mkdirs();
		return dir.getPath();
	}

	public static String getRawFilePath(String name) {
		return folder() + File.separator + name + ".raw";
	}

	public static String getMp3FilePath(String name) {
		return folder() + File.separator + name + ".mp3";
	}
}
