// Stand-in for the Alipay mobile-gateway bean com.alipay.mobileapp.biz.rpc.unifyregister.vo.GwCommonRes (closed SDK, not served by any registry): the RPC facades
// here only name it; no field of it is read.
package com.alipay.mobileapp.biz.rpc.unifyregister.vo;

import java.io.Serializable;

public class GwCommonRes implements Serializable {
}
