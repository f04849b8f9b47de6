/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.crypto;

import com.bouncycastle.crypto.params.AsymmetricKeyParameter;

/** A public key with its private key. */
public class AsymmetricCipherKeyPair {
    private final AsymmetricKeyParameter publicParam;
    private final AsymmetricKeyParameter privateParam;

    public AsymmetricCipherKeyPair(AsymmetricKeyParameter publicParam, AsymmetricKeyParameter privateParam) {
        this.publicParam = publicParam;
        this.privateParam = privateParam;
    }

    public AsymmetricKeyParameter getPublic() {
        return publicParam;
    }

    public AsymmetricKeyParameter getPrivate() {
        return privateParam;
    }
}
