/*
 * Looks up the JS parameter "key" in AppConfig and returns the result as {"value": ...}. Any
 * exception during the lookup is reported as failure code 2 with its message.
 */
package com.alibaba.jupiter.plugin.impl.privateuse;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.common.config.AppConfig;

/**
 * 获取 app 的一些配置信息
 */
public class GetAppConfigPlugin extends EGApiPlugin {

  @Override
  public void execute(JSONObject param, IJSCallback callback) {
      try {
          String key = param.getString("key");
          String value = AppConfig.getString(key);
          JSONObject ret = new JSONObject();
          ret.put("value", value);
          callback.onSuccess(ret);
      }catch (Exception e){
          e.printStackTrace();
          callback.onFailure(2, e.getMessage());
      }
  }
}
