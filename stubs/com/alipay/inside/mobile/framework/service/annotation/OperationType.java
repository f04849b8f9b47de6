// Stand-in for the Alipay Inside RPC framework's OperationType (closed SDK, not served by any registry): the
// gateway operation a facade method calls.
package com.alipay.inside.mobile.framework.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OperationType {
    String value();
}
