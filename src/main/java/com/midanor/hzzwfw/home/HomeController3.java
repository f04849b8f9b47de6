/*
 * Builds the row list for HomeFragment3, topped by a message header row. fetchHomeData starts six
 * fetches. Only for a logged-in user does it also fetch user info and messages; a logged-out user
 * gets an empty HomeMsgInfo at once. initData assembles rows once isAllDataLoad passes: header,
 * first exhibition, merged subscriptions, typed exhibition, news banner, then the service list.
 */
package com.midanor.hzzwfw.home;

import com.midanor.dtdataengine.body.AllMessage;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.ali.zw.biz.account.helper.AccountHelper;

public class HomeController3 extends HomeController {


    public HomeController3(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    public void fetchHomeData() {
        fetchNewData();
        fetchFixedExhibition1();
        fetchFixedExhibition2();
        fetchGroupExhibitionData();
        fetchFixedExhibitionWithType();
        fetchSubscribeService();
        if (AccountHelper.isLoggedIn()) {
            fetchUserInfo(mBaseFragment.getContext());
            fetchMsg(new AllMessage("1", "3"));
        } else {
            // An empty HomeMsgInfo gives a logged-out user a non-null header row without any
            // message fetch.
            mHomeMsgInfo = new HomeMsgInfo();
        }

    }

    @Override
    public void initData() {
        if (isAllDataLoad()) {
            mItemData.clear();
            // The header row is always added first, with no null check.
            mItemData.add(mHomeMsgInfo);
            if (mExhibitionInfo1 != null) {
                mItemData.add(mExhibitionInfo1);
            }
            if (mExhibitionInfo2 != null && mSubscribeExhibitionInfo != null) {
                if (mSubscribeExhibitionInfo.getData() != null) {
                    // Fixed second-exhibition entries are moved to the front of the subscriptions,
                    // so subscribed [C, A] with fixed [A, B] becomes [A, B, C].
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
            if (mSubscribeExhibitionInfo != null) {
                mItemData.add(mSubscribeExhibitionInfo);
            }
            if (mExhibitionWithTypeInfo != null && mExhibitionWithTypeInfo.getData() != null && mExhibitionWithTypeInfo.getData().getServiceInfo()!=null
                    && mExhibitionWithTypeInfo.getData().getServiceInfo().size()>0) {
                mItemData.add(mExhibitionWithTypeInfo.getData());
            }
            if (mNewsBannerInfo != null) {
                mItemData.add(mNewsBannerInfo);
            }
            if (mServiceInfoList != null) {
                mItemData.addAll(mServiceInfoList);
            }
            if (mBaseFragment instanceof HomeFragment3) {
                ((HomeFragment3) mBaseFragment).setData(mItemData);
            }
        }
    }

    @Override
    public void unsubscribeSuccessCallback() {
        super.unsubscribeSuccessCallback();
        if (mBaseFragment instanceof HomeFragment3) {
            ((HomeFragment3) mBaseFragment).unsubscribeCallback();
        }
    }

    private boolean isAllDataLoad() {
        // Login state is read when the check runs. A logged-out user does not wait for messages,
        // while a logged-in one needs isMsgLoad. No banner flag is checked because this layout has
        // no banner row.
        return (isMsgLoad || !AccountHelper.isLoggedIn()) && isExhibitionLoad && isNewsLoad && isSubscribeLoad && isExhibitionWithTypeLoad && isServiceLoad;

    }

}
