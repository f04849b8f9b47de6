/*
 * Query criteria for an enterprise lookup, with Lombok accessors for most fields and a checkParams
 * guard that rejects a request in which both entName and uniscId are missing.
 */
package gov.valbenix.iam.data.request;

import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.exception.TacsException;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * 法人单位查询条件类
 * 主体标识码传UniscID，注册号传regno，企业名称传entName
 * 名称和标识码选填一项即可。
 */
@Getter
@Setter
public class EnterpriseRequest implements Serializable
{
    private static final long serialVersionUID = -7763750593779274299L;

    private String entName;

    private String certNo;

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

    private String sExtNodenum;

    public String getsExtNodenum() {
        return sExtNodenum;
    }

    public void setsExtNodenum(String sExtNodenum) {
        this.sExtNodenum = sExtNodenum;
    }

    /**
     * Fails when entName and uniscId are both null or empty, so a request with only regno or
     * certNo set still throws. It never returns false: the result is either true or an exception.
     */
    public boolean checkParams() throws TacsException {
        if (StringUtils.isEmpty(this.entName) && StringUtils.isEmpty(this.uniscId)) {
            throw new TacsException("主体名称和统一社会信用代码至少填写一项");
        }
        return true;
    }
}
