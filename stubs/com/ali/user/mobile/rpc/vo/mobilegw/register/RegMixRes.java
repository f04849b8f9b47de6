// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.rpc.vo.mobilegw.register.RegMixRes): the registration's country-code answer;
// the code here passes it on and reads none of its fields.
package com.ali.user.mobile.rpc.vo.mobilegw.register;

public class RegMixRes {
}
