/*
 * Blocking helpers used while setting up the tools connection. requestWebSocketServerUrlSync runs
 * an HTTP GET on the network executor and returns the JSON reply's webSocketUrl.
 * requestHandshakeSync registers a one-shot HANDSHAKE handler, sends the request and waits for the
 * parsed reply. Each pairs a small holder with a one-count latch: the worker thread stores the
 * result, then releases the waiting caller.
 */
package com.alibaba.ariver.tools.connect;

import android.os.SystemClock;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.HandshakeRequest;
import com.alibaba.ariver.tools.message.HandshakeResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@Keep
public class ConnectHelper {
    private static final String LOG_TAG = "RVTools_ConnectHelper";

    /**
     * Blocks the calling thread for at most about 3000 ms and returns the holder's url at that
     * moment.
     */
    public static String requestWebSocketServerUrlSync() {
        long requestStartTime = SystemClock.elapsedRealtime();
        final RequestWebSocketUrlResultHolder holder = new RequestWebSocketUrlResultHolder();
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
            @Override
            public void run() {
                holder.url = getWebSocketServerUrl();
                holder.countDownLatch.countDown();
            }
        });
        try {
            // The wait is 3000 ms, but the connect and read timeouts are 4000 ms each. A slow
            // server can outlast the wait, and then the holder's initial empty url is returned. An
            // interrupt is printed and handled the same way.
            holder.countDownLatch.await(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        long costTime = SystemClock.elapsedRealtime() - requestStartTime;
        RVLogger.d(LOG_TAG, "request web socket url cost: " + costTime + "ms");
        return holder.url;
    }

    private static String getWebSocketServerUrl() {
        final String fakeTinyProxyUrl = "http://proxy.example/ry";
        String result;
        HttpURLConnection httpURLConnection = null;
        InputStream is = null;
        try {
            URL url = new URL(fakeTinyProxyUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            // This bounds connecting and each read with the same timeout.
            httpURLConnection.setConnectTimeout(4000);
            httpURLConnection.setReadTimeout(4000);
            httpURLConnection.connect();

            is = httpURLConnection.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            // toString decodes with the platform default charset.
            String jsonString = baos.toString();
            // A body without "webSocketUrl" gives null here. A body that does not parse throws and
            // falls to the catch.
            return JSON.parseObject(jsonString).getString("webSocketUrl");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unknown host, a timeout, an error response from
            // getInputStream or bad JSON, yields an empty string.
            result = "";
        } finally {
            // Runs on both the success and failure paths, closing the stream before releasing the
            // connection.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return result;
    }

    @Nullable
    public static HandshakeResponse requestHandshakeSync(WebSocketWrapper webSocketWrapper,
                                                         HandshakeRequest handshakeRequest, long timeoutInMills) {
        final HandleShakeResultHolder handleShakeResultHolder = new HandleShakeResultHolder();
        // The handler is registered before the request is sent, so a reply that arrives at once
        // still finds it.
        webSocketWrapper.registerResponseHandler(MessageType.HANDSHAKE, new ResponseHandler() {
            @Override
            public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String msg) {
                RVLogger.d(LOG_TAG, "receive handle shake msg = " + msg);
                handleShakeResultHolder.handshakeResponse = HandshakeResponse.parseFrom(msg);
                handleShakeResultHolder.countDownLatch.countDown();
            }

            @Override
            public boolean needKeep() {
                // Returning false makes handleResponse drop this handler after the first HANDSHAKE
                // reply.
                return false;
            }

            @Override
            public void onWebSocketClose() {

            }
        });

        String requestString = handshakeRequest.toJsonString();
        RVLogger.d(LOG_TAG, "handshake request= " + requestString);
        webSocketWrapper.sendMessage(requestString);
        try {
            // If the wait times out, handshakeResponse stays null and null is returned.
            handleShakeResultHolder.countDownLatch.await(timeoutInMills, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            RVLogger.e(LOG_TAG, "handleShake timeout, error msg:", e);
        }
        // Removes every HANDSHAKE handler, including ones registered elsewhere, so a reply
        // arriving after the timeout finds no handler.
        webSocketWrapper.removeAllResponseHandler(MessageType.HANDSHAKE);
        return handleShakeResultHolder.handshakeResponse;
    }

    private static class RequestWebSocketUrlResultHolder {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        /**
         * The empty default is what the caller gets if the fetch has not finished within the wait.
         */
        String url = "";
    }

    private static class HandleShakeResultHolder {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        HandshakeResponse handshakeResponse;
    }

}
