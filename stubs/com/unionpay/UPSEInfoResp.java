// Stand-in for the closed UnionPay control's secure-element query codes (com.unionpay.UPSEInfoResp).
package com.unionpay;

public class UPSEInfoResp {
    public static final int SUCCESS = 0;
    public static final int SE_NOT_SUPPORT = -1;
}
