/*
 * Builds one home-screen variant's item list from several requests that load in parallel, and
 * renders it only after every one of them has finished. fetchHomeData clears all load flags and
 * then starts each request. The work-category subscription's callbacks call initData, which
 * returns until isAllDataLoad reports every flag set, then builds the rows in a fixed order and
 * passes them to HomeFragmentC. The category flag is set on both success and error, so a failed
 * request never blocks the page.
 */
package com.midanor.hzzwfw.home;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.midanor.zhengwuwang.base.BaseFragment;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterPresenter;
import com.midanor.zjzwfw.rxdatasource.model.WorkCategoryWrapper;
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo;

import io.reactivex.disposables.Disposable;

public class HomeControllerC extends HomeController implements LifecycleObserver {
    /**
     * Set to true on success and on error alike, so initData only waits for the request to finish,
     * not for it to succeed.
     */
    private boolean isWorkCategoryOk = false;
    /**
     * Holds the work-category subscription so that onDestroy can cancel it.
     */
    private Disposable mDisposable;
    private WorkFilterPresenter mPresenter = new WorkFilterPresenter(ChoreRepo.getInstance());
    private WorkCategoryWrapper mWorkCategoryWrapper;

    HomeControllerC(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    public void fetchHomeData() {
        // Flags are cleared before any request starts, so a fast response cannot find an older
        // round's true flags and render a mix of old and new data.
        isMsgLoad = false;
        isNoticeLoad = false;
        isSubscribeLoad = false;

        isCardBannerLoad = false;
        isExhibitionWithTypeLoad20 = false;
        isExhibitionWithTypeLoadCSJ = false;
        isWorkCategoryOk = false;
        fetchNoticeInfo();
        fetchSubscribeService2();
        fetchFixedExhibitionWithType20();
        fetchFixedExhibitionWithTypeCSJ();
        fetchCardBannerList();
        fetchWorkCategory();
        // User info is requested only when logged in, which matches isAllDataLoad ignoring
        // isMsgLoad for logged-out users.
        if (AccountHelper.isLoggedIn()) {
            fetchUserInfo(mBaseFragment.getContext());
        }
    }

    /**
     * Runs only if this object is registered as an observer of a lifecycle; disposing stops the
     * callbacks from calling initData after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtil.d("onDestroy");
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void fetchWorkCategory() {
        mDisposable = mPresenter.getHotSpotList()
                .subscribe(workCategoryBeans -> {
                    isWorkCategoryOk = true;
                    mWorkCategoryWrapper = new WorkCategoryWrapper(workCategoryBeans);
                    initData();
                }, throwable -> {
                    isWorkCategoryOk = true;
                    initData();
                });
    }

    @Override
    public void initData() {
        // Each finished request can call this, but only the last one to arrive passes the check
        // and rebuilds the list.
        if (isAllDataLoad()) {
            mItemData.clear();
            if (AccountHelper.isLoggedIn()) {
                mItemData.add(mHomeMsgInfo);
            } else {
                // When logged out, the header row is still added, but its user fields are blanked
                // so an earlier account's avatar or auth level is not shown.
                mHomeMsgInfo.setMsgInfo(null);
                mHomeMsgInfo.setAuditHeadpic("");
                mHomeMsgInfo.setHeadStatus("");
                mHomeMsgInfo.setAvatarUrl("");
                mHomeMsgInfo.setAuthLevel("");
                mItemData.add(mHomeMsgInfo);
            }
            if (mZJCardBannerInfo != null && mZJCardBannerInfo.getData() != null) {
                mItemData.add(mZJCardBannerInfo.getData());
            }
            // Both exhibition rows need at least one service entry; each is tagged with a code
            // before it is added, and only the first goes through transform.
            if (mExhibitionWithTypeInfo20 != null && mExhibitionWithTypeInfo20.getData() != null
                    && mExhibitionWithTypeInfo20.getData().getServiceInfo() != null && mExhibitionWithTypeInfo20.getData().getServiceInfo().size() > 0) {
                mExhibitionWithTypeInfo20.getData().setCode("TJ");
                mItemData.add(transform(mExhibitionWithTypeInfo20.getData()));
            }

            if (mExhibitionWithTypeInfoCSJ != null && mExhibitionWithTypeInfoCSJ.getData() != null
                    && mExhibitionWithTypeInfoCSJ.getData().getServiceInfo() != null && mExhibitionWithTypeInfoCSJ.getData().getServiceInfo().size() > 0) {
                mExhibitionWithTypeInfoCSJ.getData().setCode("CSJ_ENTER");
                mItemData.add(mExhibitionWithTypeInfoCSJ.getData());
            }
            // The subscription row is shown and saved only for a logged-in user with a non-empty
            // list.
            if (AccountHelper.isLoggedIn() && mSubscribeExhibitionInfo2 != null
                    && mSubscribeExhibitionInfo2.getData() != null && mSubscribeExhibitionInfo2.getData().size() > 0) {
                mItemData.add(mSubscribeExhibitionInfo2);
                saveSubscribeInfo2DB(mSubscribeExhibitionInfo2);
            }

            if (mWorkCategoryWrapper != null) {
                mItemData.add(mWorkCategoryWrapper);
            }

            // The list is delivered only when the host is HomeFragmentC; any other host gets no
            // update.
            if (mBaseFragment instanceof HomeFragmentC) {
                ((HomeFragmentC) mBaseFragment).setData(mItemData);
            }
        }
    }

    /**
     * Example: logged out, isMsgLoad false, every other flag true gives true, because the
     * logged-out check stands in for isMsgLoad.
     */
    private boolean isAllDataLoad() {
        return ((isMsgLoad || !AccountHelper.isLoggedIn()) && isNoticeLoad && isCardBannerLoad && isSubscribeLoad && isExhibitionWithTypeLoad20 && isExhibitionWithTypeLoadCSJ && isWorkCategoryOk);
    }
}
