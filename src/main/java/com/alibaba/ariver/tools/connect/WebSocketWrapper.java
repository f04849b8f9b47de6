/*
 * Wraps one web socket session and routes incoming text messages to handlers by message type.
 * connectSync opens the session and waits for the open callback. Each text message goes to the IO
 * executor, where its type is parsed and each handler for that type is called; handlers that do
 * not ask to be kept are removed after one call. The handler map is static, so all instances share
 * one registry, and a close on any session notifies every handler. Binary messages and socket
 * errors are ignored.
 */
package com.alibaba.ariver.tools.connect;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.MessageHelper;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.ariver.websocket.core.RVWebSocketCallback;
import com.alibaba.ariver.websocket.core.WebSocketSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

@Keep
public class WebSocketWrapper {
    private static final String LOG_TAG = "RVTools_WebSocketWrapper";
    /**
     * Lists are CopyOnWriteArrayList, so handlers can be removed while a dispatch is iterating
     * them.
     */
    private static final Map<MessageType, List<ResponseHandler>> sResponseHandlersMap = new ConcurrentHashMap<>();

    private String appId;
    /**
     * Set once per instance from the current time and passed to every connect, send, close and
     * isOpen call on the session.
     */
    private String sessionId;
    private WebSocketSession webSocketSession;
    /**
     * One-shot: only the first open releases a waiter. Once at zero, later connectSync calls on
     * this instance return without waiting.
     */
    private CountDownLatch mSocketOpenCountDownLatch = new CountDownLatch(1);

    private RVWebSocketCallback rvWebSocketCallback = new RVWebSocketCallback() {

        private Executor mExecutor;
        // Read once, when the callback is created.
        private boolean mThreadControlOpen = RVToolsCommonUtil.isThreadControlOpen();

        @Override
        public void onSocketOpen() {
            mSocketOpenCountDownLatch.countDown();
            RVLogger.d(LOG_TAG, "threadControlOpen=" + mThreadControlOpen);
        }

        @Override
        public void onSocketClose() {
            RVLogger.d(LOG_TAG, "onSocketClose");
            handleWebSocketClose();
        }

        @Override
        public void onSocketMessage(final String message) {
            if (mExecutor == null) {
                // Fetched lazily on the first message, then reused.
                mExecutor = RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IO);
            }
            // wrap the dispatch in thread control when it is enabled
            if (mThreadControlOpen) {
                RVToolsCommonUtil.callThreadControlStart();
            }
            // Handling runs off the socket callback thread, so this callback returns without
            // waiting on handlers. The order messages are handled in depends on the executor.
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    RVLogger.d(LOG_TAG, "handle message in executor, msg=" + message);
                    handleResponse(message);
                }
            });
            if (mThreadControlOpen) {
                RVToolsCommonUtil.callThreadControlEnd();
            }
        }

        @Override
        public void onSocketMessage(byte[] message) {
        }

        @Override
        public void onSocketError(int errCode, String errMsg) {
        }
    };

    public WebSocketWrapper(String appId) {
        this.appId = appId;
        this.sessionId = String.valueOf(System.currentTimeMillis());
    }

    public void connectSync(String webSocketUrl, Map<String, String> headers) throws IOException {
        // A repeat call reuses the existing session object.
        if (webSocketSession == null) {
            webSocketSession = WebSocketClientFactory.createWebSocketSession(appId);
        }
        webSocketSession.startSocketConnect(webSocketUrl, sessionId, headers, rvWebSocketCallback);
        try {
            // A timeout returns normally without throwing, so callers check isConnectionOpened.
            // Only an interrupt becomes an IOException.
            mSocketOpenCountDownLatch.await(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    public void sendMessage(String msg) {
        // A closed or never-created session throws IllegalStateException rather than dropping the
        // message.
        if (!isConnectionOpened()) {
            throw new IllegalStateException("webSocket session is closed");
        }
        webSocketSession.sendMessage(sessionId, msg);
    }

    public void sendMessage(byte[] msg) {
        if (!isConnectionOpened()) {
            throw new IllegalStateException("session is closed");
        }
        webSocketSession.sendMessage(sessionId, msg);
    }

    /**
     * Closes a session still opening too, so it cannot open later. Also clears every registered
     * handler, including those registered through other instances.
     */
    public void disconnect() {
        if (webSocketSession != null) {
            webSocketSession.closeSocketConnect(sessionId);
        }
        removeAll();
    }

    public boolean isConnectionOpened() {
        return webSocketSession != null && webSocketSession.isOpen(sessionId);
    }

    public void registerResponseHandler(@NonNull MessageType messageType,
                                        @NonNull ResponseHandler responseHandler) {
        // The lock makes get, create and put one step, so two first registrations for a type do
        // not each create a list and lose one. Registering the same handler twice makes it run
        // twice per message.
        synchronized (sResponseHandlersMap) {
            List<ResponseHandler> responseHandlerList = sResponseHandlersMap.get(messageType);
            if (responseHandlerList == null) {
                responseHandlerList = new CopyOnWriteArrayList<>();
            }
            responseHandlerList.add(responseHandler);
            sResponseHandlersMap.put(messageType, responseHandlerList);
        }
    }

    public void removeResponseHandler(@NonNull MessageType messageType,
                                      @NonNull ResponseHandler responseHandler) {
        List<ResponseHandler> responseHandlerList = sResponseHandlersMap.get(messageType);
        if (responseHandlerList != null) {
            responseHandlerList.remove(responseHandler);
        }
    }

    public void removeAllResponseHandler(@NonNull MessageType messageType) {
        // Drops the whole list for the type, whichever instance registered its handlers.
        sResponseHandlersMap.remove(messageType);
    }

    public void removeAll() {
        sResponseHandlersMap.clear();
    }

    public List<ResponseHandler> getResponseHandlers(MessageType messageType) {
        return sResponseHandlersMap.get(messageType);
    }

    private void handleResponse(String response) {
        MessageType msgType = MessageHelper.parseMessageTypeFrom(response);
        // A message whose type cannot be parsed is dropped without a log. A known type with no
        // handlers is only logged.
        if (msgType != null) {
            List<ResponseHandler> responseHandlerList = getResponseHandlers(msgType);
            if (responseHandlerList != null && responseHandlerList.size() > 0) {
                // The iterator walks a snapshot, so removals inside the loop are allowed. Handlers
                // added during dispatch first see the next message.
                Iterator<ResponseHandler> responseHandlerIterator = responseHandlerList.iterator();
                while (responseHandlerIterator.hasNext()) {
                    ResponseHandler responseHandler = responseHandlerIterator.next();
                    responseHandler.onWebSocketResponse(this, response);
                    if (!responseHandler.needKeep()) {
                        responseHandlerList.remove(responseHandler);
                    }
                }
            } else {
                RVLogger.e(LOG_TAG, "unknown message: " + response);
            }
        }
    }

    private void handleWebSocketClose() {
        // Handlers are only notified, not removed, so they remain registered for later sessions
        // unless cleared.
        Collection<List<ResponseHandler>> responseHandlersList = sResponseHandlersMap.values();
        if (responseHandlersList.size() > 0) {
            for (List<ResponseHandler> responseHandlers : responseHandlersList) {
                if (responseHandlers.size() > 0) {
                    for (ResponseHandler responseHandler : responseHandlers) {
                        if (responseHandler != null) {
                            responseHandler.onWebSocketClose();
                        }
                    }
                }
            }
        }
    }
}
