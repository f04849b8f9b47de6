/*
 * Pairs the status of a generic Result with agent, corporator and token details. The two steps
 * chain as new CorpResult(r).dealCorpToken(r): the constructor copies code, msg and serviceSn,
 * then dealCorpToken parses the token from the same Result's resultData.
 */
package gov.valbenix.iam.corp.response;

import com.alibaba.fastjson.JSON;

import gov.valbenix.iam.auth.response.Token;
import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.corp.request.Corporator;
import gov.valbenix.iam.response.Result;
import gov.valbenix.iam.user.request.Agent;
import lombok.Data;

/**
 * 法人返回结果
 *
 * @see Corporator
 */
@Data
public class CorpResult extends Result
{
    private static final long serialVersionUID = -559552159282743702L;

    /**
     * 返回码，覆盖父类的同名属性
     */
    private String code;
    /**
     * 返回信息，覆盖父类的同名属性
     */
    private String msg;
    /**
     * 经办人信息
     */
    private Agent agentor;
    /**
     * 法人信息
     */
    private Corporator corporator;
    /**
     * token
     */
    private Token token;

    /**
     * setCode and setMsg resolve to this class's Lombok setters, so these values land in the
     * shadowing fields here rather than in the parent's.
     */
    public CorpResult(Result result) {
        this.setCode(result.getCode());
        this.setMsg(result.getMsg());
        this.setServiceSn(result.getServiceSn());
    }

    public Corporator getCorporator() {
        return corporator;
    }

    public Token getToken() {
        return token;
    }

    /**
     * A null or empty resultData leaves token unchanged, which is null on a fresh instance; the
     * method returns this so it can follow the constructor.
     */
    public CorpResult dealCorpToken(Result result) {
        if (StringUtils.isNotEmpty(result.getResultData())) {
            this.setToken(JSON.parseObject(result.getResultData(), Token.class));
        }
        return this;
    }
}
