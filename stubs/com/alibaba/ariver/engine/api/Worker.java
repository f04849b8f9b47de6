// Stand-in for the Ariver mini-program container SDK (closed): a mini-app's script worker (none for H5 pages).
package com.alibaba.ariver.engine.api;

public interface Worker {
}
