/*
 * TimerTask that holds a NavigationActivity in this$0. Loading the class passes two ids to
 * fixHelper.fixfunc, and its run body is implemented natively.
 */
package com.welmevex;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

import java.util.TimerTask;

 class NavigationActivity$2
   extends TimerTask
 {
   NavigationActivity this$0;

   static {
     fixHelper.fixfunc(new int[]{3987, 3988});
     if (Build.VERSION.SDK_INT <= 0) {
       Exists2.class.toString();
     }
   }

   NavigationActivity$2(NavigationActivity activity)
   {
     this.this$0 = activity;
   }

   @Override
   public native void run();
 }
