/*
 * Adds noAccount and accountType, plus infoList, whose entries each carry a userId, agentName,
 * mobile, companyName and bizKey.
 */
package com.alibaba.zjzwfw.account.legallogin.data;

import java.util.List;

public class LoginPrepareResult extends BaseResult {
    public boolean noAccount;
    public String accountType;
    public List<AccountInfo> infoList;

    public static class AccountInfo {
        public String userId;
        public String agentName;
        public String mobile;
        public String companyName;
        public String bizKey;

    }

}
