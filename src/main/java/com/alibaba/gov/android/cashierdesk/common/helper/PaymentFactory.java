/*
 * Resolves a pay type to a new IPayService by looking it up in the configured payment list and
 * instantiating the listed class by reflection.
 */
package com.alibaba.gov.android.cashierdesk.common.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alibaba.gov.android.cashierdesk.common.data.Payment;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import java.util.List;

/**
 * 支付工厂类
 * <p></p>
 */
public class PaymentFactory {

  /**
   * 获取支付服务
   * @param payType 支付类型
   * @return 支付服务
   */
  @Nullable
  public IPayService getPayService(String payType) {
    // An empty or null type returns null without showing the toast.
    if (TextUtils.isEmpty(payType)) {
      return null;
    }
    // Config parse errors thrown from getPayments are caught here too and end in the toast.
    try {
      Payment payment = getCurrentPayment(payType);
      if (payment != null) {
        Class<?> clazz = Class.forName(payment.getImplClass());
        // Needs a public no-arg constructor, and yields a new object on each call.
        return (IPayService) clazz.newInstance();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    ToastUtil.showToast("抱歉，暂不支持该支付方式");
    return null;
  }

  /**
   * 获取当前支付服务
   * @param payType 支付类型
   * @return 支付服务
   */
  private Payment getCurrentPayment(String payType) {
    List<Payment> paymentList = PaymentUtil.getPayments();
    // The first match wins if types repeat.
    for (Payment item : paymentList) {
      if (payType.equals(item.getType())) {
        return item;
      }
    }
    return null;
  }
}
