/*
 * Offers a heartbeat check through a lazily built shared instance: getInstance returns the object
 * held by the nested holder, and getHeart passes the call straight to DoUtil.doHeartBeat.
 */
package gov.valbenix.iam.heart.client;

import gov.valbenix.iam.client.TacsHttpClient;
import gov.valbenix.iam.comm.DoUtil;
import gov.valbenix.iam.exception.TacsException;
import gov.valbenix.iam.heart.result.HeartResult;

public class TacsHeartClient extends TacsHttpClient {

  public static TacsHeartClient getInstance() {
    return LazyHolder.INSTANCE;
  }

  /**
   * 心跳检测
   */
  public HeartResult getHeart() throws TacsException {
    return DoUtil.doHeartBeat();
  }

  /**
   * The JVM initializes this holder on first use, so the instance is built lazily and once, with
   * no explicit locking.
   */
  private static class LazyHolder {
    private static final TacsHeartClient INSTANCE = new TacsHeartClient();
  }

}
