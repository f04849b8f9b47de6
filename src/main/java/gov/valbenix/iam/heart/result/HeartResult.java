/*
 * Wraps a Result for heartbeat replies, copying only its code and message.
 */
package gov.valbenix.iam.heart.result;

import gov.valbenix.iam.response.Result;

public class HeartResult extends Result {

  public HeartResult(Result result) {
    this.code = result.getCode();
    this.msg = result.getMsg();
  }

}
