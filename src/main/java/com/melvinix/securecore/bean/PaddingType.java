/*
 * Converts integer codes to padding modes and applies or removes PKCS#5-style padding over fixed
 * 16-byte blocks; PKCS5Unpad reverses PKCS5Pad by reading the pad count stored in the final byte.
 */
package com.melvinix.securecore.bean;

import android.support.annotation.NonNull;

import java.util.Arrays;

/**
 * 算法填充方式:NoPadding,PKCS5Padding，默认NoPadding
 */
public enum PaddingType {
	/*
		NoPadding:不填充
		PKCS5Padding:按照PKCS#5规范填充
	 */
	NoPadding(0),
	PKCS5Padding(1)
	;

	public final int value() {
		return mType;
	}

	@Override
	public final String toString() {
		return mType + "";
	}

	public int mType = 0;

	private PaddingType(int type) {
		this.mType = type;
	}

	/**
	 * Every code except 1, including negatives, falls back to NoPadding.
	 */
	public static PaddingType get(int type) {
		switch (type) {
			case 1: {
				return PKCS5Padding;
			}
			default: {
				return NoPadding;
			}
		}
	}

	/**
	 *
	 * @param data 需要填充的加密源数据
	 * @return 返回填充后的源数据
	 */
	public static byte[] PKCS5Pad(@NonNull byte[] data) {
		if (data == null) {
			return null;
		}
		// Padding always adds 1 to 16 bytes: 10 bytes become 16 with six bytes of value 6, while
		// 32 bytes gain a whole block and become 48 ending in sixteen 16s.
		int blockSize = 16;
		//填充后的数据长度
		int length = (data.length / 16 + 1) * blockSize;
		byte[] paddingData = new byte[length];
		//源数据拷贝到填充后的数据中
		if (data.length > 0) {
			System.arraycopy(data, 0, paddingData, 0, data.length);
		}
		//计算填充值
		byte paddingValue = (byte) (length - data.length);
		// 填充值拷贝到填充后的数据中
		Arrays.fill(paddingData, data.length, length, paddingValue);
		return paddingData;
	}

	/**
	 *
	 * @param data 解密后需去尾的源数据
	 * @return 返回去尾后的源数据，即刻码真实源数据
	 */
	public static byte[] PKCS5Unpad(@NonNull byte[] data) {
		if (data == null || data.length == 0 || data.length % 16 != 0) {
			return null;
		}
		//取末尾值
		byte paddingValue = data[data.length - 1];
		// Only the last byte is checked, not the other pad bytes; a byte over 127 reads as
		// negative and gives null.
		if (paddingValue > 0 && paddingValue <= 16) {
			//拷贝后的数据
			byte[] src = Arrays.copyOfRange(data, 0, data.length - paddingValue);
			return src;
		}
		return null;
	}
}
