/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.crypto.params;

import java.math.BigInteger;

/** The private scalar d. */
public class ECPrivateKeyParameters extends ECKeyParameters {
    private final BigInteger d;

    public ECPrivateKeyParameters(BigInteger d, ECDomainParameters parameters) {
        super(true, parameters);
        this.d = d;
    }

    public BigInteger getD() {
        return d;
    }
}
