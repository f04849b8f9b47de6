package com.alibaba.gov.android.api.upgrade.model;

import com.alibaba.gov.android.api.network.IBaseResult;

import java.io.Serializable;

/**
 * 更新消息内容实体类
 * <p>
 */

public class UpgradeMsgInfo implements IBaseResult, Serializable {

  /**
   * 标题
   */
  public String title = "发现新版本";
  /**
   * 消息内容
   */
  public String prompt;
  /**
   * 版本号
   */
  public String appVersion;
  /**
   * 下载地址
   */
  public String downloadUrl;
  /**
   * 是否强制升级
   */
  public Integer upgrade;
}
