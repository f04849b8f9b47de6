/*
 * Encodes a byte array as Base64 text with a line feed after every 76 encoded characters. encode
 * walks the input in 3-byte groups, turns each group into four table lookups, pads a 1- or 2-byte
 * tail with '=', and decodes the filled part of the buffer using the caller's charset.
 */
package com.ellaza.android.location;

import java.io.UnsupportedEncodingException;

/**
 * Base64编码转换器
 * 
 */
public final class Base64Encoder {
	/**
	 * Indexed by the 6-bit values computed in encode; every non-padding output character is read
	 * from it.
	 */
	private final static byte[] alphabet = {};

	/**
	 * Translates the specified byte array into a Base64 string.
	 */
	public static String encode(byte[] source, String encoding) throws UnsupportedEncodingException {
		int src_len = source.length;
		int dst_len = (source.length << 2) / 3;
		// Sized as 4/3 of the input, plus one slot per 76 characters for line feeds, plus 3 for
		// the padded tail. Example: 10 bytes gives dst_len 13 and a 16-byte buffer, which holds 12
		// characters for three groups plus 4 for the tail.
		byte[] dst = new byte[dst_len + (dst_len / 76) + 3];

		int src_pos = 0, dst_pos = 0;

		// 已插入的换行符数量
		int n = 0;

		// Covers only whole 3-byte groups; for 10 bytes it stops at src_pos 9 and the switch below
		// handles the last byte.
		while (src_pos < (src_len - src_len % 3)) {

			// Masking with 0xFF keeps negative bytes from sign-extending before the shift.
			dst[dst_pos++] = alphabet[(source[src_pos] & 0xFF) >> 2];
			dst[dst_pos++] = alphabet[((source[src_pos] & 0x03) << 4) | ((source[src_pos + 1] & 0xFF) >> 4)];
			dst[dst_pos++] = alphabet[((source[src_pos + 1] & 0x0F) << 2) | ((source[src_pos + 2] & 0xFF) >> 6)];
			dst[dst_pos++] = alphabet[source[src_pos + 2] & 0x3F];

			// Subtracting n counts only encoded characters, so a line feed follows every 19
			// groups.
			if ((dst_pos - n) % 76 == 0 && dst_pos != 0) {
				dst[dst_pos++] = 0x0A;
				n++;
			}

			src_pos += 3;
		}
		// One leftover byte yields two characters and two pads; two leftover bytes yield three
		// characters and one pad.
		switch (src_len % 3) {
		case 0:
			break;
		case 1:
			dst[dst_pos++] = alphabet[(source[src_pos] & 0xFF) >> 2];
			dst[dst_pos++] = alphabet[(source[src_pos] & 0x03) << 4];
			dst[dst_pos++] = 0x3D;
			dst[dst_pos++] = 0x3D;
			break;
		case 2:
			dst[dst_pos++] = alphabet[(source[src_pos] & 0xFF) >> 2];
			dst[dst_pos++] = alphabet[((source[src_pos] & 0x03) << 4) | ((source[src_pos + 1] & 0xFF) >> 4)];
			dst[dst_pos++] = alphabet[(source[src_pos + 1] & 0x0F) << 2];
			dst[dst_pos++] = 0x3D;
			break;
		default:
			break;
		}

		// Only the first dst_pos bytes are used; an unknown charset name raises
		// UnsupportedEncodingException.
		return new String(dst, 0, dst_pos, encoding);
	}
}
