package gov.valbenix.iam.real.response;

import com.alibaba.fastjson.JSON;

import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.response.Result;

import lombok.Getter;
import lombok.Setter;

/**
 * 实名认证结果: the gateway's code and message, and its data as parsed JSON (left null when the reply
 * has none).
 */
@Getter
@Setter
public class RealResult extends Result {
    private static final long serialVersionUID = 1L;
    private Object data;

    public RealResult(Result result) {
        super(result.getCode(), result.getMsg());
        setServiceSn(result.getServiceSn());
    }

    public RealResult dealData(Result result) {
        if (StringUtils.isNotEmpty(result.getResultData())) {
            this.data = JSON.parse(result.getResultData());
        }
        return this;
    }
}
