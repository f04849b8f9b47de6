package com.alibaba.gov.android.eppbkit;

/**
 * 一般为业务侧自定义接口标记
 */
public interface EPPBKitBaseInterface {

    //业务自定义
}
