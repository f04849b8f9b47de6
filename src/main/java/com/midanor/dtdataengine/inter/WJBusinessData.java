/*
 * Callback-style counterpart to the WJBusinessService endpoints, marked deprecated: each method
 * takes the inputs of one of those requests plus a callback typed to that request's reply bean, in
 * place of a returned Call.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.WJBusInfo;
import com.midanor.dtdataengine.bean.WJHospitalInfo;
import com.midanor.dtdataengine.bean.WJKeeperInfo;
import com.midanor.dtdataengine.body.WJBus;
import com.midanor.dtdataengine.body.WJHospital;

/**
 * Every method returns void, so results reach the caller only through the callback argument.
 */
@Deprecated
public interface WJBusinessData {
    //获取个人业务列表
    void fetchWJBusInfo(WJBus wjBus, IRequestCallback<WJBusInfo> busInfoIRequestCallback);
    //获取就医事项列表
    void fetchWJHospitalInfo(WJHospital wjHospital, IRequestCallback<WJHospitalInfo> hospitalInfoIRequestCallback);
    //获取个人/法人模块服务信息
    void fetchWJKeeperInfo(String token, int module, IRequestCallback<WJKeeperInfo> keeperInfoIRequestCallback);
    //开启模块服务功能
    void setWJKeeperOn(String token, int housekeeperId, IRequestCallback<CommonInfo> commonInfoIRequestCallback);
    //关闭模块服务功能
    void setWJKeeperOff(String token, int housekeeperId, IRequestCallback<CommonInfo> commonInfoIRequestCallback);
    //修改模块服务状态
    void changeWJKeeperStatus(String token, int housekeeperId, int status, IRequestCallback<CommonInfo> commonInfoIRequestCallback);
}
