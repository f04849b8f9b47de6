package com.alibaba.gov.android.foundation.utils;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class Picture2StringUtil {

	/**
	 * 把图片从bitmap转换为String，并且25K内
	 *
	 * @param bitmap
	 * @return
	 */
	public static String convertBitmap2String(Bitmap bitmap) {
		// Null is returned if compression or encoding throws, including on a null bitmap.
		String img = null;
		try {
			// 初始化质量100
			int options = 100;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// 当超过25K的时候，循环压缩
			while (baos.toByteArray().length / 1024 > 25 && options >= 50) {
				Log.d("_zj", "压缩前的大小：" + baos.toByteArray().length / 1024);
				// 重置baos即，让下一次写数据从头开始
				baos.reset();
				// 把压缩后数据存放到baos中
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				Log.d("_zj", "按" + options + "压缩后的大小：" + baos.toByteArray().length / 1024);
				// Quality steps 100, 90, 80, 70, 60, 50. If the JPEG is still over 25K at 50,
				// the loop stops and keeps the quality-50 result.
				options -= 10;
			}

			baos.flush();
			baos.close();
			// NO_WRAP gives a single line of Base64 with no newlines.
			img = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
		}

		return img;
	}
}
