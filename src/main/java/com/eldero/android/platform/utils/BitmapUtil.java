package com.eldero.android.platform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Pictures saved for sharing: a bitmap, or one fetched from its address, as dir/name.png. */
public class BitmapUtil {

	public static void saveBitmapToSDCard(Bitmap bitmap, String dir, String name) {
		if (bitmap == null) {
			return;
		}
		new File(dir).mkdirs();
		try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void savePicByBitmap(String url, String dir, String name) {
		try (InputStream in = new URL(url).openStream()) {
			saveBitmapToSDCard(BitmapFactory.decodeStream(in), dir, name);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
