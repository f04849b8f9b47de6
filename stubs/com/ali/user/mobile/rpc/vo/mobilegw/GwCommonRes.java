// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.rpc.vo.mobilegw.GwCommonRes): a plain gateway answer;
// the code here passes it on and reads none of its fields.
package com.ali.user.mobile.rpc.vo.mobilegw;

public class GwCommonRes {
}
