/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.crypto.params;

import com.bouncycastle.math.ec.ECCurve;
import com.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

/** A curve with its base point G and the order n of G. */
public class ECDomainParameters {
    private final ECCurve curve;
    private final ECPoint g;
    private final BigInteger n;

    public ECDomainParameters(ECCurve curve, ECPoint g, BigInteger n) {
        this.curve = curve;
        this.g = g.normalize();
        this.n = n;
    }

    public ECCurve getCurve() {
        return curve;
    }

    public ECPoint getG() {
        return g;
    }

    public BigInteger getN() {
        return n;
    }
}
