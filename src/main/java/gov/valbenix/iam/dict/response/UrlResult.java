package gov.valbenix.iam.dict.response;

import gov.valbenix.iam.response.Result;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

/** The service addresses of a key type: a list for the "00" kinds, else one address. */
@Getter
@Setter
public class UrlResult extends Result {
    private static final long serialVersionUID = 1L;
    private List<UrlInfo> urls;
    private String urlAddress;

    public UrlResult(Result result) {
        super(result.getCode(), result.getMsg());
        setServiceSn(result.getServiceSn());
    }
}
