package gov.valbenix.iam.sms.request;

import lombok.Data;

import java.util.Map;

/** 短信上送信息: the phone, the message template's business code and its parameters. */
@Data
public class SmsRequest {
    private String mobile;
    private String bizCode;
    private Map<String, String> params;
}
