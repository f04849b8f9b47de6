/*
 * Dialog click listener that holds a NavigationActivity in this$0. Loading the class passes its
 * two ids to fixHelper.fixfunc, and onClick is implemented natively.
 */
package com.welmevex;

import a.does.not.Exists2;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

 class NavigationActivity$3
   implements DialogInterface.OnClickListener
 {
   NavigationActivity this$0;

   static {
     fixHelper.fixfunc(new int[]{4044, 4045});
     if (Build.VERSION.SDK_INT <= 0) {
       Exists2.class.toString();
     }
   }

   NavigationActivity$3(NavigationActivity activity)
   {
     this.this$0 = activity;
   }

   @Override
   public native void onClick(DialogInterface dialog, int which);
 }
