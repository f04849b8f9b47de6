/*
 * Shows a list of items as a swipeable, optionally looping banner with a page indicator and timed
 * auto-turning. initView inflates the layout and finds the pager and indicator, then a reflected
 * scroller replaces the pager's own so the scroll duration can be tuned. setPages builds the
 * adapter from a holder creator and the data and hands it to the pager. setPageIndicator makes the
 * indicator the pager's page listener, and after that user listeners are routed through the
 * indicator. Auto-turning is a self-reposting SwitchTask posted on this view; it pauses on touch
 * down and restarts on release while turning is enabled.
 */
package com.ali.zw.common.uikit.banner.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ali.zw.common.uikit.banner.adapter.UniversalBannerPagerAdapter;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.indicator.animation.AnimationType;
import com.ali.zw.common.uikit.banner.indicator.view.Orientation;
import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.ali.zw.common.uikit.banner.listener.OnBannerItemClickListener;
import com.ali.zw.common.uikit.banner.listener.UniversalBannerPagerChangeListener;
import com.ali.zw.common.uikit.banner.utils.UniversalBannerViewPagerScroller;
import com.eldero.android.zhejiang.activity.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class UniversalBanner <T> extends LinearLayout {

    protected UniversalBannerViewPager mUniversalBannerViewPager;
    protected PageIndicatorView mIndicator;
    private UniversalBannerPagerAdapter mUniversalBannerPagerAdapter;

    private ArrayList<ImageView> mPointViews = new ArrayList<>();
    private int[] mPageIndicatorId;
    private long autoTurningTime;
    /**
     * This is true while a SwitchTask is scheduled; SwitchTask.run stops reposting once it is
     * false.
     */
    private boolean turning;
    /**
     * This becomes true on the first startTurning and is never reset here, so dispatchTouchEvent
     * keeps restarting turning on each release after that.
     */
    private boolean canTurn = false;
    /**
     * This is passed to the pager by every setPages call, so setCanLoop before setPages decides
     * how the adapter is set up.
     */
    private boolean canLoop = true;
    private boolean manualPageable = true;
    private boolean isVertical;

    private UniversalBannerPagerChangeListener mUniversalBannerPagerChangeListener;
    private List<T> mData;
    private List<T> mOldData = new ArrayList<>();
    protected SwitchTask mSwitchTask;
    private UniversalBannerViewPagerScroller mUniversalBannerViewPagerScroller;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Once setPageIndicator runs, the indicator holds the pager's page listener, so
     * setOnPageChangeListener attaches user listeners to the indicator instead.
     */
    private boolean mIndicatorBound;
    private float mDownX;
    private float mDownY;

    /**
     * @return 页面指示器，通过此方法可自定义页面指示器
     */
    public PageIndicatorView getIndicator() {
        return mIndicator;
    }


    public UniversalBanner(Context context) {
        this(context, null);
    }

    public UniversalBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        View hView = LayoutInflater.from(context).inflate(R.layout.dtbanner_view_banner, this, true);
        mUniversalBannerViewPager = (UniversalBannerViewPager) hView.findViewById(R.id.viewPager);
        mIndicator = (PageIndicatorView) hView.findViewById(R.id.ll_indicator);
        mSwitchTask = new SwitchTask(this);
        initViewPagerScroll();
    }

    /**
     * Swaps the ViewPager's private mScroller for a UniversalBannerViewPagerScroller through
     * reflection, so that getScrollDuration and setScrollDuration control paging speed. If the
     * field lookup or assignment throws, the stack trace is printed and the pager keeps its own
     * scroller. The scroller field is assigned only if the lookup succeeds, so the duration
     * accessors depend on this having worked.
     */
    protected void initViewPagerScroll() {
        try {
            @SuppressWarnings("ConstantConditions")
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mUniversalBannerViewPagerScroller = new UniversalBannerViewPagerScroller(mUniversalBannerViewPager.getContext());
            mScroller.set(mUniversalBannerViewPager, mUniversalBannerViewPagerScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置数据，这也是第一次赋值，所以在这也初始化监听器和默认指示器
     *
     * @param holderCreator
     * @param data
     * @return
     */
    public UniversalBanner setPages(BannerHolderCreator holderCreator, List<T> data, TransformerType transformerType) {
        mData = data;
        // Only VERTICAL turns on vertical paging; for example, CUBE_IN leaves isVertical false.
        // The transformer type itself still goes to setAdapter either way.
        if (TransformerType.VERTICAL.equals(transformerType)) {
            isVertical = true;
        } else {
            isVertical = false;
        }
        mUniversalBannerPagerAdapter = new UniversalBannerPagerAdapter<>(holderCreator, mData);

        mUniversalBannerViewPager.setVertical(isVertical);
        mUniversalBannerViewPager.setAdapter(mUniversalBannerPagerAdapter, canLoop, transformerType);

        if (mPageIndicatorId != null) {
            setPageIndicator();
        }
        //设置viewpager保留界面数，多保留页面提高滑动流畅度
        mUniversalBannerViewPager.setOffscreenPageLimit(3);

        return this;
    }

    /**
     * 设置数据，这也是第一次赋值，所以在这也初始化监听器和默认指示器
     *
     * @param holderCreator
     * @param data
     * @return
     */
    public UniversalBanner setPages(BannerHolderCreator holderCreator, List<T> data) {

        mData = data;
        mUniversalBannerPagerAdapter = new UniversalBannerPagerAdapter<>(holderCreator, mData);

        mUniversalBannerViewPager.setVertical(isVertical);
        mUniversalBannerViewPager.setAdapter(mUniversalBannerPagerAdapter, canLoop);

        if (mPageIndicatorId != null) {
            setPageIndicator();
        }
        //设置viewpager保留界面数，多保留页面提高滑动流畅度
        mUniversalBannerViewPager.setOffscreenPageLimit(3);
        return this;
    }

    /**
     * 数据变化后刷新适配器和指示器
     */
    public void notifyDataSetChanged() {
        // setPages must have run first, because the pager has no adapter before it.
        mUniversalBannerViewPager.getAdapter().notifyDataSetChanged();
        if (mPageIndicatorId != null) {
            setPageIndicator();
        }
    }

    /**
     * 设置指示器是否可见
     *
     * @param visible
     * @return
     */
    public UniversalBanner setPointViewVisible(boolean visible) {
        // INVISIBLE keeps the indicator's layout space, so the banner does not resize when it is
        // hidden.
        mIndicator.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public UniversalBanner setPageIndicator() {
        mIndicator.setViewPager(mUniversalBannerViewPager);
        mIndicator.setAnimationType(AnimationType.WORM);
        mIndicator.setOrientation(Orientation.HORIZONTAL);
        // The indicator takes over as the pager's page listener. That is why mIndicatorBound is
        // set and any stored user listener is forwarded to the indicator below instead of going to
        // the pager.
        mUniversalBannerViewPager.setOnPageChangeListener(mIndicator);
        mIndicatorBound = true;
        // Syncs the indicator to the current data position at once, rather than waiting for the
        // next page change.
        mIndicator.onPageSelected(mUniversalBannerViewPager.getRealItem());

        if (mOnPageChangeListener != null) {
            mIndicator.setOnPageChangeListener(mOnPageChangeListener);
        }

        return this;
    }

    public void setIndicatorSelectedColor(@ColorInt int selectedColor){
        mIndicator.setSelectedColor(selectedColor);
    }

    public void setIndicatorUnselectedColor(@ColorInt int unselectedColor){
        mIndicator.setUnselectedColor(unselectedColor);
    }

    public void setIndicationRadius(int radius){
        mIndicator.setRadius(radius);
    }


    /**
     * 设置指示器位置
     *
     * @param align 居左、居右、居中
     * @return
     */
    public UniversalBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // The cast assumes the indicator sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIndicator.getLayoutParams();
        // Each rule is set to TRUE only for the matching alignment and to 0 otherwise, so exactly
        // one remains active. For CENTER_HORIZONTAL, left and right become 0 and center becomes
        // TRUE.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? RelativeLayout.TRUE : 0);
        // Assigning the params back makes the new rules take effect in the next layout pass.
        mIndicator.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * @return 判断是否处于翻页状态
     */
    public boolean isTurning() {
        return turning;
    }

    /**
     * 开启翻页
     *
     * @param autoTurningTime 自动翻页时间
     * @return
     */
    public UniversalBanner startTurning(long autoTurningTime) {
        //如果已经开启开始计时，现重新开始
        if (turning) {
            stopTurning();
        }
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first page switch happens after one full interval; SwitchTask then keeps reposting
        // itself.
        postDelayed(mSwitchTask, autoTurningTime);
        return this;
    }

    /**
     * 停止翻页
     */
    public void stopTurning() {
        // Clearing turning also makes a SwitchTask that is already running skip its repost.
        // canTurn stays true, so the next touch release restarts turning.
        turning = false;
        removeCallbacks(mSwitchTask);
    }


    /**
     * 以从最后一个item往前排的顺序设置页面切换效果
     *
     * @param transformer
     */
    public UniversalBanner setPageTransformer(ViewPager.PageTransformer transformer) {
        // Uses reverse drawing order, meaning the last item is drawn first.
        mUniversalBannerViewPager.setPageTransformer(true, transformer);
        return this;
    }

    /**
     * @param reverseDrawingOrder true表示从最后一个item往前排，false表示从第一个item往后排
     * @param transformer
     */
    public UniversalBanner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        mUniversalBannerViewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /**
     * @return viewpager是否可手动滑动
     */
    public boolean isManualPageable() {
        // Reads the state from the pager, so setManualPageable is the way to change it.
        return mUniversalBannerViewPager.isCanScroll();
    }

    /**
     * 设置viewpager是否可手动滑动
     *
     * @param manualPageable
     */
    public void setManualPageable(boolean manualPageable) {
        mUniversalBannerViewPager.setCanScroll(manualPageable);
    }


    /**
     * Holds the banner through a WeakReference, so a pending posted task does not keep a detached
     * banner alive. When the banner is collected, the task does nothing.
     */
    public static class SwitchTask implements Runnable {

        private final WeakReference<UniversalBanner> reference;

        public SwitchTask(UniversalBanner convenientBanner) {
            this.reference = new WeakReference<>(convenientBanner);
        }

        @Override
        public void run() {
            UniversalBanner convenientBanner = reference.get();
            // A task already dequeued when stopTurning runs sees turning false here and ends the
            // chain without posting again.
            if (convenientBanner != null && convenientBanner.mUniversalBannerViewPager != null && convenientBanner.turning) {
                // Advances by one adapter position; the pager's adapter decides how that maps back
                // onto the data when looping.
                int page = convenientBanner.mUniversalBannerViewPager.getCurrentItem() + 1;
                convenientBanner.mUniversalBannerViewPager.setCurrentItem(page);
                // Reposts with the current autoTurningTime, so a later startTurning with a new
                // interval applies from its next cycle on.
                convenientBanner.postDelayed(convenientBanner.mSwitchTask, convenientBanner.autoTurningTime);
            }
        }
    }

    /**
     * 手指按住ViewPager的时候需要停止图片轮播,手指松开时开始图片轮播
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When a vertical banner can be swiped, the parent is asked not to intercept, so a
        // scrolling container does not take the vertical drags.
        if (isVertical && mUniversalBannerViewPager.isCanScroll()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // Every release restarts the timer with the full interval. startTurning also
                // cancels any task still pending, so a release without an earlier pause does not
                // stack tasks.
                if (canTurn) {
                    startTurning(autoTurningTime);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Turning pauses on touch only when manual swiping is allowed; otherwise the
                // banner keeps turning under the finger.
                if (canTurn && mUniversalBannerViewPager.isCanScroll()) {
                    stopTurning();
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so the pager still receives touches and swipes normally.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取当前页面的位置
     */
    public int getCurrentItem() {
        // Returns the position within the data through getRealItem, or -1 when there is no pager.
        if (mUniversalBannerViewPager != null) {
            return mUniversalBannerViewPager.getRealItem();
        }
        return -1;
    }

    /**
     * 设置当前页面位置
     */
    public void setCurrentItem(int item) {
        if (mUniversalBannerViewPager != null) {
            // The value goes to the pager unchanged, unlike getCurrentItem, which reports
            // getRealItem.
            mUniversalBannerViewPager.setCurrentItem(item);
        }
    }

    /**
     * @return ViewPager滑动监听器
     */
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return mOnPageChangeListener;
    }

    /**
     * 设置ViewPager滑动监听器
     *
     * @param mOnPageChangeListener
     */
    public UniversalBanner setOnPageChangeListener(ViewPager.OnPageChangeListener mOnPageChangeListener) {
        // The listener is kept so a later setPageIndicator can hand it to the indicator. The
        // branches below pick the current holder of the pager's page events: first the pager
        // change listener, then the bound indicator, and otherwise the pager itself.
        this.mOnPageChangeListener = mOnPageChangeListener;
        if (mUniversalBannerPagerChangeListener != null) {
            mUniversalBannerPagerChangeListener.setOnPageChangeListener(mOnPageChangeListener);
        } else if (mIndicatorBound) {
            mIndicator.setOnPageChangeListener(mOnPageChangeListener);
        } else {
            mUniversalBannerViewPager.setOnPageChangeListener(mOnPageChangeListener);
        }
        return this;
    }


    /**
     * @return 是否可以循环滚动
     */
    public boolean isCanLoop() {
        return mUniversalBannerViewPager.isCanLoop();
    }

    /**
     * 是否可以循环滚动
     *
     * @param canLoop
     */
    public void setCanLoop(boolean canLoop) {
        // The field is kept so later setPages calls pass the same looping mode to setAdapter.
        this.canLoop = canLoop;
        mUniversalBannerViewPager.setCanLoop(canLoop);
    }


    /**
     * 设置条目点击监听器
     *
     * @param onBannerItemClickListener
     * @return
     */
    public UniversalBanner setOnItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        if (onBannerItemClickListener == null) {
            mUniversalBannerViewPager.setOnItemClickListener(null);
            return this;
        }
        mUniversalBannerViewPager.setOnItemClickListener(onBannerItemClickListener);
        return this;
    }

    /**
     * 获取翻页滚动时长
     *
     * @return
     */
    public int getScrollDuration() {
        // This relies on initViewPagerScroll having installed the scroller.
        return mUniversalBannerViewPagerScroller.getScrollDuration();
    }

    /**
     * 设置翻页滚动时长
     */
    public void setScrollDuration(int scrollDuration) {
        mUniversalBannerViewPagerScroller.setScrollDuration(scrollDuration);
    }

    /**
     * @return ViewPager
     */
    public UniversalBannerViewPager getViewPager() {
        return mUniversalBannerViewPager;
    }

    /**
     * Each value matches one RelativeLayout rule applied in setPageIndicatorAlign.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }
}
