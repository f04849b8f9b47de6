// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.rpc.vo.mobilegw.SmsGwRes): the gateway answer to sending an SMS code;
// the code here passes it on and reads none of its fields.
package com.ali.user.mobile.rpc.vo.mobilegw;

public class SmsGwRes {
}
