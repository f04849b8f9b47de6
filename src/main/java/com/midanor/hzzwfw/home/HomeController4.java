/*
 * Builds the row list for HomeFragment4. fetchHomeData starts nine fetches and, for a logged-in
 * user, also fetches messages and user info. initData waits on isAllDataLoad and then adds, in
 * order: header, first exhibition, banner, the two typed exhibitions tagged with codes, merged
 * subscriptions, news banner and services. What the header row needs depends on login state.
 */
package com.midanor.hzzwfw.home;

import com.midanor.dtdataengine.body.AllMessage;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.ali.zw.biz.account.helper.AccountHelper;

public class HomeController4 extends HomeController {


    public HomeController4(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    public void fetchHomeData() {
        fetchZJNews();
        fetchNewData();
        fetchBannerData();
        fetchFixedExhibition1();
        fetchFixedExhibition2();
        fetchGroupExhibitionData();
        fetchFixedExhibitionWithType3();
        fetchFixedExhibitionWithType2();
        fetchSubscribeService();
        if (AccountHelper.isLoggedIn()) {
            // This AllMessage takes a third argument, unlike the two-argument one in
            // HomeController3.
            fetchMsg(new AllMessage("1", "3", "1"));
            fetchUserInfo(mBaseFragment.getContext());
        }

    }

    @Override
    public void initData() {
        if (isAllDataLoad()) {
            mItemData.clear();
            // When logged in, the header needs both breaking news and message info. When logged
            // out, it needs breaking news and the news banner, and its user-specific fields are
            // blanked before it is added.
            if (AccountHelper.isLoggedIn()) {
                if (mBreakingNewsInfo != null && mMessageInfo != null) {
                    mItemData.add(mHomeMsgInfo);
                }
            } else {
                if (mBreakingNewsInfo != null && mNewsBannerInfo != null) {
                    mHomeMsgInfo.setMsgInfo(null);
                    mHomeMsgInfo.setAuditHeadpic("");
                    mHomeMsgInfo.setHeadStatus("");
                    mHomeMsgInfo.setAvatarUrl("");
                    mItemData.add(mHomeMsgInfo);
                }
            }

            if (mExhibitionInfo1 != null) {
                mItemData.add(mExhibitionInfo1);
            }
            if (mBannerInfo != null) {
                mItemData.add(mBannerInfo);
            }
            // Fixed entries move to the front, so subscribed [C, A] with fixed [A, B] becomes [A,
            // B, C]. The result is saved even when unchanged.
            if (mExhibitionInfo2 != null && mSubscribeExhibitionInfo != null) {
                if (mSubscribeExhibitionInfo.getData() != null) {
                    boolean isContainAll = mSubscribeExhibitionInfo.getData().containsAll(mExhibitionInfo2.getData());
                    if (!isContainAll) {
                        mSubscribeExhibitionInfo.getData().removeAll(mExhibitionInfo2.getData());
                        mSubscribeExhibitionInfo.getData().addAll(0, mExhibitionInfo2.getData());
                    }
                } else {
                    mSubscribeExhibitionInfo.setData(mExhibitionInfo2.getData());
                }
                saveSubscribeInfo2DB(mSubscribeExhibitionInfo);
            }
            if (mExhibitionWithTypeInfo2 != null && mExhibitionWithTypeInfo2.getData() != null
                    && mExhibitionWithTypeInfo2.getData().getServiceInfo() != null && mExhibitionWithTypeInfo2.getData().getServiceInfo().size() > 0) {
                // setCode tags each typed exhibition with a fixed code before it is added. The
                // type-2 row comes before the type-3 row, although type 3 is fetched first.
                mExhibitionWithTypeInfo2.getData().setCode("YIZHENG");
                mItemData.add(mExhibitionWithTypeInfo2.getData());
            }
            if (mExhibitionWithTypeInfo3 != null && mExhibitionWithTypeInfo3.getData() != null
                    && mExhibitionWithTypeInfo3.getData().getServiceInfo() != null && mExhibitionWithTypeInfo3.getData().getServiceInfo().size() > 0) {
                mExhibitionWithTypeInfo3.getData().setCode("REDIANBANSHI");
                mItemData.add(mExhibitionWithTypeInfo3.getData());
            }
            if (mSubscribeExhibitionInfo != null) {
                mItemData.add(mSubscribeExhibitionInfo);
            }
            if (mNewsBannerInfo != null) {
                mItemData.add(mNewsBannerInfo);
            }
            if (mServiceInfoList != null) {
                mItemData.addAll(mServiceInfoList);
            }
            if (mBaseFragment instanceof HomeFragment4) {
                ((HomeFragment4) mBaseFragment).setData(mItemData);
            }
        }
    }

    @Override
    public void unsubscribeSuccessCallback() {
        super.unsubscribeSuccessCallback();
        if (mBaseFragment instanceof HomeFragment4) {
            ((HomeFragment4) mBaseFragment).unsubscribeCallback();
        }
    }

    /**
     * The banner and breaking-news flags are not part of this gate, so initData can run before
     * that data arrives. The banner and header rows then appear only if their data is already set.
     */
    private boolean isAllDataLoad() {
        return (isMsgLoad || !AccountHelper.isLoggedIn())
                && isExhibitionLoad
                && isNewsLoad
                && isSubscribeLoad
                && isExhibitionWithTypeLoad3
                && isExhibitionWithTypeLoad2
                && isServiceLoad;

    }

}
