/*
 * Builds the row list for HomeFragmentA from four typed exhibitions plus a header and the service
 * list. fetchHomeData fetches notice info for every user and user info only when logged in.
 * initData waits for isAllDataLoad, then adds the header, each typed exhibition that has services
 * (tagged with its code), and the service list. No unsubscribe callback is overridden here, so
 * only the base handling applies.
 */
package com.midanor.hzzwfw.home;

import com.midanor.zhengwuwang.base.BaseFragment;
import com.ali.zw.biz.account.helper.AccountHelper;

public class HomeControllerA extends HomeController {


    public HomeControllerA(BaseFragment baseFragment) {
        super(baseFragment);
    }


    @Override
    public void fetchHomeData() {
        fetchGroupExhibitionData();
        fetchFixedExhibitionWithType4();
        fetchFixedExhibitionWithType5();
        fetchFixedExhibitionWithType6();
        fetchFixedExhibitionWithType7();
        // Both branches call fetchNoticeInfo; only the logged-in branch also fetches user info.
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
            // The header row is always added. For a logged-out user, its message, head picture,
            // status and avatar are blanked first.
            if (AccountHelper.isLoggedIn()) {
                mItemData.add(mHomeMsgInfo);
            } else {
                mHomeMsgInfo.setMsgInfo(null);
                mHomeMsgInfo.setAuditHeadpic("");
                mHomeMsgInfo.setHeadStatus("");
                mHomeMsgInfo.setAvatarUrl("");
                mHomeMsgInfo.setAvatarUrl("");
                mItemData.add(mHomeMsgInfo);
            }

            // Each typed row is added only when its inner service list is non-empty. The rows
            // follow the fixed order 4, 5, 6, 7, and setCode marks which section each one is.
            if (mExhibitionWithTypeInfo4 != null && mExhibitionWithTypeInfo4.getData() != null
                    && mExhibitionWithTypeInfo4.getData().getServiceInfo() != null && mExhibitionWithTypeInfo4.getData().getServiceInfo().size() > 0) {
                mExhibitionWithTypeInfo4.getData().setCode("RDYY");
                mItemData.add(mExhibitionWithTypeInfo4.getData());
            }

            if (mExhibitionWithTypeInfo5 != null && mExhibitionWithTypeInfo5.getData() != null
                    && mExhibitionWithTypeInfo5.getData().getServiceInfo() != null && mExhibitionWithTypeInfo5.getData().getServiceInfo().size() > 0) {
                mExhibitionWithTypeInfo5.getData().setCode("ZSBS");
                mItemData.add(mExhibitionWithTypeInfo5.getData());
            }
            if (mExhibitionWithTypeInfo6 != null && mExhibitionWithTypeInfo6.getData() != null
                    && mExhibitionWithTypeInfo6.getData().getServiceInfo() != null && mExhibitionWithTypeInfo6.getData().getServiceInfo().size() > 0) {
                mExhibitionWithTypeInfo6.getData().setCode("ZSTS");
                mItemData.add(mExhibitionWithTypeInfo6.getData());
            }
            if (mExhibitionWithTypeInfo7 != null && mExhibitionWithTypeInfo7.getData() != null
                    && mExhibitionWithTypeInfo7.getData().getServiceInfo() != null && mExhibitionWithTypeInfo7.getData().getServiceInfo().size() > 0) {
                mExhibitionWithTypeInfo7.getData().setCode("ZSZX");
                mItemData.add(mExhibitionWithTypeInfo7.getData());
            }

            if (mServiceInfoList != null) {
                mItemData.addAll(mServiceInfoList);
            }
            if (mBaseFragment instanceof HomeFragmentA) {
                ((HomeFragmentA) mBaseFragment).setData(mItemData);
            }
        }
    }

    private boolean isAllDataLoad() {
        // When logged in, the gate also needs isMsgLoad. The notice and service flags are required
        // for every user.
        return (isMsgLoad || !AccountHelper.isLoggedIn())
                && isExhibitionWithTypeLoad4
                && isExhibitionWithTypeLoad5
                && isExhibitionWithTypeLoad6
                && isExhibitionWithTypeLoad7
                && isNoticeLoad
                && isServiceLoad;

    }

}
