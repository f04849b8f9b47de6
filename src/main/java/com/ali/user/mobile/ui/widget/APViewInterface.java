/*
 * Defines two integer visual style codes, flat and normal.
 */
package com.ali.user.mobile.ui.widget;

public abstract interface APViewInterface
{
  public static final int VISUAL_STYLE_FLAT = 17;
  public static final int VISUAL_STYLE_NORMAL = 16;
}
