/*
 * Wraps a cancelled hybrid call as JSON carrying the cancel code, an error message that defaults
 * to DEFAULT_CANCEL_MESSAGE, and an empty result.
 */
package com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

public final class CancelResult implements HybridResult {
  private String errorMessage = DEFAULT_CANCEL_MESSAGE;

  public CancelResult() {
  }

  /**
   * The caller must pass a non-null message, because no fallback is applied here.
   */
  public CancelResult(@NonNull String errorMessage) {
    this.errorMessage = errorMessage;
  }

  @Override public String toJson() {
    // Emits errorCode "-1" with this message and an empty result string.
    return new Gson().toJson(new CallbackResultBean(CANCEL_CODE, errorMessage, ""));
  }
}
