/*
 * Pairs a header and a content object, each created with the message, so the getters return null
 * only after a setter was passed null.
 */
package com.melvinix.securecore.bean;

public class Message {
    public Message_Header message_header = new Message_Header();
    public Message_Content message_content = new Message_Content();

    public void setHeader(Message_Header header) {
        this.message_header = header;
    }

    public void setContent(Message_Content content) {
        this.message_content = content;
    }

    public Message_Header getHeader() {
        return message_header;
    }

    public Message_Content getContent() {
        return message_content;
    }

}
