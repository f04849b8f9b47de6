/*
 * Parses the cashierDesk module_config JSON into Payment objects once and caches the list in a
 * static field for later calls.
 */
package com.alibaba.gov.android.cashierdesk.common.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.cashierdesk.common.data.Payment;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class PaymentUtil {

  private static List<Payment> sPaymentList;

  public static List<Payment> getPayments() {
    // An empty payments array still caches an empty list, so it is not parsed again.
    if (sPaymentList == null) {
      List<Payment> list = new ArrayList<>();

      String routerJsonStr = AppConfig.getString("cashierDesk", "module_config");
      // Throws if the config string is missing or lacks "payments". Nothing is cached then, so the
      // next call parses again.
      JSONArray jsonArrays = JSONObject.parseObject(routerJsonStr).getJSONArray("payments");
      for (int i = 0; i < jsonArrays.size(); i++) {
        // Each entry must be a JSON object, else the cast throws and nothing is cached.
        JSONObject jsonObject = (JSONObject) jsonArrays.get(i);
        Payment item = new Payment();
        item.setDesc(jsonObject.getString("desc"));
        item.setType(jsonObject.getString("type"));
        item.setImplClass(jsonObject.getString("implClass"));
        list.add(item);
      }
      sPaymentList = list;
    }
    return sPaymentList;
  }

}
