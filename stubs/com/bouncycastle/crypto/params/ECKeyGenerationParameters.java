/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.crypto.params;

import com.bouncycastle.crypto.KeyGenerationParameters;

import java.security.SecureRandom;

/** Key generation on the curve of the given domain parameters; the strength is the bit length of n. */
public class ECKeyGenerationParameters extends KeyGenerationParameters {
    private final ECDomainParameters domainParams;

    public ECKeyGenerationParameters(ECDomainParameters domainParams, SecureRandom random) {
        super(random, domainParams.getN().bitLength());
        this.domainParams = domainParams;
    }

    public ECDomainParameters getDomainParameters() {
        return domainParams;
    }
}
