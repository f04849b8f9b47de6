/*
 * Supplies the current user's ID card number and name.
 */
package com.alibaba.jupiter.extension.sso;

public interface ISSOAccountProvider {
    public String getIdCard();
    public String getUserName();
}
