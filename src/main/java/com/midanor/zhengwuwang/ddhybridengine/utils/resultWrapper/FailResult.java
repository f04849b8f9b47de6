/*
 * Wraps a failed hybrid call as JSON carrying the fail code, an error payload of any type and an
 * empty result.
 */
package com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper;

import android.support.annotation.Nullable;

import com.google.gson.Gson;

public final class FailResult implements HybridResult {

  private Object errorMessage = DEFAULT_FAIL_MESSAGE;

  public FailResult() {
  }

  public FailResult(@Nullable Object errorMessage) {
    // A null argument falls back to DEFAULT_FAIL_MESSAGE, so the serialized error is never null.
    this.errorMessage = errorMessage == null ? DEFAULT_FAIL_MESSAGE : errorMessage;
  }

  @Override public String toJson() {
    return new Gson().toJson(new CallbackResultBean(FAIL_CODE, errorMessage, ""));
  }
}
