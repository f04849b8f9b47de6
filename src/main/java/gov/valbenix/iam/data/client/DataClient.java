package gov.valbenix.iam.data.client;

import gov.valbenix.iam.data.request.CorpCodeType;
import gov.valbenix.iam.data.request.EnterpriseRequest;
import gov.valbenix.iam.data.request.NaturalQueryRequest;
import gov.valbenix.iam.data.response.CorpResult;
import gov.valbenix.iam.data.response.EnterpriseQueryResult;
import gov.valbenix.iam.data.response.NaturalQueryResult;
import gov.valbenix.iam.exception.TacsException;
import gov.valbenix.iam.response.Result;

import java.util.List;

/**
 * 数据信息接口
 * <p>
 * 使用方法 <br>
 * DataClient client = TacsDataClient.getInstance();
 * <br>
 * DataClient client = new TacsDataClient();
 * <br>
 * <p>
 * 获取相关数据之后，就可以操作之后的操作
 * </p>
 */
public interface DataClient
{
    /**
     * 同步自然人数据
     *
     * @param data 同步的信息
     * @return 同步结果
     * @throws TacsException 异常
     */
    Result naturalDataSync(String data) throws TacsException;

    /**
     * 同步法人数据
     *
     * @param data 同步的信息
     * @return 同步结果
     * @throws TacsException 异常
     */
    Result corpDataSync(String data) throws TacsException;

    /**
     * 同步法人下面经办人员工信息
     *
     * @param data 信息
     * @return 同步结果
     * @throws TacsException 异常
     */
    Result staffDataSync(String data) throws TacsException;

    /**
     * 获取自然人信息
     *
     * @param naturalQueryRequests 自然人查询条件
     * @return 自然人信息
     * @throws TacsException 异常
     */
    NaturalQueryResult getNaturalInfo(List<NaturalQueryRequest> naturalQueryRequests) throws TacsException;

    /**
     * 获取法人详细信息
     *
     * @param enterpriseRequest 法人信息参数
     * @return 法人信息
     * @throws TacsException 异常
     */
    EnterpriseQueryResult getEnterpriseInfo(EnterpriseRequest enterpriseRequest) throws TacsException;

    /**
     * 获取法人相关信息
     *
     * @param corpCodeType 法人编号类型
     * @param corpCode     法人编号
     * @return 返回法人的信息
     * @throws TacsException 异常
     */
    CorpResult getCorpInfo(CorpCodeType corpCodeType, String corpCode) throws TacsException;

    /**
     * Checks a name and certificate number of the given certificate type. The implementation
     * passes all three, in this order, to DoUtil.checkNDRC.
     */
    Result checkNDRC(String name, String idNo, String certType) throws TacsException;

    /**
     * 法人事业单位验证
     *
     * @param regCode  注册号/统一信用代码
     * @param icNumber 法人身份证号码
     * @param regDate  注册号时间
     * @return 结果
     * @throws TacsException 异常
     */
    Result checkSydwCorpInfo(String regCode, String icNumber, String regDate) throws TacsException;
}
