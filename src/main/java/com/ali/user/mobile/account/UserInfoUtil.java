/*
 * Builds the login mobile number to display for a user, masking it through StringUtil whenever the
 * account counts as secured.
 */
package com.ali.user.mobile.account;

import android.text.TextUtils;

import com.ali.user.mobile.account.bean.UserInfo;
import com.ali.user.mobile.util.StringUtil;

/**
 * 账户安全相关接口
 *
 */
public class UserInfoUtil 
{
   private static final String sNo = "NO";

   private static final String sConfigSecurePhone = "Security_SecureAccount";
   

   public static boolean isAccountAlwaysSecured(){
	   return true;
   }
   
   
   public static final char HIDE_CHAR='*';



   /**
    * Returns an empty string when userInfo is null or has no login mobile.
    */
   public static String getLoginMobileForShow(UserInfo userInfo) {
       String loginMobile="";
       if(userInfo != null && !TextUtils.isEmpty(userInfo.getLoginMobile())){
           String logonId = userInfo.getLogonId();
           boolean needHideMobile = true;
           // Showing the number unmasked needs an unsecured account whose logon id equals the
           // mobile; since isAccountAlwaysSecured returns true, masking applies.
           if (!isAccountAlwaysSecured() && logonId.equals(userInfo.getLoginMobile())){
               needHideMobile = false;
           }

           if (needHideMobile) {
               //手机号
               loginMobile = StringUtil.hideMobileNumber(userInfo.getLoginMobile());
           } else {
               loginMobile = userInfo.getLoginMobile();
           }
       }
       return loginMobile;
   }


}
