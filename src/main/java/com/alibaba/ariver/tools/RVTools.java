/*
 * Decides once per process whether to attach the RVTools toolkit to a starting mini app, and
 * installs it. runIfNeeded parses the launch channel, applies that channel's enable rule, copies
 * the start bundle, and has the offline or online initializer build a start parameter from the
 * copy. RVToolsManager then installs that parameter with the app and activity. The static sRunFlag
 * blocks repeat runs, and one registered listener hears success or failure.
 */
package com.alibaba.ariver.tools;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.tools.biz.performance.RVToolsPerformanceManager;
import com.alibaba.ariver.tools.core.RVToolsChannelParser;
import com.alibaba.ariver.tools.core.RVToolsConfig;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartParam;
import com.alibaba.ariver.tools.core.permission.RVToolsChannel;
import com.alibaba.ariver.tools.extension.RVToolsAppLifeCycleExtension;
import com.alibaba.ariver.tools.extension.RVToolsBlankScreenExtension;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

@Keep
public class RVTools {

  private static final String TAG = "RVTools_RVTools";
  /**
   * Set to true before installation starts and reset to false on every failure path, so a later
   * launch can try again.
   */
  private static volatile boolean sRunFlag = false;
  /**
   * Holds at most one listener, guarded by the class lock wherever it is read or written.
   */
  private static RVToolsInitListener sRVToolsListener;

  /**
   * Only the first listener is kept; later calls are ignored while one is set.
   */
  public static void registerRVToolsInitListener(RVToolsInitListener listener) {
    synchronized (RVTools.class) {
      if (sRVToolsListener == null) {
        sRVToolsListener = listener;
      }
    }
  }

  public static void markRunStatus(boolean status) {
    sRunFlag = status;
  }

  public static boolean hasRun() {
    return sRunFlag;
  }

  public static void runIfNeeded(App app, Activity activity, StartClientBundle originalBundle) {
    try {
      if (hasRun()) {
        RVLogger.d(TAG, "duplicate init tools");
        return;
      }
      //record init start time 
      long toolsStartInitTime = SystemClock.elapsedRealtime();

      RVToolsChannel rvToolsChannel = RVToolsChannelParser.parseChannel(originalBundle);
      if (rvToolsChannel == RVToolsChannel.UNKNOWN) {
        return;
      }
      if (!needEnableTools(rvToolsChannel, originalBundle)) {
        RVLogger.d(TAG, "not enable rvtools, channel=" + rvToolsChannel.getChannel());
        return;
      }

      RVLogger.d(TAG, "enable rvtools, channel=" + rvToolsChannel.getChannel());
      // Setting the flag before any installation work makes a re-entrant call return early.
      markRunStatus(true);

      // Written into the original bundle before the copy is made, so the flag appears in both.
      enableRVToolsAssociateUrlForResponseHeader(originalBundle);
      RVToolsBlankScreenExtension.enableBlankScreenDetect(app);
      // Later writes, such as firstScreen and the online link group keys, go into the copy's
      // startParams and stay out of the original's.
      StartClientBundle deepCopy = deepCopy(app, originalBundle);

      RVLogger.d(TAG, deepCopy.toString());

      // Only START_BY_OTHER_TOOLS goes offline; the online path returns null when no link group is
      // found.
      boolean isOfflineMode = rvToolsChannel == RVToolsChannel.START_BY_OTHER_TOOLS;
      RVToolsStartParam rvToolsStartParam;
      if (isOfflineMode) {
        rvToolsStartParam = RVToolsOfflineModeInitializer.parseStartParam(app, deepCopy);
      } else {
        rvToolsStartParam = RVToolsOnlineModeInitializer.parseStartParam(app, rvToolsChannel, deepCopy);
      }

      if (rvToolsStartParam == null) {
        RVLogger.d(TAG, "startParam=null, channel=" + rvToolsChannel.getDescription());
        markRunStatus(false);
        return;
      }

      RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
      rvToolsManager
          .bindApp(app)
          .bindActivity(activity)
          .install(rvToolsStartParam);
      runInitSuccessListeners();

      RVToolsCommonUtil.disableKeepAlive(app);

      //record init cost time
      setToolsInitCostTime(rvToolsStartParam, toolsStartInitTime);

      RVToolsPerformanceManager.getInstance().resetReportT2Status();

      RVToolsAppLifeCycleExtension.resetAppExitStatus(false);
    } catch (Throwable e) {
      // Any Throwable, including one from install or the success listener, clears the run flag,
      // turns off the blank-screen detection enabled earlier and reaches the failure listener.
      RVLogger.e(TAG, "init failed: ", e);
      markRunStatus(false);
      RVToolsBlankScreenExtension.disableBlankScreenDetect(app);
      runInitFailedListeners(e);
    }
  }

  /**
   * Example: started at 5000 ms of elapsed realtime and now at 5120 ms gives 120, stored under
   * RVToolsInitCostTime.
   */
  private static void setToolsInitCostTime(RVToolsStartParam rvToolsStartParam, long startInitTime) {
    long costTime = SystemClock.elapsedRealtime() - startInitTime;
    rvToolsStartParam.getTinyAppStartClientBundle().startParams.putLong("RVToolsInitCostTime", costTime);
    RVLogger.d(TAG, "tools init cost time= " +  costTime + "ms");
  }

  private static void runInitSuccessListeners() {
    synchronized (RVTools.class) {
      if (sRVToolsListener != null) {
        sRVToolsListener.onRVToolsInitFinished();
      }
    }
  }

  private static void runInitFailedListeners(Throwable t) {
    synchronized (RVTools.class) {
      if (sRVToolsListener != null) {
        sRVToolsListener.onRVToolsInitFailed(t);
      }
    }
  }

  /**
   * judge whether enable rvtools or not.
   * rules:
   * 1.tiny app which start by assistant tools -- enable when debug
   * 2.tiny app which start by alipay home scan -- enable when RVToolsConfig enables it for the start params
   * 3.tiny app which start by other tools -- enable when remote config turns on offline mode
   */
  private static boolean needEnableTools(RVToolsChannel rvToolsChannel, StartClientBundle originalBundle) {
    boolean result = false;
    // Channels with no case here, such as UNKNOWN, leave result false.
    switch (rvToolsChannel) {
      case ASSISTANT_SCAN:
        result = RVKernelUtils.isDebug();
        break;
      case ALIPAY_HOME_SCAN:
        result = RVProxy.get(RVToolsConfig.class).isEnable(originalBundle.startParams);
        break;
      case START_BY_OTHER_TOOLS:
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        result = configService.getConfigBoolean("ta_rvtools_offline_mode", false);
        // The string fallback compares case-insensitively, so "TRUE" also enables offline mode,
        // while the empty default leaves it off.
        if (!result) {
          String value = configService.getConfig("ta_rvtools_offline_mode", "");
          result = "true".equalsIgnoreCase(value);
        }
        break;
    }
    return result;
  }

  /**
   * Scalar fields are assigned and both Bundles cloned; Bundle.clone is shallow, so the values
   * stored in them are shared. A null source Bundle throws, which runIfNeeded catches.
   */
  private static StartClientBundle deepCopy(App app, StartClientBundle originalBundle) {
    StartClientBundle clientBundle = new StartClientBundle();
    clientBundle.appId = originalBundle.appId;
    clientBundle.appType = originalBundle.appType;
    clientBundle.startToken = originalBundle.startToken;
    clientBundle.needWaitIpc = originalBundle.needWaitIpc;
    clientBundle.startAction = originalBundle.startAction;
    clientBundle.startParams = (Bundle) originalBundle.startParams.clone();
    clientBundle.sceneParams = (Bundle) originalBundle.sceneParams.clone();
    // firstScreen is set only when UrlUtils.getHash gives a non-empty value; any error here is
    // swallowed so the copy still returns.
    try {
      String startUrl = app.getStartUrl();
      String startUrlHash = UrlUtils.getHash(startUrl);
      if (!TextUtils.isEmpty(startUrlHash)) {
        clientBundle.startParams.putString("firstScreen", startUrlHash);
      }
    } catch (Throwable ignore){}
    return clientBundle;
  }

  private static void enableRVToolsAssociateUrlForResponseHeader(StartClientBundle originalBundle) {
    originalBundle.startParams.putBoolean("RVToolsAssociateUrlForResponseHeader", true);
  }

  /**
   * Callbacks run under the RVTools class lock on the thread calling runIfNeeded.
   */
  public interface RVToolsInitListener {
    void onRVToolsInitFinished();
    void onRVToolsInitFailed(Throwable t);
  }

}
