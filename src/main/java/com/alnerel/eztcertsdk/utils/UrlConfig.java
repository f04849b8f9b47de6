/*
 * Wraps an APIConfigeInfo and derives from it an Environment whose baseUrl is the config's
 * baseCertUrl; the static instance field is a shared slot for one configuration.
 */
package com.alnerel.eztcertsdk.utils;

import com.alnerel.eztcertsdk.config.APIConfigeInfo;

public class UrlConfig {

    public APIConfigeInfo apiConfig;
    public Environment environment;
    public static UrlConfig instance;

    /** The service addresses of the configuration's program type. */
    public static class Environment {
        public final String baseUrl;

        Environment(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }

    public UrlConfig (APIConfigeInfo apiConfig) {
        this.apiConfig = apiConfig;
        // The base URL is read once here, so later changes to apiConfig.baseCertUrl do not update
        // environment.
        this.environment = new Environment(apiConfig.baseCertUrl);
    }

}
