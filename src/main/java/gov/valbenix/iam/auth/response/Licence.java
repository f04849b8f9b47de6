/*
 * Holds one record of seventeen text fields as a mutable bean. Lombok's @Data generates its
 * getters, setters, equals, hashCode and toString, so adding or renaming a field changes all of
 * them.
 */
package gov.valbenix.iam.auth.response;

import lombok.Data;

@Data
public class Licence {

    private String licenceentity;
    private String uniscid;
    private String entname;
    private String enttype_cn;
    private String type;
    private String regorg_cn;
    private String apprdate;
    private String name;
    private String regcap;
    private String dom;
    private String estdate;
    private String opfrom;
    private String opto;
    private String opscope;
    private String licencesn;
    private String image;
    private String imageurl;
}
