// Stand-in for the mPaaS V8 JS engine (closed SDK, not served by any registry): a JS object handle. There is
// no JS engine in this build; a handle holds nothing engine-side, so release only marks it.
package com.alipay.mobile.jsengine.v8;

public class V8Object implements Releasable {
    private boolean released;

    @Override
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
