/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.math.ec;

import java.math.BigInteger;

/** Comb multiplication, done by org.bouncycastle's FixedPointCombMultiplier. */
public class FixedPointCombMultiplier implements ECMultiplier {
    private final org.bouncycastle.math.ec.FixedPointCombMultiplier impl =
            new org.bouncycastle.math.ec.FixedPointCombMultiplier();

    @Override
    public ECPoint multiply(ECPoint p, BigInteger k) {
        return new ECPoint(p.curve, impl.multiply(p.impl, k));
    }
}
