/*
 * Runs the app's launch screen: it reads launch flags from shared preferences, cycles three
 * background images, prepares the city list, and then either forwards a stored user to
 * HomeActivity or shows the login and enter controls. onCreate calls initData, then findViewById,
 * then initView, in that order. The view setup reads the guide flags loaded first, and initView
 * needs the views already bound. initView builds the user store and then calls initCity, which
 * either starts a city rebuild whose completion message calls isLogin, or calls isLogin at once.
 * isLogin starts a repeating timer that opens HomeActivity only while the screen is shown, and
 * onResume and onPause track that through isShow.
 */
package com.eldero.android.zhejiang.application.control.activity;

import com.eldero.android.zhejiang.activity.BuildConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eldero.android.platform.utils.httpRequest.NetStateUtil;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.MyApplication;
import com.eldero.android.zhejiang.application.control.adapter.HelpGuidAdapter;
import com.eldero.android.zhejiang.application.model.blf.CityChangeBlf;
import com.eldero.android.zhejiang.application.model.blf.SplashBlf;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.AESUtil;
import com.eldero.android.zhejiang.util.GPSUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

    private int time = 1000;
    /**
     * Foreground flag, set true in onResume and false in onPause. The timer task reads it on the
     * Timer's own thread and skips navigation while it is false.
     */
    private boolean isShow = true;
    private SplashBlf splashBlf;
    private CityChangeBlf changeBlf;
    private TimerTask task;
    private Timer timer;
    /**
     * Result of the last userBlf.haveUserInfo() check in isLogin. dbhandler reads it to decide
     * whether the enter area stays visible.
     */
    private boolean islogin;
    private LinearLayout btns_linear;

    public SharedPrefsUtil prefsUtil;
    private boolean first;
    private boolean showGuid;
    private boolean alertgps;
    private boolean iscitytable;
    private ViewPager viewPager;


    private Handler handler;
    private Handler userHandler;
    private Runnable runable;
    private Handler dbhandler;
    private ImageSwitcher splash_bgimg;

    /**
     * Position of the next background image. The runnable keeps it within 0 to 2, so whichever
     * image source is used must hold at least three entries.
     */
    private int index = 0;
    /**
     * True only when the stored splash images number at least three. Otherwise the runnable falls
     * back to the bundled Pics drawables.
     */
    private boolean isFromLocal = false;
    private ArrayList<String> LocalPics = new ArrayList<String>();
    private ArrayList<String> piclist = new ArrayList<String>();

    /**
     * Bundled fallback images, shown in array order: splash03 first, then splash02, then splash01.
     */
    final int Pics[] = {
            R.drawable.splash03,
            R.drawable.splash02,
            R.drawable.splash01};
    private ImageView zjzw_logo;
    /**
     * Guide pages handed to HelpGuidAdapter for the ViewPager that findViewById shows when the
     * guide flags call for it.
     */
    private String[] firstImgs = {"assets://update_guide_0.png", "assets://update_guide_1.png",
            "assets://update_guide_2.png", "assets://update_guide_3.png"};
    private Button user_to_login;

    private UserEntity user;
    /**
     * Defaults to "g", which isLogin treats as the personal login. Any other stored user type
     * sends the FR login request instead.
     */
    private String userType = "g";
    private UserBlf userBlf;


    /**
     * 定位SDK客户端
     */
    public LocationClient mLocationClient = null;

    /**
     * 定位监听器
     */
    public BDLocationListener myListener = new MyLocationListener();

    //版本更新后需重新初始化城市列表
    private boolean cityChange = false;

    /**
     * Starts true on each new instance, so the statistics task is created once per activity
     * instance in onCreate.
     */
    private boolean isFirst = true;

    /**
     * Stays empty unless a stored user exists by the end of onCreate. It is passed as the user id
     * of the launch click event.
     */
    private String Userid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Publishes this activity as BaseActivity's shared context before any helper built below
        // can read it.
        BaseActivity.context = SplashActivity.this;

        //---------------------去除主题颜色----------------------
        getWindow().setBackgroundDrawable(null);
        // Applying a fresh default Configuration to the resources makes values such as font scale
        // revert to their defaults before the layout below is inflated.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        //--------------------------------------------------------

        setContentView(R.layout.zj_splash);

        if(isFirst){
        	isFirst = false;
        	//初始化推广活动接口---lanvirel
         	ClickStatisticsTask.create(BaseConfig.channelCode, SplashActivity.this,10000L, false);
        }

        // Order matters: initData loads the flags that findViewById uses for the guide pager, and
        // initView relies on the views bound there.
        initData();
        findViewById();
        initView();
        if(alertgps){
        	if(!GPSUtil.isGPSOPen(SplashActivity.this)){
        	}
        }
        // user is filled in initView by userBlf.getUser() and may be replaced in isLogin, so the
        // id is read only after both have run.
        if (user != null) {
            Userid = user.getLoginName();
        }
        ClickStatisticsTask.onEvent(Userid, "启动", "1001", SplashActivity.this); 
		MyApplication.getInstance().addActivity(this);
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	// Stops the click statistics task each time the screen leaves view; onDestroy releases it
    	// separately.
    	ClickStatisticsTask.stop();
    }
    public class MyLocationListener implements BDLocationListener { // 定位结果监听函数

        @Override
        public void onReceiveLocation(final BDLocation location) {
        }
    }

    // -----------------------------------------------------------------------------------
    private void initData() {
        // Reads the launch flags with their defaults: first and citychange default to true, the
        // other flags to false, and a missing version to "0".
        prefsUtil = new SharedPrefsUtil();
        first = (Boolean) SharedPrefsUtil.get(BaseConfig.APP_MSG, this, "first", true);
        showGuid = (Boolean) SharedPrefsUtil.get(BaseConfig.APP_MSG, this, "showGuid", false);
        alertgps = (Boolean) SharedPrefsUtil.get(BaseConfig.APP_MSG, this, "alertgps", false);
        iscitytable = (Boolean) SharedPrefsUtil.get(BaseConfig.APP_MSG, this, "iscitytable", false);
        cityChange = (Boolean) SharedPrefsUtil.get(BaseConfig.APP_MSG, this, "citychange", true);
        String localVersion = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, this, "version", "0");
        // A stored version that differs from the build's, such as the default "0" on a fresh
        // install, forces the guide and a city rebuild. Writing the new version means the next
        // launch with the same build skips the version-driven rebuild.
        if (!localVersion.equals(BaseConfig.VERSION)) {
            showGuid = true;
            cityChange = true;
            SharedPrefsUtil.put(BaseConfig.APP_MSG, this, "version", BaseConfig.VERSION);
        }
    }

    private void findViewById() {
        btns_linear = (LinearLayout) findViewById(R.id.btns_linear);
        user_to_login = (Button) findViewById(R.id.user_to_login);
        splash_bgimg = (ImageSwitcher) findViewById(R.id.splash_bgimg);
        zjzw_logo = (ImageView) findViewById(R.id.zjzw_logo);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager is shown only on the first launch that needs the guide, and first is cleared
        // at once so later guide launches hide it. When showGuid is false, the pager keeps its
        // layout visibility.
        if (showGuid) {
            if (first) {
                SharedPrefsUtil.put(BaseConfig.APP_MSG, this, "first", false);
                viewPager.setVisibility(View.VISIBLE);
            } else {
                viewPager.setVisibility(View.GONE);
            }
        }
        // Both controls start hidden; isLogin and dbhandler reveal them when no stored login info
        // exists.
        btns_linear.setVisibility(View.GONE);
        user_to_login.setVisibility(View.GONE);
        viewPager.setAdapter(new HelpGuidAdapter(this, firstImgs, "splash", viewPager));
        // Each view the switcher creates fills its parent and crops to fill, so every switched
        // image covers the screen.
        splash_bgimg.setFactory(new ViewSwitcher.ViewFactory() {

            public View makeView() {
                ImageView i = new ImageView(SplashActivity.this);
                i.setScaleType(ImageView.ScaleType.CENTER_CROP);
                i.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
                return i;
            }
        });

        // Tapping the enter area opens HomeActivity directly and finishes the splash, so back does
        // not return here.
        btns_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void initView() {

        // Receives the city rebuild result through the CityChangeBlf built in initCity. Code 888
        // leads to the success steps, and 500 shows a toast saying the city list could not be
        // stored.
        dbhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // On success the table flag is stored and citychange is cleared, so the next
                // launch skips the rebuild unless the version changes. isLogin then decides what
                // to show.
                if (msg.what == 888) {
                    SharedPrefsUtil.put(BaseConfig.APP_MSG, SplashActivity.this, "iscitytable", true);
                    btns_linear.setVisibility(View.VISIBLE);
                    if (islogin) {
                        btns_linear.setVisibility(View.GONE);
                    } else {
                        btns_linear.setVisibility(View.VISIBLE);
                        computeImageSize();
                    }
                    SharedPrefsUtil.put(BaseConfig.APP_MSG, SplashActivity.this, "citychange", false);
                    isLogin();
                } else if (msg.what == 500) {
                    MyToast.getInstance().showToast("存储城市列表失败", SplashActivity.this);
                }
            }
        };

        // Handed to UserBlf. Message 50 deletes the stored user and blanks the saved userinfo and
        // userinfo_username preferences.
        userHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == 50) {
                    userBlf.deleteUser();
                    SharedPrefsUtil.put(BaseConfig.APP_MSG, SplashActivity.this, "userinfo", "");
                    SharedPrefsUtil.put(BaseConfig.APP_MSG, SplashActivity.this, "userinfo_username", "");
                }
            }
        };
        // userBlf must exist before initCity, because initCity may call isLogin directly.
        userBlf = new UserBlf(this, userHandler);
        user = userBlf.getUser();
        initCity();
        initImg();
    }
    private void initImg() {

        // Serves both the SplashBlf callbacks and the slideshow runnable. Message 42 carries a
        // list of image URLs to download, and message 56 re-reads the stored images and picks the
        // source again.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 42) {
                    piclist = (ArrayList<String>) msg.obj;
                    splashBlf.downloadImages(piclist);
                } else if (msg.what == 56) {
                    LocalPics = splashBlf.getsplashImages();
                    if (LocalPics.size() >= 3) {
                        isFromLocal = true;
                    } else {
                        isFromLocal = false;
                    }
                }
            }
        };
        splashBlf = new SplashBlf(SplashActivity.this, handler);

        // The three server URLs are queued for download on every launch. The copies already on
        // disk are read right away, and a later 56 message refreshes that choice.
        piclist.clear();
        piclist.add(BuildConfig.PORTAL_SERVER + "/splash/1_1.png");
        piclist.add(BuildConfig.PORTAL_SERVER + "/splash/2_1.png");
        piclist.add(BuildConfig.PORTAL_SERVER + "/splash/3_1.png");

        splashBlf.downloadImages(piclist);
        LocalPics = splashBlf.getsplashImages();
        // Three is the minimum because the runnable reads indexes 0 to 2 from LocalPics.
        if (LocalPics.size() >= 3) {
            isFromLocal = true;
        } else {
            isFromLocal = false;
        }

        // Shows one image, then reposts itself after 3000 ms. index goes 0, 1, 2, reaches 3, and
        // wraps to 0 before use, so the fourth tick shows the first image again.
        runable = new Runnable() {
            @Override
            public void run() {
                if (index > 2) {
                    index = 0;
                }
                if (isFromLocal) {
                    splash_bgimg.setImageURI(Uri.parse(LocalPics.get(index)));
                } else {
                    splash_bgimg.setImageResource(Pics[index]);
                }
                splash_bgimg.setInAnimation(AnimationUtils.loadAnimation(SplashActivity.this, R.anim.imageswitcher_enter));
                splash_bgimg.setOutAnimation(AnimationUtils.loadAnimation(SplashActivity.this, R.anim.imageswitcher_out));
                index++;
                handler.postDelayed(runable, 3000);
            }
        };
        // Posting right away shows the first image without delay. onDestroy removes this callback
        // so the loop ends with the activity.
        handler.post(runable);
    }

    /**
     * Only wires the login button to UserLoginNewActivity with "splash" as the source; no sizes
     * are computed here.
     */
    private void computeImageSize() {
        //登录
        user_to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLoginNewActivity.intentActivity(SplashActivity.this, "splash", "");
            }
        });
    }

    /**
     * With stored user info, re-sends the decrypted password when the network is up, hides the
     * entry controls and starts the delayed move to HomeActivity. Without stored info, it shows
     * the logo, enter area and login button with a zoom-in animation.
     */
    public void isLogin() {
        islogin = userBlf.haveUserInfo();
        if (islogin) {
            user = userBlf.getUser();
            if (user != null) {
                userType = user.getUserType();
            }
            String strPass = "";
            // A decryption failure is only logged, so strPass stays empty and the login request
            // below still goes out with it.
            try {
                strPass = AESUtil.Decrypt(user.getLoginPass(), BaseConfig.KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When offline, no login request is sent, but the move to HomeActivity still proceeds.
            if (NetStateUtil.NetworkIsAvailable(this)) {
                if (userType.equals("g")) {
                    userBlf.requestLoginPerson(user.getLoginName(), strPass);
                } else {
                    userBlf.requestLoginFR(user.getLoginName(), strPass);
                }
            }

            user_to_login.setVisibility(View.GONE);
            btns_linear.setVisibility(View.GONE);
            this.zjzw_logo.setVisibility(View.VISIBLE);
            this.zjzw_logo.setAnimation(AnimationUtils.loadAnimation(this, R.anim.general_dialog_enter));

            intentFristPage();
        } else {
            btns_linear.setVisibility(View.VISIBLE);
            user_to_login.setVisibility(View.VISIBLE);
            this.zjzw_logo.setVisibility(View.VISIBLE);
            this.zjzw_logo.setAnimation(AnimationUtils.loadAnimation(this, R.anim.zoomin));
            btns_linear.setAnimation(AnimationUtils.loadAnimation(this, R.anim.zoomin));
            user_to_login.setAnimation(AnimationUtils.loadAnimation(this, R.anim.zoomin));
            computeImageSize();
        }
    }

    /**
     * Cancels any running timer, then checks once a second after a 1000 ms delay. A tick while
     * isShow is false is skipped and the next one retries, so after returning to the foreground
     * the screen moves on within about a second.
     */
    private void intentFristPage() {
        stopTimer();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // 页面不在前台时不跳转
                if (!isShow) {
                    return;
                }
                Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(mainIntent);
                // Cancelling before finish stops later ticks from starting HomeActivity a second
                // time.
                stopTimer();
                SplashActivity.this.finish();
            }
        };

        timer.schedule(task, 1000, 1000);
    }

    /**
     * Cancels and clears both the timer and the task so intentFristPage can build new ones; it
     * does nothing when neither is set.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Creates the Baidu client with the application context, registers myListener for results,
     * then applies the options from initLocation.
     */
    private void showLocation() {
        //定位
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        initLocation();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 百度经纬度坐标系
        int span = 10000;
        option.setScanSpan(span);// 设置发起定位请求的间隔时间为10000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 设置打开gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);// 返回的定位结果包含位置描述
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        // 当设置IsIgnoreCacheException(true)时，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        // 不允许模拟gps
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * App switch, menu, home and back all cancel the pending move to HomeActivity. The key is then
     * passed on for default handling, so back still closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_APP_SWITCH:
                stopTimer();
                break;

            case KeyEvent.KEYCODE_MENU:
                stopTimer();
                break;
            case KeyEvent.KEYCODE_HOME:
                stopTimer();
                break;
            case KeyEvent.KEYCODE_BACK:
                stopTimer();
                break;

        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Rebuilds the city data when either stored list is empty or a rebuild is pending. The
     * rebuild's result reaches dbhandler, which calls isLogin, so isLogin runs here only when no
     * rebuild starts.
     */
    private void initCity() {

        changeBlf = new CityChangeBlf(SplashActivity.this, dbhandler);
        if (changeBlf.getCitylist().size() == 0 || changeBlf.getCitygroup().size() == 0 || cityChange) {
            changeBlf.initCity();
        } else {
            isLogin();
        }
    }

    /**
     * Builds a GPS advice dialog from a custom layout. Tapping the whole row toggles the checkbox,
     * and only the set button stores alertgps as true, and only when the box is ticked.
     */
    private void setGPS() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.zj_opengps, null);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText(SpanStr("本APP中有“地图服务”，为使地理定位更精确，建议请您开启手机上的“GPS定位服务”。（您也可在需要使用地图服务的时候再手工开启）", "（您也可在需要使用地图服务的时候再手工开启）"));
        final CheckBox cb = (CheckBox) view.findViewById(R.id.geolocation);
        LinearLayout li_noshowagain = (LinearLayout) view.findViewById(R.id.li_noshowagain);
        li_noshowagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb.isChecked()) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb.isChecked()) {
                    SharedPrefsUtil.put(BaseConfig.APP_MSG, SplashActivity.this, "alertgps", true);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // setContentView and setLayout are applied after show, once the dialog window exists.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Greys the first occurrence of name within str, for example the bracketed closing sentence of
     * the GPS text. name must occur in str; otherwise indexOf returns -1 and setSpan rejects that
     * start.
     */
    public static SpannableString SpanStr(String str, String name) {
        SpannableString msp = new SpannableString(str);
        msp.setSpan(new ForegroundColorSpan(Color.rgb(172, 172, 172)), str.indexOf(name), str.indexOf(name) + name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return msp;

    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isShow is restored before isLogin runs, so a timer started there can navigate on its
        // first tick.
        isShow = true;
        stopTimer();
        if (timer != null && task != null) {
            timer.schedule(task, 500, 1000);
        }
        // This runs on every resume, including the first one right after onCreate, so a logged-in
        // user's login request can be sent more than once; intentFristPage replaces the timer.
        isLogin();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the slideshow runnable from handler so it stops reposting after the activity is
        // gone.
        handler.removeCallbacks(runable);
		ClickStatisticsTask.destory();
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The timer keeps running while the activity is paused, but each tick returns early while
        // this flag is false.
        isShow = false;
        MobclickAgent.onPause(this);
    }

}
