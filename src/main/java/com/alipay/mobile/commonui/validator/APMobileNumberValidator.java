/*
 * Mobile phone number check exposed through the APValidator contract.
 */
package com.alipay.mobile.commonui.validator;

/**
 * 检查手机号码是否合法
 *
 */
public class APMobileNumberValidator implements APValidator {
    @Override
    public boolean validate(String text) {

        return false;
    }
}
