/*
 * Hosts a three-page message center (system messages, today's focus, announcements) whose pager is
 * switched from a radio group of tabs. Arguments from newInstance decide whether the back row is
 * shown and which tab opens. The message tab needs a login. Selecting it without a token snaps the
 * group back to the last tab and starts LoginActivity, and onActivityResult then either re-selects
 * the message tab or restores the last one. mLastPosition is shared by the tab listener and the
 * result handler to know which tab to fall back to.
 */
package com.alibaba.zjzwfw.messageCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.alibaba.zjzwfw.messageCenter.announcement.NotificationAnnouncementFragment;
import com.alibaba.zjzwfw.messageCenter.systemMessage.SystemMessageFragment;
import com.alibaba.zjzwfw.messageCenter.todayFocus.TodayConcernFragment;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zjzwfw.feature.LoadingDialogImp;
import com.eldero.android.zhejiang.activity.R;

public class NotificationCenterFragment extends BaseFragment {

    /**
     * Argument key for the starting tab; its value is one of TAB_MESSAGE, TAB_NEWS or
     * TAB_ANNOUNCE.
     */
    public final static String ARG_POSITION = "tabIndex";

    private RadioButton msgTab, todayFocusTab, announcementTab;
    private NoScrollViewPager mNoScrollViewPager;

    // 以下两个字段控制返回按钮是否显示及默认选中的tab
    private boolean showBack = true;
    private int locatePosition = TAB_MESSAGE;

    /**
     * Public tab codes read by setLocatePosition; they equal the pager page indexes 0 to 2, unlike
     * the RadioGroup child indexes in TAB_MSG and the others below.
     */
    public static final int TAB_MESSAGE = 0;
    public static final int TAB_NEWS = 1;
    public static final int TAB_ANNOUNCE = 2;

    public static final String ARG_SHOW_UP = "showUp";

    /**
     * Packs both options into the arguments Bundle, which onCreate reads back into showBack and
     * locatePosition.
     */
    public static NotificationCenterFragment newInstance(boolean showUp, int tabIndex) {
        NotificationCenterFragment fragment = new NotificationCenterFragment();
        Bundle arg = new Bundle();
        arg.putBoolean(ARG_SHOW_UP, showUp);
        arg.putInt(ARG_POSITION, tabIndex);
        fragment.setArguments(arg);
        return fragment;
    }

    private LoadingDialogImp mloadingDialogImp;
    private RelativeLayout backLayout;
    private TextView titleTextView;
    private RadioGroup tabRadioGroup;

    /**
     * Matched in onActivityResult to pick out the result of the login screen started from the tab
     * listener.
     */
    public static final int REQUEST_CODE_LOGIN = 111;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mloadingDialogImp = new LoadingDialogImp(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The field defaults only hold when there is no Bundle at all; with a Bundle missing a
        // key, getBoolean yields false (back row hidden) and getInt yields 0 (message tab).
        if (args != null) {
            showBack = args.getBoolean(ARG_SHOW_UP);
            locatePosition = args.getInt(ARG_POSITION);
        }
    }

    @Override
    public void findViews() {
        backLayout = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_back);
        if (showBack) {
            backLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.GONE);
        }
        titleTextView = (TextView) findViewById(com.ali.zw.router.R.id.tv_title);
        titleTextView.setText("消息中心");
        tabRadioGroup = (RadioGroup) findViewById(R.id.tab);
        tabRadioGroup.setBackgroundColor(getResources().getColor(com.ali.zw.router.R.color.white));
        msgTab = (RadioButton) findViewById(R.id.rbtn1);
        todayFocusTab = (RadioButton) findViewById(R.id.rbtn2);
        announcementTab = (RadioButton) findViewById(R.id.rbtn3);
        mNoScrollViewPager = (NoScrollViewPager) findViewById(cn.fenvilin.kx.R.id.container);
    }

    @Override
    public void initView() {
        // 准备fragment
        SystemMessageFragment systemMessageFragment = SystemMessageFragment.newInstance();
        TodayConcernFragment todayConcernFragment = TodayConcernFragment.newInstance();
        NotificationAnnouncementFragment notificationAnnouncementFragment = NotificationAnnouncementFragment.newInstance(RegionUtil.getAppRegionCode());
        // Array order fixes the page indexes: 0 messages, 1 today focus, 2 announcements; the
        // setCurrentItem values in the listener depend on it.
        Fragment[] fragments = new Fragment[] {systemMessageFragment, todayConcernFragment, notificationAnnouncementFragment};

        // The child fragment manager nests the pages under this fragment, and the adapter hands
        // out these prebuilt instances by index.
        mNoScrollViewPager.setAdapter(new TabViewPagerAdapter(getChildFragmentManager(), fragments));

        msgTab.setText("消息");
        todayFocusTab.setText("今日关注");
        announcementTab.setText("公告");

        // Starts on the today-focus tab before the listener is attached, so a later selection of
        // the message tab always goes through the login check.
        todayFocusTab.setChecked(true);
        mNoScrollViewPager.setCurrentItem(1);
        mLastPosition = TAB_TODAY_FOCUS;
        mNoScrollViewPager.setNoScroll(true);
        // With three pages, a limit of 2 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        mNoScrollViewPager.setOffscreenPageLimit(2);
        tabRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        // Runs after the listener is attached so the requested tab passes through it, login check
        // included; TAB_NEWS fires nothing because today focus is already checked, and an unknown
        // code leaves today focus shown.
        setLocatePosition(locatePosition);
    }

    /**
     * Only checks a button; the page change and the login check happen in onCheckedChangeListener,
     * so this has an effect only once that listener is attached.
     */
    public void setLocatePosition(int locatePosition) {
        switch (locatePosition) {
            case TAB_MESSAGE:
                msgTab.setChecked(true);
                break;
            case TAB_NEWS:
                todayFocusTab.setChecked(true);
                break;
            case TAB_ANNOUNCE:
                announcementTab.setChecked(true);
                break;
        }
    }

    @Override
    public void addListeners() {
        // Both the back text and the back icon close the host activity rather than popping this
        // fragment.
        findViewById(com.ali.zw.router.R.id.tv_back).setOnClickListener(v -> {
            getActivity().finish();
        });
        findViewById(com.ali.zw.router.R.id.iv_back).setOnClickListener(v -> {
            getActivity().finish();
        });
    }

    /**
     * RadioGroup child index of the last accepted tab, not a page index: today focus is page 1 but
     * child 2, so getChildAt(mLastPosition) finds its button.
     */
    private int mLastPosition = 0;

    // 在RadioGroup中的子View下标
    private static final int TAB_MSG = 0;
    private static final int TAB_TODAY_FOCUS = 2;
    private static final int TAB_ANNOUNCEMENT = 4;

    @Override
    public int initLayout() {
        return R.layout.fragment_notification_center;
    }

    /**
     * Maps a checked button to its page and records the child index; the message tab is the only
     * one gated on a token.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (i) {
                case R.id.rbtn1:
                    // An empty token means no login. Re-checking the child at mLastPosition fires
                    // this listener again for that tab, so tabs and pager stay on the previous
                    // page, and mLastPosition is left unchanged before login starts.
                    if (AccountUtil.getTokenOrEmpty().isEmpty()) {
                        ((RadioButton) radioGroup.getChildAt(mLastPosition)).setChecked(true);
                        startActivityForResult(LoginActivity.intentFor(getContext()), REQUEST_CODE_LOGIN);
                        break;
                    }
                    mLastPosition = TAB_MSG;
                    mNoScrollViewPager.setCurrentItem(0);
                    break;
                case R.id.rbtn2:
                    mLastPosition = TAB_TODAY_FOCUS;
                    mNoScrollViewPager.setCurrentItem(1);
                    break;
                case R.id.rbtn3:
                    mLastPosition = TAB_ANNOUNCEMENT;
                    mNoScrollViewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    };



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            // On success, setLocatePosition(0) checks the message tab, which sends the selection
            // through the listener's token check again.
            if (resultCode == Activity.RESULT_OK) {
                setLocatePosition(0);
            } else {
                ((RadioButton) tabRadioGroup.getChildAt(mLastPosition)).setChecked(true);
            }
        }
    }

    /**
     * Fixed-size adapter over the array built in initView; getCount is the array length, 3 here.
     */
    private class TabViewPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;
        private Fragment[] pages;

        public TabViewPagerAdapter(FragmentManager fm, Fragment[] pages) {
            super(fm);
            this.fragmentManager = fm;
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }
}
