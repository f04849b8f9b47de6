/*
 * Pairs an action constant with a parser that turns a raw code string into the typed result code.
 */
package com.alipay.android.phone.inside.api.model;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.ResultCode;

public interface IBizOperation<T extends ResultCode> {

    T parseResultCode(String packageName, String code);

    ActionEnum getAction();
}
