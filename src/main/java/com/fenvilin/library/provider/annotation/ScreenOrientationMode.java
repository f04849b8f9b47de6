/*
 * Source-only annotation naming screen orientation codes: 0 for landscape, 1 for portrait.
 */
package com.fenvilin.library.provider.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScreenOrientationMode {
    int LANDSCAPE = 0;
    int PORTRAIT = 1;
}
