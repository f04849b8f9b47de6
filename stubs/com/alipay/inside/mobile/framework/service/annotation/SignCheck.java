// Stand-in for the Alipay Inside RPC framework's SignCheck (closed SDK, not served by any registry): marks a
// facade method whose request is signed.
package com.alipay.inside.mobile.framework.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SignCheck {
}
