/*
 * Wraps a generic Result with a single parsed CorpData object. The constructor copies code, msg
 * and serviceSn, and dealData then parses resultData as one JSON object, as in new
 * CorpResult(r).dealData(r).
 */
package gov.valbenix.iam.data.response;

import com.alibaba.fastjson.JSON;

import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.response.Result;
import lombok.Getter;
import lombok.Setter;

/**
 * 法人返回结果
 */
@Getter
public class CorpResult extends Result
{
    private static final long serialVersionUID = -4849753594849206742L;

    @Setter
    private CorpData data;

    public CorpResult(Result result) {
        this.setCode(result.getCode());
        this.setMsg(result.getMsg());
        this.setServiceSn(result.getServiceSn());
    }

    public CorpResult() {
    }

    /**
     * A null or empty resultData leaves data as it was, so an empty reply gives a null data field
     * rather than an exception; parse errors come from fastjson.
     */
    public CorpResult dealData(Result result) {
        if (StringUtils.isNotEmpty(result.getResultData())) {
            this.setData(JSON.parseObject(result.getResultData(), CorpData.class));
        }
        return this;
    }

    @Getter
    @Setter
    public static class CorpData
    {
        /**
         * 企业名称
         */
        private String entName;

        /**
         * 注册号/统一社会信用代码
         */
        private String regCode;

        /**
         * 地址
         */
        private String address;

        /**
         * 法定代表人
         */
        private String legalper;

        /**
         * 登记机关
         */
        private String comdep;

        /**
         * 注册日期
         */
        private String regDate;
    }
}
