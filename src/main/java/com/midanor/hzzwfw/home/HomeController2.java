package com.midanor.hzzwfw.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtbase.base.BaseApplication;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.midanor.dtview.utils.BitmapUtil;
import com.midanor.zhengwuwang.base.BaseFragment;

import java.util.List;

/**
 * Builds the row list for HomeFragment2 and also sets the fragment's header background from the
 * banner data. fetchHomeData starts seven fetches, and initData does nothing until isAllDataLoad
 * sees all six flags true. Rows go in this order: banner, first exhibition, subscriptions with the
 * fixed second exhibition moved to the front, news banner, typed exhibition, service list. The
 * Glide request manager is created once from the fragment and reused for the header image.
 */
public class HomeController2 extends HomeController {
    /**
     * Created with Glide.with(fragment), so image requests follow that fragment's lifecycle.
     */
    private RequestManager mRequestManager;

    public HomeController2(BaseFragment baseFragment) {
        super(baseFragment);
        mRequestManager = Glide.with(baseFragment);
    }

    @Override
    public void fetchHomeData() {
        fetchNewData();
        fetchBannerData();
        fetchFixedExhibition1();
        fetchFixedExhibition2();
        fetchSubscribeService();
        fetchGroupExhibitionData();
        fetchFixedExhibitionWithType();
    }

    @Override
    public void initData() {
        if (isAllDataLoad()) {
            mItemData.clear();
            // When there is no banner info, the header background is left as it is.
            if (mBannerInfo != null) {
                mItemData.add(mBannerInfo);
                // The first province banner image becomes the header background; otherwise use the default image
                List<BannerInfo2.DataBean.BannerContentListBean> data = BitmapUtil.filterProvinceBanner(mBannerInfo);
                if (data.size() > 0) {
                    // The load is asynchronous: setHeaderBg runs later in onResourceReady, so
                    // setData below may already have been called by then.
                    mRequestManager.asBitmap().load(data.get(0).getImgUrl()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (mBaseFragment instanceof HomeFragment2) {
                                ((HomeFragment2) mBaseFragment).setHeaderBg(resource);
                            }
                        }
                    });
                } else if (mBaseFragment instanceof HomeFragment2) {
                    ((HomeFragment2) mBaseFragment).setHeaderBg(BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), com.midanor.dtnews.R.drawable.dtview_img_home2_default));
                }

            }
            if (mExhibitionInfo1 != null) {
                mItemData.add(mExhibitionInfo1);
            }
            if (mExhibitionInfo2 != null && mSubscribeExhibitionInfo != null) {
                if (mSubscribeExhibitionInfo.getData() != null) {
                    // This moves every fixed entry to the front, unlike the in-place insert in
                    // HomeController1. Example: subscribed [C, A] and fixed [A, B]. removeAll
                    // leaves [C], and addAll(0, ...) gives [A, B, C]. A list that already holds
                    // every fixed entry keeps the user's order.
                    boolean isContainAll = mSubscribeExhibitionInfo.getData().containsAll(mExhibitionInfo2.getData());
                    if (!isContainAll) {
                        mSubscribeExhibitionInfo.getData().removeAll(mExhibitionInfo2.getData());
                        mSubscribeExhibitionInfo.getData().addAll(0, mExhibitionInfo2.getData());
                    }
                } else {
                    mSubscribeExhibitionInfo.setData(mExhibitionInfo2.getData());
                }
                // The subscription list is saved whenever both parts are present, even when
                // nothing was changed.
                saveSubscribeInfo2DB(mSubscribeExhibitionInfo);
            }

            if (mSubscribeExhibitionInfo != null) {
                mItemData.add(mSubscribeExhibitionInfo);
            }
            if (mNewsBannerInfo != null) {
                mItemData.add(mNewsBannerInfo);
            }
            if (mExhibitionWithTypeInfo != null && mExhibitionWithTypeInfo.getData() != null
                    && mExhibitionWithTypeInfo.getData().getServiceInfo() != null && mExhibitionWithTypeInfo.getData().getServiceInfo().size() > 0) {
                mItemData.add(mExhibitionWithTypeInfo.getData());
            }
            if (mServiceInfoList != null) {
                mItemData.addAll(mServiceInfoList);
            }
            if (mBaseFragment instanceof HomeFragment2) {
                ((HomeFragment2) mBaseFragment).setData(mItemData);
            }
        }
    }

    @Override
    public void unsubscribeSuccessCallback() {
        super.unsubscribeSuccessCallback();
        if (mBaseFragment instanceof HomeFragment2) {
            ((HomeFragment2) mBaseFragment).unsubscribeCallback();
        }
    }

    /**
     * Waits on isNewsLoad rather than the breaking-news flag that HomeController1 uses.
     */
    private boolean isAllDataLoad() {
        return isBannerLoad && isExhibitionLoad && isNewsLoad && isSubscribeLoad && isExhibitionWithTypeLoad && isServiceLoad;

    }
}
