/*
 * Contract for reporting a push event from behaviour, seed, push id and channel strings.
 */
package com.alipay.pushsdk.mdap;

public interface IPushMdapReporter {
    void report(String behaviourPro, String seedId, String pushId, String pushChannel);
}
