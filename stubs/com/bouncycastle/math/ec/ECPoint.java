/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.math.ec;

import java.math.BigInteger;

/** A point on a curve; wraps org.bouncycastle's point. Encodings are uncompressed (04 || X || Y). */
public class ECPoint {
    final ECCurve curve;
    final org.bouncycastle.math.ec.ECPoint impl;

    ECPoint(ECCurve curve, org.bouncycastle.math.ec.ECPoint impl) {
        this.curve = curve;
        this.impl = impl;
    }

    public ECCurve getCurve() {
        return curve;
    }

    /** The affine x coordinate. */
    public ECFieldElement getX() {
        return new ECFieldElement.Fp(impl.normalize().getAffineXCoord());
    }

    /** The affine y coordinate. */
    public ECFieldElement getY() {
        return new ECFieldElement.Fp(impl.normalize().getAffineYCoord());
    }

    public ECFieldElement getAffineXCoord() {
        return getX();
    }

    public ECFieldElement getAffineYCoord() {
        return getY();
    }

    public ECPoint normalize() {
        return new ECPoint(curve, impl.normalize());
    }

    public boolean isInfinity() {
        return impl.isInfinity();
    }

    public byte[] getEncoded() {
        return impl.getEncoded(false);
    }

    public byte[] getEncoded(boolean compressed) {
        return impl.getEncoded(compressed);
    }

    public ECPoint add(ECPoint other) {
        return new ECPoint(curve, impl.add(other.impl));
    }

    public ECPoint subtract(ECPoint other) {
        return new ECPoint(curve, impl.subtract(other.impl));
    }

    public ECPoint negate() {
        return new ECPoint(curve, impl.negate());
    }

    public ECPoint multiply(BigInteger k) {
        return new ECPoint(curve, impl.multiply(k));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ECPoint && impl.equals(((ECPoint) other).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    public static class Fp extends ECPoint {
        /** The point (x, y) on a prime curve. */
        public Fp(ECCurve curve, ECFieldElement x, ECFieldElement y) {
            super(curve, curve.impl.createPoint(x.toBigInteger(), y.toBigInteger()));
        }
    }
}
