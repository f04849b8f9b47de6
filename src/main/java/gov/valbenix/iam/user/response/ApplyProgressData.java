/*
 * Wraps a list of ApplyProgress entries; Lombok @Data generates its accessors.
 */
package gov.valbenix.iam.user.response;

import java.util.List;

import lombok.Data;

@Data
public class ApplyProgressData {

    /**
     * 申请进度列表
     */
    private List<ApplyProgress> list;
}
