// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.rpc.vo.mobilegw.SupplyPassGwReq): a gateway request to set a short password;
// the code here passes it on and reads none of its fields.
package com.ali.user.mobile.rpc.vo.mobilegw;

public class SupplyPassGwReq {
}
