/*
 * Stand-in for the relocated Bouncy Castle package (com.bouncycastle.*) that the secure core was built
 * against; no served artifact carries that package. It hands the work on to the served
 * org.bouncycastle bcprov. Only the members the project calls are here.
 */
package com.bouncycastle.crypto.params;

/** A key on the curve of the given domain parameters. */
public class ECKeyParameters extends AsymmetricKeyParameter {
    private final ECDomainParameters parameters;

    protected ECKeyParameters(boolean privateKey, ECDomainParameters parameters) {
        super(privateKey);
        this.parameters = parameters;
    }

    public ECDomainParameters getParameters() {
        return parameters;
    }
}
