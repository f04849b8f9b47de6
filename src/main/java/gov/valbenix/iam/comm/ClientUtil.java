package gov.valbenix.iam.comm;

import gov.valbenix.iam.client.TacsHttpClient;
import gov.valbenix.iam.exception.TacsException;
import gov.valbenix.iam.response.Result;

import java.io.IOException;
import java.util.Map;

/**
 * One gateway call: signs (and for version 3.0 encrypts) the parameters, posts them and reads the
 * reply, as TacsDictClient does for its own call.
 */
public class ClientUtil {

    public static Result req(String url, Map<String, String> params) throws TacsException {
        String reply;
        try {
            reply = WebUtils.doPost(url, TacsHttpClient.getDealParam(params), Constants.CONNECTTIMEOUT,
                    Constants.READTIMEOUT);
        } catch (IOException e) {
            e.printStackTrace();
            throw new TacsException(Constants.CALL_SERVICE_ERROR);
        }
        if (StringUtils.isEmpty(reply)) {
            throw new TacsException(Constants.RETURN_MSG_ERROR);
        }
        return TacsHttpClient.getResult(reply);
    }
}
