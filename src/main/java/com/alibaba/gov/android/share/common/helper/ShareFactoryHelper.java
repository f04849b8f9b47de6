/*
 * Turns a share type string into a ready IShareService instance by reflection. The type is matched
 * against the items that ShareItemUtil.getShareItems loads from app config. The matched item's
 * implClass is instantiated, and when that is empty a built-in class name chosen by the ShareType
 * constants is used instead. No matching item, or any failure on the way, ends in a toast and a
 * null result.
 */
package com.alibaba.gov.android.share.common.helper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.share.common.data.ShareItem;

import java.util.List;

public class ShareFactoryHelper {

    @Nullable
    public IShareService getShareService(String shareType) {
        // An empty or null type returns null at once, without the toast.
        if (!TextUtils.isEmpty(shareType)) {
            try {
                ShareItem shareItem = getCurrentShareItem(shareType);
                if (shareItem != null) {
                    String implClass = shareItem.getImplClass();
                    if (TextUtils.isEmpty(implClass)) {
                        implClass = getDefaultImplClass(shareType);
                    }
                    // newInstance needs a public no-argument constructor. For an unknown type the
                    // default name is empty, so Class.forName throws and the catch leads to the
                    // toast.
                    return (IShareService) Class.forName(implClass).newInstance();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtil.showToast("抱歉，暂不支持该分享方式");
        }
        return null;
    }

    private ShareItem getCurrentShareItem(String shareType) {
        // Unlike ShareItemUtil.getCurrentShareItem, this goes through getShareItems, so the config
        // is loaded on first use.
        List<ShareItem> shareItems = ShareItemUtil.getShareItems();
        for (ShareItem shareItem : shareItems) {
            if (shareType.equals(shareItem.getType())) {
                return shareItem;
            }
        }
        return null;
    }

    @NonNull
    private String getDefaultImplClass(String shareType) {
        if (ShareType.TYPE_WECHAT_ShARE.equals(shareType)) {
            return "com.alibaba.gov.android.share.service.wx.WeChatShareService";
        } else if (ShareType.TYPE_WECHAT_MOMENTS_SHARE.equals(shareType)) {
            return "com.alibaba.gov.android.share.service.wx.WeChatMomentsShareService";
        } else if (ShareType.TYPE_DING_TALK_SHARE.equals(shareType)) {
            return "com.alibaba.gov.android.share.service.ding.DingTalkShareService";
        } else if (ShareType.TYPE_WEIBO_SHARE.equals(shareType)) {
            return "com.alibaba.gov.android.share.service.weibo.WeiboShareService";
        } else if (ShareType.TYPE_COPY_LINK_SHARE.equals(shareType)) {
            return "com.alibaba.gov.android.share.service.copy.CopyLinkShareService";
        }
        return "";
    }
}
