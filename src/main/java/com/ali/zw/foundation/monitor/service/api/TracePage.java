/*
 * A runtime-visible annotation for types that carries a page name, with a placeholder default when
 * none is given.
 */
package com.ali.zw.foundation.monitor.service.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TracePage {
    String name() default "UNDEFINED_PAGE_NAME";
}
