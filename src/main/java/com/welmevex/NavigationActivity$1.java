/*
 * Message handler for NavigationActivity, keyed on msg.what: 99 checks the network and starts
 * location, 100 enables the zoom buttons, 101 and 103 take a chosen PoiFavorite as the end point,
 * and 102 starts guidance on a planned route. Other codes are ignored. It reads and writes the
 * activity's package-private fields through this$0, so the fields a case uses must be set before
 * its message arrives.
 */
package com.welmevex;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.ellaza.mapdal.PoiFavorite;
import com.ellaza.navi.NaviSpeaker;

 class NavigationActivity$1
   extends Handler
 {
   final NavigationActivity this$0;

   NavigationActivity$1(NavigationActivity activity)
   {
     this.this$0 = activity;
   }

   @Override
   public void handleMessage(Message msg)
   {
     super.handleMessage(msg);
     switch (msg.what)
     {
     // Opens the locating dialog first. When offline it hides the navigation controls, speaks that
     // route planning failed, shows a 35sp "network not enabled" notice and dismisses that dialog
     // again.
     case 99:
     {
       this.this$0.progressDialog("定位中，请稍后");
       this.this$0.mRenderer = this.this$0.mDemoMapView.getMapRenderer();
       if (!this.this$0.mDemoMapView.isOpenNet(this.this$0))
       {
         NaviSpeaker.enqueue("当前网络不给力,路线规划失败");
         this.this$0.linearLayout1.setVisibility(View.GONE);
         this.this$0.imageview_setting.setVisibility(View.GONE);
         this.this$0.layout_t.setVisibility(View.VISIBLE);
         this.this$0.layout_t.setOrientation(LinearLayout.HORIZONTAL);
         this.this$0.imageButton1.setVisibility(View.GONE);
         this.this$0.textstat.setVisibility(View.GONE);
         this.this$0.textState.setVisibility(View.GONE);
         this.this$0.textRoadName.setVisibility(View.GONE);
         this.this$0.textNextName.setVisibility(View.VISIBLE);
         this.this$0.textNextName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35.0F);
         this.this$0.textNextName.setText("当前网络未开启");
         if (this.this$0.mDialog != null && this.this$0.mDialog.isShowing()) {
           this.this$0.mDialog.dismiss();
         }
       }
       else
       {
         this.this$0.initLocation();
       }
       // Both branches reach this registration, so mReceiver gets connectivity changes even when
       // the network was off at the start.
       IntentFilter mFilter = new IntentFilter();
       mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
       this.this$0.registerReceiver(this.this$0.mReceiver, mFilter);
       break;
     }
     case 100:
     {
       // The pairing runs across: zoom_in follows "zoomOut" and zoom_out follows "zoomIn". A
       // missing key reads as false and disables its button.
       Bundle b = msg.getData();
       this.this$0.imageview_zoom_in.setEnabled(b.getBoolean("zoomOut"));
       this.this$0.imageview_zoom_out.setEnabled(b.getBoolean("zoomIn"));
       break;
     }
     case 101:
       // Acts only while isSetEndPoint is true, and msg.obj must be a PoiFavorite. The flag is
       // cleared after setRoute, so later picks are dropped until it is set again.
       if (this.this$0.isSetEndPoint)
       {
         PoiFavorite favorite = (PoiFavorite) msg.obj;
         this.this$0.mEndPoint = favorite.pos;
         if (this.this$0.mDialog != null && this.this$0.mDialog.isShowing()) {
           this.this$0.mDialog.dismiss();
         }
         this.this$0.progressDialog("算路中，请稍后");
         this.this$0.setRoute(this.this$0.mStartPoint, this.this$0.mEndPoint);
         this.this$0.isSetEndPoint = false;
       }
       break;
     case 102:
     {
       // With a route, this leaves the manual-start state, resumes a paused session, sets scale 25
       // and stops the location client. Without one it only speaks a reminder. isRePlan is cleared
       // in both cases.
       if (this.this$0.mRouteBase != null)
       {
         this.this$0.mNaviSession.endManeualStartState();
         if (this.this$0.mNaviSession.isNaviPaused()) {
           this.this$0.mNaviSession.resumeNavi();
         }
         this.this$0.mRenderer.setScale(25.0F);
         if (this.this$0.mLocationClient != null) {
           this.this$0.mLocationClient.stop();
           this.this$0.mLocationClient.removeAllListener();
         }
       }
       else
       {
         NaviSpeaker.enqueue("请先规划路线");
       }
       this.this$0.isRePlan = false;
       break;
     }
     case 103:
       // Runs only while the static DemoMapView.isShowAnnotation is true. mEndPoint is stored
       // before the user answers the dialog.
       if (DemoMapView.isShowAnnotation)
       {
         PoiFavorite favorite = (PoiFavorite) msg.obj;
         this.this$0.mEndPoint = favorite.pos;
         if (this.this$0.mDialog != null && this.this$0.mDialog.isShowing()) {
           this.this$0.mDialog.dismiss();
         }
         new AlertDialog.Builder(this.this$0).setTitle("注意")
           .setMessage("是否选该位置为终点？")
           .setPositiveButton("确定", new NavigationActivity$1$2(this))
           .setNegativeButton("取消", new NavigationActivity$1$1(this)).show();
       }
       break;
     default:
       break;
     }
   }
 }
