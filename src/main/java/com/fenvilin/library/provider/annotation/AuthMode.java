/*
 * Source-only annotation listing int codes for the authentication modes; PacayaParameter starts
 * its mode at CARD_TRUST_CODE, which is 1.
 */
package com.fenvilin.library.provider.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AuthMode {
    //卡凭认证模式:刷卡+凭证码
    int CARD_TRUST_CODE = 1;
    //非卡凭认证模式  拍身份证+人脸+手动录入
    int CARD_IMAGE = 2;
    //非卡凭认证模式 拍身份证+扫码+手动录入+凭证码输入
    int CARD_IMAGE_TRUST_CODE = 3;
}
