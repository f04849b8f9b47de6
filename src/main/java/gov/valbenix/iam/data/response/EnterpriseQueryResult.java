/*
 * Wraps a generic Result with a list of enterprise records. The constructor copies code, msg and
 * serviceSn, and dealData then parses resultData into EnterpriseQueryData entries.
 */
package gov.valbenix.iam.data.response;

import com.alibaba.fastjson.JSON;

import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.response.Result;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 法人查询结果
 */
@Getter
public class EnterpriseQueryResult extends Result
{
    private static final long serialVersionUID = 2676767051477542035L;

    public EnterpriseQueryResult() {
    }

    public EnterpriseQueryResult(Result result) {
        this.setCode(result.getCode());
        this.setMsg(result.getMsg());
        this.setServiceSn(result.getServiceSn());
    }

    @Setter
    private List<EnterpriseQueryData> data;


    /**
     * resultData must be a JSON array; an array holding two objects yields a two-element list. A
     * null or empty resultData leaves data unchanged, which is null on a fresh instance.
     */
    public EnterpriseQueryResult dealData(Result result) {
        if (StringUtils.isNotEmpty(result.getResultData())) {
            this.setData(JSON.parseArray(result.getResultData(), EnterpriseQueryData.class));
        }
        return this;
    }

    /**
     * The fields match those of EnterpriseRequest, minus certNo and sExtNodenum.
     */
    @Getter
    @Setter
    public static class EnterpriseQueryData
    {
        private String entName;

        private String uniscId;

        private String regno;

        private String enttypeCn;

        private String regcap;

        private String regcapcurCn;

        private String estdate;

        private String apprdate;

        private String regstateCn;

        private String regorgCn;

        private String opfrom;

        private String opto;

        private String dom;

        private String name;

        private String opscope;
    }
}
