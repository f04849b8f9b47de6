/*
 * Shows a screen with two tabs over one shared container, where the service and special fragments
 * are both added once and then shown or hidden in turn. Clicking a tab recolours the two labels
 * and swaps which fragment is visible, and the isService flag tracks which one is showing. showTip
 * waits for the service fragment's grid to finish layout, then places a one-time tip overlay
 * (image, arrow and text) relative to that grid. A shared-preference flag makes sure the tip
 * appears only on the first visit.
 */
package com.midanor.zhengwuwang.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.search.activity.SpecialFragment;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.eldero.android.zhejiang.activity.R;

@Deprecated
public class ServiceMarketActivity extends BaseActivity {

    @BindView(R.id.iv_arrow_tip)
    ImageView ivArrow;
    @BindView(R.id.iv_subscribe_tip)
    ImageView ivTip;
    @BindView(R.id.rl_first_tip)
    RelativeLayout rlFirstTip;

    /**
     * Bound through a different R class than the other views, so the id has to exist in that
     * module's resources.
     */
    @BindView(cn.com.norronix.zjmpay.R.id.tv_tip)
    TextView tvTip;
    /**
     * Preference key for the first-visit flag; it reads as true until showTip has displayed the
     * tip once.
     */
    private static final String IS_FIRST_OPEN_SERVCIE = "is_first_open_service";

    private FragmentManager mFragmentManager;

    private ServiceFragment mServiceFragment;
    private SpecialFragment mSpecialFragment;

    private TextView tvServiceLeft;
    private TextView tvSpecialRight;

    private ImageView ivClose;

    /**
     * Starts false, matching the initial state where the service fragment is shown; the click
     * handlers set it to true only while the special fragment is visible.
     */
    private boolean isService;

    @Override
    public void getIntentData() {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_service_market;
    }

    @Override
    public void findViews() {
        ivClose = (ImageView) findViewById(com.ali.zw.router.R.id.iv_close);
        tvServiceLeft = (TextView) findViewById(R.id.tv_service);
        tvSpecialRight = (TextView) findViewById(R.id.tv_special);
    }

    @Override
    public void initViews() {
        // The initial colours mark the left tab as selected, to match the fragment that initViews
        // shows.
        tvServiceLeft.setTextColor(getResources().getColor(com.mpaas.R.color.blue_1492ff));
        tvSpecialRight.setTextColor(getResources().getColor(com.mpaas.R.color.grey_999));

        mServiceFragment = new ServiceFragment();
        mSpecialFragment = new SpecialFragment();

        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Both fragments go into the same container in one transaction, and visibility is then set
        // with show/hide, so switching tabs never recreates either fragment.
        transaction.add(R.id.fragment, mServiceFragment);
        transaction.add(R.id.fragment, mSpecialFragment);

        transaction.show(mServiceFragment);
        transaction.hide(mSpecialFragment);

        // Allowing state loss lets the commit go through even if the activity state has already
        // been saved, at the cost of losing this change if the state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing unless the service fragment and its grid already exist, so it has to be called
     * after that fragment's view is created.
     */
    public void showTip() {
        if (mServiceFragment != null && mServiceFragment.gvMayLikeApplication != null) {
            mServiceFragment.gvMayLikeApplication.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removes itself on the first callback, so the positioning runs once
                            // and not on every later layout pass.
                            mServiceFragment.gvMayLikeApplication.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            //可以在这里进行View测量大小 需要post延迟
                            rlFirstTip.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (SharedPreferencesUtil.getBoolean(IS_FIRST_OPEN_SERVCIE, true)) {
                                        DisplayMetrics displayMetrics = new DisplayMetrics();
                                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                        int width = displayMetrics.widthPixels;
                                        int viewHeight = Tools.getStatusBarHeight(getApplicationContext());
                                        int[] viewParam = new int[2];
                                        mServiceFragment.gvMayLikeApplication.getLocationInWindow(viewParam);
                                        int paramX = viewParam[0];
                                        int paramY = viewParam[1];

                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // For example, on a 1080-pixel-wide screen the tip starts
                                        // 270 pixels plus 16dp from the left.
                                        layoutParams.leftMargin = width / 4 + Tools.dp2px(16);
                                        // Takes the grid's Y position in the window, subtracts the
                                        // status bar height, and adds 68dp to get the tip's top
                                        // margin inside the overlay.
                                        layoutParams.topMargin =  paramY - viewHeight + Tools.dp2px(68);
                                        ivTip.setLayoutParams(layoutParams);

                                        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // The arrow sits 40dp right of the tip image and 90dp
                                        // above it. The text sits 30dp above the arrow, spans the
                                        // full width and is centred.
                                        arrowParams.leftMargin = layoutParams.leftMargin + Tools.dp2px(40);
                                        arrowParams.topMargin = layoutParams.topMargin - Tools.dp2px(90);
                                        ivArrow.setLayoutParams(arrowParams);

                                        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                        textParams.topMargin = arrowParams.topMargin - Tools.dp2px(30);
                                        tvTip.setLayoutParams(textParams);
                                        tvTip.setGravity(Gravity.CENTER_HORIZONTAL);

                                        rlFirstTip.setVisibility(View.VISIBLE);
                                        // Writing false here means later calls skip the whole
                                        // block.
                                        SharedPreferencesUtil.putBoolean(IS_FIRST_OPEN_SERVCIE, false);
                                    }
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void addListeners() {
        tvServiceLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeSelected(0);
                // The left tab switches fragments only when the special fragment is showing, so
                // repeated clicks on the active tab do nothing.
                if (isService) {
                    showFragment(isService);
                }
                isService = false;
            }
        });


        tvSpecialRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeSelected(1);
                // Passes false, which makes showFragment show the special fragment and hide the
                // service one.
                if (!isService) {
                    showFragment(isService);
                }
                isService = true;
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.rl_first_tip)
    void setTip(){
        rlFirstTip.setVisibility(View.GONE);
    }

    private void changeSelected(int currItem) {
        tvServiceLeft.setTextColor(currItem == 0 ? getResources().getColor(com.mpaas.R.color.blue_1492ff)
                : getResources().getColor(com.mpaas.R.color.grey_999));
        tvSpecialRight.setTextColor(1 == currItem ? getResources().getColor(com.mpaas.R.color.blue_1492ff)
                : getResources().getColor(com.mpaas.R.color.grey_999));
    }

    /**
     * The parameter shadows the field. true shows the service fragment and false shows the special
     * one, with the other fragment hidden in the same transaction.
     */
    private void showFragment(boolean isService) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(isService ? mServiceFragment : mSpecialFragment);
        ft.hide(isService ? mSpecialFragment : mServiceFragment);
        ft.commitAllowingStateLoss();
    }

}
