package com.alibaba.gov.android.api.wirelessportal;

/**
 * 配置接口
 * <p>
 */

public interface IConfigService {

  /**
   * 加载配置
   */
  void loadConfig();

  /**
   * 获取指定key的配置
   */
  String getConfig(String key);
}
