package gov.valbenix.iam.dict.request;

import gov.valbenix.iam.comm.Constants;
import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.exception.TacsException;

import lombok.Data;

/** 服务地址查询: the service address code (keyType). */
@Data
public class UrlRequest {
    private String keyType;

    public boolean checkUrlParams() throws TacsException {
        if (StringUtils.isEmpty(keyType)) {
            throw new TacsException(Constants.KEY_TYPE_NULL);
        }
        return true;
    }
}
