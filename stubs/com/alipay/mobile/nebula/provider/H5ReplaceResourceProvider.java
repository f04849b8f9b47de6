// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.provider.H5ReplaceResourceProvider):
// names the bundle whose resources replace the container's own.
package com.alipay.mobile.nebula.provider;

public interface H5ReplaceResourceProvider {
    String getReplaceResourcesBundleName();
}
