/*
 * Source-only annotation holding two int type codes, 0 and 1.
 */
package com.fenvilin.library.provider.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AuthType {
    int TYPE_0 = 0;
    int TYPE_1 = 1;
}
