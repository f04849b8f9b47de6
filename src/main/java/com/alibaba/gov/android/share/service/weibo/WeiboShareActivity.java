/*
 * Shares the content of a ShareBuilder to Weibo from a short-lived activity. onCreate reads the
 * builder from the static ShareHelper.sShareBuilder and registers the Weibo SDK with the key of
 * the current WeiboShare item. It then builds one of three message shapes: text only, an image
 * with optional text, or a web page card when an action URL is present. Images come from a bitmap
 * already on the builder or from a URL fetched through the picture loader service, and sending
 * waits for that fetch. The SDK result comes back through onActivityResult, which relays it to the
 * WbShareCallback methods and closes the activity.
 */
package com.alibaba.gov.android.share.service.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.picLoader.OnPictureLoaderCallback;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.BitmapUtil;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.share.common.data.ShareItem;
import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.alibaba.gov.android.share.common.helper.ShareItemUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class WeiboShareActivity extends Activity implements WbShareCallback {

    /**
     * Created and registered in init. Every later send and the result hand-off in onActivityResult
     * go through it, so init must run before anything else uses it.
     */
    private IWBAPI mWBAPI;
    /**
     * Copy of the shared static builder taken in init. The callback methods read it to reach the
     * caller's share callback.
     */
    private ShareBuilder mShareBuilder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        shareInternal();
    }

    /**
     * Throws before any SDK setup if no WeiboShare item is configured. Otherwise that item's key
     * is combined with the builder's redirect URL and scope into the AuthInfo used for
     * registration.
     */
    private void init() {
        ShareHelper.shareStarted();
        mShareBuilder = ShareHelper.sShareBuilder;

        ShareItem weiboShareItem = ShareItemUtil.getCurrentShareItem("WeiboShare");
        if (null == weiboShareItem) {
            throw new RuntimeException("微博分享key不能为空");
        }
        AuthInfo authInfo = new AuthInfo(this,
                weiboShareItem.getShareKey(),
                mShareBuilder.getRedirectUrl(),
                mShareBuilder.getScope()
        );
        mWBAPI = WBAPIFactory.createWBAPI(this);
        mWBAPI.registerApp(this, authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    /**
     * Chooses the message shape. With no action URL, no bitmap and an empty image URL, the message
     * is text only. With no action URL but an image URL, it is an image message. Any non-empty
     * action URL gives a web page card, whatever the image fields hold.
     */
    private void shareInternal() {
        // Without the Weibo client nothing is sent and the activity closes at once, so none of the
        // share callback methods here is reached.
        if (!mWBAPI.isWBAppInstalled()) {
            ToastUtil.showToast("请安装微博客户端");
            finish();
            return;
        }

        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

        if (TextUtils.isEmpty(mShareBuilder.getActionUrl())) {
            if (null == mShareBuilder.getBitmap()
                    && TextUtils.isEmpty(mShareBuilder.getImageUrl())) {
                generateTextObject(weiboMultiMessage, mShareBuilder);
            } else {
                generateImageObject(weiboMultiMessage, mShareBuilder);
            }
        } else {
            generateMediaObject(weiboMultiMessage, mShareBuilder);
        }
    }

    /**
     * Text is optional here. The description wins over the title, and when both are empty no text
     * object is attached.
     */
    private void generateImageObject(WeiboMultiMessage weiboMultiMessage, ShareBuilder mShareBuilder) {

        if (!TextUtils.isEmpty(mShareBuilder.getDesc()) || !TextUtils.isEmpty(mShareBuilder.getTitle())) {
            TextObject textObject = new TextObject();
            textObject.text = !TextUtils.isEmpty(mShareBuilder.getDesc()) ? mShareBuilder.getDesc()
                    : mShareBuilder.getTitle();
            weiboMultiMessage.textObject = textObject;
        }

        // The image object is attached before it has data, so the loader callback can fill this
        // same instance later and the message carries it.
        final ImageObject imageObject = new ImageObject();
        weiboMultiMessage.imageObject = imageObject;

        if (null != mShareBuilder.getBitmap()) {
            imageObject.setImageData(mShareBuilder.getBitmap());
            mWBAPI.shareMessage(weiboMultiMessage, false);
        } else if (!TextUtils.isEmpty(mShareBuilder.getImageUrl())) {
            if (!TextUtils.isEmpty(mShareBuilder.getImageUrl())) {
                // When no picture loader service is registered, the method returns without sending
                // and without finishing the activity.
                IPictureLoaderService pictureLoaderService = (IPictureLoaderService) ServiceManager.getInstance()
                        .getService(IPictureLoaderService.class.getName());
                if (null == pictureLoaderService) {
                    return;
                }
                // The send happens inside the callback for both outcomes. On failure or a null
                // drawable, the message goes out with an image object that never received data.
                pictureLoaderService.load(this, mShareBuilder.getImageUrl())
                        .onLoadCallback(new OnPictureLoaderCallback() {
                            @Override
                            public void onSuccess(final BitmapDrawable bitmapDrawable) {
                                if (null != bitmapDrawable) {
                                    imageObject.setImageData(bitmapDrawable.getBitmap());
                                }
                                mWBAPI.shareMessage(weiboMultiMessage, false);
                            }

                            @Override
                            public void onFail(Exception exception) {
                                mWBAPI.shareMessage(weiboMultiMessage, false);
                            }
                        }).into(new ImageView(this));
            }
        }
    }

    /**
     * Only the title is used on this path, and the description is ignored. An empty title still
     * leads to a send.
     */
    private void generateTextObject(WeiboMultiMessage weiboMultiMessage, ShareBuilder mShareBuilder) {
        TextObject textObject = new TextObject();
        textObject.text = mShareBuilder.getTitle();
        weiboMultiMessage.textObject = textObject;
        mWBAPI.shareMessage(weiboMultiMessage, false);
    }

    /**
     * The card's description and default text are both the builder's description, and identify
     * gets a fresh random UUID on each call. The thumbnail comes from the bitmap, then from a
     * fetched image URL, then from a generated placeholder, in that order of preference.
     */
    private void generateMediaObject(WeiboMultiMessage weiboMultiMessage, ShareBuilder mShareBuilder) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = mShareBuilder.getTitle();
        mediaObject.description = mShareBuilder.getDesc();
        mediaObject.actionUrl = mShareBuilder.getActionUrl();
        mediaObject.defaultText = mShareBuilder.getDesc();
        weiboMultiMessage.mediaObject = mediaObject;

        if (null != mShareBuilder.getBitmap()) {
            setBitmapForWebShare(weiboMultiMessage, mShareBuilder.getBitmap());
            mWBAPI.shareMessage(weiboMultiMessage, false);
        } else if (!TextUtils.isEmpty(mShareBuilder.getImageUrl())) {
            IPictureLoaderService pictureLoaderService = (IPictureLoaderService) ServiceManager.getInstance()
                    .getService(IPictureLoaderService.class.getName());
            if (null == pictureLoaderService) {
                return;
            }
            // As in generateImageObject, the send waits for the load. A failed load or a null
            // drawable sends the card with no image object and no thumbnail.
            pictureLoaderService.load(this, mShareBuilder.getImageUrl())
                    .onLoadCallback(new OnPictureLoaderCallback() {
                        @Override
                        public void onSuccess(final BitmapDrawable bitmapDrawable) {
                            if (null != bitmapDrawable) {
                                setBitmapForWebShare(weiboMultiMessage, bitmapDrawable.getBitmap());
                            }
                            mWBAPI.shareMessage(weiboMultiMessage, false);
                        }

                        @Override
                        public void onFail(Exception exception) {
                            mWBAPI.shareMessage(weiboMultiMessage, false);
                        }
                    }).into(new ImageView(this));
        } else {
            // With no image source, the thumbnail is a square of 45 dp per side filled with one
            // solid color and compressed to WebP at quality 50.
            Bitmap bitmap = Bitmap.createBitmap(ScreenUtil.dp2px(45), ScreenUtil.dp2px(45), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#F5F5F5"));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.WEBP, 50, stream);

            // Only this branch attaches text to the card. Here the title wins over the
            // description, the reverse of generateImageObject.
            if (!TextUtils.isEmpty(mShareBuilder.getDesc()) || !TextUtils.isEmpty(mShareBuilder.getTitle())) {
                TextObject textObject = new TextObject();
                textObject.text = !TextUtils.isEmpty(mShareBuilder.getTitle()) ? mShareBuilder.getTitle()
                        : mShareBuilder.getDesc();
                weiboMultiMessage.textObject = textObject;
            }

            weiboMultiMessage.mediaObject.thumbData = stream.toByteArray();
            mWBAPI.shareMessage(weiboMultiMessage, false);
        }
    }

    /**
     * Attaches the full bitmap as the message image. The card thumbnail is the result of
     * BitmapUtil.compressBitmap with 45 dp bounds, encoded as WebP at quality 50. A null bitmap
     * leaves the message unchanged.
     */
    private void setBitmapForWebShare(WeiboMultiMessage weiboMultiMessage, Bitmap bitmap) {
        if (null != bitmap) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageData(bitmap);
            weiboMultiMessage.imageObject = imageObject;

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            int size = ScreenUtil.dp2px(45);
            Bitmap newBitmap = BitmapUtil.compressBitmap(bitmap, size, size);
            newBitmap.compress(Bitmap.CompressFormat.WEBP, 50, stream);
            weiboMultiMessage.mediaObject.thumbData = stream.toByteArray();
        }
    }

    /**
     * These callbacks only relay to the builder's share callback when both exist. They never close
     * the activity; onActivityResult does that after the SDK dispatches to them.
     */
    @Override
    public void onComplete() {
        if (null != mShareBuilder && null != mShareBuilder.getShareCallback()) {
            mShareBuilder.getShareCallback().onSuccess();
        }
    }

    @Override
    public void onError(UiError error) {
        if (null != mShareBuilder && null != mShareBuilder.getShareCallback()) {
            mShareBuilder.getShareCallback().onError(error.errorMessage);
        }
    }

    @Override
    public void onCancel() {
        if (null != mShareBuilder && null != mShareBuilder.getShareCallback()) {
            mShareBuilder.getShareCallback().onCancel();
        }
    }

    /**
     * @see {@link Activity#onActivityResult}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent goes to the SDK with this activity as the WbShareCallback receiver.
        // finish follows, so every result path ends by closing this screen.
        mWBAPI.doResultIntent(data, this);
        finish();
    }
}
