/*
 * Names the resource id whose config entry makes a global dialog show.
 */
package com.alibaba.gov.android.dynamicres.data;

public class DynamicResCoordinate {

    public static final String RES_ID_GLOBAL_DIALOG = "global_dialog";

}
