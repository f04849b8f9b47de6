/*
 * Holds the inputs of a hash request as string fields, with one check per kind of input. Each
 * check reads only these fields and changes nothing: it throws TacsException with a message when a
 * required field is empty by StringUtils.isEmpty, and otherwise returns true. Callers fill the
 * fields first, then call the check that matches the input they will use. A check never returns
 * false, so its result adds nothing beyond not having thrown.
 */
package gov.valbenix.iam.hash.request;

import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.exception.TacsException;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for all seventeen fields, which
 * is how callers fill the fields before calling a check.
 */
@Data
public class HashRequest {
    private String certNo;
    private String mobile;
    private String gA;
    private String sT;
    private String tW;
    private String jG;
    private String hZ;
    private String sY;
    private String certificateSno;
    private String loginNo;
    private String gS;
    private String staffNo;
    private String staffOrg;
    private String province;
    private String email;
    private String common;
    private String userName;

    /**
     * Both certNo and userName must be non-empty; certNo is tested first, so when both are empty
     * the exception comes from the certNo branch.
     */
    public boolean checkCertNo() throws TacsException {
        if (StringUtils.isEmpty(certNo)) {
            throw new TacsException("证件号码不能为空");
        } else if (StringUtils.isEmpty(userName)) {
            throw new TacsException("证件号码不能为空");
        }
        return true;
    }

    public boolean checkMobile() throws TacsException {
        if (StringUtils.isEmpty(mobile)) {
            throw new TacsException("手机号为空");
        }
        return true;
    }

    public boolean checkEmail() throws TacsException {
        if (StringUtils.isEmpty(email)) {
            throw new TacsException("邮箱为空");
        }
        return true;
    }

    public boolean checkGA() throws TacsException {
        if (StringUtils.isEmpty(gA)) {
            throw new TacsException("港澳通行证号为空");
        }
        return true;
    }

    public boolean checkTW() throws TacsException {
        if (StringUtils.isEmpty(tW)) {
            throw new TacsException("台湾身份证号为空");
        }
        return true;
    }

    public boolean checkJG() throws TacsException {
        if (StringUtils.isEmpty(jG)) {
            throw new TacsException("军官证号为空");
        }

        return true;
    }

    public boolean checkHZ() throws TacsException {
        if (StringUtils.isEmpty(hZ)) {
            throw new TacsException("护照为空");
        }
        return true;
    }

    public boolean checkCreditCode() throws TacsException {
        if (StringUtils.isEmpty(certificateSno)) {
            throw new TacsException("统一社会信用代码为空");
        }
        return true;
    }

    public boolean checkLgoinNo() throws TacsException {
        if (StringUtils.isEmpty(loginNo)) {
            throw new TacsException("用户名为空");
        }
        return true;
    }

    public boolean checkGS() throws TacsException {
        if (StringUtils.isEmpty(gS)) {
            throw new TacsException("工商注册号为空");
        }
        return true;
    }

    /**
     * A staff input needs the account and its organisation together; staffNo is tested before
     * staffOrg, and each has its own message.
     */
    public boolean checkStaffNo() throws TacsException {
        if (StringUtils.isEmpty(staffNo)) {
            throw new TacsException("政务人员账号为空");
        } else if (StringUtils.isEmpty(staffOrg)) {
            throw new TacsException("政务人员组织为空");
        }
        return true;
    }

    /**
     * Uses the same mobile test as checkMobile but adds province, so a request that passes
     * checkMobile can still fail here.
     */
    public boolean checkCertHashWithMobile() throws TacsException {
        if (StringUtils.isEmpty(mobile)) {
            throw new TacsException("手机号为空");
        } else if (StringUtils.isEmpty(province)) {
            throw new TacsException("省份为空");
        }
        return true;
    }

    /**
     * Mirrors checkCertHashWithMobile with email in place of mobile; email is tested before
     * province.
     */
    public boolean checkCertHashWithMail() throws TacsException {
        if (StringUtils.isEmpty(email)) {
            throw new TacsException("邮箱为空");
        } else if (StringUtils.isEmpty(province)) {
            throw new TacsException("省份为空");
        }
        return true;
    }

    /**
     * Tests only the common field, with no check of its content beyond emptiness.
     */
    public boolean checkInput() throws TacsException {
        if (StringUtils.isEmpty(common)) {
            throw new TacsException("输入为空");
        }
        return true;
    }

    public boolean checkST() throws TacsException {
        if (StringUtils.isEmpty(sT)) {
            throw new TacsException("输入为空");
        }
        return true;
    }
}
