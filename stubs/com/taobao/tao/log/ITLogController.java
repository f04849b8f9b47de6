// Stand-in for Taobao's TLog ITLogController (closed SDK, not served by any registry): the log level of a
// module (null: the default level).
package com.taobao.tao.log;

public interface ITLogController {
    LogLevel getLogLevel(String module);
}
