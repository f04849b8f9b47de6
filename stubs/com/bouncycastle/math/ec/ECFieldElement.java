/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.math.ec;

import java.math.BigInteger;

/** A field element of the prime field; wraps org.bouncycastle's element. */
public abstract class ECFieldElement {
    final org.bouncycastle.math.ec.ECFieldElement impl;

    ECFieldElement(org.bouncycastle.math.ec.ECFieldElement impl) {
        this.impl = impl;
    }

    public BigInteger toBigInteger() {
        return impl.toBigInteger();
    }

    public byte[] getEncoded() {
        return impl.getEncoded();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ECFieldElement && impl.equals(((ECFieldElement) other).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    public static class Fp extends ECFieldElement {
        /** The element x of the field of prime q. */
        public Fp(BigInteger q, BigInteger x) {
            super(new org.bouncycastle.math.ec.ECCurve.Fp(q, BigInteger.ZERO, BigInteger.ZERO).fromBigInteger(x));
        }

        Fp(org.bouncycastle.math.ec.ECFieldElement impl) {
            super(impl);
        }
    }
}
