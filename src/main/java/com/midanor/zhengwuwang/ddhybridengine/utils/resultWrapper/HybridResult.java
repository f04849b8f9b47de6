package com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper;

/**
 * 服务结果
 * {
 * "errorCode": string //错误码，0:成功;-1:取消;1:失败
 * "errorMessage": string //错误信息，如果errorCode值为1时，该属性才有值
 * "result": string,
 * }
 */

public interface HybridResult {
  String SUCCESS_CODE = "0";
  String CANCEL_CODE = "-1";
  String FAIL_CODE = "1";

  String DEFAULT_SUCCESS_MESSAGE = "true";
  String DEFAULT_CANCEL_MESSAGE = "cancel";
  String DEFAULT_FAIL_MESSAGE = "fail";

  /**
   * Implementations build the callback JSON from a code, a message and a result.
   */
  String toJson();
}
