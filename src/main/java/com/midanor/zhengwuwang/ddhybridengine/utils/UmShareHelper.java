/*
 * Shares a web link, made of a title, description, URL and cover image, to a social platform
 * chosen by a Umeng SHARE_MEDIA value. Instances come either from getNewInstance, which starts
 * with empty fields that the chained setters fill later, or from with(activity) and its Builder.
 * shareTo hands the content to a share service looked up in ServiceManager and passes that
 * service's events on to the UMShareListener. The Umeng SDK instance handles the install check,
 * forwarding of activity results, and release in destroy.
 */
package com.midanor.zhengwuwang.ddhybridengine.utils;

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
 * 友盟分享封装
 */
public class UmShareHelper {

    // 友盟
    private UMShareAPI mUmShareAPI;
    /**
     * Created for each helper and used by the Umeng share path in shareToWithUmeng.
     */
    private ShareAction mAction;
    private Activity mActivity;
    /**
     * May be null, for example when a Builder never had setShareListener called; every relay below
     * checks it before use.
     */
    private UMShareListener mListener;

    /**
     * Share content; both ways of creating a helper start these as empty strings.
     */
    private String title;
    private String description;
    private String shareUrl;
    private String coverUrl;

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
     * Creates a helper with empty content; fill it with the chained setters before calling
     * shareTo.
     */
    public static UmShareHelper getNewInstance(Activity mActivity, UMShareListener mListener) {
        return new UmShareHelper(mActivity, mListener);
    }

    public static Builder with(@NonNull Activity activity) {
        return new Builder(activity);
    }

    /**
     * Copies everything from the builder; the Umeng objects are bound to the builder's activity.
     */
    private UmShareHelper(Builder builder) {
        mAction = new ShareAction(builder.activity);
        mUmShareAPI = UMShareAPI.get(builder.activity);

        mActivity = builder.activity;
        mListener = builder.listener;

        title = builder.title;
        description = builder.description;
        shareUrl = builder.shareUrl;
        coverUrl = builder.coverUrl;
    }

    private UmShareHelper(Activity mActivity, UMShareListener mListener) {
        mAction = new ShareAction(mActivity);
        mUmShareAPI = UMShareAPI.get(mActivity);

        this.mActivity = mActivity;
        this.mListener = mListener;

        title = "";
        description = "";
        shareUrl = "";
        coverUrl = "";
    }

    /**
     * Always takes the share-service path; the Umeng SDK path is not reached from here.
     */
    public void shareTo(@NonNull SHARE_MEDIA shareMedia) {
        shareToWithCustom(shareMedia);
    }

    /**
     * 友盟社会化分享
     */
    private void shareToWithUmeng(@NonNull SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setDescription(description);
        // The app logo is the thumbnail unless coverUrl is non-empty, in which case the image is
        // loaded from that URL.
        UMImage default_thumb = new UMImage(mActivity, R.mipmap.ic_app_logo);
        UMImage thumb = !TextUtils.isEmpty(coverUrl) ? new UMImage(mActivity, coverUrl)
                : default_thumb;
        web.setThumb(thumb);

        mAction.setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(mListener)
                .share();
    }

    /**
     * 自定义社会化分享
     */
    private void shareToWithCustom(@NonNull final SHARE_MEDIA shareMedia) {
        // If the service bus has no share factory registered, the method returns without sharing
        // and no listener callback fires.
        IShareFactoryService service = ((IShareFactoryService) ServiceManager.getInstance().getService(
                IShareFactoryService.class.getName()));
        if (null != service) {
            // The Umeng platform is first turned into the service's share type name by
            // umeng2CustomShareType.
            IShareService shareService = service.getShareService(umeng2CustomShareType(shareMedia));

            ShareBuilder builder = new ShareBuilder();
            builder
                    .title(title)
                    .actionUrl(shareUrl)
                    .setImageUrl(coverUrl)
                    .description(description)
                    .shareCallback(new ShareCallback() {
                        // Each service event is passed on to the listener with the same
                        // shareMedia, so callers see Umeng-style callbacks.
                        @Override
                        public void onStart() {
                            if (mListener != null) {
                                mListener.onStart(shareMedia);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (mListener != null) {
                                // The service reports only a message, so it is wrapped in a new
                                // Throwable for the Umeng error callback.
                                mListener.onError(shareMedia, new Throwable(message));
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (mListener != null) {
                                mListener.onCancel(shareMedia);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // Success is reported through onResult, the Umeng listener's
                            // completion callback.
                            if (mListener != null) {
                                mListener.onResult(shareMedia);
                            }
                        }
                    });

            // The builder carries the callback, so results arrive through the relays above.
            shareService.share(mActivity, builder);
        }
    }

    /**
     * 从友盟SHARE_MEDIA转换到自定义分享类型
     */
    private String umeng2CustomShareType(@NonNull SHARE_MEDIA shareMedia) {
        // Only four platforms have a share type name.
        switch (shareMedia) {
            case SINA:
                return "WeiboShare";
            case WEIXIN:
                return "WeChatShare";
            case WEIXIN_CIRCLE:
                return "WeChatMomentsShare";
            case DINGTALK:
                return "DingTalkShare";
            // Any other platform yields null, which is passed to getShareService as is.
            default:
                return null;
        }
    }

    /**
     * 检测指定第三方平台是否支持分享
     *
     * @param shareMedia 第三方平台标识
     * @return true 支持，false 不支持
     */
    public boolean checkPlatformSupport(@NonNull SHARE_MEDIA shareMedia) {
        // Asks the Umeng SDK whether the platform's app is installed, checked against this
        // helper's activity.
        return mUmShareAPI.isInstall(mActivity, shareMedia);
    }

    /**
     * Releases the Umeng SDK instance obtained in the constructor.
     */
    public void destroy() {
        if (mUmShareAPI != null) {
            mUmShareAPI.release();
        }
    }

    /**
     * Passes the activity result to the Umeng SDK unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mUmShareAPI != null) {
            mUmShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builder
     */
    public static class Builder {
        /**
         * Holds the content until build; the text fields default to empty strings and the listener
         * to null.
         */
        private Activity activity;
        private UMShareListener listener;
        private String title = "";
        private String description = "";
        private String shareUrl = "";
        private String coverUrl = "";

        public Builder(@NonNull Activity activity) {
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
         * Each call returns a new helper with its own ShareAction, built from the builder's
         * current values.
         */
        public UmShareHelper build() {
            return new UmShareHelper(this);
        }
    }
}
