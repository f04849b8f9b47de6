package com.fenvilin.library.provider.function;

public interface ThrowingSupplier<T> {

    /**
     * Gets a result and can throw Exception.
     *
     * @return a result
     * @throws Exception to be handled
     */
    T get() throws Exception;
}
