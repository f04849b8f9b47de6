/*
 * Defines the int codes 1, 2 and 3 for three result kinds; with SOURCE retention the annotation
 * itself is kept only in source code, not at runtime.
 */
package cn.com.norronix.zjessc.callback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ResultType {
    int ACTION = 0x01;
    int SCENE = 0x02;
    int PROVINCE = 0x03;
}
