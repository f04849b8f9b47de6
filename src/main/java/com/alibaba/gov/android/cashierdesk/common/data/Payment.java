package com.alibaba.gov.android.cashierdesk.common.data;

/**
 * 支付对象
 * <p></p>
 */
public class Payment {

  /**
   * 支付类型
   */
  private String mType;

  /**
   * 支付描述
   */
  private String mDesc;

  /**
   * 支付实现类
   */
  private String mImplClass;

  /**
   * 获取支付类型
   *
   * @return 返回支付类型
   */
  public String getType() {
    return mType;
  }

  /**
   * 设置支付类型
   *
   * @param type 支付类型
   */
  public void setType(String type) {
    this.mType = type;
  }

  /**
   * 获取支付描述
   *
   * @return 返回支付描述
   */
  public String getDesc() {
    return mDesc;
  }

  /**
   * 设置支付描述
   *
   * @param desc 支付描述
   */
  public void setDesc(String desc) {
    this.mDesc = desc;
  }

  /**
   * Holds a fully qualified class name. PaymentFactory loads it by reflection, so renaming the
   * class breaks the lookup.
   */
  public String getImplClass() {
    return mImplClass;
  }

  public void setImplClass(String implClass) {
    this.mImplClass = implClass;
  }
}
