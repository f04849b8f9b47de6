package com.alipay.mobileapp.biz.rpc.mdap;

import com.alipay.inside.mobile.framework.service.annotation.OperationType;
import com.alipay.inside.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobileapp.biz.rpc.mdap.vo.pb.UnifyCustomMdapReqPb;
import com.alipay.mobileapp.biz.rpc.mdap.vo.pb.UnifyCustomMdapResPb;

/**
 * Title: UnifyCustomMdapFacade.java
 */

public interface UnifyCustomMdapFacade {

    /**
     * 应用中心获取mdap信息
     * @param unifyCustomMdapReqPb 请求参数
     * @return 响应结果
     */
    @SignCheck
    @OperationType("ali.user.gw.unifyCustomMdap")
    UnifyCustomMdapResPb mobileUnifyRegister(UnifyCustomMdapReqPb unifyCustomMdapReqPb);

}
