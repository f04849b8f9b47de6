package com.alibaba.android.ultron.sdk.message;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息管理器
 */
public class MessageManager {
    /**
     * 通道列表
     */
    private final Map<String, MessageChannel> channelMap;

    public MessageManager() {
        channelMap = new HashMap<>();
    }

    /**
     * 注册消息通道
     *
     * @param channel 通道
     */
    public synchronized void registerChannel(MessageChannel channel) {
        // Channels with a null or empty id are silently not registered.
        String channelId = channel.getChannelId();
        if (!TextUtils.isEmpty(channelId)) {
            // A second channel with the same id replaces the first one.
            channelMap.put(channelId, channel);
        }
    }

    /**
     * 取消注册通道
     *
     * @param channel 通道
     */
    public synchronized void unregisterChannel(MessageChannel channel) {
        // Removes the channel under this id only if it is the same instance as the one passed.
        String channelId = channel.getChannelId();
        if (!TextUtils.isEmpty(channelId) && channelMap.get(channelId) == channel) {
            channelMap.remove(channelId);
        }
    }

    public void unregisterAllChannels() {
        synchronized (this) {
            channelMap.clear();
        }
    }

    /**
     * 添加消息观察者，接收消息
     *
     * @param channelId      消息发送方通道id
     * @param receiverChannel 消息接收方
     */
    public void addObserver(String channelId, MessageChannel receiverChannel) {
        // The sender must already be registered, otherwise the observer is dropped without notice.
        if (!TextUtils.isEmpty(channelId)) {
            // Reads the map without the manager lock, unlike register and unregister.
            MessageChannel channel = channelMap.get(channelId);
            if (channel != null) {
                channel.addObserver(receiverChannel);
            }
        }
    }

    /**
     * 移除消息观察者
     *
     * @param channelId      消息发送方通道id
     * @param receiverChannel 消息接收方
     */
    public void removeObserver(String channelId, MessageChannel receiverChannel) {
        if (!TextUtils.isEmpty(channelId)) {
            MessageChannel channel = channelMap.get(channelId);
            if (channel != null) {
                channel.removeObserver(receiverChannel);
            }
        }
    }

    public Map<String, MessageChannel> getChannelMap() {
        // Returns the live map, so callers can change registrations without the lock.
        return channelMap;
    }

    public void destroy() {
        // Same effect as unregisterAllChannels.
        synchronized (this) {
            channelMap.clear();
        }
    }

    /**
     * 向指定消息通道推送消息
     *
     * @param channelId 目标通道id
     * @param msg      消息
     */
    public void postMessage(String channelId, Object msg) {
        // Unknown or empty ids are dropped without error; the message is delivered synchronously
        // on the caller's thread.
        if (!TextUtils.isEmpty(channelId)) {
            MessageChannel channel;
            synchronized (this) {
                channel = channelMap.get(channelId);
            }
            if (channel != null) {
                channel.onMessage(msg);
            }
        }
    }

    /**
     * 推送消息到观察者
     *
     * @param channelId 消息源
     * @param msg      消息
     */
    public void postNotification(String channelId, Object msg) {
        if (!TextUtils.isEmpty(channelId)) {
            MessageChannel channel;
            synchronized (this) {
                channel = channelMap.get(channelId);
            }
            if (channel != null) {
                channel.postNotification(msg);
            }
        }
    }
}
