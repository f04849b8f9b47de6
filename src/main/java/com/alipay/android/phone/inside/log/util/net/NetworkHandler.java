/*
 * Sends HTTP requests through one Apache HttpClient, shared in a static field across all
 * instances, and returns response bodies as byte arrays. fetch chains fetchResponse, which builds
 * the request and creates the client on first use, with read, which drains the body. A failure
 * while reading shuts down the shared client and clears it, so the next fetchResponse starts with
 * a new one.
 */
package com.alipay.android.phone.inside.log.util.net;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetworkHandler
{
  private static final int BUFFER_SIZE = 1024;
  /**
   * Used for POST bodies when the caller passes a null or empty content type.
   */
  private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream;binary/octet-stream";
  private static HttpClient client = null;

  public byte[] fetch(String url, byte[] postData, String contentType, List<Header> headers)
    throws ClientProtocolException, IOException
  {
    // Exceptions from sending propagate unchanged and leave the client in place; only a failure in
    // read resets it.
    HttpResponse response = fetchResponse(url, postData, contentType, headers);
    return read(response);
  }

  public byte[] read(HttpResponse response) throws IllegalStateException, IOException
  {
    byte[] result = null;
    InputStream is = null;
    ByteArrayOutputStream os = null;

    byte[] buffer = new byte[BUFFER_SIZE];
    try
    {
      // A response with no entity fails here and takes the same reset path as an I/O error.
      HttpEntity entity = response.getEntity();
      is = entity.getContent();

      os = new ByteArrayOutputStream();
      while (true)
      {
        // Copies in 1024-byte chunks until read returns -1, so a 2500-byte body takes three writes
        // of 1024, 1024 and 452 bytes.
        int len = is.read(buffer);
        if (len == -1) {
          break;
        }
        os.write(buffer, 0, len);
      }
      buffer = os.toByteArray();
      result = buffer;
    } catch (Exception e) {
      // Drop the shared client so the next request starts with a fresh one
      if (client != null) {
        client.getConnectionManager().shutdown();
      }
      client = null;
      throw e;
    }
    finally {
      // Both streams are closed on every path. Close errors are ignored so they never hide the
      // result or the original exception.
      if (is != null) {
        try {
          is.close();
        }
        catch (Exception ignored)
        {
        }
      }
      if (os != null) {
        try {
          os.close();
        }
        catch (Exception ignored)
        {
        }
      }

    }

    return result;
  }

  public HttpResponse fetchResponse(String url, byte[] bytes, String contentType, List<Header> headers)
    throws ClientProtocolException, IOException
  {
    HttpUriRequest httpRequest = buildRequest(url, bytes, contentType, headers);

    if (client == null) {
      client = new DefaultHttpClient();
    }
    return client.execute(httpRequest);
  }

  // POST when there is a body, GET otherwise
  private HttpUriRequest buildRequest(String url, byte[] postData, String contentType, List<Header> headers)
  {
    HttpUriRequest httpRequest = null;

    // An empty array is treated like null and yields a GET.
    if ((postData != null) && (postData.length != 0)) {
      httpRequest = new HttpPost(url);

      String type = null;
      if (TextUtils.isEmpty(contentType)) {
        type = DEFAULT_CONTENT_TYPE;
      } else {
        type = contentType;
      }

      ByteArrayEntity entity = new ByteArrayEntity(postData);
      entity.setContentType(type);
      ((HttpPost)httpRequest).setEntity(entity);
    } else {
      httpRequest = new HttpGet(url);
    }

    if ((httpRequest != null) && (headers != null))
      for (Header header : headers) {
        httpRequest.addHeader(header);
      }
    return httpRequest;
  }
}
