/*
 * Checked exception that carries only a detail message, passed on to Exception.
 */
package com.alipay.pushsdk.exception;

public class PermissionNotGranted extends Exception {

	public PermissionNotGranted(String detailMessage) {
		super(detailMessage);
	}
}
