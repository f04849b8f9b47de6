package com.fenvilin.library.provider.function;

public interface ThrowingFunction<T, K> {

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     * @throws Exception to be handled
     */
    K apply(T t) throws Exception;

}
