/*
 * Source-retained annotation whose two String constants name the paidNumber and paidOrder function
 * types; the annotation is not kept in class files.
 */
package cn.com.norronix.zjmpay.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FunctionType {

    String FUNCTION_PAID_NUMBER = "paidNumber";
    String FUNCTION_PAID_ORDER = "paidOrder";

}
