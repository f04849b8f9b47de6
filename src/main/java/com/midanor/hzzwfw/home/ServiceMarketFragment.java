/*
 * Two tabs switch between a ServiceFragment and a SpecialFragment, which are children added to the
 * same container and toggled with show and hide. isService records which child is visible, and the
 * tab colours follow it through changeSelected. initView depends on the text views found in
 * findViews. updateView, the click handlers and selectService depend on the child fragments that
 * initView sets, so they must not run before it. Switching tabs refreshes the child being shown.
 */
package com.midanor.hzzwfw.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.search.activity.SpecialFragment;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.eldero.android.zhejiang.activity.R;

public class ServiceMarketFragment extends BaseFragment {
    private TextView tvServiceLeft;
    private TextView tvSpecialRight;
    private ImageView ivClose;
    private FragmentManager mFragmentManager;
    private ServiceFragment mServiceFragment;
    private SpecialFragment mSpecialFragment;
    /**
     * True while the service child is visible. It starts true to match the state initView sets up.
     */
    private boolean isService = true;
    @BindView(R.id.rl_first_tip)
    RelativeLayout rlFirstTip;
    @BindView(R.id.iv_subscribe_tip)
    ImageView ivTip;
    @BindView(R.id.iv_arrow_tip)
    ImageView ivArrow;
    @BindView(cn.com.norronix.zjmpay.R.id.tv_tip)
    TextView tvTip;

    @Override
    public void findViews() {
        ivClose = (ImageView) findViewById(com.ali.zw.router.R.id.iv_close);
        tvServiceLeft = (TextView) findViewById(R.id.tv_service);
        tvSpecialRight = (TextView) findViewById(R.id.tv_special);
    }

    @Override
    public void initView() {
        tvServiceLeft.setTextColor(getResources().getColor(com.mpaas.R.color.blue_1492ff));
        tvSpecialRight.setTextColor(getResources().getColor(com.mpaas.R.color.grey_999));
        mFragmentManager = getChildFragmentManager();
        // Children are looked up by tag so that ones restored after recreation are reused and only
        // missing ones are added. Both share R.id.fragment, so show and hide decide which one is
        // seen.
        mServiceFragment = (ServiceFragment) mFragmentManager.findFragmentByTag("service");
        mSpecialFragment = (SpecialFragment) mFragmentManager.findFragmentByTag("special");
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mServiceFragment == null) {
            mServiceFragment = ServiceFragment.newInstance(true, false);
            ft.add(R.id.fragment, mServiceFragment, "service");
        }
        if (mSpecialFragment == null) {
            mSpecialFragment = SpecialFragment.newInstance(true);
            ft.add(R.id.fragment, mSpecialFragment, "special");
        }
        // The service tab is always visible first, matching the colours set above and the initial
        // isService value.
        ft.show(mServiceFragment);
        ft.hide(mSpecialFragment);
        ft.commitAllowingStateLoss();
        ivClose.setVisibility(View.GONE);
    }

    @Override
    public void updateView() {
        // The isAdded check skips the refresh while the fragment is detached; only the visible
        // child is refreshed.
        if (isAdded()) {
            if (isService) {
                mServiceFragment.refreshAllData();
            } else {
                mSpecialFragment.refreshAllData();
            }
        }

    }

    @OnClick(R.id.rl_first_tip)
    void setTip() {
        rlFirstTip.setVisibility(View.GONE);
    }

    @Override
    public void addListeners() {
        // If isService is false, showFragment(!isService) passes true, which shows and refreshes
        // the service child. Tapping the tab that is already selected only recolours it.
        tvServiceLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelected(0);
                if (!isService) {
                    showFragment(!isService);
                }
                isService = true;
            }
        });
        tvSpecialRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelected(1);
                if (isService) {
                    showFragment(!isService);
                }
                isService = false;

            }
        });
    }

    /**
     * Position 0 highlights the left tab and 1 the right one; any other value greys both.
     */
    private void changeSelected(int position) {
        if (position == 0) {
            tvServiceLeft.setTextColor(getResources().getColor(com.mpaas.R.color.blue_1492ff));
        } else {
            tvServiceLeft.setTextColor(getResources().getColor(com.mpaas.R.color.grey_999));
        }
        if (1 == position) {
            tvSpecialRight.setTextColor(getResources().getColor(com.mpaas.R.color.blue_1492ff));
        } else {
            tvSpecialRight.setTextColor(getResources().getColor(com.mpaas.R.color.grey_999));
        }
    }

    /**
     * The parameter shadows the field and leaves it unchanged, so callers must update isService
     * afterwards.
     */
    private void showFragment(boolean isService) {
        LogUtil.v("isService: " + isService);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.show(isService ? mServiceFragment : mSpecialFragment).
                hide(isService ? mSpecialFragment : mServiceFragment).commitAllowingStateLoss();
        if (isService) {
            mServiceFragment.refreshAllData();
        } else {
            mSpecialFragment.refreshAllData();
        }
    }

    /**
     * Does the same as a left-tab tap, for callers outside this fragment.
     */
    public void selectService() {
        changeSelected(0);
        if (!isService) {
            showFragment(!isService);
        }
        isService = true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_service_market;
    }
}
