package gov.valbenix.iam.real.response;

import com.alibaba.fastjson.JSON;

import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.response.Result;

import lombok.Getter;
import lombok.Setter;

/**
 * 人口库核验结果: the gateway's code and message, and its data as parsed JSON (left null when the reply
 * has none).
 */
@Getter
@Setter
public class NaturalVerifyResult extends Result {
    private static final long serialVersionUID = 1L;
    private Object data;

    public NaturalVerifyResult(Result result) {
        super(result.getCode(), result.getMsg());
        setServiceSn(result.getServiceSn());
    }

    public NaturalVerifyResult dealData(Result result) {
        if (StringUtils.isNotEmpty(result.getResultData())) {
            this.data = JSON.parse(result.getResultData());
        }
        return this;
    }
}
