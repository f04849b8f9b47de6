/*
 * Pairs a server IP string with an int port. The no-argument constructor starts with an empty IP
 * and port 0, and the final accessors cannot be overridden.
 */
package com.melvinix.securecore.bean;

public class ServerInfo {

    public final String getIP() {
        return mIP;
    }

    public final int getPort() {
        return mPort;
    }

    public final void setIP(String ip) {
        mIP = ip;
    }

    public final void setPort(int port) {
        mPort = port;
    }

    public ServerInfo() {
        mIP= "";
        mPort = 0;
    }
    public ServerInfo(String ip, int port) {
        mIP= ip;
        mPort = port;
    }

    public String mIP;
    public int mPort;
}
