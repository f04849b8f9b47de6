package com.alibaba.gov.android.api.wirelessportal;

import com.alibaba.fastjson.JSONObject;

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

  /**
   * 获取全部配置
   */
  JSONObject getAllConfig();
}
