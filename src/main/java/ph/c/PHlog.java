/*
 * Static logging helpers: i writes through Log.d or to standard output, while d ignores its
 * arguments.
 */
package ph.c;

import android.util.Log;

/**
 * 打印日志通用类
 */
public class PHlog {

	/**
	 * 方法描述：打印日志，有标签时用Log.d，否则输出到控制台
	 * 
	 * @param data
	 */
	public static void i(String... data) {
		// Called with no arguments, data[0] throws and the catch leaves nothing logged.
		try {
			if (data.length > 1) {
				Log.d(data[0], data[1]);
			} else {
				System.out.println(data[0]);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * 方法描述：空实现，不打印日志
	 * 
	 * @param data
	 */
	public static void d(String... data) {
	}
}
