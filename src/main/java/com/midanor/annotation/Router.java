/*
 * Marks a class or method with one or more route paths. Each typed params array names the
 * parameters read as that type. Each of these arrays and transfer defaults to an array holding one
 * empty string, not to an empty array, so code reading them must skip that entry.
 */
package com.midanor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Router注解
 * 被使用在类或route方法的定义
 * value 指定路由路径
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE,ElementType.METHOD})
public @interface Router {
    String[] value();
    String[] stringParams() default {""};
    String[] intParams() default {""};
    String[] longParams() default {""};
    String[] shortParams() default {""};
    String[] doubleParams() default {""};
    String[] floatParams() default {""};
    String[] booleanParams() default {""};
    String[] charParams() default {""};
    String[] byteParams() default {""};
    String[] transfer() default {""};
}
