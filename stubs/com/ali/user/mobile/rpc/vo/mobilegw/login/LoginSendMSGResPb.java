// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.rpc.vo.mobilegw.login.LoginSendMSGResPb): the answer to asking for a sign-in SMS;
// the code here passes it on and reads none of its fields.
package com.ali.user.mobile.rpc.vo.mobilegw.login;

public class LoginSendMSGResPb {
}
