/*
 * Sends the builder's content to DingTalk through the DingTalk share SDK. The app key comes from
 * the configured DingTalk share item. An API handle is created per share and checked for an
 * installed and supported client. A request is then filled with either a text message or a
 * web-page message, depending on whether an action URL exists. Before sending, the handle and
 * builder are stored in ShareHelper so DDShareCallbackActivity can route the result to the
 * builder's callback.
 */
package com.alibaba.gov.android.share.service.ding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.BitmapUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.share.common.data.ShareItem;
import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.alibaba.gov.android.share.common.helper.ShareItemUtil;
import com.alibaba.gov.android.share.common.helper.ShareType;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public class DingTalkShareService implements IShareService {

    /**
     * Recreated at each shareInternal call.
     */
    private IDDShareApi mIDDShareApi;

    public DingTalkShareService() {
    }

    @Override
    public void share(Activity activity, ShareBuilder builder) {
        shareInternal(activity, builder);
    }

    private void shareInternal(Activity activity, ShareBuilder builder) {
        // onStart fires before any checks, so a caller may see onStart followed by onError, or by
        // the exception below.
        if (builder.getShareCallback() != null) {
            builder.getShareCallback().onStart();
        }
        // This uses the cached config list without loading it, so it depends on getShareItems
        // having run earlier, as ShareFactoryHelper does when creating this service.
        ShareItem shareItem = ShareItemUtil.getCurrentShareItem(ShareType.TYPE_DING_TALK_SHARE);
        if (shareItem == null) {
            throw new RuntimeException("钉钉分享key不能为null");
        }
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        mIDDShareApi = DDShareApiFactory.createDDShareApi(activity, shareItem.getShareKey(), true);
        if (!isDDShareSupport(builder)) {
            return;
        }
        // Exactly one of these two sets req.mMediaMessage: the text form when the action URL is
        // empty, the web-page form otherwise.
        sendTextMessage(req, builder);
        sendWebPageMessage(req, builder);
        // These must be stored before sendReq so the callback activity finds them when DingTalk
        // returns the result.
        ShareHelper.sDDShareApi = mIDDShareApi;
        ShareHelper.sShareBuilder = builder;
        mIDDShareApi.sendReq(req);
    }

    private boolean isDDShareSupport(ShareBuilder builder) {
        boolean ddAppInstalled = mIDDShareApi.isDDAppInstalled();
        boolean isSupport = false;
        String message = "暂不支持钉钉分享";
        // A missing client is checked first, so its message wins over the API-support one. Either
        // failure goes to onError and stops the share.
        if (!ddAppInstalled) {
            message = "请安装钉钉客户端~";
        } else if (!mIDDShareApi.isDDSupportAPI()) {
            message = "暂不支持分享到好友";
        } else {
            isSupport = true;
        }
        if (!isSupport && builder.getShareCallback() != null) {
            builder.getShareCallback().onError(message);
        }
        return isSupport;
    }

    //没有链接时只分享文本
    private void sendTextMessage(SendMessageToDD.Req req, ShareBuilder builder) {
        if (TextUtils.isEmpty(builder.getActionUrl())) {
            //构造一个文本消息对象
            DDTextMessage textObject = new DDTextMessage();
            textObject.mText = builder.getTitle();
            DDMediaMessage mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = textObject;
            req.mMediaMessage = mediaMessage;
        }
    }

    private void sendWebPageMessage(SendMessageToDD.Req req, ShareBuilder builder) {

        if (!TextUtils.isEmpty(builder.getActionUrl())) {
            //构造一个网页消息对象
            DDWebpageMessage webPage = new DDWebpageMessage();
            webPage.mUrl = builder.getActionUrl();
            DDMediaMessage mDDMediaMessage = new DDMediaMessage();
            mDDMediaMessage.mMediaObject = webPage;
            //设置分享标题
            mDDMediaMessage.mTitle = builder.getTitle();
            //设置消息描述
            mDDMediaMessage.mContent = builder.getDesc();
            //设置缩略图数据
            int size = ScreenUtil.dp2px(45.0F);

            // The default thumbnail is used only when there is no thumb URL and no bitmap.
            // Whenever the builder supplies a bitmap, the else branch uses it together with the
            // builder's image URL.
            if (TextUtils.isEmpty(mDDMediaMessage.mThumbUrl) && builder.getBitmap() == null) {
                //没有图片时用白底的应用图标作为缩略图
                Bitmap defaultBitmap = BitmapUtil.drawBackground4Bitmap(Color.WHITE, BitmapUtil.drawableToBitmap(PackageInfoUtil.getAppIcon()));
                Bitmap thumbnailBitmap = BitmapUtil.compressBitmap(defaultBitmap, size, size);
                mDDMediaMessage.setThumbImage(thumbnailBitmap);
            } else {
                mDDMediaMessage.mThumbUrl = builder.getImageUrl();
                Bitmap thumbnailBitmap = BitmapUtil.compressBitmap(builder.getBitmap(), size, size);
                mDDMediaMessage.setThumbImage(thumbnailBitmap);
            }

            req.mMediaMessage = mDDMediaMessage;
        }
    }
}
