package com.alibaba.gov.android.api.zwmonitor;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 应用监控SDK的API接口
 */
public interface IAppMonitorApi extends Serializable {

  /**
   * 业务处理失败提交
   *
   * @param module      业务模块
   * @param modulePoint 模块节点
   * @param errorCode   错误码
   * @param errorMsg    错误信息
   * @param extArgs     扩展参数
   */
  void commitFail(String module, String modulePoint, String errorCode, String errorMsg, HashMap<String, String> extArgs);

  /**
   * 业务处理成功提交
   *
   * @param module      业务模块
   * @param modulePoint 模块节点
   * @param extArgs     扩展参数
   */
  void commitSuccess(String module, String modulePoint, HashMap<String, String> extArgs);

  /**
   * 业务性能监控提交（无业务状态）
   *
   * @param module      业务模块
   * @param modulePoint 模块节点
   * @param value       监控毫秒数值
   * @param extArgs     扩展参数
   */
  void commitTimeCost(String module, String modulePoint, long value, HashMap<String, String> extArgs);

  /**
   * 上传事件次数
   *
   * @param module      业务模块
   * @param modulePoint 模块节点
   * @param count       次数
   * @param extArgs     扩展参数
   */
  void commitCount(String module, String modulePoint, int count, HashMap<String, String> extArgs);
}
