// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.rpc.vo.mobilegw.SupplyPassGwRes): its answer;
// the code here passes it on and reads none of its fields.
package com.ali.user.mobile.rpc.vo.mobilegw;

public class SupplyPassGwRes {
}
