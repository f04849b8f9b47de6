/*
 * Builds an authorization result from a base Result: the constructor copies its code, message and
 * service serial number, and each deal method then parses that Result's JSON resultData into one
 * part of the response (ticket, token, licence, natural user, permits, corporate identity or
 * corporate account). Every deal method returns this, so calls can be chained, and does nothing
 * when resultData is empty, which leaves earlier values in place. The user, corporate identity and
 * corporate account parsers pass the identity-number and mobile fields through
 * ClientEncryUtil.decrypt before storing them. dealLicence and dealPermits both write licence, so
 * the one called last wins.
 */
package gov.valbenix.iam.auth.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import gov.valbenix.iam.comm.ClientEncryUtil;
import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.corp.request.Corporator;
import gov.valbenix.iam.response.Result;
import gov.valbenix.iam.user.request.NaturalUser;

import java.io.Serializable;
import java.util.List;

/**
 * 授权结果，从返回数据中解析各项参数
 * 2.0版本下部分字段（证件号码、手机号码）需要解密后再做属性赋值
 */
public class AuthResult extends Result implements Serializable {

    private static final long serialVersionUID = -4943713546925147968L;

    /**
     * Code and message live in fields of this class, and the overridden accessors below read and
     * write these fields.
     */
    private String code;

    private String msg;
    /**
     * 企业信息
     */
    private gov.valbenix.iam.corp.request.Corporator corp;
    /**
     * 企业账号信息
     */
    private CorpAccount corpAccount;

    /**
     * 自然人用户信息
     */
    private gov.valbenix.iam.user.request.NaturalUser user;
    /**
     * 电子营业执照
     */
    private String licence;

    /**
     * 授权列表
     */
    private List<Permit> permis;
    /**
     * UC用户信息
     */
    private UcInfoUser ucInfoUser;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CorpAccount getCorpAccount() {
        return corpAccount;
    }

    public void setCorpAccount(CorpAccount corpAccount) {
        this.corpAccount = corpAccount;
    }

    /**
     * Copies only the status fields and does not keep resultData, so the same Result must be
     * passed again to each deal method to fill the payload fields.
     */
    public AuthResult(Result result) {
        this.code = result.getCode();
        this.msg = result.getMsg();
        this.serviceSn = result.getServiceSn();
    }

    public Corporator getCorp() {
        return corp;
    }

    public void setCorp(Corporator corp) {
        this.corp = corp;
    }

    public UcInfoUser getUcInfoUser() {
        return ucInfoUser;
    }

    public void setUcInfoUser(UcInfoUser ucInfoUser) {
        this.ucInfoUser = ucInfoUser;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    private Token token;

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public NaturalUser getUser() {
        return user;
    }

    public void setUser(NaturalUser user) {
        this.user = user;
    }

    /**
     * 临时票据
     */
    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public AuthResult dealTicket(Result result) {

        if (StringUtils.isNotEmpty(result.getResultData())) {
            JSONObject json = JSON.parseObject(result.getResultData());
            // A missing ticketSNO key still calls setTicket, which stores null and replaces any
            // earlier ticket.
            setTicket(json.getString("ticketSNO"));
        }
        return this;
    }

    public AuthResult dealToken(Result result) {

        if (StringUtils.isNotEmpty(result.getResultData())) {
            // Maps the whole resultData object onto Token by matching field names.
            Token token = JSON.parseObject(result.getResultData(), Token.class);
            setToken(token);
        }
        return this;
    }

    public AuthResult dealLicence(Result result) {

        if (StringUtils.isNotEmpty(result.getResultData())) {
            // Stores the raw resultData string, unparsed, as the licence.
            setLicence(result.getResultData());
        }
        return this;
    }

    public AuthResult dealNaturalUser(Result result) {

        if (StringUtils.isNotEmpty(result.getResultData())) {
            JSONObject json = JSON.parseObject(result.getResultData());
            // The user record sits under the user key, and a missing or empty value leaves the
            // user field unchanged.
            String user_str = json.getString("user");
            if (StringUtils.isNotEmpty(user_str)) {
                NaturalUser user = JSON.parseObject(user_str, NaturalUser.class);
                // certKey takes trustKey as received, before the cert number and mobile are
                // decrypted.
                user.setCertKey(user.getTrustKey());

                String certno = user.getCertNo();
                String mobile = user.getUserMobile();
                if ("2.0".equals("2.0")) {
                    // Cert number and mobile are replaced by their ClientEncryUtil.decrypt
                    // results, and every other field is stored as parsed.
                    String decrypt_certno = ClientEncryUtil.decrypt(certno);
                    user.setCertNo(decrypt_certno);
                    String decrypt_mobile = ClientEncryUtil.decrypt(mobile);
                    user.setUserMobile(decrypt_mobile);
                } else {
                    user.setCertNo(certno);
                    user.setUserMobile(mobile);
                }
                setUser(user);
            }
        }
        return this;
    }

    public AuthResult dealPermits(Result result) {

        if (StringUtils.isNotEmpty(result.getResultData())) {
            JSONObject json = JSON.parseObject(result.getResultData());
            if (json.containsKey("dzzz")) {
                // dzzz is read as a JSON array of Permit objects, and an empty array leaves any
                // earlier permit list in place.
                JSONArray jsonArray = JSON.parseArray(json.getString("dzzz"));
                if (jsonArray != null && jsonArray.size() > 0) {
                    List<Permit> permits =  jsonArray.toJavaList(Permit.class);
                    this.setPermis(permits);
                }
            }
            if (json.containsKey("dyyzz")) {
                // dyyzz overwrites licence only when it is non-empty, so it can replace a value
                // set earlier by dealLicence.
                String licence = json.getString("dyyzz");
                if (StringUtils.isNotEmpty(licence)) {
                    this.setLicence(licence);
                }
            }
        }
        return this;
    }

    public AuthResult dealCorpUser(Result result) {

        if (StringUtils.isNotEmpty(result.getResultData())) {
            JSONObject json = JSON.parseObject(result.getResultData());
            if (json.containsKey("identity")) {
                // identity holds the corporate record, whose legal-representative cert number and
                // mobile are decrypted below.
                Corporator corp = JSON.parseObject(json.getString("identity"), Corporator.class);

                String certno = corp.getLegalCertNo();
                String mobile = corp.getLegalMobile();
                if ("2.0".equals("2.0")) {
                    String decrypt_certno = ClientEncryUtil.decrypt(certno);
                    corp.setLegalCertNo(decrypt_certno);
                    String decrypt_mobile = ClientEncryUtil.decrypt(mobile);
                    corp.setLegalMobile(decrypt_mobile);
                } else {
                    corp.setLegalCertNo(certno);
                    corp.setLegalMobile(mobile);
                }
                // certKey mirrors trustKey, as in dealNaturalUser, and is set here after the
                // decrypt step.
                corp.setCertKey(corp.getTrustKey());

                setCorp(corp);
            }
        }
        return this;
    }

    public AuthResult dealCorpUserAccount(Result result) {

        if (StringUtils.isNotEmpty(result.getResultData())) {
            JSONObject json = JSON.parseObject(result.getResultData());
            if (json.containsKey("account")) {
                // account holds the agent's account record, and only agentCert and agentMobile are
                // decrypted, while keyed fields such as trustAcctNoKey and agentCertkey are stored
                // as parsed.
                CorpAccount corpAccount = JSON.parseObject(json.getString("account"), CorpAccount.class);

                String certno = corpAccount.getAgentCert();
                String mobile = corpAccount.getAgentMobile();
                if ("2.0".equals("2.0")) {
                    String decrypt_certno = ClientEncryUtil.decrypt(certno);
                    corpAccount.setAgentCert(decrypt_certno);
                    String decrypt_mobile = ClientEncryUtil.decrypt(mobile);
                    corpAccount.setAgentMobile(decrypt_mobile);
                } else {
                    corpAccount.setAgentCert(certno);
                    corpAccount.setAgentMobile(mobile);
                }

                setCorpAccount(corpAccount);
            }
        }
        return this;
    }

    /**
     * Stays null until dealPermits sees a non-empty dzzz array.
     */
    public List<Permit> getPermis() {
        return permis;
    }

    public void setPermis(List<Permit> permis) {
        this.permis = permis;
    }

}
