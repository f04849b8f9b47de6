/*
 * Pairs one ReturnHeader with one ReturnContent, both created at construction, so the getters
 * return non-null objects until a setter is given null.
 */
package com.melvinix.securecore.bean;

/*
    服务器返回的数据.

 */
public class returnData {
    public ReturnHeader message_header  = new ReturnHeader();
    public ReturnContent message_content  = new ReturnContent();


    public ReturnContent  getMessage_content(){
        return message_content;
    }

    public ReturnHeader getMessage_header(){
        return message_header;
    }

    public void setMessage_content(ReturnContent message_content) {
        this.message_content = message_content;
    }

    public void setMessage_header(ReturnHeader message_header) {
        this.message_header = message_header;
    }


    @Override
    public String toString() {
        // Joins the two parts with no separator before message_content:, and throws
        // NullPointerException if either part has been set to null.
        return "message_header:" + message_header.toString() + "message_content:" + message_content.toString();
    }
}
