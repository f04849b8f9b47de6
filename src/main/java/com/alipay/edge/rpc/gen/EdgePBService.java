/*
 * Declares one remote call, updateData, which sends an EdgeRequest under the operation type named
 * in its annotation and returns an EdgeResult.
 */
package com.alipay.edge.rpc.gen;

import com.alipay.inside.mobile.framework.service.annotation.OperationType;
import com.alipay.inside.mobile.framework.service.annotation.SignCheck;

public interface EdgePBService {
    @OperationType(
            value = "alipay.security.edge.data.update.pb"
    )
    @SignCheck
    public abstract EdgeResult updateData(
            EdgeRequest request);
}
