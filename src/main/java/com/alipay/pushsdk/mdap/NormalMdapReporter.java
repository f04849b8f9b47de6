/*
 * Implementation of IPushMdapReporter whose report ignores all four arguments and does nothing.
 */
package com.alipay.pushsdk.mdap;

public class NormalMdapReporter implements IPushMdapReporter {

    @Override
    public void report(String behaviourPro, String seedId, String pushId, String pushChannel) {
    }

}
