/*
 * Builds the online (NETWORK) RVTools start parameter once a link group is found for the launch
 * channel. getLinkGroup reads the group from the start bundle for ALIPAY_HOME_SCAN or from remote
 * config for ASSISTANT_SCAN. With no group, parseStartParam returns null and RVTools aborts.
 * Otherwise it stores the group and an online-server flag in the bundle and builds the parameter
 * with a role that depends on the channel.
 */
package com.alibaba.ariver.tools;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.core.RVToolsStartParam;
import com.alibaba.ariver.tools.core.permission.RVToolsChannel;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

@Keep
class RVToolsOnlineModeInitializer {

  private static final String TAG = "RVTools_OnlineModeInitializer";

  static RVToolsStartParam parseStartParam(App app, RVToolsChannel rvToolsChannel, StartClientBundle originalBundle) {
    String linkGroup = getLinkGroup(rvToolsChannel, originalBundle);
    if (TextUtils.isEmpty(linkGroup)) {
      RVLogger.d(TAG, "channel=" + rvToolsChannel.getDescription() + ", linkGroup is empty");
      return null;
    }

    // ASSISTANT_SCAN gets INNER_USER; any other channel reaching this line gets THIRD_PART_USER.
    Role role = (rvToolsChannel == RVToolsChannel.ASSISTANT_SCAN) ? Role.INNER_USER : Role.THIRD_PART_USER;
    // These keys go into the bundle passed in, which from RVTools is its copy, not the launch
    // bundle.
    originalBundle.startParams.putString("RVTools_linkGroup", linkGroup);
    originalBundle.startParams.putBoolean("useOnlineServer", true);
    AppModel appModel = app.getData(AppModel.class, false);
    return new RVToolsStartParam.Builder()
        .appModel(appModel)
        .role(role)
        .startMode(RVToolsStartMode.NETWORK)
        .startClientBundle(originalBundle)
        .build();
  }

  private static String getLinkGroup(RVToolsChannel rvToolsChannel, StartClientBundle startClientBundle) {
    // Channels other than the two scan cases keep this empty default, so parseStartParam returns
    // null for them.
    String linkGroup = "";
    switch (rvToolsChannel) {
      case ALIPAY_HOME_SCAN:
        linkGroup = getLinkGroupFromStartParam(startClientBundle);
        break;
      case ASSISTANT_SCAN:
        linkGroup = getLinkGroupFromConfigService();
        break;
    }
    if (TextUtils.isEmpty(linkGroup)) {
      RVLogger.d(TAG, "linkGroup=null");
    } else {
      RVLogger.d(TAG, "linkGroup=" + linkGroup);
    }
    return linkGroup;
  }

  private static String getLinkGroupFromConfigService() {
    RVConfigService configService = RVProxy.get(RVConfigService.class);
    String linkGroupRequestTime = configService.getConfig("rvtools_ide_link_group_request_time", "-1");
    long requestTime = RVToolsCommonUtil.safeParseLong(linkGroupRequestTime, -1);
    String linkGroup = configService.getConfig("rvtools_ide_link_group", "");

    //link group 有效期15分钟
    final long TIME_OUT = 1000 * 60 * 15;
    // A cached group counts only with a positive request time no older than TIME_OUT: requested at
    // 1,000,000 ms it is used until 1,900,000 ms and dropped at 1,900,001, while the -1 default
    // time always yields "".
    if (!TextUtils.isEmpty(linkGroup) && requestTime > 0) {
      long currentTime = System.currentTimeMillis();
      if (currentTime - requestTime <= TIME_OUT) {
        RVLogger.d(TAG, "use memory link group, linkGroup=" + linkGroup);
        return linkGroup;
      }
    }
    return "";
  }

  private static String getLinkGroupFromStartParam(StartClientBundle startClientBundle) {
    return BundleUtils.getString(startClientBundle.startParams, "linkGroup", "");
  }

}
