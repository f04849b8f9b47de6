package com.alibaba.gov.android.api.zwmonitor;

import com.alibaba.gov.android.api.zwmonitor.bean.AppMonitorBean;
import com.alibaba.gov.android.api.zwmonitor.bean.UserOperationBean;

import java.io.Serializable;

/**
 * 监控数据消费者
 * <p>
 * 监控数据消费者接口，由各个独立的消费者实现
 */
public interface IMonitorConsumer extends Serializable {

  /**
   * 用户操作数据
   *
   * @param bean 用户操作数据
   */
  void onUserOperationData(UserOperationBean bean);

  /**
   * APP监控数据
   *
   * @param bean APP监控数据
   */
  void onAppMonitorData(AppMonitorBean bean);
}
