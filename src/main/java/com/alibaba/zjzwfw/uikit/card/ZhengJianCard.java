/*
 * Shows the user's first group of credential cards as a horizontally paged banner. prepareData
 * requests page 1, size 5, of the card list for the app region with the access token. Success and
 * failure both mark the card loaded and notify the host. getView then inflates the banner layout,
 * lets initView pick between two header styles and attach the banner, and lets fillData refill the
 * shared page list. Clicks on the "more" text, on items and on add actions lead to login when
 * signed out, to the credentials screen, or to a mini app.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.zjzwfw.uikit.BaseCard;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtdataengine.body.ZJCardBanner;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtnews.R;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.indicator.animation.AnimationType;
import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.ali.zw.common.uikit.banner.transform.GalleryTransformer2;
import com.ali.zw.common.uikit.banner.view.RightGalleryBanner;
import com.midanor.dtview.holder.CardGalleryBannerItemViewHolder;
import com.midanor.dtview.observer.OnCredentialsClickObserver;
import com.midanor.hzzwfw.card.CredentialsActivity;
import com.midanor.hzzwfw.utils.MiniAppUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager;
import com.midanor.zjzwfw.feature.account.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class ZhengJianCard extends BaseCard implements View.OnClickListener,
        OnCredentialsClickObserver {

    /**
     * Any mStyle other than BANNER_TYPE_NORMAL, this value included, selects the home C header.
     */
    public static final int BANNER_TYPE_HOME_C = 1;
    private static final int BANNER_TYPE_NORMAL = 0;

    private LinearLayout mLlCardBanner;
    private ConstraintLayout mClCardBannerHomeC;
    private TextView mTvMore;
    private TextView mTvTitle;
    private RightGalleryBanner mRightGalleryBanner;
    /**
     * Page data for the banner. It is handed to setPages in initView, and fillData refills that
     * same list object before refreshing the banner.
     */
    private List<Map<String, String>> mCardBagVOList = new ArrayList<>();
    private ZJCardBannerInfo mZJCardBannerInfo;
    /**
     * Set by both fetch callbacks; only clearData resets it, which allows a new request.
     */
    boolean isCardBannerLoad;

    @Override
    public void prepareData() {
        fetchCardBannerList();
    }

    @Override
    public View getView() {
        View  contentLayout = null;
        // Only a null response or null payload hides the card; a response with an empty group list
        // still builds a view holding just the trailing entry.
        if(mZJCardBannerInfo != null && mZJCardBannerInfo.getData() != null){

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            contentLayout = LayoutInflater.from(mContext).inflate(R.layout.dtview_card_banner, null);
            contentLayout.setLayoutParams(layoutParams);


            initView(contentLayout);
            // initView must run first because fillData uses the banner, title and more views it
            // looks up; a response whose getData() is null never reaches here.
            fillData(mZJCardBannerInfo.getData());

        }
        return contentLayout;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Only the loaded flag is reset. The old response stays in place, so getView keeps rendering
     * it until a new reply arrives.
     */
    public void clearData(){
        isCardBannerLoad = false;
    }

    private void initView(View contentView) {

        mLlCardBanner = contentView.findViewById(R.id.ll_card_banner);
        mClCardBannerHomeC = contentView.findViewById(R.id.cl_home_c);

        // The two header variants use separate more and title views. The fields point at whichever
        // variant is visible, so fillData and onClick work for both.
        if (mStyle == BANNER_TYPE_NORMAL) {
            mLlCardBanner.setVisibility(View.VISIBLE);
            mClCardBannerHomeC.setVisibility(View.GONE);
            mTvMore = contentView.findViewById(R.id.tv_more);
            // This title id is taken from another module's R class.
            mTvTitle = contentView.findViewById(com.midanor.dtbase.R.id.tv_title);
        } else {
            mLlCardBanner.setVisibility(View.GONE);
            mClCardBannerHomeC.setVisibility(View.VISIBLE);
            mTvMore = contentView.findViewById(R.id.tv_more_home_c);
            mTvTitle = contentView.findViewById(R.id.tv_title_home_c);
        }

        mRightGalleryBanner = contentView.findViewById(R.id.banner);
        mRightGalleryBanner.setPages(new BannerHolderCreator() {
            @Override
            public CardGalleryBannerItemViewHolder createHolder() {
                return new CardGalleryBannerItemViewHolder(ZhengJianCard.this);
            }
        }, mCardBagVOList);

        // Looping is turned off, and pages are spaced 16 dp apart with a gallery transform.
        mRightGalleryBanner.setCanLoop(false);
        mRightGalleryBanner.getViewPager().setPageMargin(Tools.dp2px(16));
        mRightGalleryBanner.setPageTransformer(new GalleryTransformer2());
        mRightGalleryBanner.getIndicator().setAnimationType(AnimationType.NONE);
        mRightGalleryBanner.getIndicator().setIndicatorShape(PageIndicatorView.IndicatorShape.RECTANGLE);
    }


    private void fillData(ZJCardBannerInfo.DataBean zjCardBannerInfo) {

        List<ZJCardBannerInfo.DataBean.CardBagVOListBean> beanList = zjCardBannerInfo.getCardBagVOList();
        // Only the first group is shown, and its group name becomes the title. When there are no
        // groups the title is left as is and the list is emptied.
        if (beanList != null && beanList.size() > 0) {
            mCardBagVOList.clear();
            ZJCardBannerInfo.DataBean.CardBagVOListBean bean = beanList.get(0);
            // After the clear above, the list size is 0, so the banner jumps back to page 0
            // whenever the first group has any cards. For example, 3 cards gives 0 != 3, a reset,
            // and then 4 pages including the trailing entry.
            if (mCardBagVOList.size() != bean.getCardComList().size()) {
                mRightGalleryBanner.setCurrentItem(0);
            }
            mCardBagVOList.addAll(zjCardBannerInfo.getCardBagVOList().get(0).getCardComList());

            mTvTitle.setText(zjCardBannerInfo.getCardBagVOList().get(0).getGroupName());
        } else {
            mCardBagVOList.clear();
        }

        mTvMore.setOnClickListener(this);
        Map<String, String> map = new HashMap<>(1);

        // trailing placeholder entry marking the end of the card list
        map.put("isLast", "11");
        // The extra map is added in both branches, so the banner always has at least one page.
        mCardBagVOList.add(map);

        // The indicator and adapter are refreshed after the list changes, so the page count
        // matches the new list.
        mRightGalleryBanner.setPageIndicator();
        mRightGalleryBanner.notifyDataSetChanged();
    }


    private void fetchCardBannerList() {

        if (!isCardBannerLoad) {

            // The request asks for page 1 with 5 entries for the current region.
            String cityCode = RegionUtil.getAppRegionCode();
            ZJCardBanner zjCardBanner = new ZJCardBanner();
            zjCardBanner.setCityCode(cityCode);
            zjCardBanner.setPageNo(1);
            zjCardBanner.setPageSize(5);

            DataRepository.sRemoteCardDataRepository.fetchZJCardBannerPromotionList(AccountHelper.accessToken, zjCardBanner,
                    new IRequestCallback<ZJCardBannerInfo>() {
                        @Override
                        public void onFetchSuccess(ZJCardBannerInfo data) {
                            Log.d("CardDebug", "onFetchSuccess, fetchCardBannerList");
                            // The reply is stored even when it is null. getView then returns null,
                            // because it needs a non-null reply and payload.
                            mZJCardBannerInfo = data;
                            isCardBannerLoad = true;
                            checkCardDataReady();
                        }

                        @Override
                        public void onFetchFail(ErrorMessage errorMessage) {
                            Log.d("CardDebug", "onFetchFail, fetchCardBannerList");
                            // A failure also counts as loaded, so no retry happens until clearData
                            // is called.
                            isCardBannerLoad = true;
                            checkCardDataReady();
                        }
                    });
        }
    }

    private void checkCardDataReady() {
        if (isCardBannerLoad) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two "more" views react. Each one logs an "allCard" click event before opening
        // the credentials flow.
        if(v.getId() == R.id.tv_more_home_c || v.getId() == R.id.tv_more){
            DataAnalysisManager.logCustomEvent("_simpleClick", new Function1<Bundle, Unit>() {
                @Override
                public Unit invoke(Bundle bundle) {
                    bundle.putString("_itemId", "allCard");
                    return null;
                }
            });
            // The url argument is not used by onMoreCredentialsClick.
            onMoreCredentialsClick("");
        }
    }
    @Override
    public void onItemClick(@NotNull Map<String, String> map) {
        // This cast requires mContext to be an Activity, and it throws otherwise.
        MiniAppUtil.openCardMiniApp((Activity) mContext,map);
    }

    @Override
    public void onMoreCredentialsClick(@NotNull String url) {
        // Users who are not signed in are sent to the login screen; signed-in users go to the
        // credentials screen.
        if (!AccountHelper.isLoggedIn()){
            mContext.startActivity(LoginActivity.intentFor(mContext));
        } else {
            mContext.startActivity(CredentialsActivity.newIntent(mContext));
        }
    }

    @Override
    public void onAddCredentialsClick() {
        // This follows the same login-or-credentials routing as the "more" click.
        if (!AccountHelper.isLoggedIn()){
            mContext.startActivity(LoginActivity.intentFor(mContext));
        } else {
            mContext.startActivity(CredentialsActivity.newIntent(mContext));
        }
    }
}
