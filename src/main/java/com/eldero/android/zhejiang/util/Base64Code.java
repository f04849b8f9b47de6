package com.eldero.android.zhejiang.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 text of the older app's replies (a material's conditions come encoded). */
public class Base64Code {

	/** The UTF-8 text that a Base64 string encodes; null stays null. */
	public static String decryptBASE64(String encoded) {
		if (encoded == null) {
			return null;
		}
		return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
	}
}
