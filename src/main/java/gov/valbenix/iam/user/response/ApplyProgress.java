package gov.valbenix.iam.user.response;

import lombok.Data;

/**
 * @Description   申请进度
 */
@Data
public class ApplyProgress {

    /**
     * 标识
     */
    private String ywbh;

    /**
     * 证件种类
     */
    private String zjzl;

    /**
     * 办证阶段
     */
    private int bzjd;

    /**
     * 办证阶段文本
     */
    private String bzjd_text;

    /**
     *  订单号
     */
    private String emsdh;

    /**
     * 姓名
     */
    private String xm;

    /**
     * 受理日期
     */
    private String slrq;

}
