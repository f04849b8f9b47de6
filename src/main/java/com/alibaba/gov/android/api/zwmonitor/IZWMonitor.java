package com.alibaba.gov.android.api.zwmonitor;

import java.io.Serializable;
import java.util.Map;

/**
 * monitor sdk对外提供的接口
 */
public interface IZWMonitor extends Serializable {

  /**
   * 初始化接口
   * <p>
   * 提供宿主app的信息
   *
   * @param hostApp 宿主app信息
   */
  void init(IHostApplication hostApp);

  /**
   * 销毁资源
   */
  void destroy();

  /**
   * 获取应用监控API
   *
   * @return 应用监控API
   */
  IAppMonitorApi getAppMonitorApi();

  /**
   * 获取用户监控API
   *
   * @return 用户监控API
   */
  IUserOperationApi getUserOperationApi();

  /**
   * 注册消费者
   *
   * @param consumerId       消费者ID
   * @param monitorConsumer  消费者
   */
  void registerMonitorConsumer(String consumerId, IMonitorConsumer monitorConsumer);

  // 更新账户信息
  void updateUserAccount(String nick, String userId);

  /**
   * 自定义事件记录
   * <p>
   * 此方法接口已废弃
   *
   * @param pageName   页面名称
   * @param eventName  事件名称
   * @param exceptions 事件数据
   */
  @Deprecated
  void traceCustomEvent(String pageName, String eventName, Map<String, String> exceptions);

  /**
   * 添加全局用户数据
   *
   * @param key  key
   * @param value value
   */
  void setGlobalProperty(String key, String value);

  /**
   * 删除用户数据
   *
   * @param key key
   */
  void removeGlobalProperty(String key);
}
