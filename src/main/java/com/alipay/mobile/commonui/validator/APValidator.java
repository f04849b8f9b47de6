/*
 * Contract for deciding whether input text is acceptable: true means valid.
 */
package com.alipay.mobile.commonui.validator;

/**
 * 验证输入框内容是否合法接口
 * 
 */
public interface APValidator {
    boolean validate(String s);
}
