/*
 * Keeps a static map of stack-trace texts keyed by caller-chosen strings, plus a debug method d
 * whose body is empty, so every PHlog.d call in the code writes nothing. setException renders a
 * trace with getExceptionAllinformation_01 and stores it, replacing any earlier entry under the
 * same key.
 */
package com.melvinix.securecore.utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

public class PHlog {
	/**
	 * 存放异常栈信息
	 */
	public static Map<String, String> list = new HashMap<>();

	// 调试日志，不输出
    public static void d(String... args) {
    }
    
    public static Map<String, String> getList() {
		return list;
	}
    
    public static void setException(String key,Exception e) {
		list.put(key,getExceptionAllinformation_01(e));
	}
	
	/**
	 * Prints the trace into an in-memory stream and returns it as text; returns an empty string if
	 * printing throws.
	 */
	public static String getExceptionAllinformation_01(Throwable e) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		PrintStream printStream = new PrintStream(byteArrayOutputStream);
		try {
			e.printStackTrace(printStream);
			return new String(byteArrayOutputStream.toByteArray());
		} catch (Exception e2) {
		} finally {
			try {
				byteArrayOutputStream.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
				printStream.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return "";
	}
}
