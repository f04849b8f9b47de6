/*
 * Runs a turn-by-turn navigation screen on a map view: the launching Intent supplies start and end
 * coordinates, and these are scaled to integer points. onCreate must run handleIntent, then
 * initView (which starts the native environment and world manager), then init (which creates the
 * paused navigation session). Planning only starts once the handler receives message 1 and gets a
 * non-null renderer from the map view; setRoute then shows a progress dialog. Results come back
 * through onNaviSessionEvent: event 3 takes the first route and starts navigation, event 5 reports
 * the error, and event 8 updates the guidance panel and car. Route-planning and GPS dialogs share
 * the single myDialog field.
 */
package com.midanor.zhengwuwang.ddhybridengine.mapbar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midanor.android.mapbar.R;
import com.ellaza.map.MapRenderer;
import com.ellaza.mapdal.GpsTracker;
import com.ellaza.mapdal.NativeEnv;
import com.ellaza.mapdal.NativeEnvParams;
import com.ellaza.mapdal.NaviCoreUtil;
import com.ellaza.mapdal.PoiFavorite;
import com.ellaza.mapdal.WmrObject;
import com.ellaza.mapdal.WorldManager;
import com.ellaza.navi.ArrowInfo;
import com.ellaza.navi.CameraSystem;
import com.ellaza.navi.NaviSession;
import com.ellaza.navi.NaviSessionData;
import com.ellaza.navi.NaviSessionParams;
import com.ellaza.navi.NaviSpeaker;
import com.ellaza.navi.RouteBase;
import com.ellaza.navi.RouteCollection;
import com.ellaza.navi.RouteDescriptionItem;
import com.ellaza.navi.RouterErrorInfo;

import java.util.ArrayList;

// 導航螢幕與GLMapRenderer Class
public class NaviActivity extends Activity implements View.OnClickListener, NaviSession.EventHandler, GpsTracker.GPSEventHandler {

    // 地圖key
    public static final String KEY = "YOUR_MAPBAR_SDK_KEY";

    // GLMapRenderer
    private MapRenderer mRenderer;//定义渲染器
    // Native的Path
    private static String mAppPath;
    // Native的应用程序名
    private static String mAppName;
    // DPI
    private static int mDensityDpi;
    /**
     * Points hold coordinates in units of 1/100000 degree, with x as longitude and y as latitude,
     * as filled by handleIntent; message 102 can replace the end point with a favorite's position.
     */
    private Point mStartPoint = new Point(); // 起点
    private Point mEndPoint = new Point();// 终点
    private NaviSession mNaviSession;
    public static final int NAV_TYPE_DRIVE = 0;
    public static final int NAV_TYPE_WALK = 1;
    private final int BUS_QUERY_ROUTE_START = 1;
    private final int BUS_QUERY_ROUTE_END = 2;
    /**
     * Route rule passed to NaviSetting.setRouteRule; it stays 0 unless walking, where setRoute
     * sets it to 4.
     */
    private int mNaviIndex;
    private String mStartName;
    private String mEndName;
    /**
     * Shared by ProgressDialog and GPSProgressDialog, each of which replaces the reference, so
     * every dismiss call closes only the most recently created dialog.
     */
    private ProgressDialog myDialog;
    private NaviSetting mNaviSetting = null;
    private RouteCollection mRouteCollection = null;
    private static final String TAG = "[NaviActivity]";
    private ArrayList<RouteDescriptionItem> mRouteDetailItems = null;
    private DemoMapView mDemoMapView;
    /**
     * Set by event 4 directly and by event 3 to the first route of the collection.
     */
    private RouteBase mRouteBase = null;
    /**
     * Filled from the taken route in event 3 and formatted by Utils for the summary texts.
     */
    private int estimatedTime;
    private int length;
    // render control
    private ImageView mZoomInImageView, mZoomOutImageView;
    private ImageView mTmcImageView;

    private final float SPEED_LIMIT_MAX = 5.0f;
    private final float SPEED_LIMIT_MIN = 1.0f;
    private final float SPEED_CHANGE_STEP = 2.0f;

    /**
     * True only when the Intent type equals NAV_TYPE_WALK; it selects route rule 4 and the map
     * view's car-or-walk mode.
     */
    private boolean isWalk;
    /**
     * Toggled by the TMC button and passed to the map view both on toggle and when event 14
     * redraws the route.
     */
    private boolean isTmc = false;

    private TextView mNaviSpaceTextView;
    private TextView mNaviAddressTextView;
    private ProgressBar mProgressBar;
    private ImageView mNavigationMark;
    private LinearLayout mNavigationCountInfo;
    private LinearLayout mRouteOperaLayout;
    private LinearLayout mNaviOperaLayout;
    private LinearLayout mOnlineExpandLayout;
    private TextView mCountLength;
    private TextView mCountTime;
    private RelativeLayout mRouteDetailLayout;
    private RelativeLayout mNaviRouteLayout;
    private boolean online = Config.online;

    /**
     * Extra keys here must match the ones read back in handleIntent; type is compared only against
     * NAV_TYPE_WALK, so any other value plans a drive.
     */
    public static Intent intentFor(Context context,
                                   double startLatitude,
                                   double startLongitude,
                                   double endLatitude,
                                   double endLongitude,
                                   int type) {
        Intent intent = new Intent(context, NaviActivity.class);
        intent.putExtra("startLatitude", startLatitude);
        intent.putExtra("startLongitude", startLongitude);
        intent.putExtra("endLatitude", endLatitude);
        intent.putExtra("endLongitude", endLongitude);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * requestWindowFeature must come before setContentView, and handleIntent must fill the points
     * before init, because setRoute later reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_navi);
        handleIntent();
        //初始化控件
        initView();
        //初始化数据
        init();
        // Queues a spoken welcome through the navigation speaker.
        NaviSpeaker.enqueue("欢迎使用图吧导航");
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // A missing start extra falls back to a fixed coordinate, while a missing end extra falls
        // back to 0, 0.
        double startLongitude = intent.getDoubleExtra("startLongitude", 120.082459);
        double startLatitude = intent.getDoubleExtra("startLatitude", 30.134180);
        double endLatitude = intent.getDoubleExtra("endLatitude", 0);
        double endLongitude = intent.getDoubleExtra("endLongitude", 0);
        int type = intent.getIntExtra("type", NAV_TYPE_DRIVE);

        isWalk = type == NAV_TYPE_WALK;
        // The cast truncates toward zero, e.g. longitude 120.082459 × 100000 = 12008245.9, which
        // becomes x = 12008245.
        mStartPoint.x = (int) (startLongitude * 100000);
        mStartPoint.y = (int) (startLatitude * 100000);
        mEndPoint.x = (int) (endLongitude * 100000);
        mEndPoint.y = (int) (endLatitude * 100000);
    }


    /**
     * 初始化ui控件
     */
    public void initView() {
        mOnlineExpandLayout = (LinearLayout) findViewById(R.id.ll_online_expand_view);
        mTmcImageView = (ImageView) findViewById(R.id.btn_tmc);
        mZoomInImageView = (ImageView) findViewById(R.id.btn_zoom_in);
        mZoomOutImageView = (ImageView) findViewById(R.id.btn_zoom_out);
        mNaviSpaceTextView = (TextView) findViewById(R.id.tv_navi_space);
        mNaviAddressTextView = (TextView) findViewById(R.id.tv_navi_address);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_navi_progress_bar);
        mTmcImageView.setOnClickListener(this);
        mZoomInImageView.setOnClickListener(this);
        mZoomOutImageView.setOnClickListener(this);
        findViewById(R.id.iv_locak_car).setOnClickListener(this);
        mNavigationMark = (ImageView) findViewById(R.id.imageButton1);
        mNavigationCountInfo = (LinearLayout) findViewById(R.id.ll_count_information);
        mCountLength = (TextView) findViewById(R.id.tv_count_length);
        mCountTime = (TextView) findViewById(R.id.tv_count_time);
        // Native data directory under external storage, used as the path in NativeEnvParams.
        mAppPath = Environment.getExternalStorageDirectory().getPath() + "/zjzw/app";
        mAppName = "qyfw";

        // Screen density from the default display's metrics is handed to the native environment.
        Display disp = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        disp.getMetrics(dm);
        mDensityDpi = dm.densityDpi;

        NativeEnvironmentInit(mAppName, KEY);
    }

    /**
     * native environment initialize
     */
    public void NativeEnvironmentInit(String appName, String key) {
        // initialize the native environment
        NativeEnvParams params = new NativeEnvParams(mAppPath, appName,
                mDensityDpi, key, new NativeEnv.AuthCallback() {
            @Override
            public void onSdkAuthComplete(int resultCode) {
                switch (resultCode) {
                    case 0:
                    case 201:
                        break;
                    case 301:
                    case 302:
                    case 303:
                    case 304:
                    case 305:
                    case 306:
                    case 307:
                    case 308:
                    case 309:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDataAuthComplete(int resultCode) {
                switch (resultCode) {
                    default:
                        break;
                }
            }
        });
        NativeEnv.init(getApplicationContext(), params);
        //初始化世界
        WorldManager.getInstance().init();
    }

    /**
     * 处理地图视图发来的消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle;
            switch (msg.what) {
                // Message 1 supplies the renderer; mRenderer stays null until this arrives, and
                // onClick and the route events call it directly.
                case 1:
                    mRenderer = mDemoMapView.getMapRenderer();
                    if (mRenderer != null) {
                        mRenderer.setDataMode(0);
                        mRenderer.loadStyleSheet("res/map3_style_sheet_baidu.json");
                        // initialize the GLMapView
                        mDemoMapView.setExpandView((ImageView) findViewById(R.id.offline_expandView));
                        mDemoMapView.setCarOrWalk(isWalk);
                        setRoute();
                    }

                    break;
                // The flags are crossed: the zoom-in button is enabled from "zoomOut" and the
                // zoom-out button from "zoomIn".
                case 100:
                    bundle = msg.getData();
                    //获取按钮叠加状态
                    boolean zoomIn = bundle.getBoolean("zoomIn");
                    boolean zoomOut = bundle.getBoolean("zoomOut");
                    // 设置缩放按钮的状态
                    mZoomInImageView.setEnabled(zoomOut);
                    mZoomOutImageView.setEnabled(zoomIn);
                    break;

                // msg.obj must be a PoiFavorite; its position becomes the new destination and
                // planning starts again.
                case 102:
                    PoiFavorite poi = (PoiFavorite) msg.obj;
                    mEndPoint = poi.pos;
                    setRoute();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化数据
     */
    private void init() {
        try {
            Log.d(TAG, "Before - Initialize the GLMapRenderer Environment");
            mDemoMapView = (DemoMapView) findViewById(R.id.glView_navi);
            mDemoMapView.setZoomHandler(handler);
        } catch (Exception e) {
            e.printStackTrace();
            new MessageBox(this, false).showDialog(e.getMessage());
        }

        /**
         * 1. 导航器初始化 ，实现回调接口 NaviSession.EventHandler
         */
        mNaviSetting = NaviSetting.getInstance();//初始化naviSetting(规则)
        NaviSessionParams naviSessionParams = new NaviSessionParams();
        naviSessionParams.modules = 127;
        // The expand-view size and font sizes configure the junction enlargement image drawn in
        // event 8.
        naviSessionParams.expandViewHeight = 512;//放大图高度
        naviSessionParams.expandViewWidth = 512;//放大图宽度
        naviSessionParams.expandViewSmallFontSize = 22;//放大图字的大小
        naviSessionParams.expandViewBigFontSize = 30;//放大图大标题字大小
        naviSessionParams.useNaviCoreGPS = true;
        naviSessionParams.autoTakeRoute = true;//自动补路
        naviSessionParams.autoReroute = true;//自动重新规划路径
        mNaviSession = NaviSession.getInstance();
        try {
            mNaviSession.init(this, this, naviSessionParams);
            GpsTracker.getInstance().registerGpsTrackerListener(this, null);
            // Navigation stays paused until startNavi resumes it after a route has been taken.
            mNaviSession.pauseNavi();
        } catch (Exception e) {
            e.printStackTrace();
            new MessageBox(this, false).showDialog(e.getMessage());
        }
        // 设置导航状态
        mNaviSession.setNaviMode(1);

        mNaviSetting.setRouteDirectionsFlag(0);
        mNaviSetting.setRouteMethod(0);
        mNaviSetting.setPoiQueryMode(0);
    }

    /**
     * 监听按钮点击事件,
     * 通过不同的动作id判断
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_locak_car) {
            if (mDemoMapView != null && mDemoMapView.getCarPosition() != null) {
                mRenderer.setWorldCenter(mDemoMapView.getCarPosition());
            }
            if (mNaviSession != null && mNaviSession.isInSimulation()) {
                if (mDemoMapView.carIsLocked()) {
                    mDemoMapView.lockCar(false);
                } else {
                    mDemoMapView.lockCar(true);
                }
            }
        } else if (id == R.id.btn_tmc) {
            //tmc状态
            if (isTmc) {
                isTmc = false;
                mTmcImageView.setBackgroundResource(R.drawable.btn_tmc_close_bg);
                mDemoMapView.setRouteTmc(isTmc);
            } else {
                isTmc = true;
                mTmcImageView.setBackgroundResource(R.drawable.btn_tmc_open_bg);
                mDemoMapView.setRouteTmc(isTmc);
            }
        } else if (id == R.id.btn_zoom_in) {//放大地图

            mDemoMapView.mapZoomIn(mZoomInImageView, mZoomOutImageView);

        } else if (id == R.id.btn_zoom_out) {//缩小地图
            mDemoMapView.mapZoomOut(mZoomInImageView, mZoomOutImageView);
        }
    }

    /**
     * 设置起点终点
     */
    public void setRoute() {
        if (mStartPoint != null) {
            mDemoMapView.setStartPoint(mStartPoint, mStartName); // 设置起点
        }
        if (mEndPoint != null) {
            mDemoMapView.setDestination(mEndPoint, mEndName); // 设置终点
        }
        ProgressDialog();//显示进度条
        if (isWalk) {
            mNaviIndex = 4;
        }
        NaviSetting.getInstance().setRouteRule(mNaviIndex);//规划规则
        if (!mDemoMapView.startRoute()) {
            Toast.makeText(NaviActivity.this, "请设置起终点", Toast.LENGTH_SHORT).show();
            myDialog.dismiss();
        }
    }

    @Override
    public void onNaviSessionEvent(int eventType, Object data) {

        switch (eventType) {
            case 1:
            case 2:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
                break;
            // DR GPS Real GPS
            case 8:
                NaviSessionData naviSessionData = (NaviSessionData) data;
                if (naviSessionData == null) {
                    return;
                }
                // Rotates the heading back by 90 degrees and wraps it, e.g. 45 becomes 315 and 180
                // becomes 90.
                float clientCarOri = naviSessionData.carOri;
                if (clientCarOri < 90) {
                    clientCarOri += 270;
                } else {
                    clientCarOri -= 90;
                }
                if (mDemoMapView != null && mDemoMapView.isInited()) {// 转弯图标、下一条道路距离
                    // The turn progress is divided by 128 and scaled to the bar, e.g. 64 gives 0.5
                    // and a progress of 5000000, on the same scale event 17 uses for a full bar.
                    double turnProgress = naviSessionData.turnIconProgress / 128.0;
                    if (naviSessionData.hasTurn) {
                        mProgressBar.setProgress((int) (turnProgress * 10000000)); // 进度条状态
                        String dis = NaviCoreUtil.distance2String(naviSessionData.distanceToTurn, 1, false).distanceString;
                        mNaviSpaceTextView.setText(dis + "后");
                        mNaviAddressTextView.setText(naviSessionData.roadName);

                        // turnIcon indexes imgActions directly, so it must be within that array's
                        // bounds.
                        mNavigationMark.setBackgroundResource(MNaviElements.imgActions[naviSessionData.turnIcon]);
                    }
                    mDemoMapView.setCarPosition(naviSessionData.carPos);
                    mOnlineExpandLayout.setVisibility(View.VISIBLE);
                    mNavigationCountInfo.setVisibility(View.GONE);
                    mDemoMapView.setCarOriented(clientCarOri);
                    mDemoMapView.drawCameras(CameraSystem.getCameras());
                    mDemoMapView.drawExpandView();
                    mDemoMapView.drawHighwayGuide();
                    // The online expand layout stays visible only while the map view has no expand
                    // bitmap.
                    if (mDemoMapView.mBitmap == null) {
                        mOnlineExpandLayout.setVisibility(View.VISIBLE);
                    } else {
                        mOnlineExpandLayout.setVisibility(View.GONE);
                    }

                }
                break;
            case 4:
                mRouteBase = (RouteBase) data;
                break;
            // Preroute finished or real-time route finished
            case 3:
                // A null collection returns early and leaves the planning dialog open.
                mRouteCollection = (RouteCollection) data;
                if (mRouteCollection == null) {
                    return;
                }
                // The session always takes the first route, routes[0], and the map is fitted to
                // its bounding box when it has one.
                mRouteBase = mRouteCollection.routes[0];
                mNaviSession.takeRoute(mRouteCollection.routes[0]);

                if (mRouteBase != null && mRouteBase.getBoundingBox() != null) {
                    mRenderer.fitWorldArea(mRouteBase.getBoundingBox());
                }
                mDemoMapView.zoomChange();
                estimatedTime = mRouteBase.getEstimatedTime();
                length = mRouteBase.getLength();
                mNavigationCountInfo.setVisibility(View.VISIBLE);
                mTmcImageView.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(0);
                mNaviSpaceTextView.setText("");
                mNaviAddressTextView.setText("");
                // The summary shows the length and estimated time converted by Utils, after the
                // turn fields are cleared and the bar is reset to 0.
                mCountLength.setText("路程：" + Utils.getRoadLenght(length) + "公里");
                mCountTime.setText("时间：" + Utils.getRoadTime(estimatedTime));
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                // Planning success starts navigation immediately.
                startNavi();
                break;
            case 5:
                // Maps error codes 1 to 13 to toast texts; any other code shows no toast, but
                // failure is still spoken and the dialog closed.
                RouterErrorInfo errorInfo = (RouterErrorInfo) data;
                if (errorInfo == null) {
                    return;
                }
                Log.e(TAG, errorInfo.errCode + "");
                String msg = null;
                switch (errorInfo.errCode) {
                    case 1://起终点距离太近
                        msg = "起点和终点距离太近";
                        break;
                    case 2://设置起点失败
                        msg = "设置起点失败";
                        break;
                    case 3://设置终点失败
                        msg = "设置终点失败";
                        break;
                    case 4://路线计算失败
                        msg = "路线计算失败";
                        break;
                    case 5://缺少途径省份数据
                        msg = "缺少途径省份数据";
                        break;
                    case 6://没有足够的内存可以使用
                        msg = "没有足够的内存可以使用";
                        break;
                    case 7://网络连接错误
                        msg = "网络连接错误";
                        break;
                    case 8://起点所在位置没有数据
                        msg = "起点所在位置没有数据";
                        break;
                    case 9://终点所在位置没有数据
                        msg = "重点所在位置没有数据";
                        break;
                    case 10://途经点所在位置没有数据
                        msg = "途经点所在位置没有数据";
                        break;
                    case 11://起点所在位置数据授权错误
                        msg = "起点所在位置数据授权错误";
                        break;
                    case 12://终点所在位置数据授权错误
                        msg = "终点所在位置数据授权错误";
                        break;
                    case 13://途经点所在位置数据授权错误
                        msg = "途经点所在位置数据授权错误";
                        break;
                }
                if (msg != null) {
                    Toast.makeText(NaviActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
                NaviSpeaker.enqueue("路线规划失败");
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                break;
            // Events 27 and 28 draw and remove the turn arrow overlay on the map.
            case 27:
                ArrowInfo arrowInfo = (ArrowInfo) data;
                if (arrowInfo != null) {
                    mDemoMapView.drawArrow(arrowInfo);
                }
                break;
            case 28:
                mDemoMapView.delArrow();
                break;
            // Redraws the session's current route with the present TMC flag and recenters on the
            // car when its position is known.
            case 14:
                if (mNaviSession != null && mNaviSession.getRoute() != null) {
                    mDemoMapView.setRoute(mNaviSession.getRoute(), isTmc);
                }
                if (mDemoMapView != null && mDemoMapView.getCarPosition() != null) {
                    mRenderer.setWorldCenter(mDemoMapView.getCarPosition());
                }
                break;
            // Fills the progress bar to the same maximum used by the event 8 scaling.
            case 17:
                mProgressBar.setProgress(10000000);
                break;
            default:
                break;
        }

    }

    /**
     * Locks the car, places it and centers the map at the start point, and ends the manual-start
     * state. It then resumes the session that init left paused.
     */
    public void startNavi() {
        mDemoMapView.lockCar(true);
        if (mStartPoint != null) {
            mDemoMapView.setCarPosition(mStartPoint);
            mRenderer.setWorldCenter(mStartPoint);
        }
        // 2. 结束手动设置起点的状态（主要用于约束GPS）
        mNaviSession.endManeualStartState();
        if (mNaviSession.isNaviPaused()) {
            mNaviSession.resumeNavi();
        }
    }

    /**
     * 算路进度条
     */
    private void ProgressDialog() {
        myDialog = new ProgressDialog(this);
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        myDialog.setMessage("算路中，请稍后");
        myDialog.setIndeterminate(false);
        myDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
        myDialog.show();
    }

    /**
     * GPS连接进度条
     */
    private void GPSProgressDialog() {
        myDialog = new ProgressDialog(this);
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        myDialog.setMessage("GPS连接中，请稍后......");
        myDialog.setIndeterminate(false);
        myDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
        myDialog.show();
    }

    // 获取城市的ID号
    private int getIdByCityName(String cityName) {
        int provinceId;
        WmrObject world = new WmrObject(0);
        int id = world.getChildIdByName(cityName);
        if (id == -1) {
            provinceId = world.getChildIdByName(Config.SEARCH_DEFAULT_PROVINCE);
            WmrObject province = new WmrObject(provinceId);
            id = province.getChildIdByName(cityName);
        }
        return id;
    }

    /**
     * 监听按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent kEvent) {
        boolean isKeyDown = false;
        isKeyDown = super.onKeyDown(keyCode, kEvent);
        return isKeyDown;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDemoMapView != null) {
            mDemoMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDemoMapView != null) {
            mDemoMapView.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (mDemoMapView != null) {
            mDemoMapView.onDestroy();
            mDemoMapView = null;
            mNaviSession.cleanup();
            mNaviSession = null;
        }
        WorldManager.getInstance().cleanup();
        NaviSpeaker.stop();
        GpsTracker.getInstance().unregisterGpsTrackerListener();
    }

    @Override
    public void onGPSEvent(int type, Object arg) {
        switch (type) {
            case 0:
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                break;
            case 1:
                if (!mNaviSession.isInSimulation()) {
                    GPSProgressDialog();
                }
                break;
            default:
                break;
        }
    }

}
