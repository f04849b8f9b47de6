/*
 * Reads a whole file into a byte array sized from File.length(), with try-with-resources closing
 * the stream.
 */
package gov.valbenix.iam.comm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件处理类
 *
 */
public class FileUtils {
	
	/**
	 * 把证书文件转换为byte数组
	 */
	public static byte[] file2byte(File file) throws IOException {
		try (FileInputStream in = new FileInputStream (file)) {
			byte[] cerByte = new byte[(int) file.length()];  
			in.read(cerByte);
			return cerByte;
		}
	}
}
