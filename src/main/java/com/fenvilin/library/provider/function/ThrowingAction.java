package com.fenvilin.library.provider.function;

public interface ThrowingAction {
    /**
     * Performs this operation.
     *
     * @throws Exception to be handled
     */
    void run() throws Exception;
}
