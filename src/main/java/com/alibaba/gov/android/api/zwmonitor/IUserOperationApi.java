package com.alibaba.gov.android.api.zwmonitor;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 用户操作监控SDK的API接口
 */
public interface IUserOperationApi extends Serializable {

  /**
   * 更新当前页面名称
   *
   * @param pageName 页面名称
   */
  void updatePageName(String pageName);

  /**
   * 页面进入
   *
   * @param pageName  页面名称
   * @param extParams 扩展参数
   */
  void pageIn(String pageName, HashMap<String, String> extParams);

  /**
   * 页面退出
   *
   * @param pageName  页面名称
   * @param extParams 扩展参数
   */
  void pageOut(String pageName, HashMap<String, String> extParams);

  /**
   * 应用打开
   *
   * @param extParams 扩展参数
   */
  void appIn(HashMap<String, String> extParams);

  /**
   * 控件曝光
   *
   * @param pageName    页面名称
   * @param controlName 控件名
   * @param extParams   扩展参数
   */
  void exposure(String pageName, String controlName, HashMap<String, String> extParams);

  /**
   * 滑动开始
   *
   * @param pageName    页面名称
   * @param controlName 控件名
   * @param listPos     控件位置
   * @param position    索引
   * @param extParams   扩展参数
   */
  void scrollStart(String pageName, String controlName, long listPos, long position, HashMap<String, String> extParams);

  /**
   * 滑动停止
   *
   * @param pageName    页面名称
   * @param controlName 控件名
   * @param listPos     控件位置
   * @param position    索引
   * @param extParams   扩展参数
   */
  void scrollEnd(String pageName, String controlName, long listPos, long position,
          HashMap<String, String> extParams);

  /**
   * 控件点击
   *
   * @param pageName    页面名称
   * @param controlName 控件名
   * @param extParams   扩展参数
   */
  void click(String pageName, String controlName, HashMap<String, String> extParams);
}
