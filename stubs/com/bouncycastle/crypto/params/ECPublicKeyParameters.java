/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.crypto.params;

import com.bouncycastle.math.ec.ECPoint;

/** The public point Q. */
public class ECPublicKeyParameters extends ECKeyParameters {
    private final ECPoint q;

    public ECPublicKeyParameters(ECPoint q, ECDomainParameters parameters) {
        super(false, parameters);
        this.q = q.normalize();
    }

    public ECPoint getQ() {
        return q;
    }
}
