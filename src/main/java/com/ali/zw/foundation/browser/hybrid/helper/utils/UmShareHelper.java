/*
 * Shares a web page (title, description, link and cover image) to a chosen social platform from an
 * Activity. Instances come either from with(activity)…build() or from getNewInstance followed by
 * the chainable setters, and both routes start the four strings at "" unless they are set. shareTo
 * hands the content to a share service looked up through ServiceManager and relays that service's
 * start, error, cancel and success events to the UMShareListener. The hosting Activity forwards
 * onActivityResult and calls destroy, and both reach the UMShareAPI obtained at construction.
 */
package com.ali.zw.foundation.browser.hybrid.helper.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.api.share.ShareCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @description: 友盟分享的辅助类
 */
public class UmShareHelper {
    /**
     * mAction and mUmShareAPI are both bound to the Activity given at construction. mAction is
     * used only by the Umeng ShareAction path, and mUmShareAPI serves support checks, result
     * forwarding and release.
     */
    private ShareAction mAction;
    private UMShareAPI mUmShareAPI;
    private Activity mActivity;
    //分享的回调
    private UMShareListener mListener;
    //分享的参数
    private String title;
    private String description;
    private String shareUrl;
    private String coverUrl;


    /**
     * Copies every Builder field. Strings are "" unless a Builder setter replaced them, and
     * mListener stays null if setShareListener was never called.
     */
    private UmShareHelper(Builder builder) {
        mAction = new ShareAction(builder.activity);
        mUmShareAPI = UMShareAPI.get(builder.activity);
        this.mActivity = builder.activity;
        this.mListener = builder.listener;
        this.title = builder.title;
        this.description = builder.description;
        this.shareUrl = builder.shareUrl;
        this.coverUrl = builder.coverUrl;
    }

    /**
     * Produces the same state as the Builder route but with all four strings fixed at "", to be
     * filled through the chainable setters before shareTo is called.
     */
    private UmShareHelper(Activity activity, UMShareListener listener) {
        mAction = new ShareAction(activity);
        mUmShareAPI = UMShareAPI.get(activity);
        this.mActivity = activity;
        this.mListener = listener;
        this.title = "";
        this.description = "";
        this.shareUrl = "";
        this.coverUrl = "";
    }

    public static UmShareHelper getNewInstance(Activity activity, UMShareListener listener) {
        return new UmShareHelper(activity, listener);
    }

    public static Builder with(@NonNull Activity activity) {
        return new Builder(activity);
    }

    /**
     * Each setter returns this so calls chain, for example getNewInstance(a,
     * l).setTitle(t).setShareUrl(u).shareTo(media).
     */
    public UmShareHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    public UmShareHelper setDescription(String description) {
        this.description = description;
        return this;
    }

    public UmShareHelper setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public UmShareHelper setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    /**
     * 分享到不同平台
     *
     * @param shareMedia 目标平台
     */
    public void shareTo(@NonNull SHARE_MEDIA shareMedia) {
        // Delegates to the service-based path, not to shareToWithUmeng.
        shareToWithCustom(shareMedia);
    }

    /**
     * 通过umeng分享
     *
     * @param shareMedia 目标平台
     */
    private void shareToWithUmeng(@NonNull SHARE_MEDIA shareMedia) {
        //创建UMWeb对象并设置标题，描述等参数
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setDescription(description);
        // 设置默认图标
        UMImage image = new UMImage(mActivity, R.mipmap.ic_app_logo);
        // The thumbnail is the cover URL when that is non-empty and otherwise the bundled app
        // logo; for example, a coverUrl of "" falls back to the logo.
        web.setThumb(!TextUtils.isEmpty(coverUrl) ? new UMImage(mActivity, coverUrl) : image);
        //创建ShareAction并设置目标平台，分享内容并分享
        mAction.setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(mListener)
                .share();
    }


    /**
     * 通过自定义分享服务分享
     *
     * @param shareMedia 目标平台
     */
    private void shareToWithCustom(@NonNull SHARE_MEDIA shareMedia) {
        // 1.调用获取分享的Service
        IShareFactoryService shareFactoryService = (IShareFactoryService) ServiceManager.getInstance()
                .getService(IShareFactoryService.class.getName());
        // When ServiceManager returns no factory, nothing is shared and the listener receives no
        // callback at all, not even onError.
        if (null != shareFactoryService) {
            // 2.通过Factory获取分享类型的进行分享
            IShareService shareService = shareFactoryService.getShareService(umeng2CustomShareType(shareMedia));
            // 3.用做分享的参数数据模型
            ShareBuilder builder = new ShareBuilder();

            // 设置自定义的分享内容
            builder.title(title)
                    .actionUrl(shareUrl)
                    .setImageUrl(coverUrl)
                    .description(description)
                    .shareCallback(new ShareCallback() {
                        // Each event is forwarded only when a listener was supplied. shareMedia is
                        // captured from the enclosing call, so the listener sees the platform that
                        // was originally requested.
                        @Override
                        public void onStart() {
                            // 分享开始
                            if (null != mListener) {
                                mListener.onStart(shareMedia);
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // 分享失败
                            if (null != mListener) {
                                // The service reports failures as a plain string, so the string is
                                // wrapped in a Throwable to match UMShareListener.onError.
                                mListener.onError(shareMedia, new Throwable(errorMsg));
                            }
                        }

                        @Override
                        public void onCancel() {
                            // 取消分享
                            if (null != mListener) {
                                mListener.onCancel(shareMedia);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // 分享成功
                            if (null != mListener) {
                                // The service's success event maps to onResult, the
                                // UMShareListener completion callback.
                                mListener.onResult(shareMedia);
                            }
                        }
                    });
            // 4.调用分享
            shareService.share(mActivity, builder);
        }
    }

    /**
     * umeng分享类型转化为自定义分享类型
     *
     * @param shareMedia umeng分享类型
     * @return 具体的分享类型
     */
    private String umeng2CustomShareType(@NonNull SHARE_MEDIA shareMedia) {
        // Maps four SHARE_MEDIA values to the share-type keys passed to the factory. Any other
        // platform yields null, and that null is handed unchanged to getShareService.
        String shareType = null;
        switch (shareMedia) {
            case SINA:
                shareType = "WeiboShare";
                break;
            case WEIXIN:
                shareType = "WeChatShare";
                break;
            case WEIXIN_CIRCLE:
                shareType = "WeChatMomentsShare";
                break;
            case DINGTALK:
                shareType = "DingTalkShare";
                break;
            default:
                break;
        }
        return shareType;
    }

    /**
     * 检查对应的平台是否支持分享
     *
     * @param shareMedia 目标平台
     */
    public boolean checkPlatformSupport(@NonNull SHARE_MEDIA shareMedia) {
        // Support here means whatever UMShareAPI.isInstall reports for the platform. It is
        // independent of the share-type mapping that shareTo uses.
        return mUmShareAPI.isInstall(mActivity, shareMedia);
    }

    /**
     * 先做一下解构操作，使得当Activity的生命周期结束
     */
    public void destroy() {
        if (mUmShareAPI != null) {
            // Releases the UMShareAPI obtained at construction; this is meant to be called as the
            // hosting Activity's lifecycle ends.
            mUmShareAPI.release();
        }
    }

    /**
     * 当调用分享的Activity的onActivityResult方法调用时
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mUmShareAPI != null) {
            // Passes the hosting Activity's result through to UMShareAPI. It has an effect only if
            // the Activity calls it from its own onActivityResult.
            mUmShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Collects the share content and listener without touching any Umeng object; ShareAction and
     * UMShareAPI are created only in build(). Strings default to "" and the listener to null.
     */
    public static class Builder {
        private String title;
        private String description;
        private String shareUrl;
        private String coverUrl;
        private UMShareListener listener;
        private Activity activity;

        public Builder(@NonNull Activity activity) {
            this.title = "";
            this.description = "";
            this.shareUrl = "";
            this.coverUrl = "";
            this.activity = activity;
        }

        public Builder setTitle(@NonNull String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(@NonNull String description) {
            this.description = description;
            return this;
        }

        public Builder setShareUrl(@NonNull String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public Builder setCoverUrl(@NonNull String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }

        public Builder setShareListener(@NonNull UMShareListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a fresh helper with its own ShareAction, so one Builder can produce
         * several independent helpers.
         */
        public UmShareHelper build() {
            return new UmShareHelper(this);
        }
    }
}
