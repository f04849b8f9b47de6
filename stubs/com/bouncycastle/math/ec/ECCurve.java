/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.math.ec;

import java.math.BigInteger;

/** An elliptic curve; wraps org.bouncycastle's curve. */
public abstract class ECCurve {
    final org.bouncycastle.math.ec.ECCurve impl;

    ECCurve(org.bouncycastle.math.ec.ECCurve impl) {
        this.impl = impl;
    }

    /** Decodes a point from its encoding (04 || X || Y, or compressed); throws on a point off the curve. */
    public ECPoint decodePoint(byte[] encoded) {
        return new ECPoint(this, impl.decodePoint(encoded));
    }

    public ECPoint createPoint(BigInteger x, BigInteger y) {
        return new ECPoint(this, impl.createPoint(x, y));
    }

    public ECFieldElement fromBigInteger(BigInteger x) {
        return new ECFieldElement.Fp(impl.fromBigInteger(x));
    }

    public static class Fp extends ECCurve {
        /** y^2 = x^3 + a*x + b over the field of prime q. */
        public Fp(BigInteger q, BigInteger a, BigInteger b) {
            super(new org.bouncycastle.math.ec.ECCurve.Fp(q, a, b, null, null));
        }
    }
}
