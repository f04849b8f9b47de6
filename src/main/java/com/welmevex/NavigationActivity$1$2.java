/*
 * Positive-button listener for the end-point confirmation dialog that NavigationActivity$1 builds
 * for message 103. It keeps that handler in this$1, and its onClick is implemented natively.
 */
package com.welmevex;

import a.does.not.Exists2;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

 class NavigationActivity$1$2
   implements DialogInterface.OnClickListener
 {
   NavigationActivity$1 this$1;

   static {
     fixHelper.fixfunc(new int[]{1091, 1092});
     if (Build.VERSION.SDK_INT <= 0) {
       Exists2.class.toString();
     }
   }

   NavigationActivity$1$2(NavigationActivity$1 handler)
   {
     this.this$1 = handler;
   }

   @Override
   public native void onClick(DialogInterface dialog, int which);
 }
