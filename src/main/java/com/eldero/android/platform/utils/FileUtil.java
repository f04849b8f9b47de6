package com.eldero.android.platform.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Files of the older app: its caches, saved pictures and camera shots. */
public class FileUtil {

	/** A file name for a picture address: the address with every character but letters and digits dropped. */
	public static String changeUrltoPath(String url) {
		return url == null ? "" : url.replaceAll("[^A-Za-z0-9]", "");
	}

	/** A new file for the camera to write a shot into. */
	public static File createTmpFile(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = context.getCacheDir();
		}
		dir.mkdirs();
		String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
		return new File(dir, name + ".jpg");
	}

	/** Deletes the file or folder at path, with all it holds. */
	public static void delFile(String path) {
		File f = new File(path);
		if (f.isDirectory()) {
			delAllFile(path);
		}
		f.delete();
	}

	/** Deletes what the folder at path holds, keeping the folder. */
	public static void delAllFile(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			delFile(f.getPath());
		}
	}

	/** Bytes in the file or folder. */
	public static long getFolderSize(File file) {
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getFolderSize(f);
			}
		}
		return size;
	}
}
