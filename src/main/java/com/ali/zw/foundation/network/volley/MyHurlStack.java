package com.ali.zw.foundation.network.volley;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The Volley stack of the app-wide queue: HurlStack with every connection closed after its
 * response, so a pooled connection the server has already dropped is never reused.
 */
public class MyHurlStack extends HurlStack {
    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);
        connection.setRequestProperty("Connection", "close");
        return connection;
    }
}
