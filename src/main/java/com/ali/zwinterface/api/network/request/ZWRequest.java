/*
 * Describes an HTTP request as a URL, a header map, a method flag and a body. Instances can only
 * be made through the nested Builder because the constructor is private. The builder collects
 * values through chained calls, and build() copies them into a new request. The public setters
 * still let any field change after building. The method is an int flag, either GET (1) or POST
 * (2), and both the request and the builder default to POST.
 */
package com.ali.zwinterface.api.network.request;

import com.ali.zwinterface.api.network.request.body.ZWRequestBody;

import java.util.HashMap;

public class ZWRequest {
    public static final int GET = 1;                    //get请求
    public static final int POST = 2;                   //post请求
    private String url;                                 //请求地址
    private HashMap<String,String> headers;             //请求Header
    /**
     * This default is always overwritten by Builder.build(), which copies the builder's own
     * requestType, itself POST unless get() was called.
     */
    private int requestType = 2;                        //请求类型
    private ZWRequestBody requestBody;                  //请求Body

    /**
     * Private so that every request is created through Builder.build().
     */
    private ZWRequest(){

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it change this request's
     * headers.
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public ZWRequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(ZWRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public static class Builder{
        private String url;
        private HashMap<String, String> headers;
        private int requestType;
        private ZWRequestBody zwRequestBody;

        /**
         * Starts as POST, so new Builder(url).build() yields requestType 2; chain get() to switch
         * to 1.
         */
        public Builder(String url){
            requestType = POST;
            this.url = url;
        }

        public Builder url(String url){
            this.url = url;
            return this;
        }

        /**
         * Replaces any earlier map rather than merging into it; if header() is never called, the
         * built request's headers stay null.
         */
        public Builder header(HashMap<String,String> headers){
            this.headers = headers;
            return this;
        }

        public Builder get(){
            requestType = GET;
            return this;
        }

        public Builder post(){
            requestType = POST;
            return this;
        }

        public Builder requestBody(ZWRequestBody zwRequestBody){
            this.zwRequestBody = zwRequestBody;
            return this;
        }

        /**
         * Each call makes a new request, but the headers map and body object are shared by
         * reference, so requests built from one builder see later changes to that same map.
         */
        public ZWRequest build(){
            ZWRequest request = new ZWRequest();
            request.url = url;
            request.headers = headers;
            request.requestType = requestType;
            request.requestBody = zwRequestBody;
            return request;
        }
    }
}
