// Stand-in for the Ariver mini-program container SDK (closed): the executors an extension call can
// be sent to.
package com.alibaba.ariver.kernel.common.service.executor;

public enum ExecutorType {
    SYNC,
    UI,
    NORMAL,
    IO,
    URGENT,
    IDLE,
    NETWORK
}
