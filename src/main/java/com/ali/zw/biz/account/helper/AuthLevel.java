/*
 * A memberless annotation with source retention, so it never reaches class files.
 */
package com.ali.zw.biz.account.helper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AuthLevel {
}
