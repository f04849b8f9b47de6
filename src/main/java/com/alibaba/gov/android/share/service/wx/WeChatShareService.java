/*
 * Sends a web page message to a WeChat chat using the key of the current WeChatShare item. It
 * follows the same steps as the timeline service and differs only in the item key and the scene.
 * The API instance goes into ShareHelper.sWXApi so WeChatCallbackActivity can route the reply to
 * the builder's callback. The thumbnail falls back to the app icon on white when the builder has
 * neither a bitmap nor an image URL. Otherwise it uses the bitmap, or an image loaded from the URL
 * before sending.
 */
package com.alibaba.gov.android.share.service.wx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.gov.android.api.picLoader.IZWPicLoader;
import com.alibaba.gov.android.api.picLoader.OnPicLoaderCallback;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.BitmapUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.share.common.data.ShareItem;
import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.alibaba.gov.android.share.common.helper.ShareItemUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShareService implements IShareService {

    @Override
    public void share(Activity activity, final ShareBuilder shareBuilder) {
        shareInternal(activity, shareBuilder);
    }

    private void shareInternal(final Context context, final ShareBuilder shareBuilder) {
        ShareHelper.shareStarted();
        ShareItem weiboShareItem = ShareItemUtil.getCurrentShareItem("WeChatShare");
        // Throws when no WeChatShare item is configured, before any API object exists.
        if (null == weiboShareItem) {
            throw new RuntimeException("微信分享key不能为null");
        }

        final IWXAPI api = WXAPIFactory.createWXAPI(context, weiboShareItem.getShareKey());
        // When WeChat is not installed, only a toast appears. No request is sent, and sWXApi keeps
        // whatever value it had.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("您还没有安装微信");
            return;
        }

        final WXWebpageObject webObject = new WXWebpageObject();
        // webpageUrl stays unset for an empty action URL.
        if (!TextUtils.isEmpty(shareBuilder.getActionUrl())) {
            webObject.webpageUrl = shareBuilder.getActionUrl();
        }

        final WXMediaMessage msg = new WXMediaMessage(webObject);
        msg.title = shareBuilder.getTitle();
        msg.description = shareBuilder.getDesc();

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Title and description are joined with an underscore. A title "Notice" with a null
        // description yields "Notice_null".
        req.transaction = shareBuilder.getTitle() + "_" + shareBuilder.getDesc();
        req.message = msg;
        // The chat scene is the only setting that separates this request from the timeline one.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ShareHelper.sWXApi = api;

        // These are the shared thumbnail bounds for all three branches, 45 dp converted by
        // ScreenUtil.dp2px.
        final int size = ScreenUtil.dp2px(45);
        if (null == shareBuilder.getBitmap() && TextUtils.isEmpty(shareBuilder.getImageUrl())) {
            Bitmap bitmap = BitmapUtil.drawBackground4Bitmap(Color.WHITE,
                    BitmapUtil.drawableToBitmap(PackageInfoUtil.getAppIcon()));
            msg.setThumbImage(BitmapUtil.compressBitmap(bitmap, size, size));
            api.sendReq(req);
        } else if (null != shareBuilder.getBitmap()) {
            msg.setThumbImage(BitmapUtil.compressBitmap(shareBuilder.getBitmap(), size, size));
            api.sendReq(req);
        } else if (!TextUtils.isEmpty(shareBuilder.getImageUrl())) {
            final IZWPicLoader loader = (IZWPicLoader) ServiceManager.getInstance()
                    .getService(IZWPicLoader.class.getName());

            // With no loader service registered, the method returns and nothing is sent.
            if (null == loader) {
                return;
            }
            // The request is sent from the callback on both success and failure. Only a non-null
            // drawable contributes a thumbnail.
            loader.load(context, shareBuilder.getImageUrl()).onLoadCallback(new OnPicLoaderCallback() {
                @Override
                public void onSuccess(final BitmapDrawable bitmapDrawable) {
                    if (null != bitmapDrawable) {
                        msg.setThumbImage(BitmapUtil.compressBitmap(bitmapDrawable.getBitmap(), size, size));
                    }
                    api.sendReq(req);
                }

                @Override
                public void onFail(Exception exception) {
                    api.sendReq(req);
                }
            }).into(new ImageView(context));
        }
    }
}
