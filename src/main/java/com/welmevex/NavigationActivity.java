/*
 * Navigation screen that takes view clicks, radio and switch changes, navigation-session events,
 * location updates and auth results. Most of its lifecycle and event methods are native.
 * Package-private fields are the state shared with the NavigationActivity$1 handler, which sets
 * end points, calls setRoute, progressDialog and initLocation, and starts guidance. Static access$
 * methods give the helper classes read and write access to private fields. Static trace fields are
 * shared by all instances and are reset once when the class loads.
 */
package com.welmevex;

import a.does.not.Exists2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.ellaza.android.location.LocationClient;
import com.ellaza.android.location.LocationClientOption;
import com.ellaza.android.location.QFAuthResultListener;
import com.ellaza.map.MapRenderer;
import com.ellaza.navi.Eta;
import com.ellaza.navi.NaviSession;
import com.ellaza.navi.RouteBase;
import com.ellaza.navi.RouteCollection;
import com.midanor.zhengwuwang.ddhybridengine.mapbar.NaviSetting;

import java.util.Timer;
import java.util.TimerTask;

public class NavigationActivity extends Activity implements View.OnClickListener,
		NaviSession.EventHandler, RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener, LocationListener, QFAuthResultListener {
	private boolean isLockCar = true;
	private boolean isNavigation = true;
	private boolean isOpenBroadCast = true;
	private RadioGroup radioGroup1;
	private Handler handler;

	/**
	 * Null means no route is planned. Handler message 102 checks it and speaks a reminder instead
	 * of starting guidance.
	 */
	RouteBase mRouteBase;
	NaviSession mNaviSession;
	private LocationClientOption option;
	private int mNaviIndex;
	/**
	 * Static, so every instance shares one trace point and scale, which initStatics resets.
	 */
	private static Point tracePoint;
	private static float traceScale;
	private RouteCollection mRouteCollection;
	private long gpsExpire;
	private Timer timer;
	private MyTimerTask mTask;
	private AlertDialog.Builder dialog;
	private AlertDialog.Builder builder;
	private Button navi_start;
	private LinearLayout layout_o;
	private int length;
	private int estimatedTime;
	private boolean isGPS = true;
	private long timeLock = 0;
	private TextView textSurplusTime;
	private TextView textSurplusDis;
	private TextView textSpeed;
	private Eta eta;
	private Button choosePoint;
	/**
	 * Gates handler message 101. A picked favorite becomes the end point only while this is true,
	 * and the handler clears it once route calculation starts.
	 */
	boolean isSetEndPoint;
	/**
	 * Handler message 102 sets this to false whether or not a route exists.
	 */
	boolean isRePlan;
	private NaviSetting mNaviSetting;
	LinearLayout layout_t;
	private int Xpoint;
	private int Ypoint;
	private Point disPoint;
	private int checkGPS;
	/**
	 * Set from PoiFavorite.pos by handler messages 101 and 103. Message 101 passes it with
	 * mStartPoint to setRoute.
	 */
	Point mEndPoint;
	Point mStartPoint;

	// Binds the native method bodies; the SDK check never holds on a device.
	static {
		fixHelper.fixfunc(new int[]{228, 229, 230, 231, 232, 233, 234, 235, 236, 237, 238, 239, 240, 241, 242,
				243, 244, 245, 246, 247, 248, 249, 250, 251});
		// Runs once per class load, after fixfunc, giving the static trace point a fresh Point and
		// the scale 0.
		initStatics();
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	// Field accessors for the helper classes.
	static int access$2100(NavigationActivity activity) {
		return activity.mNaviIndex;
	}

	/**
	 * Returns the value it stored so a caller can use the assignment as an expression.
	 */
	static int access$2102(NavigationActivity activity, int index) {
		activity.mNaviIndex = index;
		return index;
	}

	static boolean access$2200(NavigationActivity activity) {
		return activity.isNavigation;
	}

	static boolean access$2300(NavigationActivity activity) {
		return activity.isOpenBroadCast;
	}

	static void initStatics() {
		tracePoint = new Point();
		traceScale = 0.0F;
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	private native void initData();

	/**
	 * The handler calls this with its status text before locating and before route calculation,
	 * and checks mDialog with isShowing before dismissing it.
	 */
	final native void progressDialog(String loading);

	private native void init();

	public native void createTimer();

	@Override
	public native void onAuthResult(boolean success, String message);

	/**
	 * Handler message 99 calls this only when the map view reports the network as open.
	 */
	public native void initLocation();

	ProgressDialog mDialog;
	private boolean isFirst;
	private boolean isCreate;
	private Intent intent;
	DemoMapView mDemoMapView;

	@Override
	public native void onLocationChanged(Location location);

	@Override
	public native void onPause();

	@Override
	public native void onResume();

	TextView textNextName;
	ImageView imageButton1;

	private native void initUI();

	TextView textRoadName;
	TextView textState;
	TextView textstat;
	/**
	 * Assigned by handler message 99. Message 102 calls setScale on it, so it needs a value by
	 * then.
	 */
	MapRenderer mRenderer;
	/**
	 * When non-null, handler message 102 stops it and removes all its listeners once guidance
	 * begins.
	 */
	LocationClient mLocationClient;
	private ImageView imageview_lock;
	ImageView imageview_zoom_in;
	ImageView imageview_zoom_out;
	ImageView imageview_setting;
	private ImageView img_exit;
	private int checkEXIT;
	LinearLayout linearLayout1;
	/**
	 * Registered by handler message 99 for connectivity-change broadcasts.
	 */
	BroadcastReceiver mReceiver;

	/**
	 * Handler message 101 calls this with mStartPoint and the chosen end point, after showing the
	 * route-calculation dialog.
	 */
	public native void setRoute(Point start, Point end);

	@Override
	public native void onClick(View v);

	public native void showTrack();

	public native void showExit(int x);

	/**
	 * Static nested task, so it keeps no reference to an activity instance. Its run body is
	 * native.
	 */
	static class MyTimerTask extends TimerTask {
		static {
			fixHelper.fixfunc(new int[]{1108, 1109});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		public MyTimerTask(Handler inhandler) {

		}

		@Override
		public native void run();
	}

	@Override
	public native void onCheckedChanged(RadioGroup group, int checkedId);

	@Override
	public native void onCheckedChanged(CompoundButton buttonView, boolean isChecked);

	@Override
	public native boolean onKeyDown(int keyCode, KeyEvent event);

	@Override
	public native void onDestroy();

	@Override
	public native void onNaviSessionEvent(int event, Object data);

	@Override
	public native void onProviderDisabled(String provider);

	@Override
	public native void onProviderEnabled(String provider);

	@Override
	public native void onStatusChanged(String provider, int status, Bundle extras);
}
