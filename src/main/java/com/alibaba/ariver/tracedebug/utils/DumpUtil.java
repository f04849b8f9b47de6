/*
 * Builds the data for a page dump: a JSON list of element rectangles and a JPEG of the activity's
 * content view. dumpInfo shifts web element rectangles by the web view's top offset. It puts title
 * bar views before them and tab bar views after them. View trees are walked depth-first, and only
 * visible leaf views are recorded, with window coordinates.
 */
package com.alibaba.ariver.tracedebug.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DumpUtil {

  /**
   * content must parse to an array of objects that each carry a "rect" object. Example: top 10 and
   * bottom 60 with webTop 150 become 160 and 210. Resulting order: title bar entries, then web
   * entries, then tab bar entries.
   */
  public static JSONArray dumpInfo(App app, Page page, String content, int webTop) {
    JSONArray jsonArray = JSONArray.parseArray(content);
    for (int i = 0; i < jsonArray.size(); i++) {
      JSONObject rect = jsonArray.getJSONObject(i).getJSONObject("rect");
      int top = rect.getIntValue("top");
      rect.put("top", top + webTop);
      int bottom = rect.getIntValue("bottom");
      rect.put("bottom", bottom + webTop);
    }
    List<JSONObject> titleBars = new ArrayList<>();
    appendTitleBarView(page, titleBars);
    jsonArray.addAll(0, titleBars);

    List<JSONObject> tabBars = new ArrayList<>();
    appendTabBarView(app, tabBars);
    jsonArray.addAll(tabBars);
    return jsonArray;
  }

  /**
   * The drawing cache is copied with createBitmap before the finally block turns caching off.
   * Returns null when there is no app context, the context is not an Activity, or no cache was
   * produced; otherwise JPEG bytes at quality 70.
   */
  public static byte[] dumpScreenshotBytes(App app) {
    AppContext appContext = app.getAppContext();
    if (null != appContext) {
      Context context = appContext.getContext();
      if (context instanceof Activity) {
        Window window = ((Activity) context).getWindow();
        final View contentView = window.getDecorView().getRootView().findViewById(android.R.id.content);
        Bitmap bitmap = null;
        try {
          contentView.setDrawingCacheEnabled(true);
          Bitmap drawingCache = contentView.getDrawingCache();
          if (null != drawingCache) {
            bitmap = Bitmap.createBitmap(drawingCache);
          }
        } finally {
          contentView.setDrawingCacheEnabled(false);
        }
        if (null != bitmap) {
          ByteArrayOutputStream bos = new ByteArrayOutputStream();
          bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
          return bos.toByteArray();
        }
      }
    }
    return null;
  }

  /**
   * Adds nothing when the page has no context or no title bar; matched entries get
   * attrs.isTitleBar = true.
   */
  public static void appendTitleBarView(Page page, List<JSONObject> jsonArray) {
    PageContext pageContext = page.getPageContext();
    if (null != pageContext) {
      TitleBar titleBar = pageContext.getTitleBar();
      if (null != titleBar) {
        dumpDFS(titleBar.getContent(), jsonArray, "isTitleBar");
      }
    }
  }

  public static void appendTabBarView(App app, List<JSONObject> jsonArray) {
    AppContext appContext = app.getAppContext();
    if (null != appContext) {
      Context context = appContext.getContext();
      // Tab bar lookup needs an Activity window; other contexts add nothing.
      if (!(context instanceof Activity)) {
        return;
      }
      Activity activity = (Activity) context;
      Window window = activity.getWindow();
      View tabBar = findTabBar(window.getDecorView().getRootView(), "RVTabbarLayout");
      if (null != tabBar) {
        dumpDFS(tabBar, jsonArray, "isTabBar");
      }
    }
  }

  /**
   * Pre-order depth-first search that returns the first view whose simple class name equals clazz
   * or whose toString contains it, or null if none matches.
   */
  public static View findTabBar(View view, String clazz) {
    if (view.getClass().getSimpleName().equals(clazz) || view.toString().contains(clazz)) {
      return view;
    }
    View target = null;
    if (view instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup) view;
      for (int i = 0; i < parent.getChildCount(); i++) {
        View childAt = parent.getChildAt(i);
        target = findTabBar(childAt, clazz);
        if (null != target) {
          return target;
        }
      }
    }
    return target;
  }

  /**
   * ViewGroups are only recursed into and never recorded, so an empty group adds nothing. Leaves
   * with zero width or height are skipped. Example: a 200x50 view at window position (40,100) gets
   * rect left 40, top 100, right 240, bottom 150.
   */
  public static void dumpDFS(View view, List<JSONObject> dumpSets, String tag) {
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View child = viewGroup.getChildAt(i);
        dumpDFS(child, dumpSets, tag);
      }
    } else {
      if (view.getWidth() == 0 || view.getHeight() == 0) {
        return;
      }
      JSONObject jsonObj = new JSONObject();
      JSONObject attrs = new JSONObject();
      attrs.put(tag, true);
      jsonObj.put("attrs", attrs);
      if (view instanceof TextView) {
        jsonObj.put("text", ((TextView) view).getText().toString());
      } else {
        jsonObj.put("text", "");
      }
      CharSequence contentDescription = view.getContentDescription();
      if (null != contentDescription) {
        jsonObj.put("desc", contentDescription.toString());
      }

      int xy[] = new int[2];
      view.getLocationInWindow(xy);
      JSONObject rect = new JSONObject();
      rect.put("left", xy[0]);
      rect.put("top", xy[1]);
      rect.put("right", xy[0] + view.getWidth());
      rect.put("bottom", xy[1] + view.getHeight());
      jsonObj.put("rect", rect);
      dumpSets.add(jsonObj);
    }
  }
}
