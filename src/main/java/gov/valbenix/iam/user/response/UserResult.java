/*
 * Wraps a generic Result from a user-service call and turns its JSON resultData string into typed
 * fields. The constructor copies the status code, message and service serial number, then the
 * caller chains a deal method on the same Result, and each deal method returns this. Each deal
 * method skips parsing when resultData is empty, so the matching field stays null while the status
 * fields still describe the call.
 */
package gov.valbenix.iam.user.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import gov.valbenix.iam.auth.response.Token;
import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.response.Result;
import gov.valbenix.iam.user.request.Agent;
import gov.valbenix.iam.user.request.NaturalUser;
import gov.valbenix.iam.user.request.UserInfo;

import lombok.Data;

import java.util.List;

@Data
public class UserResult extends Result {

    private static final long serialVersionUID = 77453182040867073L;
    private QrCode qrCode;
    private String realLvl ;
    private UserInfo userInfo;
    private String code;
    private String msg;
    private String realLevel;
    private String proHtml;
    private List<Agent> agents;
    private Token token;
    private NaturalUser user;
    private CardInfo cardInfo;
    private InOutInfo exitInfo;
    private DownloadCode downloadCode;
    private CertsInfoAndNum certsInfoAndNum;
    private ApplyProgressData applyResultData;
    private CorrAll corrAll;

    /**
     * Only code, msg and serviceSn are copied here; resultData is read later by whichever deal
     * method the caller picks, so a bare construction carries no payload.
     */
    public UserResult(Result result){
        this.code = result.getCode();
        this.msg = result.getMsg();
        this.serviceSn = result.getServiceSn();
    }

    /**
     * Maps the whole resultData object onto Token, so fields absent from the JSON stay at their
     * defaults.
     */
    public UserResult dealToken(Result result){
        if (StringUtils.isNotEmpty(result.getResultData())){
            this.setToken(JSON.parseObject(result.getResultData(),Token.class));
        }
        return this;
    }
    /**
     * Reads a nested layout: the qrCode and downloadCode keys each hold their own object, which is
     * re-serialized with getString and parsed into its type, so a payload with only one of the
     * keys sets only that field.
     */
    public UserResult dealQrCode(Result result){
        if (StringUtils.isNotEmpty(result.getResultData())){
            JSONObject jsonObject =JSON.parseObject(result.getResultData());
            // This guard keeps a parse that yields null from reaching containsKey.
            if (jsonObject != null){
                if (jsonObject.containsKey("qrCode")){
                    this.setQrCode(JSON.parseObject(jsonObject.getString("qrCode"),QrCode.class));
                }
                if (jsonObject.containsKey("downloadCode")){
                    this.setDownloadCode(JSON.parseObject(jsonObject.getString("downloadCode"),DownloadCode.class));
                }
            }
        }
        return this;
    }
    /**
     * The payload key realLvl is stored in the realLevel field, not in realLvl, so readers of this
     * result use getRealLevel.
     */
    public UserResult dealRealLvl(Result result){
        if (StringUtils.isNotEmpty(result.getResultData())){
            JSONObject jsonObject =JSON.parseObject(result.getResultData());
            if (jsonObject != null){
                if (jsonObject.containsKey("realLvl")){
                    this.setRealLevel(jsonObject.getString("realLvl"));
                }
            }
            this.setQrCode(JSON.parseObject(result.getResultData(),QrCode.class));
        }
        return this;
    }
    /**
     * Unlike dealQrCode, this maps the whole resultData object directly, so the InOutInfo fields
     * must sit at the top level of the payload.
     */
    public UserResult dealInOutInfo(Result result){
        if (StringUtils.isNotEmpty(result.getResultData())){
            JSONObject jsonObject =JSON.parseObject(result.getResultData());
            if (jsonObject != null){
                // toJavaObject binds the already parsed tree to InOutInfo, which is stored under
                // the name exitInfo.
                this.setExitInfo(jsonObject.toJavaObject(InOutInfo.class));
            }
        }
        return this;
    }
    public UserResult dealCardInfo(Result result){
        if (StringUtils.isNotEmpty(result.getResultData())){
            JSONObject jsonObject =JSON.parseObject(result.getResultData());
            if (jsonObject != null){
                this.setCardInfo(jsonObject.toJavaObject(CardInfo.class));
            }
        }
        return this;
    }

    public UserResult dealCertsInfoAndNum(Result result){
        if (StringUtils.isNotEmpty(result.getResultData())){
            JSONObject jsonObject =JSON.parseObject(result.getResultData());
            if (jsonObject != null){
                this.setCertsInfoAndNum(jsonObject.toJavaObject(CertsInfoAndNum.class));
            }
        }
        return this;
    }
    public UserResult dealApplyProgress(Result result){
        if (StringUtils.isNotEmpty(result.getResultData())){
            JSONObject jsonObject =JSON.parseObject(result.getResultData());
            if (jsonObject != null){
                this.setApplyResultData(jsonObject.toJavaObject(ApplyProgressData.class));
            }
        }
        return this;
    }
    /**
     * Maps the top-level payload onto CorrAll and, like the other deal methods, leaves the field
     * untouched when resultData is empty.
     */
    public UserResult dealCorrAll(Result result){
        if (StringUtils.isNotEmpty(result.getResultData())){
            JSONObject jsonObject =JSON.parseObject(result.getResultData());
            if (jsonObject != null){
                this.setCorrAll(jsonObject.toJavaObject(CorrAll.class));
            }
        }
        return this;
    }
}
