/*
 * Contract for looking up service addresses by key type; failures surface as TacsException.
 */
package gov.valbenix.iam.dict.client;

import gov.valbenix.iam.dict.request.UrlRequest;
import gov.valbenix.iam.dict.response.UrlResult;
import gov.valbenix.iam.exception.TacsException;

public interface DictClient {

    UrlResult getUrls(UrlRequest request) throws TacsException;
}
