package com.ali.zw.common.uikit.banner.holder;

/**
 * Makes a new holder for each page the banner instantiates.
 */
public interface BannerHolderCreator<Holder> {

    Holder createHolder();
}
