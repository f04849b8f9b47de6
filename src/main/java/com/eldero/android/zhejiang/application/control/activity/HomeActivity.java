/*
 * Hosts the main screen: four bottom tabs switch among up to five fragments in content_frame, and
 * the fourth tab shows a login fragment or a personal zone fragment depending on whether UserBlf
 * returns a stored user. onCreate resets the font configuration, starts a version check, binds
 * views, pads the web id and builds the request handler, then selects tab 0. Each switch goes
 * through setSelectTab, which refreshes the user, highlights the tab, logs two click-statistics
 * events and shows one fragment while hiding the rest in one transaction. Back must be pressed
 * twice within two seconds to finish.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.platform.utils.systemBar.SystemBarUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.fragment.HomeLocFragment;
import com.eldero.android.zhejiang.application.control.fragment.HomeMyLoginFragment;
import com.eldero.android.zhejiang.application.control.fragment.HomeMyZoneFragment;
import com.eldero.android.zhejiang.application.control.fragment.HomePageFragment;
import com.eldero.android.zhejiang.application.control.fragment.HomeServiceFragment;
import com.eldero.android.zhejiang.application.model.blf.CheckVersionBlf;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.DosCountEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.AnalysisUtils;

public class HomeActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Container into which setSelectTab adds every tab fragment.
     */
    private FrameLayout content_frame;

    private LinearLayout li_bottom, li_home, li_service, li_loc, li_my;

    private ImageView img_home, img_service, img_loc, img_my;

    private TextView tv_home, tv_service, tv_loc, tv_my;

    private FragmentManager fragmentManager;

    /**
     * Tab fragments: bf1 home page, bf2 service, bf3 local, bf4 login, bf5 personal zone. Each is
     * created on its first selection and afterwards only hidden or shown. setListenerlogin and
     * setListenerloginout each drop the other one of bf4 and bf5, so after either runs the two are
     * not kept together.
     */
    private Fragment bf1, bf2, bf3, bf4, bf5;

    /**
     * Request helper bound to handler; onResume asks it for the count of the logged-in user.
     */
    private UserBlf blf;

    /**
     * Current stored user, reloaded by getUserMsg before each tab switch and on resume; null means
     * no one is logged in, and tab 3 then shows the login fragment.
     */
    private UserEntity user = null;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long mPressedTime = 0;

    /**
     * True only while tab 3 is the selected tab; the login and logout callbacks reselect tab 3
     * only when it is set.
     */
    private boolean isShowUser = false;

    /**
     * Stored web id, defaulting to "1"; webids holds it left-padded to five characters for the
     * statistics codes.
     */
    private String webid = "";

    private String webids = "";

    /**
     * Login name sent with each statistics event; it stays "" until a user is found and is only
     * updated when getUser returns one.
     */
    private String Userid = "";

    private AnalysisUtils utils;

    /**
     * Second UserBlf, created without a handler and used only to read the stored user.
     */
    private UserBlf userBlf;

    /**
     * Dot on the tab bar; onResume hides it when no user is logged in.
     */
    private View user_dian;

    private Handler handler;

    public SharedPrefsUtil prefsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.setWindowBar(this, R.color.zj_main_color);
        setContentView(R.layout.zj_home_tab);

        // A fresh default Configuration replaces the resources' configuration, so text is sized
        // with the default font scale rather than the system font size.
        Resources res = super.getResources();
        Configuration config = new Configuration(); // 获得设置对象
        config.setToDefaults(); // 字体大小为默认
        res.updateConfiguration(config, res.getDisplayMetrics());

        checkVersion();
        findViewById();
        initView();
        initData();
        // setSelectTab needs fragmentManager, userBlf and the tab views from findViewById, so it
        // runs after that; utils is only used by onClick and can be created last.
        setSelectTab(0);

        utils = new AnalysisUtils(HomeActivity.this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        ClickStatisticsTask.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClickStatisticsTask.destory();
    }

    // 版本检测
    private void checkVersion() {
        CheckVersionBlf bf = new CheckVersionBlf(HomeActivity.this);
        bf.checkVersion("home", null);

    }

    private void initView() {
        prefsUtil = new SharedPrefsUtil();
        // With nothing stored the id is "1", which pads to "00001".
        webid = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, this, "webid", "1");
        // Left-pad the id to five characters for the statistics codes, e.g. "1" -> "00001", "12"
        // -> "00012". A five-character id is used as it is.
        if (webid.length() == 1) {
            webids = "0000" + webid;
        } else if (webid.length() == 2) {
            webids = "000" + webid;
        } else if (webid.length() == 3) {
            webids = "00" + webid;
        } else if (webid.length() == 4) {
            webids = "0" + webid;
        } else if (webid.length() == 5) {
            // An id longer than five characters matches no branch and leaves webids as "", so the
            // statistics codes then hold only the prefix and the trailing "00".
            webids = webid;
        }

    }

    private void initData() {
        // Created on the main thread in onCreate, so blf's messages are handled there; what 4
        // carries a DosCountEntity in obj and every other code is ignored.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 4:

                        DosCountEntity countEntity = (DosCountEntity) msg.obj;

                        break;

                    default:
                        break;
                }

            }
        };
        // blf posts its results to this handler; onResume is the only caller of blf here.
        blf = new UserBlf(HomeActivity.this, handler);
    }

    /**
     * Runs after setSelectTab adds or shows the login fragment. It removes bf5 in its own
     * transaction, committed before the caller's one, and registers a login callback that selects
     * tab 3 again, so getUserMsg can pick up the new user and the zone fragment can take over.
     */
    private void setListenerlogin() {
        if (bf4 != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (bf5 != null) {
                transaction.remove(bf5).commitAllowingStateLoss();
            }
            // Cleared even when it was already null, so the next logged-in visit to tab 3 builds a
            // new zone fragment.
            bf5 = null;
            ((HomeMyLoginFragment) bf4).setLoginListener(new HomeMyLoginFragment.OnLoginListener() {
                @Override
                public void login() {
                    if (isShowUser) {
                        setSelectTab(3);
                    }
                }
            });
        }
    }

    /**
     * Mirror of setListenerlogin for the personal zone: it drops bf4 and registers a logout
     * callback that reselects tab 3, where a null user brings back a newly created login fragment.
     */
    private void setListenerloginout() {
        if (bf5 != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (bf4 != null) {
                transaction.remove(bf4).commitAllowingStateLoss();
            }
            bf4 = null;
            ((HomeMyZoneFragment) bf5).setLoginOutListener(new HomeMyZoneFragment.OnLoginOutListener() {
                @Override
                public void loginOut() {
                    if (isShowUser) {
                        setSelectTab(3);
                    }
                }
            });
        }
    }

    /**
     * Registered each time tab 0 or 1 is selected. The callback checks bf2 and bf3 when it fires,
     * so fragments created after registration are notified too, and ones not yet created are
     * skipped.
     */
    private void setWebIdChangeListener() {
        if (bf1 != null) {
            ((HomePageFragment) bf1).setOnWebIdChangeListener(new HomePageFragment.OnWebIdChangeListener() {
                public void changeWebId() {
                    if (bf2 != null) {
                        ((HomeServiceFragment) bf2).webIdChange();
                    }
                    if (bf3 != null) {
                        ((HomeLocFragment) bf3).setCity();
                    }
                }
            });
        }
    }

    /**
     * Binds the tab bar views and routes the four tab clicks to onClick; it also creates
     * fragmentManager and userBlf, which setSelectTab and onResume need.
     */
    private void findViewById() {
        content_frame = (FrameLayout) findViewById(R.id.content_frame);

        li_bottom = (LinearLayout) findViewById(R.id.li_bottom);
        li_home = (LinearLayout) findViewById(R.id.li_home);
        li_service = (LinearLayout) findViewById(R.id.li_service);
        li_loc = (LinearLayout) findViewById(R.id.li_loc);
        li_my = (LinearLayout) findViewById(R.id.li_my);

        img_home = (ImageView) findViewById(R.id.img_home);
        img_service = (ImageView) findViewById(R.id.img_service);
        img_loc = (ImageView) findViewById(R.id.img_loc);
        img_my = (ImageView) findViewById(R.id.img_my);

        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_service = (TextView) findViewById(R.id.tv_service);
        tv_loc = (TextView) findViewById(R.id.tv_loc);
        tv_my = (TextView) findViewById(R.id.tv_my);

        user_dian = (View) findViewById(R.id.user_dian);

        li_home.setOnClickListener(this);
        li_service.setOnClickListener(this);
        li_loc.setOnClickListener(this);
        li_my.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();

        userBlf = new UserBlf(HomeActivity.this, null);
    }

    @Override
    public void onClick(View v) {
        // Each tab click switches tabs first and then reports the tap through utils; clicking the
        // tab already shown still redoes the selection and logs again.
        switch (v.getId()) {
            case R.id.li_home:
                setSelectTab(0);

                utils.syan();

                break;
            case R.id.li_service:
                setSelectTab(1);
                utils.fwan();
                break;
            case R.id.li_loc:
                setSelectTab(2);
                utils.bdan();
                break;
            case R.id.li_my:
                setSelectTab(3);
                utils.wdan();
                break;

            default:
                break;
        }
    }

    /**
     * Highlights one tab's icon and label; it relies on clearAllSelection having reset all four,
     * and an index outside 0 to 3 leaves none highlighted.
     */
    private void setSelection(int i) {
        switch (i) {
            case 0:
                img_home.setImageResource(R.drawable.icon_home_picth);

                tv_home.setTextColor(getResources().getColor(R.color.zj_main_color));
                break;
            case 1:
                img_service.setImageResource(R.drawable.icon_service_picth);

                tv_service.setTextColor(getResources().getColor(R.color.zj_main_color));
                break;
            case 2:
                img_loc.setImageResource(R.drawable.icon_loc_picth);

                tv_loc.setTextColor(getResources().getColor(R.color.zj_main_color));
                break;
            case 3:
                img_my.setImageResource(R.drawable.icon_my_picth);

                tv_my.setTextColor(getResources().getColor(R.color.zj_main_color));
                break;
            default:
                break;

        }
    }

    private void setSelectTab(int i) {
        // 得到FragmentTransaction 用于开启一个事务,
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Clearing and hiding come before the chosen fragment is shown, and getUserMsg runs before
        // the switch so that Userid in the events and the login or zone choice match the current
        // stored user. The whole change goes into this one transaction, committed with
        // commitAllowingStateLoss so that a switch after the state is saved does not throw.
        clearAllSelection();
        HideAllFragment(transaction);
        getUserMsg();
        setSelection(i);

        switch (i) {
            case 0:
                // Each tab sends the shared recommend-button event and its own tab event. A code
                // is prefix + webids + "00"; for example, webid "12" gives "9000114001" + "00012"
                // + "00" = "90001140010001200".
                ClickStatisticsTask.onEvent(Userid, "首页-底部自定义推荐按钮", "9000114001" + webids + "00", this);
                ClickStatisticsTask.onEvent(Userid, "底部导航-首页按钮", "9000116001" + webids + "00", this);

                // Created and added on the first visit only; later visits just show the kept
                // instance, so its state survives tab switches.
                if (bf1 == null) {
                    bf1 = new HomePageFragment();
                    transaction.add(R.id.content_frame, bf1);
                } else {
                    transaction.show(bf1);
                }
                setWebIdChangeListener();
                isShowUser = false;
                break;
            case 1:
                ClickStatisticsTask.onEvent(Userid, "首页-底部自定义推荐按钮", "9000114001" + webids + "00", this);
                ClickStatisticsTask.onEvent(Userid, "底部导航-服务按钮", "9000117002" + webids + "00", this);

                if (bf2 == null) {
                    bf2 = new HomeServiceFragment();
                    // Arguments are set before the fragment is added, because setArguments is
                    // refused once a fragment is active.
                    Bundle b = new Bundle();
                    b.putString("from", "home");
                    b.putString("title", "服务");
                    bf2.setArguments(b);
                    transaction.add(R.id.content_frame, bf2);

                } else {
                    transaction.show(bf2);
                }
                setWebIdChangeListener();
                isShowUser = false;
                break;
            case 2:
                ClickStatisticsTask.onEvent(Userid, "首页-底部自定义推荐按钮", "9000114001" + webids + "00", this);
                ClickStatisticsTask.onEvent(Userid, "底部导航-本地按钮", "9000118004" + webids + "00", this);

                if (bf3 == null) {
                    bf3 = new HomeLocFragment();
                    transaction.add(R.id.content_frame, bf3);
                } else {

                    transaction.show(bf3);
                }
                isShowUser = false;
                break;
            case 3:
                ClickStatisticsTask.onEvent(Userid, "首页-底部自定义推荐按钮", "9000114001" + webids + "00", this);
                ClickStatisticsTask.onEvent(Userid, "底部导航-我的按钮", "9000119005" + webids + "00", this);

                // 未登录显示登录界面，已登录显示个人中心
                if (user == null) {
                    if (bf4 == null) {
                        bf4 = new HomeMyLoginFragment();
                        // 如果fm为空，则创建一个并添加到界面上
                        transaction.add(R.id.content_frame, bf4);
                    } else {
                        // 如果fm不为空，则直接将它显示出来
                        transaction.show(bf4);
                    }
                    // Called after the add or show so that bf4 exists for the callback; it also
                    // discards any kept zone fragment.
                    setListenerlogin();
                } else {
                    if (bf5 == null) {
                        bf5 = new HomeMyZoneFragment();
                        transaction.add(R.id.content_frame, bf5);
                    } else {
                        transaction.show(bf5);
                    }
                    setListenerloginout();
                }
                isShowUser = true;
                break;
            default:
                break;
        }
        // 提交事务
        transaction.commitAllowingStateLoss();

    }

    private void getUserMsg() {
        // Replaced on every call, so a logout elsewhere makes user null here; Userid keeps its
        // last value in that case.
        user = userBlf.getUser();
        if (user != null) {
            Userid = user.getLoginName();
        }
    }

    // 当选中其中一个tab时，就将所有的Fragment隐藏，以免重叠
    private void HideAllFragment(FragmentTransaction transaction) {
        // Only fragments created so far are hidden; the chosen one is shown afterwards in the same
        // transaction, so the hide and then the show leave it visible.
        if (bf1 != null) {
            transaction.hide(bf1);
        }
        if (bf2 != null) {
            transaction.hide(bf2);
        }
        if (bf3 != null) {
            transaction.hide(bf3);
        }
        if (bf4 != null) {
            transaction.hide(bf4);
        }
        if (bf5 != null) {
            transaction.hide(bf5);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user each time the activity comes back to the front, so a login or logout
        // done elsewhere is seen here; with a user, the count is requested through blf, whose
        // reply reaches handler.
        getUserMsg();
        if (user != null) {
            blf.requestDosCount(user.getUserid());
        } else {
            user_dian.setVisibility(View.GONE);
        }
    }

    private void clearAllSelection() {
        // Resets all four icons and labels to the unselected look before setSelection highlights
        // one.
        img_home.setImageResource(R.drawable.icon_home);
        img_service.setImageResource(R.drawable.icon_service);
        img_loc.setImageResource(R.drawable.icon_loc);
        img_my.setImageResource(R.drawable.icon_my);

        tv_home.setTextColor(getResources().getColor(R.color.zj_home_text_bottom));
        tv_service.setTextColor(getResources().getColor(R.color.zj_home_text_bottom));
        tv_loc.setTextColor(getResources().getColor(R.color.zj_home_text_bottom));
        tv_my.setTextColor(getResources().getColor(R.color.zj_home_text_bottom));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on by request code, and only the first matching branch runs: 111 goes
        // to the login fragment, 0 to 2 go to the zone fragment and 100 goes to the home page. A
        // code whose fragment is null reaches no fragment; for example, 111 with bf4 null falls
        // through and matches nothing else.
        if (bf4 != null && requestCode == 111) {
            bf4.onActivityResult(requestCode, resultCode, data);
        } else if (bf5 != null && (requestCode == 0 || requestCode == 1 || requestCode == 2)) {
            bf5.onActivityResult(requestCode, resultCode, data);
        } else if (bf1 != null && requestCode == 100) {
            bf1.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 两秒内连按两次返回键退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown, so it either shows the toast or finishes. For
        // example, with mPressedTime 0 a press at 10000 ms shows the toast and stores 10000; a
        // next press at 11500 finishes, while one at 12500 instead shows the toast again.
        boolean bool = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long mNowTime = System.currentTimeMillis();
            if ((mNowTime - mPressedTime) > 2000) {
                Toast.makeText(HomeActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mPressedTime = mNowTime;
            } else {
                finish();
            }
        } else {
            // Other keys get the default handling and return its result.
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }
}
