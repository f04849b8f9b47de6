/*
 * String keys, state names and expression tokens for BindingX, plus two int codes. They are
 * compile-time constants and are inlined into the code that uses them, so changing a value needs
 * that code recompiled.
 */
package com.taobao.android.dinamicx.bindingx;

public class DXBindingXConstant {
    public final static String PROPERTY = "property";
    public final static String TIMING = "timing";
    public final static String SCROLL = "scroll";
    public final static String EXPRESSION = "expression";
    public final static String EXIT_EXPRESSION = "exitExpression";
    /**
     * STATE_START and STATE_END, together with STATE_SCROLL_START, STATE_SCROLL_END and STATE_EXIT
     * below, are values, while STATE itself is the key name.
     */
    public final static String STATE_START = "start";
    public final static String STATE_END = "end";
    public final static String STATE = "state";
    public final static String VALUE = "value";
    public final static String RESET = "reset";
    public final static String RESET_ON_FINISH = "resetOnFinish";
    public final static String RESET_ON_CANCEL = "resetOnCancel";
    public final static String RESET_ON_STOP = "resetOnStop";
    public final static String REALTIME = "realTime";
    public final static String TRANSFORMED = "transformed";
    public final static String THIS = "this";
    /**
     * START_ID is the single character $, and SINGLE_QUOTE is one apostrophe.
     */
    public final static String START_ID = "$";
    public final static String NUMERIC_LITERRAL = "NumericLiteral";
    public final static String STRING_LITERRAL = "StringLiteral";
    public final static String SINGLE_QUOTE = "'";
    /**
     * TRUE and FALSE are strings, not booleans, so compare them as text with equals.
     */
    public final static String TRUE = "true";
    public final static String FALSE = "false";
    public final static String PROPS = "props";
    public final static String AP = "ap";
    public final static String NP = "np";
    public final static String REPEAT = "repeat";
    public final static String CHILDREN = "children";


    public static final String ELEMENT_WIDGETNODE = "element_widgetnode";
    public static final String ELEMENT = "element";
    public final static String STATE_SCROLL_START = "scrollStart";
    public static final String ARG = "ARG";
    public static final String TOKEN = "token";
    public final static String TYPE = "type";
    public final static String STATE_EXIT = "exit";

    /**
     * These codes are the distinct ints 1 and 2. Comparing against the constants rather than raw
     * numbers keeps the meaning in one place.
     */
    public static final int SYNC_DATA_FROM_VIEW_TO_WIDGET = 1;
    public static final int RESET_PROPERTY_FROM_WIDGET_TO_VIEW = 2;
    /**
     * Option keys in the same camel-case form as the RESET_ON_ family above.
     */
    public final static String UPDATE_FLATTEN_ONLY_ON_FINISH = "updateFlattenOnlyOnFinish";
    public final static String UPDATE_FLATTEN_ONLY_ON_STOP = "updateFlattenOnlyOnStop";
    public final static String STATE_SCROLL_END = "scrollEnd";
    public final static String ORIGIN_VALUE = "origin_value";
}
