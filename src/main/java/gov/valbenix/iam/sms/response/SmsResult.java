package gov.valbenix.iam.sms.response;

import gov.valbenix.iam.response.Result;

/** 短信发送结果: the gateway's code and message. */
public class SmsResult extends Result {
    private static final long serialVersionUID = 1L;

    public SmsResult(Result result) {
        super(result.getCode(), result.getMsg());
        setServiceSn(result.getServiceSn());
    }
}
