/*
 * Wraps a successful hybrid call as JSON carrying the success code, an empty message, and a result
 * object of any type that Gson serializes as nested JSON.
 */
package com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SuccessResult implements HybridResult {
  private Object result;

  /**
   * With no argument the result is the map {"result": "true"}, so an object still nests under the
   * outer result field.
   */
  public SuccessResult() {
    Map<String, Object> map = new HashMap<>();
    map.put("result", DEFAULT_SUCCESS_MESSAGE);
    this.result = map;
  }

  public SuccessResult(@NonNull Object result) {
    // An org.json JSONObject is reparsed from its text into a Gson tree, so Gson writes it out as
    // the same JSON object.
    if (result instanceof JSONObject) {
      this.result = new JsonParser().parse(result.toString());
    } else {
      this.result = result;
    }
  }

  @Override public String toJson() {
    return new Gson().toJson(new CallbackResultBean(SUCCESS_CODE, "", result));
  }
}
