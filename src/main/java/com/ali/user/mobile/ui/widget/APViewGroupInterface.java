/*
 * Adds to APViewInterface a way to get a View and its visibility.
 */
package com.ali.user.mobile.ui.widget;

import android.view.View;

public abstract interface APViewGroupInterface
  extends APViewInterface
{
  public abstract View getView();
  
  public abstract int getVisibility();
}
