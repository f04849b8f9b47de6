/*
 * Wraps each identity-platform operation as one static call: every method starts from the map
 * returned by TacsHttpClient.getDefaultParam(), adds the operation's fields and usually a "vl"
 * value, posts it through ClientUtil.req to a path under a Constants.ReqestUrl base, and wraps the
 * returned Result in a typed result object. Methods that take a type string pick the branch whose
 * literal equals it exactly; the request object's check method, when called, runs before any field
 * is read, so a failed check throws before anything is sent. Most typed results are built from the
 * Result and then refined by a deal method given the same Result, whose return value is what the
 * caller receives. The methods keep no state between calls.
 */
package gov.valbenix.iam.comm;

import com.alibaba.fastjson.JSON;

import gov.valbenix.iam.auth.request.AuthRequest;
import gov.valbenix.iam.auth.response.AuthResult;
import gov.valbenix.iam.client.TacsHttpClient;
import gov.valbenix.iam.corp.request.CorpRequest;
import gov.valbenix.iam.corp.response.CorpResult;
import gov.valbenix.iam.data.request.CorpCodeType;
import gov.valbenix.iam.data.request.EnterpriseRequest;
import gov.valbenix.iam.data.request.NaturalQueryRequest;
import gov.valbenix.iam.data.response.EnterpriseQueryResult;
import gov.valbenix.iam.data.response.NaturalQueryResult;
import gov.valbenix.iam.data.response.SydwResult;
import gov.valbenix.iam.exception.TacsException;
import gov.valbenix.iam.hash.request.HashRequest;
import gov.valbenix.iam.hash.result.HashResult;
import gov.valbenix.iam.heart.result.HeartResult;
import gov.valbenix.iam.real.request.NaturalRequest;
import gov.valbenix.iam.real.request.NaturalVerifyRequest;
import gov.valbenix.iam.real.response.EnterpriseResult;
import gov.valbenix.iam.real.response.NaturalVerifyResult;
import gov.valbenix.iam.real.response.RealResult;
import gov.valbenix.iam.response.Result;
import gov.valbenix.iam.sms.request.SmsRequest;
import gov.valbenix.iam.sms.response.SmsResult;
import gov.valbenix.iam.user.request.UserRequest;
import gov.valbenix.iam.user.response.UserResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 执行统一调用方法
 *
 */
public class DoUtil {


    /**
     * 执行认证操作
     *
     * @param type    操作类型
     * @param request 上送信息
     * @return 执行结果
     * @throws TacsException 异常
     */
    public static AuthResult doAuthCommon(String type, AuthRequest request) throws TacsException {

        // Stays null when type matches none of the literals below, so an unrecognised type returns
        // null without any request; the branches are separate ifs, but their literals all differ,
        // so at most one runs.
        AuthResult result = null;

        // Every branch below adds its own fields and "vl" to this one map, so the map sent holds
        // the defaults plus only the chosen branch's entries.
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        // 获取ticket
        if ("getTicket".equals(type)) {
            // 检测参数
            request.checkToken();

            // Sends the token serial to get a ticket; getTokenWithTicket below takes a ticket
            // serial and returns a token, so the two branches form a token-to-ticket-to-token
            // exchange.
            dataMap.put("tokenSNO", request.getTokenSNO());
            dataMap.put("vl", "2.0");

            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getTicket", dataMap);
            // The AuthResult built from origRst is then asked to parse that same Result with
            // dealTicket, and the object dealTicket returns replaces it as the method's result.
            result = new AuthResult(origRst).dealTicket(origRst);
        }

        // 获取token
        if ("getTokenWithTicket".equals(type)) {
            // 检测参数
            request.checkTicket();

            // The ticket serial read here is the kind of value the getTicket branch asks the
            // server for.
            dataMap.put("ticketSNO", request.getTicketSNO());
            dataMap.put("vl", "2.0");

            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getTokenWithTicket", dataMap);
            result = new AuthResult(origRst).dealToken(origRst);
        }

        // 延长有效期
        if ("delayToken".equals(type)) {
            // 检测参数
            request.checkRefreshToken();

            dataMap.put("refreshToken", request.getRefreshToken());
            dataMap.put("vl", "2.0");

            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/delayToken", dataMap);
            // Reuses dealToken, as getTokenWithTicket does, so a refreshed token comes back in the
            // same shape as a newly exchanged one.
            result = new AuthResult(origRst).dealToken(origRst);
        }

        // 获取自然人用户信息
        if ("getNaturalUser".equals(type)) {
            // 检测参数
            request.checkToken();

            dataMap.put("tokenSNO", request.getTokenSNO());

            // The user-information branches (natural user, corp user, corp account) send "vl" 3.0,
            // while the ticket, token, permit and licence branches send 2.0.
            dataMap.put("vl", "3.0");

            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getNaturalUser", dataMap);
            result = new AuthResult(origRst).dealNaturalUser(origRst);
        }

        // 获取法人用户信息
        if ("getCorpUser".equals(type)) {
            // 检测参数
            request.checkToken();

            dataMap.put("tokenSNO", request.getTokenSNO());

            dataMap.put("vl", "3.0");

            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getCorpUser", dataMap);
            result = new AuthResult(origRst).dealCorpUser(origRst);
        }

        // 获取法人用户帐户信息
        if ("getCorpUserAccount".equals(type)) {
            // 检测参数
            request.checkToken();

            dataMap.put("tokenSNO", request.getTokenSNO());

            dataMap.put("vl", "3.0");

            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getCorpUserAccount", dataMap);
            // dealCorpUserAccount parses the account data, where getCorpUser's branch uses
            // dealCorpUser on the same kind of request.
            result = new AuthResult(origRst).dealCorpUserAccount(origRst);

        }

        // 获取电子证照编号列表
        if ("getElePermits".equals(type)) {
            // 检测参数
            request.checkToken();

            dataMap.put("tokenSNO", request.getTokenSNO());

            dataMap.put("vl", "2.0");

            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getElePermits", dataMap);
            // getElePermits and getLicence send the same token-only request to different paths and
            // differ only in which deal method reads the reply.
            result = new AuthResult(origRst).dealPermits(origRst);

        }

        // 获取电子证照
        if ("getLicence".equals(type)) {
            // 检测参数
            request.checkToken();

            dataMap.put("tokenSNO", request.getTokenSNO());

            dataMap.put("vl", "2.0");

            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getLicence", dataMap);
            result = new AuthResult(origRst).dealLicence(origRst);
        }

        // 出入境身份信息实名认证
        if ("immiCheck".equals(type)) {
            // 检测参数
            request.checkImmi();

            // Unlike the token branches, the immigration check sends identity fields directly,
            // after checkImmi has run on the request.
            dataMap.put("idType", request.getIdType());
            dataMap.put("idNumber", request.getIdNumber());
            dataMap.put("name", request.getName());
            dataMap.put("nation", request.getNation());
            dataMap.put("vl", "2.0");

            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/res/realCheck", dataMap);
            // No deal method runs here, so the caller gets the AuthResult built straight from the
            // raw Result; the same holds for shzzhy and epbCheck below.
            result = new AuthResult(origRst);

        }

        // 法人核验
        if ("shzzhy".equals(type)) {

            // No check method is called in this branch, so the five fields go out exactly as the
            // request holds them.
            dataMap.put("credit", request.getCredit());
            dataMap.put("corpName", request.getCorpName());
            dataMap.put("name", request.getName());
            dataMap.put("certNo", request.getCertNo());
            dataMap.put("certType", request.getCertType());
            dataMap.put("vl", "2.0");
            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/res/shzzhy", dataMap);
            result = new AuthResult(origRst);
        }

        // 综合实名认证
        if ("epbCheck".equals(type)) {
            // As in shzzhy, no check runs before these fields are read; this branch sends "vl"
            // 3.0.
            dataMap.put("name", request.getName());
            dataMap.put("certNo", request.getCertNo());
            dataMap.put("epbno", request.getEpbno());
            dataMap.put("vl", "3.0");

            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/res/epbopercheck", dataMap);
            result = new AuthResult(origRst);
        }

        // Holds the outcome of the single matching branch, or null when none matched.
        return result;
    }

    /**
     * 执行短信发送操作
     *
     * @param request 上送信息
     * @return 执行结果
     * @throws TacsException 异常
     */
    public static SmsResult doSmsCommon(SmsRequest request) throws TacsException {
        // The SMS call has no type switch and no check method: mobile and bizCode go out as given.
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        dataMap.put("mobile", request.getMobile());
        dataMap.put("bizCode", request.getBizCode());
        // params is serialised with fastjson, so the server receives the whole parameter object as
        // one JSON string field.
        dataMap.put("params", JSON.toJSONString(request.getParams()));
        dataMap.put("vl", "3.0");

        Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/sendMessage", dataMap);

        // SmsResult is built straight from the raw Result, with no deal step.
        SmsResult result = new SmsResult(origRst);

        return result;
    }

    /**
     * 执行法人操作
     *
     * @param type    操作类型
     * @param request 上送信息
     * @return 执行结果
     * @throws TacsException 异常
     */
    public static CorpResult doCorpCommon(String type, CorpRequest request) throws TacsException {
        // Null is returned when type is neither getCorpToken nor cpBackLogin.
        CorpResult result = null;

        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        // 法人用户令牌获取
        if ("getCorpToken".equals(type)) {
            // 检测参数
            request.checkCorpToken();

            // authCode is sent only here; the callback-login branch below sends the same keys
            // without it.
            dataMap.put("certKey", request.getCertKey());
            dataMap.put("authCode", request.getAuthCode());
            dataMap.put("accountType", request.getAccountType());
            dataMap.put("corpKey", request.getCorpKey());
            dataMap.put("corpType", request.getCorpType());
            dataMap.put("vl", "2.0");
            Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getCorpToken", dataMap);
            result = new CorpResult(origRst).dealCorpToken(origRst);
        }

        // 法人用户回调登录
        if ("cpBackLogin".equals(type)) {
            // cpBackLogin runs no check method and posts to TRUST_URL rather than AGENT_URL, but
            // it parses the reply with the same dealCorpToken as getCorpToken.
            dataMap.put("certKey", request.getCertKey());
            dataMap.put("accountType", request.getAccountType());
            dataMap.put("corpKey", request.getCorpKey());
            dataMap.put("corpType", request.getCorpType());
            dataMap.put("vl", "2.0");

            // Same "/agent/getCorpToken" path as above, joined to a different base URL.
            Result result2 = ClientUtil.req(Constants.ReqestUrl.TRUST_URL + "/agent/getCorpToken", dataMap);
            result = new CorpResult(result2).dealCorpToken(result2);
        }

        return result;
    }

    /**
     * 执行hash操作
     *
     * @param type    操作类型
     * @param request 上送信息
     * @return 执行结果
     * @throws TacsException 异常
     */
    public static HashResult doHashCommon(String type, HashRequest request) throws TacsException {
        // 上送信息
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        // 版本
        dataMap.put("vl", "2.0");
        // 服务路径
        String servicePath = null;
        // 服务一般路径
        String serviceNormalPath = "/agent/";
        // 证件号码hash
        if ("genCertHash".equals(type)) {
            // 检测参数
            request.checkCertNo();
            // 证件号
            dataMap.put("certNo", request.getCertNo());
            // 用户名称
            dataMap.put("userName", request.getUserName());
            // 服务路径
            servicePath = serviceNormalPath + "genCertHash";
        }

        // 手机号hash
        if ("genMobileHash".equals(type)) {
            // 检测参数
            request.checkMobile();
            // 手机号
            dataMap.put("mobile", request.getMobile());
            // 服务路径
            servicePath = serviceNormalPath + "genMobileHash";
        }

        // 邮箱hash
        if ("genMailHash".equals(type)) {
            // 检测参数
            request.checkEmail();
            // 用户邮箱
            dataMap.put("email", request.getEmail());
            // 服务路径
            servicePath = serviceNormalPath + "genMailHash";
        }

        // 港澳通行证hash
        if ("genGAHash".equals(type)) {
            // 检测参数
            request.checkGA();
            // 港澳通行证
            dataMap.put("gA", request.getGA());
            // 服务路径
            servicePath = serviceNormalPath + "genGAHash";
        }

        // 台湾通行证hash
        if ("genTWHash".equals(type)) {
            // 检测参数
            request.checkTW();
            // 台湾通行证
            dataMap.put("tW", request.getTW());
            // 服务路径
            servicePath = serviceNormalPath + "genTWHash";
        }

        // 军官证hash
        if ("genJGHash".equals(type)) {
            // 检测参数
            request.checkJG();
            // 军官证
            dataMap.put("jG", request.getJG());
            // 服务路径
            servicePath = serviceNormalPath + "genJGHash";
        }

        // 护照hash
        if ("genHZHash".equals(type)) {
            // 检测参数
            request.checkHZ();
            // 护照
            dataMap.put("hZ", request.getHZ());
            // 服务路径
            servicePath = serviceNormalPath + "genHZHash";
        }

        // 信用代码hash
        if ("genCreditCodeHash".equals(type)) {
            // 检测参数
            request.checkCreditCode();
            // 法人信用代码
            dataMap.put("certificateSno", request.getCertificateSno());
            // 服务路径
            servicePath = serviceNormalPath + "genCreditCodeHash";
        }

        // 登录名hash
        if ("genLoginNoHash".equals(type)) {
            // 检测参数
            request.checkLgoinNo();
            // 登录名
            dataMap.put("loginNo", request.getLoginNo());
            // 服务路径
            servicePath = serviceNormalPath + "genLoginNoHash";
        }

        // 工商注册号hash
        if ("genGSHash".equals(type)) {
            // 检测参数
            request.checkGS();
            // 工商注册号
            dataMap.put("gS", request.getGS());
            // 服务路径
            servicePath = serviceNormalPath + "genGSHash";
        }

        // 工作人员系统账号hash
        if ("genStaffHash".equals(type)) {
            // 检测参数
            request.checkStaffNo();
            // 工作人员系统账号
            dataMap.put("staffNo", request.getStaffNo());
            // 单位组织机构代码
            dataMap.put("staffOrg", request.getStaffOrg());
            // 服务路径
            servicePath = serviceNormalPath + "genStaffHash";
        }

        // 证件号和手机号hash
        if ("genCertHashWithMobile".equals(type)) {
            // 检测参数
            request.checkCertHashWithMobile();
            // 手机号
            dataMap.put("mobile", request.getMobile());
            // 省份
            dataMap.put("province", request.getProvince());
            // 服务路径
            servicePath = serviceNormalPath + "genCertHashWithMobile";
        }

        // 证件号和邮箱hash
        if ("genCertHashWithMail".equals(type)) {
            // 检测参数
            request.checkCertHashWithMail();
            // 邮箱
            dataMap.put("email", request.getEmail());
            // 省份
            dataMap.put("province", request.getProvince());
            // 服务路径
            servicePath = serviceNormalPath + "genCertHashWithMail";
        }

        // 通用hash
        if ("genCommon".equals(type)) {
            // 检测参数
            request.checkInput();
            // 需要hash的信息
            dataMap.put("input", request.getCommon());
            // 服务路径
            servicePath = serviceNormalPath + "genCommon";
        }

        // 发送请求
        Result origRst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + servicePath, dataMap);

        // Each hash branch runs its check, adds its field(s) and sets servicePath to "/agent/"
        // plus the type name, so genMobileHash posts to AGENT_URL + "/agent/genMobileHash"; all
        // branches share "vl" 2.0, and the HashResult is returned without a deal step.
        return new HashResult(origRst);
    }

    /**
     * 证照信息同步
     *
     * @param type    同步类型
     * @param dataStr 数据
     */
    public static Result doSyncCommon(String type, String dataStr) throws TacsException {
        // An empty data string throws TacsException before the map is built or any request is
        // made.
        if (StringUtils.isEmpty(dataStr)) {
            throw new TacsException("同步数据为空");
        }

        // Unlike the other methods, the raw Result is returned as-is; it stays null if type is not
        // "na", "cp" or "sf".
        Result result = null;

        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        // All three sync kinds send the same data_str and "vl" 3.0; only the path differs.
        dataMap.put("data_str", dataStr);
        dataMap.put("vl", "3.0");

        // 自然人证照信息同步
        if ("na".equals(type)) {
            // "na" goes to the natural-person sync path, "cp" to the corp path and "sf" to the
            // staff path.
            result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/data/sync/natural", dataMap);
        }

        // 法人证照信息同步
        if ("cp".equals(type)) {
            result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/data/sync/corp", dataMap);
        }

        // 工作人员信息同步
        if ("sf".equals(type)) {
            result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/data/sync/staff", dataMap);
        }

        return result;
    }

    /**
     * 用户登录
     *
     * @param type    调用类型
     * @param request 信息
     * @return 调用结果
     * @throws TacsException 异常信息
     */
    public static UserResult doUserCommon(String type, UserRequest request) throws TacsException {
        // Null is returned for any type that none of the branches below names.
        UserResult result = null;

        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();

        // 获取用户令牌
        if ("getNaturalToken".equals(type)) {
            // 检测参数
            request.checkNaturalToken();

            // getNaturalToken sends certKey with authCode to AGENT_URL, while naBackLogin below
            // sends only certKey to TRUST_URL, and both parse the reply with dealToken.
            dataMap.put("certKey", request.getCertKey());
            dataMap.put("authCode", request.getAuthCode());

            dataMap.put("vl", "2.0");

            Result rst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getNaturalToken", dataMap);
            result = new UserResult(rst).dealToken(rst);
        }

        // 回调登录
        if ("naBackLogin".equals(type)) {
            // No check method is called for the callback login.
            dataMap.put("certKey", request.getCertKey());
            dataMap.put("vl", "2.0");

            Result rst = ClientUtil.req(Constants.ReqestUrl.TRUST_URL + "/agent/getNaturalToken", dataMap);

            result = new UserResult(rst).dealToken(rst);
        }

        // 注销用户
        if ("logout".equals(type)) {
            // 检测参数
            request.checkNLogoutParams();

            // logout runs the same checkNLogoutParams used by the QR-code and in/out-card
            // branches, and returns the UserResult without a deal step.
            dataMap.put("tokenSNO", request.getTokenSNO());
            dataMap.put("vl", "2.0");

            Result rst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/natrualLogout", dataMap);
            result = new UserResult(rst);
        }

        // 获取自然人认证二维码
        if ("getQrCode".equals(type)) {
            // 检测参数
            request.checkNLogoutParams();

            dataMap.put("tokenSNO", request.getTokenSNO());
            // businessType is fixed in code, not read from the request, so every QR-code request
            // sends the same value.
            dataMap.put("businessType", "10000");

            dataMap.put("vl", "2.0");

            Result rst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getQrCode", dataMap);

            result = new UserResult(rst).dealQrCode(rst);
        }

        // 检测实人二维码认证结果
        if ("checkQrCode".equals(type)) {
            // 检测参数
            request.checkNLogoutParams();

            // checkQrCode sends the same fields as getQrCode apart from businessType, and its
            // reply is read by dealRealLvl instead of dealQrCode.
            dataMap.put("tokenSNO", request.getTokenSNO());
            dataMap.put("vl", "2.0");

            Result rst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/checkQrCode", dataMap);
            result = new UserResult(rst).dealRealLvl(rst);
        }

        // 获取申请人进出境证件信息
        if ("getInOutCardInfo".equals(type)) {
            // 检测参数
            request.checkNLogoutParams();

            dataMap.put("tokenSNO", request.getTokenSNO());
            dataMap.put("vl", "2.0");

            Result rst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getInOutCardInfo", dataMap);
            result = new UserResult(rst).dealCardInfo(rst);
        }

        // 出入境实人认证
        if ("getInOutInfo".equals(type)) {
            // 检测参数
            request.checkNLogoutParams();

            dataMap.put("tokenSNO", request.getTokenSNO());
            // Only checkNLogoutParams runs before this branch, so the dates and id fields go out
            // as the request holds them.
            dataMap.put("effDate", request.getEffDate());
            dataMap.put("expDate", request.getExpDate());
            dataMap.put("idNumber", request.getIdNumber());
            dataMap.put("idType", request.getIdType());
            dataMap.put("vl", "2.0");

            Result rst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getInOutInfo", dataMap);
            result = new UserResult(rst).dealInOutInfo(rst);
        }

        // 获取用户证照信息和持照数量
        if ("certsInfoAndNum".equals(type)) {
            // 检测参数
            request.checkApplyProgress();

            // certsInfoAndNum, applyProgress and corrAll share checkApplyProgress but send
            // different fields: id type and number here, province in applyProgress, and only the
            // token in corrAll.
            dataMap.put("tokenSNO", request.getTokenSNO());
            dataMap.put("idType", request.getIdType());
            dataMap.put("idNumber", request.getIdNumber());

            dataMap.put("vl", "2.0");

            Result rst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/certsInfoAndNum", dataMap);
            result = new UserResult(rst).dealCertsInfoAndNum(rst);
        }

        // 获取用户办事进度
        if ("applyProgress".equals(type)) {
            // 检测参数
            request.checkApplyProgress();

            dataMap.put("tokenSNO", request.getTokenSNO());
            dataMap.put("province", request.getProvince());
            dataMap.put("vl", "2.0");

            Result rst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/applyProgress", dataMap);
            result = new UserResult(rst).dealApplyProgress(rst);

        }

        // 获取纠错信息
        if ("corrAll".equals(type)) {
            // 检测参数
            request.checkApplyProgress();

            dataMap.put("tokenSNO", request.getTokenSNO());
            dataMap.put("vl", "2.0");

            Result rst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/corrAll", dataMap);
            result = new UserResult(rst).dealCorrAll(rst);
        }

        // 用户激活
        if ("userActive".equals(type)) {
            // 检测参数
            request.checkUserActive();

            // userActive reads certKey and mobile after checkUserActive and returns the UserResult
            // without a deal step.
            dataMap.put("certKey", request.getCertKey());
            dataMap.put("mobile", request.getMobile());
            dataMap.put("vl", "2.0");

            Result rst = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/userActive", dataMap);
            result = new UserResult(rst);
        }

        return result;
    }

    /**
     * 自然人信息查询
     *
     * @param requestList 参数
     * @return 查询结果
     */
    public static NaturalQueryResult doFindNa(List<NaturalQueryRequest> requestList) throws TacsException {
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();

        // 数据处理
        dataMap.put("jason", JSON.toJSONString(requestList));
        // The whole request list is serialised with fastjson into the single "jason" field, so any
        // number of queries go out in one call.
        dataMap.put("vl", "3.0");

        // 发送请求
        Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/resourceShare/resourceShareBasicIn", dataMap);
        NaturalQueryResult orvResult = new NaturalQueryResult(result);
        // dealData parses the same Result the NaturalQueryResult was built from, and its return
        // value is what the caller receives.
        return orvResult.dealData(result);
    }

    /**
     * 企业信息查询
     *
     * @param request 查询参数
     * @return 查询结果
     */
    public static EnterpriseQueryResult doFindCp(EnterpriseRequest request) throws TacsException {

        // 发送请求
        Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/res/corp/getCorpInfo",
                getCorpJason(request));
        // getCorpJason runs the request's checkParams and builds the map, so a failed check throws
        // before the request is sent.
        EnterpriseQueryResult orvResult = new EnterpriseQueryResult(result);
        return orvResult.dealData(result);
    }

    /**
     * 国家发改委查询
     * @param codeType 信息类型
     * @param code     查询代码
     * @return 查询结果
     * @throws TacsException 异常
     */
    public static gov.valbenix.iam.data.response.CorpResult doGetCorpInfo(CorpCodeType codeType, String code)
            throws TacsException {

        // Converts the enum to the literal the server expects: CorpCodeType.credcode becomes
        // "credcode", entname becomes "entname", regcode becomes "regcode".
        String type = null;
        if (codeType == CorpCodeType.credcode) {
            type = "credcode";
        } else if (codeType == CorpCodeType.entname) {
            type = "entname";
        } else if (codeType == CorpCodeType.regcode) {
            type = "regcode";
        }

        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        // 单位名称或社会信用代码或工商注册号(必填)
        dataMap.put("code", code);
        // 信息类型，entname：单位名称，credcode：社会信用代码，regcode：工商注册号
        dataMap.put("codeType", type);
        // The reply is wrapped in the data-package CorpResult, written fully qualified because the
        // corp-package CorpResult is the one imported.
        dataMap.put("vl", "2.0");
        // 发送请求
        Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL
                + "/rest/1.0/res/resourceShareNdrc/resourceShareNDRC", dataMap);
        gov.valbenix.iam.data.response.CorpResult orvResult = new gov.valbenix.iam.data.response.CorpResult(result);
        // dealData on that wrapper produces the returned object.
        return orvResult.dealData(result);
    }

    /***
     * 进行实名认证
     *
     * @param type    认证类型
     * @param request 认证信息
     * @return 返回认证结果
     */
    public static RealResult doRealCommon(String type, NaturalRequest request) throws TacsException {
        // Null is returned when type names none of the six branches below.
        RealResult realResult = null;
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();

        // 简单人包认证
        if ("simple".equals(type)) {
            // 检测参数
            request.checkNormalParams();

            // simple sends name, certificate number and validity dates with tracsSNO;
            // simpleWithPic adds the picture fields to the same set.
            dataMap.put("user_name", request.getUserName());
            dataMap.put("cert_no", request.getCertNo());
            dataMap.put("eff_date", request.getEffDate());
            dataMap.put("exp_date", request.getExpDate());
            dataMap.put("tracsSNO", request.getTracsSNO());
            dataMap.put("vl", "3.0");

            Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/simplePattern", dataMap);
            realResult = new RealResult(result);
            realResult = realResult.dealData(result);
        }

        // 简单认证带照片
        if ("simpleWithPic".equals(type)) {
            // 检测参数
            request.checkPictureParams();

            dataMap.put("user_name", request.getUserName());
            dataMap.put("cert_no", request.getCertNo());
            dataMap.put("eff_date", request.getEffDate());
            dataMap.put("exp_date", request.getExpDate());
            dataMap.put("picture_controls_version", request.getPictureControlsVersion());
            dataMap.put("picture", request.getPictureFile());
            dataMap.put("tracsSNO", request.getTracsSNO());
            dataMap.put("vl", "3.0");

            Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/simplePatternWithPicture", dataMap);
            realResult = new RealResult(result);
            realResult = realResult.dealData(result);
        }

        // 获取sn
        if ("getSn".equals(type)) {
            // 检测参数
            request.checkStreamParams();

            // getSn posts the two control versions to "/agent/getStreamNum"; simpleWithPicAndDn
            // below sends a stream_num read from the request along with a dn.
            dataMap.put("picture_controls_version", request.getPictureControlsVersion());
            dataMap.put("idcard_controls_version", request.getIdCardControlsVersion());
            dataMap.put("vl", "3.0");

            Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/getStreamNum", dataMap);
            realResult = new RealResult(result);
            realResult = realResult.dealData(result);
        }

        // 带dn的实人认证
        if ("simpleWithPicAndDn".equals(type)) {
            // 检测参数
            request.checkDnParams();

            dataMap.put("user_name", request.getUserName());
            dataMap.put("cert_no", request.getCertNo());
            dataMap.put("eff_date", request.getEffDate());
            dataMap.put("exp_date", request.getExpDate());
            dataMap.put("picture_controls_version", request.getPictureControlsVersion());
            dataMap.put("idcard_controls_version", request.getIdCardControlsVersion());
            dataMap.put("dn", request.getDn());
            // The DN branch sends no tracsSNO, unlike the simple and simpleWithPic branches.
            dataMap.put("stream_num", request.getStreamNum());
            dataMap.put("picture", request.getPictureFile());
            dataMap.put("vl", "3.0");

            Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/simplePatternWithDN", dataMap);
            realResult = new RealResult(result);
            realResult = realResult.dealData(result);
        }

        // 简单包含二要素认证
        if ("simpleTwo".equals(type)) {
            // 检测参数
            request.checkNormalTwoParams();

            // The two-factor branches send only name and certificate number, with no validity
            // dates; simpleTwoWithPic adds the picture fields.
            dataMap.put("user_name", request.getUserName());
            dataMap.put("cert_no", request.getCertNo());
            dataMap.put("vl", "3.0");

            Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/simpleTwoPattern", dataMap);
            realResult = new RealResult(result);
            realResult = realResult.dealData(result);
        }

        // 简单包二要素带照片
        if ("simpleTwoWithPic".equals(type)) {
            // 检测参数
            request.checkTwoPictureParams();

            dataMap.put("user_name", request.getUserName());
            dataMap.put("cert_no", request.getCertNo());
            dataMap.put("picture_controls_version", request.getPictureControlsVersion());
            dataMap.put("picture", request.getPictureFile());
            dataMap.put("vl", "3.0");

            Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/agent/simpleTwoPatternWithPicture",
                    dataMap);
            realResult = new RealResult(result);
            // Every branch in this method ends the same way: wrap the Result in a RealResult, then
            // replace it with what dealData returns.
            realResult = realResult.dealData(result);
        }
        // Holds the matched branch's parsed result, or null.
        return realResult;
    }

    /**
     * 法人信息校验
     *
     * @return 返回校验结果
     */
    public static EnterpriseResult doCorpRealCommon(EnterpriseRequest request) throws TacsException {

        // Same getCorpJason payload as doFindCp, sent to the verify path instead of the query
        // path.
        Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/res/corp/verifyCorpInfo",
                getCorpJason(request));

        EnterpriseResult orvResult = new EnterpriseResult(result);
        // dealData parses the reply into the returned EnterpriseResult.
        return orvResult.dealData(result);
    }

    /**
     * 法人信息系统校验
     *
     * @return 返回校验结果
     */
    public static EnterpriseResult doCorpRealCommon_4(EnterpriseRequest request) throws TacsException {
        // Sends only these four fields on top of the defaults, with no check method and no "vl"
        // added here.
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        dataMap.put("entName", request.getEntName());
        dataMap.put("uniscId", request.getUniscId());
        dataMap.put("name", request.getName());
        dataMap.put("certNo", request.getCertNo());
        Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/res/corp/companySysCheck", dataMap);

        EnterpriseResult orvResult = new EnterpriseResult(result);
        // Returned straight after construction, with no dealData step, unlike doCorpRealCommon.
        return orvResult;
    }

    /**
     * 组合法人请求参数
     *
     * @param request 上送信息
     * @return 整合后的请求参数
     * @throws TacsException 参数校验异常
     */
    private static Map<String, String> getCorpJason(EnterpriseRequest request) throws TacsException {
        // 检测参数
        request.checkParams();
        // checkParams runs first, so a request that fails it throws before any map is built.
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        // 组合法人请求参数
        Map<String, String> jasonMap = new HashMap<String, String>();
        // 企业名称
        jasonMap.put("entname", request.getEntName());
        // 统一社会信用代码
        jasonMap.put("uniscid", request.getUniscId());
        // 注册号
        jasonMap.put("regno", request.getRegno());
        // 企业（机构）类型
        jasonMap.put("enttypeCn", request.getEnttypeCn());
        // 注册资本（金）
        jasonMap.put("regcap", request.getRegcap());
        // 币种
        jasonMap.put("regcapcurCn", request.getRegcapcurCn());
        // 成立日期
        jasonMap.put("estdate", request.getEstdate());
        // 核准日期
        jasonMap.put("apprdate", request.getApprdate());
        // 登记状态
        jasonMap.put("regstateCn", request.getRegstateCn());
        // 登记机关
        jasonMap.put("regorgCn", request.getRegorgCn());
        // 经营期限自
        jasonMap.put("opfrom", request.getOpfrom());
        // 经营期限至
        jasonMap.put("opto", request.getOpto());
        // dom is copied like the fields around it, from getDom().
        jasonMap.put("dom", request.getDom());
        // 经营范围
        jasonMap.put("opscope", request.getOpscope());
        // "vl" and the serialised map are the only entries added to the defaults; fastjson leaves
        // out map entries whose value is null by default, so unset fields do not appear in the
        // JSON.
        dataMap.put("vl", "2.0");
        dataMap.put("jason", JSON.toJSONString(jasonMap));
        // Returned to doFindCp and doCorpRealCommon, which send it unchanged.
        return dataMap;
    }

    /**
     * 自然人实名校验
     *
     * @param requestList 上送信息
     * @return 校验结果
     */
    public static NaturalVerifyResult verifyNaturalInfo(List<NaturalVerifyRequest> requestList) throws TacsException {
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        // The whole verification list goes out as one JSON array in the "jason" field, as in
        // doFindNa.
        dataMap.put("jason", JSON.toJSONString(requestList));
        dataMap.put("vl", "3.0");

        // 发送请求
        Result result = ClientUtil.req(
                Constants.ReqestUrl.AGENT_URL + "/rest/1.0/resourceShare/resourceShareRealName", dataMap);

        NaturalVerifyResult orvResult = new NaturalVerifyResult(result);
        // dealData on the NaturalVerifyResult supplies the returned value.
        return orvResult.dealData(result);
    }

    /**
     * 事业单位信息查询
     * @param ssxx 查询信息
     * @return 查询结果
     * @throws TacsException 异常
     */
    public static SydwResult dosSydwCheck(String ssxx) throws TacsException {
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        // ssxx is sent as given, with no validation in this method.
        dataMap.put("ssxx", ssxx);
        dataMap.put("vl", "2.0");

        // 发送请求
        Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/res/corp/getSydwCorpInfo", dataMap);

        SydwResult orvResult = new SydwResult(result);
        // The reply is parsed with dealSydw rather than dealData.
        return orvResult.dealSydw(result);
    }

    /**
     * 国家发改委校验
     * @param entName  单位名称
     * @param code     代码
     * @param legalPer 法定代表人
     * @return 校验结果
     * @throws TacsException 异常
     */
    public static Result checkNDRC(String entName, String code, String legalPer) throws TacsException {

        // Returns the raw Result with no typed wrapper; checkSydwCorpInfo below sends the same
        // three fields to a different path.
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        dataMap.put("entname", entName);
        dataMap.put("code", code);
        dataMap.put("legalper", legalPer);
        dataMap.put("vl", "2.0");

        Result rst2 = ClientUtil.req(
                Constants.ReqestUrl.AGENT_URL + "/rest/1.0/resourceShareNdrc/resourceShareCheckNDRC", dataMap);

        return rst2;
    }

    /**
     * 事业单位信息校验
     * @param entName  单位名称
     * @param code     代码
     * @param legalPer 法定代表人
     * @return 校验结果
     * @throws TacsException 异常
     */
    public static Result checkSydwCorpInfo(String entName, String code, String legalPer) throws TacsException {
        // Same entname, code and legalper fields as checkNDRC, posted to the corp path for the
        // unit check.
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        dataMap.put("entname", entName);
        dataMap.put("code", code);
        dataMap.put("legalper", legalPer);
        dataMap.put("vl", "2.0");

        Result rst2 = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/res/corp/checkSydwCorpInfo", dataMap);

        return rst2;
    }

    /**
     * 人社核验
     * @param type    核验类型
     * @param request 核验信息
     * @return 核验结果
     */
    public static RealResult doRs(String type, NaturalRequest request) throws TacsException {
        // None of these branches calls a check method or adds "vl"; null is returned when type is
        // not "two", "pic" or "card".
        RealResult realResult = null;
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();

        // 二要素认证
        if ("two".equals(type)) {
            // The field names here are camel-case (userName, certNo), unlike the snake-case
            // user_name and cert_no sent by doRealCommon.
            dataMap.put("userName", request.getUserName());
            dataMap.put("certNo", request.getCertNo());

            Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/res/mollss/realNameMolss",
                    dataMap);
            realResult = new RealResult(result);
            realResult = realResult.dealData(result);
        }

        // 采集人像并核查
        if ("pic".equals(type)) {
            dataMap.put("userName", request.getUserName());
            dataMap.put("certNo", request.getCertNo());
            dataMap.put("pictureFile", request.getPictureFile());
            dataMap.put("picType", request.getPicType());
            // The photo branch also sends picType and areaCode; the card branch below sends only
            // cardNo and areaCode.
            dataMap.put("areaCode", request.getAreaCode());

            Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/res/mollss/realPeopleMolss",
                    dataMap);
            realResult = new RealResult(result);
            realResult = realResult.dealData(result);
        }

        // 社保卡核查
        if ("card".equals(type)) {
            dataMap.put("cardNo", request.getCardNo());
            dataMap.put("areaCode", request.getAreaCode());

            Result result = ClientUtil.req(Constants.ReqestUrl.AGENT_URL + "/rest/1.0/res/mollss/realCardMolss",
                    dataMap);
            realResult = new RealResult(result);
            realResult = realResult.dealData(result);
        }
        // Holds the dealData output of the matched branch, or null.
        return realResult;
    }

    /**
     * 心跳
     *
     * @return 心跳结果
     */
    public static HeartResult doHeartBeat() throws TacsException {
        // The heartbeat is the only call here that sends "vl" 1.0.
        Map<String, String> dataMap = TacsHttpClient.getDefaultParam();
        dataMap.put("vl", "1.0");

        // Posts to HEART_URL rather than AGENT_URL and wraps the reply in a HeartResult with no
        // deal step.
        Result result = ClientUtil.req(Constants.ReqestUrl.HEART_URL + "/heart", dataMap);
        return new HeartResult(result);
    }
}
