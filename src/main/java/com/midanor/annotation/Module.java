/*
 * Names a module; CLASS retention keeps the alias in class files, not at runtime.
 */
package com.midanor.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义每个module的别名
 * 名字必须被所有modules认可
 */
@Retention(RetentionPolicy.CLASS)
public @interface Module {
    String value();
}
