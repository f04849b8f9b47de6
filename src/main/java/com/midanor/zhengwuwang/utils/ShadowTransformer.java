/*
 * Drives the scale, alpha and elevation of BannerViewPager cards during scrolling, fetching each
 * card by position from a NewsCardInterface. The constructor registers the instance as the pager's
 * page-change listener, so onPageScrolled receives every scroll step. setScale and setAlpha store
 * a factor and apply it at once to the cards present. onPageScrolled then blends the current and
 * the next card by the scroll offset. Elevation always follows the offset, while scale and alpha
 * change only when enabled.
 */
package com.midanor.zhengwuwang.utils;

import android.support.v7.widget.CardView;
import android.view.View;

import com.dalong.zwlviewpager.BannerViewPager;
import com.midanor.zhengwuwang.interfaces.NewsCardInterface;

public class ShadowTransformer implements BannerViewPager.OnPageChangeListener, BannerViewPager.PageTransformer {
    private NewsCardInterface mAdapter;

    private BannerViewPager mViewPager;


    /**
     * Offset from the previous onPageScrolled call, used to tell scroll direction.
     */
    private float mLastOffset;
    private boolean mScalingEnabled;
    private float mScale = 0f;//放大比例 1就是在原来基础上*1，0.1就是在原来的基础上放大0.1倍
    /**
     * Alpha for cards that are not current, and the base alpha added during scrolling.
     */
    private float mAlpha = 1.0f;
    private boolean mAlphaEnabled;
    public ShadowTransformer(BannerViewPager viewPager, NewsCardInterface adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * The factor is stored before setCanScale so the animation targets the new value.
     */
    public void setScale(float scale, boolean enable) {
        mScale = scale;
        setCanScale(enable);
    }

    public void setAlpha(float alpha, boolean enable) {
        mAlpha = alpha;
        setCanAlpha(enable);
    }

    /**
     * Only the current card is animated, to 1 when disabled or to 1 + mScale when enabled; mScale
     * 0.1 gives 1.1.
     */
    public void setCanScale(boolean enable) {
        if (!enable) {
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1.0f);
                currentCard.animate().scaleX(1.0f);
            }
        } else {
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1.0f + mScale);
                currentCard.animate().scaleX(1.0f + mScale);
            }
        }
        mScalingEnabled = enable;
    }

    /**
     * Visits every adapter position and skips null cards; when enabled, the current page stays at
     * 1 and all others take mAlpha.
     */
    public void setCanAlpha(boolean enable) {
        if (!enable) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                CardView cardView = mAdapter.getCardViewAt(i);
                if (cardView != null) {
                    cardView.setAlpha(1.0f);
                }
            }

        } else {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                CardView cardView = mAdapter.getCardViewAt(i);
                if (i == mViewPager.getCurrentItem()) {
                    if (cardView != null) {
                        cardView.setAlpha(1.0f);
                    }
                } else {
                    if (cardView != null) {
                        cardView.setAlpha(mAlpha);
                    }
                }
            }
        }
        mAlphaEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        float realOffset;
        // A falling offset means the user is moving back toward a lower page.
        boolean goingLeft = mLastOffset > positionOffset;
        int realCurrentPosition;
        int nextPosition;
        float baseElevation = mAdapter.getBaseElevation();

        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        if (goingLeft) {
            // Moving from page 3 to page 2, position arrives as 2 with offset falling from 0.8 to
            // 0.3; the current card is 3, the next is 2, and realOffset is 0.7.
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // Avoid crash on overscroll
        if (nextPosition > mAdapter.getCount() - 1
                || realCurrentPosition > mAdapter.getCount() - 1) {
            // Returning here also skips the mLastOffset update at the end.
            return;
        }

        CardView currentCard = mAdapter.getCardViewAt(realCurrentPosition);

        if (currentCard != null) {
            if (mScalingEnabled) {
                // The current card shrinks from 1 + mScale toward 1 as realOffset grows; mScale
                // 0.1 and realOffset 0.25 give 1.075.
                currentCard.setScaleX(1 + mScale * (1 - realOffset));
                currentCard.setScaleY(1 + mScale * (1 - realOffset));
            }
            if (mAlphaEnabled) {
                // With mAlpha 0.5 and realOffset 0.8, the current card's alpha is 0.7.
                currentCard.setAlpha(1.0f - realOffset + mAlpha);
            }
            // Elevation runs from twice the base at realOffset 0 down to the base at 1; a zero or
            // negative base leaves the elevation unchanged.
            if (0 < (baseElevation + baseElevation * (1.0f * (1 - realOffset)))) {
                currentCard.setCardElevation((baseElevation + baseElevation * (1.0f * (1 - realOffset))));
            }
        }

        CardView nextCard = mAdapter.getCardViewAt(nextPosition);

        // The next (or previous) card may already be destroyed when scrolling fast
        if (nextCard != null) {
            if (mScalingEnabled) {
                // Mirror of the current card: the next card grows from 1 toward 1 + mScale.
                nextCard.setScaleX(1 + mScale * (realOffset));
                nextCard.setScaleY(1 + mScale * (realOffset));
            }
            if (mAlphaEnabled) {
                // The next card's alpha rises from mAlpha by realOffset.
                nextCard.setAlpha(mAlpha + realOffset);
            }
            // The next card's elevation climbs from the base toward twice the base.
            if (0 < baseElevation + baseElevation * (1.0f * (realOffset))) {
                nextCard.setCardElevation((baseElevation + baseElevation * (1.0f * (realOffset))));
            }
        }

        // Saved so the next call can compare offsets and detect the scroll direction.
        mLastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
