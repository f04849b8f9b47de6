/*
 * Binds a card-bag data bean into a row showing a title, a "more" link and a non-looping gallery
 * of card pages. The mType chosen at construction decides which of two layouts inside the same
 * inflated view each holder shows. The inner holder reads mType, mOnCardBannerClick and
 * mCardBagVOList from its enclosing binder, so all holders of one binder share a single page list.
 * setData refills that list in place from the first card group, appends a link item and refreshes
 * the banner. A tap on "more" logs an analytics event and then calls an OnCredentialsClickObserver
 * if one is found.
 */
package com.midanor.dtview.component;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.binder.binder.BaseViewBinder;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.indicator.animation.AnimationType;
import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.ali.zw.common.uikit.banner.transform.GalleryTransformer2;
import com.ali.zw.common.uikit.banner.view.RightGalleryBanner;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.CardGalleryBannerItemViewHolder;
import com.midanor.dtview.observer.OnCredentialsClickObserver;
import com.ali.zw.framework.analysis.DataAnalysisManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * 虚拟卡(卡包)Banner
 */
public class CardBannerViewBinder extends BaseViewBinder<ZJCardBannerInfo.DataBean, CardBannerViewBinder.CardViewHolder> {
    /**
     * Handed to the banner only once, in the holder constructor; after that it is only cleared and
     * refilled in setData.
     */
    private List<Map<String, String>> mCardBagVOList = new ArrayList<>();
    private OnCredentialsClickObserver mOnCardBannerClick;
    /**
     * Only the two-argument constructor changes this. Any value other than BANNER_TYPE_NORMAL
     * selects the home-C layout.
     */
    private int mType = BANNER_TYPE_NORMAL;
    private static final int BANNER_TYPE_NORMAL = 0;
    /**
     * Pass this as the type argument of the second constructor to get the home-C layout.
     */
    public static final int BANNER_TYPE_HOME_C = 1;

    /**
     * Registers the observer with the item-click dispatcher and also keeps it, because each card
     * page holder receives it directly.
     */
    public CardBannerViewBinder(OnCredentialsClickObserver cardBannerClick) {
        mOnCardBannerClick = cardBannerClick;
        getOnItemClick().addObserver(mOnCardBannerClick);
    }

    public CardBannerViewBinder(OnCredentialsClickObserver cardBannerClick, int type) {
        mOnCardBannerClick = cardBannerClick;
        getOnItemClick().addObserver(mOnCardBannerClick);
        mType = type;
    }

    @NonNull
    @Override
    protected CardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CardViewHolder(getItemView(inflater, parent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_card_banner;
    }

    class CardViewHolder extends BaseViewHolderWrapper<ZJCardBannerInfo.DataBean> {

        private TextView mTvTitle;
        private RightGalleryBanner mRightGalleryBanner;
        private TextView mTvMore;
        private LinearLayout mLlCardBanner;
        private ConstraintLayout mClCardBannerHomeC;//精简-c类版式

        /**
         * Both layouts live in the same inflated view. mType picks which one is visible and which
         * title and "more" views are bound, so mTvTitle and mTvMore always point into the visible
         * branch.
         */
        CardViewHolder(View itemView) {
            super(itemView);
            mLlCardBanner = itemView.findViewById(R.id.ll_card_banner);
            mClCardBannerHomeC = itemView.findViewById(R.id.cl_home_c);
            if (mType == BANNER_TYPE_NORMAL) {
                mLlCardBanner.setVisibility(View.VISIBLE);
                mClCardBannerHomeC.setVisibility(View.GONE);
                mTvMore = itemView.findViewById(R.id.tv_more);
                mTvTitle = itemView.findViewById(R.id.tv_title);
            } else {
                mLlCardBanner.setVisibility(View.GONE);
                mClCardBannerHomeC.setVisibility(View.VISIBLE);
                mTvMore = itemView.findViewById(R.id.tv_more_home_c);
                mTvTitle = itemView.findViewById(R.id.tv_title_home_c);
            }
            // The banner is looked up by the same id in either layout.
            mRightGalleryBanner = itemView.findViewById(R.id.banner);

            // Every page holder gets the click observer, and the pages come from the binder-wide
            // mCardBagVOList.
            mRightGalleryBanner.setPages(new BannerHolderCreator() {
                @Override
                public CardGalleryBannerItemViewHolder createHolder() {
                    return new CardGalleryBannerItemViewHolder(mOnCardBannerClick);
                }
            }, mCardBagVOList);
            mRightGalleryBanner.setCanLoop(false);
            // 16 dp is converted to pixels for the gap between pages.
            mRightGalleryBanner.getViewPager().setPageMargin(Tools.dp2px(16));
            mRightGalleryBanner.setPageTransformer(new GalleryTransformer2());
            mRightGalleryBanner.getIndicator().setAnimationType(AnimationType.NONE);
            mRightGalleryBanner.getIndicator().setIndicatorShape(PageIndicatorView.IndicatorShape.RECTANGLE);
        }

        @Override
        public void setData(@NonNull ZJCardBannerInfo.DataBean zjCardBannerInfo) {
            super.setData(zjCardBannerInfo);
            // Only the first group of this list is shown: its card maps become pages and its group
            // name becomes the title.
            List<ZJCardBannerInfo.DataBean.CardBagVOListBean> beanList = zjCardBannerInfo.getCardBagVOList();
            //服务有时候会返回空或0数据 做判断 防止空指针
            if (beanList != null && beanList.size() > 0) {
                mCardBagVOList.clear();
                ZJCardBannerInfo.DataBean.CardBagVOListBean bean = beanList.get(0);
                // The list was just cleared, so its size is 0 here. The banner therefore returns
                // to the first page whenever the group has any cards; a group of 3 cards gives 0
                // != 3.
                if (mCardBagVOList.size() != bean.getCardComList().size()) {
                    mRightGalleryBanner.setCurrentItem(0);
                }
                mCardBagVOList.addAll(zjCardBannerInfo.getCardBagVOList().get(0).getCardComList());
                // The title is only set when data exists. With an empty or null list the previous
                // title stays.
                mTvTitle.setText(zjCardBannerInfo.getCardBagVOList().get(0).getGroupName());
            } else {
                // With no groups, the only page left is the link item appended below.
                mCardBagVOList.clear();
            }

            // The holder itself is the listener, so the tap is handled in onClick below.
            mTvMore.setOnClickListener(this);
            //维护一个"点击跳转卡包"的Item
            Map<String, String> map = new HashMap<>(1);
            // This map is appended after the cards so that the last page is always the link item.
            // Three cards give four pages, and empty data gives exactly one.
            map.put("isLast", "11");
            mCardBagVOList.add(map);
            // These run only after the list is final, so the page count includes the appended
            // item.
            mRightGalleryBanner.setPageIndicator();
            mRightGalleryBanner.notifyDataSetChanged();
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);

            // Both ids are checked because the visible "more" view depends on mType.
            if (v.getId() == R.id.tv_more_home_c || v.getId() == R.id.tv_more) {
                /*数据上报*/
                DataAnalysisManager.logCustomEvent("_simpleClick", new Function1<Bundle, Unit>() {
                    @Override
                    public Unit invoke(Bundle bundle) {
                        bundle.putString("_itemId", "allCard");
                        // A Kotlin Function1 returning Unit is implemented from Java, and null is
                        // returned here.
                        return null;
                    }
                });
                // If no observer is registered, the tap does nothing beyond logging.
                OnCredentialsClickObserver observer = getObserver(OnCredentialsClickObserver.class);
                if (observer != null) {
                    observer.onMoreCredentialsClick("");
                }
            }
        }
    }

    /** A card host's clicks: a card of the list, or a card of the banner by its fields. */
    public interface OnCardBannerClick {
        void onCardListClickListener(ZJCardBannerInfo.DataBean.CardBagVOListBean cardBagVO);

        void onCardClickListener(Map<String, String> hashMap);
    }
}
