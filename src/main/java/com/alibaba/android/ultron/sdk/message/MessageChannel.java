/*
 * Acts as one endpoint of a message bus: it holds an id, the MessageManager that routes by id, and
 * a list of observer channels. Direct messages and notifications both pass through the manager,
 * which looks up the target by id and calls its onMessage. Subclasses receive messages by
 * overriding onMessage, which does nothing here.
 */
package com.alibaba.android.ultron.sdk.message;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 通道，SDK跟业务之间通信通道
 *
 * @see MessageManager
 */
public class MessageChannel {
    /**
     * Receivers of postNotification. Duplicates are kept, so a channel added twice is notified
     * twice, and removeObserver drops only its first occurrence.
     */
    private final List<MessageChannel> observers;

    private final MessageManager messageManager;

    private final String channelId;

    private JSONObject extParams;

    public MessageChannel(String channelId, MessageManager messageManager) {
        observers = new ArrayList<>();
        this.messageManager = messageManager;
        this.channelId = channelId;
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public String getChannelId() {
        return channelId;
    }

    public JSONObject getExtParams() {
        return extParams;
    }

    /**
     * Null is ignored. Guarded by this channel's lock; postNotification iterates over a copy taken
     * under it.
     */
    public synchronized void addObserver(MessageChannel channel) {
        if (channel != null) {
            observers.add(channel);
        }
    }

    public synchronized void removeObserver(MessageChannel channel) {
        if (channel != null) {
            observers.remove(channel);
        }
    }

    /**
     * 推送消息
     *
     * @param destChannel 目的地通道id
     * @param msg         消息
     */
    public void postMessage(String destChannel, Object msg) {
        messageManager.postMessage(destChannel, msg);
    }

    /**
     * 收到消息
     *
     * @param msg 消息
     */
    public void onMessage(Object msg) {
    }

    /**
     * 发送广播告知多个组件
     *
     * @param msg 消息
     */
    public void postNotification(Object msg) {
        List<MessageChannel> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(observers);
        }
        for (MessageChannel observer : snapshot) {
            // Delivery goes by id through the manager, not to the observer object. If the observer
            // is not registered, or another channel has taken its id, the message reaches that
            // registered channel or nobody.
            postMessage(observer.channelId, msg);
        }
    }

    /**
     * 关闭当前通道（从消息管理器中注销自己）
     */
    public void close() {
        // The manager drops the id only while this same instance is registered under it, so
        // closing a channel that was replaced leaves its successor in place.
        messageManager.unregisterChannel(this);
    }
}
