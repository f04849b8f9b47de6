/*
 * Chain head that never handles a request, so process always forwards to the next processor.
 */
package com.alibaba.security.biometrics;

public class HeaderProcessor extends Processor {
    @Override
    protected boolean canProcess(AuthContext authContext) {
        return false;
    }

    @Override
    protected boolean doProcess(AuthContext authContext) {
        return false;
    }

}
