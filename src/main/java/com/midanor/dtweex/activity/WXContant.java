/*
 * Static state shared across screens: Weex bundle URL, main file name, location-prompt flag.
 */
package com.midanor.dtweex.activity;

public class WXContant {

    public static String sWeexUrl = "";

    public static String sWeexMainFile = "";

    public static boolean sWXShowLocation = false;
}
