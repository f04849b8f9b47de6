package com.alnerel.eztcertsdk.bean;

/** A message for the certificate page, posted on the EventBus (the face check's result). */
public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
