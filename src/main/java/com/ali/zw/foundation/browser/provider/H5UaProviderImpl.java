/*
 * Builds the container's user agent by appending UserAgentHelper.appendUAString() to the default
 * string it is given.
 */
package com.ali.zw.foundation.browser.provider;

import com.ali.zw.foundation.browser.helper.UserAgentHelper;
import com.alipay.mobile.nebula.provider.H5UaProvider;

public class H5UaProviderImpl implements H5UaProvider {
    @Override
    public String getUa(String defaultUa) {
        defaultUa += UserAgentHelper.appendUAString();
        return defaultUa;
    }
}
