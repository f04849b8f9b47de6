/*
 * Lists depended-on module names; kept in class files only, not readable at runtime.
 */
package com.midanor.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义被依赖的modules集合
 */
@Retention(RetentionPolicy.CLASS)
public @interface Modules {
    String[] value();
}
