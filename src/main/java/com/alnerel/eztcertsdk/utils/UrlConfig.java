package com.alnerel.eztcertsdk.utils;

import com.alnerel.eztcertsdk.config.APIConfigeInfo;

public class UrlConfig {

    public APIConfigeInfo apiConfig;
    public static UrlConfig instance;

    /**
     * Holds the API configuration. The static instance is not set here.
     */
    public UrlConfig (APIConfigeInfo apiConfig) {
        this.apiConfig = apiConfig;
    }

}
