package com.alibaba.gov.android.upgrade.rpc;

import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.android.upgrade.bean.CheckUpgradeParam;
import com.alibaba.gov.android.upgrade.bean.CheckUpgradeResult;

/**
 * 检测更新
 */
public interface ICheckUpgradeService {

    /**
     * 检测升级
     * @param param
     * @return
     */
    @RpcRequest(value = "mgop.alibaba.endpointcenter.getUpgradeMsg", method = 2)
    CheckUpgradeResult checkUpgrade(CheckUpgradeParam param);

}
