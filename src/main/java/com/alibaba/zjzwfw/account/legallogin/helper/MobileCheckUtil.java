package com.alibaba.zjzwfw.account.legallogin.helper;

import java.util.regex.Pattern;

/**
 * Tells a mainland mobile number (a "1" and ten more digits) from other account input on the
 * legal-person sign-in and registration forms.
 */
public class MobileCheckUtil {

    private static final Pattern CHINA_PHONE = Pattern.compile("^(1)\\d{10}$");

    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }
}
