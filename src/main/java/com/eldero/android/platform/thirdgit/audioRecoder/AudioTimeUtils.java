package com.eldero.android.platform.thirdgit.audioRecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Names and times of the voice recordings. */
public class AudioTimeUtils {

	/** A recording's file name: the time it starts, as 20160504130709. */
	public static String getTimestamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	/** A length in milliseconds as minutes and seconds, 00:00. */
	public static String convertMilliSecondToMinute2(long millis) {
		long seconds = millis / 1000;
		return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
