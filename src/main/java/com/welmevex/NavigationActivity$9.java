/*
 * Broadcast receiver that holds a NavigationActivity in this$0. Loading the class passes two ids
 * to fixHelper.fixfunc. onReceive is implemented natively, and among the members here only that
 * body can reach the private connectivityManager field.
 */
package com.welmevex;

import a.does.not.Exists2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.ali.fixHelper;

 class NavigationActivity$9 extends BroadcastReceiver
 {
   private ConnectivityManager connectivityManager;
   NavigationActivity this$0;

   static {
     fixHelper.fixfunc(new int[]{4115, 4116});
     if (Build.VERSION.SDK_INT <= 0) {
       Exists2.class.toString();
     }
   }

   NavigationActivity$9(NavigationActivity activity)
   {
     this.this$0 = activity;
   }

   @Override
   public native void onReceive(Context context, Intent intent);
 }
