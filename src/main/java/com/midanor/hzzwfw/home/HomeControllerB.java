/*
 * Builds the row list for HomeFragmentB: header, card banner, two typed exhibitions, a second
 * subscription list, the eighth exhibition and the service list. fetchHomeData uses the second
 * subscription fetch, with no merge against a fixed exhibition as in HomeController1 to 4.
 * initData waits for isAllDataLoad, and unsubscribeSuccessCallback forwards to the fragment after
 * the base handling.
 */
package com.midanor.hzzwfw.home;

import com.midanor.zhengwuwang.base.BaseFragment;
import com.ali.zw.biz.account.helper.AccountHelper;

public class HomeControllerB extends HomeController {


    public HomeControllerB(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    public void fetchHomeData() {
        fetchSubscribeService2();
        fetchFixedExhibitionMap();
        fetchGroupExhibitionData();
        fetchFixedExhibitionWithType4();
        fetchFixedExhibitionWithType5();
        fetchCardBannerList();
        if (AccountHelper.isLoggedIn()) {
            fetchNoticeInfo();
            fetchUserInfo(mBaseFragment.getContext());
        } else {
            fetchNoticeInfo();
        }

    }

    @Override
    public void initData() {
        if (isAllDataLoad()) {
            mItemData.clear();
            if (AccountHelper.isLoggedIn()) {
                mItemData.add(mHomeMsgInfo);
            } else {
                // When logged out, the header's message, head picture, status, avatar and auth
                // level are blanked before it is added.
                mHomeMsgInfo.setMsgInfo(null);
                mHomeMsgInfo.setAuditHeadpic("");
                mHomeMsgInfo.setHeadStatus("");
                mHomeMsgInfo.setAvatarUrl("");
                mHomeMsgInfo.setAuthLevel("");
                mItemData.add(mHomeMsgInfo);
            }

            // The card banner row is added only when its data is present. No flag for it is in the
            // gate, so the row is left out if the banner arrives after the other flags are set.
            if (mZJCardBannerInfo != null && mZJCardBannerInfo.getData() != null) {
                mItemData.add(mZJCardBannerInfo.getData());
            }

            // Type 5 is placed before type 4 here, the reverse of the order in HomeControllerA.
            if (mExhibitionWithTypeInfo5 != null && mExhibitionWithTypeInfo5.getData() != null
                    && mExhibitionWithTypeInfo5.getData().getServiceInfo() != null && mExhibitionWithTypeInfo5.getData().getServiceInfo().size() > 0) {
                mExhibitionWithTypeInfo5.getData().setCode("ZSBS");
                mItemData.add(mExhibitionWithTypeInfo5.getData());
            }
            if (mExhibitionWithTypeInfo4 != null && mExhibitionWithTypeInfo4.getData() != null
                    && mExhibitionWithTypeInfo4.getData().getServiceInfo() != null && mExhibitionWithTypeInfo4.getData().getServiceInfo().size() > 0) {
                mExhibitionWithTypeInfo4.getData().setCode("RDYY");
                mItemData.add(mExhibitionWithTypeInfo4.getData());
            }
            // The second subscription list is added and saved as it stands, with no fixed entries
            // merged in.
            if (mSubscribeExhibitionInfo2 != null) {
                mItemData.add(mSubscribeExhibitionInfo2);
                saveSubscribeInfo2DB(mSubscribeExhibitionInfo2);
            }

            // The eighth exhibition is added only when its list is non-empty.
            if (mExhibitionInfo8 != null && mExhibitionInfo8.getData() != null && mExhibitionInfo8.getData().size() > 0) {
                mItemData.add(mExhibitionInfo8);
            }
            if (mServiceInfoList != null) {
                mItemData.addAll(mServiceInfoList);
            }
            if (mBaseFragment instanceof HomeFragmentB) {
                ((HomeFragmentB) mBaseFragment).setData(mItemData);
            }
        }
    }

    @Override
    public void unsubscribeSuccessCallback() {
        super.unsubscribeSuccessCallback();
        if (mBaseFragment instanceof HomeFragmentB) {
            ((HomeFragmentB) mBaseFragment).unsubscribeCallback();
        }
    }

    private boolean isAllDataLoad() {
        return (isMsgLoad || !AccountHelper.isLoggedIn())
                && isNoticeLoad
                && isSubscribeLoad
                && isExhibitionWithTypeLoad4
                && isExhibitionWithTypeLoad5
                && isExhibitionWithTypeLoad8
                && isServiceLoad;

    }

}
