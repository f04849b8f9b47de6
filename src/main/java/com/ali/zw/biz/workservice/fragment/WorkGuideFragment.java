/*
 * Hosts three tabs, for personal work, legal-person work and a service market, in a pager with
 * swiping turned off and driven by a radio group. newInstance clamps the starting tab to 0..2 and
 * stores it with a flag that controls the back button; onCreate reads both back. findViews binds
 * the search entry, back button, radio buttons and pager. initView then builds the pages, links
 * the radio group to the pager and selects the start tab, so it relies on findViews having run
 * first. The market page is refreshed when its tab is selected, and on updateView while it is the
 * current tab.
 */
package com.ali.zw.biz.workservice.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.alibaba.gov.android.api.search.ISearchService;
import com.alibaba.gov.android.api.tab.IFragmentProviderService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkGuideFragment extends BaseFragment implements IFragmentProviderService {
    private RadioGroup radioGroup;
    private RadioButton rbtn1;
    private RadioButton rbtn2;
    private RadioButton rbtn3;
    private NoScrollViewPager viewPager;
    /**
     * The two work pages are created together with this fragment and reused as the first two pager
     * pages.
     */
    private PersonalWorkFragment mPersonWork = PersonalWorkFragment.newInstance();
    private LegalWorkFragment mLegalWork = LegalWorkFragment.newInstance();
    /**
     * Built in initView; it is refreshed through refreshAllData only when it is a ServiceFragment.
     */
    private Fragment mServiceMarket;
    private static final String ARG_LOCATE_POSITION = "locate position";
    private static final String ARG_SHOW_BACK = "show back";

    private int mFirstPosition;
    private boolean mShowBack;

    /**
     * These indices match the pager positions and the case values handled in setLocatePage.
     */
    public static final int TAB_PERSON = 0;
    public static final int TAB_LEGAL = 1;
    public static final int TAB_MARKET = 2;

    public static WorkGuideFragment newInstance(int firstPosition, boolean showBack) {
        WorkGuideFragment fragment = new WorkGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_SHOW_BACK, showBack);
        // Out-of-range positions, such as 5 or -1, are logged and replaced with the personal tab
        // 0.
        if (firstPosition < TAB_PERSON || firstPosition > TAB_MARKET) {
            LogUtil.w("当前页面只有三个 tab， 请检查传参");
            firstPosition = 0;
        }
        bundle.putInt(ARG_LOCATE_POSITION, firstPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFirstPosition = getArguments().getInt(ARG_LOCATE_POSITION);
            // When the flag is missing, it defaults to false and the back button stays hidden.
            mShowBack = getArguments().getBoolean(ARG_SHOW_BACK, false);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_work_guide;
    }

    @Override
    public void findViews() {
        // Each tap fetches the search service from the service manager, passes typeCodeList 1,8 as
        // its option config, and starts it.
        findViewById(R.id.cl_search).setOnClickListener(v -> {
            ISearchService searchService = ((ISearchService) ServiceManager.getInstance().getService(ISearchService.class.getName()));
            Map<String, String> params = new HashMap<>();
            params.put("typeCodeList", "1,8");
            searchService.setOptionConfig(params);
            searchService.start();
        });
        TextView back = (TextView)findViewById(com.ali.zw.router.R.id.tv_back);
        back.setVisibility(mShowBack ? View.VISIBLE :View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity held by the base class, not just this fragment.
                activity.finish();
            }
        });
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        viewPager = (NoScrollViewPager)findViewById(cn.fenvilin.kx.R.id.container);
    }

    @Override
    public void initView() {
        // The market page gets header_type 1 in its arguments before it is added as the third
        // page.
        mServiceMarket = new ServiceSMFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("header_type", 1);
        mServiceMarket.setArguments(bundle);
        List<Fragment> pages = new ArrayList<>();
        pages.add(mPersonWork);
        pages.add(mLegalWork);
        pages.add(mServiceMarket);
        //适配器
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), pages);

        viewPager.setAdapter(pagerAdapter);
        rbtn1.setText("个人办事");
        rbtn2.setText("法人办事");
        rbtn3.setText("服务超市");
        // With swiping off, pages change only through the radio group or setLocatePage.
        viewPager.setNoScroll(true);
        setRadioButtonsListener(rbtn1, rbtn2, rbtn3);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each button maps to a fixed pager index; choosing the market button also
                // refreshes that page.
                switch (id) {
                    case R.id.rbtn1:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rbtn2:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.rbtn3:
                        viewPager.setCurrentItem(2);
                        if (mServiceMarket instanceof ServiceFragment) {
                            ((ServiceFragment)mServiceMarket).refreshAllData();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Clicking the start button fires the radio group listener set just above, which moves the
        // pager, so the listener must be in place first.
        setLocatePage(mFirstPosition);
    }

    /**
     * Checked buttons get bold text and unchecked ones normal text, updated on every check change.
     */
    private void setRadioButtonsListener(RadioButton ...radioButton) {
        for (RadioButton r : radioButton) {
            r.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    compoundButton.setTypeface(b ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
            });
        }
    }

    /**
     * 定位到某个页面
     * @param position 0 ：个人办事； 1 法人办事； 2 服务超市
     */
    public void setLocatePage(int position) {
       // Null checks make this do nothing if it is called before findViews binds the buttons;
       // values other than 0, 1 and 2 are ignored.
       switch (position) {
           case 0 :
               if (rbtn1 != null) {
                   rbtn1.performClick();
               }
               break;
           case 1 :
               if (rbtn2 != null) {
                   rbtn2.performClick();
               }
               break;
           case 2 :
               if (rbtn3 != null) {
                   rbtn3.performClick();
               }
               break;
               default:

       }
    }
    @Override
    public void updateView() {
        super.updateView();
        // isAdded is checked first, and the market refresh happens only while its tab is current.
        if (isAdded() && viewPager.getCurrentItem() == TAB_MARKET) {
            if (mServiceMarket instanceof ServiceFragment) {
                ((ServiceFragment)mServiceMarket).refreshAllData();
            }
        }
    }

    @Override
    public void addListeners() {

    }

    /**
     * Returns the prepared page instances by position instead of creating new ones; a null list
     * counts as zero pages.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mPages;

        public PagerAdapter(FragmentManager fm, List<Fragment> pages) {
            super(fm);
            mPages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return mPages.get(position);
        }

        @Override
        public int getCount() {
            return mPages == null ? 0 : mPages.size();
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
