/*
 * Shares a title, description, image URL and link through the channel named by "channel". It gets
 * IShareFactoryService from ServiceManager, maps four short channel names to registered
 * share-service names, fetches that IShareService and starts the share from the plugin's context.
 * The outcome arrives later through ShareCallback: success, error (code 1001) and cancel (code -1)
 * are each forwarded to the JS callback.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.api.share.ShareCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 直接分享插件
 */
public class DirectSharePlugin extends EGApiPlugin {
  @Override
  public void execute(JSONObject params, final IJSCallback callback) {
    String channel = params.getString("channel");
    String title = params.getString("title");
    String content = params.getString("content");
    String image = params.getString("image");
    String url = params.getString("url");
    // Only channel is checked. Title, content, image and url may be null and are passed to
    // ShareBuilder as they are.
    if (TextUtils.isEmpty(channel)){
      GLog.e("JupiterPlugin", "channel is empty");
      callback.onFailure(2, "channel is empty");
      return;
    }
    IShareFactoryService factoryService = (IShareFactoryService) ServiceManager.getInstance().getService(IShareFactoryService.class.getName());
    if (factoryService == null){
      GLog.e("JupiterPlugin", "factoryService is null");
      callback.onFailure(5, "factoryService is null");
      return;
    }
    // Names other than the four mapped here pass through unchanged, so a caller may also give a
    // registered service name directly.
    if (TextUtils.equals(channel, "weibo")){
      channel = "WeiboShare";
    }else if (TextUtils.equals(channel, "wechat_moments")){
      channel = "WeChatMomentsShare";
    }else if (TextUtils.equals(channel, "wechat")){
      channel = "WeChatShare";
    }else if(TextUtils.equals(channel, "dingtalk")){
      channel = "DingTalkShare";
    }

    IShareService shareService = factoryService.getShareService(channel);
    // An unregistered channel reuses code 1001, the same code as a share error, with a "not
    // registered" message.
    if (shareService == null){
      GLog.e("JupiterPlugin", "shareService is null. channel = "+channel);
      callback.onFailure(1001, channel + " is not registered");
      return;
    }
    GLog.i("JupiterPlugin", "begin share title = "+title + ", content = "+content + ",image = "+image + ",url = "+url);

    // mContext must be an Activity. Otherwise the cast throws, and nothing in this method catches
    // it.
    shareService.share((Activity)mContext, (new ShareBuilder()).title(title).description(content).setImageUrl(image).actionUrl(url).shareCallback(new ShareCallback() {
      @Override
      public void onStart() {
        GLog.i("JupiterPlugin", "share onStart");
      }

      @Override
      public void onError(String errMsg) {
        GLog.e("JupiterPlugin", "share onError("+errMsg);
        callback.onFailure(1001, errMsg);
      }

      @Override
      public void onCancel() {
        GLog.e("JupiterPlugin", "share onCancel");
        callback.onFailure(-1, "用户取消操作");
      }

      @Override
      public void onSuccess() {
        GLog.i("JupiterPlugin", "share onSuccess");
        callback.onSuccess();
      }
    }));
  }
}
