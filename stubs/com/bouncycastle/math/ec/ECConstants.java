/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.math.ec;

import java.math.BigInteger;

public interface ECConstants {
    BigInteger ZERO = BigInteger.valueOf(0);
    BigInteger ONE = BigInteger.valueOf(1);
    BigInteger TWO = BigInteger.valueOf(2);
    BigInteger THREE = BigInteger.valueOf(3);
    BigInteger FOUR = BigInteger.valueOf(4);
    BigInteger EIGHT = BigInteger.valueOf(8);
}
