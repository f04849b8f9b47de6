/*
 * Exposes two IO-thread bridge calls for trace debugging, and both do work only while the
 * TraceDebugEngine is active. initialTraceDebug hands the page and start time to the engine.
 * postMethodTrace forwards plain trace data to the engine's reporter. For DUMP commands it
 * schedules a DumpTask, which combines the page's element list and a screenshot and hands them to
 * the TraceDebugPoint.
 */
package com.alibaba.ariver.tracedebug.jsapi;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngine;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.ariver.tracedebug.utils.DumpUtil;
import com.alibaba.fastjson.JSONArray;

public class TraceDebugBridgeExtension implements BridgeExtension {

  private static final String TAG = "AriverTraceDebug:" + TraceDebugBridgeExtension.class.getSimpleName();

  @Override
  public void onInitialized() {

  }

  @Override
  public void onFinalized() {

  }

  @Override
  public Permission permit() {
    return null;
  }

  /**
   * The engine is initialised only when it is active and at least one of the two debug flags is
   * set; with both flags false the call does nothing.
   */
  @ActionFilter
  @ThreadType(ExecutorType.IO)
  public void initialTraceDebug(@BindingNode(Page.class) Page page,
                                @BindingParam("isTraceDebug") boolean isTraceDebug,
                                @BindingParam("isNetDebug") boolean isNetDebug,
                                @BindingParam("starttime") long starttime) {
    TraceDebugEngine traceDebugEngine = RVProxy.get(TraceDebugEngine.class);
    if (traceDebugEngine.isActive() && (isTraceDebug || isNetDebug)) {
      RVLogger.d(TAG, "handle jsapi initialTraceDebug: isTraceDebug:" + isTraceDebug + " isNetDebug:"
        + isNetDebug + " starttime:" + starttime);
      traceDebugEngine.initialTraceDebug(page, starttime);
    }
  }

  @ActionFilter
  @ThreadType(ExecutorType.IO)
  public void postMethodTrace(@BindingNode(App.class) App app,
                              @BindingNode(Page.class) Page page,
                              @BindingParam("data") String data) {
    TraceDebugEngine traceDebugEngine = RVProxy.get(TraceDebugEngine.class);
    if (traceDebugEngine.isActive()) {
      RVLogger.d(TAG, "handle jsapi postMethodTrace: " + data);
      // Commands are comma-separated: for "CMD,DUMP,[...]" methodName is "DUMP,[...]" and content
      // is "[...]". If there is no comma, indexOf gives -1 and substring(0) keeps the whole
      // string.
      if (data.startsWith("CMD")) {
        TraceDebugPoint traceDebugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(app).create();
        String methodName=data.substring(data.indexOf(",") + 1);
        if(methodName.startsWith("DUMP")){
          // A dump runs only if an extension point exists for the app and the engine's current
          // debug mode is one of the modes it enables; the work is moved to the URGENT executor.
          if (null != traceDebugPoint && traceDebugPoint.enableDumpTinyPage().contains(traceDebugEngine.getDebugMode())) {
            String content = methodName.substring(methodName.indexOf(",") + 1);
            ExecutorUtils.execute(ExecutorType.URGENT, new DumpTask(app, page, content, traceDebugPoint));
          }
        }
      } else {
        traceDebugEngine.getReporter().sendTraceData(data);
      }
    }
  }

  /**
   * Returns the web view container's top offset within its parent, used to shift web element
   * rectangles; 0 when the page has no context.
   */
  private int fetchWebViewTop(Page page) {
    PageContext pageContext = page.getPageContext();
    return pageContext != null ? pageContext.getPageContainer().getView().getTop() : 0;
  }

  private class DumpTask implements Runnable {

    App app;
    Page page;
    String content;
    TraceDebugPoint point;

    private DumpTask(App app, Page page, String content, TraceDebugPoint point) {
      this.app = app;
      this.page = page;
      this.content = content;
      this.point = point;
    }

    /**
     * Retries for up to 5 seconds, sleeping 100 ms after each attempt that yields no screenshot.
     * Exceptions are printed and the loop retries at once. The point receives the original start
     * time, so it can measure how long the dump took.
     */
    @Override
    public void run() {
      long startTime = System.currentTimeMillis();
      long endTime = startTime + 5000L;
      do {
        try {
          JSONArray jsonArray = DumpUtil.dumpInfo(app, page, content, fetchWebViewTop(page));
          byte[] bytes = DumpUtil.dumpScreenshotBytes(app);
          if (null != bytes) {
            point.onDumpTinyPage(startTime, bytes, jsonArray);
            break;
          } else {
            Thread.sleep(100L);
          }
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
      } while (System.currentTimeMillis() < endTime);
    }
  }

}
