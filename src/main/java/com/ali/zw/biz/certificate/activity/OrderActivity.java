/*
 * Shows the user's orders as two tabs, medical-insurance ("医保") on the left and self-paid ("自费")
 * on the right, or an empty screen when both counts are zero. Counts and the medical order URL
 * arrive through newIntent. When a sign number is given but the medical count or URL is missing,
 * it first fetches card-sign data from the presenter. It then asks DzsbkHelper for the medical
 * count and, if that count is non-zero, for the URL. Every path ends in refreshData, which builds
 * the pager of two OrderFragments and wires the radio buttons that switch between them.
 */
package com.ali.zw.biz.certificate.activity;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ali.zw.biz.certificate.adapter.OrderAdapter;
import com.ali.zw.biz.certificate.fragment.OrderFragment;
import com.ali.zw.biz.certificate.other.CertificatePresenter;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardSignBean;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.midanor.dzsbk.DzsbkHelper;
import com.midanor.dzsbk.callback.OrderCountCallback;
import com.midanor.dzsbk.callback.OrderUrlCallback;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

    private static final String ARG_SELF_ORDER_COUNT = "selfOrder";
    private static final String ARG_MEDICAL_ORDER_COUNT = "medicalOrder";
    private static final String ARG_MEDICAL_ORDER_URL = "medicalOrderCount";
    private static final String ARG_SIGN_NO = "signNo";
    private static final String SELF_ORDER_URL = BuildConfig.PORTAL_HOST + "order.html?status=undone";
    private RadioGroup mRadioGroup;
    private RadioButton mRbLeft;
    private RadioButton mRbRight;
    private NoScrollViewPager mViewPager;
    private TextView mTvTitle;
    private ConstraintLayout mClEmpty;
    private int mSelfOrderCount = 0;
    /**
     * -1 means the medical count is still unknown; refreshData turns it into 0 before using it.
     */
    private int mMedicalOrderCount = -1;
    /**
     * Stays null when there are no medical orders or the lookup failed; it is handed to the
     * medical OrderFragment as is.
     */
    private String medicalOrderUrl = null;
    private String mSignNo = null;
    private Disposable mDisposable;

    private CertificatePresenter mPresenter = new CertificatePresenter();

    @Override
    public int initLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void getIntentData() {
        // Fills the fields that initViews reads, so it must run before initViews.
        if (getIntent() != null) {
            mSelfOrderCount = getIntent().getIntExtra(ARG_SELF_ORDER_COUNT, 0);
            mMedicalOrderCount = getIntent().getIntExtra(ARG_MEDICAL_ORDER_COUNT, -1);
            medicalOrderUrl = getIntent().getStringExtra(ARG_MEDICAL_ORDER_URL);
            mSignNo = getIntent().getStringExtra(ARG_SIGN_NO);
        }
    }

    @Override
    public void initViews() {
        mRadioGroup = findViewByIdWithAutoCast(R.id.rdg_order);
        mRbLeft = findViewByIdWithAutoCast(R.id.rb_left);
        mRbRight = findViewByIdWithAutoCast(R.id.rb_right);
        mViewPager = findViewByIdWithAutoCast(R.id.view_pager_order);
        mTvTitle = findViewByIdWithAutoCast(R.id.tv_title_order);
        mClEmpty = findViewByIdWithAutoCast(R.id.cl_order_empty);
        // Without a sign number nothing can be looked up, so medical orders count as zero and the
        // tabs are built at once.
        if (mSignNo == null) {
            mMedicalOrderCount = 0;
            refreshData();
        } else {
            // Both values already came from the caller, so no lookup is needed.
            if (mMedicalOrderCount != -1 && medicalOrderUrl != null) {
                refreshData();
            } else {
                // Drops any earlier card-sign request so only one subscription lives in
                // mDisposable.
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                mDisposable = mPresenter.getCardSign("zheliyi")
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//主线程显示
                        .subscribe(new Consumer<CardSignBean>() {
                            @Override
                            public void accept(CardSignBean cardSignBean) throws Exception {
                                // The lookups are nested: card-sign data supplies the id card and
                                // name, which feed the count lookup, which in turn gates the URL
                                // lookup. Each branch calls refreshData once.
                                DzsbkHelper.getOrderCount(OrderActivity.this, cardSignBean.getIdCard(),
                                        cardSignBean.getName(), mSignNo, new OrderCountCallback() {
                                            @Override
                                            public void onCallback(int orderCount) {
                                                mMedicalOrderCount = orderCount;
                                                // With zero medical orders no URL is fetched, and
                                                // medicalOrderUrl stays as it was.
                                                if (mMedicalOrderCount == 0) {
                                                    refreshData();
                                                } else {
                                                    DzsbkHelper.getOrderUrl(OrderActivity.this, cardSignBean.getIdCard(),
                                                            cardSignBean.getName(), mSignNo, new OrderUrlCallback() {
                                                                @Override
                                                                public void onCallback(String url) {
                                                                    medicalOrderUrl = url;
                                                                    refreshData();
                                                                }
                                                            });
                                                }
                                            }
                                        });
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the screen is still built; the count left at -1
                                // becomes 0, so only self-paid orders show.
                                refreshData();
                                LogUtil.d(throwable.getLocalizedMessage());
                            }
                        });
            }
        }
    }

    private void refreshData() {
        // An unknown medical count of -1 is treated as 0, so it neither lowers the sum nor shows
        // in the medical tab.
        if (mMedicalOrderCount == -1) {
            mMedicalOrderCount = 0;
        }
        // Example: self-paid 2 and medical -1 give 0 + 2 = 2, so the tabs are shown rather than
        // the empty layout.
        if (mMedicalOrderCount + mSelfOrderCount <= 0) {
            //展示空界面
            mRadioGroup.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            mClEmpty.setVisibility(View.VISIBLE);
        } else {

            //订单总数大于0，展示标签页
            List<String> tabTitleList = new ArrayList<>();

            // A count is appended only when non-zero, so medical 3 gives "医保3" and medical 0 gives
            // plain "医保".
            String leftTitle = mMedicalOrderCount != 0 ? "医保" + mMedicalOrderCount : "医保";
            String rightTitle = mSelfOrderCount != 0 ? "自费" + mSelfOrderCount : "自费";

            tabTitleList.add(leftTitle);
            tabTitleList.add(rightTitle);

            List<Fragment> fragmentList = new ArrayList<>();
            // Fragment order must match the titles, since index 0 backs the left button and index
            // 1 the right.
            fragmentList.add(OrderFragment.newInstance(mMedicalOrderCount, medicalOrderUrl));
            fragmentList.add(OrderFragment.newInstance(mSelfOrderCount, SELF_ORDER_URL));

            OrderAdapter orderAdapter = new OrderAdapter(getSupportFragmentManager(),
                    fragmentList, tabTitleList);

            mViewPager.setAdapter(orderAdapter);
            mViewPager.setNoScroll(true);
            mRadioGroup.setVisibility(View.VISIBLE);
            mRbLeft.setText(tabTitleList.get(0));
            mRbRight.setText(tabTitleList.get(1));
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_left:
                            mViewPager.setCurrentItem(0);
                            break;
                        case R.id.rb_right:
                            // When self-paid orders exist the right button never stays selected.
                            // The choice snaps back to the left button, the self-paid list opens
                            // as an H5 page and the pager stays on page 0. Page 1 appears only
                            // when there are no self-paid orders.
                            if (mSelfOrderCount > 0) {
                                mRbLeft.setChecked(true);
                                mRbRight.setChecked(false);
                                OpenH5Util.openH5(OrderActivity.this, SELF_ORDER_URL);
                                mViewPager.setCurrentItem(0);
                            } else {
                                mViewPager.setCurrentItem(1);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

            mRbLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    buttonView.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
            });

            mRbRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The right label turns bold only when it really shows page 1, which happens
                    // only when the self-paid count is zero.
                    buttonView.setTypeface(isChecked && mSelfOrderCount <= 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
            });

            // Starts with the left label bold and the right one normal, before any check change.
            mRbLeft.setTypeface(Typeface.DEFAULT_BOLD);
            mRbRight.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void addListeners() {
        findViewByIdWithAutoCast(R.id.cl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the card-sign subscription so its consumer no longer runs after the activity is
        // gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Passing a non-null signNo together with a medical count of -1 or a null URL makes the
     * activity fetch both itself. A null signNo means no medical orders.
     */
    public static Intent newIntent(Activity context, String signNo,
                                   int selfOrderCount, int medicalOrderCount,
                                   String medicalOrderUrl) {
        Intent orderIntent = new Intent(context, OrderActivity.class);
        orderIntent.putExtra(ARG_SIGN_NO, signNo);
        orderIntent.putExtra(ARG_SELF_ORDER_COUNT, selfOrderCount);
        orderIntent.putExtra(ARG_MEDICAL_ORDER_COUNT, medicalOrderCount);
        orderIntent.putExtra(ARG_MEDICAL_ORDER_URL, medicalOrderUrl);
        return orderIntent;
    }


}
