package com.alibaba.gov.android.api.zwmonitor;

import java.io.Serializable;

/**
 * SDK所依赖的宿主信息
 */
public interface IHostApplication extends Serializable {
  /**
   * 接入方的日志接口，此接口需要接入方主动打印
   *
   * @param priority 日志等级
   * @param tag      关键词
   * @param message  内容
   */
  void log(int priority, String tag, String message);

  /**
   * @return 时间戳
   */
  long getTimeStamp();

  /**
   * @return "APP KEY"
   */
  String getAppKey();

  /**
   * @return "APP 的版本号， 例如: 1.0.0"
   */
  String getAppVersion();

  /**
   * @return "设备唯一标识"
   */
  String getDeviceId();

  /**
   * @return "OS版本号"
   */
  String getOSVersion();

  /**
   * @return "手机系统型号"
   */
  String getDeviceModel();

  /**
   * 获取sdk配置
   *
   * @param key 配置关键字
   * @return 配置信息
   */
  String getConfig(String key);
}
