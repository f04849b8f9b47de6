package gov.valbenix.iam.corp.request;

import gov.valbenix.iam.comm.Constants;
import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.exception.TacsException;

import lombok.Data;

/** 法人令牌上送信息: the person's key and authorisation code, and the organisation's key and type. */
@Data
public class CorpRequest {
    private String certKey;
    private String authCode;
    private String accountType;
    private String corpKey;
    private String corpType;

    public boolean checkCorpToken() throws TacsException {
        if (StringUtils.isEmpty(certKey)) {
            throw new TacsException(Constants.CERTKEY_NULL);
        }
        if (StringUtils.isEmpty(authCode)) {
            throw new TacsException(Constants.AUTH_CODE_NULL);
        }
        if (StringUtils.isEmpty(corpType)) {
            throw new TacsException(Constants.CORP_TYPE_IS_NULL);
        }
        return true;
    }
}
