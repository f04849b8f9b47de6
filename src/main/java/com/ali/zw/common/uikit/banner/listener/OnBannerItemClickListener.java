package com.ali.zw.common.uikit.banner.listener;

/**
 * A tap on a banner page; position is the page's index in the banner's data.
 */
public interface OnBannerItemClickListener {

    void onBannerItemClickListener(int position);
}
