/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.math.ec;

import java.math.BigInteger;

/** Scalar multiplication of a point. */
public interface ECMultiplier {
    ECPoint multiply(ECPoint p, BigInteger k);
}
