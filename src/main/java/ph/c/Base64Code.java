/*
 * Static helpers wrap the securecore BASE64Encoder and BASE64Decoder: Encode turns bytes into one
 * unbroken Base64 line, and Decoder turns such text back into bytes.
 */
package ph.c;

import com.melvinix.securecore.utils.BASE64Decoder;
import com.melvinix.securecore.utils.BASE64Encoder;

import java.io.IOException;

public class Base64Code {
	public static boolean isMain = true;

	/**
	 * Base64编码，去掉结果中的换行符
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public static String Encode(byte[] data) throws Exception {
		BASE64Encoder jdk_encoder64 = new BASE64Encoder();
		// Removing every carriage return and line feed from the encoder's output leaves a
		// single-line string.
		return jdk_encoder64.encode(data).replaceAll("\\\r", "").replaceAll("\\\n", "");
	}

	/**
	 * Base64解码
	 * 
	 * @param encPrivate
	 * @return
	 * @throws IOException
	 */
	public static byte[] Decoder(String encPrivate) throws IOException {
		BASE64Decoder jdk_decoder64 = new BASE64Decoder();
		byte[] bprivate = jdk_decoder64.decodeBuffer(encPrivate);
		return bprivate;

	}

}
