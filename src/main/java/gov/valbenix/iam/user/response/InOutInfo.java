/*
 * Pairs a user's name with that user's list of exit and entry records.
 */
package gov.valbenix.iam.user.response;

import java.util.List;

import lombok.Data;

@Data
public class InOutInfo
{
    /**
     * 用户姓名
     */
    private String name;

    /**
     * 列表信息
     */
    private List<ExitEntry> exitEntryList;
}
