// Stand-in for the RP liveness SDK's Mine (closed SDK, not served by any registry): one trap ("mine") met
// during an action, by its type (mt).
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class Mine implements Serializable {
    protected int mt;

    public int getMt() { return mt; }
    public void setMt(int mt) { this.mt = mt; }
}
