/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.ali.zw.biz.workservice.other;

public class WorkBean {
}
