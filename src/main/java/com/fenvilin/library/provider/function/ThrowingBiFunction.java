package com.fenvilin.library.provider.function;

public interface ThrowingBiFunction<T, K, Z> {

    /**
     * Applies this function to the given arguments.
     *
     * @param t the first argument
     * @param k the second argument
     * @return the function result
     * @throws Exception to be handled
     */
    Z apply(T t, K k) throws Exception;

}
