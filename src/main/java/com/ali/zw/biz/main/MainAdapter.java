/*
 * Pager adapter that serves a given list of fragments to a ViewPager, with optional page titles.
 * FragmentPagerAdapter reuses fragments that the FragmentManager already holds. instantiateItem
 * therefore checks whether the reused instance is still the one in the list, and if not, swaps in
 * the list's fragment under the same tag. The list is kept by reference, so its current size and
 * order drive getCount and getItem.
 */
package com.ali.zw.biz.main;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

public class MainAdapter extends FragmentPagerAdapter {
    private List<Fragment> mBaseFragments;

    private List<String> mPageTitleList;
    private FragmentManager mFm;

    MainAdapter(FragmentManager fm, List<Fragment> baseFragments) {
        super(fm);
        this.mFm = fm;
        this.mBaseFragments = baseFragments;
    }

    public MainAdapter(FragmentManager fm, List<Fragment> baseFragments, List<String> titleList) {
        super(fm);
        this.mBaseFragments = baseFragments;
        this.mPageTitleList = titleList;
        this.mFm = fm;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist only when the three-argument constructor is used, and they must be indexed
        // like the fragments. Without them, the superclass returns no title.
        if (mPageTitleList != null) {
            return mPageTitleList.get(position);
        }
        return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mBaseFragments.get(position);
    }

    @Override
    public int getCount() {
        return mBaseFragments.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        //得到缓存的fragment
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The tag is saved before the swap so the new fragment is registered under the same tag,
        // and the superclass finds it on the next lookup.
        String fragmentTag = fragment.getTag();
        // The cached fragment differs from the list entry when the list now holds a new instance
        // for this position; in that case the old fragment is replaced.
        if (fragment != getItem(position)) {
            // 如果在Fragment中实现了类似典型应用中onSaveInstanceState()的保存切换前Fragment状态的逻辑
            // 并在onCreate()中实现恢复的逻辑，则此处可以不需要这么处理，让Fragment内部逻辑去恢复就行了。
            // 可以考虑在切换逻辑中增加fragment.setArguments()把切换前的状态传过去，这样也可以避免造成UI不同步、不一致
            FragmentTransaction ft = mFm.beginTransaction();
            // 移除旧的fragment
            ft.remove(fragment);
            // 换成新的fragment
            fragment = getItem(position);
            // 添加新fragment时必须用前面获得的tag，这点很重要
            ft.add(container.getId(), fragment, fragmentTag);
            ft.attach(fragment);
            // Allowing state loss keeps the swap from throwing if it runs after the activity has
            // saved its state.
            ft.commitAllowingStateLoss();
        }
        return fragment;
    }
}
