// Stand-in for Taobao's TLogInitializer (closed SDK, not served by any registry): the log controller, with one
// level for every module (debug unless set).
package com.taobao.tao.log;

public class TLogInitializer {
    private static volatile LogLevel sLevel = LogLevel.D;

    private static final ITLogController CONTROLLER = new ITLogController() {
        @Override
        public LogLevel getLogLevel(String module) {
            return sLevel;
        }
    };

    public static ITLogController getTLogControler() {
        return CONTROLLER;
    }

    public static void setLogLevel(LogLevel level) {
        sLevel = level;
    }
}
