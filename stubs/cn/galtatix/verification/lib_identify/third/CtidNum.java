/*
 * Stand-in for the closed CTID identity library (cn.galtatix.verification.lib_identify): the CTID
 * number and its validity date, as the project's CtidNumber reads them.
 */
package cn.galtatix.verification.lib_identify.third;

public class CtidNum {
    public String ctidNum;
    public String validDate;

    public CtidNum(String ctidNum, String validDate) {
        this.ctidNum = ctidNum;
        this.validDate = validDate;
    }

    public String getCtidNum() {
        return ctidNum;
    }

    public String getValidDate() {
        return validDate;
    }
}
