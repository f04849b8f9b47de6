// Stand-in for Taobao's TLog LogLevel (closed SDK, not served by any registry): verbose to error, and L for
// logging off.
package com.taobao.tao.log;

public enum LogLevel {
    V, D, I, W, E, L
}
