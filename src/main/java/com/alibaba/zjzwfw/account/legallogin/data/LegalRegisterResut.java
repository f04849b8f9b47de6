/*
 * Adds a nested data item carrying a registerSuccess flag and an extResult holding a userId.
 */
package com.alibaba.zjzwfw.account.legallogin.data;

public class LegalRegisterResut extends BaseResult {
    public DataItem data;

    public static class DataItem{
        public boolean registerSuccess;
        public ExtraResult extResult;
    }

    public static class ExtraResult{
        public String userId;
    }

}
