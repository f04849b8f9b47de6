// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.provider.H5UaProvider):
// the user agent of the container's pages, from the web view's default.
package com.alipay.mobile.nebula.provider;

public interface H5UaProvider {
    String getUa(String defaultUa);
}
