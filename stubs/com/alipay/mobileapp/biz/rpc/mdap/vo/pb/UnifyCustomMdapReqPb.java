// Stand-in for the Alipay mobile-gateway bean com.alipay.mobileapp.biz.rpc.mdap.vo.pb.UnifyCustomMdapReqPb (closed SDK, not served by any registry): the RPC facades
// here only name it; no field of it is read.
package com.alipay.mobileapp.biz.rpc.mdap.vo.pb;

import java.io.Serializable;

public class UnifyCustomMdapReqPb implements Serializable {
}
