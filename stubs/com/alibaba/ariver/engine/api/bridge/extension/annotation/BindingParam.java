// Stand-in for the Ariver mini-program container SDK (closed): marks a parameter of a bridge method: the call's param of this name
// (the first name given).
package com.alibaba.ariver.engine.api.bridge.extension.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BindingParam {
    String[] value();

    boolean required() default false;
}
