/*
 * Holds the reply of the remote lookup for 社医 unit records. The constructor copies only the status
 * fields (code, msg and serviceSn) from a generic Result. dealSydw then parses that Result's JSON
 * payload into CorpData, which is a record count plus a list of Sydw records. Every record field
 * is kept as a string, including the funding amount and the licence dates.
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
 * 社医单位信息接口
 *
 */
@Data
public class SydwResult {

    /**
     * 错误码
      */
    private String code;

    /**
     * 消息
     */
    private String msg;

    /**
     * 交易流水号
     */
    private String serviceSn;
    /**
     * 返回具体信息
     */
    private CorpData data;

    public SydwResult() {
    }


    /**
     * Leaves data null; call dealSydw with the same Result to fill it.
     */
    public SydwResult(Result result) {
        this.code = result.getCode();
        this.msg = result.getMsg();
        this.serviceSn = result.getServiceSn();
    }

    /**
     * Uses fastjson to parse result.getResultData() into CorpData; when the payload is empty, data
     * keeps its current value. Returns this, so it chains as new SydwResult(r).dealSydw(r).
     */
    public SydwResult dealSydw(Result result) {
        if(StringUtils.isNotEmpty(result.getResultData())){
            this.setData(JSON.parseObject(result.getResultData(),CorpData.class));
        }
        return this;
    }

    /**
     * COUNT is a string, not a number, and DATALIST holds the parsed Sydw records.
     */
    @Getter
    @Setter
    public static class CorpData {

        /**
         * 记录条数
         */
        private String COUNT;

        /**
         * 记录数据
         */
        private List<Sydw> DATALIST;

    }

    @Getter
    @Setter
    private static class Sydw{
        /**
         * 社会信用代码或组织注册码
         */
        private String unifyCode;
        /**
         * 社医单位名称
         */
        private String sydwmc;
        /**
         * 法定代表人
         */
        private String fddbr;
        /**
         * 地址
         */
        private String address;
        /**
         * 基本单位名称
         */
        private String jbdwmc;
        /**
         * 缴费类型
         */
        private String jfly;
        /**
         * 开办资金
         */
        private String kbzj;
        /**
         * 主要业务范围
         */
        private String zzhywfw;
        /**
         * 执照有效期起始日期
         */
        private String zsyxqsrq;
        /**
         * 执照有效期截止日期
         */
        private String zsyxjsrq;
    }
}
