/*
 * Builds the row list for HomeFragment1 from data loaded through the inherited fetch methods.
 * fetchHomeData starts seven fetches. initData assembles rows only once all six flags checked by
 * isAllDataLoad are true, so an earlier call does nothing. Rows go in a fixed order: banner, first
 * exhibition, breaking news, subscriptions merged with the second exhibition, typed exhibition,
 * then the service list. unsubscribeSuccessCallback runs the base handling before it notifies the
 * fragment.
 */
package com.midanor.hzzwfw.home;

import com.midanor.zhengwuwang.base.BaseFragment;

public class HomeController1 extends HomeController {

    public HomeController1(BaseFragment baseFragment) {
        super(baseFragment);
    }


    @Override
    public void fetchHomeData() {
        fetchZJNews();
        fetchBannerData();
        fetchFixedExhibition1();
        fetchFixedExhibition2();
        fetchSubscribeService();
        fetchGroupExhibitionData();
        fetchFixedExhibitionWithType();
    }

    /**
     * Clears and refills mItemData on each pass that gets past the gate, so repeated calls never
     * duplicate rows; each optional row is skipped when its data is null.
     */
    @Override
    public void initData() {
        if (isAllDataLoad()) {
            mItemData.clear();
            if (mBannerInfo != null) {
                mItemData.add(mBannerInfo);
            }
            if (mExhibitionInfo1 != null) {
                mItemData.add(mExhibitionInfo1);
            }
            if (mBreakingNewsInfo != null) {
                mItemData.add(mBreakingNewsInfo);
            }
            if (mExhibitionInfo2 != null && mSubscribeExhibitionInfo != null) {
                if (mSubscribeExhibitionInfo.getData() != null) {
                    // containsAll relies on the item type's equals; only the fixed entries that are
                    // missing are inserted at the front, in their fixed order.
                    boolean isContainAll = mSubscribeExhibitionInfo.getData().containsAll(mExhibitionInfo2.getData());
                    if (!isContainAll) {
                        // insertAt keeps the missing fixed entries in their fixed order, ahead of
                        // the user's own. Example: subscribed [C, A] and fixed [A, B, D]. A is
                        // skipped, B goes to index 0 and D to index 1, giving [B, D, C, A].
                        int insertAt = 0;
                        for (int i = 0; i < mExhibitionInfo2.getData().size(); i++) {
                            if (!mSubscribeExhibitionInfo.getData().contains(mExhibitionInfo2.getData().get(i))) {
                                mSubscribeExhibitionInfo.getData().add(insertAt++, mExhibitionInfo2.getData().get(i));
                            }
                        }
                    }
                } else {
                    // With no subscription list yet, the fixed list becomes the data. Either way,
                    // the result is then saved through saveSubscribeInfo2DB.
                    mSubscribeExhibitionInfo.setData(mExhibitionInfo2.getData());
                }
                saveSubscribeInfo2DB(mSubscribeExhibitionInfo);
            }
            if (mSubscribeExhibitionInfo != null) {
                mItemData.add(mSubscribeExhibitionInfo);
            }
            // The typed exhibition row is its inner data object, added only when that object's
            // service list is non-empty.
            if (mExhibitionWithTypeInfo != null && mExhibitionWithTypeInfo.getData() != null
                    && mExhibitionWithTypeInfo.getData().getServiceInfo() != null && mExhibitionWithTypeInfo.getData().getServiceInfo().size() > 0) {
                mItemData.add(mExhibitionWithTypeInfo.getData());
            }
            if (mServiceInfoList != null) {
                mItemData.addAll(mServiceInfoList);
            }
            if (mBaseFragment instanceof HomeFragment1) {
                ((HomeFragment1) mBaseFragment).setData(mItemData);
            }
        }
    }

    @Override
    public void unsubscribeSuccessCallback() {
        super.unsubscribeSuccessCallback();
        if (mBaseFragment instanceof HomeFragment1) {
            ((HomeFragment1) mBaseFragment).unsubscribeCallback();
        }
    }

    private boolean isAllDataLoad() {
        return isBannerLoad && isExhibitionLoad && isBreakingNewsLoad && isSubscribeLoad && isExhibitionWithTypeLoad && isServiceLoad;

    }
}
