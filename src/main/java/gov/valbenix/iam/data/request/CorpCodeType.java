package gov.valbenix.iam.data.request;

/**
 * 获取法人信息所使用的参数类型
 */
public enum CorpCodeType
{
	/**
	 * 企业名称
	 */
    entname,
    /**
     * 统一社会信用代码
     */
    credcode,
    /**
     * 注册号
     */
    regcode;
}
