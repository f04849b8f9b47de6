package gov.valbenix.iam.auth.request;

import gov.valbenix.iam.comm.Constants;
import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.exception.TacsException;

import lombok.Data;

/**
 * 认证上送信息: the token or ticket of a signed-in user, and the person or organisation that the
 * real-name checks (immigration, social organisation, environmental operator) look up.
 */
@Data
public class AuthRequest {
    private String tokenSNO;
    private String ticketSNO;
    private String refreshToken;
    private String idType;
    private String idNumber;
    private String name;
    private String nation;
    private String credit;
    private String corpName;
    private String certNo;
    private String certType;
    private String epbno;

    public boolean checkToken() throws TacsException {
        if (StringUtils.isEmpty(tokenSNO)) {
            throw new TacsException(Constants.TOKEN_SNO_NULL);
        }
        return true;
    }

    public boolean checkTicket() throws TacsException {
        if (StringUtils.isEmpty(ticketSNO)) {
            throw new TacsException(Constants.Message.TICKET_IS_NULL);
        }
        return true;
    }

    public boolean checkRefreshToken() throws TacsException {
        if (StringUtils.isEmpty(refreshToken)) {
            throw new TacsException(Constants.Message.TOKEN_IS_NULL);
        }
        return true;
    }

    /** The immigration check needs the document's type and number and the holder's name. */
    public boolean checkImmi() throws TacsException {
        if (StringUtils.isEmpty(idType)) {
            throw new TacsException(Constants.CERT_TYPE_NULL);
        }
        if (StringUtils.isEmpty(idNumber)) {
            throw new TacsException(Constants.SUBJECTS_NULL);
        }
        if (StringUtils.isEmpty(name)) {
            throw new TacsException(Constants.USER_NAME_NULL);
        }
        return true;
    }
}
