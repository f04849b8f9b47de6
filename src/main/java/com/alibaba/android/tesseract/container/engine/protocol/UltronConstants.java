/*
 * Shared protocol string constants; EVENT_TYPE and EVENT_FIELDS equal the names of the type and
 * fields members of Event.
 */
package com.alibaba.android.tesseract.container.engine.protocol;

public class UltronConstants {

    public static final String COMPONENT_LINK_SYMBOL = "_";
    public static final String EVENT_TYPE = "type";
    public static final String EVENT_FIELDS = "fields";
    public static final String EVENT_KEY = "key";
    public static final String EVENT_PARAMS = "params";
    public static final String ANDROID = "android";
}
