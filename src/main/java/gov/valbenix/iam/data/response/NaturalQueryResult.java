/*
 * Wraps a generic Result with a list of person records parsed from resultData. The constructor
 * copies code, msg and serviceSn, and dealData fills the list.
 */
package gov.valbenix.iam.data.response;

import com.alibaba.fastjson.JSON;

import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.response.Result;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 自然人信息查询结果
 */
@Getter
public class NaturalQueryResult extends Result
{

    private static final long serialVersionUID = -7594446588948216998L;

    @Setter
    private List<NaturalData> data;

    public NaturalQueryResult() {
    }

    public NaturalQueryResult(Result result) {

        this.setCode(result.getCode());
        this.setMsg(result.getMsg());
        this.setServiceSn(result.getServiceSn());
    }

    /**
     * resultData is read as a JSON array, one NaturalData per element; when it is null or empty
     * the list stays unset.
     */
    public NaturalQueryResult dealData(Result result) {
        if (StringUtils.isNotEmpty(result.getResultData())) {
            this.setData(JSON.parseArray(result.getResultData(), NaturalData.class));
        }
        return this;
    }

    @Data
    public static class NaturalData
    {
        private String certNo;

        private String name;

        private String gender;

        private String nation;

        private String birthday;

        private String homePlace1;

        private String homePlace2;

        private String deathFlag;
    }
}
