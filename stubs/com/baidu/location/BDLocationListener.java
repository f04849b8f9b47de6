/*
 * Stand-in for the Baidu location SDK's listener (com.baidu.location, closed, served by no registry):
 * receives each location the LocationClient stand-in delivers.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
