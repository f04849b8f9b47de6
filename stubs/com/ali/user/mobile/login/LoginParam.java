// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.login.LoginParam): the sign-in request's parameters;
// the code here passes it on and reads none of its fields.
package com.ali.user.mobile.login;

public class LoginParam {
}
