/*
 * Checked exception with a public integer code field and a log tag.
 */
package com.melvinix.securecore.utils;

public class OpException extends Exception {
    public int _code;

    public static final String TAG = "pdr";

}
