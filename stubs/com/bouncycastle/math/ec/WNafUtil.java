/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.math.ec;

import java.math.BigInteger;

public abstract class WNafUtil {
    /** The number of non-zero digits in the non-adjacent form of k. */
    public static int getNafWeight(BigInteger k) {
        return org.bouncycastle.math.ec.WNafUtil.getNafWeight(k);
    }
}
