package com.alibaba.gov.android.api.rpc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an RPC interface with the gateway api name and the HTTP method
 * (1 = GET, 2 = POST, the default).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RpcRequest {
    String value() default "";

    int method() default 2;
}
