/*
 * Holds a list of person records, each carrying the three upper-case fields NO, GMSFHM and XM.
 */
package gov.valbenix.iam.data.request;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 基础信息查询
 */
@Getter
@Setter
public class BaseInfoQuery implements Serializable
{
    private static final long serialVersionUID = 2126862717634011247L;

    private List<User> RECORD;

    /**
     * Hand-written accessors expose the upper-case fields under names such as getGmsfhm, while the
     * outer list gets Lombok's getRECORD and setRECORD.
     */
    public static class User
    {
        private String NO;
        private String GMSFHM;
        private String XM;

        public String getNo() {
            return NO;
        }

        public void setNo(String no) {
            NO = no;
        }

        public String getGmsfhm() {
            return GMSFHM;
        }

        public void setGmsfhm(String gmsfhm) {
            GMSFHM = gmsfhm;
        }

        public String getXm() {
            return XM;
        }

        public void setXm(String xm) {
            XM = xm;
        }
    }
}
