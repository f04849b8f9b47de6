/*
 * Holds the fields of a natural-person user request and offers one validation method per
 * operation. The operations cover login, registration, password and mobile changes, third-party
 * logins, portrait and token steps, and authorization queries. Lombok's @Data generates the
 * accessors, so a caller fills the object and then calls the check for the operation it handles.
 * Each check reads only the fields that operation needs and throws TacsException at the first
 * failing field. A method that does not throw returns true, so its boolean result is never false.
 * The ID-card and mobile regex steps are repeated in several checks, and whether a blank field is
 * skipped or rejected differs per method.
 */
package gov.valbenix.iam.user.request;

import gov.valbenix.iam.comm.CommonUtils;
import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.exception.TacsException;
import lombok.Data;

import java.io.Serializable;

/**
 * 登录请求参数
 */
@Data
public class UserRequest implements Serializable{

    /**
     * A fixed serialVersionUID keeps Java serialization from deriving one from the class shape, so
     * Lombok-generated accessors or field edits leave it unchanged.
     */
    private static final long serialVersionUID = 3496903159778597340L;
    /**
     * 身份证号
     */
    private String certNO;
    /**
     * 协议类型
     */
    private String proType;
    /**
     * 微信用户标识
     */
    private String wxUserId;
    /**
     * 支付宝标识
     */
    private String zfbUserId;
    /**
     * 身份证hash
     */
    private String certKey;
    /**
     * 新密码
     */
    private String newUserPwd;
    /**
     * 老密码
     */
    private String oldUserPwd;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 用户名称
     */
    private String userNO;
    /**
     * 用户密码
     */
    private String userPwd;
    /**
     * 验证码
     */
    private String code;
    /**
     * hf用户id
     */
    private String hfUserId;

    /**
     * 人像控件版本号
     */
    private String pictureControlsVersion;
    /**
     * 人像图片
     */
    private String pictureFile;
    /**
     * 自然人user
     */
    private NaturalUser user;
    /**
     * 被授权用户名
     */
    private String agenterLoginNo;
    /**
     * 姓名
     */
    private String userName;
    /**
     * 证件有效开始日期
     */
    private String certEffDate;
    /**
     * 证件有效结束日期
     */
    private String certExpDate;
    //安卓数据使用
    private String dn;
    /**
     * A flow number sent alongside dn; only the two DN checks require it.
     */
    private String streamNum;
    /**
     * The token number; the logout, password-change, mobile-change, simple-pattern, portrait,
     * second-auth and apply-progress checks all require it.
     */
    private String tokenSNO;
    /**
     * 身份证控件版本号
     */
    private String idCardControlsVersion;
    private String type;
    /**
     * Paired with certKey; both must be present for checkNaturalToken to pass.
     */
    private String authCode;
    private String qrid;
    /**
     * 证件生效日期
     */
    private String effDate;
    /**
     * 证件到期有效日
     */
    private String expDate;
    /**
     * 证件号
     */
    private String idNumber;
    /**
     * 证件类型
     */
    private String idType;
    /**
     * 归属省份
     */
    private String province;
    
    /**
     * 用户信息
     */
    private UserInfo  userInfo;
    /**
     * 校验用户名登录参数
     */
    public boolean checkLoginParams() throws TacsException{
        // Only the user name is required here, while checkNLParams also demands userPwd.
        if(StringUtils.isEmpty(userNO)){
            throw new TacsException("用户名为空");
        }
        return true;
    }

    /**
     * 校验自然人用户注册参数
     */
    public boolean checkRegisterParams() throws TacsException {
        // Each regex step assigns this before it is read, so no initial value is needed.
        boolean regExForStr;
        // certNO is optional for registration. An empty value skips the check, while a non-empty
        // one must match the 18-character pattern: a non-zero digit plus five digits, a year
        // starting 18, 19 or 2x/3x, month 01–12, a day allowed by the day group (01–31), three
        // digits, then a digit or X/x.
        if(!StringUtils.isEmpty(certNO)){
            try {
                regExForStr = CommonUtils.regExForStr("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$", certNO);
            } catch (Exception e) {
                e.printStackTrace();
                throw new TacsException("身份证号格式不正确");
            }
            if(!regExForStr){
                throw new TacsException("身份证号格式不正确");
            }
        }
        // Mobile is mandatory here, and the empty test runs first so the regex only ever sees a
        // non-empty value.
        if(StringUtils.isEmpty(mobile)){
            throw new TacsException("手机号为空");
        }
        try {
            // Eleven digits: a leading 1, a second digit from 3 to 9, then nine more. For example,
            // 13912345678 matches, 12912345678 fails at the second digit, and a ten-digit number
            // fails the {9} count.
            regExForStr = CommonUtils.regExForStr("^1[3-9][0-9]{9}$", mobile);
        } catch (Exception e) {
            e.printStackTrace();
            throw new TacsException("手机号格式不正确");
        }
        if(!regExForStr){
            throw new TacsException("手机号格式不正确");
        }

        // Reached only when every present field has passed its check.
        return true;
    }

    /**
     * 校验自然人找回密码参数
     */
    public boolean checkFPMParams() throws TacsException {
        boolean regExForStr;
        // Password recovery repeats the registration steps: the ID number is format-checked only
        // if present, and the mobile is required and format-checked.
        if(!StringUtils.isEmpty(certNO)){
        	try {
                regExForStr = CommonUtils.regExForStr("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$", certNO);
            } catch (Exception e) {
                e.printStackTrace();
                throw new TacsException("身份证号格式不正确");
            }
            if(!regExForStr){
                throw new TacsException("身份证号格式不正确");
            }
        }
        // Unlike checkNRPParams and checkUpdateNaturalParams, an empty mobile is rejected here
        // rather than skipped.
        if(StringUtils.isEmpty(mobile)){
            throw new TacsException("手机号为空");
        }
        
        try {
            regExForStr = CommonUtils.regExForStr("^1[3-9][0-9]{9}$", mobile);
        } catch (Exception e) {
            e.printStackTrace();
            throw new TacsException("手机号格式不正确");
        }
        if(!regExForStr){
            throw new TacsException("手机号格式不正确");
        }


        return true;
    }

    /**
     * Uses the same two patterns as checkRegisterParams, but both fields are optional. Each is
     * validated only when non-empty, so a request with neither certNO nor mobile passes.
     */
    public boolean checkNRPParams() throws TacsException {
        boolean regExForStr;
        if(!StringUtils.isEmpty(certNO)){
            try {
                regExForStr = CommonUtils.regExForStr("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$", certNO);
            } catch (Exception e) {
                e.printStackTrace();
                throw new TacsException("身份证号格式不正确");
            }
            if(!regExForStr){
                throw new TacsException("身份证号格式不正确");
            }
        }

        // The empty test wraps the whole mobile step, so a blank mobile skips the format check
        // instead of failing it.
        if(!StringUtils.isEmpty(mobile)){
            try {
                regExForStr = CommonUtils.regExForStr("^1[3-9][0-9]{9}$", mobile);
            } catch (Exception e) {
                e.printStackTrace();
                throw new TacsException("手机号格式不正确");
            }
            if(!regExForStr){
                throw new TacsException("手机号格式不正确");
            }
        }

        return true;
    }

    /**
     * 校验自然人注册参数
     */
    public boolean checkNaturalRegisterParams() throws TacsException {
        boolean regExForStr;

        // Validates the nested user object, not this request's own certNO or mobile, so user must
        // be set before this call.
        if(!StringUtils.isEmpty(user.getCertNo())){
            try {
                regExForStr = CommonUtils.regExForStr("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$", user.getCertNo());
            } catch (Exception e) {
                e.printStackTrace();
                throw new TacsException("身份证号格式不正确");
            }
            if(!regExForStr){
                throw new TacsException("身份证号格式不正确");
            }
        }
        // The mobile on the nested user is optional, but when given it must match the eleven-digit
        // pattern.
        if(!StringUtils.isEmpty(user.getUserMobile())){
            try {
                regExForStr = CommonUtils.regExForStr("^1[3-9][0-9]{9}$", user.getUserMobile());
            } catch (Exception e) {
                e.printStackTrace();
                throw new TacsException("手机号格式不正确");
            }
            if(!regExForStr){
                throw new TacsException("手机号格式不正确");
            }
        }
        // The remaining NaturalUser fields are all mandatory and are tested in this order, so the
        // message names the first missing one. Only the certificate dates are checked for
        // presence, not for format.
        if(StringUtils.isEmpty(user.getUserName())){
            throw new TacsException("姓名为空");
        }
        if(StringUtils.isEmpty(user.getCertType())){
            throw new TacsException("证件类型为空");
        }
        if(StringUtils.isEmpty(user.getUserRealLvl())){
            throw new TacsException("实名等级为空");
        }
        if(StringUtils.isEmpty(user.getLoginPwd())){
            throw new TacsException("用户密码为空");
        }
        if(StringUtils.isEmpty(user.getCertEffDate())){
            throw new TacsException("身份证有效开始日期为空");
        }
        if(StringUtils.isEmpty(user.getCertExpDate())){
            throw new TacsException("身份证有效结束日期为空");
        }
        if(StringUtils.isEmpty(user.getLoginNo())){
            throw new TacsException("用户名为空");
        }
        return true;
    }

    /**
     * 校验自然人修改个人信息提交请求
     */
    public boolean checkUpdateNaturalParams() throws TacsException {
        boolean regExForStr;
        // Profile updates treat both ID number and mobile as optional, exactly as checkNRPParams
        // does.
        if(!StringUtils.isEmpty(certNO)){
            try {
                regExForStr = CommonUtils.regExForStr("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$", certNO);
            } catch (Exception e) {
                e.printStackTrace();
                throw new TacsException("身份证号格式不正确");
            }
            if(!regExForStr){
                throw new TacsException("身份证号格式不正确");
            }
        }
        if(!StringUtils.isEmpty(mobile)){
            try {
                regExForStr = CommonUtils.regExForStr("^1[3-9][0-9]{9}$", mobile);
            } catch (Exception e) {
                e.printStackTrace();
                throw new TacsException("手机号格式不正确");
            }
            if(!regExForStr){
                throw new TacsException("手机号格式不正确");
            }
        }

        return true;
    }

    /**
     * 校验自然人用户名登录提交请求
     */
    public boolean checkNLParams() throws TacsException {
        // Username login requires both userNO and userPwd. Only their presence is checked, not
        // their format.
        if(StringUtils.isEmpty(userNO)){
            throw new TacsException("用户名为空");
        }
        if(StringUtils.isEmpty(userPwd)){
            throw new TacsException("用户密码为空");
        }
        return true;
    }

    /**
     * 校验自然人用户令牌与密码提交请求
     */
    public boolean checkNaturalUserPwd() throws TacsException {
        // The token must be present before the password is examined.
        if(StringUtils.isEmpty(tokenSNO)){
            throw new TacsException("令牌号为空");
        }
        if(StringUtils.isEmpty(userPwd)){
            throw new TacsException("用户密码为空");
        }
        return true;
    }

    /**
     * 校验自然人登出提交请求
     */
    public boolean checkNLogoutParams() throws TacsException {
        // Logout needs only the token.
        if(StringUtils.isEmpty(tokenSNO)){
            throw new TacsException("令牌号为空");
        }
        return true;
    }

    /**
     * 校验自然人用户修改密码请求
     */
    public boolean checkUpdatePwdParams() throws TacsException {
        // The new password is checked before the old one, so when both are missing the error
        // reports the new password.
        if(StringUtils.isEmpty(tokenSNO)){
            throw new TacsException("令牌号为空");
        }
        if(StringUtils.isEmpty(newUserPwd)){
            throw new TacsException("用户密码为空");
        }
        if(StringUtils.isEmpty(oldUserPwd)){
            throw new TacsException("原密码为空");
        }
        return true;
    }

    /**
     * 校验自然人用户找回密码提交请求
     */
    public boolean checkReGetPwdParams() throws TacsException {
        // Reset by ID hash requires certKey, userPwd and mobile. None of these is format-checked
        // here, unlike the regex steps in checkFPMParams.
        if(StringUtils.isEmpty(certKey)){
            throw new TacsException("身份证hash为空");
        }
        if(StringUtils.isEmpty(userPwd)){
            throw new TacsException("用户密码为空");
        }
        if(StringUtils.isEmpty(mobile)){
            throw new TacsException("手机号为空");
        }
        return true;
    }

    /**
     * 校验自然人用户获取token提交请求
     */
    public boolean checkNaturalToken() throws TacsException {
        // certKey is tested before authCode.
        if(StringUtils.isEmpty(certKey)){
            throw new TacsException("身份证hash为空");
        }
        if(StringUtils.isEmpty(authCode)){
            throw new TacsException("认证授权码为空");
        }
        return true;
    }

    /**
     * 校验自然人用户更新手机号提交请求
     */
    public boolean checkUpdateMobileParams() throws TacsException {
        // The mobile must be present, but its format is not validated in this method.
        if(StringUtils.isEmpty(tokenSNO)){
            throw new TacsException("令牌号为空");
        }
        if(StringUtils.isEmpty(mobile)){
            throw new TacsException("手机号为空");
        }
        return true;
    }

    /**
     * 校验自然人微信登录提交请求
     */
    public boolean checknaturalUserWXLogin() throws TacsException {
        // WeChat login needs only wxUserId; no other field is read.
        if(StringUtils.isEmpty(wxUserId)){
            throw new TacsException("微信用户ID为空");
        }
        return true;
    }

    /**
     * 校验自然人支付宝登录提交请求
     */
    public boolean checkNaturalUserZFBLogin() throws TacsException {
        // Alipay login needs only zfbUserId.
        if(StringUtils.isEmpty(zfbUserId)){
            throw new TacsException("支付宝用户ID为空");
        }
        return true;
    }

    /**
     * 校验自然人hf登录提交请求
     */
    public boolean checkNaturalUserHFLogin() throws TacsException {
        // This login needs only hfUserId.
        if(StringUtils.isEmpty(hfUserId)){
            throw new TacsException("支付宝用户ID为空");
        }
        return true;
    }

    /**
     * 校验协议类型服务
     */
    public boolean checkProType() throws TacsException {
        // Only presence is tested; no set of allowed proType values is checked here.
        if(StringUtils.isEmpty(proType)){
            throw new TacsException("协议类型为空");
        }
        return true;
    }

    /**
     * 校验用户用户登录获取令牌信息
     */
    public boolean checkNaturalLoginInWithPicture() throws TacsException {
        // Portrait login identifies the user by certKey, whereas the next method uses tokenSNO
        // with the same two portrait fields.
        if(StringUtils.isEmpty(certKey)){
            throw new TacsException("身份证hash为空");
        }
        if(StringUtils.isEmpty(pictureControlsVersion)){
            throw new TacsException("人像控件版本号为空");
        }
        if(StringUtils.isEmpty(pictureFile)){
            throw new TacsException("人像图片为空");
        }
        return true;
    }

    /**
     * 校验用户用户登录获取令牌信息
     */
    public boolean checkNaturalSimplePatternWithPicture() throws TacsException {
        // Same portrait fields as the certKey variant, but the user is identified by token.
        if(StringUtils.isEmpty(tokenSNO)){
            throw new TacsException("令牌号为空");
        }
        if(StringUtils.isEmpty(pictureControlsVersion)){
            throw new TacsException("人像控件版本号为空");
        }
        if(StringUtils.isEmpty(pictureFile)){
            throw new TacsException("人像图片为空");
        }
        return true;
    }

    /**
     * 校验安卓用户用户登录获取令牌信息
     */
    public boolean checkNaturalSimplePatternWithDN() throws TacsException {
        // The Android variant adds dn and streamNum to the portrait fields, checks dn first and
        // tokenSNO last, and returns the first failure in that order.
        if(StringUtils.isEmpty(dn)){
            throw new TacsException("dn数据为空");
        }
        if(StringUtils.isEmpty(pictureControlsVersion)){
            throw new TacsException("人像控件版本号为空");
        }
        if(StringUtils.isEmpty(pictureFile)){
            throw new TacsException("人像图片为空");
        }
        if(StringUtils.isEmpty(streamNum)){
            throw new TacsException("流水号为空");
        }
        if(StringUtils.isEmpty(tokenSNO)){
            throw new TacsException("令牌号为空");
        }
        return true;
    }


    /**
     * 校验用户二次认证获取令牌信息
     */
    public boolean checkNaturalSecondAuthWithPicture() throws TacsException {
        // Second authentication with a portrait requires the same fields as
        // checkNaturalSimplePatternWithPicture.
        if(StringUtils.isEmpty(tokenSNO)){
            throw new TacsException("令牌号为空");
        }
        if(StringUtils.isEmpty(pictureControlsVersion)){
            throw new TacsException("人像控件版本号为空");
        }
        if(StringUtils.isEmpty(pictureFile)){
            throw new TacsException("人像图片为空");
        }
        return true;
    }

    /**
     * 校验用户二次认证获取令牌信息
     */
    public boolean checkNaturalSecondAuthWithDN() throws TacsException {
        // Same field set and order as checkNaturalSimplePatternWithDN.
        if(StringUtils.isEmpty(dn)){
            throw new TacsException("dn数据为空");
        }
        if(StringUtils.isEmpty(pictureControlsVersion)){
            throw new TacsException("人像控件版本号为空");
        }
        if(StringUtils.isEmpty(pictureFile)){
            throw new TacsException("人像图片为空");
        }
        if(StringUtils.isEmpty(streamNum)){
            throw new TacsException("流水号为空");
        }
        if(StringUtils.isEmpty(tokenSNO)){
            throw new TacsException("令牌号为空");
        }
        return true;
    }
    /**
     * 查询无需本人确认的授权信息
     */
    public boolean checkQueryAuthorizationsNoConfirm() throws TacsException{
        // Both authorization queries below require only certKey.
        if(StringUtils.isEmpty(certKey)){
            throw new TacsException("身份证hash为空");
        }
        return true;
    }
    /**
     * 查询需本人确认的授权信息
     */
    public boolean checkQueryAuthorizationsConfirmed() throws TacsException{
        // Identical to the no-confirm query check.
        if(StringUtils.isEmpty(certKey)){
            throw new TacsException("身份证hash为空");
        }
        return true;
    }

    /**
     * 确认授权
     */
    public boolean checkConfirmationAuthorization() throws TacsException{
        // Confirming an authorization needs both the ID hash and the authorized login name.
        if(StringUtils.isEmpty(certKey)){
            throw new TacsException("身份证hash为空");
        }
        if(StringUtils.isEmpty(agenterLoginNo)){
            throw new TacsException("被授权用户名为空");
        }
        return true;
    }

    /**
     * 申请进度查询
     */
    public boolean checkApplyProgress() throws TacsException{
        // A progress query needs only the token.
        if(StringUtils.isEmpty(tokenSNO)){
            throw new TacsException("令牌号为空");
        }
        return true;
    }

    /**
     * 校验自然人注册验证提交请求
     */
    public boolean checkUserActive() throws TacsException {
        // The error message calls certKey the user identification number, though the same field is
        // described as the ID hash elsewhere.
        if(StringUtils.isEmpty(certKey)){
            throw new TacsException("用户标识号为空");
        }
        if(StringUtils.isEmpty(mobile)){
            throw new TacsException("手机号为空");
        }
        return true;
    }

    /**
     * 校验自然人用户获取简式令牌信息
     */
    public boolean checkNaturalSimplePattern() throws TacsException {
        // All five fields are mandatory, but only presence is tested. certNO is not run through
        // the ID pattern here, and the dates are not parsed.
        if(StringUtils.isEmpty(tokenSNO)){
            throw new TacsException("令牌号为空");
        }
        if(StringUtils.isEmpty(userName)){
            throw new TacsException("姓名为空");
        }
        if(StringUtils.isEmpty(certNO)){
            throw new TacsException("身份证号为空");
        }
        if(StringUtils.isEmpty(certEffDate)){
            throw new TacsException("身份证有效开始日期为空");
        }
        if(StringUtils.isEmpty(certExpDate)){
            throw new TacsException("身份证有效结束日期为空");
        }
        return true;
    }
}
