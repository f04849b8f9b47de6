// Stand-in for the AndPermission 1.0 library (the served 1.1.2 lacks onRequestPermissionsResult):
// marks the method that receives the denied permissions of one request code.
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionNo {
    int value();
}
