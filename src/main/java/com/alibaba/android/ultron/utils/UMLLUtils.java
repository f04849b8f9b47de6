/*
 * Declares a class with only an empty public constructor.
 */
package com.alibaba.android.ultron.utils;

public class UMLLUtils {

    public UMLLUtils() {

    }
}
